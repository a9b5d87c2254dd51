package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by offsetA, highest first, for criteria 113 and 114.
 */
public class ChordAComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getOffsetA() - c1.getOffsetA();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
