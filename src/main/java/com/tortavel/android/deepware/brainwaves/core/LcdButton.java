/*
 * Image counterpart of HelpLcdText: a layered button whose background picks one of three LCD
 * colours and starts blue, and which registers itself as long-press listener in setHelp so that a
 * long press posts its help text as a message.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.util.LayeredButton;

/**
 * Image on an LCD background: blue when idle, green when active or triggered, red when off. Shows
 * its help on long press.
 */
public class LcdButton extends LayeredButton implements View.OnLongClickListener
{

	final BrainwaveActivity activity;

	/**
	 * Posted on long press; stays empty until setHelp, which is also what attaches the listener.
	 */
	String helpText = "";

	public LcdButton(BrainwaveActivity activity)
	{
		super(activity);
		this.activity = activity;
		setBlue();
	}

	public void setBlue()
	{
		setBack("lcd_blue");
	}

	public void setGreen()
	{
		setBack("lcd_green");
	}

	public void setRed()
	{
		setBack("lcd_red");
	}

	public void setHelp(int resid)
	{
		setHelp(activity.getText(resid).toString());
	}

	public void setHelp(String help)
	{
		helpText = help;
		setOnLongClickListener(this);
	}

	@Override
	public boolean onLongClick(View v)
	{
		// Mode 1 is the help style. Returning true stops a click from also firing.
		activity.postMessage(helpText, 1);
		return true;
	}
}
