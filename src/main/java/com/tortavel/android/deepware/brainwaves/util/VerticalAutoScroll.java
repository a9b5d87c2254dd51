package com.tortavel.android.deepware.brainwaves.util;

import android.widget.ScrollView;

/**
 * Vertical auto-scroll component, that allows scrolling itself to a destination
 * Y value.
 */
public class VerticalAutoScroll extends ScrollView {
	
	/**
	 * View controllers. 
	 */
	final GridActivity owner;
	public VisibilityController visibilityController;
	public PaddingController paddingController;
	public ViewSizer sizer;
	
	
	public VerticalAutoScroll(GridActivity owner) {
		// Built on the static GridActivity.appContext, so that context must be set before
		// construction.
		super(GridActivity.appContext);
		this.owner = owner;
		initControllers();
	}
	/**
	 * Init and setup many of the controllers present for a visual component.
	 * The visibility controller, padding controller, and sizer are
	 * all initialized.
	 */
	public void initControllers() {
		visibilityController = new VisibilityController(owner,this);
		paddingController = new PaddingController(owner,this);
		sizer = new ViewSizer(owner,this);
		sizer.applyWrapWidthMatch();
	}	
	/*
	 * Configure scroll values.
	 */
	private int destinationY = 0;
	
	float autoScrollStartY = 0;
	
	/**
	 * Get the current auto-scroll Y destination.
	 * @return The destination Y.
	 */
	public int getDestinationY(){
		// Stays 0 until setDestinationY is called.
		return destinationY;
	}
	/**
	 * Set the next destination Y for scrolling operations (auto-scroll).
	 * The current scroll Y is recorded in "autoScrollStartY".
	 * @param y The Y value.
	 */
	public void setDestinationY(int y) {
		// As in the horizontal version, the current scroll Y is recorded as the start before the
		// new destination is stored.
		autoScrollStartY = getScrollY();
		destinationY = y;
	}	

}
