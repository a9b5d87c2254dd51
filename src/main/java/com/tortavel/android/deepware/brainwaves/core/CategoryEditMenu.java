/*
 * Reuses PresetEditMenu's title and description fields for a PresetCategory handed in as data:
 * createView copies the category into a Machine, the fields edit that copy, and
 * CategorySaveClickListener writes it back.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;

/**
 * Edit form for a category's title and description: the preset form without the category row.
 * The fields edit a copy held in machine; Save copies it into the category and stores it.
 */
public class CategoryEditMenu extends PresetEditMenu {

	PresetCategory category;

	public CategoryEditMenu(VerticalAlphaSound verticalAlphaSound, String key) {
		super(verticalAlphaSound, key);
	}

	@Override
	public void createView() {

		buttons.sizer.applyMatchParent();

		// The copy holds the category's title and description, all that its Save rule reads.
		category = (PresetCategory) data;
		// data must be a PresetCategory, or the cast above throws.
		machine = new Machine(category.getAudioSource());
		machine.setTitle(category.getTitle());
		machine.setDescription(category.getDescription());
		// Cancel restores from draft; the copy is dropped anyway.
		draft = machine;

		setHeaderTitle(sound.getString(R.string.uber_title_edit_category));

		// createFields builds the fields and returns the button row, with Save wired to write the
		// copy back into the category.
		HorizontalLinearLayout buttonRow = createFields(new CategorySaveClickListener(this));

		ContentView content = new ContentView(sound);
		content.setBack("bg_blue");
		content.sizer.applyMatchWidthWrap();
		content.addChild(titleBanner)
			.addChild(titleField)
			.addChild(descriptionBanner)
			.addChild(descriptionField)
			.addSpacer(sound.footerSpacer)
			.addChild(buttonRow);

		list.addChild(content);
	}

	/**
	 * A category needs only its title and description; Save stays behind liteVersion.
	 */
	@Override
	public void updateSaveButton() {
		// Example: a title of "Sleep" with an empty description keeps Save dimmed until both are
		// filled.
		if (!VerticalAlphaSound.liteVersion || isEmpty(machine.getTitle()) || isEmpty(machine.getDescription())) {
			saveButton.showDimmed();
		} else {
			saveButton.showNeutral();
		}
	}

}
