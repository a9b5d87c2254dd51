/*
 * Sorts Chord objects by descending getAbsOffsetSum: c2 minus c1 is positive when c2 scores
 * higher, so c2 goes first. Example: 3 and 7 give 4.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by absOffsetSum, highest first, for criteria 115 and 116.
 */
public class ChordAbsOffsetSumComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getAbsOffsetSum() - c1.getAbsOffsetSum();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
