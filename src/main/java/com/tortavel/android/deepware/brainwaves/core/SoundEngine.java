/*
 * Mixes its tracks, plays them through one player thread, and can record them. nextSample asks
 * every added AudioSource, in the order added, for its next sample of the requested channel and
 * clamps the sum to the short range. The AudioPlayerThread is created by the first start and
 * reused after that, while stop only asks it to stop playback. Recording calls a WavWriter's
 * handle in a fixed order: with 0 from startRecording, with 1 for each block in writeSamples, and
 * with 2 from stopRecording. writeSamples also halts playback when disk space runs low. The static
 * flags and the CPU-load ring are shared by every engine.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mixer: sums its tracks into one sample per call, for the AudioPlayerThread to play and,
 * while recording, to write to a WAV file. Its volume is the master volume.
 */
public class SoundEngine extends AudioSource {

	/**
	 * Record flag: while set, playing writes a WAV file into wavFolder.
	 */
	static boolean recording = false;
	/**
	 * Live output flag: while set, samples go to an AudioTrack; otherwise nothing is played and
	 * the mix is generated as fast as possible.
	 */
	static boolean liveOutput = true;
	/**
	 * The AudioTrack buffer is this many times the minimum size.
	 */
	static int bufferMultiplier = 2;
	/**
	 * Passed both to WavWriter and to FileUtil.getStorageDir, so recordings are written to, and
	 * the free space is checked on, the same folder.
	 */
	static String wavFolder = "cranfcom/deepware/brainwaves/wav";
	/**
	 * The latest CPU loads, in percent of each buffer's play time; 0 marks an empty slot.
	 */
	static int cpuLoads[] = new int[16];
	/**
	 * The next slot of cpuLoads to write. It wraps at the array length, so the array keeps the
	 * last 16 loads. For example, the 17th load goes into slot 0 and the index becomes 1.
	 */
	static int cpuLoadIndex = 0;

	/**
	 * Untyped list of AudioSource objects, mixed in the order they were added; with no tracks
	 * nextSample returns 0.
	 */
	private List tracks = new ArrayList();
	private TimerModel session = new TimerModel();
	private AudioPlayerThread player;
	private Machine loadedMachine;
	private WavWriter recorder;
	/**
	 * Bytes handed to the recorder since startRecording, two per short sample: a block of 1024
	 * shorts adds 2048.
	 */
	private long recordedBytes;
	/**
	 * Megabytes that must stay free on disk after a WAV export.
	 */
	private int freeMegabytes = 64;
	/**
	 * The volume remembered by saveVolume for restoreVolume; restoreVolume sets 1 if saveVolume
	 * was never called.
	 */
	private float savedVolume = 1F;

	public static boolean isRecording() {
		return recording;
	}
	public static boolean isLiveOutput() {
		return liveOutput;
	}
	public static int getBufferMultiplier() {
		return bufferMultiplier;
	}

	public static void addCpuLoad(int level) {
		cpuLoads[cpuLoadIndex] = level;
		cpuLoadIndex = (cpuLoadIndex + 1) % cpuLoads.length;
	}
	/**
	 * Zero marks an empty slot, so clearing empties the ring. cpuLoadIndex is not reset, so
	 * writing resumes at the same slot.
	 */
	public static void clearCpuLoads() {
		for (int i = 0; i < cpuLoads.length; i++) {
			cpuLoads[i] = 0;
		}
	}

	/**
	 * The sum is clamped, since the short cast in the caller would wrap it.
	 */
	@Override
	public short nextSample(boolean isLeft) {
		// The sum is kept in an int so that tracks can add up past the short range before the
		// clamp. For example, 30000 + 10000 = 40000 returns 32767, and the floor is -32767, not
		// -32768.
		int sum = 0;
		for (int i = 0; i < tracks.size(); i++) {
			sum += ((AudioSource) tracks.get(i)).nextSample(isLeft);
		}
		return (short) Math.max(-32767, Math.min(32767, sum));
	}

	public TimerModel getSession() {
		return session;
	}
	public int getSampleRate() {
		return sampleRate;
	}

	public List getTracks() {
		return tracks;
	}
	public void addTrack(AudioSource track) {
		tracks.add(track);
	}
	public void removeAllTracks() {
		tracks.clear();
	}

