/*
 * A preset tied to an audio source; its category is created from that source on the first
 * getCategory call unless one was set, and its files use the .machine extension.
 */
package com.tortavel.android.deepware.brainwaves.core;

public class Machine extends PresetItem {
	public static String fileExtension = ".machine";
	private PresetCategory category;

	public Machine(AudioSource source) {
		setAudioSource(source);
	}

	public PresetCategory getCategory() {
		if (this.category == null) {
			this.category = new PresetCategory(this.getAudioSource());
		}
		return this.category;
	}

	public void setCategory(PresetCategory category) {
		this.category = category;
	}
}
