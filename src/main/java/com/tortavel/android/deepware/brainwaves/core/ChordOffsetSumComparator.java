/*
 * Sorts Chord objects by descending getOffsetSum: c2 minus c1 is positive when c2 scores higher,
 * so c2 goes first. Example: 3 and 8 give 5.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by offsetSum, highest first, for criteria 113 and 114.
 */
public class ChordOffsetSumComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getOffsetSum() - c1.getOffsetSum();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
