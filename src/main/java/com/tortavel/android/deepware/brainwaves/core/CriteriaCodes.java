/*
 * Holds the criterion codes each rule menu offers, in menu order, and maps codes in the 0..99,
 * 200..219 and 220..229 ranges back to list indices.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.BaseUtil;

public class CriteriaCodes extends BaseUtil {
	
	/**
	 * Standard-range codes such as these give -1 from toIndex.
	 */
	static public final int[] noteToTrackCodes = {
			100, 111, 112, 141, 142, 151, 152,
			113, 114, 115, 116, 117, 118
	};

	static public final int[] shiftSourceCodes = {
		100, 113, 114, 115, 116, 117, 118};

	static public final int[] shiftReplacementCodes = {
		100, 113, 114, 115, 116, 117, 118};

	/**
	 * ChordMutationMenu adds these in this order, so reordering them reorders its options.
	 */
	static public final int[] mutationCodes = {
			113, 114, 115, 116, 117, 118,
			130, 131, 134, 135, 133, 132
	};

	/**
	 * toIndex subtracts the 200 again, so inputs 0..19 round-trip. Example: 5 to 205 to 5.
	 */
	static public int shiftToMidRange(int i) {
		return i + 200;
	}
	
	/**
	 * Inputs 0..9 round-trip through toIndex. Example: 3 to 223 to 3.
	 */
	static public int shiftToHighRange(int i) {
		return i + 220;
	}
	
	static public boolean isLowRange(int m) {
		return ((m >= 0) && (m <= 99));
	}

	static public boolean isStandardRange(int m) {
		return ((m >= 100) && (m <= 199));
	}

	static public boolean isHighRange(int m) {
		return ((m >= 220) && (m <= 229));
	}

	static public boolean isMidRange(int m) {
		return ((m >= 200) && (m <= 219)); 
	}

	/**
	 * Standard-range codes (100..199), 230 and above, and negatives all give -1.
	 */
	static public int toIndex(int i) {
		int res;
		if (isLowRange(i)) {
			// Low codes are their own index, so 7 gives 7.
			res = 0 + i;
		} else
			if (isHighRange(i)) {
				// Example: 225 gives 5.
				res = i - 220;
			} else
				if (isMidRange(i)) {
					// Example: 212 gives 12.
					res = i - 200;
				} else {
					res = -1;
				}
		return res;
	}

	
}
