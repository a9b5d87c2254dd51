package com.tortavel.android.deepware.brainwaves.util;

import android.view.View;
import android.widget.FrameLayout;

public class FrameContainer extends FrameLayout {

	final GridActivity owner;
	
	public VisibilityController spacer;
	public PaddingController scaler;
	public ViewSizer sizer, size, shape;
	
	public FrameContainer(GridActivity context) {
		super(context.appContext);
		
		owner = context;
		initViews();
	}
	
	public FrameContainer add(View child) {
		return addChild(child);
	}

	public FrameContainer addChild(View child) {
		this.addView(child);
		
		return this;
	}
	
	/**
	 * A new frame fills its parent until a sizer call such as setSize replaces the layout.
	 */
	public void initViews() {
		spacer = new VisibilityController(owner, this);
		scaler = new PaddingController(owner, this);
		sizer = new ViewSizer(owner, this);
		size = shape = sizer;
		
		sizer.applyMatchParent();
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
