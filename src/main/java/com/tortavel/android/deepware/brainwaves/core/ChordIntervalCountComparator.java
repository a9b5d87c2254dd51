/*
 * Sorts Chord objects by descending getIntervalCount: c2 minus c1 is positive when c2 counts more,
 * so c2 goes first. Example: 2 and 3 give 1.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by intervalCount, highest first, for criteria 117 and 118.
 */
public class ChordIntervalCountComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getIntervalCount() - c1.getIntervalCount();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
