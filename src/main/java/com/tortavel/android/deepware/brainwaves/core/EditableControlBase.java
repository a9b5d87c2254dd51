/*
 * Adds an editable number field to the slider row. setupTextField builds the field and picks focus
 * or click handling by touch mode, and setProgressText writes values trimmed to textLength.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.inputmethod.EditorInfo;

public abstract class EditableControlBase extends SliderControl {

	public EditableControlBase(BrainwaveActivity activity) {
		super(activity);
		textField = new StatusLcd(activity);
	}

	protected void setupTextField(float textWeight) {
		textField = new StatusLcd(activity);
		textField.setSingleLine(true);
		textField.sizer.resetSize();
		textField.setCursorVisible(false);
		textField.sizer.setSize(textWeight, 1);
		textField.setBlueState();
		textField.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// In touch mode the field is edited on focus; otherwise a click only posts a message.
		if (BrainwaveActivity.touchMode) {
			textField.setFocusableInTouchMode(true);
			textField.setOnFocusChangeListener(new TextFocusChangeListener(this));
		} else {
			textField.setFocusableInTouchMode(false);
			textField.setOnClickListener(new EditionModeClickListener(this));
		}
	}

	public void setProgressText(String text) {
		// With textLength 6, "3.14159265" keeps 7 characters, "3.14159", so the point does not
		// cost a digit, while "1234567" keeps "123456".
		if (text.contains(".")) {
			if (text.length() < textLength + 1) {
				textField.setText(text);
			} else {
				textField.setText(text.substring(0, textLength + 1));
			}
		} else {
			if (text.length() < textLength) {
				textField.setText(text);
			} else {
				textField.setText(text.substring(0, textLength));
			}
		}
	}

	StatusLcd textField;
}
