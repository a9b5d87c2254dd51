package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by offsetD, highest first, for criterion 130.
 */
public class ChordDComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getOffsetD() - c1.getOffsetD();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
