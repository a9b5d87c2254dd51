package com.tortavel.android.deepware.brainwaves.core;

/**
 * Handles typed spectrum entry. setMode stores the value as broadness, and clear redraws thumb and
 * text from the stored broadness.
 */
class SpectrumEditionListener implements Controller
{

	final NoisePanel panel;

	SpectrumEditionListener(NoisePanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void clear()
	{
		int broadness;
		broadness = ((NoiseRule) panel.module2).getBroadness();
		panel.spectrumSlider.setProgressFromValue(broadness);
		panel.spectrumSlider.setProgressText(broadness + "");
	}

	@Override
	public void setMode(int mode)
	{
		((NoiseRule) panel.module2).setBroadness(mode);
	}
}
