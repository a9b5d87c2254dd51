/*
 * Progress listener that writes user-dragged panning into the panel's NoiseTrack, truncated to
 * int, and refreshes the slider text from the track.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.util.OnProgressChangeListener;

class PanningSliderListener implements OnProgressChangeListener
{
	final NoisePanel panel;

	PanningSliderListener(NoisePanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void onProgressChanged(View control, int progress)
	{
		// Only changes flagged as coming from the user update the track. The text below is
		// refreshed in either case.
		if (panel.panningSlider.isFromUser())
		{
			int panning;
			panning = (int) panel.panningSlider.getValueFromProgress();
			((NoiseTrack) panel.track).setPanning(panning);
		}

		panel.panningSlider.setProgressText(((NoiseTrack) panel.track)
				.getPanning() + "");
	}
}
