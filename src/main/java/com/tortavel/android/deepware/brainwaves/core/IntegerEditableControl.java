/*
 * Builds the same icon, text field and slider row as the decimal control, but the field takes
 * signed whole numbers. IntegerEditorActionListener checks them against minValue and maxValue
 * before calling the listener set here.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.text.InputType;

import com.tortavel.android.deepware.brainwaves.util.ProgressSlider;
import com.tortavel.android.deepware.brainwaves.util.StyledImageView;

/**
 * Integer row whose typed value is handed to an EditionListener.
 */
public class IntegerEditableControl extends EditableControlBase {

	public IntegerEditableControl(BrainwaveActivity activity,
									   float iconWeight, float textWeight,
									   float sliderWeight) {
		super(activity);

		sizer.setSize(iconWeight + textWeight + sliderWeight, 1);

		icon = new StyledImageView(activity);
		icon.sizer.setSize(iconWeight, 1);

		// This replaces the field made by the base constructor, so it must run before textField is
		// added below.
		setupTextInput(textWeight);

		slider = new ProgressSlider(activity, sliderWeight);
		slider.setSliderBackground(activity.getDrawableId("slide_background", activity.squareSide));
		slider.setThumbResource(activity.getDrawableId("thumb", activity.squareSide));
		slider.setMaxProgress(maxProgress);
		slider.setProgress(maxProgress);

		// A weight of zero or less leaves that child out, though it is still built.
		if (iconWeight > 0)
			addChild(icon);
		if (textWeight > 0)
			addChild(textField);
		if (sliderWeight > 0)
			addChild(slider);
	}

	public void setupTextInput(float textWeight) {
		setupTextField(textWeight);
		textField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
		textField.setOnEditorActionListener(new IntegerEditorActionListener(this));
	}

	public void setOnEditionListener(EditionListener listener) {
		this.listener = listener;
	}

	EditionListener listener = null;
}
