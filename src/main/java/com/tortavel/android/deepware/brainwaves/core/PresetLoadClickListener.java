/*
 * Click handler that loads a preset into the engine. It stops playback around the swap and
 * restarts it, with a start/stop message, if it was playing.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class PresetLoadClickListener implements
		View.OnClickListener
{
	final PresetRow panel;

	Machine preset;

	public PresetLoadClickListener(PresetRow panel, Machine preset)
	{
		super();
		this.panel = panel;
		this.preset = preset;
	}

	@Override
	public void onClick(View v)
	{
		// The playing state is read before stopping, so the later check knows whether to restart.
		boolean activated;
		activated = panel.activity.getEngine().isPlaying();
		if (activated)
		{
			panel.activity.getEngine().stop();
		}
		MachineStore.loadMachine(preset);
		panel.activity.getEngine().getSession().resetElapsed();
		ViewWidget.stopAll();
		panel.activity
				.getEngine()
				.load(preset);
		if (activated)
		{
			panel.activity.getEngine().start();

			panel.activity.showStartStopMessage();
		}
		panel.activity.onGridReady();
	}
}
