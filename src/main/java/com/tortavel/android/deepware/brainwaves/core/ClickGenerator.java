/*
 * Produces the click pulses of a ClickTrack from a call counter: each call turns step into the
 * time of its stereo frame, finds how far into the current period that time falls for its ear, and
 * returns a decaying ramp near the start of the period. tick must follow every currentSample call,
 * since step counts two per frame.
 */
package com.tortavel.android.deepware.brainwaves.core;

/**
 * Click generator of a ClickTrack. The left ear clicks at the pulse frequency and the right ear at
 * the pulse plus the binaural frequency, shifted by the base phase. Each click is a pulse that
 * decays from full scale to 0 over clickSeconds.
 */
public class ClickGenerator {

	final AudioSource owner;

	/**
	 * Length of one click, 4 ms.
	 */
	static float clickSeconds = 0.004F;

	private float pulseFrequency = 6F;
	private float binauralFrequency = 0.5F;
	private float basePhase = 0F;
	/**
	 * Counts calls, two per stereo frame.
	 */
	private int step = 0;

	public ClickGenerator(final AudioSource o) {
		owner = o;
	}

	/**
	 * The PCM value of the current call, within ±32767.
	 */
	public float currentSample(final boolean isLeft) {
		// Integer division by 2 gives the frame index, so the left and right calls of one frame
		// use the same time.
		double seconds = (step / 2) / (double) AudioSource.sampleRate;
		// Example: 6 Hz and 0.5 Hz put the right ear at 6.5 Hz, so the two click trains realign
		// every 2 s.
		double frequency = isLeft ? pulseFrequency : pulseFrequency + binauralFrequency;
		double cycles = seconds * frequency + (isLeft ? 0 : basePhase);
		// The time since the start of the current period. For example, 6 Hz and 0.17 s give 0.17 -
		// 1/6 = 0.0033 s, inside the click.
		double sinceClick = (cycles - Math.floor(cycles)) / frequency;
		float value = 0;
		if (frequency > 0 && sinceClick < clickSeconds) {
			// Example: 2 ms into a 4 ms click gives 32767 × 0.5 ≈ 16384.
			value = (float) (32767 * (1 - sinceClick / clickSeconds));
		}
		return value;
	}

	public void tick() {
		step++;
	}

	public float getPulseFrequency() {
		return pulseFrequency;
	}
	public void setPulseFrequency(final float f) {
		pulseFrequency = f;
	}

	public float getBinauralFrequency() {
		return binauralFrequency;
	}
	public void setBinauralFrequency(final float f) {
		binauralFrequency = f;
	}

	/**
	 * Phase of the right ear's clicks, as a fraction of a period.
	 */
	public float getBasePhase() {
		return basePhase;
	}
	public void setBasePhase(final float p) {
		basePhase = p;
	}

	public int getStep() {
		return step;
	}
	public void setStep(final int s) {
		step = s;
	}
}
