package com.tortavel.android.deepware.brainwaves.core;

/**
 * Two oscillators split the detune evenly around the base frequency, left above and right below.
 */
public class DualOscillator {

    final AudioSource owner;

    float baseFrequency;
    float detune;
    Oscillator firstOscillator;
    Oscillator secondOscillator;

    public DualOscillator(final AudioSource o) {
        owner = o;
        baseFrequency = 440F;
        detune = 0;
        firstOscillator = new Oscillator(o);
        secondOscillator = new Oscillator(o);
    }

    private void updateOscillators() {
        firstOscillator.setFrequency(baseFrequency + detune);
        secondOscillator.setFrequency(baseFrequency - detune);
    }

    public float getSpread() {
        // Returns the full detune passed to setDetune.
        return detune *2;
    }
    public short nextSample(boolean isLeft) {
        short returnVal = isLeft ? firstOscillator.getPcmSample() : secondOscillator.getPcmSample();
        return returnVal;
    }
    public void setBaseFrequency(float f) {
        baseFrequency = f;
        updateOscillators();
    }
    public void setWaveform(int w) {
        firstOscillator.setWaveform(w);
        secondOscillator.setWaveform(w);
    }
    public int getWaveform() {
        return firstOscillator.getWaveform();
    }
    public void setDetune(float f) {
        // For example, base 440 with setDetune(10) puts left at 445, right at 435 and the spread
        // at 10.
        detune = f/2;
        updateOscillators();
    }
    public void setBeatFrequency(float f) { setDetune(f); }
    public void advancePhase(boolean isLeft) {
        // Each channel moves only its own oscillator, so each side must be advanced once per
        // sample it produces.
        if (isLeft) {
            firstOscillator.advancePhase();
        } else {
            secondOscillator.advancePhase();
        }
    }
    /**
     * The getters read the first oscillator. The setters keep both oscillators equal.
     */
    public float getShape() {
        return firstOscillator.getShape();
    }
    public void setShape(float f) {
        firstOscillator.setShape(f);
        secondOscillator.setShape(f);
    }
    public int getShapePercent() {
        return firstOscillator.getShapePercent();
    }
}
