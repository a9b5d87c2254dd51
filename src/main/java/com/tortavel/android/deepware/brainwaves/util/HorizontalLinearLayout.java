package com.tortavel.android.deepware.brainwaves.util;

/**
 * Horizontal linear layout.
 */
public class HorizontalLinearLayout extends CaptureLinearLayout {
	
	public HorizontalLinearLayout(GridActivity owner) {
		super(owner);
		initHorizontal();
	}
	
	/**
	 * Configure this linear layout to use a horizontal orientation.
	 */
	public void initHorizontal(){
		// LinearLayout already defaults to horizontal, and this call keeps the orientation
		// explicit.
		setHorizontal();
	}

}
