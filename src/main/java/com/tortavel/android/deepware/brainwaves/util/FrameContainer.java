/*
 * Frame layout for grid screens that creates its visibility, padding and sizing helpers on
 * construction and then sizes itself to match its parent; addChild returns the frame so calls can
 * be chained.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.view.View;
import android.widget.FrameLayout;

public class FrameContainer extends FrameLayout {

	final GridActivity owner;
	
	public VisibilityController visibilityController;
	public PaddingController paddingController;
	public ViewSizer sizer;
	
	public FrameContainer(GridActivity context) {
		super(context.appContext);
		
		owner = context;
		initViews();
	}
	
	public FrameContainer addChild(View child) {
		this.addView(child);
		
		return this;
	}
	
	public void initViews() {
		visibilityController = new VisibilityController(owner, this);
		paddingController = new PaddingController(owner, this);
		sizer = new ViewSizer(owner, this);
		
		sizer.applyMatchParent();
	}
	
	public void setBack(int backImage) {
		if (backImage > 0) {
			sizer.setBackgroundRes(backImage);
		}
	}
	
	public void setBack(String resourceBaseName) {
		// The square side is read at call time, so a call before the grid is computed asks for
		// size 0 and gets the smallest step that has a drawable.
		int drawableId = owner.getDrawableId(resourceBaseName, owner.squareSide);
		
		setBack(drawableId);
	}
	
}
