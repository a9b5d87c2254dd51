/*
 * Stereo noise source: each channel keeps its own last sample and moves it by a random step scaled
 * by broadness, so each channel is a random walk. nextSample produces one channel's sample,
 * multiplied by volume, that channel's pan gain and the envelope amp, and advances the envelope.
 * getParameters adds the noise type, broadness and panning to the base AudioSource map.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.HashMap;

public class NoiseTrack extends AudioSource {

	/**
	 * Higher broadness means a smaller scale and so smaller steps between samples.
	 */
	int broadness = 50;

	int spread = 5;

	float scale;

	/**
	 * Last sample of each channel, the starting point of the next perturb; both start at 0.
	 */
	short leftState;

	short rightState;

	int panning = 0;

	float leftGain = 1F;

	float rightGain = 1F;

	public NoiseTrack() {
		super();
		this.setEnabled(true);
		// Sets scale. Left at its default of 0, perturb would add nothing and the output would
		// stay silent.
		setBroadness(50);
	}

	public int getBroadness() {
		return broadness;
	}

	public short perturb(short last) {
		// The raw step ranges from -32767 to 32766 before scaling.
		float nextfloat = (random.nextInt(Short.MAX_VALUE * 2) - Short.MAX_VALUE) * scale;
		int next = (int) nextfloat;
		int current = last + next;
		// A step that would leave the 16-bit range is applied in the opposite direction instead.
		if (current > Short.MAX_VALUE || current < -Short.MAX_VALUE) {
			return (short) (last - next);
		}
		return (short) current;
	}

	public void setBroadness(int b) {
		broadness = b;
		// With spread 5, broadness 50 gives 55/105 ≈ 0.52, 100 gives 5/105 ≈ 0.05, and 0 gives 1.
		scale = ((float) (spread + 100 - b)) / ((float) (spread + 100));
	}

	public int getPanning() {
		return panning;
	}

	public void setPanning(int p) {
		panning = p;
		if (panning == 0) {
			leftGain = 1F;
			rightGain = 1F;
		}
		// Panning -25 gives leftGain 0.5 and rightGain 1, panning 25 gives leftGain 1 and
		// rightGain 0.5, and -50 or 50 silences one side.
		if (panning < 0) {
			leftGain = ((50F + panning) / 50F);
			rightGain = 1F;
		} else {
			leftGain = 1F;
			rightGain = ((50F - panning) / 50F);
		}
	}

	@Override
	public short nextSample(boolean left) {
		short s = 0;
		if (isEnabled()) {
			if (left) {
				leftState = perturb(leftState);
				// The product is a float, and the cast to short truncates toward zero.
				s = (short) (leftState * volume * leftGain * amp.getAmplitude());
			} else {
				rightState = perturb(rightState);
				s = (short) (rightState * volume * rightGain * amp.getAmplitude());
			}
			// The envelope advances once per call, which is once for each channel.
			amp.advance();
		}
		return s;
	}

	@Override
	public HashMap getParameters() {
		HashMap map = new HashMap();
		map.putAll(toParameterMap());
		map.put("MATYP", "NOISE");
		map.put("NOBRO", String.valueOf(getBroadness()));
		map.put("NOPAN", String.valueOf(getPanning()));
		return map;
	}

	@Override
	public void setPlaying(boolean playing) {
		// Ignored for noise.
	}

}
