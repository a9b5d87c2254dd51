/*
 * Mixes a list of ChordNote steps into one sample per nextSample call and, when looping, moves to
 * a new chord each time the call counter passes one bar. A bar change runs advanceChord. It
 * rebuilds a Chord from the steps and writes its pitches back, repairs repeated pitches and
 * pitches outside noteSet, and runs the effect chain. It then counts the chord, queues a UI
 * refresh, reorders the notes by the chosen command and updates every note. The steps list,
 * noteSet and tickCounter are shared by the audio path and the editing methods. Root mode is
 * applied to all steps at once or, with shuffle on, step by step at slots inside the bar.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Fields used here but not declared, such as volume, sampleRate, app and random, are inherited.
 */
public class ChordSequencer extends AudioSource {

	private PitchSet noteSet;
	/**
	 * Holds ChordNote objects in play order; addStep gives each a 1-based position, the same index
	 * getStepAt expects.
	 */
	private List steps;
	private EffectChain effectChain;
	private int rootMode;
	private float barLength; 
	/**
	 * Calls counted since the last chord change, compared against periodTicks and the shuffle
	 * slots.
	 */
	private int tickCounter;
	private int command; 
	private boolean looping;
	/**
	 * Starts at 1 and rises by one per advanceChord; saved as CUBAR.
	 */
	private int chordCount;
	private int periodTicks;
	private boolean shuffle;
	/**
	 * Fraction of the bar over which the shuffle slots are spread; the percent setter stores 50 as
	 * 0.5.
	 */
	private float shuffleAmount;

	public int getStepCount() {
		return steps.size();
	}

	public void setAllLevels(float l) {
		for (int i = 0; i < steps.size(); i++) {
			((ChordNote) steps.get(i)).setLevel(l);
		}
	}

	/**
	 * Writes the pitch of the i-th chord note into the i-th step by index. Any exception, such as
	 * a chord with fewer notes, ends the loop quietly, so earlier steps keep the new pitch and
	 * later ones keep the old.
	 */
	public void applyPitches(Chord c) {
		try {
			int numSteps = this.steps.size();
			for (int i = 0; i < numSteps; i++) {
				((ChordNote) this.steps.get(i))
						.setPitch(((OctavePitch) (c.getNotes().get(i))).getPitch());
			}
		} catch (Exception e) {
		}
	}

	public void setLooping(boolean loop) { 
		looping = loop;
	}

	public boolean removeNote(int n) {
		boolean result = false;

		// Wrapped into 0..11 before comparing, so 14 removes a step at pitch 2.
		n = OctavePitch.wrapPitch(n);

		Iterator<ChordNote> itr = steps.iterator();
		while (itr.hasNext()) {
			ChordNote cn = itr.next();
			if (cn.getPitch() == n) {
				// Removing through the list during iteration is followed at once by break, so the
				// iterator is never advanced after the change.
				steps.remove(cn);
				result = true;
				break;
			}
		}

		return result;
	}

	public boolean addStep(ChordNote n) {
		boolean result = true;

		// Rejects a pitch already held, after wrapping, so steps stay distinct.
		if (containsNote(n.getPitch())) {
			result = false;
		} else {
			n.setEnabled(true);
			steps.add(n);
			// Position is the new size, so the first step gets 1.
			n.setPosition(steps.size());
		}

		return result;
	}

	public void setBarLength(float length) {
		barLength = length;
	}

	@Override
	public void setPlaying(boolean newPlayState) {
		if (newPlayState == true) {
			// The first call after starting compares -1 and then counts up, so slot 0 fires on the
			// second call.
			tickCounter = -1; 
			if (shuffle == true) {
				// With shuffle on, levels go to 0 and the slots in nextSample then apply the root
				// mode step by step; otherwise every step gets it now.
				setAllLevels(0.0F);
			} else {
				applyRootMode();
			}
		}
	}

	public boolean canAddStep() {
		// Allows at most noteSet size minus 2 steps. Example: 5 pitches allow adding while there
		// are fewer than 3 steps.
		return (getStepCount() + 2 < noteSet.getSize());
	}

