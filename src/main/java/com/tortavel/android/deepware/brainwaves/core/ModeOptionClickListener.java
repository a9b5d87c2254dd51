/*
 * Bound to one screen, condition and mode; a click switches that condition to the mode, posts a
 * transition message, refreshes the whole screen and then calls onExpanded on the condition's
 * panel, which must be a TransitionRulePanel for the cast to succeed.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * Click handler that puts a step condition into a fixed mode, refreshes the screen and re-expands
 * the condition's panel.
 */
public class ModeOptionClickListener implements View.OnClickListener {

	final ActivatorScreen screen;
	StepCondition condition;
	int mode;
	
	public ModeOptionClickListener(ActivatorScreen screen, StepCondition condition, int mode) {
		this.screen = screen;
		this.condition = condition;
		this.mode = mode;
	}
	
	@Override
	public void onClick(View view) {
		// The saved state is restored before setMode runs, so the new mode is applied on top of
		// the restored values.
		condition.restoreState();
		condition.setMode(mode);
		screen.sound.postMessage(R.string.message_transition_parametrized, 0);
		// The screen refresh comes first, and onExpanded then reloads the panel's controls from
		// the updated condition.
		screen.refresh();
		((TransitionRulePanel)condition.getPanel()).onExpanded();		
	}		

}
