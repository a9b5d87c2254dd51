/*
 * Comparator that sorts OctavePitch objects with the most intervals first, computed as n2 minus
 * n1; any other type makes compare throw ClassCastException.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders notes by intervalCount, highest first, and relies on computeIntervals having run.
 */
public class NoteIntervalCountComparator implements Comparator {

	public int compareNotes(OctavePitch n1, OctavePitch n2) {
		return n2.getIntervalCount() - n1.getIntervalCount();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareNotes((OctavePitch) arg0, (OctavePitch) arg1);
	}

}
