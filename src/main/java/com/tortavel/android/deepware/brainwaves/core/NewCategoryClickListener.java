/*
 * Reads the Machine attached to the browser at click time, so the new category always belongs to
 * the source of the preset currently shown.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * The category picker's add button: opens the category dialog on a new category of the preset's
 * source, which saveCategory names by timestamp.
 */
class NewCategoryClickListener implements View.OnClickListener {
	final MachineBrowser owner;

	NewCategoryClickListener(MachineBrowser owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.sound.createCategoryDialog.attach(new PresetCategory(((Machine) owner.data).getAudioSource()));
	}
}
