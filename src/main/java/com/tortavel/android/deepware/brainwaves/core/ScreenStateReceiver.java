/*
 * Broadcast receiver that passes screen state changes to the activity's engine. Android delivers
 * the screen on and off actions only to receivers registered at runtime, so it must be registered
 * with those actions to receive anything.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {

	final VerticalAlphaSound activity;
	
	ScreenStateReceiver(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Screen-off saves the engine volume and screen-on calls restoreVolume. Other actions
		// are ignored.
		if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			// Each change is logged at warning level before the engine is called.
			VerticalAlphaSound.logWarning("Screen ON");
			activity.getEngine().restoreVolume();
		}
		else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			VerticalAlphaSound.logWarning("Screen OFF");
			activity.getEngine().saveVolume();
		}
	}
}
