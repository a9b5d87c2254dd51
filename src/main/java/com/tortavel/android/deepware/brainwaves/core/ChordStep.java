package com.tortavel.android.deepware.brainwaves.core;

public class ChordStep extends PresetItem {

	/**
	 * Attaches the owning source after the PresetItem constructor has run.
	 */
	public ChordStep(AudioSource owner) { 
		super();
		this.setMachine(owner);
	}

}
