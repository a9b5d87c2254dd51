/*
 * Click handler that advances the shared tutorial step by one and shows its tip; the step is held
 * at seven, so clicking at seven shows tip seven again.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class NextTutorialClickListener implements View.OnClickListener {

	final VerticalAlphaSound activity;

	NextTutorialClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		VerticalAlphaSound.tutorialStep++;
		if (VerticalAlphaSound.tutorialStep > 7) {
			VerticalAlphaSound.tutorialStep = 7;
		}
		activity.showTip(VerticalAlphaSound.tutorialStep);
	}
}
