/*
 * Builds a row of icon, decimal text field and slider, each sized by its weight within a total of
 * their sum. It also holds the EditionListener that DecimalEditorActionListener reads when a typed
 * value is confirmed.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.text.InputType;

import com.tortavel.android.deepware.brainwaves.util.ProgressSlider;
import com.tortavel.android.deepware.brainwaves.util.StyledImageView;

public class EditableNumberControl extends EditableControlBase {

	/**
	 * Builds no children and sets no size; GreekLetterControl calls this and then builds its own.
	 */
	public EditableNumberControl(BrainwaveActivity activity) {
		super(activity);
	}

	public EditableNumberControl(BrainwaveActivity activity,
									  float iconWeight, float textWeight,
									  float sliderWeight) {
		super(activity);

		sizer.setSize(iconWeight + textWeight + sliderWeight, 1);

		icon = new StyledImageView(activity);
		icon.sizer.setSize(iconWeight, 1);

		setupTextInput(textWeight);

		slider = new ProgressSlider(activity, sliderWeight);
		slider.setSliderBackground(activity.getDrawableId("slide_background", activity.squareSide));
		slider.setThumbResource(activity.getDrawableId("thumb", activity.squareSide));
		slider.setMaxProgress(maxProgress);
		slider.setProgress(maxProgress);

		// A weight of zero or less leaves that child out of the row, though it is still built.
		if (iconWeight > 0)
			addChild(icon);
		if (textWeight > 0)
			addChild(textField);
		if (sliderWeight > 0)
			addChild(slider);
	}

	public void setupTextInput(float textWeight) {
		setupTextField(textWeight);
		textField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		textField.setOnEditorActionListener(new DecimalEditorActionListener(this));
	}

	public void setOnEditionListener(EditionListener listener) {
		this.listener = listener;
	}

	EditionListener listener = null;

}
