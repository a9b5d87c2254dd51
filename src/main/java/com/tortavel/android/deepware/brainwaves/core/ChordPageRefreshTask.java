package com.tortavel.android.deepware.brainwaves.core;

/**
 * Refreshes the keys of a chord page when run
 */
public class ChordPageRefreshTask implements Runnable {
	ChordPage chordPage;
	
	public ChordPageRefreshTask(ChordPage owner) {
		chordPage = owner;
	}

	@Override
	public void run() {
		// Redraws the keys only. The tuning, edit buttons and track list are left as they are.
		chordPage.updateKeys();
	}

}
