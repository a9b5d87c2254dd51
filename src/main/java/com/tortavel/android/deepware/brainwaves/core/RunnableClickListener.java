package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Adapts a Runnable to a click listener, so each settings OK button runs its action when tapped.
 */
class RunnableClickListener implements View.OnClickListener {

    final SettingsScreen owner;
	private final Runnable runnable;

	RunnableClickListener(SettingsScreen s, Runnable r) { owner = s; runnable = r; }

	@Override
	public void onClick(View v) {	runnable.run(); }

}
