/*
 * Click handler for the confirm prompt's No button: it detaches the owning ConfirmScreen and
 * nothing else.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class ConfirmNoListener implements View.OnClickListener {

	/** responds: dismiss the prompt */
    final ConfirmScreen owner;
	ConfirmNoListener(ConfirmScreen s) {owner = s;}

	@Override
	public void onClick(View arg0) {
		owner.detach();
	}
}
