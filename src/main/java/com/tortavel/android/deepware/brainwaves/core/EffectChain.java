package com.tortavel.android.deepware.brainwaves.core;

import java.util.ArrayList;
import java.util.List;

public class EffectChain extends ToggleableUnit {
	
	private List<StepCondition> effects = new ArrayList<StepCondition>();

	private ChordSequencer song;
	
	public ChordSequencer getSong() { return song; }
	
	public EffectChain(ChordSequencer song) {
		this.song = song;
	}	
	
	/**
	 * Any out-of-range index makes the swap a no-op.
	 */
	public void swapEffects(int i, int j) {
		if (i >= 0 && i < effects.size() && j >= 0 && j < effects.size()) {
			StepCondition temp = effects.get(i);
			effects.set(i, effects.get(j));
			effects.set(j, temp);
		}
	}
	
	public void addEffect(StepCondition effect) {
		effects.add(effect);
	}
	
	/**
	 * Returns the live list, in run order.
	 */
	public List getEffects() {
		return effects;
	}
	
	public void removeEffect(StepCondition effect) {
		effects.remove(effect);
	}
	
	/**
	 * Effects update in list order. The first effect that is both active and isStopAfterExecution stops the
	 * rest, so order matters.
	 */
	public void runEffects() {
		for (StepCondition effect : effects) {
			effect.update();
			if (effect.isActive()) {
				if (effect.isStopAfterExecution()) {
					break;
				}
			}
		}
	}	
	/**
	 * The chord editor's on button: the sequencer's looping is the same switch, so with it off the
	 * chord stays and no rule runs.
	 */
	@Override
	public void setEnabled(final boolean value) {
		super.setEnabled(value);
		song.setLooping(value);
	}

	public ChordBarEditor getEditor() { return (ChordBarEditor) getPanel(); }

	public void clearEffects() {
		effects.clear();
	}

}
