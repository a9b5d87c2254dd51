/*
 * Click handler for the edit button: flips the activity's static editing flag, calls onGridReady,
 * posts the edit message and moves the tutorial from step five to six with its tip.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class EditClickListener implements View.OnClickListener {

	final VerticalAlphaSound activity;

	EditClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.setEditing(!VerticalAlphaSound.editing);
		activity.onGridReady();
		activity.postMessage(R.string.message_global_button_edit, 1);
		if (VerticalAlphaSound.tutorialStep == 5) {
			VerticalAlphaSound.tutorialStep = 6;
			activity.showTip(VerticalAlphaSound.tutorialStep);
		}
	}	
}
