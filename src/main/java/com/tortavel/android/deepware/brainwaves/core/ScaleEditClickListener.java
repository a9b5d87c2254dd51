package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Applies to Chord Track on the Chord Page
 * This listener toggles the Scale Mode on
 */
class ScaleEditClickListener implements View.OnClickListener {
	ChordPage chordPage;

	ScaleEditClickListener(ChordPage owner) {
		chordPage = owner;
	}

	@Override
	public void onClick(View view) {
		// setEditMode(true) asks for scale edition, which is never refused. The buttons are
		// redrawn after it.
		chordPage.setEditMode(true);
		chordPage.updateEditButtons();
	}

}
