package com.tortavel.android.deepware.brainwaves.util;

import android.view.View;

public class LayeredButton extends FrameContainer {

	final GridActivity owner;
	
	public ImageButtonView backButton;
	public StyledImageView frontImage;
	
	public LayeredButton(GridActivity context) {
		super(context);
		
		owner = context;
		setup(1.0f, 1.0f, -1, -1, null);
	}
	
	public LayeredButton(GridActivity context, float widthRatio, float heightRatio) {
		super(context);
		
		owner = context;
		setup(widthRatio, heightRatio, -1, -1, null);
	}
	
	/**
	 * Resource ids of -1 leave images unset, since setFront and setBack skip ids of 0 or below.
	 * The back button is added first, so the front image is drawn above it. Both children fill
	 * the frame, so a later sizer call on the frame resizes them too.
	 */
	private void setup(float widthRatio,
			float heightRatio,
			int backRes,
			int frontRes,
			View.OnClickListener listener) {
		frontImage = new StyledImageView(owner);
		backButton = new ImageButtonView(owner);
		
		frontImage.sizer.applyMatchParent();
		frontImage.paddingController.setLargePadding();
		
		backButton.sizer.applyMatchParent();
		backButton.setOnClickListener(listener);
		
		this.sizer.setSize(widthRatio, heightRatio);
		
		setFront(frontRes);
		setBack(backRes);
		
		this.addChild(backButton).addChild(frontImage);
	}
	
	@Override
	public void setBack(int backImage) {
		if (backImage > 0) {
			backButton.sizer.setBackgroundRes(backImage);
		}
	}
	
	@Override
	public void setBack(String resourceBaseName) {
		// The drawable size is chosen from squareSide at the time of the call.
		int drawableId = owner.getDrawableId(resourceBaseName, owner.squareSide);
		
		setBack(drawableId);
	}
	
	/**
	 * Removes the back button's own background, for buttons that never take a state look.
	 */
	public void clearBack() {
		backButton.setBackgroundResource(0);
	}
	
	public void setFront(int frontImage) {
		if (frontImage > 0) {
			this.frontImage.setFront(frontImage);
		}
	}
	
	public void setFront(String resourceBaseName) {
		int drawableId = owner.getDrawableId(resourceBaseName, owner.squareSide);
		
		setFront(drawableId);
	}
	
	public void setFrontOpacity(float opacity) {
		this.frontImage.visibilityController.setAlphaCompat(opacity);
	}
	
	/**
	 * Clicks are handled by the back button, not by the frame.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}
	
	@Override
	public void setOnLongClickListener(View.OnLongClickListener listener) {
		backButton.setOnLongClickListener(listener);
	}
	
}
