/*
 * Save button of the preset edit menu. Every step reads the machine and the activity held by that
 * menu, so the menu must have its machine set before the button can be pressed.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Saves the machine, makes it the engine's loaded machine, detaches the menu, then reloads the preset list
 * and the current view.
 */
class PresetSaveClickListener implements View.OnClickListener {
	
	final PresetEditMenu menu;

	PresetSaveClickListener(PresetEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		menu.sound.hideKeyboard();
		// An edited preset keeps its sound: only its properties are written, as for a locked one.
		boolean locked = menu.machine.isLocked();
		menu.machine.setLocked(locked || !menu.machine.isNew());
		MachineStore.saveMachine(VerticalAlphaSound.appContext, menu.machine);
		// The lock is raised only around saveMachine and then restored, so the machine keeps its
		// own flag. For example, an existing unlocked preset is saved as locked and comes back
		// unlocked.
		menu.machine.setLocked(locked);
		menu.sound.getEngine().setLoadedMachine(menu.machine);
		menu.detach();
		// Passing null makes refreshPresets fall back to the list's own attached data.
		menu.sound.presetListDialog.refreshPresets((AudioSource)null);
		menu.sound.getCurrentPanel().onExpanded();
	}
	
}
