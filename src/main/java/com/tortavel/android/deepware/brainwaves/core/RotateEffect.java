package com.tortavel.android.deepware.brainwaves.core;

import java.util.HashMap;

public class RotateEffect extends StepCondition {

	private int shiftAmount = 0;

	public RotateEffect(EffectChain owner) {
		super(owner);
	}

	/**
	 * Each step whose pitch is in the note set moves that many positions along it. Only one wrap
	 * is applied, so |positions| must not exceed the set size. Size 7, index 5, shift 3 gives 8 -
	 * 7 = 1.
	 */
	public void rotate(int positions) {
		ChordSequencer sequencer = getOwner().getSong();
		int newIndex = 0;
		for (int j = 0; j < sequencer.getSteps().size(); j++) {
			for (int i = 0; i < sequencer.getNoteSet().getSize(); i++){
				if (((ChordNote)sequencer.getSteps().get(j)).getPitch() == sequencer.getNoteSet().getPitchAt(i)){ 
					newIndex = i + positions;
					if (newIndex >= sequencer.getNoteSet().getSize()){
						newIndex = newIndex - sequencer.getNoteSet().getSize();
					} else if (newIndex < 0){
						newIndex = newIndex + sequencer.getNoteSet().getSize();
					}
					((ChordNote)sequencer.getSteps().get(j)).setPitch(sequencer.getNoteSet().getPitchAt(newIndex));
					// Ends the inner loop so a moved step is not matched again and moved twice.
					i = sequencer.getNoteSet().getSize() + 1;
				}
			}
		}		
	}

	/**
	 * Set the number of positions in the note set by which each step's pitch moves
	 */
	public void setShiftAmount(int value) { 
		this.shiftAmount = value; 
	}	

	@Override
	public void apply() {		
		rotate(shiftAmount);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public HashMap getParameters() {
		HashMap result = new HashMap();
		result.putAll(toSettingsMap());
		result.put("TNTYP", "TNSCA");
		// TNVA1 stores the position shift.
		result.put("TNVA1", String.valueOf(getShiftAmount()));
		return result;
	}

	public int getShiftAmount() {
		return shiftAmount;
	}
}