	public boolean containsNote(final int n) {
		boolean result = false;
		int m = OctavePitch.wrapPitch(n);

		Iterator<ChordNote> itr = steps.iterator();
		while (itr.hasNext()) {
			ChordNote cn = itr.next();
			if (cn.getPitch() == m) {
				result = true;
				break;
			}
		}

		return result;
	}

	public boolean removeStep(ChordNote n) {
		return removeNote(n.getPitch());
	}

	public int togglePitch(int n) {
		int result = 0;
		if (noteSet.containsPitch(n)) {
			// Removal is refused (2) unless the set stays at least steps + 2 large. Example: 3
			// steps and 6 pitches remove down to 5, while 3 steps and 5 pitches return 2. A
			// removal returns 1 and an add returns 3.
			if (noteSet.getSize() > (getStepCount() + 2)) {
				noteSet.removePitch(n); 
				result = 1;
			} else {
				result = 2; 
			}
		} else {
			noteSet.addPitch(n);
			result = 3; 
		}

		// Sorts after every outcome, including a refusal.
		noteSet.sortPitches();

		return result;
	}

	@Override
	public short nextSample(boolean isLeftChannel) {
		int sampleSum;
		int mixed = 0;
		float totalWeight = 0F;

		sampleSum = 0;
		int slotTicks;
		float gain;
		if (this.isEnabled()) {
			try {
				Iterator itr = steps.iterator();
				while (itr.hasNext()) {
					ChordNote n = (ChordNote) itr.next();

					// Any exception while mixing is swallowed, and the partial sum is kept.
					sampleSum += n.nextSample(isLeftChannel);
					totalWeight += n.getWeight();
				}
			} catch (Exception ex) {
			}

			// The result is a weighted mix scaled by volume. Example: weights 1 and 1, samples
			// 1000 and 3000 and volume 0.5 give a sum of 4000, a gain of 0.25 and an output of
			// 1000. Zero total weight gives silence and avoids dividing by zero.
			if (totalWeight > 0F) {
				gain = (volume / totalWeight);
				mixed = (int) (sampleSum * gain);
			} else {
				mixed = 0;
			}

			// Counts calls, not frames. Example: rate 44100 at bar length 2.0 gives 176400 ticks per
			// chord. It is recomputed on every call, so a bar length change takes effect at once.
			periodTicks = (int) (sampleRate * 2 * barLength);

			if (shuffle) {
				// Step i gets its mode at tick slotTicks*i. Example: 176400 ticks, amount 0.5 and 4 steps
				// give slots 0, 22050, 44100 and 66150. With amount 0 every step fires at tick 0.
				slotTicks = (int) ((periodTicks * shuffleAmount) / steps.size());

				for (int i = 0; i < steps.size(); i++) {
					// The match is exact, so each slot fires once per bar, on the one call where
					// the counter equals it.
					if (tickCounter == slotTicks * i) {
						applyModeToStep(i);
					}
				}
			}

			tickCounter++;

			if (looping) {
				// The test is strictly greater, so a chord lasts periodTicks + 1 calls: the
				// counter is checked at 0 through periodTicks.
				if (tickCounter > periodTicks) {
					tickCounter = 0; 
					advanceChord();
					// Without shuffle, every step gets the root mode at the bar change; with
					// shuffle, the slots do it during the next bar.
					if (shuffle == false) {
						applyRootMode();
					}
					// The refresh is queued on app.handler rather than run inside the sample loop.
					if (app != null && getPanel() != null) {
						app.handler.post(new ChordPageRefreshTask((ChordPage) this
								.getPanel()));
					}
				}
			}
		}

		return (short) mixed;
	}

	public void clearSteps() {
		steps.clear();
	}

	public void setShuffleAmount(final float newAmount) {
		shuffleAmount = newAmount;
	}

	/**
	 * Copy of the note set minus every step's pitch; Integer.valueOf makes remove drop by value,
	 * not by index.
	 */
	public List getUnusedPitches() {
		List pitches = new ArrayList();
		pitches.addAll(noteSet.getPitches());

		for (int i = 0; i < steps.size(); i++) {
			pitches.remove(Integer.valueOf(((ChordNote) steps.get(i)).getPitch()));
		}

		return pitches;
	}

