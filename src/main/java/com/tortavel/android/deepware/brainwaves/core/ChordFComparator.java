package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by offsetG, highest first, for criterion 132.
 */
public class ChordFComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getOffsetG() - c1.getOffsetG();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
