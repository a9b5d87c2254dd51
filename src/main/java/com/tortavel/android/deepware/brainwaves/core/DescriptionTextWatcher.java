/*
 * Keeps the edited preset's description in step with its text field: every edit is copied into the
 * menu's machine before the menu refreshes, so updateDescription always sees the new text.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Writes the typed description into the edited item and updates the form (banner, field state, Save).
 */
class DescriptionTextWatcher implements TextWatcher {
	final PresetEditMenu menu;

	DescriptionTextWatcher(PresetEditMenu menu) {
		this.menu = menu;
	}

	/**
	 * Only the finished text matters, so the before and during callbacks do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		menu.machine.setDescription(s.toString());
		menu.updateDescription();
	}
}
