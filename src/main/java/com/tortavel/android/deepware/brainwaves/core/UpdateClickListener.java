/*
 * Click handler that stops playback, calls onGridReady, posts the update message and moves the
 * tutorial from step four to five, showing the next tip.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class UpdateClickListener implements View.OnClickListener {

	final VerticalAlphaSound activity;

	UpdateClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.stopPlaying();
		activity.onGridReady();
		activity.postMessage(R.string.message_global_button_update, 0);
		if (VerticalAlphaSound.tutorialStep == 4) {
			VerticalAlphaSound.tutorialStep = 5;
			activity.showTip(VerticalAlphaSound.tutorialStep);
		}
	}
}
