/*
 * Click handler that asks the activity to open a fixed documentation address when the view is
 * tapped.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class DocsClickListener implements View.OnClickListener {

	final VerticalAlphaSound activity;
	
	DocsClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.openUrl("http://docs.example/doc");
	}

}
