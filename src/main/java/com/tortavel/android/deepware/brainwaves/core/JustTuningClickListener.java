/*
 * Selects root mode 2 on the chord track when clicked, posts a message, then refreshes the tuning
 * buttons.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class JustTuningClickListener implements View.OnClickListener {
	ChordPage chordPage;

	JustTuningClickListener(ChordPage owner) {
		chordPage = owner;
	}

	@Override
	public void onClick(View view) {
		((ChordSequencer) chordPage.track).setRootMode(2);
		chordPage.sound.postMessage(R.string.tuning_just_message, 1);
		// Mode 2 shows the Just button disabled and the others neutral.
		chordPage.updateTuning();
	}

}
