package com.tortavel.android.deepware.brainwaves.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChordMutationEffect extends StepCondition {

	/**
	 * Passed unchanged to Chord.searchBest as its search criterion.
	 */
	private int target = 113;

	private boolean recordMode = false;

	public ChordMutationEffect(EffectChain owner) {
		super(owner);
	}
	
	public void setRecordMode(boolean recordMode) {
		this.recordMode = recordMode;
	}
	
	public void setTarget2(int value) { 
		target = value; 
	}

	@Override
	public void apply() {
		// Only one candidate, built from the song, is searched before the result is applied.
		List<Chord> combos = new ArrayList();
		combos.add(new Chord(getOwner().getSong()));
		Chord best = Chord.searchBest(combos, getOwner().getSong().getNoteSet(), target, recordMode);
		getOwner().getSong().applyPitches(best);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public HashMap getParameters() {
		// TNVA1 stores the target and TNREC stores the record flag.
		HashMap result = new HashMap();
		result.putAll(toSettingsMap());
		result.put("TNTYP", "TNMUT");
		result.put("TNVA1", String.valueOf(getTarget2()));
		result.put("TNREC", String.valueOf(isRecordMode()));
		return result;
	}

	public int getTarget2() {
		return target;
	}

	public boolean isRecordMode() {
		return recordMode;
	}
	
	public void toggleRecordMode() {
		setRecordMode(!isRecordMode());
	}
}
