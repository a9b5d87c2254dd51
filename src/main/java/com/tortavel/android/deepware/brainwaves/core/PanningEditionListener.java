package com.tortavel.android.deepware.brainwaves.core;

/**
 * onValueEntered stores a typed panning value. onEditionDone redraws thumb and text from the stored panning.
 */
class PanningEditionListener implements EditionListener
{
	final NoisePanel panel;

	PanningEditionListener(NoisePanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void onEditionDone()
	{
		int panning;
		panning = ((NoiseTrack) panel.track).getPanning();
		panel.panningSlider.setProgressFromValue(panning);
		panel.panningSlider.setProgressText(panning + "");
	}

	@Override
	public void onValueEntered(float value)
	{
		((NoiseTrack) panel.track).setPanning((int) value);
	}
}
