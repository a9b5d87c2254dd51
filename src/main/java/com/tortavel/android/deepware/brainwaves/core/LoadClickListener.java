package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class LoadClickListener implements View.OnClickListener {
	final CategoryItem owner;
	ChordStep category;

	public LoadClickListener(CategoryItem owner, ChordStep category) {
		this.owner = owner;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		// Opens the category dialog for this category.
		owner.sound4.createCategoryDialog.open(category);
	}
}