	@Override
	public void setPlaying(boolean value) {
		// Only forwards the flag to each track; the inherited setPlaying is not called, so the
		// engine's own enabled state, which isPlaying reads, is not changed here.
		for (int i = 0; i < tracks.size(); i++) {
			((AudioSource) tracks.get(i)).setPlaying(value);
		}
	}

	@Override
	public HashMap getParameters() {
		return toParameterMap();
	}

	/**
	 * Reports the inherited enabled flag, not the playing flags of the tracks.
	 */
	public boolean isPlaying() {
		return isEnabled();
	}

	/**
	 * The player thread is made on the first start and then idles while stopped.
	 */
	public void start() {
		if (player == null) {
			player = new AudioPlayerThread(this);
		}
		// Tracks are armed before the thread is told to play, so its first samples come from
		// playing tracks.
		setPlaying(true);
		player.startPlayback();
	}
	public void stop() {
		// Before the first start there is no thread and stop does nothing; the tracks' own playing
		// flags are left as they are.
		if (player != null) {
			player.stopPlayback();
		}
	}

	/**
	 * MachineStore has already read the preset into its source; this remembers it and re-arms
	 * the source.
	 */
	public void load(Machine machine) {
		setLoadedMachine(machine);
		// Only the machine's source is re-armed, not the engine's other tracks. The machine must
		// already have its AudioSource, or this throws a NullPointerException.
		machine.getAudioSource().setPlaying(true);
	}
	public void setLoadedMachine(Machine machine) {
		loadedMachine = machine;
	}

	public void saveVolume() {
		savedVolume = getVolume();
	}
	public void restoreVolume() {
		setVolume(savedVolume);
	}

	public int getFreeMegabytes() {
		return freeMegabytes;
	}
	public void setFreeMegabytes(int megabytes) {
		freeMegabytes = megabytes;
	}

	/**
	 * Turtle mode swaps Math.sin for the faster approximation.
	 */
	public void toggleTurtleMode() {
		// Mode 1 counts as normal and any other value as turtle, so toggling goes from 1 to 2 and
		// from any other value back to 1.
		setWaveformMode(isTurtleMode() ? 1 : 2);
	}
	public boolean isTurtleMode() {
		return getWaveformMode() != 1;
	}

	public synchronized void startRecording() {
		recorder = new WavWriter(wavFolder, "DeepwareBrainwaves_" + System.currentTimeMillis() + ".wav", 2, 2, 16, sampleRate);
		// The byte count is reset before the file is opened, so the space check in writeSamples
		// counts only this recording; the millisecond timestamp gives each new file a distinct
		// name.
		recordedBytes = 0;
		recorder.handle(0, null, 0, 0);
	}

	/**
	 * The recording methods are synchronized, as a stop from the screen and the player's own stop
	 * may meet: the second one finds no recorder. Play stops, which closes the file, once the free space left after turning the samples
	 * recorded so far into a WAV file would fall below the free megabytes.
	 */
	public synchronized void writeSamples(short[] samples) {
		if (recorder != null) {
			recorder.handle(1, samples, 0, samples.length / 2);
			recordedBytes += samples.length * 2;
			// player must already exist, as it does once start has run. For example, with 100 MB
			// usable and 40 MB recorded, 60 MB is below the default 64 MB margin, so playback
			// stops.
			if (FileUtil.getStorageDir(wavFolder).getUsableSpace() - recordedBytes < freeMegabytes * 1024L * 1024L) {
				player.stopPlayback();
			}
		}
	}
	public synchronized void stopRecording() {
		if (recorder != null) {
			// Clearing the recorder makes a second stopRecording, and any later writeSamples, do
			// nothing until the next startRecording.
			recorder.handle(2, null, 0, 0);
			recorder = null;
		}
	}

	public void notifyTrackEvent() {
	}
	public void notifyBufferFull() {
	}
	/**
	 * Play started or stopped: the main screen redraws its toolbar.
	 */
	public void notifyTrackChanged() {
		// app is an inherited activity reference; with none attached the redraw is skipped.
		// Posting runs UpdateOnOffRunnable on the handler's thread rather than the caller's.
		if (app != null) {
			app.handler.post(new UpdateOnOffRunnable(app));
		}
	}
}
