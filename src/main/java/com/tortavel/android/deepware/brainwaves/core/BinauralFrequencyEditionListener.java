/*
 * Applies typed binaural frequencies of a ClickPage: the value goes into the clicker of the page's
 * track, and when editing ends the widgets are redrawn from it. panel.track must be a ClickTrack,
 * or the casts throw.
 */
package com.tortavel.android.deepware.brainwaves.core;

class BinauralFrequencyEditionListener implements EditionListener
{

	final ClickPage panel;

	BinauralFrequencyEditionListener(ClickPage panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void onEditionDone()
	{
		// After typed entry, letter, thumb and text are all redrawn from the clicker's stored
		// frequency.
		float value;
		value = ((ClickTrack) panel.track).clicker.getBinauralFrequency();
		panel.binauralFrequency.setGreekLetter(value);
		panel.binauralFrequency.setProgressFromValue(value);
		panel.binauralFrequency.setProgressText(value + "");
	}

	@Override
	public void onValueEntered(float value)
	{
		((ClickTrack) panel.track).clicker.setBinauralFrequency(value);
	}
}
