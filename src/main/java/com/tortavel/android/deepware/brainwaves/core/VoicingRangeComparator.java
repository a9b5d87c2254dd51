/*
 * Orders voicings, which are lists of OctavePitch, by the span between their highest and lowest
 * normalized pitch, widest first, for Chord.applyBestVoicing.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;
import java.util.List;

public class VoicingRangeComparator implements Comparator {

	/**
	 * With spans 7 and 4, the result is 4 - 7 = -3, so the span-7 list sorts first.
	 */
	public int compareRanges(List v1, List v2) {
		int rangeV1 = Chord.maxPosition(v1) - Chord.minPosition(v1);
		int rangeV2 = Chord.maxPosition(v2) - Chord.minPosition(v2);
		return rangeV2 - rangeV1;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareRanges((List) arg0, (List) arg1);
	}

}
