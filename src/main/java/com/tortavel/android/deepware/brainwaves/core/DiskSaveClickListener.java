/*
 * Click handler for a preset row's disk button: it clears the preset's modified flag, saves the
 * preset through MachineStore, then posts a confirmation message.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class DiskSaveClickListener implements View.OnClickListener
{
	final PresetRow panel;

	DiskSaveClickListener(PresetRow panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void onClick(View v)
	{
		panel.preset.setModified(false);
		MachineStore.saveMachine(VerticalAlphaSound.instance,
				panel.preset);
		panel.activity.postMessage(R.string.message_disk_preset_saved,
				0);
	}
}
