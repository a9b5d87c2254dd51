/*
 * Runs the splash screen's preset check as the work of a background thread.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.BackgroundThread;

class SplashWorker extends BackgroundThread {
	
	final VerticalSplash splash;
	
	SplashWorker(VerticalSplash splash) {
		this.splash = splash;
	}

	@Override
	public void doWork() {
		splash.checkPresets();		
	}

}
