/*
 * Stop button handler: it stops the activity's engine, then posts the play or stop message read
 * from the engine's state after the stop.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class StopPlaybackClickListener implements View.OnClickListener {
	final VerticalAlphaSound activity;

	StopPlaybackClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.getEngine().stop();
		activity.showStartStopMessage();
		// Stopping also moves the tutorial from mode 2 to 3, so either button advances it.
		if (VerticalAlphaSound.tutorialStep == 2) {
			VerticalAlphaSound.tutorialStep = 3;
			activity.showTip(VerticalAlphaSound.tutorialStep);
		}
	}
}
