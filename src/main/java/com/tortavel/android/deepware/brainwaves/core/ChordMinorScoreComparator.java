/*
 * Sorts Chord objects by descending getMinorScore: c2 minus c1 is positive when c2 scores higher,
 * so c2 goes first. Example: 5 and 5 give 0.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by minorScore, highest first, for criterion 131.
 */
public class ChordMinorScoreComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getMinorScore() - c1.getMinorScore();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
