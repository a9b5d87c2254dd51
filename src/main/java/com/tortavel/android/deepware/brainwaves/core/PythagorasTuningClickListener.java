/*
 * Selects root mode 1 on the chord track when clicked, posts a message, then refreshes the tuning
 * buttons.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class PythagorasTuningClickListener implements View.OnClickListener {
	ChordPage chordPage;

	PythagorasTuningClickListener(ChordPage owner) {
		chordPage = owner;
	}

	@Override
	public void onClick(View view) {
		((ChordSequencer) chordPage.track).setRootMode(1);
		chordPage.sound.postMessage(R.string.tuning_pythagoras_message, 1);
		// Mode 1 shows the Pythagoras button disabled and the others neutral.
		chordPage.updateTuning();
	}

}
