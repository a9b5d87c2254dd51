/*
 * Saves the field's text and shows the cursor on focus; on losing focus, it puts that text back
 * and hides the keyboard and cursor.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class TextFocusChangeListener implements View.OnFocusChangeListener {

	TextFocusChangeListener(EditableControlBase owner) {
		this.owner = owner;
		previousText = null;
	}

	final EditableControlBase owner;
	String previousText;

	public void onFocusChange(View view, boolean focus) {
		if (focus) {
			previousText = owner.textField.getText().toString();
			owner.textField.setCursorVisible(true);
		} else {
			// This is null only if focus was never gained.
			if (previousText != null) {
				owner.textField.setText(previousText);
			}
			owner.activity.hideKeyboard();
			owner.textField.setCursorVisible(false);
		}
	}
}
