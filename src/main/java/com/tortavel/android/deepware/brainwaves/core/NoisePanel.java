package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;

/**
 * Noise machine panel with a spectrum slider from 0 to 100, a panning slider from -50 to 50, and
 * the amplitude modulation block.
 */
public class NoisePanel extends AmplitudeModulationPanel
{

	ContentView sliderBox;

	IntegerEditableControl spectrumSlider;

	IntegerEditableControl panningSlider;

	public NoisePanel(VerticalAlphaSound alphaSound, AudioSource source,
			float width)
	{
		super(alphaSound, source, width);
		configureLiteButton();
		// The third argument is the panel width; the volume slider gets what the title and the
		// five header buttons leave, so 12 becomes 5.
		buildVolumeSlider(width - 7.0f);
		// Must follow buildVolumeSlider, because createSliders adds volumeSlider to headerRow.
		// Must precede sliderBox.add, or null sliders would be added.
		createSliders();
		buildAmplitudeControls();
		sliderBox = new ContentView(alphaSound);
		sliderBox.paddingController.setAllPadding(0);
		sliderBox.sizer.applyWrapContent();
		sliderBox.setBack("contour_noise");
		sliderBox.addChild(this.spectrumSlider).addChild(this.panningSlider);
		contentBlock.addChild(sliderBox).addSpacer(alphaSound.spacer).addChild(amBlock);
		// Loads the current model values into every control once the layout is complete.
		onExpanded();
	}

	@Override
	public void onExpanded()
	{
		refreshAmplitudeSliders();
		updateWaveformButtons();
		refreshSliders();
		refreshState();
	}

	protected void createSliders()
	{
		HelpButton titleButton = new HelpButton(sound);
		titleButton.setFront("title_noise");
		titleButton.setHelp(R.string.help_noise_generation_machine);
		titleButton.sizer.setSize(2.0f, 1.0f);
		headerRow.addChild(titleButton).addChild(loadButton).addChild(volumeSlider)
				.addChild(deployButton).addChild(liteButton).addChild(onButton);
		spectrumSlider = new IntegerEditableControl(sound, 1.0f, 2.0f,
				panelWidth - 3.0f);
		spectrumSlider.setIconGraphicResource("icon_whitebrown");
		spectrumSlider.setThumbGraphicResource("thumb_percentage");
		spectrumSlider.setLinearRange(0.0f, 100.0f);
		spectrumSlider
				.setHelp(R.string.help_noise_white_pink_brownian_spectrum_slider);
		spectrumSlider
				.setOnProgressChangeListener(new SpectrumSliderListener(this));
		spectrumSlider.setOnEditionListener(new SpectrumEditionListener(this));
		panningSlider = new IntegerEditableControl(sound, 1.0f, 2.0f,
				panelWidth - 3.0f);
		panningSlider.setIconGraphicResource("icon_panning");
		panningSlider.setThumbGraphicResource("thumb_percentage");
		panningSlider.setLinearRange(-50.0f, 50.0f);
		panningSlider.setHelp(R.string.help_noise_stereo_panning);
		panningSlider
				.setOnProgressChangeListener(new PanningSliderListener(this));
		panningSlider.setOnEditionListener(new PanningEditionListener(this));
	}

	public void refreshSliders()
	{
		// Thumb and text both come from the NoiseTrack, so the panel shows the model and not the
		// last drag.
		spectrumSlider.setProgressFromValue(((NoiseTrack) track)
				.getBroadness());
		spectrumSlider.setProgressText(((NoiseTrack) track).getBroadness()
				+ "");
		panningSlider.setProgressFromValue(((NoiseTrack) track).getPanning());
		panningSlider.setProgressText(((NoiseTrack) track).getPanning() + "");
	}
}
