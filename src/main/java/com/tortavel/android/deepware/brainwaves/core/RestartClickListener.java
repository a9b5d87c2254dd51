/*
 * Click handler that finishes the current activity and then starts the splash screen activity
 * through the shared application context.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.content.Intent;
import android.view.View;

class RestartClickListener implements View.OnClickListener {
	
	final VerticalAlphaSound activity;
	
	RestartClickListener(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.startActivity(new Intent(VerticalAlphaSound.appContext, VerticalSplash.class));
	}
}
