/*
 * Hands the page's track to the shared criteria dialog when the select button is clicked.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class NoteToTrackClickListener implements View.OnClickListener {
	ChordPage chordPage;

	NoteToTrackClickListener(ChordPage owner) {
		chordPage = owner;
	}

	@Override
	public void onClick(View view) {
		chordPage.sound.criteriaDialog.attach(chordPage.track);
	}

}
