package com.tortavel.android.deepware.brainwaves.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Helper shared by Android Views
 * e.g. Buttons, Images and Labels
 * to set their layout size, either as a ratio of the grid's square side or as a standard layout
 */
public class ViewSizer {

	/**
	 * Sizes are computed from owner.squareSide at the time of the call and are not updated when
	 * the grid changes.
	 */
	final GridActivity owner;
	View view = null;
	
	public ViewSizer(GridActivity context, View control) {
		owner = context;
		
		view = control;
	}
	
	/**
	 * A view already in a layout needs that layout's own kind of params (addView converts them
	 * only when adding), or the layout throws ClassCastException when it measures.
	 */
	void setParams(ViewGroup.LayoutParams params) {
		if (view.getParent() instanceof LinearLayout && !(params instanceof LinearLayout.LayoutParams)) {
			params = new LinearLayout.LayoutParams(params);
		} else if (view.getParent() instanceof FrameLayout && !(params instanceof FrameLayout.LayoutParams)) {
			params = new FrameLayout.LayoutParams(params);
		}
		view.setLayoutParams(params);
	}
	
	/**
	 * One full grid square in each direction.
	 */
	public void resetSize() {
		setSize(1.0f, 1.0f);
	}
	
	/**
	 * Apply a width ratio and wrapped height to the current control
	 */
	public void setWidthRatio(float widthRatio) {
		// apply the modified sizes to the current button view
		setParams(new ViewGroup.LayoutParams((int) (owner.squareSide * widthRatio),
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Apply the width and height ratios to the current control
	 */
	public void setSize(float widthRatio, float heightRatio) {
		// apply the modified sizes to the current button view
		setParams(new ViewGroup.LayoutParams((int) (owner.squareSide * widthRatio),
				(int) (owner.squareSide * heightRatio)));
	}
	
	/**
	 * Set the background image of the control based on a drawable resource id
	 */
	public void setBackgroundRes(int resource) {
		view.setBackgroundResource(resource);
	}

	public void applyWrapContent() {
		// The shared static instance is handed over, so every view using it holds the same object.
		setParams(owner.wrapContentLayout);
	}
	
	public void setHeightRatio(float heightRatio) {
		setParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (owner.squareSide * heightRatio)));
	}
	
	public void applyMatchParent() {
		setParams(owner.matchParentLayout);
	}
	
	/**
	 * The argument scales the height, while the layout weight is always 1.0.
	 */
	public void setWeightedHeight(float weight) {
		setParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (owner.squareSide * weight), 1.0f));
	}
	
	public void applyFillWeighted() {
		setParams(owner.matchParentWeighted);
	}
	
	/**
	 * Apply Android "FILL_PARENT" width and "WRAP_CONTENT" height to the current control
	 */
	public void applyMatchWidthWrap() {
		setParams(owner.matchWidthWrapLayout);
	}
	
	/**
	 * Apply dynamic width by contents and "FILL_PARENT" height to the current control
	 */
	public void applyWrapWidthMatch() {
		setParams(owner.wrapWidthMatchLayout);
	}
	
}
