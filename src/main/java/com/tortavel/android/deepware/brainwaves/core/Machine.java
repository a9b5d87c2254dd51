package com.tortavel.android.deepware.brainwaves.core;

public class Machine extends PresetItem {
	public static String fileExtension = ".machine";
	private ChordStep category;

	public Machine(AudioSource source) {
		setMachine(source);
	}

	/**
	 * Creates an empty category for the same source on first use, so this never returns null.
	 */
	public ChordStep getFileStem() {
		if (this.category == null) {
			this.category = new ChordStep(this.getMachine());
		}
		return this.category;
	}

	public void setCategory(ChordStep category) {
		this.category = category;
	}
}