	public void setShuffleAmountPercent(float p) {
		shuffleAmount = p / 100F;
	}

	public void applyModeToStep(int i) {
		int note = 0;

		// modes 1 and 2 use the first step's pitch as root
		switch (rootMode) {

		case 1:
		case 2:
			note = ((ChordNote) steps.get(0)).getPitch();
			break;

		default:
			note = 0;
		}

		((ChordNote) steps.get(i)).applyRootMode(rootMode, note);
	}

	public void setShuffle(boolean b) {
		shuffle = b;
	}

	public int randomPitch() {
		List pitches = getUnusedPitches();
		return (Integer) pitches.get(random.nextInt(pitches.size()));
	}

	public void setChordCount(int n) {
		chordCount = n;
	}

	public ChordNote getStepAt(int n) {
		return (ChordNote) steps.get(n - 1);
	}

	/**
	 * For each pair with equal pitch, the later step takes randomPitch, which excludes every
	 * current step pitch. The new pitch therefore matches no step, so one pass leaves all pitches
	 * distinct while unused pitches remain.
	 */
	public void removeDuplicates() {

		int i = 0;
		int j = i + 1;

		for (i = 0; i < steps.size(); i++) {

			ChordNote a;
			ChordNote b; 

			for (j = i + 1; j < steps.size(); j++) {
				a = (ChordNote) steps.get(i);
				b = (ChordNote) steps.get(j);
				if (a.getPitch() == b.getPitch()) {
					b.setPitch(randomPitch());
				}
			}

		}

	}

	public ChordNote findStepByPitch(int p) {
		ChordNote result = null;

		for (int i = 0; i < steps.size(); i++) {
			if (((ChordNote) steps.get(i)).getPitch() == (p)) {
				result = (ChordNote) steps.get(i);
				break;
			}
		}

		return result;
	}

	/**
	 * Steps whose pitch has left noteSet, for example after togglePitch removed it, get a random
	 * unused pitch.
	 */
	public void reassignUnsupported() { 
		for (int i = 0; i < steps.size(); i++) {

			if (noteSet.containsPitch(((ChordNote) steps.get(i)).getPitch()) == false) { 
				((ChordNote) steps.get(i)).setPitch(randomPitch());
			}
		}
	}

	public void notifyChordChanged() {
		if (app != null && effectChain.getPanel() != null) {
			app.handler.post(new ChordBarRefreshTask(effectChain.getEditor()));
		}
	}

	public ChordSequencer(int[] pitches) {

		int i;
		ChordNote cn;

		noteSet = new PitchSet();
		steps = new ArrayList();
		effectChain = new EffectChain(this);

		command = 100;
		rootMode = 0;
		barLength = 2.0F;
		tickCounter = 0;
		chordCount = 1;
		// Sets looping too: the chord changes, as the editor shows.
		effectChain.setEnabled(true);
		shuffle = false;
		shuffleAmount = 0F;

		for (i = 0; i < pitches.length; i++) {
			cn = new ChordNote(pitches[i],
					this);
			// Transposes are 12, 24, 36 and phases 0.1, 0.2, 0.3. Repeated pitches are dropped by
			// addStep.

			cn.setBase(i * 12 + 12);
			cn.setPhase((i + 1) * 0.1F);

			this.addStep(cn);
		}

		this.setEnabled(true);
		// rootMode is 0 here, so applyRootMode does not read the first step.
		applyRootMode();

	}

	public void setCommand(int cmd) { 
		command = cmd;
	}

	public void updateAll() {
		for (int i = 0; i < steps.size(); i++) {
			((ChordNote) steps.get(i)).update();
		}
	}

	public void setRootMode(int m) {
		rootMode = m;
		// Applied to every step at once, even with shuffle on.
		applyRootMode();
	}

	public boolean addRandomStep() {
		boolean result = true;

		if (canAddStep()) {
			ChordNote cn = new ChordNote(randomPitch(),
					this);
			cn.setEnabled(true);
			// addStep sets the same position again after this.
			cn.setPosition(steps.size() + 1);
			addStep(cn);
		} else {
			result = false;
		}

		return result;
	}

