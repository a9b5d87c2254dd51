package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by offsetB, highest first, for criteria 115 and 116.
 */
public class ChordBComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getOffsetB() - c1.getOffsetB();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
