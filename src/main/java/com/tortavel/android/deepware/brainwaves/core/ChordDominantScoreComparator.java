/*
 * Sorts Chord objects by descending getDominantScore: c2 minus c1 is positive when c2 scores
 * higher, so c2 goes first. Example: 6 and 2 give -4.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by dominantScore, highest first, for criterion 132.
 */
public class ChordDominantScoreComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getDominantScore() - c1.getDominantScore();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
