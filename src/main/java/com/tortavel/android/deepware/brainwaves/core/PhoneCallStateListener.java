package com.tortavel.android.deepware.brainwaves.core;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class PhoneCallStateListener extends PhoneStateListener {
	final VerticalAlphaSound activity;

	PhoneCallStateListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	boolean pausedByCall = false;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
    	if (state == TelephonyManager.CALL_STATE_RINGING) {
    		Log.d(VerticalAlphaSound.logTag, "CALL_STATE_RINGING");
    		// Ringing and off-hook each stop a playing engine and record it, so an answered call
    		// keeps the record. Idle restarts only when a call stopped it.
    		if (activity.getEngine().isPlaying()) {
    			pausedByCall = true;
    			activity.getEngine().stop();
    		}
    	}
    	else if (state == TelephonyManager.CALL_STATE_IDLE) {
    		Log.d(VerticalAlphaSound.logTag, "CALL_STATE_IDLE");
    		if (pausedByCall) {
    			pausedByCall = false;
    			activity.getEngine().start();
    		}
    	}
        else if(state == TelephonyManager.CALL_STATE_OFFHOOK) {
        	Log.d(VerticalAlphaSound.logTag, "CALL_STATE_OFFHOOK");
    		if (activity.getEngine().isPlaying()) {
    			pausedByCall = true;
    			activity.getEngine().stop();
    		}
        }
        // The base class handles the state after this class's own handling.
        super.onCallStateChanged(state, incomingNumber);
    }
}
