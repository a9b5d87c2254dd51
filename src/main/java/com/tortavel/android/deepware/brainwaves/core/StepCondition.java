/*
 * Decides on each update whether a step of an EffectChain fires, by random chance or by the
 * owner's chord count against a target and modulus, and calls the subclass's apply when it does.
 * update clears active, evaluates only while enabled, and queues a refresh of the rule panel on
 * app.handler. saveState and restoreState copy target and modulus to and from the saved pair. The
 * position helpers read the owner's effect list.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.HashMap;

public abstract class StepCondition
		extends
		ToggleableUnit {
	private int target = 1;
	/**
	 * Must not be 0, because modes 10 to 12 take the chord count modulo it, which throws
	 * ArithmeticException on 0.
	 */
	private int modulus = 1;
	private EffectChain owner;
	/**
	 * Field initializers run in order, so this starts at 1, like target.
	 */
	private int savedTarget = target;
	private int savedModulus = modulus;
	private boolean stopAfterExecution = false;
	private int mode = 10;
	/**
	 * Result of the last update; stays false while disabled.
	 */
	private boolean active = false;

	public boolean isActive() {
		return active;
	}

	public void setModulus(int n) {
		modulus = n;
	}

	public boolean isStopAfterExecution() {
		return stopAfterExecution;
	}

	public void setStopAfterExecution(boolean b) {
		stopAfterExecution = b;
	}

	public void toggleStopAfterExecution() {
		stopAfterExecution = !stopAfterExecution;
	}

	public void setSavedTarget(int tgt) {
		savedTarget = tgt;
	}

	public int getTarget() {
		return target;
	}

	public void setSavedModulus(int tmod) {
		savedModulus = tmod;
	}

	public int getModulus() {
		return modulus;
	}

	public void setMode(int smode) {
		mode = smode;
	}

	public int getSavedTarget() {
		return savedTarget;
	}

	public void setTarget(int n) {
		target = n;
	}

	public int getSavedModulus() {
		return savedModulus;
	}

	public void saveState() {
		savedTarget = target;
		savedModulus = modulus;
	}

	public void restoreState() {
		target = savedTarget;
		modulus = savedModulus;
	}

	public int getMode() {
		return mode;
	}

	// mode 0 is a random chance, modes 10-12 compare the chord count modulo the modulus
	public boolean isConditionMet() { 
		boolean result = false;
		switch (mode) {
		case 0:
			result = false;
			// Index is 0..modulus-1, so the chance is target/modulus. Example: modulus 4,
			// target 1 passes on 0 only.
			int index = random.nextInt(modulus);
			if (index < target) {
				result = true;
			}
			break;

		case 10:
			result = false;
			// Passes on one count per cycle. Example: modulus 4 and target 2 pass at counts 1, 5
			// and 9; a target above the modulus never passes.
			int mod = owner.getSong().getChordCount() % modulus;
			if (mod == target-1) {
				result = true;
			}
			break;

		case 11:
			result = false;
			// The first target counts of every modulus. Example: modulus 4, target 1 passes when
			// the count is 4, 8, 12 and so on.
			if (owner.getSong().getChordCount() % modulus < target) {
				result = true;
			}
			break;

		case 12:
			result = false;
			// The last target counts of every modulus. Example: modulus 4, target 1 passes when
			// the count is 3, 7, 11 and so on.
			if (owner.getSong().getChordCount() % modulus >= modulus - target) {
				result = true;
			}
			break;

		default:
			result = false;

		}
		return result;
	}

	public HashMap toSettingsMap() {
		return baseSettingsMap();
	}

	public abstract HashMap getParameters();

	/**
	 * Holds the shared keys only; the saved target and modulus are not written.
	 */
	public HashMap baseSettingsMap() {
		HashMap result = new HashMap();
		result.put("MAACT", String.valueOf(this.isEnabled()));
		result.put("TNPA1", String.valueOf(this.getTarget()));
		result.put("TNPA2", String.valueOf(this.getModulus()));
		result.put("TNMOD", String.valueOf(this.getMode()));
		result.put("TNSTP", String.valueOf(this.isStopAfterExecution()));
		return result;
	}

	public EffectChain getOwner() {
		return owner;
	}

	public void update() {
		// Reset first, so a disabled condition reports inactive.
		active = false;
		if (this.isEnabled()) {
			active = isConditionMet();
			if (active) { 
				apply();
			}
			if (app != null) {
				if (this.getPanel() != null) { 
					app.handler.post(new RefreshRunnable((TransitionRulePanel) getPanel()));
				}
			}
		}
	}

	public StepCondition(EffectChain owner) { 
		this.owner = owner;
	}

	public abstract void apply();

	public int indexInOwner() {
		// Returns -1 when this is not in the owner's list, which makes isFirst false.
		return owner.getEffects().indexOf(this);
	}

	public boolean isFirst() {
		return (indexInOwner() == 0);
	}

	public boolean isLast() {
		return (indexInOwner() == (owner.getEffects().size()) - 1);
	}

}
