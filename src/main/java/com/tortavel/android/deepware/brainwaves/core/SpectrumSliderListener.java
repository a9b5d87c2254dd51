/*
 * Progress listener that stores user-dragged spectrum values as the NoiseTrack's broadness,
 * truncated to int. It always redraws the slider text from the track.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.util.OnProgressChangeListener;

class SpectrumSliderListener implements OnProgressChangeListener
{

	final NoisePanel panel;

	SpectrumSliderListener(NoisePanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void onProgressChanged(View control, int progress)
	{
		if (panel.spectrumSlider.isFromUser())
		{
			int broadness;
			broadness = (int) panel.spectrumSlider.getValueFromProgress();
			((NoiseTrack) panel.track).setBroadness(broadness);
		}
		// The text is read back from the track rather than from the progress, so it shows the
		// value the track actually kept.
		panel.spectrumSlider
				.setProgressText(((NoiseTrack) panel.track).getBroadness()
						+ "");
	}
}
