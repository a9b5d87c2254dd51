/*
 * A raw-type Comparator that casts both arguments to PresetCategory and orders them by display
 * title with case-sensitive String.compareTo.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

public class CategoryComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByName((PresetCategory) arg0, (PresetCategory) arg1);
	}

	public int compareByName(PresetCategory arg0, PresetCategory arg1) {
		return arg0.getDisplayTitle().compareTo(arg1.getDisplayTitle());
	}
}
