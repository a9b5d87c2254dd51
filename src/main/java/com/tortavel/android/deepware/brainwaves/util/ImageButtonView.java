/*
 * Image button tied to a grid activity with a sizer for its layout; the image is scaled to fit and
 * centered, and the bounds follow the image's proportions.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.widget.ImageButton;
import android.widget.ImageView;

class ImageButtonView extends ImageButton {

	final GridActivity owner;
	
	public ViewSizer sizer;
	
	public ImageButtonView(GridActivity context) {
		super(context.appContext);
		
		owner = context;
		initButton();
	}
	
	public void initButton() {
		sizer = new ViewSizer(owner, this);
		
		this.setScaleType(ImageView.ScaleType.FIT_CENTER);
		this.setAdjustViewBounds(true);
	}
	
}
