/*
 * Rule that shifts the whole chord sequence by a fixed number of semitones when applied: each
 * step's pitch and each note-set entry move by the same amount.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.HashMap;

public class TransposeEffect extends StepCondition {

	private int semitones = 0;

	public TransposeEffect(EffectChain owner) {
		super(owner);
	}

	public void transposeBy(int semitones) {
		// transpose every step
		for (int i = 0; i < getOwner().getSong().getSteps().size(); i++) {
			((ChordNote)getOwner().getSong().getSteps().get(i)).setPitch(
					((ChordNote)getOwner().getSong().getSteps().get(i)).getPitch() + semitones);
		}
		// transpose pitches of the set
		for (int i = 0; i < getOwner().getSong().getNoteSet().getSize(); i++) {
			int newPitch = getOwner().getSong().getNoteSet().getPitchAt(i) + semitones;
			// Wrapped with the same ToneBase.wrapPitch that PitchSet applies on add, so
			// containsPitch and toPattern still find the moved entry.
			newPitch = ToneBase.wrapPitch(newPitch);
			// Replaces in place, so entries keep their positions and the set is not re-sorted;
			// order changes only if sortPitches is called.
			getOwner().getSong().getNoteSet().setPitchAt(i, newPitch);
		}
	}

	/**
	 * Set the number of semitones to transpose (+1 = up a semitone, -1 = down a semitone)
	 */
	public void setSemitones(int semitones) { 
		this.semitones = semitones; 
	}	

	@Override
	public void apply() {		
		transposeBy(semitones);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public HashMap getParameters() {
		HashMap result = new HashMap();
		result.putAll(toSettingsMap());
		// TNCHR marks this rule type and TNVA1 holds the semitone count, next to the shared
		// settings.
		result.put("TNTYP", "TNCHR");
		result.put("TNVA1", String.valueOf(getSemitones()));
		return result;
	}

	public int getSemitones() {
		return semitones;		
	}
}
