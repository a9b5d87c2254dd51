/*
 * Sorts Chord objects by descending getMajorScore: c2 minus c1 is positive when c2 scores higher,
 * so c2 goes first. Example: 4 and 9 give 5.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by majorScore, highest first, for criterion 130.
 */
public class ChordMajorScoreComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getMajorScore() - c1.getMajorScore();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
