/*
 * Edit field drawn on an LCD-style back. Its text colour is set once from a resource, it starts on
 * the blue back, and the two setters only swap the named back graphic.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledEditText;

/**
 * Editable text on an LCD background: blue when set, red when empty or required.
 */
public class StatusLcd extends StyledEditText {

	final BrainwaveActivity activity;

	public StatusLcd(BrainwaveActivity activity) {
		super(activity);
		this.activity = activity;
		textController.setTextColorResource(R.color.blanco);
		setBlueState();
	}

	public void setBlueState() {
		setBack("lcd_blue");
	}

	public void setRedState() {
		setBack("lcd_red");
	}
}
