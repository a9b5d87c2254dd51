package com.tortavel.android.deepware.brainwaves.core;

/**
 * The user has entered an arpeggio separation from the keyboard, or is done editing.
 */
class ArpeggioEditListener implements EditionListener {
	ChordPage chordPage;

	ArpeggioEditListener(ChordPage owner) {
		chordPage = owner;
	}

	/**
	 * Once typing ends, puts the slider and text back in step with the stored amount, whatever
	 * value was entered.
	 */
	@Override
	public void onEditionDone() {
		int amount = (((ChordSequencer) chordPage.track).getShuffleAmountPercent());
		chordPage.arpeggioSeparation.setProgressFromValue(amount);
		chordPage.arpeggioSeparation.setProgressText(String.valueOf(amount));
	}

	/**
	 * Stored as given. The slider catches up only in onEditionDone.
	 */
	@Override
	public void onValueEntered(float newValue) {
		((ChordSequencer) chordPage.track).setShuffleAmountPercent(newValue);
	}
}
