/*
 * On click, attaches the panel's transition rule to the shared rule selector held by the panel's
 * sound object.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

	final TransitionRulePanel owner;

	SelectClickListener(TransitionRulePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.sound.ruleSelector.attach(owner.transition);
	}

}
