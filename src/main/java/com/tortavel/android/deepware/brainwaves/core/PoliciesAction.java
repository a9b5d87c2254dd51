package com.tortavel.android.deepware.brainwaves.core;

class PoliciesAction implements Runnable {
	/** responds: go to the policies page */
    final SettingsScreen owner;

    PoliciesAction(SettingsScreen s) { owner = s;}

	@Override
	public void run() {
		// Each click hands the policies link to openUrl again.
		owner.sound.openUrl("http://policies.vendor.example");
	}
}
