/*
 * Builds a green-backed panel for one preset category and picks its header buttons from three
 * facts: whether the category is new, whether loading is offered, and the edit permissions. The
 * constructor wires the edit and delete listeners only for saved categories. Callers then attach a
 * load listener and append preset rows into the detail block.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;

public class CategoryItem extends MachinePanel {

	PresetCategory category;

	public CategoryItem(VerticalAlphaSound sound, PresetItem item, boolean selectable) {
		super(sound, item);
		this.category = (PresetCategory) item;
		this.headerRack.setBack("bg_green");
		this.detailBlock.setBack("bg_green");
		this.nameLabel.textController.setStyle(VerticalAlphaSound.titleStyle);
		this.nameLabel.paddingController.setPadding(sound.margin, 0, sound.margin, 0);
		this.detailText.paddingController.setPadding(sound.margin, 0, sound.margin, sound.margin);
		this.loadButton.setHelp(R.string.help_load_this_category);
		this.editButton.setHelp(R.string.help_edit_category_title_and_description);
		// A new category gets placeholder text and only the more button, so it has no load, edit
		// or delete controls.
		if (this.category.isNew()) {
			this.nameLabel.setText("~ NO CATEGORY TITLE ~");
			this.detailText.setText("~ NO CATEGORY DESCRIPTION ~");
			this.headerRow.addChild(this.nameLabel).addChild(this.moreButton);
		} else {
			this.editButton.setLiteOnClickListener(new EditCategoryClickListener(this, this.category));
			this.liteButton.setLiteOnLongClickListener(new DeleteCategoryLongClickListener(this, this.category));
			this.headerRow.addChild(this.nameLabel);
			// The order of the addChild calls sets the left-to-right order of the header buttons.
			if (selectable) {
				this.headerRow.addChild(this.loadButton);
			}
			// Because && binds tighter than ||, sound.editAllCategories alone shows the button,
			// even when editing is off or the category is not editable.
			if (VerticalAlphaSound.editing && this.category.isEditable() || sound.editAllCategories) {
				this.headerRow.addChild(this.editButton);
			}
			this.headerRow.addChild(this.moreButton);
			// The same condition gates liteButton, which carries the delete long-click listener.
			if (VerticalAlphaSound.editing && this.category.isEditable() || sound.editAllCategories) {
				this.headerRow.addChild(this.liteButton);
			}
		}
		refreshState();
	}

	public void setLoadClickListener(CategoryChoiceClickListener l) {
		loadButton.setOnClickListener(l);
	}

	public void addPresetRow(PresetRow row) {
		detailBlock.addChild(row.getView());
	}
}
