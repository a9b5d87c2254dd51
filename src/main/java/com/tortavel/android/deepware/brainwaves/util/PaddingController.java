package com.tortavel.android.deepware.brainwaves.util;

import android.view.View;

/**
 * Padding controller component.
 */
public class PaddingController {
	/**
	 * Both fields are set once by the constructor. Every method reads the view, so a null view
	 * makes each call throw NullPointerException.
	 */
	final GridActivity owner;
	View view = null;
	/**
	 * Default constructor.
	 * @param owner The GridActivity owner.
	 * @param lv The view to configure.
	 */
	public PaddingController(GridActivity owner,View lv) {
		super();
		this.owner = owner;
		this.view = lv;
	}
	
	public int getBottomPadding(){
		return view.getPaddingBottom();
	}
	/**
	 * Set the view's padding on all sides using a unique value for padding of all sides.
	 * @param value The value, in pixels, for all padding sides.
	 */
	public void setAllPadding(int value){
		view.setPadding(value, value, value, value);
	}
	/**
	 * Set the view's padding using distinct values for each side of the padding.
	 * @param left Left padding
	 * @param top Top padding
	 * @param right Right padding
	 * @param bottom Bottom padding
	 */
	public void setPadding(int left, int top, int right, int bottom){
		view.setPadding(left, top, right, bottom);
	}
	/**
	 * Set the view's padding on all sides using a standard, small padding value.
	 */
	public void setSmallPadding() {
		// Reads the owner's spacingOne at call time rather than a value cached here.
		setAllPadding(owner.spacingOne);
	}
	/**
	 * Set the view's padding on the left side, keeping the current values on the other sides.
	 * @param value The left padding value, in pixels.
	 */
	public void setLeftPadding(int value) {
		// The other three sides are read back from the view so that only the left value changes.
		// The right, top and bottom setters follow the same pattern.
		view.setPadding(value,view.getPaddingTop(),view.getPaddingRight(),view.getPaddingBottom());
	}
	/**
	 * Set the view's padding on all sides using a standard, large padding value.
	 */
	public void setLargePadding() {
		setAllPadding(owner.spacingThree);
	}
	/**
	 * Set the view's padding on the right side, keeping the current values on the other sides.
	 * @param value The right padding value, in pixels.
	 */
	public void setRightPadding(int value) {
		view.setPadding(view.getPaddingLeft(),view.getPaddingTop(),value,view.getPaddingBottom());
	}
	/**
	 * Set the view's padding using a standard, medium padding size, small on top and bottom, 
	 * medium on left and right.
	 */
	public void setMediumPadding() {
		// Left and right get the owner's spacingTwo and top and bottom get spacingOne, so
		// horizontal and vertical padding can differ.
		setPadding(owner.spacingTwo,owner.spacingOne,owner.spacingTwo,owner.spacingOne);
	}
	/**
	 * Set the view's top padding, keeping the current values on the other sides.
	 * @param value The top padding value, in pixels.
	 */
	public void setTopPadding(int value) {
		view.setPadding(view.getPaddingLeft(),value,view.getPaddingRight(),view.getPaddingBottom());
	}
	/**
	 * Set the view's bottom padding, keeping the current values on the other sides.
	 * @param value The bottom padding value, in pixels.
	 */
	public void setBottomPadding(int value) {
		view.setPadding(view.getPaddingLeft(),view.getPaddingTop(),view.getPaddingRight(),value);
	}
}
