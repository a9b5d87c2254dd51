/*
 * Long-press handler on a category item that removes the category from the store and then rebuilds
 * whichever category or preset list dialog is on top, so the deleted entry disappears at once. The
 * owning item only supplies the activity.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class DeleteCategoryLongClickListener implements View.OnLongClickListener {

	final CategoryItem owner;

	PresetCategory category;

	public DeleteCategoryLongClickListener(CategoryItem owner, PresetCategory category) {
		this.owner = owner;
		this.category = category;
	}

	@Override
	public boolean onLongClick(View v) {
		// Deletes the category, then reopens the dialog that matches the top browser. With no top
		// widget, or another kind, nothing reopens.
		MachineStore.deleteCategory(category);
		ViewWidget w = ViewWidget.getTopWidget();
		if (w != null) {
			if (w instanceof MachineBrowser) {
				owner.activity.categoryDialog.open(null);
			} else if (w instanceof PresetListMenu) {
				owner.activity.presetListDialog.refreshPresets(null);
			}
		}
		return true;
	}

}
