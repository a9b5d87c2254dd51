/*
 * Wraps a linear layout so callers can set the gravity of its children, either centered or with
 * any Gravity flags, without handling the layout directly.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.view.Gravity;
import android.widget.LinearLayout;

public class LinearGravityHelper {

	final GridActivity owner;
	LinearLayout layout = null;
	
	public LinearGravityHelper(GridActivity context, LinearLayout layout) {
		owner = context;
		
		this.layout = layout;
	}
	
	public void centerContent() {
		layout.setGravity(Gravity.CENTER);
	}
	
	public void setGravity(int gravity) {
		layout.setGravity(gravity);
	}
	
}
