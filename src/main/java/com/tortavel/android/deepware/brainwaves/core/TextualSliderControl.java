/*
 * Display-only text variant of the slider row. A HelpLcdText shows the value between icon and
 * slider, with no editor action or focus listeners attached, and setProgressText trims it the same
 * way the editable rows do.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.ProgressSlider;
import com.tortavel.android.deepware.brainwaves.util.StyledImageView;

public class TextualSliderControl extends SliderControl {

	public TextualSliderControl(BrainwaveActivity activity,
									 float iconWeight, float textWeight,
									 float sliderWeight) {
		super(activity);

		sizer.setSize(iconWeight + textWeight + sliderWeight, 1);

		icon = new StyledImageView(activity);
		icon.sizer.setSize(iconWeight, 1);

		textField = new HelpLcdText(activity);
		textField.sizer.setSize(textWeight, 1);
		textField.setBlue();

		slider = new ProgressSlider(activity, sliderWeight);
		slider.setSliderBackground(activity.getDrawableId("slide_background", activity.squareSide));
		slider.setThumbResource(activity.getDrawableId("thumb", activity.squareSide));
		slider.setMaxProgress(maxProgress);
		// The thumb starts at maxProgress, the end of its range.
		slider.setProgress(maxProgress);

		if (iconWeight > 0)
			addChild(icon);
		if (textWeight > 0)
			addChild(textField);
		if (sliderWeight > 0)
			addChild(slider);
	}

	/**
	 * With textLength 6, "12.345678" becomes "12.3456" and "1234567" becomes "123456"; shorter
	 * text is shown whole.
	 */
	public void setProgressText(String text) {
		if (text.contains(".")) {
			if (text.length() < textLength + 1) {
				textField.setText(text);
			} else {
				textField.setText(text.substring(0, textLength + 1));
			}
		} else {
			if (text.length() < textLength) {
				textField.setText(text);
			} else {
				textField.setText(text.substring(0, textLength));
			}
		}
	}

	HelpLcdText textField;
}
