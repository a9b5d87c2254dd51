package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Click handler for the prompt's Yes button: it calls finish on the owning screen's sound.
 */
class ConfirmYesListener implements View.OnClickListener {
	/** responds: exit app */
	final ConfirmScreen owner;
	ConfirmYesListener(ConfirmScreen s) {owner = s;}

	@Override
	public void onClick(View arg0) {
		owner.sound.finish();
	}
}
