package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.ProgressSlider;
import com.tortavel.android.deepware.brainwaves.util.StyledImageView;

/**
 * Slider row labelled by a HelpLcdText instead of an editable field.
 */
public class TextualSliderControl extends SliderControl {

	public TextualSliderControl(BrainwaveActivity activity6,
									 float iconWeight, float textWeight,
									 float sliderWeight) {
		super(activity6);

		activity = activity6;

		// The total weight counts every child, even one left out for zero weight.
		ratioSizer.a(iconWeight + textWeight + sliderWeight, 1);

		icon = new StyledImageView(activity6);
		icon.sizer.a(iconWeight, 1);

		textField = new HelpLcdText(activity6);
		textField.scaler.a(textWeight, 1);
		textField.setBlue();

		slider = seekBar = new ProgressSlider(activity6, sliderWeight);
		slider.setSliderBackground(activity6.getDrawableId("slide_background", activity6.resourcePackage));
		slider.setThumbResource(activity6.getDrawableId("thumb", activity6.resourcePackage));
		slider.setMaxProgress(maxProgress);
		// The slider starts at its maximum progress.
		slider.setProgress(maxProgress);

		// A child with zero weight is left out of the row.
		if (iconWeight > 0)
			addChildView(icon);
		if (textWeight > 0)
			addChildView(textField);
		if (sliderWeight > 0)
			addChildView(slider);
	}

	/**
	 * Same cut as EditableControlBase: with the default textLength 6, "3.14159265" becomes
	 * "3.14159".
	 */
	public void setProgressText(String text) {
		if (text.contains(".")) {
			if (text.length() < textLength + 1) {
				textField.label.a(text);
			} else {
				textField.label.a(text.substring(0, textLength + 1));
			}
		} else {
			if (text.length() < textLength) {
				textField.label.a(text);
			} else {
				textField.label.a(text.substring(0, textLength));
			}
		}
	}

	HelpLcdText textField;
	final BrainwaveActivity activity;
}
