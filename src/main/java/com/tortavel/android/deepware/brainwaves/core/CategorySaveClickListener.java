/*
 * Runs when Save is pressed in a CategoryEditMenu; the category is stored through MachineStore
 * with the application context.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

/**
 * Stores the edited title and description of a category, closes the editor and reopens the
 * browser beneath so it shows them.
 */
class CategorySaveClickListener implements View.OnClickListener {

	final CategoryEditMenu menu;

	CategorySaveClickListener(CategoryEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		menu.sound.hideKeyboard();
		menu.category.setTitle(menu.machine.getTitle());
		menu.category.setDescription(menu.machine.getDescription());
		MachineStore.saveCategory(VerticalAlphaSound.appContext, menu.category);
		// The editor is detached first, so getTopWidget returns the widget that was beneath it.
		menu.detach();
		ViewWidget w = ViewWidget.getTopWidget();
		if (w instanceof MachineBrowser) {
			menu.sound.categoryDialog.open(null);
		} else if (w instanceof PresetListMenu) {
			// Any other widget beneath is left as it is.
			menu.sound.presetListDialog.refreshPresets(null);
		}
	}
}
