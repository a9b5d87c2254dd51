/*
 * Click handler that marks the activity as accepted and then calls onGridReady, in that order.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class ModeClickListener implements View.OnClickListener {
	
	final VerticalAlphaSound activity;
	
	ModeClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.setAccepted(true);
		activity.onGridReady();
	}
}
