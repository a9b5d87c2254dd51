/*
 * Background work step that calls the activity's tick method each time doWork runs.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.BackgroundThread;

class AlphaTickTask extends BackgroundThread {
	final VerticalAlphaSound activity;

	AlphaTickTask(VerticalAlphaSound activity) { 
		this.activity = activity; 
	}

	@Override
	public void doWork() {
		activity.tick();
	}
}
