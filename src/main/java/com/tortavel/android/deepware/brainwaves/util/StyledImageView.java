/*
 * Image view bound to a grid activity with visibility, padding and sizing helpers. It starts
 * scaled to fit and centered, with bounds adjusted to the image, and three setters switch the
 * scale type. Background and foreground images can each be given as an id or as a base name that
 * getDrawableId resolves at the grid's square side.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.widget.ImageView;

public class StyledImageView extends ImageView {

	final GridActivity owner;
	
	public VisibilityController visibilityController;
	public PaddingController paddingController;
	public ViewSizer sizer;
	
	public StyledImageView(GridActivity context) {
		super(context.appContext);
		
		owner = context;
		initViews();
	}
	
	public void initViews() {
		visibilityController = new VisibilityController(owner, this);
		paddingController = new PaddingController(owner, this);
		sizer = new ViewSizer(owner, this);
		
		setFitCenter();
		setAdjustViewBounds(true);
	}
	
	public void setFitCenter() {
		setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
	
	public void setFitXY() {
		setScaleType(ImageView.ScaleType.FIT_XY);
	}
	
	public void setCenterInside() {
		setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}
	
	public void setBack(int backImage) {
		if (backImage > 0) {
			sizer.setBackgroundRes(backImage);
		}
	}
	
	public void setBack(String resourceBaseName) {
		int drawableId = owner.getDrawableId(resourceBaseName, owner.squareSide);
		
		setBack(drawableId);
	}
	
	public void setFront(int frontImage) {
		// The id is passed on without a check; callers such as LayeredButton skip ids of 0 or
		// below before calling this.
		setImageResource(frontImage);
	}
	
	public void setFront(String resourceBaseName) {
		int drawableId = owner.getDrawableId(resourceBaseName, owner.squareSide);
		
		setFront(drawableId);
	}
	
}
