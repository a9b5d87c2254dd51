package com.tortavel.android.deepware.brainwaves.util;

import android.view.View;
import android.widget.ImageView;

/**
 * Visibility controller component.
 */
public class VisibilityController {
	final GridActivity owner;
	View view = null;
	/**
	 * Default constructor.
	 * @param owner The GridActivity owner.
	 * @param view The view to configure.
	 */
	public VisibilityController(GridActivity owner,View view) {
		super();
		this.owner = owner;
		this.view = view;
	}
	public void makeInvisible(){
		// INVISIBLE keeps the view's layout space, unlike makeGone.
		view.setVisibility(View.INVISIBLE);
	}
	/**
	 * Set the view's alpha component, based on a provided value (0.0 to 1.0).
	 * @param value The provided alpha value.
	 */
	public void setAlphaCompat(float value) {
		// View.setAlpha(float) is missing on old platform versions, and its absence shows up as
		// NoSuchMethodError at call time.
		try {
		    view.setAlpha(value);
		} catch (NoSuchMethodError e) {
		    try{
		    	final ImageView iv = (ImageView) view;
		    	// ImageView alpha is an int from 0 to 255, and the cast truncates, so 0.5 becomes
		    	// 127. Any other view fails the cast and is caught below.
		    	iv.setAlpha((int)(value*255));
		    } catch(Exception iex){
		    	// Views other than ImageView have no fallback; leave alpha unchanged.
		    } 
		}
	}
	/**
	 * Make the view visible.
	 */
	public void makeVisible(){
		view.setVisibility(View.VISIBLE);
	}
	/**
	 * Make the view invisible and gone, meaning, it won't occupy physical space in the layout
	 * to which it is being attached.
	 */
	public void makeGone(){
		view.setVisibility(View.GONE);
	}
	/**
	 * Get whether the view is currently visible or not.
	 * @return True if visible, false otherwise
	 */
	public boolean isVisible() {
		return (view.getVisibility() == View.VISIBLE);
	}
	/**
	 * Get whether the view is currently gone or not.
	 * @return True if gone, false otherwise
	 */
	public boolean isGone() {
		return (view.getVisibility() == View.GONE);
	}
}
