/*
 * A single voice of a ChordSequencer. The pitch class and base semitones give a target frequency
 * through applyRootMode, which the sample loop glides towards at a rate set by slew; the result
 * drives a DualOscillator whose two ears carry the beat. Samples are scaled by volume, level and
 * the amplitude modulator, and getParameters saves all settings under short keys.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.HashMap;

/**
 * One voice of a ChordSequencer: a binaural tone on a pitch class, voiced base semitones above the
 * lowest C. The left ear hears the tone half the beat frequency above, the right ear half below.
 */
public class ChordNote extends AudioSource {

	/**
	 * Pythagorean and just ratios of each interval above the root, used by root modes 1 and 2.
	 */
	static final float pythagoreanRatios[] = { 1F, 256F / 243, 9F / 8, 32F / 27, 81F / 64, 4F / 3,
			729F / 512, 3F / 2, 128F / 81, 27F / 16, 16F / 9, 243F / 128 };
	/**
	 * Both tables are indexed by the interval above the root, from 0 for the root itself to 11.
	 */
	static final float justRatios[] = { 1F, 16F / 15, 9F / 8, 6F / 5, 5F / 4, 4F / 3, 45F / 32,
			3F / 2, 8F / 5, 5F / 3, 9F / 5, 15F / 8 };
	/**
	 * Middle C. A base of 36 puts pitch 0 on it, and 12 two octaves below.
	 */
	static final float referenceFrequency = 261.63F;

	final ChordSequencer owner;
	public DualOscillator beatSource = new DualOscillator(this);
	private int pitch;
	private int base = 36;
	private int position;
	private float level = 1F;
	private float slew = 0.1F;
	private boolean deactivated = false;
	private float detune = 1F;
	private float targetFrequency;
	private float frequency;

	public ChordNote(int pitch, ChordSequencer owner) {
		this.owner = owner;
		setPitch(pitch);
		beatSource.setBeatFrequency(6F);
		applyRootMode(0, 0);
		// Starting at the target means a new voice sounds its pitch at once instead of gliding
		// from 0.
		frequency = targetFrequency;
	}

	public int getPitch() {
		return pitch;
	}
	/**
	 * Only stores the pitch class; the tone follows at the next applyRootMode.
	 */
	public void setPitch(int p) {
		pitch = ToneBase.wrapPitch(p);
	}

	public int getBase() {
		return base;
	}
	public void setBase(int semitones) {
		base = semitones;
	}

	/**
	 * Retunes the voice and sounds it. Mode 0 is equal temperament; modes 1 (Pythagorean) and 2
	 * (just) take the interval above the root from their table, on the root's equal-tempered
	 * frequency, so a pitch below the root drops an octave to stay in its place.
	 */
	public void applyRootMode(int mode, int root) {
		float f = equalTempered(pitch);
		if (mode == 1 || mode == 2) {
			float ratios[] = (mode == 1) ? pythagoreanRatios : justRatios;
			// Example in mode 2 with base 36 and root 0: pitch 7 takes 261.63 × 3/2 = 392.45 Hz,
			// where equal temperament gives about 392.00.
			f = equalTempered(root) * ratios[ToneBase.wrapPitch(pitch - root)];
			if (pitch < root) {
				f = f / 2;
			}
		}
		// Detune multiplies the result, so 1.01 sets the target one percent higher; level goes
		// back to full.
		targetFrequency = f * detune;
		level = 1F;
	}

	private float equalTempered(int p) {
		// Example: base 36 and pitch 7 give 261.63 × 2^(7/12) ≈ 392.00 Hz; a base of 48 doubles
		// every pitch.
		return (float) (referenceFrequency * Math.pow(2, (base - 36 + p) / 12.0));
	}

	/**
	 * Called after each chord change. The tone is left as it is, so an arpeggio keeps its order.
	 */
	public void update() {
	}

	@Override
	public short nextSample(boolean isLeft) {
		short s = 0;
		// Disabled or deactivated voices return 0 without advancing phase or modulation, so they
		// resume where they stopped.
		if (isEnabled() && !deactivated) {
			// The glide runs only on left calls, once per stereo frame, so both ears of a frame
			// share one base frequency.
			if (isLeft) {
				// Glides towards the target: each frame covers 1 / (slew × rate) of the distance.
				if (slew > 0) {
					// Example at 44100 Hz with slew 0.1: each frame covers 1/4411 of the gap, so
					// after 0.1 s about 63% of it is covered.
					frequency += (targetFrequency - frequency) / (slew * sampleRate + 1);
				} else {
					frequency = targetFrequency;
				}
				beatSource.setBaseFrequency(frequency);
			}
			s = (short) (beatSource.nextSample(isLeft) * volume * level * amp.getAmplitude());
			beatSource.advancePhase(isLeft);
			amp.advance();
		}
		return s;
	}

	/**
	 * The share of this voice in the sequencer's average: its arpeggio level while it sounds.
	 */
	public float getWeight() {
		return (isEnabled() && !deactivated) ? level : 0F;
	}

	public void setLevel(float l) {
		level = l;
	}
	public void setPosition(int p) {
		position = p;
	}
	public int getPosition() {
		return position;
	}
	public void setPhase(float p) {
		beatSource.leftOscillator.setPhase(p);
		beatSource.rightOscillator.setPhase(p);
	}
	public float getSlew() {
		return slew;
	}
	public void setSlew(float s) {
		slew = s;
	}
	public int getWaveformType() {
		return beatSource.getWaveform();
	}
	public void setWaveformType(int w) {
		beatSource.setWaveform(w);
	}
	public float getWaveformPhase() {
		return beatSource.getShape();
	}
	public void setWaveformPhase(float p) {
		beatSource.setShape(p);
	}
	public boolean isDeactivated() {
		return deactivated;
	}
	public void setDeactivated(boolean d) {
		deactivated = d;
	}
	public float getDetune() {
		return detune;
	}
	public void setDetune(float d) {
		detune = d;
	}

	/**
	 * A voice loaded from a preset is retuned at once, by its sequencer's tuning.
	 */
	@Override
	public void setPlaying(boolean value) {
		if (value) {
			// Only a true value acts; turning playback off changes nothing here. The voice's index
			// in the sequencer's steps selects what applyModeToStep retunes.
			owner.applyModeToStep(owner.getSteps().indexOf(this));
		}
	}

	@Override
	public HashMap getParameters() {
		HashMap result = new HashMap();
		// The shared parameters go first, so the keys written after them replace any of the same
		// name.
		result.putAll(toParameterMap());
		result.put("MATYP", "TRACK");
		result.put("BIFRE", String.valueOf(beatSource.getBeatFrequency()));
		result.put("TRPIT", String.valueOf(getPitch()));
		result.put("TROCT", String.valueOf(getBase()));
		result.put("TRSLT", String.valueOf(getSlew()));
		result.put("TRWFT", String.valueOf(getWaveformType()));
		result.put("TRWFP", String.valueOf(getWaveformPhase()));
		result.put("TRDEA", String.valueOf(isDeactivated()));
		result.put("TRDTI", String.valueOf(getDetune()));
		return result;
	}
}
