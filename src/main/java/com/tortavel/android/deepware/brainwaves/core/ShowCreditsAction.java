/*
 * Runnable that opens the credits dialog held by the SettingsScreen's activity, attaching a fixed
 * string as the dialog's data.
 */
package com.tortavel.android.deepware.brainwaves.core;

class ShowCreditsAction implements Runnable {
	// responds: show the credits
    final SettingsScreen owner;
    ShowCreditsAction(SettingsScreen s) {owner = s;}

	@Override
	public void run() {
		// Credits are shown through the activity's creditsDialog, not by this screen.
		owner.sound.creditsDialog.attach((Object) "y35h4ck3r");
	}
}
