/*
 * Base for every sound generator: subclasses return one 16-bit sample per call for the left or
 * right channel, and take a play flag and a parameter map. Each source carries its own gain and a
 * VolumeControl tied to it. The sample rates and the waveform mode are static, so all sources
 * share them.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.HashMap;

public abstract class AudioSource extends ToggleableUnit {

    /**
     * isLeft selects the channel that the returned sample belongs to.
     */
    public abstract short nextSample(final boolean isLeft);
    protected static int nativeSampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
    protected static int fallbackSampleRate = 11025;
    /**
     * The one rate every source, oscillator and timer works at.
     */
    protected static int sampleRate = fallbackSampleRate;
    /**
     * Shared by every oscillator: 1 makes smooth waves use Math.sin, and any other value uses the
     * faster approximation.
     */
    static int waveformMode = 1;
    protected float volume = 1F;
    public VolumeControl amp = new VolumeControl(this);

    public static int getWaveformMode() {
        return waveformMode;
    }

    public static void setWaveformMode(final int mode) {
        waveformMode = mode;
    }

    public float getVolume() {
        return volume;
    }	
    public int getVolumeLevel() {
        int returnVal = (int)(volume * 100);
        if (volume > 100) {
            returnVal = 100;
        } else if (volume < 0) {
            returnVal = 0;
        }
        return returnVal;
    }

    public HashMap toParameterMap() {
        final HashMap m = new HashMap();
        // Every value is stored as a string under a five-letter key.
        m.put("MAACT", String.valueOf(isEnabled()));
        m.put("VOLUM", String.valueOf(getVolume()));
        m.put("AMAMO", String.valueOf(amp.getLevel()));
        m.put("AMPHI", String.valueOf(amp.getPhase()));
        m.put("AMFRE", String.valueOf(amp.getFrequency()));
        m.put("AMTYP", String.valueOf(amp.getWaveform()));
        m.put("AMPAR", String.valueOf(amp.getShape()));
        return m;
    }

    public abstract void setPlaying(final boolean value);
    public abstract HashMap getParameters();

    public void setVolume(final float newVolume) {
        volume = newVolume;
    }
    public void setVolumePercent(final float newVolume) {
        // The argument is a percent and the stored value is a gain, so 50 is stored as 0.5.
        volume = newVolume / 100;
    }

}
