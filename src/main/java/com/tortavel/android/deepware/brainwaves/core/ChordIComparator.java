package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by offsetH, highest first, for criterion 135.
 */
public class ChordIComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getOffsetH() - c1.getOffsetH();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
