/*
 * Drives the chord source's transition rules through the main screen's widgets under Robolectric,
 * then checks the chord that the audio engine plays after each bar. startChord must run first in
 * every test, because it fills the shared fields app, chord and chain that every helper reads. A
 * rule is added by long-pressing the editor's add control and set up by tapping its panel and the
 * trigger editor overlay. playBar then pumps engine samples until the chord count moves on. Each
 * test compares the sorted pitches against what the firing rule should produce.
 */
package com.tortavel.android.deepware.brainwaves.core;

import static com.tortavel.android.deepware.brainwaves.core.PanelsTest.addSource;
import static com.tortavel.android.deepware.brainwaves.core.PanelsTest.find;
import static com.tortavel.android.deepware.brainwaves.core.PanelsTest.front;
import static com.tortavel.android.deepware.brainwaves.core.PanelsTest.press;
import static com.tortavel.android.deepware.brainwaves.core.PanelsTest.tap;
import static com.tortavel.android.deepware.brainwaves.core.PanelsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chord-change editor and the transition rules, used from the main screen as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Set by startChord and read by every helper, so calling a helper before startChord fails on
	 * null.
	 */
	VerticalAlphaSound app;
	ChordSequencer chord;
	EffectChain chain;

	/** A chord source, switched on, with the edit mode on and bars of a quarter second. */
	void startChord() throws Exception {
		app = AppHost.startMainScreen();
		// Source option 2 adds the chord page; tapping its on button switches the sequencer on, as
		// the assertion below checks.
		tap(addSource(app, 2).onButton);
		tap(AppHost.findView(app.getWindow().getDecorView(), EditClickListener.class));
		// The chord page is the only source added, so it is panel 0.
		ChordPage page = (ChordPage) app.panels.get(0);
		chord = (ChordSequencer) page.track;
		chain = chord.getEffectChain();
		assertTrue(chord.isEnabled());
		// A quarter-second bar keeps each playBar loop well under its sample cap.
		type(editor().barLengthSlider, "0.25");
		assertEquals(0.25f, chord.getBarLength(), 0f);
	}

	ChordBarEditor editor() {
		return (ChordBarEditor) chain.getPanel();
	}

	TransitionRulePanel panel(int rule) {
		// Rules are the chain's effects in list order, so an index follows the shown order and
		// shifts when a rule is moved or removed.
		return (TransitionRulePanel) ((StepCondition) chain.getEffects().get(rule)).getPanel();
	}

	StepCondition rule(int rule) {
		return (StepCondition) chain.getEffects().get(rule);
	}

	/**
	 * Depth-first search, root before children and children in index order, for the first view
	 * whose long-click listener is an instance of cls; null if none.
	 */
	static View findLong(View root, Class<?> cls) {
		if (cls.isInstance(shadowOf(root).getOnLongClickListener()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = findLong(((ViewGroup) root).getChildAt(i), cls);
				if (v != null)
					return v;
			}
		return null;
	}

	/** Long-presses the add-rule octagon and picks 0 mutation, 1 tonal, 2 chromatic, 3 note shift. */
	void addRule(int option) {
		press(findLong(editor().getView(), AddRuleLongClickListener.class));
		// The picked option indexes the overlay's option listeners in layout order.
		tap(find(app.overlayFrame, TransitionRuleClickListener.class).get(option));
	}

	/** The trigger editor's clickable cell n of the M or N grid, or null. */
	View cell(int n, boolean mGrid) {
		// Cells are matched by their label text, so n is compared as a decimal string, for example
		// 4 against "4".
		ActivatorScreen s = app.ruleSelector;
		for (View v : find(mGrid ? s.mRow : s.nRow, GridCellClickListener.class))
			if (((TextView) v).getText().toString().equals(n + ""))
				return v;
		return null;
	}

	/** Opens the rule's trigger editor, taps M and N, then the mode (0 bar, 1 first, 2 last, 3 dice). */
	void setTrigger(int rule, int m, int n, int mode) {
		// Tapping M, then N, then M again reaches an M above the current N: for M 3 and N 4, with
		// the modulus still 1, the M grid first lacks 3, so the first pass skips it and the third
		// pass finds it once N is set. A value that is already current has no cell and is skipped.
		tap(find(panel(rule).getView(), SelectClickListener.class).get(0));
		// A grid offers only values that keep M <= N, and none for the current value.
		for (int i = 0; i < 3; i++)
			if (cell(i == 1 ? n : m, i != 1) != null)
				tap(cell(i == 1 ? n : m, i != 1));
		tap(find(app.overlayFrame, ModeOptionClickListener.class).get(mode));
		// The mode tap commits the trigger; Back then closes the editor.
		app.onBackPressed();
	}

	/**
	 * Sorted, so the comparisons ignore which voice holds a pitch; duplicates are kept.
	 */
	List<Integer> pitches() {
		List<Integer> p = new ArrayList<Integer>();
		for (Object note : chord.getSteps())
			p.add(((ChordNote) note).getPitch());
		Collections.sort(p);
		return p;
	}

	/** Plays the mix until the chord changes bar. */
	void playBar() {
		int count = chord.getChordCount();
		// The cap of 20000 samples keeps a stalled bar from looping forever; the assertion then
		// fails instead.
		for (int i = 0; i < 20000 && chord.getChordCount() == count; i++)
			app.getEngine().nextSample(i % 2 == 0);
		assertEquals(count + 1, chord.getChordCount());
		AppHost.idle();
	}

	/**
	 * The resource id of the mode selector's back button background, used to tell a panel that has
	 * just fired from an idle one.
	 */
	int lcd(TransitionRulePanel panel) {
		return shadowOf(((View) panel.modeSelector.backButton).getBackground()).getCreatedFromResId();
	}

	@Test
	public void eachRuleKindChangesThePlayingChordOnTheBarsItsTriggerNames() throws Exception {
		startChord();
		for (int kind = 0; kind < 4; kind++)
			addRule(kind);
		assertEquals(4, chain.getEffects().size());
		assertEquals(4, editor().transitionList.getChildCount());
		assertTrue(rule(0) instanceof ChordMutationEffect && rule(1) instanceof RotateEffect
				&& rule(2) instanceof TransposeEffect && rule(3) instanceof NoteShiftEffect);
		// Mutation: a criterion from its dialog, and the recursive toggle.
		tap(find(panel(0).getView(), ChordMutationClickListener.class).get(0));
		tap(find(app.overlayFrame, CriteriaMenu.class).get(6));
		assertEquals(CriteriaCodes.mutationCodes[6], ((ChordMutationEffect) rule(0)).getCriterion());
		tap(find(panel(0).getView(), RecursiveChordClickListener.class).get(0));
		assertTrue(((ChordMutationEffect) rule(0)).isRecursive());
		// Tonal shift by 2 places of the scale; chromatic shift by 5 semitones (the buttons of the
		// current amounts, 0, take no click).
		tap(find(panel(1).getView(), RotateAmountClickListener.class).get(1));
		assertEquals(2, ((RotateEffect) rule(1)).getShiftAmount());
		tap(find(panel(2).getView(), TransposeAmountClickListener.class).get(4));
		assertEquals(5, ((TransposeEffect) rule(2)).getSemitones());
		// Note shift: track 1, raised one place.
		tap(find(panel(3).getView(), PitchTrackClickListener.class).get(0));
		tap(find(app.overlayFrame, CriteriaMenu.class).get(CriteriaCodes.shiftSourceCodes.length));
		tap(find(panel(3).getView(), NewPitchClickListener.class).get(0));
		tap(find(app.overlayFrame, CriteriaMenu.class).get(CriteriaCodes.shiftReplacementCodes.length));
		NoteShiftEffect shift = (NoteShiftEffect) rule(3);
		assertEquals(1, shift.getSourceCode());
		assertEquals(201, shift.getAmount());
		// Rule r fires on the (r+1)-th bar of every 4; all are switched on.
		for (int r = 0; r < 4; r++) {
			setTrigger(r, r + 1, 4, 0);
			assertEquals(r + 1, rule(r).getTarget());
			assertEquals(4, rule(r).getModulus());
			tap(panel(r).enableButton);
			assertTrue(rule(r).isEnabled());
		}
		// Taken before any bar plays, when no rule has fired, so it serves as the idle look for
		// every panel.
		int blue = lcd(panel(0));
		for (int bar = 0; bar < 8; bar++) {
			// With rule r set to bar r+1 of every 4, the rule whose index equals the count modulo
			// 4 fires on the coming bar. For example, count 5 gives 1, the tonal shift, and count
			// 8 gives 0, the mutation.
			int fires = chord.getChordCount() % 4;
			List<Integer> before = pitches();
			// The scale and track 1's pitch are captured before the bar, since the rules work from
			// the chord as it stood.
			List<Integer> scale = new ArrayList<Integer>(chord.getNoteSet().getPitches());
			int track1 = ((ChordNote) chord.getSteps().get(0)).getPitch();
			playBar();
			List<Integer> after = pitches();
			List<Integer> expected = new ArrayList<Integer>();
			if (fires == 1) {
				// Each pitch moves two places up the scale, wrapping around. With a 7-note scale,
				// the note at index 6 goes to index 1.
				for (int p : before)
					expected.add(scale.get((scale.indexOf(p) + 2) % scale.size()));
			} else if (fires == 2) {
				// Each pitch class rises 5 semitones modulo 12, so 9 becomes 2.
				for (int p : before)
					expected.add((p + 5) % 12);
			} else if (fires == 3) {
				expected.addAll(before);
				expected.remove(Integer.valueOf(track1));
				// The nearest scale note above that the chord does not hold, wrapping to the lowest.
				List<Integer> free = new ArrayList<Integer>(scale);
				free.removeAll(before);
				Collections.sort(free);
				// The lowest free note is the fallback when none lies above track1. With free
				// notes 0, 5 and 9, track1 at 4 gives 5, and track1 at 9 gives 0.
				int next = free.get(0);
				for (int p : free)
					if (p > track1) {
						next = p;
						break;
					}
				expected.add(next);
			} else {
				// A one-note change at a time, searched from the chord, within the scale.
				assertEquals(before.size(), after.size());
				assertTrue(scale.containsAll(after));
				expected = after;
			}
			Collections.sort(expected);
			assertEquals("bar " + bar, expected, after);
			// Only the panel of the rule that fired shows a different LCD background.
			for (int r = 0; r < 4; r++)
				assertEquals(r == fires, lcd(panel(r)) != blue);
		}
	}

	@Test
	public void theChordChangeEditorsOnButtonHoldsTheChordAndItsRules() throws Exception {
		startChord();
		addRule(2);
		tap(find(panel(0).getView(), TransposeAmountClickListener.class).get(0));
		tap(panel(0).enableButton);
		// Enabling one rule switches the whole chain on.
		assertTrue(chain.isEnabled());
		// Off: over several bars' worth of samples the bar and the chord stay, and no rule runs.
		tap(editor().onButton);
		List<Integer> before = pitches();
		int count = chord.getChordCount();
		// Three times playBar's cap, far more than a quarter-second bar needs, yet the count must
		// not move.
		for (int i = 0; i < 60000; i++)
			app.getEngine().nextSample(i % 2 == 0);
		assertEquals(count, chord.getChordCount());
		assertEquals(before, pitches());
		// On: the next bar comes, and the rule shifts the chord by a semitone.
		tap(editor().onButton);
		playBar();
		List<Integer> expected = new ArrayList<Integer>();
		// The first amount button gives a one-semitone shift: each pitch class rises by 1 modulo
		// 12, so 11 becomes 0.
		for (int p : before)
			expected.add((p + 1) % 12);
		Collections.sort(expected);
		assertEquals(expected, pitches());
	}

	@Test
	public void triggerEditorMoveOffStopAndRemove() throws Exception {
		startChord();
		addRule(1);
		addRule(2);
		StepCondition tonal = rule(0), chromatic = rule(1);
		// The trigger editor: N grid 4, M grid 3, mode "first M bars every N".
		tap(find(panel(0).getView(), SelectClickListener.class).get(0));
		// N is set first because the M grid offers only values up to N.
		tap(cell(4, false));
		tap(cell(3, true));
		// M is bounded by N, N by M; a grid cell alone commits nothing.
		assertTrue(cell(5, true) == null);
		// Grid taps alone leave the rule unchanged until a mode is picked.
		assertEquals(1, tonal.getModulus());
		tap(find(app.overlayFrame, ModeOptionClickListener.class).get(1));
		assertEquals(3, tonal.getTarget());
		assertEquals(4, tonal.getModulus());
		assertEquals(11, tonal.getMode());
		TransitionRulePanel rp = panel(0);
		assertEquals("3", rp.paramM.getText().toString());
		assertEquals("4", rp.paramN.getText().toString());
		assertEquals(app.getDrawableId("icon_tmode_firstbars", app.squareSide), front(rp.modeSelector.frontImage));
		app.onBackPressed();
		// Back closes the trigger editor and clears its data.
		assertFalse(app.ruleSelector.hasData());
		// Move the chromatic rule up; the first rule cannot move further up.
		tap(panel(1).moveUpButton);
		assertEquals(chromatic, rule(0));
		// Moving the top rule up leaves the order unchanged.
		tap(panel(0).moveUpButton);
		assertEquals(chromatic, rule(0));
		tap(panel(0).moveDownButton);
		assertEquals(tonal, rule(0));
		// Stop after execution: both rules (shift 1 place, 1 semitone) fire on every other bar; the
		// first one stops the second.
		tap(find(panel(0).getView(), RotateAmountClickListener.class).get(0));
		tap(find(panel(1).getView(), TransposeAmountClickListener.class).get(0));
		setTrigger(0, 1, 2, 0);
		setTrigger(1, 1, 2, 0);
		tap(panel(0).enableButton);
		tap(panel(1).enableButton);
		tap(panel(0).stopButton);
		assertTrue(tonal.isStopAfterExecution());
		// A trigger of 1 of 2 fires on the bar after an even count, by the mapping of the first
		// test, so an odd count is first moved on by one bar.
		if (chord.getChordCount() % 2 != 0)
			playBar();
		// Only the tonal shift of one place is expected, because the tonal rule stops the
		// chromatic rule after it runs.
		List<Integer> scale = new ArrayList<Integer>(chord.getNoteSet().getPitches());
		List<Integer> expected = new ArrayList<Integer>();
		for (int p : pitches())
			expected.add(scale.get((scale.indexOf(p) + 1) % scale.size()));
		playBar();
		Collections.sort(expected);
		assertEquals(expected, pitches());
		// Off: a rule switched off no longer fires, so the chromatic rule runs.
		tap(panel(0).enableButton);
		assertFalse(tonal.isEnabled());
		// This bar starts from an odd count and fires nothing; it brings the count back to even so
		// that the next bar fires.
		playBar();
		expected.clear();
		for (int p : pitches())
			expected.add((p + 1) % 12);
		playBar();
		Collections.sort(expected);
		assertEquals(expected, pitches());
		// The bar counter follows the bars; its reset starts it again at 1.
		assertEquals(chord.getChordCount() + "", editor().barCounter.getText().toString());
		tap(find(editor().getView(), ChordBarResetListener.class).get(0));
		assertEquals(1, chord.getChordCount());
		assertEquals("1", editor().barCounter.getText().toString());
		// Remove by long press; a tap only hints.
		tap(panel(0).removeButton);
		assertEquals(2, chain.getEffects().size());
		press(panel(0).removeButton);
		assertEquals(1, chain.getEffects().size());
		// The remaining rule moves up to index 0, and its panel is the only one left in the list.
		assertEquals(chromatic, rule(0));
		assertEquals(1, editor().transitionList.getChildCount());
	}
}
