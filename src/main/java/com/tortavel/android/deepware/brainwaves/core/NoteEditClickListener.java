package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Applies to Chord Track on the Chord Page
 * This listener clears the Scale Mode
 */
class NoteEditClickListener implements View.OnClickListener {
	ChordPage chordPage;

	NoteEditClickListener(ChordPage owner) {
		chordPage = owner;
	}

	@Override
	public void onClick(View view) {
		// setEditMode may refuse this. updateEditButtons then shows whichever mode is in force.
		chordPage.setEditMode(false);
		chordPage.updateEditButtons();
	}

}
