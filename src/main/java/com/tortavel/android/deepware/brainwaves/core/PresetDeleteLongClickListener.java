/*
 * Long-press handler of a preset row. It deletes that row's Machine through MachineStore and then
 * has the activity's preset list dialog rebuild its rows.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class PresetDeleteLongClickListener implements
		View.OnLongClickListener
{

	final PresetRow panel;

	Machine preset;

	public PresetDeleteLongClickListener(PresetRow panel, Machine preset)
	{
		super();
		this.panel = panel;
		this.preset = preset;
	}

	@Override
	public boolean onLongClick(View v)
	{
		// A long press deletes the preset and reloads the list so the row goes away.
		// Returning true consumes the press.
		MachineStore.deleteMachine(preset);
		panel.activity.presetListDialog.refreshPresets(null);
		return true;
	}
}
