/*
 * Linear container that keeps its owning grid activity and calls setVertical once while it is
 * being built.
 */
package com.tortavel.android.deepware.brainwaves.util;

public class ContentView extends CaptureLinearLayout {

	final GridActivity owner;
	
	public ContentView(GridActivity context) {
		super(context);
		
		owner = context;
		initLayout();
	}
	
	public void initLayout() {
		this.setVertical();
	}
	
}
