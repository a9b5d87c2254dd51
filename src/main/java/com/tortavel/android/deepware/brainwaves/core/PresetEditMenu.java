/*
 * Form for naming a preset. createView shows category, title and description fields with Cancel
 * and Save, working on the attached Machine. Each update method colours its field and banner red
 * when empty and green or blue when filled, then re-checks the Save button, so the button follows
 * every change. A draft copy of title, description and category is taken first for the cancel
 * path.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;

public class PresetEditMenu extends PresetsMenu {

	// BOXES
	Machine machine;
	/**
	 * Snapshot of the machine's fields, taken as the view is built.
	 */
	Machine draft;
	// PANELS
	InfoBanner categoryBanner;
	HelpLcdText categoryText;
	InfoBanner titleBanner;
	StatusLcd titleField;
	InfoBanner descriptionBanner;
	StatusLcd descriptionField;
	HelpTextButton saveButton;
	HelpTextButton cancelButton;

	public PresetEditMenu(VerticalAlphaSound verticalAlphaSound, String key) {
		super(verticalAlphaSound, key);
	}

	@Override
	public void createView() {

		buttons.sizer.applyMatchParent();

		// Capture data
		machine = (Machine)data;
		// The draft shares the audio source and copies the three edited fields.
		draft = new Machine(machine.getAudioSource());
		draft.setTitle(machine.getTitle());
		draft.setDescription(machine.getDescription());
		draft.setCategory(machine.getCategory());

		// Select Title
		if (machine.isNew())
			setHeaderTitle(sound.getString(R.string.uber_title_save_new_preset));
		else
			setHeaderTitle(sound.getString(R.string.uber_title_edit_preset_properties));

		// Category 
		categoryBanner = new InfoBanner(sound);

		HorizontalLinearLayout categoryRow = new HorizontalLinearLayout(sound);
		categoryRow.sizer.setSize(VerticalAlphaSound.unitSize-2, 1f);
		
		categoryText = new HelpLcdText(sound);
		categoryText.sizer.setSize(VerticalAlphaSound.unitSize-3, 1f);
		
		HelpIconButton categoryIcon = new HelpIconButton(sound);
		categoryIcon.setFront("icon_select");
		categoryIcon.showNeutral();
		categoryIcon.setOnClickListener(new CategoryClickListener(this));

		categoryRow.addChild(categoryText).addChild(categoryIcon);

		// Needs categoryText and categoryBanner, which are built above.
		updateCategory();

		// createFields must run before the content below, since it creates the title and
		// description views added there.
		HorizontalLinearLayout buttonRow = createFields(new PresetSaveClickListener(this));

		ContentView content = new ContentView(sound);
		content.setEnabled(false);
		content.setBack("bg_blue");
		content.sizer.applyMatchWidthWrap();
		content.addChild(categoryBanner)
			.addChild(categoryRow)
			.addChild(titleBanner)
			.addChild(titleField)
			.addChild(descriptionBanner)
			.addChild(descriptionField)
			.addSpacer(sound.footerSpacer)
			.addChild(buttonRow);

		list.addChild(content);

		// Focus goes to the first empty required field, title before description.
		if (isEmpty(machine.getTitle()))
			titleField.requestFocus();
		else if (isEmpty(machine.getDescription()))
			descriptionField.requestFocus();

	}

	/**
	 * Builds the title and description fields and the row of Cancel and Save, whose Save runs
	 * save. The category form shares it.
	 */
	HorizontalLinearLayout createFields(View.OnClickListener save) {
		// Title
		titleBanner = new InfoBanner(sound);
		titleField = new StatusLcd(sound);
		// Description
		descriptionBanner = new InfoBanner(sound);
		descriptionField = new StatusLcd(sound);
		// Save button
		cancelButton = new HelpTextButton(sound);
		saveButton = new HelpTextButton(sound);

		titleField.sizer.setSize(VerticalAlphaSound.unitSize-2, 1f);
		titleField.setSingleLine(true);
		// A null or empty title leaves the field blank.
		if (machine.getTitle() != null && !machine.getTitle().equals("")) {
			titleField.setText(machine.getTitle());
		}
		titleField.addTextChangedListener(new TitleTextWatcher(this));
		// Runs only after saveButton exists above, since updateTitle ends in updateSaveButton.
		updateTitle();

		descriptionField.sizer.setWidthRatio((float) (VerticalAlphaSound.unitSize-2));
		if (machine.getDescription() != null && !machine.getDescription().equals(""))
		descriptionField.setText(machine.getDescription());
		descriptionField.addTextChangedListener(new DescriptionTextWatcher(this));
		updateDescription();

		HorizontalLinearLayout buttonRow = new HorizontalLinearLayout(sound);
		buttonRow.sizer.setSize(VerticalAlphaSound.unitSize-2, 1f);

		cancelButton.showNeutral();
		cancelButton.setText(sound.getString(R.string.word_Cancel));
		cancelButton.setAccentColor();
		// The cancel button uses CancelEditClickListener, which writes the snapshot in draft back
		// into machine before closing.
		cancelButton.setOnClickListener(new CancelEditClickListener(this));

		saveButton.setText(sound.getString(R.string.word_Save));
		saveButton.setAccentColor();
		saveButton.setOnClickListener(save);

		updateSaveButton();

		buttonRow.addChild(cancelButton).addChild(saveButton);
		return buttonRow;
	}

	/**
	 * Save is active only when liteVersion is true, title and description are non-empty and the
	 * category is not new; any other case dims it. For example, a new category dims Save even with
	 * both texts filled.
	 */
	public void updateSaveButton() {
		if (!VerticalAlphaSound.liteVersion || isEmpty(machine.getTitle()) || isEmpty(machine.getDescription())
				|| machine.getCategory().isNew()) {
			saveButton.showDimmed();
		} else {
			saveButton.showNeutral();			
		}
	}

	/**
	 * A new category marks the text red under the required label; an existing category turns it
	 * green.
	 */
	public void updateCategory() {
		categoryText.setText(machine.getCategory().getDisplayTitle());
		if (machine.getCategory().isNew()) {
			categoryBanner.setText(sound.getString(R.string.label_category_required));
			categoryText.setRed();						
		} else {
			categoryBanner.setText(sound.getString(R.string.label_category));
			categoryText.setGreen();			
		}
	}

	public void updateTitle() {
		if (isEmpty(machine.getTitle())) {
			titleBanner.setText(sound.getString(R.string.label_title_required));
			titleField.setRedState();
		} else {
			titleBanner.setText(sound.getString(R.string.label_title));
			titleField.setBlueState();
		}
		updateSaveButton();
	}

	public void updateDescription() {
		if (isEmpty(machine.getDescription())) {
			descriptionBanner.setText(sound.getString(R.string.label_description_required));
			descriptionField.setRedState();
		} else {
			descriptionBanner.setText(sound.getString(R.string.label_description));
			descriptionField.setBlueState();
		}
		updateSaveButton();
	}

}
