package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Saves the chosen portrait column count, then finishes the activity and starts it again with its
 * own intent, so every screen is rebuilt with the new count.
 */
public class PortraitColumnsClickListener implements View.OnClickListener {
	/** handles the click on a column number selector */
	final SettingsScreen owner;
	int columns;

	public PortraitColumnsClickListener(SettingsScreen s, int c) { owner = s; columns = c; }

	@Override
	public void onClick(View v) {
		owner.sound.setPortraitColumns(columns);
		owner.sound.finish();
		owner.sound.startActivity(owner.sound.getIntent());
	}
}
