/*
 * Represents a chord as a set of distinct pitches. It can be built from a sequencer, a note list
 * or an int array, scored against tables of reference chords, and searched for a better-scoring
 * neighbour. Scoring takes two steps: applyCriterion computes the statistic for a criterion code
 * through setters inherited from ToneBase, and scoreFor or pickBest's comparators then read it, so
 * applyCriterion must run first. searchBest builds neighbours with listAllReplacements, which
 * swaps one pitch at a time for one a PitchSet allows. Copies share OctavePitch objects with their
 * source, so per-note changes show in every copy.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.util.Log;

import com.tortavel.android.deepware.brainwaves.util.PermutationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Chord extends ToneBase {
	/**
	 * Reference triads, one row per root; scoreMajor counts how many rows a chord wholly contains,
	 * so a chord with extra notes can match several rows.
	 */
	static final Chord[] majorTriads = new Chord[] {
		new Chord(new int[] { 0, 4, 7 }),
		new Chord(new int[] { 1, 5, 8 }),
		new Chord(new int[] { 2, 6, 9 }),
		new Chord(new int[] { 3, 7, 10 }),
		new Chord(new int[] { 4, 8, 11 }),
		new Chord(new int[] { 0, 5, 9 }),
		new Chord(new int[] { 1, 6, 10 }),
		new Chord(new int[] { 2, 7, 11 }),
		new Chord(new int[] { 0, 3, 8 }),
		new Chord(new int[] { 1, 4, 9 }),
		new Chord(new int[] { 2, 5, 10 }),
		new Chord(new int[] { 3, 6, 11 })
	};
	
	/**
	 * Minor counterpart of majorTriads, read the same way by scoreMinor.
	 */
	static final Chord[] minorTriads = new Chord[] {
		new Chord(new int[] { 0, 3, 7 }),
		new Chord(new int[] { 1, 4, 8 }),
		new Chord(new int[] { 2, 5, 9 }),
		new Chord(new int[] { 3, 6, 10 }),
		new Chord(new int[] { 4, 7, 11 }),
		new Chord(new int[] { 0, 5, 8 }),
		new Chord(new int[] { 1, 6, 9 }),
		new Chord(new int[] { 2, 7, 10 }),
		new Chord(new int[] { 3, 8, 11 }),
		new Chord(new int[] { 0, 4, 9 }),
		new Chord(new int[] { 1, 5, 10 }),
		new Chord(new int[] { 2, 6, 11 })
	};
	
	/**
	 * Filled on first use by initDiminishedTriads and initAugmentedTriads; a null first slot means
	 * the table is not built yet.
	 */
	static Chord[] diminishedTriads = new Chord[12];
	static Chord[] augmentedTriads = new Chord[12];
	
	/**
	 * Two groups of 12 three-note chords, indexed y * 12 + root, built by initDominantChords.
	 */
	static Chord[] fifthSevenths = new Chord[24];

	/**
	 * Four groups of 12 four-note chords, indexed y * 12 + root; see initDominantChords.
	 */
	static Chord[] dominantSevenths = new Chord[48];
	
	/**
	 * Built by initSixthChords; scoreSixth checks three-note chords against this table and larger
	 * chords against sixthChords.
	 */
	static Chord[] powerSixths = new Chord[12];
	
	static Chord[] sixthChords = new Chord[24];
	
	/**
	 * Set only when addNote accepts a note, so it is null for an empty chord and is not updated by
	 * removals or reordering.
	 */
	OctavePitch lastNote;
	/**
	 * addNote keeps the pitches in this list distinct, but getNotes exposes the live list; the
	 * order matters and is changed by the rank, shuffle, reverse and move methods.
	 */
	List notes = new ArrayList();
	
	/**
	 * Creates a new OctavePitch per step, copying pitch and base; a step whose pitch is already
	 * present is dropped by addNote.
	 */
	public Chord(ChordSequencer chordSequencer) {
		OctavePitch note;
		for (int i = 0; i < chordSequencer.getSteps().size(); i++) {
			note = new OctavePitch(((ChordNote) chordSequencer.getSteps().get(i)).getPitch());
			note.setBase(((ChordNote) chordSequencer.getSteps().get(i)).getBase());
			addNote(note);
		}
	}
	
	/**
	 * Copies the list but not the notes: the new chord holds the same OctavePitch objects, so
	 * setPitch or the per-note sums computed on one chord show in the other.
	 */
	public Chord(Chord chord) {
		this(chord.getNotes());
	}
	
	public Chord(List notes) {
		OctavePitch note;
		for (int i = 0; i < notes.size(); i++) {
			note = (OctavePitch) notes.get(i);
			addNote(note);
		}
	}
	
	/**
	 * Each entry gets a new OctavePitch, so callers may reuse the array, as the init methods do.
	 */
	public Chord(int[] notes) {
		OctavePitch note;
		for (int i = 0; i < notes.length; i++) {
			note = new OctavePitch(notes[i]);
			addNote(note);
		}
	}
	
	/**
	 * Computes the criterion statistic on every chord, then shuffles and sorts the caller's list
	 * in place; because Collections.sort is stable, tied chords end in random order, and the first
	 * after sorting is returned. An empty list makes get(0) throw for any handled code, and an
	 * unhandled code returns null.
	 */
	public static Chord pickBest(List chords, int criterion) {
		int i;
		Chord bestChord = null;
		for (i = 0; i < chords.size(); i++) {
			((Chord) chords.get(i)).applyCriterion(criterion);
		}
		Collections.shuffle(chords);
		switch (criterion) {
		case 113: {
			Collections.sort(chords, new ChordOffsetSumComparator());
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 114: {
			Collections.sort(chords, new ChordOffsetSumComparator());
			// Reversing the same sort puts the other end first, as scoreFor negates the statistic
			// for this code.
			Collections.reverse(chords);
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 115: {
			Collections.sort(chords, new ChordAbsOffsetSumComparator());
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 116: {
			Collections.sort(chords, new ChordAbsOffsetSumComparator());
			Collections.reverse(chords);
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 117: {
			Collections.sort(chords, new ChordIntervalCountComparator());
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 118: {
			Collections.sort(chords, new ChordIntervalCountComparator());
			Collections.reverse(chords);
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 130: {
			Collections.sort(chords, new ChordMajorScoreComparator());
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 131: {
			Collections.sort(chords, new ChordMinorScoreComparator());
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 132: {
			Collections.sort(chords, new ChordDominantScoreComparator());
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 133: {
			Collections.sort(chords, new ChordSixthScoreComparator());
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 134: {
			Collections.sort(chords, new ChordDiminishedScoreComparator());
			bestChord = ((Chord) chords.get(0));
			break;
		}
		case 135: {
			Collections.sort(chords, new ChordAugmentedScoreComparator());
			bestChord = ((Chord) chords.get(0));
			break;
		}
		}
		return bestChord;
	}
	
	/**
	 * Takes the best input chord, then the best one-pitch replacement of any input chord, and
	 * compares their scoreFor values. When the successor best scores lower, the search recurses on
	 * the whole successor list or, if not recursive, returns the input best; on a tie or higher
	 * score the successor best is returned. Both pickBest calls reorder their lists, and an empty
	 * successor list makes pickBest throw or return null.
	 */
	public static Chord searchBest(List chords, PitchSet pitchSet, int criterion, boolean recursive) {
		int i;
		List successors = new ArrayList();
		Chord chord = pickBest(chords, criterion);
		Chord bestChord;
		// Successors come from every input chord, not only the best one.
		for (i = 0; i < chords.size(); i++) {
			successors.addAll(((Chord) chords.get(i)).listAllReplacements(pitchSet));
		}
		bestChord = pickBest(successors, criterion);
		if (bestChord.scoreFor(criterion) < chord.scoreFor(criterion)) {
			if (recursive) {
				Log.d("Chord", "Recursive Chord Search");
				bestChord = searchBest(successors, pitchSet, criterion, recursive);
			} else {
				Log.d("Chord", "Not Recursive Chord Search Failed, returning original");
				bestChord = chord;
			}
		} else {
			Log.d("Chord", "Not Recursive Chord Search");
		}
		return bestChord;
	}
	
	/**
	 * Only pitches move between slots: the j-th new note takes the permuted pitch but the base of
	 * the j-th original note. This lets VoicingRangeComparator measure each ordering with
	 * position-bound bases. Every permutation is made of fresh OctavePitch objects.
	 */
	public static List allPermutations(List notes) {
		List pitches = new ArrayList();
		for (int i = 0; i < notes.size(); i++) {
			pitches.add(((OctavePitch) notes.get(i)).getPitch());
		}
		List tmpPermutations = PermutationUtil.allPermutations(pitches);
		List intPermutations = new ArrayList();
		for (int i = 0; i < tmpPermutations.size(); i++) {
			List items = new ArrayList();
			for (int j = 0; j < ((List) tmpPermutations.get(i)).size(); j++) {
				OctavePitch note = new OctavePitch((Integer) ((List) tmpPermutations.get(i)).get(j));
				note.setBase(((OctavePitch) notes.get(j)).getBase());
				items.add(note);
			}
			intPermutations.add(items);
		}
		return intPermutations;
	}
	
	/**
	 * Returns 1000000 for an empty list and compares getNormalizedPitch, not getPitch.
	 */
	public static int minPosition(List notes) {
		int minPosition = 1000000;
		for (int i = 0; i < notes.size(); i++) {
			if (minPosition > ((OctavePitch) notes.get(i)).getNormalizedPitch()) {
				minPosition = ((OctavePitch) notes.get(i)).getNormalizedPitch();
			}
		}
		return minPosition;
	}

	/**
	 * Mirror of minPosition, returning -1000000 for an empty list; together they give a voicing's
	 * span.
	 */
	public static int maxPosition(List notes) {
		int maxPosition = -1000000;
		for (int i = 0; i < notes.size(); i++) {
			if (maxPosition < ((OctavePitch) notes.get(i)).getNormalizedPitch()) {
				maxPosition = ((OctavePitch) notes.get(i)).getNormalizedPitch();
			}
		}
		return maxPosition;
	}
	
	/**
	 * The shuffle before the stable sort makes notes with equal intervalCount come out in random order.
	 */
	public void rankByIntervalCount() {
		shuffleNotes();
		computeIntervals();
		Collections.sort(notes, new NoteIntervalCountComparator());
	}
	
	/**
	 * Reverses after the shuffled stable sort, so tied notes stay in random order.
	 */
	public void rankByIntervalCountReversed() {
		rankByIntervalCount();
		Collections.reverse(notes);
	}
	
	public void moveLastToFront() {
		try {
			int i = notes.size() - 1;
			OctavePitch note = (OctavePitch) notes.get(i);
			notes.remove(i);
			notes.add(0, note);
		} catch (Exception e) {
			// nothing to move when the chord is empty
		}
	}
	
	/**
	 * Unlike moveLastToFront, an empty chord throws IndexOutOfBoundsException here.
	 */
	public void moveFirstToEnd() {
		OctavePitch note = (OctavePitch) notes.get(0);
		notes.remove(0);
		notes.add(note);
	}
	
	/**
	 * Each firstBy method reorders this chord's notes in place as a side effect and returns the
	 * new first note; an empty chord throws from get(0).
	 */
	public OctavePitch firstByOffsetSum() {
		rankByOffsetSum();
		return (OctavePitch) notes.get(0);
	}
	
	public OctavePitch firstByOffsetSumReversed() {
		rankByOffsetSumReversed();
		return (OctavePitch) notes.get(0);
	}
	
	public OctavePitch firstByAbsOffsetSum() {
		rankByAbsOffsetSum();
		return (OctavePitch) notes.get(0);
	}
	
	public OctavePitch firstByAbsOffsetSumReversed() {
		rankByAbsOffsetSumReversed();
		return (OctavePitch) notes.get(0);
	}
	
	public OctavePitch firstByIntervalCount() {
		rankByIntervalCount();
		return (OctavePitch) notes.get(0);
	}
	
	public OctavePitch firstByIntervalCountReversed() {
		rankByIntervalCountReversed();
		return (OctavePitch) notes.get(0);
	}
	
	/**
	 * Fills the shared static table once; the null check on slot 0 makes later calls no-ops, and
	 * slot i holds the chord rooted at pitch i.
	 */
	public void initDiminishedTriads() {
		Chord chord;
		if (diminishedTriads[0] == null) {
			int[] notes = new int[4];
			for (int i = 0; i < 12; i++) {
				// offsets 0, 0, 3, 6: the repeated root is dropped by addNote
				for (int j = 0; j < 4; j++) {
					// For i = 2 the array holds wrapPitch of 2, 2, 5 and 8.
					notes[j] = OctavePitch.wrapPitch(i + ((j > 1) ? (j - 1) * 3 : 0));
				}
				chord = new Chord(notes);
				diminishedTriads[i] = chord;
			}
		}
	}
	
	public void initAugmentedTriads() {
		Chord chord;
		if (augmentedTriads[0] == null) {
			int[] notes = new int[4];
			for (int i = 0; i < 12; i++) {
				// offsets 0, 0, 4, 8: the repeated root is dropped by addNote
				for (int j = 0; j < 4; j++) {
					// For i = 1 the array holds wrapPitch of 1, 1, 5 and 9.
					notes[j] = OctavePitch.wrapPitch(i + ((j > 1) ? (j - 1) * 4 : 0));
				}
				chord = new Chord(notes);
				augmentedTriads[i] = chord;
			}
		}
	}
	
	/**
	 * Each table is filled once, guarded by its own slot 0.
	 */
	public void initDominantChords() {
    	Chord chord;
    	if (fifthSevenths[0] == null) {
    		int[] notes = new int[3];
    		int i, j, y;
	    	for (y = 0; y < 2; y++) {
				for (i = 0;i < 12; i++) {
		    		for (j = 0; j < 3; j++) {
		    			// Offsets are 0, 7, and then 10 for y = 0 or 11 for y = 1; y = 1, i = 3
		    			// stores wrapPitch of 3, 10 and 14 at index 15.
		    			notes[j] = OctavePitch.wrapPitch(i + ((j > 0) ? ((j < 2) ? 7 : ((y == 0) ? 10 : 11)) : 0));
		    		}
		    		chord = new Chord(notes);
		    		fifthSevenths[y * 12 + i] = chord;
				}
	    	}
	    }
    	if (dominantSevenths[0] == null) {
    		int[] notes = new int[4];
    		int i, j, y;
	    	for (y = 0; y < 4; y++) {
				for (i = 0; i < 12; i++) {
		    		for (j = 0; j < 4; j++) {
		    			// Offsets are 0, then 4 for y < 2 or 3 otherwise, then 7, then 10 for even
		    			// y or 11 for odd y, giving groups 0-4-7-10, 0-4-7-11, 0-3-7-10 and
		    			// 0-3-7-11. For example, y = 2, i = 5 stores wrapPitch of 5, 8, 12 and 15
		    			// at index 29.
		    			notes[j] = OctavePitch.wrapPitch(i + ((j > 0) ? ((j < 3) ? ((j < 2) ? ((y < 2) ? 4 : 3) : 7) : ((y % 2 == 0) ? 10 : 11)) : 0));
		    		}
		    		chord = new Chord(notes);
		    		dominantSevenths[y * 12 + i] = chord;
				}
	    	}
    	}
	}
	
	public void initSixthChords() {
    	Chord chord;
    	if (powerSixths[0] == null) {
    		int[] notes = new int[3];
    		int i, j;
	    	for (i = 0; i < 12; i++) {
	    		for (j = 0; j < 3; j++) {
	    			// Offsets 0, 7 and 9 from each root i.
	    			notes[j] = OctavePitch.wrapPitch(i + ((j > 0) ? ((j < 2) ? 7 : 9) : 0));
	    		}
	    		chord = new Chord(notes);
	    		powerSixths[i] = chord;
	    	}
    	}
    	if (sixthChords[0] == null) {
    		int[] notes = new int[4];
    		int i, j, z;
    		for (z = 0; z < 2; z++) {
				for (i = 0; i < 12; i++) {
		    		for (j = 0; j < 4; j++) {
		    			// Offsets 0, then 4 for z = 0 or 3 for z = 1, then 7 and 9; z = 1, i = 0
		    			// stores wrapPitch of 0, 3, 7 and 9 at index 12.
		    			notes[j] = OctavePitch.wrapPitch(i + ((j > 0) ? ((j < 3) ? ((j < 2) ? ((z == 0) ? 4 : 3) : 7) : 9) : 0));
		    		}
		    		chord = new Chord(notes);
		    		sixthChords[z * 12 + i] = chord;
	    		}
    		}
    	}
	}
	
	/**
	 * Builds one successor for each pitch 0 to 11 that the PitchSet allows and the chord lacks: a
	 * copy with pitch removed and the new pitch appended. The successors share their other
	 * OctavePitch objects with this chord. If pitch is not in the chord, removePitch does nothing
	 * and each successor gains a note.
	 */
	public List listReplacements(int pitch, PitchSet pitchSet) {
		Chord successor;
		List replacements = new ArrayList();
		for (int i = 0; i < 12; i++) {
			if (containsPitch(i)
			|| !pitchSet.containsPitch(i)
			|| i == pitch) {
				continue;
			}
			successor = new Chord(this);
			successor.removePitch(pitch);
			successor.addNote(new OctavePitch(i));
			replacements.add(successor);
		}
		return replacements;
	}
	
	/**
	 * A three-note chord with all 12 pitches allowed yields 3 × 9 = 27 successors; fewer allowed
	 * pitches give fewer.
	 */
	public List listAllReplacements(PitchSet pitchSet) {
		List replacements = new ArrayList();
		for (int i = 0; i < notes.size(); i++) {
			replacements.addAll(listReplacements(((OctavePitch) notes.get(i)).getPitch(), pitchSet));
		}
		return replacements;
	}
	
	/**
	 * VoicingRangeComparator puts the widest normalized-pitch span first, so ascending true picks
	 * the widest ordering and false the narrowest. Ties keep PermutationUtil's order, reversed
	 * when ascending is false. The chosen pitches are written into the existing notes by position,
	 * leaving bases untouched and changing every chord that shares these notes.
	 */
	public void applyBestVoicing(boolean ascending) {
		List permutations = allPermutations(notes);
		Collections.sort(permutations, new VoicingRangeComparator());
		if (!ascending) {
			Collections.reverse(permutations);
		}
		List voicing = (List) permutations.get(0);
		for (int i = 0; i < voicing.size(); i++) {
			((OctavePitch) notes.get(i)).setPitch(((OctavePitch) voicing.get(i)).getPitch());
		}
	}
	
	/**
	 * The check is by getPitch only, so a note with the same pitch and a different base counts as
	 * a duplicate; on rejection lastNote stays unchanged.
	 */
	public boolean addNote(OctavePitch note) {
		boolean ret;
		if (containsNote(note)) {
			ret = false;
		} else {
			notes.add(note);
			lastNote = note;
			ret = true;
		}
		return ret;
	}
	
	public boolean removeNote(OctavePitch note) {
		return notes.remove(note);
	}
	
	/**
	 * Sorts a copy so this chord's order is kept; three notes give chordName, a space, then three
	 * names joined by '-', with no trailing dash.
	 */
	public String toNoteString(String chordName) {
		String notesString = chordName + " ";
		Chord chord = new Chord(this);
		chord.sortByIndex();
		for (int i = 0; i < chord.getNotes().size(); i++) {
			notesString += BrainwaveActivity.getNoteName(((OctavePitch) chord.getNotes().get(i)).getPitch()) + ((i < chord.getNotes().size() - 1) ? "-" : "");
		}
		return notesString;
	}
	
	public boolean containsNote(OctavePitch note) {
		return containsPitch(note.getPitch());
	}
	
	/**
	 * Compares raw getPitch values, not normalized pitches.
	 */
	public boolean containsPitch(int pitch) {
		boolean contains = false;
		for (int i = 0; i < notes.size(); i++) {
			if (pitch == ((OctavePitch) notes.get(i)).getPitch()) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	public OctavePitch getNote(int index) {
		return (OctavePitch) notes.get(index);
	}
	
	public OctavePitch getLastNote() {
		return lastNote;
	}
	
	/**
	 * Callers that add through this list bypass addNote's duplicate check.
	 */
	public List getNotes() {
		return notes;
	}

	public void reverseNotes() {
		Collections.reverse(notes);
	}
	
	public void shuffleNotes() {
		Collections.shuffle(notes);
	}

	/**
	 * Counts how many reference chords the chord wholly contains: three notes are checked against
	 * powerSixths, more against sixthChords, and fewer score 0. Extra notes do not block a match,
	 * so a five-note chord can match several entries.
	 */
	public void scoreSixth() {
		int i;
		Chord chord;
		setSixthScore(0);
		initSixthChords();
		if (notes.size() == 3) {
			for (i = 0; i < powerSixths.length; i++) {
				chord = powerSixths[i];
				if (containsPitch(chord.getNote(0).getPitch())
				&& containsPitch(chord.getNote(1).getPitch())
				&& containsPitch(chord.getNote(2).getPitch())) {
					addSixthScore(1);
				}
			}
		} else if (notes.size() > 3) {
			for (i = 0; i < sixthChords.length; i++) {
				chord = sixthChords[i];
				if (containsPitch(chord.getNote(0).getPitch())
				&& containsPitch(chord.getNote(1).getPitch())
				&& containsPitch(chord.getNote(2).getPitch())
				&& containsPitch(chord.getNote(3).getPitch())) {
					addSixthScore(1);
				}
			}
		}
	}
	
	/**
	 * Same scheme as scoreSixth, using fifthSevenths for three notes and dominantSevenths for
	 * more.
	 */
	public void scoreDominant() {
		int i;
		Chord chord;
		setDominantScore(0);
		initDominantChords();
		if (notes.size() == 3) {
			for (i = 0; i < fifthSevenths.length; i++) {
				chord = fifthSevenths[i];
				if (containsPitch(chord.getNote(0).getPitch())
				&& containsPitch(chord.getNote(1).getPitch())
				&& containsPitch(chord.getNote(2).getPitch())) {
					addDominantScore(1);
				}
			}
		} else if (notes.size() > 3) {
			for (i = 0; i < dominantSevenths.length; i++) {
				chord = dominantSevenths[i];
				if (containsPitch(chord.getNote(0).getPitch())
				&& containsPitch(chord.getNote(1).getPitch())
				&& containsPitch(chord.getNote(2).getPitch())
				&& containsPitch(chord.getNote(3).getPitch())) {
					addDominantScore(1);
				}
			}
		}
	}
	
	/**
	 * Two notes score 1 when their semitoneDistance is 4; from three notes up, the score counts
	 * majorTriads rows wholly contained, and fewer than two notes score 0.
	 */
	public void scoreMajor() {
		int i;
		Chord chord;
		setMajorScore(0);
		if (notes.size() == 2) {
			if (semitoneDistance((OctavePitch) notes.get(0), (OctavePitch) notes.get(1)) == 4) {
				addMajorScore(1);
			}
		} else if (notes.size() > 2) {
			for (i = 0; i < majorTriads.length; i++) {
				chord = majorTriads[i];
				if (containsPitch(chord.getNote(0).getPitch())
				&& containsPitch(chord.getNote(1).getPitch())
				&& containsPitch(chord.getNote(2).getPitch())) {
					addMajorScore(1);
				}
			}
		}
	}
	
	/**
	 * Same as scoreMajor, with distance 3 and minorTriads.
	 */
	public void scoreMinor() {
		int i;
		Chord chord;
		setMinorScore(0);
		if (notes.size() == 2) {
			if (semitoneDistance((OctavePitch) notes.get(0), (OctavePitch) notes.get(1)) == 3) {
				addMinorScore(1);
			}
		} else if (notes.size() > 2) {
			for (i = 0; i < minorTriads.length; i++) {
				chord = minorTriads[i];
				if (containsPitch(chord.getNote(0).getPitch())
				&& containsPitch(chord.getNote(1).getPitch())
				&& containsPitch(chord.getNote(2).getPitch())) {
					addMinorScore(1);
				}
			}
		}
	}
	
	/**
	 * The two-note test equals scoreMinor's, so a two-note chord scores the same for both; larger
	 * chords are matched against diminishedTriads.
	 */
	public void scoreDiminished() {
		int i;
		Chord chord;
		setDiminishedScore(0);
		initDiminishedTriads();
		if (notes.size() == 2) {
			if (semitoneDistance((OctavePitch) notes.get(0), (OctavePitch) notes.get(1)) == 3) {
				addDiminishedScore(1);
			}
		} else if (notes.size() > 2) {
			for (i = 0; i < diminishedTriads.length; i++) {
				// Each table chord has three notes after addNote drops the repeated root, so
				// getNote(2) is its last note.
				chord = diminishedTriads[i];
				if (containsPitch(chord.getNote(0).getPitch())
				&& containsPitch(chord.getNote(1).getPitch())
				&& containsPitch(chord.getNote(2).getPitch())) {
					addDiminishedScore(1);
				}
			}
		}
	}
	
	/**
	 * The two-note test equals scoreMajor's; larger chords are matched against augmentedTriads.
	 */
	public void scoreAugmented() {
		int i;
		Chord chord;
		setAugmentedScore(0);
		initAugmentedTriads();
		if (notes.size() == 2) {
			if (semitoneDistance((OctavePitch) notes.get(0), (OctavePitch) notes.get(1)) == 4) {
				addAugmentedScore(1);
			}
		} else if (notes.size() > 2) {
			for (i = 0; i < augmentedTriads.length; i++) {
				chord = augmentedTriads[i];
				if (containsPitch(chord.getNote(0).getPitch())
				&& containsPitch(chord.getNote(1).getPitch())
				&& containsPitch(chord.getNote(2).getPitch())) {
					addAugmentedScore(1);
				}
			}
		}
	}
	
	/**
	 * Per note, offsetSum sums offsetBetween to every other note, absOffsetSum sums their absolute
	 * values, and intervalCount counts the distinct semitone distances. The chord's offset sums are
	 * sums over its notes, and its interval count counts distinct distances over all pairs.
	 */
	public void computeIntervals() {
		OctavePitch base, other;
		List chordDistances = new ArrayList(), noteDistances = new ArrayList();
		int offset, distance;
		setOffsetSum(0);
		setAbsOffsetSum(0);
		setIntervalCount(0);
		for (int i = 0; i < notes.size(); i++) {
			base = (OctavePitch) notes.get(i);
			// Per-note sums are reset before accumulating; notes shared with other chords change
			// there too.
			base.setOffsetSum(0);
			base.setAbsOffsetSum(0);
			noteDistances.clear();
			for (int j = 0; j < notes.size(); j++) {
				if (i == j) {
					continue;
				}
				other = (OctavePitch) notes.get(j);
				offset = OctavePitch.offsetBetween(base, other);
				base.addOffsetSum(offset);
				base.addAbsOffsetSum(Math.abs(offset));
				distance = OctavePitch.semitoneDistance(base, other);
				// distance is boxed to Integer, so contains compares by value.
				if (!chordDistances.contains(distance)) {
					chordDistances.add(distance);
				}
				if (!noteDistances.contains(distance)) {
					noteDistances.add(distance);
				}
				// Rewritten after each other note, so its last value counts the distinct distances
				// to all of them.
				base.setIntervalCount(noteDistances.size());
			}
		}
		for (int i = 0; i < notes.size(); i++) {
			addOffsetSum(((OctavePitch) notes.get(i)).getOffsetSum());
			addAbsOffsetSum(((OctavePitch) notes.get(i)).getAbsOffsetSum());
		}
		// chordDistances collects distances from every other, unlike noteDistances, which is cleared for
		// each other.
		setIntervalCount(chordDistances.size());
	}
	
	public void sortByIndex() {
		Collections.sort(notes, new NotePitchComparator());
	}
	
	/**
	 * Removes the first note with this pitch and returns false when none matches.
	 */
	public boolean removePitch(int pitch) {
		boolean ret = false;
		for (int i = 0; i < notes.size(); i++) {
			if (pitch == ((OctavePitch) notes.get(i)).getPitch()) {
				ret = removeNote((OctavePitch) notes.get(i));
				break;
			}
		}
		return ret;
	}
	
	public void onReset() {
		
	}
	
	/**
	 * Codes 113 to 118 all need computeIntervals, and 130 to 135 each run one pattern score; other
	 * codes do nothing, and scoreFor returns 0 for them.
	 */
	public void applyCriterion(int criterion) {
		switch (criterion) {
		case 113:
		case 114:
		case 115:
		case 116:
		case 117:
		case 118:
			computeIntervals();
			break;
		case 130:
			scoreMajor();
			break;
		case 131:
			scoreMinor();
			break;
		case 132:
			scoreDominant();
			break;
		case 133:
			scoreSixth();
			break;
		case 134:
			scoreDiminished();
			break;
		case 135:
			scoreAugmented();
			break;
		}
	}
	
	/**
	 * Reads values set by applyCriterion, so call that first. Codes 114, 116 and 118 negate what
	 * 113, 115 and 117 return, as pickBest reverses the same sorts for them.
	 */
	public int scoreFor(int criterion) {
		int score = 0;
		switch (criterion) {
		case 113:
			score = getOffsetSum();
			break;
		case 114:
			score = -getOffsetSum();
			break;
		case 115:
			score = getAbsOffsetSum();
			break;
		case 116:
			score = -getAbsOffsetSum();
			break;
		case 117:
			score = getIntervalCount();
			break;
		case 118:
			score = -getIntervalCount();
			break;
		case 130:
			score = getMajorScore();
			break;
		case 131:
			score = getMinorScore();
			break;
		case 132:
			score = getDominantScore();
			break;
		case 133:
			score = getSixthScore();
			break;
		case 134:
			score = getDiminishedScore();
			break;
		case 135:
			score = getAugmentedScore();
			break;
		}
		return score;
	}
	
	/**
	 * Same scheme as rankByIntervalCount, ranking by each note's offsetSum.
	 */
	public void rankByOffsetSum() {
		shuffleNotes();
		computeIntervals();
		Collections.sort(notes, new NoteOffsetSumComparator());
	}
	
	/**
	 * Reverses after ranking, so tied notes stay randomly ordered.
	 */
	public void rankByOffsetSumReversed() {
		rankByOffsetSum();
		Collections.reverse(notes);
	}
	
	/**
	 * Same scheme as rankByOffsetSum, ranking by each note's absOffsetSum.
	 */
	public void rankByAbsOffsetSum() {
		shuffleNotes();
		computeIntervals();
		Collections.sort(notes, new NoteAbsOffsetSumComparator());
	}
	
	public void rankByAbsOffsetSumReversed() {
		rankByAbsOffsetSum();
		Collections.reverse(notes);
	}
}
