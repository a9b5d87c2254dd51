/*
 * On click, titles the preset edit dialog for saving a new preset and attaches a new Machine built
 * from the captured audio source, so the form starts from that source.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class SaveNewPresetClickListener implements View.OnClickListener {
	
	final PresetListMenu menu;
	AudioSource machine;

	public SaveNewPresetClickListener(PresetListMenu menu, AudioSource machine) {
		super();
		this.menu = menu;
		this.machine = machine;
	}

	@Override
	public void onClick(View v) {
		menu.sound.presetEditDialog.setTitle(menu.sound.getString(R.string.uber_title_save_new_preset));
		menu.sound.presetEditDialog.attach(new Machine(machine));				
	}

}
