package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;

/**
 * Edit form for a category's title and description: the preset form without the category row.
 * The fields edit a copy held in machine; Save copies it into the category and stores it.
 */
public class CategoryEditMenu extends PresetEditMenu {

	ChordStep category;

	public CategoryEditMenu(VerticalAlphaSound verticalAlphaSound, String key) {
		super(verticalAlphaSound, key);
	}

	public void open(ChordStep category) {
		attach(category);
	}

	@Override
	public void createView() {

		// Pad Controller Setup
		buttons.sizer.maximize();

		// The copy carries the category, so the inherited Save rule sees it set.
		category = (ChordStep) data;
		machine = new Machine(category.getSource());
		machine.setTitle(category.getTitle());
		machine.setDescription(category.getDescription());
		machine.setCategory(category);
		// Cancel restores from draft; the copy is dropped anyway.
		draft = machine;

		selectPreset(alphaSound.getString(R.string.uber_title_edit_category));

		titleBanner = new InfoBanner(alphaSound);
		titleField = new StatusLcd(alphaSound);
		descriptionBanner = new InfoBanner(alphaSound);
		descriptionField = new StatusLcd(alphaSound);
		cancelButton = new SecretCodeLabel(alphaSound);
		saveButton = new SecretCodeLabel(alphaSound);

		titleField.sizer.setSize(VerticalAlphaSound.unitSize-2, 1f);
		titleField.setSingleLine(true);
		titleField.label.setText(machine.getTitle());
		titleField.addTextChangedListener(new TitleTextWatcher(this));
		updateTitle();

		descriptionField.sizer.setSize((float) (VerticalAlphaSound.unitSize-2));
		descriptionField.label.setText(machine.getDescription());
		descriptionField.addTextChangedListener(new DescriptionTextWatcher(this));
		updateDescription();

		HorizontalLinearLayout buttonRow = new HorizontalLinearLayout(alphaSound);
		buttonRow.scrollController.setSize(VerticalAlphaSound.unitSize-2, 1f);

		cancelButton.showNeutral();
		cancelButton.label.setText(alphaSound.getString(R.string.word_Cancel));
		cancelButton.setAccentColor();
		cancelButton.setOnClickListener(new ApplyEditClickListener(this));

		saveButton.label.setText(alphaSound.getString(R.string.word_Save));
		saveButton.setAccentColor();
		saveButton.setOnClickListener(new CategorySaveClickListener(this));

		updateSaveButton();

		buttonRow.addChildView(cancelButton).addChildView(saveButton);

		ContentView content = new ContentView(alphaSound);
		content.setBack("bg_blue");
		content.scrollController.applyMatchWidthWrap();
		content.addChildView(titleBanner)
			.addChildView(titleField)
			.addChildView(descriptionBanner)
			.addChildView(descriptionField)
			.addSpacer(alphaSound.footerSpacer)
			.addChildView(buttonRow);

		list.addChildView(content);
	}

	/**
	 * A category needs only its title and description; Save stays behind liteVersion.
	 */
	@Override
	public void updateSaveButton() {
		if (!VerticalAlphaSound.liteVersion || isEmpty(machine.getTitle()) || isEmpty(machine.getDescription())) {
			saveButton.showDimmed();
		} else {
			saveButton.showNeutral();
		}
	}

}
