/*
 * A HelpButton whose only addition is a front image chosen by name when it is built.
 */
package com.tortavel.android.deepware.brainwaves.core;

/**
 * Decorative icon that shows its help on long press.
 */
public class TipButton extends HelpButton
{

	public TipButton(VerticalAlphaSound alphaSound, String frontName)
	{
		super(alphaSound);
		setFront(frontName);
	}
}
