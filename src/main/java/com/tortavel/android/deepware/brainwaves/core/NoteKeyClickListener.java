package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

/**
 * Handles a click on a key of the chord keyboard: adds or removes a note in
 * scale edition, or moves a note in note edition
 */
public class NoteKeyClickListener implements View.OnClickListener {

	/**
	 * the pitch of the key this listener is attached to
	 */
	int keyIndex;
	ChordPage chordPage;

	/**
	 * Constructor
	 * 
	 * @param keyIndex The semitone of the key.
	 */
	public NoteKeyClickListener(ChordPage owner, int keyIndex) {
		chordPage = owner;
		this.keyIndex = keyIndex;
	}

	/**
	 * In scale edition, a click adds or removes the note. In note edition, two clicks move a chord
	 * note: first the source, then an empty key of the current scale as the target.
	 */
	@Override
	public void onClick(View view) {
		ChordSequencer chordTrack = (ChordSequencer) chordPage.track;
		if (chordPage.scaleEdition) {
			// Result 1 means removed, 2 refused and 3 added. Any other result shows no message,
			// but the keys, transitions and track list are still refreshed.
			int result = chordTrack.togglePitch(keyIndex);
			switch (result) {
				case 1:
					chordPage.sound.postMessage(R.string.mta_note_removed, 0);
					break;
				case 2:
					chordPage.sound.postMessage(chordPage.sound.getString(R.string.mta_imposible_1) + " "
							+ 2 + " " + chordPage.sound.getString(R.string.mta_imposible_2),
							2);
					break;
				case 3:
					chordPage.sound.postMessage(R.string.mta_note_added, 0);
					break;
			}
			chordPage.updateKeys();
			chordTrack.getEffectChain().getEditor().refreshTransitions();
			chordPage.updateTrackList();
		}
		else {
			// state 0: searching for the source note
			if (chordPage.selectionState == 0) {
				// is the source note in the chord?
				if (chordTrack.containsNote(keyIndex)) {
					// remember the source note and wait for the target
					chordPage.selectedKey = keyIndex;
					chordPage.selectionState = 1;
					chordPage.sound.postMessage(
									chordPage.sound.getString(R.string.word_Note) + " "
											+ VerticalAlphaSound.getNoteName(keyIndex) + " "
											+ chordPage.sound.getString(R.string.word_selected),
									0);
					// toggle the animation GUI
					chordPage.updateKeys();
					return;
				}
				else {
					// selectionState stays 0, so the next click is again taken as a source.
					chordPage.selectedKey = -1;
					chordPage.sound.postMessage(
							R.string.message_note_edition_you_must_select_an_active_note, 2);
					return;
				}
			}
			// state 1: a source note is selected
			else if (chordPage.selectionState == 1) {
				// clicking the source note again cancels the move
				if (keyIndex == chordPage.selectedKey) {
					chordPage.selectionState = 0;
					chordPage.sound.postMessage(R.string.message_note_edition_cancelled, 1);
					chordPage.selectedKey = -1;
					// toggle the animation GUI
					chordPage.updateKeys();
					return;
				}
				else {
					// After these errors the source stays selected, so another target can be
					// tried.
					if (chordTrack.containsNote(keyIndex)) {
						// error- selected key has a note (not empty)
						chordPage.sound.postMessage(
								R.string.message_note_edition_select_empty_key,
								2);
						return;
					}
					else {
						// the target must be in the current scale
						if (chordTrack.getNoteSet().containsPitch(keyIndex)) {
							// Must run before selectedKey is reset, because both this lookup and
							// the message below use the old pitch.
							chordTrack.findStepByPitch(chordPage.selectedKey).setPitch(keyIndex);
							chordPage.selectionState = 0;
							chordPage.sound.postMessage(
											chordPage.sound.getString(R.string.word_Note) + " "
													+ VerticalAlphaSound.getNoteName(chordPage.selectedKey) + " "
													+ chordPage.sound.getString(R.string.word_replaced_by_fem) + " "
													+ VerticalAlphaSound.getNoteName(keyIndex),
											1);
							chordPage.selectedKey = -1;
							chordPage.updateKeys();
							chordTrack.executeCommand();
							chordTrack.applyRootMode();
							chordPage.updateTrackList();
							return;
						}
						else {
							chordPage.sound.postMessage(
									R.string.message_note_edition_select_from_current_scale,
									2);
							return;
						}
					}
				}
			}
		}
	}
}
