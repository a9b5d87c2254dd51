/*
 * Click handler on a category item that hands its category to the activity's category dialog for
 * editing; the owner item only supplies the activity.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class EditCategoryClickListener implements View.OnClickListener {
	final CategoryItem owner;
	PresetCategory category;

	public EditCategoryClickListener(CategoryItem owner, PresetCategory category) {
		this.owner = owner;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		// Opens the category dialog for this category.
		owner.activity.createCategoryDialog.attach(category);
	}
}
