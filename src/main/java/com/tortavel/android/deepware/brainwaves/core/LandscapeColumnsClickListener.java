package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Saves the chosen landscape column count, then finishes the activity and starts it again with its
 * own intent, so every screen is rebuilt with the new count.
 */
public class LandscapeColumnsClickListener implements View.OnClickListener {
	/** handles the click on a column number selector */
	final SettingsScreen owner;
	int columns;
	
	public LandscapeColumnsClickListener(SettingsScreen s, int c) { owner = s; columns = c; }

	@Override
	public void onClick(View v) {
		owner.sound.setLandscapeColumns(columns);
		owner.sound.finish();
		owner.sound.startActivity(owner.sound.getIntent());
	}
}
