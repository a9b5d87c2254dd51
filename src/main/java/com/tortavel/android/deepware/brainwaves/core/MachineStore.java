/*
 * Saves and loads presets and their categories as files in a directory chosen by the audio
 * source's type. Each preset has a localized key-value file holding TIT, DES and CAT. Unless the
 * preset is locked, it also has a data file of "key=value;" lines built by serializeTree. Loading
 * parses those lines back into maps, uses MATYP to tell which kind of object a line describes, and
 * pushes the values into sound objects through the apply methods. Mixer presets wrap each track's
 * lines between _BEG_ and _END_, and loadMixer splits on those markers to rebuild the tracks.
 * Typed getters read each value with a fallback when its key is absent.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.content.Context;

import com.tortavel.android.deepware.brainwaves.util.BaseUtil;
import com.tortavel.android.deepware.brainwaves.util.FileUtil;
import com.tortavel.android.deepware.brainwaves.util.LanguageFileUtil;
import com.tortavel.android.deepware.brainwaves.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MachineStore extends BaseUtil {

	/**
	 * A source that matches none of the four instanceof checks, a SoundEngine among them, uses the
	 * mixer directory.
	 */
	public static String getMachineDirectory(AudioSource audioSource) {
		String directory = "cranfcom/deepware/brainwaves/mixer";
		if (audioSource instanceof NoiseTrack) {
			directory = "cranfcom/deepware/brainwaves/noise";
		} else if (audioSource instanceof ChordSequencer) {
			directory = "cranfcom/deepware/brainwaves/chord";
		} else if (audioSource instanceof ClickTrack) {
			directory = "cranfcom/deepware/brainwaves/click";
		} else if (audioSource instanceof ChordNote) {
			directory = "cranfcom/deepware/brainwaves/track";
		}
		return directory;
	}

	/**
	 * True only when the map is non-null, the key is present and the stored string equals value
	 * exactly, with case counted.
	 */
	public static boolean matchesValue(HashMap items, String key, String value) {
		boolean match = false;
		if (items == null) {
			return false;
		}
		String stored = (String) items.get(key);
		if (stored == null) {
			return false;
		}
		if (stored.equals(value)) {
			match = true;
		}
		return match;
	}

	/**
	 * The default is used only when the key is absent; a present value such as "abc" makes
	 * Float.valueOf throw NumberFormatException. items must be non-null.
	 */
	public static float getFloat(HashMap items, String key, float defaultValue) {
		float value = defaultValue;
		String rawValue = (String) items.get(key);
		if (rawValue != null) {
			Float newValue = Float.valueOf(rawValue);
			if (newValue == null) {
				value = defaultValue;
			} else {
				value = newValue.floatValue();
			}
		}
		return value;
	}

	/**
	 * A value such as "1.5" or "abc" throws NumberFormatException instead of yielding the default.
	 */
	public static int getInt(HashMap items, String key, int defaultValue) {
		int value = defaultValue;
		String rawValue = (String) items.get(key);
		if (rawValue != null) {
			Integer newValue = Integer.valueOf(rawValue);
			if (newValue == null) {
				value = defaultValue;
			} else {
				value = newValue.intValue();
			}
		}
		return value;
	}

	/**
	 * Boolean.valueOf returns true only for "true", ignoring case, so a present value such as
	 * "yes" or "1" gives false, not the default.
	 */
	public static boolean getBoolean(HashMap items, String key,
			boolean defaultValue) {
		boolean value = defaultValue;
		String rawValue = (String) items.get(key);
		if (rawValue != null) {
			Boolean newValue = Boolean.valueOf(rawValue);
			if (newValue == null) {
				value = defaultValue;
			} else {
				value = newValue.booleanValue();
			}
		}
		return value;
	}

	/**
	 * An unknown type code returns null, which addEffect skips; a null type throws
	 * NullPointerException.
	 */
	public static StepCondition createEffect(EffectChain effectChain, String type) {
		StepCondition effect = null;
		if (type.equals("TNMUT")) {
			effect = new ChordMutationEffect(effectChain);
		} else if (type.equals("TNCHR")) {
			effect = new TransposeEffect(effectChain);
		} else if (type.equals("TNSCA")) {
			effect = new RotateEffect(effectChain);
		} else if (type.equals("TNNOT")) {
			effect = new NoteShiftEffect(effectChain);
		}
		return effect;
	}

	/**
	 * HashMap iteration order is unspecified, so key order in the line varies. A key containing
	 * '=', or a key or value containing ';', will not parse back, and a null value is written as
	 * "null".
	 */
	public static String toSettingsString(HashMap parameters) {
		StringBuilder builder = new StringBuilder();
		Set<String> set = parameters.keySet();
		for (String key : set) {
			String value = (String) parameters.get(key);
			// For example, a map holding MAACT=true and VOLUM=0.5 produces "MAACT=true;VOLUM=0.5;"
			// with the two pairs in either order.
			builder.append(key + "=" + value + ";");
		}
		return builder.toString();
	}

	// Parses a line of the form "key=value;key=value;"
	public static HashMap parseSettings(String line) {
		HashMap map = new HashMap();
		// Each pair is split at its first '=', so an empty value stays paired with its key.
		for (String pair : line.split(";")) {
			int equals = pair.indexOf('=');
			// Pieces with no '=' are dropped, and a repeated key keeps its last value; for
			// example, "A=1;B=;C" parses to A="1" and B="".
			if (equals >= 0) {
				map.put(pair.substring(0, equals), pair.substring(equals + 1));
			}
		}
		return map;
	}

	/**
	 * The shared keys are set first; TNVA1 and TNVA2 then mean different settings depending on the
	 * effect's class. Each absent key resets its setting to the listed default.
	 */
	public static void applyEffectSettings(StepCondition effect, HashMap items) {
		effect.setEnabled(getBoolean(items, "MAACT", false));
		effect.setTarget(getInt(items, "TNPA1", 1));
		effect.setModulus(getInt(items, "TNPA2", 1));
		effect.setStopAfterExecution(getBoolean(items, "TNSTP", false));
		effect.setMode(getInt(items, "TNMOD", 10));
		if (effect instanceof NoteShiftEffect) {
			NoteShiftEffect noteShift = (NoteShiftEffect) effect;
			noteShift.setSourceCode(getInt(items, "TNVA1", 100));
			noteShift.setAmount(getInt(items, "TNVA2", 100));
		} else if (effect instanceof RotateEffect) {
			RotateEffect rotate = (RotateEffect) effect;
			rotate.setShiftAmount(getInt(items, "TNVA1", 0));
		} else if (effect instanceof TransposeEffect) {
			TransposeEffect transpose = (TransposeEffect) effect;
			transpose.setSemitones(getInt(items, "TNVA1", 0));
		} else if (effect instanceof ChordMutationEffect) {
			ChordMutationEffect mutation = (ChordMutationEffect) effect;
			mutation.setCriterion(getInt(items, "TNVA1", 113));
			mutation.setRecursive(getBoolean(items, "TNREC", false));
		}
	}

	/**
	 * The AM keys are read from the same map as the owning track's keys, so a track line and its
	 * modulation settings share one line.
	 */
	public static void applyAmSettings(VolumeControl control, HashMap items) {
		control.setLevel(getFloat(items, "AMAMO", 0.f));
		control.setFrequency(getFloat(items, "AMFRE", 1.f));
		control.setPhase(getFloat(items, "AMPHI", 0.f));
		control.setWaveform(getInt(items, "AMTYP", 10));
		control.setShape(getFloat(items, "AMPAR", 0.f));
	}

	public static List serializeMachine(AudioSource audioSource) {
		List<String> lines = new ArrayList();
		lines.add(toSettingsString(audioSource.getParameters()));
		return lines;
	}

	/**
	 * The lines come out as the sequencer's own line, then one line per step, then one per effect;
	 * applyChords tells them apart by MATYP and TNTYP, not by position.
	 */
	public static List serializeChord(AudioSource audioSource) {
		ChordSequencer chordSequencer = (ChordSequencer) audioSource;
		List<String> lines = new ArrayList();
		lines.add(toSettingsString(chordSequencer.getParameters()));
		for (int i = 0; i < chordSequencer.getSteps().size(); i++) {
			ChordNote beatTrack = (ChordNote) chordSequencer.getSteps().get(i);
			lines.add(toSettingsString(beatTrack.getParameters()));
		}
		for (int i = 0; i < chordSequencer.getEffectChain().getEffects().size(); i++) {
			StepCondition effect = (StepCondition) chordSequencer.getEffectChain()
					.getEffects().get(i);
			lines.add(toSettingsString(effect.getParameters()));
		}
		return lines;
	}

	/**
	 * For example, a mixer holding a click track and a chord with two steps and one effect gives 9
	 * lines: _BEG_, click, _END_, _BEG_, chord, step, step, effect, _END_. Unmatched source types
	 * return null.
	 */
	public static List serializeTree(AudioSource audioSource) {
		if (audioSource instanceof ClickTrack) {
			return serializeMachine(audioSource);
		} else if (audioSource instanceof NoiseTrack) {
			return serializeMachine(audioSource);
		} else if (audioSource instanceof ChordNote) {
			return serializeMachine(audioSource);
		} else if (audioSource instanceof ChordSequencer) {
			return serializeChord(audioSource);
		} else if (audioSource instanceof SoundEngine) {
			SoundEngine mixer = (SoundEngine) audioSource;
			List<String> lines = new ArrayList();
			for (AudioSource track : (List<AudioSource>) mixer.getTracks()) {
				lines.add("_BEG_");
				lines.addAll(serializeTree(track));
				lines.add("_END_");
			}
			return lines;
		}
		return null;
	}

	public static void saveCategory(Context context, PresetCategory category) {
		String directory = getMachineDirectory(category.getAudioSource());
		File localizedFile;
		// A new category gets a currentTimeMillis-based name, whose part before the first '.'
		// parses as a long, so removeInvalidFiles keeps it.
		if (isEmpty(category.getFileName())) {
			category
					.setFileName(System.currentTimeMillis()
							+ ".category");
			localizedFile = LanguageFileUtil.getLocalizedFile(directory, category
					.getFileName());
		} else {
			localizedFile = LanguageFileUtil.findLocalizedFile(directory, category
					.getFileName());
		}
		FileUtil.deleteFile(localizedFile);
		FileUtil.writeKeyValue(context, localizedFile, "TIT", category.getTitle());
		String desc = StringUtil.toHtmlBreaks(category.getDescription());
		FileUtil.writeKeyValue(context, localizedFile, "DES", desc);
		// Locked categories get no data file; unlocked ones get an empty one, which deleteCategory
		// later removes along with the localized file.
		if (category.isLocked() == false) {
			File file = FileUtil.getFileIn(directory, category.getFileName());
			FileUtil.createFile(file);
		}
	}

	public static void saveMachine(Context context, Machine machine) {
		File localizedFile;
		String directory = getMachineDirectory(machine.getAudioSource());
		if (isEmpty(machine.getFileName())) {
			machine.setFileName(System.currentTimeMillis()
					+ Machine.fileExtension);
			localizedFile = LanguageFileUtil.getLocalizedFile(directory, machine
					.getFileName());
		} else {
			localizedFile = LanguageFileUtil.findLocalizedFile(directory, machine
					.getFileName());
		}
		FileUtil.deleteFile(localizedFile);
		FileUtil.writeKeyValue(context, localizedFile, "TIT", machine.getTitle());
		String desc = StringUtil.toHtmlBreaks(machine.getDescription());
		FileUtil.writeKeyValue(context, localizedFile, "DES", desc);
		// Stores the category's file name, which loadMachines reads back into a PresetCategory.
		// getFileStem supplies an empty category when none is set.
		String cat = machine.getCategory().getFileName();
		FileUtil.writeKeyValue(context, localizedFile, "CAT", cat);
		// For a locked machine, only the localized title, description and category are rewritten;
		// its data file is left as it is.
		if (machine.isLocked() == false) {
			List lines = serializeTree(machine.getAudioSource());
			File file = FileUtil.getFileIn(directory, machine.getFileName());
			FileUtil.writeLines(lines, file);
		}
	}

	/**
	 * Deletes each file whose name before the first '.' does not parse as a long. For example,
	 * "12345.machine" and "-5.machine" stay, "abc.machine" is deleted, and names with no '.' are
	 * never touched. A null listing deletes nothing.
	 */
	public static void removeInvalidFiles(Context context, String directory) {
		String[] fileNames = FileUtil.listDirectory(directory);
		if (fileNames != null) {
			for (int i = 0; i < fileNames.length; i++) {
				int p = fileNames[i].indexOf('.');
				if (p > -1) {
					String name = fileNames[i].substring(0, p);
					try {
						Long.parseLong(name);
					} catch (Exception e) {
						FileUtil.deleteFile(FileUtil.getFileIn(directory,
								fileNames[i]));
					}
				}
			}
		}
	}

	/**
	 * Stops at the first line whose MATYP is exactly CLICK; containsNoise and containsChord below
	 * work the same way for their own type.
	 */
	public static boolean containsClick(List lines) {
		boolean match = false;
		for (int i = 0; i < lines.size(); i++) {
			HashMap item = parseSettings((String) lines.get(i));
			if (matchesValue(item, "MATYP", "CLICK")) {
				match = true;
				break;
			}
		}
		return match;
	}

	public static boolean containsNoise(List lines) {
		boolean match = false;
		for (int i = 0; i < lines.size(); i++) {
			HashMap item = parseSettings((String) lines.get(i));
			if (matchesValue(item, "MATYP", "NOISE")) {
				match = true;
				break;
			}
		}
		return match;
	}

	public static boolean containsChord(List lines) {
		boolean match = false;
		for (int i = 0; i < lines.size(); i++) {
			HashMap item = parseSettings((String) lines.get(i));
			if (matchesValue(item, "MATYP", "CHORD")) {
				match = true;
				break;
			}
		}
		return match;
	}

	/**
	 * Every absent key resets its setting to the listed default rather than keeping the track's
	 * current value.
	 */
	public static void applyBeatSettings(ChordNote track, HashMap items) {
		track.setEnabled(getBoolean(items, "MAACT", false));
		track.setVolume(getFloat(items, "VOLUM", 1.f));
		track.beatSource.setBeatFrequency(getFloat(items, "BIFRE", 6.f));
		track.setPitch(getInt(items, "TRPIT", 0));
		track.setBase(getInt(items, "TROCT", 36));
		track.setSlew(getFloat(items, "TRSLT", 0.1f));
		track.setWaveformType(getInt(items, "TRWFT", 10));
		track.setWaveformPhase(getFloat(items, "TRWFP", 0));
		track.setDeactivated(getBoolean(items, "TRDEA", false));
		track.setDetune(getFloat(items, "TRDTI", 1f));
		applyAmSettings(track.amp, items);
	}

	public static void addBeatTrack(ChordSequencer chordSequencer, HashMap items) {
		ChordNote beatTrack = new ChordNote(0, chordSequencer);
		if (beatTrack != null) {
			applyBeatSettings(beatTrack, items);
			chordSequencer.addStep(beatTrack);
		}
	}

	/**
	 * Every line is applied to the same track in order, so later lines override earlier ones,
	 * defaults included; for example, a second line without VOLUM resets the volume to 1.0.
	 * applyClicks and applyNoises behave the same way.
	 */
	public static void applyBeats(ChordNote track, List lines) {
		for (int i = 0; i < lines.size(); i++) {
			HashMap items = parseSettings((String) lines.get(i));
			applyBeatSettings(track, items);
		}
	}

	public static void applyChordSettings(ChordSequencer chordSequencer,
			HashMap items) {
		chordSequencer.setEnabled(getBoolean(items, "MAACT", false));
		chordSequencer.setVolume(getFloat(items, "VOLUM", 1.f));
		// CSCAL has no default; when the key is absent, the pattern is set to null.
		chordSequencer.getNoteSet().setPattern((String) items.get("CSCAL"));
		chordSequencer.setRootMode(getInt(items, "CTUNE", 1));
		chordSequencer.setCommand(getInt(items, "NO2TR", 100));
		chordSequencer.setBarLength(getFloat(items, "CBARL", 2.f));
		chordSequencer.setChordCount(getInt(items, "CUBAR", 1));
		chordSequencer.setShuffle(getBoolean(items, "CAREN", false));
		chordSequencer.setShuffleAmount(getFloat(items, "CARFA", 0.f));
		chordSequencer.getEffectChain().setEnabled(getBoolean(items, "CTNAC", true));
	}

	/**
	 * Runs three passes over the same lines: sequencer settings from the first CHORD line only,
	 * then one new step per TRACK line with duplicates removed afterwards, then one effect per
	 * line carrying TNTYP. Steps and effects are cleared before they are rebuilt, so the loaded
	 * lines replace them rather than add to them.
	 */
	public static void applyChords(ChordSequencer chordSequencer, List lines) {
		for (int i = 0; i < lines.size(); i++) {
			HashMap items = parseSettings((String) lines.get(i));
			if (matchesValue(items, "MATYP", "CHORD")) {
				applyChordSettings(chordSequencer, items);
				// Setting i to the list size ends the loop, so later CHORD lines are ignored.
				i = lines.size();
			}
		}
		chordSequencer.clearSteps();
		for (int i = 0; i < lines.size(); i++) {
			HashMap items = parseSettings((String) lines.get(i));
			if (matchesValue(items, "MATYP", "TRACK")) {
				addBeatTrack(chordSequencer, items);
			}
		}
		chordSequencer.removeDuplicates();
		chordSequencer.getEffectChain().clearEffects();
		for (int i = 0; i < lines.size(); i++) {
			HashMap items = parseSettings((String) lines.get(i));
			if (items.get("TNTYP") != null) {
				addEffect(chordSequencer.getEffectChain(), items);
			}
		}
	}

	public static void applyClickSettings(ClickTrack track, HashMap items) {
		track.setEnabled(getBoolean(items, "MAACT", false));
		track.setVolume(getFloat(items, "VOLUM", 1.f));
		track.clicker.setPulseFrequency(getFloat(items, "CLFRE", 6.f));
		track.clicker.setBinauralFrequency(getFloat(items, "BIFRE", 0.5f));
		track.clicker.setBasePhase(getFloat(items, "CLBPH", 0.f));
		track.clicker.setStep(getInt(items, "CLSTE", 0));
		applyAmSettings(track.amp, items);
	}

	public static void applyClicks(ClickTrack track, List lines) {
		for (int i = 0; i < lines.size(); i++) {
			HashMap items = parseSettings((String) lines.get(i));
			applyClickSettings(track, items);
		}
	}

	public static void applyNoiseSettings(NoiseTrack track, HashMap items) {
		track.setEnabled(getBoolean(items, "MAACT", false));
		track.setVolume(getFloat(items, "VOLUM", 1.f));
		track.setBroadness(getInt(items, "NOBRO", 50));
		track.setPanning(getInt(items, "NOPAN", 0));
		applyAmSettings(track.amp, items);
	}

	public static void applyNoises(NoiseTrack track, List lines) {
		for (int i = 0; i < lines.size(); i++) {
			HashMap items = parseSettings((String) lines.get(i));
			applyNoiseSettings(track, items);
		}
	}

	/**
	 * An unknown TNTYP code yields null from createEffect, so that line adds no effect.
	 */
	public static void addEffect(EffectChain effectChain, HashMap items) {
		StepCondition effect = null;
		String type = (String) items.get("TNTYP");
		effect = createEffect(effectChain, type);
		if (effect != null) {
			applyEffectSettings(effect, items);
			effectChain.addEffect(effect);
		}
	}

	/**
	 * A line before the first _BEG_ throws NullPointerException because block is still null. A
	 * block without a closing _END_ is dropped. A second _END_ with no new _BEG_ adds the same
	 * block again.
	 */
	public static void loadMixer(SoundEngine mixer, List lines) {
		List<List> blocks = new ArrayList();
		List<String> block = null;
		// Each track is enclosed between "_BEG_" and "_END_" lines
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.get(i);
			if (line.equals("_BEG_")) {
				block = new ArrayList();
			} else if (line.equals("_END_")) {
				blocks.add(block);
			} else {
				block.add(line);
			}
		}
		// Existing tracks are removed even when no block turns into a track, so malformed data
		// leaves the mixer empty.
		mixer.removeAllTracks();
		for (int i = 0; i < blocks.size(); i++) {
			List blockLines = (List) blocks.get(i);
			// Click is checked before noise, and noise before chord, so a block with several MATYP
			// kinds becomes the first match; a block matching none is skipped.
			if (containsClick(blockLines)) {
				ClickTrack track = new ClickTrack();
				applyClicks(track, blockLines);
				mixer.addTrack(track);
			} else if (containsNoise(blockLines)) {
				NoiseTrack track = new NoiseTrack();
				applyNoises(track, blockLines);
				mixer.addTrack(track);
			} else if (containsChord(blockLines)) {
				ChordSequencer track = new ChordSequencer(MusicConstants.chordIntervals);
				applyChords(track, blockLines);
				mixer.addTrack(track);
			}
		}
	}

	/**
	 * ChordNote is tested before ChordSequencer, and a source matching none of the five types
	 * reads no file.
	 */
	public static void loadMachine(Machine machine) {
		AudioSource audioSource = machine.getAudioSource();
		String directory = getMachineDirectory(audioSource);
		File file = FileUtil.getFileIn(directory, machine.getFileName());
		if (audioSource instanceof ClickTrack) {
			List lines = FileUtil.readLines(file);
			applyClicks((ClickTrack) audioSource, lines);
		} else if (audioSource instanceof NoiseTrack) {
			List lines = FileUtil.readLines(file);
			applyNoises((NoiseTrack) audioSource, lines);
		} else if (audioSource instanceof ChordNote) {
			List lines = FileUtil.readLines(file);
			applyBeats((ChordNote) audioSource, lines);
		} else if (audioSource instanceof ChordSequencer) {
			List lines = FileUtil.readLines(file);
			applyChords((ChordSequencer) audioSource, lines);
		} else if (audioSource instanceof SoundEngine) {
			List lines = FileUtil.readLines(file);
			loadMixer((SoundEngine) audioSource, lines);
		}
	}

	public static List loadCategories(Context context, AudioSource audioSource) {
		String directory = getMachineDirectory(audioSource);
		List categories = new ArrayList();
		String[] fileNames = FileUtil.listFiles(directory,
				".category");
		// Each .category file becomes a new PresetCategory with its title and description loaded;
		// the list is then sorted by display title.
		for (int i = 0; i < fileNames.length; i++) {
			PresetCategory category = new PresetCategory(audioSource);
			category.setFileName(fileNames[i]);
			loadCategoryInfo(context, category);
			categories.add(category);
		}
		Collections.sort(categories, new CategoryComparator());
		return categories;
	}

	public static void loadCategoryInfo(Context context, PresetCategory category) {
		String directory = getMachineDirectory(category.getAudioSource());
		String fileName = category.getFileName();
		// An empty file name, which a machine with no CAT value produces, gives a category with
		// blank title and description.
		if (isEmpty(category.getFileName())) {
			category.setTitle("");
			category.setDescription("");
		} else {
			File file = LanguageFileUtil.findLocalizedFile(directory,
					fileName);
			String title = FileUtil.readKeyValue(context, file, "TIT");
			String desc = FileUtil.readKeyValue(context, file, "DES");
			category.setTitle(title);
			// Reverses the toHtmlBreaks applied in saveCategory; an empty description is stored
			// exactly as read.
			category.setDescription(isEmpty(desc) ? desc : StringUtil.fromHtmlBreaks(desc));
		}
	}

	public static List loadMachines(Context context, AudioSource audioSource) {
		String directory = getMachineDirectory(audioSource);
		List machines = new ArrayList();
		String[] fileNames = FileUtil.listFiles(directory,
				Machine.fileExtension);
		for (int i = 0; i < fileNames.length; i++) {
			Machine machine = new Machine(audioSource);
			machine.setFileName(fileNames[i]);
			File file = LanguageFileUtil.findLocalizedFile(directory,
					machine.getFileName());
			String title = FileUtil.readKeyValue(context, file, "TIT");
			String desc = FileUtil.readKeyValue(context, file, "DES");
			String cat = FileUtil.readKeyValue(context, file, "CAT");
			if (isEmpty(title)) {
				machine.setTitle("");
			} else {
				machine.setTitle(title);
			}
			if (isEmpty(desc)) {
				machine.setDescription("");
			} else {
				machine.setDescription(StringUtil.fromHtmlBreaks(desc));
			}
			// Each machine gets its own PresetCategory object even when several machines name the
			// same category file.
			PresetCategory category = new PresetCategory(audioSource);
			category.setFileName(cat);
			loadCategoryInfo(context, category);
			machine.setCategory(category);
			machines.add(machine);
		}
		Collections.sort(machines, new MachineComparator());
		return machines;
	}

	/**
	 * Only the category's data file and its localized file are deleted; machines whose CAT names
	 * this category are not changed.
	 */
	public static void deleteCategory(PresetCategory category) {
		String directory = getMachineDirectory(category.getAudioSource());
		File file = FileUtil.getFileIn(directory, category.getFileName());
		FileUtil.deleteFile(file);
		file = LanguageFileUtil.findLocalizedFile(directory, category
				.getFileName());
		FileUtil.deleteFile(file);
	}

	/**
	 * Removes the data file and the localized file from the directory chosen by the machine's
	 * source type.
	 */
	public static void deleteMachine(Machine machine) {
		String directory = getMachineDirectory(machine.getAudioSource());
		File file = FileUtil.getFileIn(directory, machine.getFileName());
		FileUtil.deleteFile(file);
		file = LanguageFileUtil.findLocalizedFile(directory, machine
				.getFileName());
		FileUtil.deleteFile(file);
	}
}
