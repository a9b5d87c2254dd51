/*
 * Octagonal add/remove button whose plain click only posts a long-press hint. Any real action
 * comes from the long-click listener set through setLiteOnLongClickListener.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.LayeredButton;

public class OctogonalAddRemoveButton extends LayeredButton
{
	final VerticalAlphaSound alphaSound;

	public OctogonalAddRemoveButton(VerticalAlphaSound alphaSound)
	{
		super(alphaSound);
		this.alphaSound = alphaSound;
		setupClick();
	}

	public void setupClick()
	{
		setOnClickListener(new LongPressHintClickListener(this));
	}

	public void showAddIcon()
	{
		setFront("icon_add");
	}

	public void showRemoveIcon()
	{
		setFront("icon_remove");
	}

	public void showNeutral()
	{
		setBack("selector_button_octogonal_neutral");
		setFrontOpacity(0.75f);
		// Reinstalls the hint listener, since showDisabled cleared both listeners. The long-click
		// listener is not restored here.
		setupClick();
	}

	public void showDisabled()
	{
		setBack("button_octogonal_off");
		setFrontOpacity(0.25f);
		setOnLongClickListener(null);
		setOnClickListener(null);
	}

	public void setLiteOnLongClickListener(OnLongClickListener impl)
	{
		setOnLongClickListener(impl);
	}
}
