/*
 * Click handler that sets the activity's flagEnabled field and then calls onGridReady, in that
 * order.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class EnableFlagClickListener implements View.OnClickListener {
	final VerticalAlphaSound activity;

	EnableFlagClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.flagEnabled = true;
		activity.onGridReady();
	}
}
