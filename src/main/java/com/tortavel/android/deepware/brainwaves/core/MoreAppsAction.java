package com.tortavel.android.deepware.brainwaves.core;

class MoreAppsAction implements Runnable {
	/** responds: go to the page with more apps */
    final SettingsScreen owner;
    MoreAppsAction(SettingsScreen s) { owner = s;}

	@Override
	public void run() {
		// Opens the host of the rate link, without this app's path.
		owner.sound.openUrl("http://play.vendor.example");
	}
}
