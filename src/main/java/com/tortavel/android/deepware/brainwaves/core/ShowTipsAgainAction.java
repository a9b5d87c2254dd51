package com.tortavel.android.deepware.brainwaves.core;

/**
 * Turns global tips back on and shows the tip for the current mode.
 */
class ShowTipsAgainAction implements Runnable {
	/** responds: this action enables global tips to pop up again */
    final SettingsScreen owner;
    ShowTipsAgainAction(SettingsScreen s) {owner = s; }

	@Override
	public void run() {
		// The pref is written before restartTutorial and showTip so the tip sees it enabled.
		owner.sound.setBoolPref("sksgbt", true);
		owner.detach();
		owner.sound.restartTutorial();
		owner.sound.showTip(VerticalAlphaSound.tutorialStep);
	}
}
