package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;

/**
 * A binaural click track UI panel
 */
public class ClickPage extends AmplitudeModulationPanel {

	ContentView clickContainer;
	GreekLetterControl pulseFrequency;
	GreekLetterControl binauralFrequency;

	/**
	 * @param sound The main screen.
	 * @param source The click track this page edits.
	 * @param width The width of the page, in grid squares.
	 */
	public ClickPage(VerticalAlphaSound sound, AudioSource source, float width) {
		super(sound, source, width);

		configureLiteButton();

		buildVolumeSlider(width - 7.0F);

		// Creates the sliders and fills the header, so it runs after buildVolumeSlider and before
		// clickContainer adds the sliders.
		buildControls();

		// Must run before amBlock is added to the body below.
		buildAmplitudeControls();

		clickContainer = new ContentView(sound);
		clickContainer.paddingController.setSmallPadding();
		clickContainer.sizer.applyMatchWidthWrap();
		clickContainer.setBack( "contour_click");
		clickContainer.addChild(pulseFrequency).addChild(binauralFrequency);
		// add the click controls to the page body
		contentBlock.addChild(clickContainer).addSpacer(sound.rowSpacing).addChild(amBlock);

		// set values to all controls for the first time
		onExpanded();
	}

	@Override
	public void onExpanded() {
		refreshAmplitudeSliders();
		updateWaveformButtons();
		updateControls();
		refreshState();
	}

	protected void buildControls() {
		// add the title text
		HelpButton titleText = new HelpButton(sound);
		titleText.setFront( "title_click");
		titleText.setHelp(R.string.help_click_generation_machine);
		titleText.sizer.setSize(2.0F, 1.0F);
		headerRow.addChild(titleText).addChild(loadButton).addChild(volumeSlider).addChild(deployButton).addChild(liteButton).addChild(onButton);

		// build pulse frequency slider
		pulseFrequency = new GreekLetterControl(sound, 1.0F, 2.0F, this.panelWidth - 3.0F);

		pulseFrequency.setIconGraphicResource( "icon_hertzs");
		pulseFrequency.setThumbGraphicResource( "thumb_hertzs");
		pulseFrequency.setLogRange(0.25F, 12.0F, 100.0F);
		pulseFrequency.setHelp(R.string.help_click_main_pulse_frequency);
		pulseFrequency.setOnProgressChangeListener(new PulseFrequencySliderListener(this));
		pulseFrequency.setOnEditionListener(new PulseFrequencyEditionListener(this));

		// build binaural slider
		binauralFrequency = new GreekLetterControl(sound, 1.0F, 2.0F, this.panelWidth - 3.0F);

		binauralFrequency.setIconGraphicResource( "icon_binaural_hertzs");
		binauralFrequency.setThumbGraphicResource( "thumb_hertzs");
		binauralFrequency.setLogRange(0.0F, 8.0F, 50.0F);
		binauralFrequency.setHelp(R.string.help_click_binaural_click_frequency);
		
		binauralFrequency.setOnProgressChangeListener(new BinauralFrequencySliderListener(this));
		binauralFrequency.setOnEditionListener(new BinauralFrequencyEditionListener(this));

	}

	/**
	 * Sets the display for each of the GUI controls
	 */
	public void updateControls() {
		// The position, Greek letter and text of each slider all come from the clicker, so the
		// page shows the stored values.
		pulseFrequency.setProgressFromValue(((ClickTrack) track).clicker.getPulseFrequency());
		pulseFrequency.setGreekLetter(((ClickTrack) track).clicker.getPulseFrequency());
		pulseFrequency.setProgressText(String.valueOf(((ClickTrack) track).clicker.getPulseFrequency()));

		binauralFrequency.setProgressFromValue(((ClickTrack) track).clicker.getBinauralFrequency());
		binauralFrequency.setGreekLetter(((ClickTrack) track).clicker.getBinauralFrequency());
		binauralFrequency.setProgressText(String.valueOf(((ClickTrack) track).clicker.getBinauralFrequency()));
	}

}
