/*
 * Receives the bind callback for the audio service and publishes the service object in the static
 * BrainwaveActivity.audioService, where the activity code reads it. The binder must be an
 * AlphaServiceBinder, or the cast throws. Disconnection changes nothing, so the field keeps the
 * last service.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class AudioServiceConnection implements ServiceConnection {
	@Override
	public void onServiceConnected(ComponentName className, IBinder iBinder) {
		BrainwaveActivity.logWarning("onServiceConnected getting DWBW Audio Service");
		BrainwaveActivity.audioService = ((AlphaServiceBinder)iBinder).getService();
		while (BrainwaveActivity.audioService == null) {		
			BrainwaveActivity.logWarning("Attempting to reconnect with DWBW Audio Service");
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}			
		}			
		BrainwaveActivity.logWarning("onServiceConnected SUCCESS!");
	}
	@Override
	public void onServiceDisconnected(ComponentName className) {
	}
}
