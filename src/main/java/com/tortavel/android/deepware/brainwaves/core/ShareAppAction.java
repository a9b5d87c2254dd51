package com.tortavel.android.deepware.brainwaves.core;

class ShareAppAction implements Runnable {
	/** responds: share the link to this app */
	final SettingsScreen owner;
    ShareAppAction(SettingsScreen s) { owner = s;}

	@Override
	public void run() {
		// Passes the link to shareUrl instead of opening it; same link as RateAppAction.
		owner.sound.shareUrl("http://play.vendor.example/dwb");
	}
}
