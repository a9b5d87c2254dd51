/*
 * Button bound to a grid activity that builds its visibility, sizing, gravity, padding and text
 * helpers when constructed, then applies the heading text style and medium padding through them. A
 * background can come from a resource id or from a base name resolved by getDrawableId at the
 * grid's square side.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.widget.Button;

public class StyledButton extends Button {

	final GridActivity owner;
	
	public VisibilityController visibilityController;
	public ViewSizer sizer;
	public TextGravityHelper textGravity;
	public PaddingController paddingController;
	public TextController textController;
	
	public StyledButton(GridActivity context) {
		super(context.appContext);
		
		owner = context;
		initViews();
	}
	
	public void initViews() {
		visibilityController = new VisibilityController(owner, this);
		sizer = new ViewSizer(owner, this);
		textGravity = new TextGravityHelper(owner, this);
		paddingController = new PaddingController(owner, this);
		textController = new TextController(owner, this);
		
		textController.setHeadingStyle();
		paddingController.setMediumPadding();
	}
	
	public void setBack(int backImage) {
		// An id of 0, which getDrawableId returns when no sized variant exists, leaves the current
		// background in place.
		if (backImage > 0) {
			sizer.setBackgroundRes(backImage);
		}
	}
	
	public void setBack(String resourceBaseName) {
		int drawableId = owner.getDrawableId(resourceBaseName, owner.squareSide);
		
		setBack(drawableId);
	}
	
}
