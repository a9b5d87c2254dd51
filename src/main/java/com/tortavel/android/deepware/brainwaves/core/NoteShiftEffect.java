package com.tortavel.android.deepware.brainwaves.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NoteShiftEffect extends StepCondition {

	/**
	 * Decoded by findSourcePitch to choose which step is moved.
	 */
	int sourceCode = 100;

	/**
	 * Decoded by shiftPitch. 100 picks a random pitch when CriteriaCodes classes it as standard
	 * range.
	 */
	int amount = 100;

	int editedValue;

	public NoteShiftEffect(EffectChain owner) {
		super(owner);
	}

	/**
	 * Move a pitch by an amount code
	 * 
	 * @param pitch - The source pitch
	 * @param amount - The amount code, decoded through CriteriaCodes
	 * @return the moved pitch
	 */
	public int shiftPitch(int pitch, int amount) {
		// The standard range is tested first. 100 gives a random pitch, and other standard codes
		// take the last note of the best replacement chord. Mid range steps up toIndex(amount)
		// times and high range steps down. Anything else gives a random pitch.
		int result = pitch;
		if (CriteriaCodes.isStandardRange(amount)) {
			switch (amount) {
			case 100: 
				result = getOwner().getSong().randomPitch(); 
				break;
			default:
				// best replacement chosen from the note set
				Chord chord = new Chord(getOwner().getSong());
				List<Chord> neighbors = chord.listReplacements(pitch, getOwner().getSong().getNoteSet());
				Chord neighbor = Chord.pickBest(neighbors, amount);
				result =  neighbor.getLastNote().getPitch();
			}
		}
		else if (CriteriaCodes.isMidRange(amount)) {
			// step up N times
			result = stepUp(pitch, CriteriaCodes.toIndex(amount));
		}
		else if (CriteriaCodes.isHighRange(amount)) {
			// step down N times
			result = stepDown(pitch, CriteriaCodes.toIndex(amount));
		}
		else {
			result = getOwner().getSong().randomPitch(); 
		}
		return result;
	}

	/**
	 * Steps of zero or less return pitch unchanged. Each step depends on the previous result.
	 */
	public int stepUp(int pitch, int steps) {
		int result = pitch;
		for (int i = steps; i > 0; i--) {
			result = findHigherNote(result);
		}
		return result;	
	}

	public int stepDown(int pitch, int steps) {
		int result = pitch;
		for (int i = steps; i > 0; i--) {
			result = findLowerNote(result);
		}
		return result;
	}

	public void setSourceCode(int value) { 
		this.sourceCode = value; 
	}

	public void setAmount(int value) { 
		this.amount = value; 
	}	

	/**
	 * Every branch assigns result, so the initial 0 is never returned. Codes 113 to 118 choose a
	 * Chord ordering; other codes fall back to a random step.
	 */
	public int findSourcePitch(int target) {
		int result = 0;
		if (CriteriaCodes.isLowRange(target)) {
			// step at the decoded index
			int index = CriteriaCodes.toIndex(target);
			ChordNote stepNote = getOwner().getSong().getStepAt(index);
			result = stepNote.getPitch();
		}
		else if (CriteriaCodes.isStandardRange(target)) {
			Chord chord = new Chord(getOwner().getSong());
			switch (target){
			case 113: result = chord.firstByOffsetSum().getPitch(); break;
			case 114: result = chord.firstByOffsetSumReversed().getPitch(); break;
			case 115: result = chord.firstByAbsOffsetSum().getPitch(); break;
			case 116: result = chord.firstByAbsOffsetSumReversed().getPitch(); break;
			case 117: result = chord.firstByIntervalCount().getPitch(); break;
			case 118: result = chord.firstByIntervalCountReversed().getPitch(); break;
			default:
				result = getOwner().getSong().randomStep().getPitch();
			}
		}
		else {
			result = getOwner().getSong().randomStep().getPitch();
		}
		return result;
	}

	/**
	 * The list is sorted descending, so this returns the nearest unused pitch below pivot. An
	 * empty list throws IndexOutOfBoundsException.
	 */
	public int findLowerNote(int pivot) {
		List<Integer> pitches = getOwner().getSong().getUnusedPitches();
		Collections.sort(pitches);
		Collections.reverse(pitches);

		for (int i = 0; i < pitches.size(); i++) {
			int candidate = pitches.get(i);
			if (candidate < pivot) {
				return candidate;
			}
		}
		// nothing lower: wrap around to the first entry
		return pitches.get(0);
	}

	public void setEditedValue(int value) { 
		this.editedValue = value; 
	}

	/**
	 * The list is sorted ascending, so this returns the nearest unused pitch above pivot, or the
	 * lowest if none is higher. An empty list throws.
	 */
	public int findHigherNote(int pivot){
		List<Integer> pitches = getOwner().getSong().getUnusedPitches();
		Collections.sort(pitches);

		for (int i = 0; i < pitches.size(); i++) {
			int candidate = pitches.get(i);
			if (candidate > pivot) {
				return candidate;
			}
		}
		// nothing higher: wrap around to the first entry
		return pitches.get(0);
	}

	@Override
	public void apply() {

		// The source pitch is found first, then the step holding it. When no step matches, nothing
		// changes.
		int source = findSourcePitch(sourceCode);
		ChordNote step = getOwner().getSong().findStepByPitch(source);
		if (step != null) {
			step.setPitch(shiftPitch(step.getPitch(), amount));
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public HashMap getParameters() {
		// TNVA1 stores the source code and TNVA2 the amount; editedValue is not stored.
		HashMap result = new HashMap();
		result.putAll(toSettingsMap());
		result.put("TNTYP", "TNNOT");
		result.put("TNVA1", String.valueOf(getSourceCode()));
		result.put("TNVA2", String.valueOf(getAmount()));
		return result;
	}

	public int getSourceCode() {
		return sourceCode;
	}

	public int getAmount() {
		return amount;
	}

	public int getEditedValue() {
		return editedValue;
	}
}
