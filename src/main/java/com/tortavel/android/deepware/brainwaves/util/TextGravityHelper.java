/*
 * Wraps a text view so callers can set where its text sits, either centered or with any Gravity
 * flags, without reaching the view itself.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.view.Gravity;
import android.widget.TextView;

public class TextGravityHelper {

	final GridActivity owner;
	TextView textView = null;
	
	public TextGravityHelper(GridActivity context, TextView textView) {
		owner = context;
		
		this.textView = textView;
	}
	
	public void centerText() {
		textView.setGravity(Gravity.CENTER);
	}
	
	public void setGravity(int gravity) {
		textView.setGravity(gravity);
	}
	
}
