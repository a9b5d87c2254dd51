/*
 * Pitch-class arithmetic plus a set of score counters for subclasses. wrapPitch folds any int into
 * 0..11, semitoneDistance folds a difference further into 0..6, and offsetBetween looks that
 * distance up in chordOffsets. The counters start at 0, and each has a getter and a setter; every
 * counter except intervalCount also has an adder.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.BaseUtil;

public abstract class ToneBase extends BaseUtil {
	/**
	 * Accumulators that add* grows and set* overwrites; nothing here resets them.
	 */
	int offsetSum = 0, absOffsetSum = 0, intervalCount = 0, majorScore = 0, minorScore = 0,
			sixthScore = 0, dominantScore = 0, augmentedScore = 0, diminishedScore = 0;

	public static final int scaleIntervals[] = { 0, 2, 4, 5, 7, 9, 11 };

	/**
	 * Indexed by the folded distance 0..6, so it needs exactly seven entries. Example: distance 4
	 * reads 1.
	 */
	public static final int chordOffsets[] = { 3, -2, -1, 0, 1, 2, -3 };

	/**
	 * Example: base 0 and test 9 wrap to 9, which folds to 3, and chordOffsets[3] is 0.
	 */
	public static int offsetBetween(OctavePitch base, OctavePitch test) {
		return chordOffsets[semitoneDistance(base, test)];
	}

	public static int semitoneDistance(OctavePitch base, OctavePitch test) {
		int semitones;
		// Example: base 11 and test 2 give 2 - 11 = -9, which wraps to 3 and is kept because it is
		// at most 6.
		semitones = wrapPitch(test.getPitch() - base.getPitch());
		if (semitones > 6) {
			semitones = 12 - semitones;
		}
		return semitones;
	}

	public static int wrapPitch(int toWrap) {
		int temp = toWrap;

		// Loops instead of using %, because % in Java keeps the sign; -13 becomes -1 and then 11.
		// Large magnitudes take one pass per 12.
		while (temp < 0) {
			temp += 12;
		}
		while (temp > 11) {
			temp -= 12;
		}
		return temp;
	}

	public int getOffsetSum() {
		return offsetSum;
	}

	public void setOffsetSum(final int value) {
		offsetSum = value;
	}

	public int getAbsOffsetSum() {
		return absOffsetSum;
	}

	public void addOffsetSum(final int n) {
		offsetSum += n;
	}

	public int getIntervalCount() {
		return intervalCount;
	}

	public void setAbsOffsetSum(final int value) {
		absOffsetSum = value;
	}

	public int getMajorScore() { 
		return majorScore;
	}

	public void addAbsOffsetSum(final int n) { 
		absOffsetSum += n;
	}

	public int getMinorScore() {
		return minorScore;
	}

	public void setIntervalCount(final int value) {
		intervalCount = value;
	}

	public int getAugmentedScore() {
		return augmentedScore;
	}

	public void setMajorScore(final int value) {
		majorScore = value;
	}

	public int getDiminishedScore() {
		return diminishedScore;
	}

	public void addMajorScore(final int n) {
		majorScore += n;
	}

	public int getSixthScore() {
		return sixthScore;
	}

	public void setMinorScore(final int value) {
		minorScore = value;
	}

	public int getDominantScore() {
		return dominantScore;
	}

	public void addMinorScore(final int n) {
		minorScore += n;
	}

	public void setAugmentedScore(final int value) {
		augmentedScore = value;
	}

	public void addAugmentedScore(final int n) {
		augmentedScore += n;
	}

	public void setDiminishedScore(final int value) {
		diminishedScore = value;
	} 

	public void addDiminishedScore(final int n) {
		diminishedScore += n;
	}

	public void setSixthScore(final int value) {
		sixthScore = value;
	}

	public void addSixthScore(final int n) {
		sixthScore += n;
	}

	public void setDominantScore(final int value) {
		dominantScore = value;
	}

	public void addDominantScore(final int n) {
		dominantScore += n;
	}

}
