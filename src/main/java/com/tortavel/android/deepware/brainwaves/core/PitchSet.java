package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.BaseUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PitchSet extends BaseUtil {
	
	private List<Integer> pitches = new ArrayList<Integer>();

	/**
	 * Returns the live list, so edits made through it skip the duplicate check in addPitch.
	 */
	public List getPitches() { 
		return pitches; 
	}
	
	/**
	 * No duplicate or range check is made here.
	 */
	public void setPitchAt(int i, int value) {
		pitches.set(i, value);
	}

	public PitchSet() {
		resetToMajorScale();
	}
	
	/**
	 * Add a pitch to the set, but only if it doesn't yet exist
	 * 
	 * @param pitch - The pitch to add
	 * @return true if the pitch was added successfully, false if it did not
	 */
	public boolean addPitch(int pitch) {
		if (containsPitch(pitch)) {
			return false;
		}
		else {
			pitches.add(ToneBase.wrapPitch(pitch));
			return true;
		}		
	}

	public int getSize() {
		return pitches.size();
	}
	
	public void removePitch(int pitch) {
		pitches.remove(Integer.valueOf(pitch));
	}	

	public int getPitchAt(int location) {
		return pitches.get(location);
	}
	
	public void sortPitches() {
		Collections.sort(pitches);
	}
	
	/**
	 * Set the pitches from a pattern
	 * 
	 * @param pattern - A twelve digit binary pattern, 0 = off, 1 = on (e.g. "101011010101")
	 */
	public void setPattern(String pattern) {
		// A null pattern resets to the major scale. Only the first 12 characters are read, and
		// only '1' turns a pitch on. A shorter string throws StringIndexOutOfBoundsException after
		// the set is cleared.
		if (pattern == null) {
			resetToMajorScale();
		}
		else {
			pitches.clear();
			for (int i = 0; i < 12; i++) {
				if (pattern.charAt(i) == '1') {
					addPitch(i);
				}
			}
		}
	}	
	
	
	public void resetToMajorScale() {
		pitches.clear();
		pitches.add(0);
		pitches.add(2);
		pitches.add(4);
		pitches.add(5);
		pitches.add(7);
		pitches.add(9);
		pitches.add(11);
	}
	
	/**
	 * The argument goes through ToneBase.wrapPitch, but stored entries are compared as they are.
	 */
	public boolean containsPitch(int pitch) {
		int normPitch = ToneBase.wrapPitch(pitch);
		for (Integer item : pitches) {
			if (item.equals(normPitch)) {
				return true;
			}
		}
		return false;
	}
	
	

	/**
	 * The major scale gives "101011010101", which setPattern reads back to the same set.
	 */
	public String toPattern() {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < 12; i++) {
			if (containsPitch(i)) {
				result.append("1");
			}
			else {
				result.append("0");
			}
		}
		return result.toString();
	}
}
