/*
 * Click handler that attaches the activity's current engine to newMachineDialog, read at click
 * time, so the new source goes into that engine.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Opens the menu that adds a noise, click or chord source to the engine.
 */
class NewMachineClickListener implements View.OnClickListener {
	final VerticalAlphaSound activity;
	NewMachineClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}
	@Override
	public void onClick(View v) {
		activity.newMachineDialog.attach(activity.getEngine());
	}
}
