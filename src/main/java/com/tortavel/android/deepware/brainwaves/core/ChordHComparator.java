package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by offsetI, highest first, for criterion 134.
 */
public class ChordHComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getOffsetI() - c1.getOffsetI();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
