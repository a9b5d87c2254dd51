package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class PresetEditClickListener implements View.OnClickListener
{
	final PresetRow panel;

	Machine preset;

	public PresetEditClickListener(PresetRow panel, Machine preset)
	{
		super();
		this.panel = panel;
		this.preset = preset;
	}

	@Override
	public void onClick(View arg0)
	{
		// Shows presetEditDialog for this preset. The help text names its category, title and
		// description.
		panel.activity.presetEditDialog.attach(preset);
	}
}
