package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Tap handler for the message frame. It calls ViewWidget.stopAll rather than detaching a single
 * screen.
 */
class MessageCloseListener implements View.OnClickListener {

	final MessageScreen owner;
	MessageCloseListener(MessageScreen s) { owner = s; }

	@Override
	public void onClick(View arg0) {
		ViewWidget.stopAll();
	}

}
