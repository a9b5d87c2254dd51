/*
 * Toggles the chord track's shuffle on click, posts the matching enabled or disabled message, then
 * refreshes the page's arpeggio controls.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class ArpeggioToggleClickListener implements View.OnClickListener {
	ChordPage chordPage;

	ArpeggioToggleClickListener(ChordPage owner) {
		chordPage = owner;
	}

	@Override
	public void onClick(View view) {
		((ChordSequencer) chordPage.track).toggleShuffle();
		if (((ChordSequencer) chordPage.track).isShuffle()) {
			chordPage.sound.postMessage(R.string.message_chord_arpeggio_enabled, 1);
		}
		else {
			chordPage.sound.postMessage(R.string.message_chord_arpeggio_disabled, 1);
		}
		// Must follow the toggle so the slider and button reflect the new state.
		chordPage.updateArpeggio();
	}

}
