/*
 * Discards the edits made in a PresetEditMenu, then hides the keyboard and closes the top widget.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Used by the cancel button: it restores the draft's title, description and category into machine,
 * which discards the edits, and then closes the menu.
 */
class CancelEditClickListener implements View.OnClickListener {

	final PresetEditMenu menu;
	
	CancelEditClickListener(PresetEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		// In CategoryEditMenu draft is the same object as machine, so there these calls set each
		// value to itself.
		menu.machine.setTitle(menu.draft.getTitle());
		menu.machine.setDescription(menu.draft.getDescription());
		menu.machine.setCategory(menu.draft.getCategory());
		menu.sound.hideKeyboard();
		ViewWidget.stopTop();
	}

}
