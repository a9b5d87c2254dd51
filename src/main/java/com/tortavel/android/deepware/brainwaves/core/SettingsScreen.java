/*
 * Lays out the settings list as sections, each an InfoBanner followed by its rows. Each choice row
 * has one button per allowed value; the stored value is shown disabled, and every other value gets
 * a listener that saves it. A column change restarts the activity, while a free-space change only
 * refreshes. Action rows come from buildOkRow, which puts a Runnable behind an OK button through
 * RunnableClickListener.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.Gravity;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;

/**
 * Settings screen built on PresetsMenu: column counts, export free space, then rows of one-tap
 * actions. Listeners reach the activity through sound.
 */
public class SettingsScreen extends PresetsMenu {

	public SettingsScreen(VerticalAlphaSound sound, String message) {
		super(sound, message);
	}

	/** builds a row with a text and an OK button that runs the given action */
	public HorizontalLinearLayout buildOkRow(int blurbId, Runnable okAction) {
		// render
		HorizontalLinearLayout row = new HorizontalLinearLayout(sound);
		// The row fills its parent and holds one bar of width unitSize. Inside it, the blurb takes
		// unitSize minus 1.5 and the OK button takes 1.5, so together they fill the bar exactly;
		// with a unitSize of 8, the blurb is 6.5 wide and the button 1.5.
		row.sizer.applyMatchParent();
		row.visibilityController.makeVisible();
		row.setBack("bg_blue");

		HorizontalLinearLayout buttonBar = new HorizontalLinearLayout(sound);
		buttonBar.sizer.setSize(VerticalAlphaSound.unitSize, 1);
		buttonBar.visibilityController.makeVisible();

		HeaderPanel blurb = new HeaderPanel(sound);
		blurb.sizer.setSize(VerticalAlphaSound.unitSize - 1.5f, 1);
		// Vertically centred, left-aligned text makes the blurb read as a label beside the button.
		blurb.textGravity.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		blurb.textController.setTextFromResource(blurbId);

		HelpTextButton okButton = new HelpTextButton(sound);
		okButton.sizer.setSize(1.5f, 1);
		okButton.textController.setTextFromResource(R.string.word_OK);
		// The button is always neutral; its action runs only when it is tapped.
		okButton.showNeutral();
		okButton.setOnClickListener(
			new RunnableClickListener(this, okAction)
		);

		buttonBar.addChild(blurb).addChild(okButton);

		row.addChild(buttonBar);

		return row;
	}

	/** creates contents */
	@Override
	public void createView() {
		// The button strip is collapsed because every control on this screen lives in list.
		buttons.sizer.resetSize();

		InfoBanner screenInfo = new InfoBanner(sound);
		screenInfo.textController.setTextFromResource(R.string.config_section_screen_size);
		// The screen-size section holds the landscape column choices, then the portrait ones.
		list.addChild(screenInfo);

		// landscape columns option
		list.addChild(landscapeColumnsRow());

		// portrait columns option
		list.addChild(portraitColumnsRow());

		// banner for wave export parameters
		InfoBanner exportInfo = new InfoBanner(sound);
		exportInfo.textController.setTextFromResource(R.string.config_section_wav_exporting);
		list.addChild(exportInfo);

		// The export section holds a single row of free-megabyte choices.
		list.addChild(diskFreeRow());

		// misc banner
		InfoBanner miscellanea = new InfoBanner(sound);
		miscellanea.textController.setTextFromResource(R.string.config_section_misc);
		list.addChild(miscellanea);

		// show global tips again
		Runnable tipsAgain = new ShowTipsAgainAction(this);
		// Each action is created with this screen as its owner, so it reaches the activity through
		// owner.sound.
		list.addChild(buildOkRow(
			R.string.config_item_show_global_tips_again, tipsAgain
		));

		// reset factory presets
		Runnable resetPresets = new ResetPresetsAction(this);
		list.addChild(buildOkRow(
			R.string.config_item_reset_factory_presets, resetPresets
		));

		// banner for extra info
		InfoBanner extraInfo = new InfoBanner(sound);
		extraInfo.textController.setTextFromResource(R.string.config_section_extra);
		list.addChild(extraInfo);

		// rate this app
		Runnable rateApp = new RateAppAction(this);
		// The extra section holds, in order, rate, share, more apps, website, policies and
		// credits.
		list.addChild(buildOkRow(
			R.string.config_item_rate_this_app, rateApp
		));

		// share this app with your friends
		Runnable shareApp = new ShareAppAction(this);
		list.addChild(buildOkRow(R.string.config_item_share, shareApp));

		Runnable tortavelApps = new MoreAppsAction(this);
		list.addChild(buildOkRow(
			R.string.config_item_more_cranfcom_apps, tortavelApps
		));

		Runnable visitWebsite = new VisitWebsiteAction(this);
		list.addChild(buildOkRow(
			R.string.config_item_visit_cranfcom, visitWebsite
		));

		Runnable tortavelPolicies = new PoliciesAction(this);
		list.addChild(buildOkRow(
			R.string.config_item_cranfcom_policies, tortavelPolicies
		));

		// show the credits
		Runnable showCredits = new ShowCreditsAction(this);
		list.addChild(buildOkRow(
			R.string.config_item_show_credits, showCredits
		));

		// closing note
		StyledTextView closingNote = new StyledTextView(sound);
		closingNote.textController.setStyle(VerticalAlphaSound.primaryStyle);
		closingNote.textController.setTextColorResource(R.color.gris_75);
		closingNote.setBack("bg_blue");
		closingNote.textController.makeBold();
		closingNote.textGravity.centerText();
		closingNote.sizer.setWidthRatio((float) VerticalAlphaSound.unitSize);
		closingNote.textController.setTextFromResource(R.string.message_splash_i_accept);

		// A spacer separates the closing note, which is full unit width with bold gray text
		// centred on blue.
		list.addDefaultSpacer().addChild(closingNote);
	}

