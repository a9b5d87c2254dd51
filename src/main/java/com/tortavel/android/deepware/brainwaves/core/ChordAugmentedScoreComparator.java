/*
 * Sorts Chord objects by descending getAugmentedScore: c2 minus c1 is positive when c2 scores
 * higher, so c2 goes first. Example: 2 and 5 give 3.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by augmentedScore, highest first, for criterion 135.
 */
public class ChordAugmentedScoreComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getAugmentedScore() - c1.getAugmentedScore();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
