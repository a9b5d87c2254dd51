package com.tortavel.android.deepware.brainwaves.core;

import java.util.HashMap;

public class ClickTrack extends AudioSource {
	
	public ClickGenerator clicker = new ClickGenerator(this);
	
	/**
	 * The time the program was built, in milliseconds: the date of the dex entry in the installed
	 * package, or of this class file when the classes are not packaged. 0 if neither is found.
	 */
	public static long getBuildTime() {
		long time = 0;
		try {
			ClassLoader loader = ClickTrack.class.getClassLoader();
			java.net.URL url = loader.getResource("classes.dex");
			if (url == null) {
				url = loader.getResource(ClickTrack.class.getName().replace('.', '/') + ".class");
			}
			time = url.openConnection().getLastModified();
		} catch (Exception e) {
		}
		return time;
	}

	@Override
	public void setPlaying(boolean play) {
		
	}

	
	@Override
	public short nextSample(boolean isLeft) {
		short result = 0;
		if (isEnabled()) {
			// Java narrowing to short keeps only the low 16 bits, so values past the short range
			// wrap.
			result = (short)(clicker.currentSample(isLeft) * volume * amp.getAmplitude());
			// The envelope and click generator advance only while enabled.
			amp.advance();
			clicker.tick();			
		}
		return result;
	}	
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public HashMap getParameters() {
		HashMap result = new HashMap();
		result.putAll(toParameterMap());
		result.put("MATYP", "CLICK");
		result.put("CLFRE", String.valueOf(clicker.getPulseFrequency()));
		result.put("BIFRE", String.valueOf(clicker.getBinauralFrequency()));
		result.put("CLBPH",	String.valueOf(clicker.getBasePhase()));
		result.put("CLSTE",	String.valueOf(clicker.getStep()));
		return result;
	}
}
