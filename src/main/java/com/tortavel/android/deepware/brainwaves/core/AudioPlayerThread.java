/*
 * A worker loop that fills interleaved stereo 16-bit buffers from the SoundEngine, scales them by
 * volume and by session fade factors, hands them to the recorder, and writes them to an
 * AudioTrack. Each pass also reports a load percentage: time spent generating divided by the
 * buffer's play time. openTrack and startPlayback size the buffer, build the track and then enable
 * the mixer. closeTrack and stopPlayback disable the mixer and release the track under the same
 * lock that guards the write. Playback of a new track starts only after its first buffer is
 * written.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.tortavel.android.deepware.brainwaves.util.BackgroundThread;

public class AudioPlayerThread extends BackgroundThread {
	AudioTrack audioTrack;
	int bufferSize;
	long lastWriteTime = 0;
	long writeEndTime = 0;
	float bufferDurationMs = 0;
	SoundEngine mixer;
	/**
	 * Set by openTrack and cleared after the first write, so play() follows data already queued in
	 * the track.
	 */
	boolean playPending;
	
	public AudioPlayerThread(SoundEngine mixer) {
		this.mixer = mixer;
		execute();
	}
	
	@Override
	public void doWork() {
		while (isRunning()) {
			// bufferSize is assigned in openTrack before the mixer is enabled, so any enabled pass
			// uses the current size.
			short[] samples = new short[bufferSize];
			if (mixer.isEnabled()) {
				lastWriteTime = System.currentTimeMillis();
				for (int i = 0; i < samples.length; i++) {
					// Even indexes hold left samples and odd indexes hold right samples, so one
					// frame is two array slots.
					boolean isLeftChannel = i % 2 == 0;
					samples[i] = mixer.nextSample(isLeftChannel);
					samples[i] = (short) (samples[i] * mixer.getVolume());
				}
				// Counts frames, not array slots; for example, 4096 shorts advance the session by
				// 2048 ticks.
				mixer.getSession().addElapsedTicks(samples.length/2);
				mixer.notifyTrackEvent();
				if (mixer.getSession().isEnabled()) {
					if (mixer.getSession().isFinished()) {
						mixer.getSession().resetElapsed();
						for (int i = 0; i < samples.length; i++) {
							samples[i] = 0;
						}
						// The buffer is zeroed first, and stopPlayback nulls the track, so with
						// live output this silent buffer is never written.
						stopPlayback();
					} else {
						if (mixer.getSession().isNearEnd()) {
							float attenuation = mixer.getSession().getRemainingFraction();
							for (int i = 0; i < samples.length; i++) {
								samples[i] = (short) (samples[i] * attenuation);
							}
						}
						if (mixer.getSession().isWarning()) {
							float boost = mixer.getSession().getWarningFraction();
							for (int i = 0; i < samples.length; i++) {
								samples[i] = (short) (samples[i] * boost);
							}
						}
					}
				}
				if(SoundEngine.isRecording()) {
					mixer.writeSamples(samples);
				}
				writeEndTime = System.currentTimeMillis();
				if(SoundEngine.isLiveOutput())  {
					// For example, 4096 slots at 44100 Hz gives 2048000 / 44100, which is about
					// 46.4 ms; a 23 ms generation time then reports a level of about 49.
					bufferDurationMs = (float) (samples.length * 500)/mixer.getSampleRate(); // 1000ms/2 because samples length is double mono samples
					int level = (int) (100 * (writeEndTime-lastWriteTime)/bufferDurationMs);
					SoundEngine.addCpuLoad(level);
				} else {
					SoundEngine.addCpuLoad(100);
				}
				mixer.notifyBufferFull();
				// closeTrack tears the track down under the same lock, so it stays set until play.
				synchronized (this) {
					if(SoundEngine.isLiveOutput() && audioTrack!=null) {
						if(isRunning()) {
							audioTrack.write(samples, 0, samples.length);
							// isRunning is checked again inside the lock so no write starts after
							// the loop has been told to end.
							if(playPending) {
								audioTrack.play();
								playPending = false;
							}
						}
					}
				}
			} else {
				pause(100);
			}
		}
	}

	public void openTrack() {
		// Process.setThreadPriority(int) applies to the thread that calls openTrack.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		if(SoundEngine.isLiveOutput()) {
			// getMinBufferSize returns bytes; the same number is the track's buffer size and the
			// sample array length in doWork.
			bufferSize = AudioTrack.getMinBufferSize(mixer.getSampleRate(), AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT)*SoundEngine.getBufferMultiplier();
			// Any previous track is stopped and released before it is replaced.
			if (audioTrack != null) {
				audioTrack.pause();
				audioTrack.flush();
				audioTrack.stop();
				audioTrack.release();
			}
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mixer.getSampleRate(),
					AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
		} else {
			// Without live output, the buffer is fixed at 4096 slots, which is 2048 stereo frames.
			bufferSize = 256 * 16;
		}
		if(SoundEngine.isRecording()) {
			mixer.startRecording();
		}
		playPending = true;
		mixer.setEnabled(true);
	}
 
	public void startPlayback() {
		Log.d("Player", "audioStart()");
		openTrack();
		SoundEngine.clearCpuLoads();
		mixer.notifyTrackChanged();
	}

	public void closeTrack() {
		// The mixer is disabled before the lock is taken, so the loop stops producing new buffers
		// while any write in progress finishes.
		mixer.setEnabled(false);
		synchronized (this) {
			if (audioTrack!=null && SoundEngine.isLiveOutput()) {
				audioTrack.pause();
				audioTrack.flush();
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			}
		}
		if(SoundEngine.isRecording()) {
			mixer.stopRecording();
		}
	}

	public void stopPlayback() {
		closeTrack();
		SoundEngine.clearCpuLoads();
		Log.d("Player", "audioStop()");
		mixer.notifyTrackChanged();
	}
	
}
