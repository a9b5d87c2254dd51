package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;

class ResetPresetsAction implements Runnable {

	/** responds: resets factory presets */
    final SettingsScreen owner;
    ResetPresetsAction(SettingsScreen s) {owner = s;}

	@Override
	public void run() {
		// The message is shown only after extractPresets returns.
		owner.sound.extractPresets();
		owner.sound.postMessage(R.string.message_disk_presets_reset_finished, 0);
	}

}
