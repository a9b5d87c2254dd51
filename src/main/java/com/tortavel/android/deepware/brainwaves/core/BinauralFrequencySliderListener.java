/*
 * Links a ClickPage's binaural frequency slider to the clicker of its track, which must be a
 * ClickTrack or the casts throw; it does for drags what BinauralFrequencyEditionListener does for
 * typed values.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.util.OnProgressChangeListener;

class BinauralFrequencySliderListener implements OnProgressChangeListener
{
	final ClickPage panel;

	BinauralFrequencySliderListener(ClickPage panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void onProgressChanged(View control, int progress)
	{
		// Only user drags write the frequency. Progress set from code just refreshes the label, so
		// syncing the slider cannot feed back into the clicker.
		if (panel.binauralFrequency.isFromUser())
		{
			// The slider position is turned into a frequency and stored as it stands; whatever the
			// clicker keeps is what the label then shows.
			float frequency = panel.binauralFrequency.getValueFromProgress();
			((ClickTrack) panel.track).clicker.setBinauralFrequency(frequency);
		}

		// Text and Greek letter are read back from the clicker, so they show the stored frequency,
		// not the raw slider value.
		panel.binauralFrequency.setProgressText(""
				+ ((ClickTrack) panel.track).clicker.getBinauralFrequency());
		panel.binauralFrequency.setGreekLetter(((ClickTrack) panel.track).clicker
				.getBinauralFrequency());
	}
}
