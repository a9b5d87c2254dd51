/*
 * Base for rows whose slider maps integer progress to a float value, linearly or exponentially as
 * chosen by setLinearRange or setLogRange. Both setters read the slider's maximum, so they must
 * run after a subclass creates the slider. getValueFromProgress and setProgressFromValue convert
 * in each direction and both clamp to the range. setHelp attaches long-press help to the icon.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.OnProgressChangeListener;
import com.tortavel.android.deepware.brainwaves.util.ProgressSlider;
import com.tortavel.android.deepware.brainwaves.util.StyledImageView;

public abstract class SliderControl extends HorizontalLinearLayout {

	public SliderControl(BrainwaveActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public void setLinearRange(float minValue, float maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;

		progressMode = 0;
		linearOffset = minValue;
		// Example: range 0..10 with 100000 steps gives 0.0001 per step.
		linearScale = (maxValue - minValue) / slider.getMaxProgress();
	}

	// exponential mapping so that half the slider range reaches middleValue
	public void setLogRange(float minValue, float middleValue, float maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;

		progressMode = 1;
		// Example: 0, 10, 100 gives middleRate 9, logScale 1.25, logOffset -1.25 and logRate 2·ln
		// 9 over maxProgress, so progress 0, half and full map to 0, 10 and 100.
		float middleRate = (maxValue - middleValue) / (middleValue - minValue);
		logScale = (middleValue - minValue) / (middleRate - 1);
		logOffset = minValue - logScale;
		logRate = (float) (2 * (Math.log(middleRate) / slider.getMaxProgress()));
	}

	public boolean isFromUser() {
		return slider.isTouching();
	}

	public int getProgress() {
		return slider.getProgress();
	}

	public float getValueFromProgress() {
		float value = 0;
		switch (progressMode) {
			case 0:
				// A zero scale, from a range never set or min equal to max, leaves value at 0
				// before clamping.
				if (linearScale != 0)
					value = linearOffset + linearScale * getProgress();
				break;
			case 1:
				value = (float) (logOffset + logScale * Math.exp(logRate * getProgress()));
				break;
			default:
				break;
		}
		if (value < minValue) {
			value = minValue;
		} else if (value > maxValue) {
			value = maxValue;
		}
		return value;
	}

	public void setHelp(int resId) {
		setHelp(activity.getText(resId).toString());
	}

	public void setHelp(String help) {
		helpText = help;
		icon.setOnLongClickListener(new SliderHelpLongClickListener(this));
	}

	public void setIconGraphicResource(String resourcePath) {
		icon.setFront(activity.getDrawableId(resourcePath, activity.squareSide));
	}

	public void setOnProgressChangeListener(OnProgressChangeListener slr) {
		slider.setOnProgressChangeListener(slr);
	}

	public void setProgress(int progress) {
		if (progress < 0) {
			slider.setProgress(0);
		} else if (progress > slider.getMaxProgress()) {
			slider.setProgress(slider.getMaxProgress());
		} else {
			slider.setProgress(progress);
		}
	}

	public void setProgressFromValue(float value) {
		switch (progressMode) {
			case 0:
				if (linearScale != 0) {
					setProgress((int) ((value - linearOffset) / linearScale));
				}
				break;
			case 1:
				// Inverse of the exponential mapping, ln((value - logOffset) / logScale) /
				// logRate, truncated toward zero and clamped by setProgress.
				setProgress((int) (Math.log((value - logOffset) / logScale) / logRate));
				break;
			default:
				break;
		}
	}

	public void setThumbGraphicResource(String resourcePath) {
		slider.setThumbResource(activity.getDrawableId(resourcePath, activity.squareSide));
	}

	// 0 = linear mapping, 1 = exponential mapping
	int progressMode = 0;
	/**
	 * Subclasses pass this to setMaxProgress; the range setters then divide by the slider's
	 * maximum.
	 */
	int maxProgress = 100000;

	float minValue = 0.f;
	float maxValue = 1.f;

	float linearScale = 0.f;
	float linearOffset = 0.f;
	float logScale = 0.f;
	float logRate = 0.f;
	float logOffset = 0.f;

	int textLength = 6;

	String helpText = "";

	final BrainwaveActivity activity;
	ProgressSlider slider;
	StyledImageView icon;
}
