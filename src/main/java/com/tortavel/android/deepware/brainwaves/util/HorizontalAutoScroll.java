package com.tortavel.android.deepware.brainwaves.util;

import android.widget.HorizontalScrollView;

/**
 * Horizontal scrolling view component.
 */
public class HorizontalAutoScroll extends HorizontalScrollView {	
	
	/**
	 * View controllers. 
	 */
	final GridActivity owner;
	public VisibilityController visibilityController;
	public PaddingController paddingController;
	public ViewSizer sizer;
	
	public HorizontalAutoScroll(GridActivity owner) {
		// Built on the static GridActivity.appContext. The owner is only handed on to the
		// controllers.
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
		sizer.applyMatchWidthWrap();
	}	
	/*
	 * Configure scroll values.
	 */
	private int destinationX = 0;
	
	float autoScrollStartX = 0;
	long autoScrollDuration = 50;
	/**
	 * Get the target destination X to which the view will automatically scroll to.
	 * @return The destination X.
	 */
	public int getDestinationX(){
		// Stays 0 until setAutoScrollDestinationX is called.
		return destinationX;
	}
	/**
	 * Set the target destination X to which the view will automatically scroll to,
	 * recording the current scroll X as the start position.
	 * @param x The X position to scroll to.
	 */
	public void setAutoScrollDestinationX(int x) {
		// The start comes from the current scroll offset and is taken before the destination is
		// replaced, so the two values describe one scroll.
		autoScrollStartX = getScrollX();
		destinationX = x;
	}	
}
