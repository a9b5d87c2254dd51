/*
 * Settings action that opens the website through sound.openUrl when its OK row is tapped.
 */
package com.tortavel.android.deepware.brainwaves.core;

class VisitWebsiteAction implements Runnable {
	/** responds: go to the website */
    final SettingsScreen owner;

    VisitWebsiteAction(SettingsScreen s) {owner = s;}

	@Override
	public void run() {
		owner.sound.openUrl("http://vendor.example");
	}
}
