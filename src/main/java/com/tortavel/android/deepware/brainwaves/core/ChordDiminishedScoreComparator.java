/*
 * Sorts Chord objects by descending getDiminishedScore: c2 minus c1 is positive when c2 scores
 * higher, so c2 goes first. Example: 1 and 4 give 3.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders chords by diminishedScore, highest first, for criterion 134.
 */
public class ChordDiminishedScoreComparator implements Comparator {

	public int compareChords(Chord c1, Chord c2) {
		return c2.getDiminishedScore() - c1.getDiminishedScore();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareChords((Chord) arg0, (Chord) arg1);
	}

}