	public boolean removeLastStep() {
		boolean result = true;

		// Keeps at least one step. Removal goes by pitch, which finds the last step as long as
		// pitches are distinct.
		if (steps.size() < 2) {
			result = false; 
		} else {
			removeStep((ChordNote) steps.get(steps.size() - 1));
		}

		return result;
	}

	public void executeCommand() {
		Chord c = new Chord(this);

		// The codes match CriteriaCodes.noteToTrackCodes. An unknown code still applies the chord as
		// built.
		switch (command) {
		case 100:
			c.shuffleNotes();
			break;
		case 111:
			c.onReset();
			break;
		case 112:
			c.reverseNotes();
			break;
		case 113:
			c.rankByOffsetSum();
			break;
		case 114:
			c.rankByOffsetSumReversed();
			break;
		case 115:
			c.rankByAbsOffsetSum();
			break;
		case 116:
			c.rankByAbsOffsetSumReversed();
			break;
		case 117:
			c.rankByIntervalCount();
			break;
		case 118:
			c.rankByIntervalCountReversed();
			break;
		case 141:
			c.moveLastToFront();
			break;
		case 142:
			c.moveFirstToEnd();
			break;
		case 151:
			c.applyBestVoicing(true);
			break;
		case 152:
			c.applyBestVoicing(false);
			break;
		default:
			break;

		}
		// Pitches are written back by index, so the reorder moves pitches between steps, not the
		// steps themselves.
		applyPitches(c);
	}

	public void applyRootMode() { 

		int mode = rootMode;
		int note = 0;
		// modes 1 and 2 use the first step's pitch as root
		switch (mode) {

		case 1:
		case 2:
			note = ((ChordNote) steps.get(0)).getPitch();
			break;

		default:
			note = 0;
		}

		// Every step gets the same mode and root; modes other than 1 and 2 pass root 0.
		for (int i = 0; i < steps.size(); i++) {
			((ChordNote) steps.get(i)).applyRootMode(mode, note);
		}
	}

	public void advanceChord() {
		Chord c = new Chord(this);
		// Logged from a copy: toNoteString reverses the note list of the chord it is called on.
		logWarning(new Chord(this).toNoteString("CHORD:"));
		applyPitches(c);

		// Repairs run before the effect chain, and chordCount rises before the refresh is queued.
		// The command reorder comes after the effects, so updateAll sees the final pitches.
		removeDuplicates();
		reassignUnsupported();

		effectChain.runEffects();

		chordCount++;
		notifyChordChanged();

		executeCommand();

		updateAll();
	}

	public EffectChain getEffectChain() {
		return effectChain;
	}

	public int getChordCount() {
		return chordCount;
	}

	public PitchSet getNoteSet() {
		return noteSet;
	}

	public List getSteps() {
		return steps;
	}

	public ChordNote randomStep() {
		return ((ChordNote) steps.get(random.nextInt(steps.size())));
	}

	public int getCommand() {
		return command;
	}

	public float getBarLength() {
		return barLength;
	}

	public int getRootMode() {
		return rootMode;
	}

	public boolean isShuffle() {
		return shuffle;
	}

	/**
	 * Truncates: 0.505 gives 50.
	 */
	public int getShuffleAmountPercent() {
		return (int) (shuffleAmount * 100.0F);
	}

	public void toggleShuffle() {
		setShuffle(!isShuffle());
	}

	@Override
	public HashMap getParameters() {
		HashMap result = new HashMap();
		// Keys from toParameterMap go in first, so the chord keys below replace any key of the
		// same name; every value is a string.
		result.putAll(toParameterMap());
		result.put("MATYP", "CHORD");
		result.put("CSCAL", String.valueOf(noteSet.toPattern()));
		result.put("CTUNE", String.valueOf(this.getRootMode()));
		result.put("NO2TR", String.valueOf(this.getCommand()));
		result.put("CBARL", String.valueOf(this.getBarLength()));
		result.put("CTNAC", String.valueOf(effectChain.isEnabled()));
		result.put("CUBAR", String.valueOf(this.getChordCount()));
		result.put("CAREN", String.valueOf(this.shuffle));
		result.put("CARFA", String.valueOf(this.shuffleAmount));
		return result;
	}

}
