/*
 * Selects root mode 0 on the chord track when clicked, posts a message, then refreshes the tuning
 * buttons.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class BachTuningClickListener implements View.OnClickListener {
	ChordPage chordPage;

	BachTuningClickListener(ChordPage owner) {
		chordPage = owner;
	}

	@Override
	public void onClick(View view) {
		((ChordSequencer) chordPage.track).setRootMode(0);
		chordPage.sound.postMessage(R.string.tuning_bach_message, 1);
		// Mode 0 shows the Bach button disabled and the others neutral.
		chordPage.updateTuning();
	}

}
