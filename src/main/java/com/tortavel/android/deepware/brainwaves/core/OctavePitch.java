/*
 * Pitch number with an octave base: wrapToOctave folds a pitch into the twelve semitones starting
 * at base, and the two key tables map key indexes to semitone offsets.
 */
package com.tortavel.android.deepware.brainwaves.core;

public class OctavePitch extends ToneBase {

	/**
	 * Adds or subtracts 12 until base <= result < base + 12; base 0 and pitch 26 give 14 and then
	 * 2, base 0 and pitch -3 give 9.
	 */
	public static int wrapToOctave(int base, int pitch) {
		int result = pitch;
		while (result < base)
			result = result + 12;
		while (result >= base+12)
			result = result - 12;
		return result;
	}
	
	/**
	 * White keys 0..6 map to the major scale offsets; any other index returns -1.
	 */
	public static int whiteKeyToSemitone(int key) {
		int result = -1;
		switch(key) {
		case 0: result = 0; break;
		case 1: result = 2; break;
		case 2: result = 4; break;
		case 3: result = 5; break;		
		case 4: result = 7; break;
		case 5: result = 9; break;
		case 6: result = 11; break;
		}
		return result;
	}

	/**
	 * Black keys 0..4 map to the five sharps; any other index returns -1.
	 */
	public static int blackKeyToSemitone(int key) {
		int result = -1;
		switch(key) {
		case 0: result = 1; break;
		case 1: result = 3; break;
		case 2: result = 6; break;
		case 3: result = 8; break;		
		case 4: result = 10; break;
		}
		return result;
	}

	public OctavePitch(int pitch) { 
		this.pitch = pitch;
	}
	
	int pitch = 0;

	public int getPitch() { return pitch; }
	
	int base = 0;
	
	public int getBase() { return base; }
	
	public int getNormalizedPitch() {
		return wrapToOctave(base, pitch);
	}
	
	/**
	 * Stored through ToneBase.wrapPitch, while getNormalizedPitch wraps against base instead.
	 */
	public void setPitch(int pitch) { this.pitch = wrapPitch(pitch); }
	
	public void setBase(int base) { this.base = base; }
}
