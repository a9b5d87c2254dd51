/*
 * Slider listener for the pulse frequency of a ClickPage's track, which must be a ClickTrack. A
 * move made by the user turns the slider position into a frequency and stores it on the clicker.
 * Every change, whether from the user or from code, then rewrites the slider's text and Greek
 * letter from the clicker's stored frequency.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.util.OnProgressChangeListener;

/**
 * The pulse frequency slider has changed. The model is only changed when the
 * change comes from the user.
 */
class PulseFrequencySliderListener implements OnProgressChangeListener {
	ClickPage clickPage;

	PulseFrequencySliderListener(ClickPage owner) {
		clickPage = owner;
	}

	@Override
	public void onProgressChanged(View ignored, int progress) {
		// Only moves made by the user write to the clicker, so updateControls setting the slider
		// does not feed back into the model.
		if (clickPage.pulseFrequency.isFromUser()) {
			float frequency = clickPage.pulseFrequency.getValueFromProgress();
			((ClickTrack) clickPage.track).clicker.setPulseFrequency(frequency);
		}
		// Text and letter are read back from the clicker, so they show the stored frequency.
		clickPage.pulseFrequency.setProgressText(String.valueOf(((ClickTrack) clickPage.track).clicker.getPulseFrequency()));
		clickPage.pulseFrequency.setGreekLetter(((ClickTrack) clickPage.track).clicker.getPulseFrequency());
	}
}
