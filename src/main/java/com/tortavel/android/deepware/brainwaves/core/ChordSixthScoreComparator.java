/*
 * Sorts Chord objects by descending getSixthScore: c2 minus c1 is positive when c2 scores higher,
 * so c2 goes first. Example: 7 and 1 give -6.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by sixthScore, highest first, for criterion 133.
 */
public class ChordSixthScoreComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getSixthScore() - c1.getSixthScore();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
