package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.util.OnProgressChangeListener;

/**
 * The arpeggio separation slider has changed.
 * The model is only changed when the change comes from the user.
 */
class ArpeggioProgressListener implements OnProgressChangeListener {
	ChordPage chordPage;

	ArpeggioProgressListener(ChordPage owner) {
		chordPage = owner;
	}

	@Override
	public void onProgressChanged(View ignored, int progress) {
		// Moves of the slider made by the code skip the model, so redrawing the slider cannot
		// change the stored value.
		if (chordPage.arpeggioSeparation.isFromUser()) {
			float percent = chordPage.arpeggioSeparation.getValueFromProgress();
			((ChordSequencer) chordPage.track).setShuffleAmountPercent(percent);
		}
		// The text is read back from the track, so it shows the stored value rather than the raw
		// slider position.
		chordPage.arpeggioSeparation.setProgressText(String
				.valueOf((((ChordSequencer) chordPage.track).getShuffleAmountPercent())));

	}
}
