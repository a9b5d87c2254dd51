/*
 * Flips whether the panel's transition rule is enabled, then has the panel update its displayed
 * state to match.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class ToggleRuleClickListener implements View.OnClickListener {

	final TransitionRulePanel owner;

	ToggleRuleClickListener(TransitionRulePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.transition.toggleEnabled();
		owner.updateState();
	}

}
