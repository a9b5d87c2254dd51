/*
 * Play button handler: it starts the activity's engine, then posts the play or stop message read
 * from the engine's state after the start.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

	final VerticalAlphaSound activity;

	PlayClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.getEngine().start();
		activity.showStartStopMessage();
		// Starting playback moves the tutorial from mode 2 to 3.
		if (VerticalAlphaSound.tutorialStep == 2) {
			VerticalAlphaSound.tutorialStep = 3;
			activity.showTip(VerticalAlphaSound.tutorialStep);
		}
	}
}
