/*
 * Comparator that sorts OctavePitch objects by ascending pitch, computed as n1 minus n2, so equal
 * pitches compare as 0.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

/**
 * Orders notes by pitch, lowest first, and is used by sortByIndex.
 */
public class NotePitchComparator implements Comparator {

	public int compareNotes(OctavePitch n1, OctavePitch n2) {
		return n1.getPitch() - n2.getPitch();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareNotes((OctavePitch) arg0, (OctavePitch) arg1);
	}

}
