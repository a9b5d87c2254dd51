package com.tortavel.android.deepware.brainwaves.util;

/**
 * Horizontal scrolling panel component.
 */
public class TextScrollPanel extends HorizontalAutoScroll {
	/*
	 * Text component.
	 */
	public StyledTextView content;
	
	boolean ready = true;
	boolean active = true;
	boolean paused = false;
	
	public TextScrollPanel(GridActivity owner) {
		super(owner);
		// Fill viewport stretches a narrower child to the panel's width.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
	}
	/**
	 * Set the background for the horizontal scrolling panel.
	 * @param bk The background resource Id.
	 */
	public void setBack(int bk) {
		if(bk>0){
			sizer.setBackgroundRes(bk);
		}
	}
	/**
	 * Set the background for the horizontal scrolling panel.
	 * @param bk The background resource Id, identified by the name of the drawable.
	 */
	public void setBack(String bk) {
		setBack(owner.getDrawableId(bk,owner.squareSide));
	}
	/**
	 * Set the content for the Horizontal scroll panel.
	 * @param pb The StyledTextView instance that holds the contents to add.
	 */
	public void setText(StyledTextView pb) {
		content = pb;
		// A HorizontalScrollView takes only one child, so the old content is removed first. Adding
		// a second child throws IllegalStateException.
		removeAllViews();
		addView(content);
	}	

}
