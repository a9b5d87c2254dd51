/*
 * A PresetItem tied to an AudioSource, which is attached through setAudioSource once the
 * superclass constructor has run.
 */
package com.tortavel.android.deepware.brainwaves.core;

public class PresetCategory extends PresetItem {

	/**
	 * Attaches the owning source after the PresetItem constructor has run.
	 */
	public PresetCategory(AudioSource owner) { 
		super();
		this.setAudioSource(owner);
	}

}
