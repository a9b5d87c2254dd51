/*
 * Moves the panel's transition rule one place later by swapping it with the rule after it. The
 * editor then redraws its transitions.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class MoveDownClickListener implements View.OnClickListener {

	final TransitionRulePanel owner;

	MoveDownClickListener(TransitionRulePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int thisRule = owner.transition.indexInOwner();
		owner.ruleList.swapEffects(thisRule, thisRule + 1);
		owner.ruleList.getEditor().refreshTransitions();
	}

}
