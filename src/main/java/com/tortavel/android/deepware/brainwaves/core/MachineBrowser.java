/*
 * PresetsMenu whose attached data is a Machine: open attaches it and createView builds the list
 * from it. Each row is a CategoryItem for one category of the machine's audio source, with its
 * load button wired to CategoryChoiceClickListener, and an add button at the end opens the
 * category dialog through NewCategoryClickListener. Because open(null) re-attaches the machine
 * already held, a caller can rebuild the list without knowing the preset.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;

import java.util.List;

/**
 * Category picker for a preset: lists the categories of the preset's source, each with a select
 * button that sets the preset's category and closes the picker, and a button that adds one.
 */
public class MachineBrowser extends PresetsMenu {

	public MachineBrowser(VerticalAlphaSound owner, String title) {
		super(owner, title);
	}

	/**
	 * A null machine falls back to the attached data; if that is also null, nothing happens.
	 */
	public void open(Machine machine) {
		if (machine == null) {
			machine = (Machine) this.data;
			if (machine == null) return;
		}
		attach(machine);
	}

	@Override
	public void createView() {
		// Requires a Machine as data, because its audio source decides which categories are
		// listed.
		Machine machine = (Machine) this.data;
		setHeaderTitle(sound.getString(R.string.uber_title_select_category));

		ContentView content = new ContentView(sound);
		content.sizer.setWidthRatio((float) VerticalAlphaSound.unitSize);

		// Categories are read again on every build, so edits and deletions show at once.
		List categories = MachineStore.loadCategories(VerticalAlphaSound.appContext, machine.getAudioSource());
		for (int i = 0; i < categories.size(); i++) {
			PresetCategory category = (PresetCategory) categories.get(i);
			CategoryItem item = new CategoryItem(sound, category, true);
			item.setLoadClickListener(new CategoryChoiceClickListener(item, machine, category));
			content.addChild(item.getView());
		}
		HelpIconButton addButton = new HelpIconButton(sound);
		addButton.setFront("icon_add");
		addButton.setHelp(R.string.help_new_category);
		addButton.setOnClickListener(new NewCategoryClickListener(this));
		// The neutral look keeps the add click live.
		addButton.showNeutral();
		content.addChild(addButton);

		list.addChild(content);
	}
}
