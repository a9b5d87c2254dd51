/*
 * Robolectric tests of the sound engine against the shipped presets. load extracts presets.zip
 * when it is missing and arms the first preset of a source. play pulls left and right samples in
 * turn from a new mixer, and rms, power (Goertzel) and clicks measure that output. record,
 * waitForRecorded and readWav run the engine in record mode, wait on its .tmp file and parse the
 * .wav it leaves. setUp seeds BaseUtil.random and loads the note names; tearDown restores the
 * static recording and liveOutput flags that some tests change.
 */
package com.tortavel.android.deepware.brainwaves.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.BaseUtil;
import com.tortavel.android.deepware.brainwaves.util.FileUtil;
import com.tortavel.android.deepware.brainwaves.util.ZipExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The sound engine playing the factory presets, preset files, transition rules, the session timer
 * and WAV export. Samples are read from the sources, or from the WAV file the player writes.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	static final String ROOT = "cranfcom/deepware/brainwaves";
	/**
	 * The sample rate used by the one-second windows and the WAV header checks.
	 */
	static final int RATE = 11025;
	Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		// Seeded, so any code that draws from BaseUtil.random gives the same values on every run.
		BaseUtil.random = new Random(7);
		// What the main screen loads at its start.
		BrainwaveActivity.noteNames = ctx.getResources().getStringArray(R.array.note_names_array);
	}

	@After
	public void tearDown() {
		SoundEngine.recording = false;
		SoundEngine.liveOutput = true;
	}

	/** Lists the source's presets as the presets menu does, loads the first and arms it. */
	Machine load(AudioSource source, String title) {
		// The extraction runs only once; later calls reuse the files already extracted.
		if (!FileUtil.getFileIn(ROOT, "presets.zip").exists()) {
			// The splash's extraction of R.raw.presets.
			File zip = FileUtil.ensureResourceFile(ctx, ROOT, "presets.zip", R.raw.presets);
			new ZipExtractor(zip, ROOT).extract();
		}
		// The title and category asserts fail if the preset order changes, before any sound is
		// measured.
		Machine m = (Machine) MachineStore.loadMachines(ctx, source).get(0);
		assertEquals(title, m.getTitle());
		assertEquals("Basics", m.getCategory().getTitle());
		MachineStore.loadMachine(m);
		new SoundEngine().load(m);
		return m;
	}

	/** Plays frames through a mixer holding the source: {left, right}. */
	static short[][] play(AudioSource source, int frames) {
		SoundEngine engine = new SoundEngine();
		engine.addTrack(source);
		short[][] out = new short[2][frames];
		for (int i = 0; i < frames; i++) {
			// Each frame takes left, then right, the same order as the interleaved samples in a
			// WAV.
			out[0][i] = engine.nextSample(true);
			out[1][i] = engine.nextSample(false);
		}
		return out;
	}

	static double rms(short[] x, int from, int n) {
		double sum = 0;
		for (int i = from; i < from + n; i++) {
			// Squared as a double: 32767 squared over thousands of samples would overflow an int.
			sum += (double) x[i] * x[i];
		}
		// With n of 0, this divides 0 by 0 and returns NaN.
		return Math.sqrt(sum / n);
	}

	/** Goertzel power of frequency f over one second from frame from. */
	static double power(short[] x, int from, double f) {
		// The window is RATE frames long, so each bin is 1 Hz wide; from + RATE must not exceed
		// x.length.
		double c = 2 * Math.cos(2 * Math.PI * f / RATE), s1 = 0, s2 = 0;
		for (int i = from; i < from + RATE; i++) {
			double s0 = x[i] + c * s1 - s2;
			s2 = s1;
			s1 = s0;
		}
		return s1 * s1 + s2 * s2 - c * s1 * s2;
	}

	/** Left holds f + beat/2 and right f - beat/2, each far above the other's frequency. */
	static void assertBinaural(short[][] out, double f, double beat) {
		double up = f + beat / 2, down = f - beat / 2;
		// A factor of 20, about 13 dB. For f 65.41 and a beat of 10, the left channel is tested at
		// 70.41 Hz and the right at 60.41 Hz.
		assertTrue(f + " left", power(out[0], RATE, up) > 20 * power(out[0], RATE, down));
		assertTrue(f + " right", power(out[1], RATE, down) > 20 * power(out[1], RATE, up));
	}

	static int clicks(short[] x) {
		int n = 0;
		for (int i = 0; i < x.length; i++) {
			// Counts rising edges from silence: {0, 5, 5, 0, 3} counts 2.
			if (x[i] > 0 && (i == 0 || x[i - 1] == 0)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void mainScreenPlaysTheShippedMixer() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		SoundEngine engine = app.getEngine();
		load(engine, "Relax mix");
		// Set before Play, so the playback writes a .tmp recording.
		SoundEngine.recording = true;
		View root = app.getWindow().getDecorView();
		AppHost.findView(root, PlayClickListener.class).performClick();
		assertTrue(engine.isPlaying());
		waitForRecorded(8192);
		AppHost.findView(root, StopPlaybackClickListener.class).performClick();
		assertFalse(engine.isPlaying());
		engine.stopRecording();
		File[] wavs = FileUtil.getStorageDir(SoundEngine.wavFolder).listFiles();
		short[] samples = readWav(wavs[0]);
		// Interleaved stereo: sample pairs give left and right.
		int n = samples.length / 2;
		assertTrue(n > 1000);
		short[] left = new short[n], right = new short[n];
		for (int i = 0; i < n; i++) {
			left[i] = samples[2 * i];
			right[i] = samples[2 * i + 1];
		}
		assertTrue(rms(left, 0, n) > 1000 && rms(right, 0, n) > 1000);
		// The channels must differ, which a copy of one side to both would fail.
		assertFalse(Arrays.equals(left, right));
	}

	@Test
	public void noisePresetPlaysPannedLeft() {
		NoiseTrack noise = new NoiseTrack();
		load(noise, "Relax noise");
		short[][] out = play(noise, 2 * RATE);
		// NOPAN=-20: the left gain is 30/50 of the right one.
		double ratio = rms(out[0], 0, 2 * RATE) / rms(out[1], 0, 2 * RATE);
		assertTrue("right " + rms(out[1], 0, 2 * RATE), rms(out[1], 0, 2 * RATE) > 1000);
		// 0.6 = 30/50, with a tolerance of 0.15.
		assertEquals(0.6, ratio, 0.15);
	}

	@Test
	public void clickPresetClicksFasterOnTheRight() {
		ClickTrack click = new ClickTrack();
		load(click, "Relax clicks");
		short[][] out = play(click, 2 * RATE);
		// CLFRE=10 on the left, plus BIFRE=2 on the right, over two seconds.
		assertEquals(20, clicks(out[0]));
		// 20 = 10 Hz over 2 s; 24 = (10 + 2) Hz over 2 s.
		assertEquals(24, clicks(out[1]));
	}

	@Test
	public void chordPresetPlaysEachVoiceWithItsBeat() {
		ChordSequencer chord = new ChordSequencer(MusicConstants.chordIntervals);
		load(chord, "Relax chord");
		assertEquals(2, chord.getEffectChain().getEffects().size());
		short[][] out = play(chord, 2 * RATE);
		// C2, E3 and G4, each with a 10 Hz beat, during the first bar (4 s).
		assertBinaural(out, 65.41, 10);
		assertBinaural(out, 164.81, 10);
		assertBinaural(out, 392.00, 10);
	}

	@Test
	public void trackPresetRetunesAVoice() {
		ChordSequencer chord = new ChordSequencer(MusicConstants.chordIntervals);
		// The voice is taken from the sequencer first, so playing the whole chord sounds the
		// retuned voice.
		ChordNote voice = chord.getStepAt(1);
		load(voice, "Relax voice");
		assertEquals(9, voice.getPitch());
		short[][] out = play(chord, 2 * RATE);
		// A3 with a 10 Hz beat.
		assertBinaural(out, 220.0, 10);
	}

	static List<HashMap> settings(AudioSource source) {
		List<HashMap> maps = new ArrayList<HashMap>();
		for (Object line : MachineStore.serializeTree(source)) {
			// Lines starting with "_" are left out; only the settings maps are compared.
			if (!((String) line).startsWith("_")) {
				maps.add(MachineStore.parseSettings((String) line));
			}
		}
		return maps;
	}

	@Test
	public void savedPresetLoadsBackWithItsSettings() {
		SoundEngine mixer = new SoundEngine();
		load(mixer, "Relax mix");
		((NoiseTrack) mixer.getTracks().get(0)).setPanning(35);
		((ClickTrack) mixer.getTracks().get(1)).clicker.setPulseFrequency(7.5F);
		ChordSequencer chord = (ChordSequencer) mixer.getTracks().get(2);
		chord.setBarLength(3.5F);
		chord.setRootMode(2);
		chord.setCommand(142);
		chord.getEffectChain().setEnabled(false);
		chord.getStepAt(2).setBase(48);
		((StepCondition) chord.getEffectChain().getEffects().get(1)).setMode(12);
		// Every value changed above differs from the loaded preset, so each must come through the
		// save and load.
		Machine saved = new Machine(mixer);
		saved.setTitle("Mine");
		saved.setDescription("Line one\nLine two");
		PresetCategory category = new PresetCategory(mixer);
		category.setDescription("Ours\nonly");
		MachineStore.saveCategory(ctx, category);
		saved.setCategory(category);
		MachineStore.saveMachine(ctx, saved);

		SoundEngine again = new SoundEngine();
		Machine loaded = null;
		// Picks the editable machine, which here is the one just saved.
		for (Object m : MachineStore.loadMachines(ctx, again)) {
			if (((Machine) m).isEditable()) {
				loaded = (Machine) m;
			}
		}
		assertEquals("Mine", loaded.getTitle());
		assertEquals("Line one\nLine two", loaded.getDescription());
		assertEquals("Ours\nonly", loaded.getCategory().getDescription());
		// A value saved empty keeps its key's place.
		assertEquals("{A=, B=2}", MachineStore.parseSettings("A=;B=2;").toString());
		MachineStore.loadMachine(loaded);
		// The whole tree is compared, setting by setting, between the saved mixer and the reloaded
		// one.
		assertEquals(settings(mixer), settings(again));
		// The disabled effect chain comes back as CTNAC=false in the third settings map.
		assertEquals("false", settings(again).get(2).get("CTNAC"));
	}

	/** The bar counts, from 1 to 20, at which the rule's transposition changed the scale. */
	static List<Integer> firings(int mode) {
		ChordSequencer chord = new ChordSequencer(MusicConstants.chordIntervals);
		// Bars of 0.25 s, so the 20 bars take only 5 s of samples.
		chord.setBarLength(0.25F);
		MachineStore.addEffect(chord.getEffectChain(), MachineStore.parseSettings(
				"TNTYP=TNCHR;MAACT=true;TNPA1=2;TNPA2=5;TNMOD=" + mode + ";TNVA1=1;"));
		List<Integer> fired = new ArrayList<Integer>();
		String scale = chord.getNoteSet().toPattern();
		while (chord.getChordCount() <= 20) {
			// The bar count is taken before the sample, so a change is credited to the bar that
			// was ending.
			int bar = chord.getChordCount();
			chord.nextSample(true);
			chord.nextSample(false);
			if (!scale.equals(chord.getNoteSet().toPattern())) {
				fired.add(bar);
				scale = chord.getNoteSet().toPattern();
			}
		}
		return fired;
	}

	@Test
	public void transitionRuleFiresOnTheBarsItsModeNames() {
		// M=2, N=5. The rule runs at the end of bar k and shapes bar k+1: the 2nd of every 5 bars,
		// the first 2 of every 5, the last 2 of every 5.
		assertEquals(Arrays.asList(1, 6, 11, 16), firings(10));
		// Firing at the end of bars 1, 5, 6, 10 and so on shapes bars 2, 6, 7, 11 and so on, the
		// first 2 of each block of 5 after the first.
		assertEquals(Arrays.asList(1, 5, 6, 10, 11, 15, 16, 20), firings(11));
		// Firing at the end of bars 3 and 4 shapes bars 4 and 5, the last 2 of each 5.
		assertEquals(Arrays.asList(3, 4, 8, 9, 13, 14, 18, 19), firings(12));
		// Mode 0: at random, M of every N bars.
		StepCondition rule = new TransposeEffect(new ChordSequencer(MusicConstants.chordIntervals).getEffectChain());
		rule.setTarget(2);
		rule.setModulus(5);
		rule.setMode(0);
		int met = 0;
		for (int i = 0; i < 5000; i++) {
			met += rule.isConditionMet() ? 1 : 0;
		}
		// 5000 draws at 2/5 give 2000, with a tolerance of 150.
		assertEquals(2000, met, 150);
	}

	@Test
	public void noteToTrackCodesOrderTheVoicesAsTheirLabelsSay() {
		// Each case gives a code, then the pitches expected for voices 1 to 3: 111 gives 0, 4, 7
		// and 112 the reverse.
		int[][] cases = { { 111, 0, 4, 7 }, { 112, 7, 4, 0 }, { 141, 7, 0, 4 }, { 142, 4, 7, 0 } };
		for (int[] c : cases) {
			ChordSequencer chord = new ChordSequencer(MusicConstants.chordIntervals);
			chord.setCommand(c[0]);
			// The code takes effect only once a chord is advanced.
			chord.advanceChord();
			for (int i = 1; i <= 3; i++) {
				assertEquals("code " + c[0], c[i], chord.getStepAt(i).getPitch());
			}
		}
	}

	/**
	 * Plays the click preset in record mode until bytes are recorded, or until play stops by itself
	 * (0);
	 * returns the WAV file once it is written.
	 */
	File record(SoundEngine engine, long bytes) throws Exception {
		ClickTrack click = new ClickTrack();
		load(click, "Relax clicks");
		engine.addTrack(click);
		SoundEngine.recording = true;
		File folder = FileUtil.getStorageDir(SoundEngine.wavFolder);
		engine.start();
		// A value of 0 never stops the play from the test; the engine must stop by itself within
		// the minute below.
		if (bytes > 0) {
			waitForRecorded(bytes);
			engine.stop();
		}
		long end = System.currentTimeMillis() + 60000;
		while (engine.isPlaying() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertFalse(engine.isPlaying());
		// Runs after play has ended; the asserts then require exactly one .wav and no .tmp left
		// behind.
		engine.stopRecording();
		File[] wavs = folder.listFiles((d, name) -> name.endsWith(".wav"));
		assertEquals(1, wavs.length);
		assertEquals(0, folder.listFiles((d, name) -> name.endsWith(".tmp")).length);
		return wavs[0];
	}

	/** Waits until the recorder's temporary file holds at least bytes. */
	static void waitForRecorded(long bytes) throws Exception {
		File folder = FileUtil.getStorageDir(SoundEngine.wavFolder);
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			File[] tmp = folder.listFiles((d, name) -> name.endsWith(".tmp"));
			// After 30 s this returns without failing, and the caller's later checks decide the
			// outcome.
			if (tmp.length == 1 && tmp[0].length() >= bytes) {
				return;
			}
			Thread.sleep(10);
		}
	}

	/** Checks the header of a 16-bit stereo WAV at 11025 Hz and returns its interleaved samples. */
	static short[] readWav(File wav) throws Exception {
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		byte[] tag = new byte[4];
		b.get(tag);
		assertEquals("RIFF", new String(tag));
		// The RIFF size must equal the file length minus 8, so nothing follows the data.
		assertEquals(wav.length() - 8, b.getInt());
		b.get(tag);
		assertEquals("WAVE", new String(tag));
		b.get(tag);
		assertEquals("fmt ", new String(tag));
		assertEquals(16, b.getInt());
		assertEquals(1, b.getShort());
		assertEquals(2, b.getShort());
		assertEquals(RATE, b.getInt());
		// Byte rate 11025 × 4 = 44100 and block align 4, for 16-bit stereo.
		assertEquals(RATE * 4, b.getInt());
		assertEquals(4, b.getShort());
		assertEquals(16, b.getShort());
		b.get(tag);
		assertEquals("data", new String(tag));
		int size = b.getInt();
		// The data fills everything after the 44-byte header, so there are no extra chunks or pad
		// byte.
		assertEquals(wav.length() - 44, size);
		short[] samples = new short[size / 2];
		b.asShortBuffer().get(samples);
		return samples;
	}

	@Test
	public void recordModeWritesTheSamplesPlayedToAWav() throws Exception {
		SoundEngine engine = new SoundEngine();
		File wav = record(engine, 8192);
		short[] samples = readWav(wav);
		// 4096 shorts are 8192 bytes, the amount waited for.
		assertTrue(samples.length >= 4096);
		// The same preset played again gives the same samples.
		ClickTrack click = new ClickTrack();
		load(click, "Relax clicks");
		// A fresh ClickTrack played from its start must match the recording sample for sample.
		short[][] out = play(click, samples.length / 2);
		for (int i = 0; i < samples.length / 2; i++) {
			assertEquals(out[0][i], samples[2 * i]);
			assertEquals(out[1][i], samples[2 * i + 1]);
		}
		wav.delete();
		// With more free megabytes asked for than the disk has, play stops after one buffer.
		engine = new SoundEngine();
		// 1 << 30 megabytes, more than any disk holds.
		engine.setFreeMegabytes(1 << 30);
		wav = record(engine, 0);
		assertTrue(readWav(wav).length > 0);
		// A mono file keeps every frame it was given.
		short[] ramp = new short[3000];
		for (int i = 0; i < ramp.length; i++) {
			ramp[i] = (short) i;
		}
		WavWriter mono = new WavWriter(SoundEngine.wavFolder, "mono.wav", 1, 2, 16, RATE);
		// Called with 0, then with 1 and the samples, then with 2. The file read back must hold
		// exactly the 3000 samples after its 44-byte header.
		mono.handle(0, null, 0, 0);
		mono.handle(1, ramp, 0, ramp.length);
		mono.handle(2, null, 0, 0);
		byte[] data = Files.readAllBytes(FileUtil.getFileIn(SoundEngine.wavFolder, "mono.wav").toPath());
		short[] back = new short[(data.length - 44) / 2];
		ByteBuffer.wrap(data, 44, data.length - 44).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(back);
		assertArrayEquals(ramp, back);
	}

	@Test
	public void sessionTimerFadesInAndOutAndStopsPlay() throws Exception {
		// tearDown sets this back to true after the test.
		SoundEngine.liveOutput = false;
		SoundEngine engine = new SoundEngine();
		TimerModel session = engine.getSession();
		session.setEnabled(true);
		session.toggleActive();
		// Down to the shortest session, two minutes.
		session.subtractHour();
		File wav = record(engine, 0);
		short[] samples = readWav(wav);
		short[] left = new short[samples.length / 2];
		for (int i = 0; i < left.length; i++) {
			left[i] = samples[2 * i];
		}
		// Stopped at the end: two minutes less the buffer in which it ended.
		assertEquals(120 * RATE, left.length, 2048);
		// The level around the 60 s mark, the middle of the two minutes, is taken as the full
		// level.
		double full = rms(left, 59 * RATE + RATE / 2, RATE);
		assertTrue(full > 1000);
		assertEquals(0, rms(left, 0, RATE) / full, 0.03);
		// Half level at 30 s of a 60 s fade-in; the check at 90 s mirrors it on the fade-out.
		assertEquals(0.5, rms(left, 29 * RATE + RATE / 2, RATE) / full, 0.03);
		assertEquals(0.5, rms(left, 89 * RATE + RATE / 2, RATE) / full, 0.03);
		assertEquals(0, rms(left, left.length - RATE, RATE) / full, 0.03);
	}
}
