package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by offsetE, highest first, for criterion 131.
 */
public class ChordEComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getOffsetE() - c1.getOffsetE();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
