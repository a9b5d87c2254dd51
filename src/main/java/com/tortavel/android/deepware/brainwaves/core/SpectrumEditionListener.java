package com.tortavel.android.deepware.brainwaves.core;

/**
 * Handles typed spectrum entry. onValueEntered stores the value as broadness, and onEditionDone redraws thumb and
 * text from the stored broadness.
 */
class SpectrumEditionListener implements EditionListener
{

	final NoisePanel panel;

	SpectrumEditionListener(NoisePanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void onEditionDone()
	{
		int broadness;
		broadness = ((NoiseTrack) panel.track).getBroadness();
		panel.spectrumSlider.setProgressFromValue(broadness);
		panel.spectrumSlider.setProgressText(broadness + "");
	}

	@Override
	public void onValueEntered(float value)
	{
		((NoiseTrack) panel.track).setBroadness((int) value);
	}
}
