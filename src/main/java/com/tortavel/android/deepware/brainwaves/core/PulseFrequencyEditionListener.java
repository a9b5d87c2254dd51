/*
 * Keyboard-entry listener for the pulse frequency of a ClickPage's track, which must be a
 * ClickTrack. Each entered value goes straight to the clicker, and the slider is left as it is
 * until editing ends.
 */
package com.tortavel.android.deepware.brainwaves.core;

/**
 * The user has entered a pulse frequency from the keyboard, or is done editing.
 */
class PulseFrequencyEditionListener implements EditionListener {
	ClickPage clickPage;

	PulseFrequencyEditionListener(ClickPage owner) {
		clickPage = owner;
	}

	@Override
	public void onEditionDone() {
		// Once typing ends, puts the pulse slider, text and letter back in step with the stored
		// value.
		float frequency = ((ClickTrack) clickPage.track).clicker.getPulseFrequency();
		clickPage.pulseFrequency.setProgressFromValue(frequency);
		clickPage.pulseFrequency.setProgressText(String.valueOf(frequency));
		clickPage.pulseFrequency.setGreekLetter(frequency);
	}

	/**
	 * Sets the pulse frequency, not the binaural one. The slider catches up in onEditionDone.
	 */
	@Override
	public void onValueEntered(float newValue) {
		((ClickTrack) clickPage.track).clicker.setPulseFrequency(newValue);
	}
}
