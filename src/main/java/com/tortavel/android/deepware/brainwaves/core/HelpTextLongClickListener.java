/*
 * Long-press handler created by HelpTextButton.setHelp; it reads the button's helpText when
 * pressed, so the latest text set is the one shown.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class HelpTextLongClickListener implements
		View.OnLongClickListener
{

	final HelpTextButton owner;

	HelpTextLongClickListener(HelpTextButton owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v)
	{
		// Shows the label's help text. Returning true consumes the press so no click follows.
		owner.alphaSound.postMessage(owner.helpText, 1);
		return true;
	}
}
