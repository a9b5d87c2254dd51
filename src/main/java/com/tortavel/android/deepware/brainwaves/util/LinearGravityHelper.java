package com.tortavel.android.deepware.brainwaves.util;

import android.view.Gravity;
import android.widget.LinearLayout;

public class LinearGravityHelper {

	final GridActivity owner;
	LinearLayout layout = null;
	
	public LinearGravityHelper(GridActivity context, LinearLayout layout) {
		owner = context;
		
		this.layout = layout;
	}
	
	public void centerContent() {
		layout.setGravity(Gravity.CENTER);
	}
	
	/**
	 * Takes android.view.Gravity flags, which can be or-ed together, for example TOP |
	 * CENTER_HORIZONTAL.
	 */
	public void setGravity(int gravity) {
		layout.setGravity(gravity);
	}
	
	public void center() { centerContent(); }
	public void set(int gravity) { setGravity(gravity); }
	
	// Screens also size the layout through this helper; those calls go to its ViewSizer.
	ViewSizer sizer() { return new ViewSizer(owner, layout); }
	public void fillParent() { sizer().applyMatchParent(); }
	public void fillWidth() { sizer().applyMatchWidthWrap(); }
	public void setWrapContent() { sizer().applyWrapContent(); }
	public void setWeight(float weight) { sizer().applyFillWeighted(); }
	public void setSize(float widthRatio) { sizer().setWidthRatio(widthRatio); }
	public void setSize(float widthRatio, float heightRatio) { sizer().setSize(widthRatio, heightRatio); }
	
}
