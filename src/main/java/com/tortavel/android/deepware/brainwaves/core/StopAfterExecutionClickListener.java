/*
 * Click handler of a rule panel's stop button. It flips the rule's stop-after-execution flag,
 * redraws the panel from the rule, and posts the help text that matches the new state.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class StopAfterExecutionClickListener implements View.OnClickListener {

	final TransitionRulePanel owner;

	StopAfterExecutionClickListener(TransitionRulePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.transition.toggleStopAfterExecution();
		// Refresh and then read the flag, so the hint matches the state just toggled to.
		owner.updateState();
		if (owner.transition.isStopAfterExecution()) {
			owner.sound.postMessage(R.string.help_transition_stop_after_execution_enabled, 1);
		} else {
			owner.sound.postMessage(R.string.help_transition_stop_after_execution_disabled, 1);
		}
	}

}
