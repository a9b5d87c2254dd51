/*
 * Long-press handler that posts a SliderControl's helpText through the control's activity.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class SliderHelpLongClickListener implements View.OnLongClickListener {

	SliderHelpLongClickListener(SliderControl owner) {
		this.owner = owner;
	}

	final SliderControl owner;

	public boolean onLongClick(View view) {
		owner.activity.postMessage(owner.helpText, 1);
		// True consumes the long press, so no click follows it.
		return true;
	}
}