	/**
	 * Builds a labelled row of landscape column choices from
	 * MusicConstants.landscapeColumnChoices. The count stored in sound.getLandscapeColumns is
	 * shown disabled with no listener, and every other value gets a LandscapeColumnsClickListener
	 * that saves it and restarts the activity. If the stored count is not among the choices, every
	 * button is clickable.
	 */
	public ContentView landscapeColumnsRow() {
		// render
		ContentView landscapePanel = new ContentView(sound);
		landscapePanel.sizer.applyMatchParent();
		landscapePanel.visibilityController.makeVisible();
		landscapePanel.setBack("bg_blue");

		HorizontalLinearLayout panelGrid = new HorizontalLinearLayout(sound);
		panelGrid.sizer.setSize(VerticalAlphaSound.unitSize, 1);
		panelGrid.visibilityController.makeVisible();

		HeaderPanel banner = new HeaderPanel(sound);
		banner.textController.setTextFromResource(R.string.config_item_columns_in_landscape_mode);

		// iterate over possible values, use the correct color
		int current = sound.getLandscapeColumns();
		// One button is made per list entry, in list order; an empty list leaves the banner above
		// an empty bar.
		for (int choice = 0; choice < MusicConstants.landscapeColumnChoices.size(); choice++) {

			HelpTextButton option = new HelpTextButton(sound);
			option.setText("" + MusicConstants.landscapeColumnChoices.get(choice));

			// Entries are unboxed as Integer for comparison. A non-Integer entry in landscapeColumnChoices throws
			// ClassCastException here.
			if (current == (Integer) MusicConstants.landscapeColumnChoices.get(choice))
				option.showDisabled();
			else {
				option.showNeutral();
				option.setOnClickListener(
					new LandscapeColumnsClickListener(this, (Integer) MusicConstants.landscapeColumnChoices.get(choice))
				);
			}
			panelGrid.addChild(option);
		}

		landscapePanel.addChild(banner).addChild(panelGrid);

		return landscapePanel;
	}

	/**
	 * The portrait counterpart of landscapeColumnsRow. It reads sound.getPortraitColumns and wires
	 * PortraitColumnsClickListener to each non-current choice.
	 */
	public ContentView portraitColumnsRow() {
		// render
		ContentView portraitPanel = new ContentView(sound);
		portraitPanel.sizer.applyMatchParent();
		portraitPanel.visibilityController.makeVisible();
		portraitPanel.setBack("bg_blue");

		HorizontalLinearLayout panelGrid = new HorizontalLinearLayout(sound);
		panelGrid.sizer.setSize(VerticalAlphaSound.unitSize, 1);
		panelGrid.visibilityController.makeVisible();

		HeaderPanel banner = new HeaderPanel(sound);
		banner.textController.setTextFromResource(R.string.config_item_columns_in_portrait_mode);

		// iterate over possible values, use the correct color
		int current = sound.getPortraitColumns();
		// Same rule as landscape, but reads portraitColumnChoices and the stored portrait count.
		for (int choice = 0; choice < MusicConstants.portraitColumnChoices.size(); choice++) {

			HelpTextButton option = new HelpTextButton(sound);
			option.setText("" + MusicConstants.portraitColumnChoices.get(choice));

			if (current == (Integer) MusicConstants.portraitColumnChoices.get(choice))
				option.showDisabled();
			else {
				option.showNeutral();
				option.setOnClickListener(
					new PortraitColumnsClickListener(this, (Integer) MusicConstants.portraitColumnChoices.get(choice))
				);
			}
			panelGrid.addChild(option);
		}

		portraitPanel.addChild(banner).addChild(panelGrid);

		return portraitPanel;
	}

	/**
	 * Builds the free-space choices from the int array MusicConstants.bufferSizes. The current
	 * value comes from the engine, not from the activity setting, so the highlight follows what
	 * DiskFreeClickListener last wrote to the engine.
	 */
	public ContentView diskFreeRow() {

		// render
		ContentView diskSpacePanel = new ContentView(sound);
		diskSpacePanel.sizer.applyMatchParent();
		diskSpacePanel.visibilityController.makeVisible();
		diskSpacePanel.setBack("bg_blue");

		HeaderPanel freeSpaceBanner = new HeaderPanel(sound);
		freeSpaceBanner.textController.setTextFromResource(R.string.config_item_guaranteed_free_mb_in_disk_after_export);

		HorizontalLinearLayout panelGrid = new HorizontalLinearLayout(sound);
		panelGrid.sizer.setSize(VerticalAlphaSound.unitSize, 1);
		panelGrid.visibilityController.makeVisible();

		// iterate over possible values, use the correct color
		for (int option = 0; option < MusicConstants.bufferSizes.length; option++) {

			HelpTextButton label = new HelpTextButton(sound);
			label.setText("" + MusicConstants.bufferSizes[option]);

			// The engine value is read again on each pass. A matching entry is disabled and left
			// without a listener; if the array holds the value twice, both copies are disabled.
			if (MusicConstants.bufferSizes[option] == sound.getEngine().getFreeMegabytes())
				label.showDisabled();
			else {
				label.showNeutral();
				label.setOnClickListener(
					new DiskFreeClickListener(this, MusicConstants.bufferSizes[option])
				);
			}
			panelGrid.addChild(label);
		}

		// The banner is placed above the bar of choices.
		diskSpacePanel.addChild(freeSpaceBanner).addChild(panelGrid);

		return diskSpacePanel;
	}

}
