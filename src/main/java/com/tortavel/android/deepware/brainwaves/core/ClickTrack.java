package com.tortavel.android.deepware.brainwaves.core;

import java.util.HashMap;

public class ClickTrack extends AudioSource {
	
	public ClipDetector clicker = new ClipDetector(this);
	
	/**
	 * Stored as the detector's spread and saved under CLFRE.
	 */
	public void setClickVolume(float value) { 
		clicker.setSpread(value);
	}

	/**
	 * Stored as the detector's attack.
	 */
	public void setBeatVolume(float value) { 
		clicker.setAttack(value);
	}
	
	@Override
	public void setPlaying(boolean play) {
		
	}

	
	@Override
	public short nextSample(boolean beat) {
		short result = 0;
		if (isEnabled()) {
			// Java narrowing to short keeps only the low 16 bits, so values past the short range
			// wrap.
			result = (short)(int)(clicker.checkClip(beat) * volume * amp.getAmplitude());
			// The envelope and detector advance only while enabled.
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
		result.put("CLFRE", String.valueOf(clicker.getSpread()));
		result.put("BIFRE", String.valueOf(clicker.getPeakLevel()));
		result.put("CLBPH",	String.valueOf(clicker.getLevel()));
		result.put("CLSTE",	String.valueOf(clicker.getCount()));
		return result;
	}
}
