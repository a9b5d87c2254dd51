/*
 * On click, opens the category dialog on the machine that the preset edit menu is editing.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
	
	final PresetEditMenu menu;

	CategoryClickListener(PresetEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		menu.sound.categoryDialog.attach(menu.machine);
	}

}
