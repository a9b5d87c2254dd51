/*
 * Builds and keeps in step the widgets that control one AudioSource: a header with load, volume
 * and remove buttons, and a modulation block whose sliders and waveform buttons write into
 * source.amp. Each slider listener writes to the model only on user drags and then redraws its
 * text from the stored value, so moves made by code never feed back. buildAmplitudeControls must
 * run before refreshAmplitudeSliders, showAmplitudeTexts or updateWaveformButtons, and
 * buildVolumeSlider before refreshAmplitudeSliders, since they use the fields those builders fill.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.OnProgressChangeListener;

/**
 * Panel of a sound source: the header widgets (load, volume, remove) and the amplitude-modulation
 * block (depth, frequency, waveform, shape) of AudioSource.amp. Subclasses add the widgets to the
 * header in their own order.
 */
public abstract class AmplitudeModulationPanel extends ModulePanel
{
	/**
	 * Kept here as an AudioSource so the listeners can reach amp and the volume methods.
	 */
	final AudioSource source;

	HelpIconButton loadButton;

	TextualSliderControl volumeSlider;

	/** Removes the source on a long press. */
	OctogonalAddRemoveButton liteButton;

	ContentView amBlock;

	TextualSliderControl depthSlider;

	TextualSliderControl frequencySlider;

	TextualSliderControl shapeSlider;

	/** Waveform codes 10 smooth, 11 saw, 12 triangle and 13 square, in button order. */
	HelpIconButton[] waveButtons = new HelpIconButton[4];

	public AmplitudeModulationPanel(VerticalAlphaSound sound, AudioSource source, float width)
	{
		super(sound, source, width);
		this.source = source;
	}

