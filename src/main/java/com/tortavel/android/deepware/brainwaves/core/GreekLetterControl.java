/*
 * Decimal number row with an LcdButton between text field and slider, showing a wave icon for a
 * given rate, colored by setGreekLetter. It builds its own children after the parent's bare
 * constructor.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.ProgressSlider;
import com.tortavel.android.deepware.brainwaves.util.StyledImageView;

public class GreekLetterControl extends EditableNumberControl {

	public GreekLetterControl(BrainwaveActivity activity,
								   float iconWeight, float textWeight, float sliderWeight) {
		super(activity);

		sizer.setSize(iconWeight + textWeight + sliderWeight, 1);

		icon = new StyledImageView(activity);
		icon.sizer.setSize(iconWeight, 1);

		// the greek letter takes its width from the text field
		setupTextInput(textWeight - letterWeight);

		greekLetter = new LcdButton(activity);
		greekLetter.sizer.setSize(letterWeight, 1);
		greekLetter.setGreen();
		greekLetter.setBlue();

		slider = new ProgressSlider(activity, sliderWeight);
		slider.setSliderBackground(activity.getDrawableId("slide_background", activity.squareSide));
		slider.setThumbResource(activity.getDrawableId("thumb", activity.squareSide));
		slider.setMaxProgress(maxProgress);
		slider.setProgress(maxProgress);

		if (iconWeight > 0)
			addChild(icon);
		if (textWeight > 0)
			addChild(textField);
		// Unlike the other children, the letter button is added regardless of the weights.
		addChild(greekLetter);
		if (sliderWeight > 0)
			addChild(slider);

		// Set last so setProgressText trims values to 3 characters, or 4 with a decimal point.
		textLength = 3;
	}

	public void setGreekLetter(float rate) {
		greekLetter.setFront(activity.getWaveIcon(rate, 0.5f));
		// A rate of 0.005 shows red; 0.01 and above show green.
		if (rate < 0.01f) {
			greekLetter.setRed();
		} else {
			greekLetter.setGreen();
		}
		greekLetter.paddingController.setLeftPadding(0);
		greekLetter.paddingController.setRightPadding(0);
	}
	float letterWeight = 0.8f;
	public LcdButton greekLetter;
}
