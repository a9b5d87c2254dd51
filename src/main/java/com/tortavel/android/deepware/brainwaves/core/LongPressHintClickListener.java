/*
 * Click handler for the add/remove button that answers a plain tap by posting a message asking the
 * user for a long press instead.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class LongPressHintClickListener implements View.OnClickListener
{
	
	final OctogonalAddRemoveButton button;
	
	
	LongPressHintClickListener(OctogonalAddRemoveButton button)
	{
		super();
		this.button = button;
	}

	@Override
	public void onClick(View v)
	{
		button.alphaSound.postMessage(R.string.security_button_do_long_press, 2);
	}
}
