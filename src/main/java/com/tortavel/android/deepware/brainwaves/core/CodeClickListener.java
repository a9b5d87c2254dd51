/*
 * Click handler that attaches the activity's config dialog, passing a fixed string as its data.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class CodeClickListener implements View.OnClickListener {
	
	final VerticalAlphaSound activity;
	
	CodeClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	
	@Override
	public void onClick(View v) {
		activity.configDialog.attach("h3110_h4ck3r");
	}


}
