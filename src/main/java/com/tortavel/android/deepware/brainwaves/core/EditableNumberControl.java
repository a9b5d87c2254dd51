package com.tortavel.android.deepware.brainwaves.core;

import android.text.InputType;

import com.tortavel.android.deepware.brainwaves.util.ProgressSlider;
import com.tortavel.android.deepware.brainwaves.util.StyledImageView;

/**
 * Decimal number row of optional icon, text field and slider; typed values go to an
 * EditionListener.
 */
public class EditableNumberControl extends EditableControlBase {

	/**
	 * Leaves icon, slider and weights unset; a subclass must build them, as GreekLetterControl
	 * does.
	 */
	public EditableNumberControl(BrainwaveActivity activity3) {
		super(activity3);
		activity = activity3;
	}

	public EditableNumberControl(BrainwaveActivity activity3,
									  float iconWeight, float textWeight,
									  float sliderWeight) {
		super(activity3);
		activity = activity3;

		sizer.setSize(iconWeight + textWeight + sliderWeight, 1);

		icon = new StyledImageView(activity3);
		icon.sizer.setSize(iconWeight, 1);

		setupTextInput(textWeight);

		slider = seekBar = new ProgressSlider(activity3, sliderWeight);
		slider.setSliderBackground(activity3.getDrawableId("slide_background", activity3.resourcePackage));
		slider.setThumbResource(activity3.getDrawableId("thumb", activity3.resourcePackage));
		slider.setMaxProgress(maxProgress);
		// The slider starts at its maximum progress.
		slider.setProgress(maxProgress);

		// A child with zero weight is not added to the row.
		if (iconWeight > 0)
			addChild(icon);
		if (textWeight > 0)
			addChild(textField);
		if (sliderWeight > 0)
			addChild(slider);
	}

	public void setupTextInput(float textWeight) {
		setupTextField(textWeight);
		// No sign flag, so the keyboard offers no minus sign.
		textField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		textField.setOnEditorActionListener(new DecimalEditorActionListener(this));
	}

	public void setOnEditionListener(EditionListener listener) {
		this.listener = listener;
	}

	/**
	 * Null until set; Done and Next then do nothing.
	 */
	EditionListener listener = null;

	final BrainwaveActivity activity;
}
