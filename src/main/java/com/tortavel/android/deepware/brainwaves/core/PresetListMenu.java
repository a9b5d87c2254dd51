/*
 * Lists the saved presets for an audio source, grouped under category headers, below a row holding
 * the save-configuration and preset-source buttons. refreshPresets loads the list from
 * MachineStore and attaches the source. createView then builds the rows from that list, so
 * refreshPresets must run first.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;

import java.util.List;

public class PresetListMenu extends PresetsMenu {

	List presets;

	public PresetListMenu(VerticalAlphaSound alphaSound, String key) {
		super(alphaSound, key);
	}

	/**
	 * A null argument falls back to the attached data, and with neither the method does nothing.
	 * It waits in 100 ms steps while extraction is under way, so the list is not read from
	 * half-written folders.
	 */
	public void refreshPresets(AudioSource data) {
		if (data == null) {
			data = (AudioSource)this.data;
			if (data == null) return;
		}
		while (VerticalAlphaSound.extracting) {
			logWarning("Waiting for Presets Extraction End");
			sound.sleepMillis(100);
		}
		presets = MachineStore.loadMachines(VerticalAlphaSound.appContext, data);
		attach(data);
	}

	@Override
	public void createView() {
		AudioSource currentMachine = (AudioSource)this.data;
		
		ContentView content = new ContentView(sound);
		content.sizer.setWidthRatio((float) VerticalAlphaSound.unitSize);
		content.sizer.applyMatchWidthWrap();

		buttons.sizer.applyMatchParent();

		// Create config save button
		HelpTextButton saveConfig = new HelpTextButton(sound);
		// Saving is offered only when liteVersion is true and the source is not a sound engine
		// with no tracks.
		if (!VerticalAlphaSound.liteVersion || (currentMachine instanceof SoundEngine && sound.getEngine().getTracks().size() == 0)) {
			saveConfig.showDimmed();
		} else {
			saveConfig.showEnabled();
			saveConfig.setLiteOnClickListener(new SaveNewPresetClickListener(this, currentMachine));
		}
		saveConfig.sizer.setSize(VerticalAlphaSound.unitSize-2, 1f);
		saveConfig.setText(sound.getString(R.string.button_save_current_configuration));
		saveConfig.setAccentColor();

		// Create "Factory presets" button
		boolean skipUpgradePrompt = sound.isSkipUpgradePrompt();
		boolean skipFirstPresetPrompt = sound.isSkipFirstPresetPrompt();

		HorizontalLinearLayout row = new HorizontalLinearLayout(sound);
		row.sizer.setSize(VerticalAlphaSound.unitSize, 1f);
		row.sizer.applyMatchWidthWrap();

		HelpIconButton defPresets = createFactoryPresetsButton(skipFirstPresetPrompt);
		HelpIconButton userPresets = createUserPresetsButton(skipUpgradePrompt);
		row.addChild(saveConfig).addChild(defPresets).addChild(userPresets);

		list.addChild(row).addSpacer(sound.spacer);

		// Create Normal Presets
		int i, shownCount = 0;
		Machine presetDesc;

		setHeaderTitle(sound.getString(VerticalAlphaSound.getPresetTitleRes(currentMachine)));
		CategoryItem currentCat = null;
		String category = null;
		for (i = 0; i < presets.size(); i++) {
			PresetRow presetRow;
			presetDesc = (Machine)presets.get(i);
			// Presets hidden by either skip preference are left out and are not counted toward
			// shownCount.
			if (presetDesc.requiresUpgrade() && !skipUpgradePrompt)
				continue;
			if (presetDesc.requiresFirstPrompt() && !skipFirstPresetPrompt)
				continue;
			shownCount++;
			presetDesc.setSelected(true);
			// A new header starts whenever the display title differs from that of the previous
			// shown preset, so only consecutive presets share a header: categories A, A, B, A give
			// three headers.
			if (!presetDesc.getCategory().getDisplayTitle().equals(category)) {
				category = presetDesc.getCategory().getDisplayTitle();
				currentCat = new CategoryItem(sound, presetDesc.getCategory(), false);
				content.addChild(currentCat.getView());
			}

			presetRow = new PresetRow(sound, presetDesc, true, false);
			if (currentCat != null) {
				currentCat.addPresetRow(presetRow);
			} else {
				content.addChild(presetRow.getView());
			}
		}
		
		// With nothing shown, a single empty-list label takes the place of the rows.
		if (shownCount == 0) {
			InfoBanner label = new InfoBanner(sound);
			label.textController.setTextFromResource(R.string.label_empty_list);
			content.setBack("bg_blue");
			content.addChild(label);
		}
		
		list.addChild(content);

		list.addSpacer(sound.footerSpacer)
			.addChild(createPraiseItem(R.string.banner_appreciate));
		
	}

}
