/*
 * Text button shown in one of four looks (enabled, disabled, dimmed, neutral) that keeps its click
 * listener across them. setOnClickListener records every non-null listener, so the disabled and
 * dimmed looks detach clicks by passing null and the enabled and neutral looks reattach the saved
 * one. setHelp stores a help string and adds a long-press listener that posts it through the
 * VerticalAlphaSound owner, and secretCode is a free integer that callers set and read.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledButton;

/**
 * Text button that remembers its click listener, shows help on long press, and stores an integer
 * code for callers.
 */
public class HelpTextButton extends StyledButton
{

	final VerticalAlphaSound alphaSound;

	/**
	 * The last non-null listener given; showEnabled and showNeutral reinstall it, and until one is
	 * set they reinstall null.
	 */
	View.OnClickListener clickListener = null;

	/**
	 * Only stored and returned here; its meaning belongs to the callers.
	 */
	int secretCode = 0;

	/**
	 * Read by HelpTextLongClickListener at the moment of the long press.
	 */
	String helpText = "";

	public HelpTextButton(VerticalAlphaSound alphaSound)
	{
		super(alphaSound);
		this.alphaSound = alphaSound;
		textGravity.centerText();
		sizer.setWeightedHeight(1.0f);
		textController.setStyle(VerticalAlphaSound.primaryStyle);
		textController.alignLeft();
		// With no transformation method, the text is shown exactly as set.
		setTransformationMethod(null);
	}

	/**
	 * Sizes the button to w by 1 through setSize, with the same primary style and left alignment
	 * as the first constructor.
	 */
	public HelpTextButton(VerticalAlphaSound alphaSound, float w)
	{
		super(alphaSound);
		this.alphaSound = alphaSound;
		textGravity.centerText();
		sizer.setSize(w, 1.0f);
		textController.setStyle(VerticalAlphaSound.primaryStyle);
		textController.alignLeft();
		setTransformationMethod(null);
	}

	public HelpTextButton(VerticalAlphaSound alphaSound, float w, float h)
	{
		super(alphaSound);
		this.alphaSound = alphaSound;
		textGravity.centerText();

		// A -1 means "wrap" for that dimension. Both -1 wraps, and one -1 sizes only the other, so
		// w 3 with h -1 sets width 3. Any other combination goes to setSize.
		if ((h == -1) & (w == -1))
		{
			sizer.applyWrapContent();
		}
		else if ((h == -1) & (w > 0))
		{
			sizer.setWidthRatio(w);
		}
		else if ((h > 0) & (w == -1))
		{
			sizer.setHeightRatio(h);
		}
		else
		{
			// Also reached with zero or any negative value other than -1, which go to setSize
			// unchanged; for example w 0 with h -1 becomes setSize(0, -1).
			sizer.setSize(w, h);
		}

		// Unlike the other constructors, this one uses the secondary style and allows several
		// lines; MachinePanel builds its description text this way with width unitSize and height
		// -1.
		textController.setStyle(VerticalAlphaSound.secondaryStyle);
		textGravity.centerText();
		setSingleLine(false);
		setTransformationMethod(null);
	}

	public void showEnabled()
	{
		textController.setTextColorResource(R.color.blanco);
		setOnClickListener(clickListener);
		setBack("selector_button_on");
		paddingController.setAllPadding(0);
	}

	public void showDisabled()
	{
		textController.setTextColorResource(R.color.blanco);
		setBack("selector_button_on_disabled");
		// Passing null keeps the stored listener, so showEnabled or showNeutral can restore it.
		setOnClickListener(null);
		paddingController.setAllPadding(0);
	}

	/**
	 * Grey text on the off background, with clicks detached as in showDisabled.
	 */
	public void showDimmed()
	{
		textController.setTextColorResource(R.color.gris_33);
		setOnClickListener(null);
		setBack("selector_button_off");
		paddingController.setAllPadding(0);
	}

	/**
	 * Clicks stay live as in showEnabled, but with grey text on the neutral background.
	 */
	public void showNeutral()
	{
		textController.setTextColorResource(R.color.gris_87);
		setOnClickListener(clickListener);
		setBack("selector_button_neutral");
		paddingController.setAllPadding(0);
	}

	public void setAccentColor()
	{
		textController.setStyle(VerticalAlphaSound.secondaryStyle);
	}

	public int getSecretCode()
	{
		return secretCode;
	}

	public void setHelp(int resid)
	{
		setHelp(alphaSound
				.getText(resid).toString());
	}

	public void setHelp(String help)
	{
		helpText = help;
		setOnLongClickListener(new HelpTextLongClickListener(this));
	}

	/**
	 * Goes through the override below, so the listener is remembered as well.
	 */
	public void setLiteOnClickListener(View.OnClickListener impl)
	{
		setOnClickListener(impl);
	}

	@Override
	public void setOnClickListener(View.OnClickListener impl)
	{
		// Only non-null listeners are remembered, so the state methods that pass null do not lose
		// it.
		if(impl != null){
			clickListener = impl;
		}
		
		super.setOnClickListener(impl);
	}

	public void setSecretCode(int secretCode)
	{
		this.secretCode = secretCode;
	}
}
