package com.tortavel.android.deepware.brainwaves.util;

import android.widget.Button;

public class StyledButton extends Button {

	final GridActivity owner;
	
	public VisibilityController spacer;
	public ViewSizer sizer;
	public TextGravityHelper textGravity;
	public PaddingController scaler;
	public TextController aligner;
	
	/**
	 * The view is built on appContext rather than the activity. Heading style and medium padding
	 * are its defaults.
	 */
	public StyledButton(GridActivity context) {
		super(context.appContext);
		
		owner = context;
		initViews();
	}
	
	public void initViews() {
		spacer = new VisibilityController(owner, this);
		sizer = new ViewSizer(owner, this);
		textGravity = new TextGravityHelper(owner, this);
		scaler = new PaddingController(owner, this);
		aligner = new TextController(owner, this);
		
		aligner.setHeadingStyle();
		scaler.setMediumPadding();
	}
	
	/**
	 * An id of 0 or below, such as a failed getDrawableId lookup, leaves the background unchanged.
	 */
	public void setBack(int backImage) {
		if (backImage > 0) {
			sizer.setBackgroundRes(backImage);
		}
	}
	
	public void setBack(String resourceBaseName) {
		int drawableId = owner.getDrawableId(resourceBaseName, owner.squareSide);
		
		setBack(drawableId);
	}
	
}
