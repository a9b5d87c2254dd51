/*
 * On a long press, removes the panel's transition rule from its rule list and has the editor
 * redraw its transitions.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class RemoveRuleLongClickListener implements View.OnLongClickListener {

	final TransitionRulePanel owner;

	RemoveRuleLongClickListener(TransitionRulePanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.ruleList.removeEffect(owner.transition);
		owner.ruleList.getEditor().refreshTransitions();
		// Returning true consumes the long press, so no click event follows it.
		return true;
	}

}
