/*
 * Click handler that finishes the activity it was given, closing that screen when the view is
 * tapped.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final VerticalAlphaSound activity;
	
	CloseClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
