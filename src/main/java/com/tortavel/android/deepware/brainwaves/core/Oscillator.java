/*
 * Oscillator that keeps its phase in radians. computeSample wraps the phase and evaluates the
 * selected waveform as a float near −1 to 1, and advancePhase steps the phase forward. Reading
 * never advances the phase, so each output sample is a read followed by a step.
 */
package com.tortavel.android.deepware.brainwaves.core;

public class Oscillator {

	final AudioSource owner;
	int waveform;
	float shape;
	float phase;
	float angularFrequency;

	public Oscillator(final AudioSource o) {
		owner = o;
		waveform = 10;
		shape = 0;
		phase = 0;
		angularFrequency = 2764.6016F;
	}

	public float computeSample() {
		wrapPhase();
		return computeWaveform();
	}
	public void setPhase(final float p) {
		phase = p;
	}
	public void setWaveform(final int w) {
		waveform = w;
	}
	/**
	 * A value of 1 maps to 32767, and −1 maps to −32767.
	 */
	public short getPcmSample() {
        return (short) (Short.MAX_VALUE * computeSample());
	}
	public void setFrequency(final float f) {
		// Stores the angular frequency, 2π times f; getFrequency divides it back.
		angularFrequency = 6.2831855F * f;
	}
	public void advancePhase() {
		phase += angularFrequency / AudioSource.fallbackSampleRate;
	}
	public void setShape(final float s) {
		shape = s;
	}

	public float getPhase() {
		return phase;
	}
	public float getFrequency() {
		return angularFrequency / 6.2831855F;
	}

	// 10 smooth, 12 triangle, 11 sawtooth, 13 square
	public float computeWaveform() {
		if (waveform == 10) {
			return computeSmoothWave();
		} else if (waveform == 12) {
			return computeTriangle();
		} else if (waveform == 11) {
			return computeSawtooth();
		} else if (waveform == 13) {
			return computeSquare();
		}
		return 0;
	}

    public float computeSmoothWave() {
        float returnVal;
        if (AudioSource.getWaveformMode() == 1) {
            returnVal = computeSine();
        } else {
            returnVal = computeApproximateSine();
        }
        return returnVal;
    }

    // Bhaskara approximation of the sine, mirrored for negative phases
    public float computeApproximateSine() {
        float returnVal;
        if (phase > 0) {
            float x = phase;
            // At phase 1.5707964, term is about 9.87 and the result is 1. At 0 and at 3.1415927
            // the result is 0.
            float term = x * (3.1415927F - x) * 4;
            returnVal = 4 * term / (49.348026F - term);
        } else {
            float x = -phase;
            float term = x * (3.1415927F - x) * 4;
            returnVal = -4 * term / (49.348026F - term);
        }
        return returnVal;
    }


    public float computeSine() {
        return (float)Math.sin(phase);
    }

    public float computeTriangle() {
        float returnVal = 0;
        if (shape > -1) {
            // Shape moves the peak. At shape 0 the peak sits at phase 1.5707964 with equal rise
            // and fall. At shape 0.5 it sits near 2.356, so the rise lengthens and the fall
            // shortens.
            float max = 1.5707964F + (shape * 1.5707964F);
            float mstages = 3.1415927F - max;
            if (phase < -max) {
                returnVal = (-3.1415927F - phase) / mstages;
            } else if (phase > max) {
                returnVal = (3.1415927F - phase) / mstages;
            } else {
                returnVal = (phase / max);
            }
        } else {
            // A shape of −1 or less gives a ramp. It falls from 1 at phase 0 to 0 at 3.1415927,
            // and from 0 at −3.1415927 to −1 just below 0.
            if (phase < 0) {
                returnVal = -(0.31830987F * phase) - 1;
            } else {
                returnVal = -(0.31830987F * phase) + 1;
            }
        }
        return returnVal;
    }

    public float computeSquare() {
        // Shape 0 splits the cycle at phase 0; shape 0.5 keeps the high part only above 1.5707964.
        return (phase > (3.1415927F * shape)) ? 1 : -1;
    }

    public float computeSawtooth() {
        float computed;
        // At phase 1.5707964 the result is about −1, and at 3.1415927 it is 0. Negative phases
        // mirror this with a positive sign.
        if (phase < 0) {
            computed = phase * (-1.2732395F - 0.4052847F * phase);			
        } else {
            computed = phase * (-1.2732395F + 0.4052847F * phase);			
        }
        return computed;
    }
	public int getWaveform() {
		return waveform;
	}
	public float getShape() {
		return shape;
	}
	public int getShapePercent() {
		return (int)(shape * 100);
	}	

	// Brings a phase above PI back into the range (-PI, PI]
	public void wrapPhase() {
		if (phase > 3.1415927F) {
			// For example, 4 becomes about −2.28 and 10 about −2.57. Phases at or below 3.1415927,
			// negative ones included, are left unchanged.
			phase = (float) (phase - 6.2831854820251465 * Math.ceil((phase - 3.1415927F) / 6.2831855F));
		}
	}
}