	/**
	 * Builds the load button, which lists the source's presets, and the octagonal remove button.
	 */
	public void configureLiteButton()
	{
		loadButton = new HelpIconButton(sound);
		loadButton.showNeutral();
		loadButton.setFront("icon_load");
		loadButton.setHelp(R.string.help_panel_load);
		loadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				sound.presetListDialog.refreshPresets(source);
			}
		});
		liteButton = new OctogonalAddRemoveButton(sound);
		liteButton.showRemoveIcon();
		liteButton.showNeutral();
		liteButton.setLiteOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v)
			{
				// The track is removed first, so the message and onGridReady run with the track
				// list already without this source; returning true keeps a click from following
				// the long press.
				sound.getEngine().getTracks().remove(source);
				sound.postMessage(R.string.message_panel_source_removed, 0);
				sound.onGridReady();
				return true;
			}
		});
	}

	/**
	 * Builds the volume slider, w squares wide, without adding it to the header.
	 */
	public void buildVolumeSlider(float w)
	{
		// The slider is one square narrower than the w given; for example, a w of 4 gives a slider
		// 3 wide.
		volumeSlider = new TextualSliderControl(sound, 0.0f, 1.0f, w - 1.0f);
		volumeSlider.setThumbGraphicResource("thumb_percentage");
		volumeSlider.setLinearRange(0.0f, 100.0f);
		volumeSlider.setOnProgressChangeListener(new OnProgressChangeListener() {
			@Override
			public void onProgressChanged(View view, int i)
			{
				// Only a drag stores a new volume; the text is always read back from the source,
				// so it shows what was actually stored.
				if (volumeSlider.isFromUser())
					source.setVolumePercent(volumeSlider.getValueFromProgress());
				volumeSlider.setProgressText(source.getVolumeLevel() + "");
			}
		});
		// Placing the thumb and text here shows the source's current volume as soon as the slider
		// is built.
		volumeSlider.setProgressFromValue(source.getVolumeLevel());
		volumeSlider.setProgressText(source.getVolumeLevel() + "");
	}

	/**
	 * Builds amBlock: depth, frequency and shape sliders and the four waveform buttons.
	 */
	public void buildAmplitudeControls()
	{
		depthSlider = createAmSlider("icon_am_depth", "thumb_percentage",
				R.string.help_am_depth);
		depthSlider.setLinearRange(0.0f, 100.0f);
		frequencySlider = createAmSlider("icon_am_frequency", "thumb_hertzs",
				R.string.help_am_frequency);
		frequencySlider.setLogRange(0.05f, 1.0f, 20.0f);
		shapeSlider = createAmSlider("icon_am_shape", "thumb_percentage",
				R.string.help_am_shape);
		shapeSlider.setLinearRange(0.0f, 100.0f);
		HorizontalLinearLayout waveRow = new HorizontalLinearLayout(sound);
		String[] fronts = { "icon_am_smooth", "icon_am_saw", "icon_am_triangle", "icon_am_square" };
		for (int i = 0; i < 4; i++)
		{
			// Captured on each pass, so every button keeps its own code: the third pass (i = 2)
			// gives 12, triangle.
			final int waveform = 10 + i;
			waveButtons[i] = new HelpIconButton(sound);
			waveButtons[i].setFront(fronts[i]);
			waveButtons[i].setHelp(R.string.help_am_waveform);
			waveButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					source.amp.setWaveform(waveform);
					// All four buttons are repainted, so the previously chosen one goes back to
					// neutral.
					updateWaveformButtons();
				}
			});
			waveRow.addChild(waveButtons[i]);
		}
		// The rows are added in this order, so the block shows depth, frequency, shape, then the
		// waveform row.
		amBlock = new ContentView(sound);
		amBlock.setBack("contour_modulation");
		amBlock.addChild(depthSlider);
		amBlock.addChild(frequencySlider);
		amBlock.addChild(shapeSlider);
		amBlock.addChild(waveRow);
	}

	TextualSliderControl createAmSlider(String icon, String thumb, int help)
	{
		// Every modulation slider is three squares narrower than the panel.
		final TextualSliderControl slider = new TextualSliderControl(sound, 1.0f, 2.0f,
				panelWidth - 3.0f);
		slider.setIconGraphicResource(icon);
		slider.setThumbGraphicResource(thumb);
		slider.setHelp(help);
		slider.setOnProgressChangeListener(new OnProgressChangeListener() {
			@Override
			public void onProgressChanged(View view, int i)
			{
				// Only a drag writes to the model; the texts always show the stored values.
				if (slider.isFromUser())
				{
					float value = slider.getValueFromProgress();
					// The setter is chosen by comparing this slider with the fields: depth and
					// frequency each have their own, and any other slider writes the shape.
					if (slider == depthSlider)
						source.amp.setLevelPercent(value);
					else if (slider == frequencySlider)
						source.amp.setFrequency(value);
					else
						source.amp.setShapePercent(value);
				}
				showAmplitudeTexts();
			}
		});
		return slider;
	}

	void showAmplitudeTexts()
	{
		depthSlider.setProgressText(source.amp.getLevelPercent() + "");
		frequencySlider.setProgressText(source.amp.getFrequency() + "");
		shapeSlider.setProgressText(source.amp.getShapePercent() + "");
	}

	/**
	 * Moves the volume and modulation sliders to the stored values.
	 */
	public void refreshAmplitudeSliders()
	{
		volumeSlider.setProgressFromValue(source.getVolumeLevel());
		volumeSlider.setProgressText(source.getVolumeLevel() + "");
		depthSlider.setProgressFromValue(source.amp.getLevelPercent());
		frequencySlider.setProgressFromValue(source.amp.getFrequency());
		shapeSlider.setProgressFromValue(source.amp.getShapePercent());
		showAmplitudeTexts();
	}

	/**
	 * The button of the current waveform is shown enabled and the others neutral.
	 */
	public void updateWaveformButtons()
	{
		for (int i = 0; i < 4; i++)
		{
			// Example: a stored waveform of 12 lights waveButtons[2]; a value outside 10 to 13
			// leaves all four neutral.
			if (source.amp.getWaveform() == 10 + i)
				waveButtons[i].showEnabled();
			else
				waveButtons[i].showNeutral();
		}
	}
}
