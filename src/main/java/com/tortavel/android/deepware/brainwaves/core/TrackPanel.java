/*
 * A voice row built on AmplitudeModulationPanel. The constructor puts a three-unit note label in
 * front of the inherited header controls, places the inherited amplitude block in the content
 * block, and starts it folded. onExpanded redraws everything from the voice: the note name, the
 * amplitude sliders, the waveform buttons and the on/off state.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * Panel of one chord voice (a ChordNote): its note, volume and on/off in the header, and its
 * amplitude modulation in the folded content block.
 */
public class TrackPanel extends AmplitudeModulationPanel
{
	HelpLcdText noteLabel;

	public TrackPanel(VerticalAlphaSound sound, AudioSource voice, float width)
	{
		super(sound, voice, width);
		noteLabel = new HelpLcdText(sound);
		noteLabel.sizer.setSize(3.0f, 1.0f);
		noteLabel.setBlue();
		noteLabel.setHelp(R.string.help_panel_track);
		// Note label 3, volume, deploy and on/off 1 each.
		buildVolumeSlider(width - 5.0f);
		headerRow.addChild(noteLabel).addChild(volumeSlider).addChild(deployButton).addChild(onButton);
		buildAmplitudeControls();
		contentBlock.addChild(amBlock);
		contentBlock.setVisibility(View.GONE);
		onExpanded();
	}

	@Override
	public void onExpanded()
	{
		// The panel's source must be a ChordNote, or this cast throws.
		noteLabel.setText(sound.getString(R.string.word_Note) + " "
				+ VerticalAlphaSound.getNoteName(((ChordNote) track).getPitch()));
		refreshAmplitudeSliders();
		updateWaveformButtons();
		refreshState();
	}
}
