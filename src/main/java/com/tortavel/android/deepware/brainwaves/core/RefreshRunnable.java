/*
 * Reads whether the panel's transition is active and sets the panel's mode to match, as a
 * queueable Runnable.
 */
package com.tortavel.android.deepware.brainwaves.core;

public class RefreshRunnable implements Runnable {

	final TransitionRulePanel owner;

	public RefreshRunnable(TransitionRulePanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.setModeActive(owner.transition.isActive());
	}

}
