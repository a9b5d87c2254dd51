/*
 * Text watcher for the preset edit menu's title field that acts only after each change. It writes
 * the whole text into the menu's machine before updateTitle redraws from it, so that order must be
 * kept.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Writes the typed title into the edited item and updates the form (banner, field state, Save).
 */
class TitleTextWatcher implements TextWatcher {
	final PresetEditMenu menu;

	TitleTextWatcher(PresetEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		menu.machine.setTitle(s.toString());
		menu.updateTitle();
	}
}
