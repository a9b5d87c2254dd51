/*
 * Click handler that finishes the activity passed in, the same action as the close handler.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class QuitClickListener implements View.OnClickListener {
	
	final VerticalAlphaSound activity;
	
	QuitClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}					
}
