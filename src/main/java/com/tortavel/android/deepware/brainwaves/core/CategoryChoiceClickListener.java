/*
 * Assigns the category of a clicked CategoryItem option to the given Machine, then closes the top
 * widget with stopTop and refreshes with refreshTop.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

public class CategoryChoiceClickListener implements View.OnClickListener {
	final CategoryItem owner;
	Machine preset;
	PresetCategory category;

	public CategoryChoiceClickListener(CategoryItem owner, Machine preset, PresetCategory category) {
		this.owner = owner;
		this.preset = preset;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		// The category is assigned before the top widget is stopped and refreshed, so the refresh
		// sees it.
		this.preset.setCategory(category);
		ViewWidget.stopTop();
		ViewWidget.refreshTop();
	}
}
