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
		if (VerticalAlphaSound.mode == 2) {
			VerticalAlphaSound.mode = 3;
			activity.showTip(VerticalAlphaSound.mode);
		}
	}
}
