/*
 * Layered button with four visual states and a long-press help text. It remembers the last
 * non-null click listener, so showEnabled and showNeutral can attach it again after showDisabled
 * or showInactive removed it. Setting help stores the text and installs a long-click listener
 * built around this button.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.util.LayeredButton;

public class HelpIconButton extends LayeredButton
{

	final VerticalAlphaSound alphaSound;

	/**
	 * Last non-null listener passed in. It stays null until one is set, so showEnabled before that
	 * attaches no listener.
	 */
	View.OnClickListener clickListener;

	String helpText;

	public HelpIconButton(VerticalAlphaSound alphaSound)
	{
		super(alphaSound, 1.0f, 1.0f);
		this.alphaSound = alphaSound;
		clickListener = null;
		helpText = "";
	}

	public HelpIconButton(VerticalAlphaSound alphaSound, float dim)
	{
		super(alphaSound, dim, dim);
		this.alphaSound = alphaSound;
		clickListener = null;
		helpText = "";
	}

	public HelpIconButton(VerticalAlphaSound alphaSound, float w, float h)
	{
		super(alphaSound, w, h);
		this.alphaSound = alphaSound;
		clickListener = null;
		helpText = "";
	}

	public void showEnabled()
	{
		setBack("selector_button_on");
		setOnClickListener(clickListener);
		setFrontOpacity(1.0f);
	}

	public void showDisabled()
	{
		setBack("selector_button_off");
		// Passing null removes the active listener but keeps clickListener, because the override
		// below ignores null.
		setOnClickListener(null);
		setFrontOpacity(0.25f);
	}

	public void showInactive()
	{
		setBack("selector_button_on_disabled");
		setOnClickListener(null);
		setFrontOpacity(1.0f);
	}

	public void showNeutral()
	{
		setBack("selector_button_neutral");
		setOnClickListener(clickListener);
		setFrontOpacity(0.75f);
	}

	public void setHelp(int resid)
	{
		setHelp(alphaSound.getText(resid).toString());
	}

	public void setHelp(String help)
	{
		helpText = help;
		setOnLongClickListener(new HelpIconLongClickListener(this));
	}

	public void setLiteOnClickListener(OnClickListener impl)
	{
		setOnClickListener(impl);
	}

	/**
	 * Remembers the last non-null listener so the enabled states can restore it.
	 */
	@Override
	public void setOnClickListener(OnClickListener impl)
	{
		if(impl != null){
			clickListener = impl;
		}
		super.setOnClickListener(impl);
	}

	
}
