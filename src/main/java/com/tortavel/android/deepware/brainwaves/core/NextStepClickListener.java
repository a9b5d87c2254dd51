/*
 * Click handler that refreshes the preset list dialog from the engine; on tutorial step one it
 * shows tip seven and moves the tutorial to step two.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {

	final VerticalAlphaSound activity;

	NextStepClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.presetListDialog.refreshPresets(activity.getEngine());
		if (VerticalAlphaSound.tutorialStep == 1) {
			activity.showTip(7);
			VerticalAlphaSound.tutorialStep = 2;
		}
	}
}
