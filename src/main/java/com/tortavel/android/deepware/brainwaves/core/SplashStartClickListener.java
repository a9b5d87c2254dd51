/*
 * Starts the main sound activity from the splash screen and finishes the splash, so going back
 * does not return to it.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.content.Intent;
import android.view.View;

class SplashStartClickListener implements View.OnClickListener {

	final VerticalSplash splash;
	
	SplashStartClickListener(VerticalSplash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(VerticalSplash.appContext, VerticalAlphaSound.class);
		splash.startActivity(intent);
		splash.finish();								
	}
	
}
