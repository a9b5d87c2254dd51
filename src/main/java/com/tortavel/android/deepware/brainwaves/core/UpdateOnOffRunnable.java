/*
 * Rebuilds the toolbar and then redraws the current panel through its onExpanded. Being a
 * Runnable, it can be posted to run on the UI thread.
 */
package com.tortavel.android.deepware.brainwaves.core;

public class UpdateOnOffRunnable implements Runnable {
	
	final VerticalAlphaSound alphaSound;
	
	public UpdateOnOffRunnable(VerticalAlphaSound alphaSound) {
		this.alphaSound = alphaSound;
	}

	@Override
	public void run() {
		VerticalAlphaSound.logWarning("UpdateOnOff");
		alphaSound.setupToolbar();
		// With no source there is no machine to redraw.
		if (alphaSound.getCurrentPanel() != null)
			alphaSound.getCurrentPanel().onExpanded();
	}

}
