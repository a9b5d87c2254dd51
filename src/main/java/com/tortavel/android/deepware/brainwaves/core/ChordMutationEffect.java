/*
 * A transition rule that re-pitches the owner's song: it wraps the song in a Chord, has
 * Chord.searchBest pick a result under the stored criterion and recursive flag, and applies that
 * result back to the song; getParameters saves both settings.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChordMutationEffect extends StepCondition {

	/**
	 * Passed unchanged to Chord.searchBest as its search criterion.
	 */
	private int criterion = 113;

	/**
	 * Passed to searchBest together with the criterion; false unless set or toggled.
	 */
	private boolean recursive = false;

	public ChordMutationEffect(EffectChain owner) {
		super(owner);
	}
	
	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}
	
	public void setCriterion(int value) { 
		criterion = value; 
	}

	@Override
	public void apply() {
		// Only one candidate, built from the song, is searched before the result is applied.
		List<Chord> combos = new ArrayList();
		combos.add(new Chord(getOwner().getSong()));
		Chord best = Chord.searchBest(combos, getOwner().getSong().getNoteSet(), criterion, recursive);
		getOwner().getSong().applyPitches(best);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public HashMap getParameters() {
		// TNVA1 stores the criterion and TNREC the recursive flag.
		HashMap result = new HashMap();
		// The shared settings go in first, so the three keys written after them replace any of the
		// same name.
		result.putAll(toSettingsMap());
		result.put("TNTYP", "TNMUT");
		result.put("TNVA1", String.valueOf(getCriterion()));
		// String.valueOf gives "true" or "false".
		result.put("TNREC", String.valueOf(isRecursive()));
		return result;
	}

	public int getCriterion() {
		return criterion;
	}

	public boolean isRecursive() {
		return recursive;
	}
	
	public void toggleRecursive() {
		setRecursive(!isRecursive());
	}
}
