package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Saves the machine, makes it the engine callback, detaches the menu, then reloads the preset list
 * and the current view.
 */
class SaveNewClickListener implements View.OnClickListener {
	
	final PresetEditMenu menu;

	SaveNewClickListener(PresetEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		menu.alphaSound.hideKeyboard();
		MachineStore.saveMachine(VerticalAlphaSound.appContext, menu.machine);
		menu.alphaSound.getEngine().setCallback(menu.machine);
		menu.detach();
		// Passing null makes refreshPresets fall back to the list's own attached data.
		menu.alphaSound.blankDialog.refreshPresets((AudioSource)null);
		menu.alphaSound.getCurrentMachine().refreshView();
	}
	
}
