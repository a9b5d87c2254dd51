package com.tortavel.android.deepware.brainwaves.util;

import android.view.View;

/**
 * Linear layout with specific weight attached to it
 */
public class SizedLinearLayout extends CaptureLinearLayout {
	/**
	 * Default constructor for a layout that will have a specific weight attached to it.
	 * @param owner The GridActivity owner.
	 * @param value The weight value.
	 */
	public SizedLinearLayout(GridActivity owner,int value) {
		super(owner);
		gravityHelper.setGravity(value);
		// Runs after the superclass constructor's applyWrapContent, so these sizing settings take
		// its place.
		sizer.applyFillWeighted();
	}
	/**
	 * Default constructor for a layout that will have a specific weight attached to it.
	 * @param owner The GridActivity owner.
	 * @param value The weight value.
	 * @param inner The child view to add.
	 */
	public SizedLinearLayout(GridActivity owner,int value,View inner) {
		super(owner);
		gravityHelper.setGravity(value);
		sizer.applyFillWeighted();
		// The inner view is added only after sizing, as the layout's first child.
		addView(inner);
	}

}
