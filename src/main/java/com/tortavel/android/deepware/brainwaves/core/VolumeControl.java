/*
 * Amplitude modulator for an AudioSource. Its own oscillator sweeps a gain between 1 − level and
 * 1, and a level below 0.01 turns the modulation off. The stored frequency is twice the
 * oscillator's, because setFrequency halves it and getFrequency doubles it.
 */
package com.tortavel.android.deepware.brainwaves.core;

public class VolumeControl {

	final AudioSource owner;
	private Oscillator oscillator;
	protected float level;

	public VolumeControl(final AudioSource o) {
		owner = o;
		oscillator = new Oscillator(o);
		level = 0;
		setFrequency(1);
	}

	public float getFrequency() {
		return oscillator.getFrequency() * 2;
	}
	public void setFrequency(final float f) {
		oscillator.setFrequency(f / 2);
	}
	public void setWaveform(final int w) {
		oscillator.waveform = w;
	}

	public float getLevel() {
		return level;
	}
	public void setLevel(final float f) {
		level = f;
	}
	public int getLevelPercent() {
		int returnVal = (int)(level * 100);
		if (returnVal > 100) {
			returnVal = 100;
		} else if (returnVal < 0) {
			returnVal = 0;
		}
		return returnVal;
	}
	public void setLevelPercent(final float percent) {
		level = percent / 100;
	}

	public float getAmplitude() {
		float returnVal = 1;
		// This branch skips computeSample, so the phase is not wrapped while the modulation is
		// off.
		if (level < 0.01F) {
			returnVal = 1;
		} else {
			// With level 0.5, a sample of −1 gives 1 + 0 − 0.5 = 0.5, and a sample of 1 gives 1 +
			// 0.5 − 0.5 = 1.
			returnVal = 1 + ((Math.abs(oscillator.computeSample() + 1) / 2) * level) - level;
		}
		return returnVal;
	}

	public void setPhase(final float p) {
		oscillator.setPhase(p);
	}

	public float getPhase() {
		return oscillator.getPhase();
	}

	public void setShape(final float s) {
		oscillator.shape = s;
	}

	public void advance() {
		oscillator.advancePhase();
	}

	public void setShapePercent(final float s) {
		oscillator.shape = s / 100;
	}	
	public int getWaveform() {
		return oscillator.waveform;
	}
	public float getShape() {
		return oscillator.shape;
	}
	public int getShapePercent() {
		return oscillator.getShapePercent();
	}


}
