/*
 * Stereo pair of oscillators a beat apart: the left runs at base plus detune and the right at base
 * minus detune. Waveform and shape are set on both at once. Each channel's phase is read and
 * advanced separately through nextSample and advancePhase.
 */
package com.tortavel.android.deepware.brainwaves.core;

public class DualOscillator {

    final AudioSource owner;

    float baseFrequency;
    float detune;
    Oscillator leftOscillator;
    Oscillator rightOscillator;

    /**
     * updateOscillators is not called here, so both oscillators keep their own starting frequency
     * until a base or beat setter runs.
     */
    public DualOscillator(final AudioSource o) {
        owner = o;
        baseFrequency = 440F;
        detune = 0;
        leftOscillator = new Oscillator(o);
        rightOscillator = new Oscillator(o);
    }

    private void updateOscillators() {
        leftOscillator.setFrequency(baseFrequency + detune);
        rightOscillator.setFrequency(baseFrequency - detune);
    }

    public float getBeatFrequency() {
        // Returns the full detune passed to setBeatFrequency.
        return detune *2;
    }
    public short nextSample(boolean isLeft) {
        return isLeft ? leftOscillator.getPcmSample() : rightOscillator.getPcmSample();
    }
    /**
     * Keeps the current detune, so the beat stays the same when the base changes.
     */
    public void setBaseFrequency(float f) {
        baseFrequency = f;
        updateOscillators();
    }
    public void setWaveform(int w) {
        leftOscillator.setWaveform(w);
        rightOscillator.setWaveform(w);
    }
    public int getWaveform() {
        return leftOscillator.getWaveform();
    }
    public void setBeatFrequency(float f) {
        // For example, base 440 with setBeatFrequency(10) puts left at 445, right at 435 and the
        // beat frequency at 10.
        detune = f/2;
        updateOscillators();
    }
    /**
     * Reading a sample does not move the phase, so each side moves only when this is called for
     * it.
     */
    public void advancePhase(boolean isLeft) {
        if (isLeft) {
            leftOscillator.advancePhase();
        } else {
            rightOscillator.advancePhase();
        }
    }
    /**
     * The getters read the left oscillator. The setters keep both oscillators equal.
     */
    public float getShape() {
        return leftOscillator.getShape();
    }
    public void setShape(float f) {
        leftOscillator.setShape(f);
        rightOscillator.setShape(f);
    }
    public int getShapePercent() {
        return leftOscillator.getShapePercent();
    }
}
