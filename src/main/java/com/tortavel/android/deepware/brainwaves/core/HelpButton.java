/*
 * Help-enabled image button for fixed labels and keys, built on HelpIconButton with its background
 * cleared and an image setter that accepts 0.
 */
package com.tortavel.android.deepware.brainwaves.core;

/**
 * Image button with long-press help and no state look: titles, icons and keyboard keys.
 */
public class HelpButton extends HelpIconButton
{

	public HelpButton(VerticalAlphaSound alphaSound)
	{
		super(alphaSound);
		// No showEnabled/showDisabled ever runs here, so the default button background is removed.
		clearBack();
	}

	/**
	 * Unlike LayeredButton, an id of 0 is passed through, so setFront(0) clears the image.
	 */
	@Override
	public void setFront(int frontImage)
	{
		this.frontImage.setFront(frontImage);
	}
}
