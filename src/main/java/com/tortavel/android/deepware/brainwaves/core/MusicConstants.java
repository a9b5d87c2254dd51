/*
 * Shared static switches and tables: chord offsets, the semitone frequency ratio, grid column
 * choices and buffer sizes.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Arrays;
import java.util.List;

public class MusicConstants {
	
	public static boolean enabled = false;
	
	public static boolean verbose = false;
	
	public final static int[] chordIntervals = new int[] { 0, 4, 7 }; // major triad, root + major 3rd + perfect 5th
	
	/**
	 * Twelfth root of two, about 1.0595, so multiplying a frequency by it twelve times doubles it.
	 */
	public final static float semitoneFactor = (float)Math.pow(2, 1/12f);
	
	public final static List landscapeColumnChoices = Arrays.asList(
			13, 14, 15, 16,
			17, 18, 19, 20 ); 
	
	public final static List portraitColumnChoices = Arrays.asList(
			13, 14, 15, 16,
			17, 18, 19, 20 ); 
	
	public final static int[] bufferSizes = new int[] { 8, 16, 32, 64, 128, 256, 512, 1024 };		
}
