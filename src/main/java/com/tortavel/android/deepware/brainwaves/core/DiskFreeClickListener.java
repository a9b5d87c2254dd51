/*
 * Handles a tap on one free-space choice. It writes the megabyte value to the engine and to the
 * activity setting, then calls ViewWidget.refreshTop without restarting the activity.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

public class DiskFreeClickListener implements View.OnClickListener {
	/** handles the click on a free disk space selector */
	final SettingsScreen owner;
	int megabytes;

	public DiskFreeClickListener(SettingsScreen s, int c) { owner = s; megabytes = c; }

	@Override
	public void onClick(View v) {
		owner.sound.getEngine().setFreeMegabytes(megabytes);
		owner.sound.setDiskFreeMegabytes(megabytes);
		ViewWidget.refreshTop();
	}
}
