package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class TurtleToggleClickListener implements
		View.OnClickListener {
	final VerticalAlphaSound activity;

	TurtleToggleClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.getEngine().toggleTurtleMode();
		activity.setupToolbar();
		// The machine updates after the toggle. The message is chosen by isTurtleMode read
		// after toggling, and tutorial mode 3 moves to 4. With no source there is no machine.
		if (activity.getCurrentPanel() != null)
			activity.getCurrentPanel().onExpanded();
		if (activity.getEngine().isTurtleMode()) {
			activity.postMessage(R.string.message_global_button_turtle_on, 0);
		}
		else {
			activity.postMessage(R.string.message_global_button_turtle_off, 1);
		}
		if (VerticalAlphaSound.tutorialStep == 3) {
			VerticalAlphaSound.tutorialStep = 4;
			activity.showTip(VerticalAlphaSound.tutorialStep);
		}
	}
}
