package com.tortavel.android.deepware.brainwaves.core;

class RateAppAction implements Runnable {
	/** responds: go to rate this app */
    final SettingsScreen owner;
    RateAppAction(SettingsScreen s) {owner = s;}

	@Override
	public void run() {
		// Opens the same link that ShareAppAction shares.
		owner.sound.openUrl("http://play.vendor.example/dwb");
	}
}
