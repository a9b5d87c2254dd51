package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

	final TransitionRulePanel owner;

	SelectClickListener(TransitionRulePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The Object cast picks the open(Object) overload and passes this rule to the selector.
		owner.sound.ruleSelector.open((Object) owner.transition);
	}

}
