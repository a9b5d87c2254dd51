/*
 * Long-press handler for a HelpIconButton; it reads the button's help text at press time, so a
 * later change to that text takes effect without a new listener.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class HelpIconLongClickListener implements View.OnLongClickListener
{
	final HelpIconButton owner;
	
	
	HelpIconLongClickListener(HelpIconButton owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v)
	{
		// Shows the owner's current help text. Returning true stops a click from also firing.
		owner.alphaSound
				.postMessage(owner.helpText, 1);
		return true;
	}
}
