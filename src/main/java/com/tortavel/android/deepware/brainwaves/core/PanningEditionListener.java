package com.tortavel.android.deepware.brainwaves.core;

/**
 * setMode stores a typed panning value. clear redraws thumb and text from the stored panning.
 */
class PanningEditionListener implements Controller
{
	final NoisePanel panel;

	PanningEditionListener(NoisePanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void clear()
	{
		int panning;
		panning = ((NoiseRule) panel.module2).getPanning();
		panel.panningSlider.setProgressFromValue(panning);
		panel.panningSlider.setProgressText(panning + "");
	}

	@Override
	public void setMode(int mode)
	{
		((NoiseRule) panel.module2).setPanning(mode);
	}
}
