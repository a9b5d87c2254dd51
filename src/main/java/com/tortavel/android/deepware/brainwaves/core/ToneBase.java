package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.BaseUtil;

public abstract class ToneBase extends BaseUtil {
	int offsetA = 0, offsetB = 0, offsetC = 0, offsetD = 0, offsetE = 0,
			offsetF = 0, offsetG = 0, offsetH = 0, offsetI = 0;

	public static final int scaleIntervals[] = { 0, 2, 4, 5, 7, 9, 11 };

	public static final int chordOffsets[] = { 3, -2, -1, 0, 1, 2, -3 };

	/**
	 * Maps the folded distance (0..6) onto the seven-entry chordOffsets table, so the index always
	 * fits. Example: pitches 0 and 4 give distance 4 and offset 1.
	 */
	public static int offsetBetween(OctavePitch base, OctavePitch test) {
		int semitones;
		int offset;

		semitones = semitoneDistance(base, test);

		offset = chordOffsets[semitones];

		return offset;
	}

	/**
	 * Shortest way round the 12-step circle, always in 0..6. Example: base 0, test 10 wraps to 10,
	 * then 12 - 10 = 2.
	 */
	public static int semitoneDistance(OctavePitch base, OctavePitch test) {
		int semitones;
		semitones = wrapPitch(test.getPitch() - base.getPitch());
		if (semitones > 6) {
			semitones = 12 - semitones;
		}
		return semitones;
	}

	/**
	 * Folds any int into 0..11 one octave per loop pass. Example: -1 gives 11 and 25 gives 1.
	 */
	public static int wrapPitch(int toWrap) {
		int temp = toWrap;

		while (temp < 0) {
			temp += 12;
		}
		while (temp > 11) {
			temp -= 12;
		}
		return temp;
	}

	public int getOffsetA() {
		return offsetA;
	}

	public void setOffsetA(final int newOffsetA) {
		offsetA = newOffsetA;
	}

	public int getOffsetB() {
		return offsetB;
	}

	public void addOffsetA(final int n) {
		offsetA += n;
	}

	public int getOffsetC() {
		return offsetC;
	}

	public void setOffsetB(final int newOffsetB) {
		offsetB = newOffsetB;
	}

	public int getOffsetD() { 
		return offsetD;
	}

	public void addOffsetB(final int n) { 
		offsetB += n;
	}

	public int getOffsetE() {
		return offsetE;
	}

	public void setOffsetC(final int newOffsetC) {
		offsetC = newOffsetC;
	}

	public int getOffsetH() {
		return offsetH;
	}

	public void setOffsetD(final int newOffsetD) {
		offsetD = newOffsetD;
	}

	public int getOffsetI() {
		return offsetI;
	}

	public void addOffsetD(final int n) {
		offsetD += n;
	}

	public int getOffsetF() {
		return offsetF;
	}

	public void setOffsetE(final int newOffsetE) {
		offsetE = newOffsetE;
	}

	public int getOffsetG() {
		return offsetG;
	}

	public void addOffsetE(final int n) {
		offsetE += n;
	}

	public void setOffsetH(final int offtH) {
		offsetH = offtH;
	}

	public void addOffsetH(final int n) {
		offsetH += n;
	}

	public void setOffsetI(final int offtI) {
		offsetI = offtI;
	} 

	public void addOffsetI(final int n) {
		offsetI += n;
	}

	public void setOffsetF(final int offtF) {
		offsetF = offtF;
	}

	public void addOffsetF(final int n) {
		offsetF += n;
	}

	public void setOffsetG(final int offtG) {
		offsetG = offtG;
	}

	public void addOffsetG(final int n) {
		offsetG += n;
	}

}
