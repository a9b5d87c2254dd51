/*
 * Checks the widget toolkit's rules through the main screen's source panels: a number field that
 * accepts only values in range and reverts otherwise, a slider that updates its model only while a
 * finger drags it, a disabled slider that refuses the finger, and help shown on a long press. Each
 * test starts its own main screen and adds sources through PanelsTest's helpers; the casts show
 * that option 0 gives the noise panel, 1 the click page and 2 the chord page.
 */
package com.tortavel.android.deepware.brainwaves.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ProgressSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The widget toolkit's rules, through the widgets of the main screen's source panels as a user
 * meets them (sources are added with the screen's add button; see PanelsTest's helpers).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	@Test
	public void numberFieldTakesTypedValueOnlyInRangeAndKeepsTheOldOne() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		ClickPage page = (ClickPage) PanelsTest.addSource(app, 1);
		ClickTrack click = (ClickTrack) page.track;
		GreekLetterControl field = page.pulseFrequency;

		// A value inside the range is taken by the model and shown back as typed.
		PanelsTest.type(field, "2.5");
		assertEquals(2.5f, click.clicker.getPulseFrequency(), 0f);
		assertEquals("2.5", PanelsTest.text(field));
		// Above the range, below it, and not a number: refused, the old value stays and shows.
		for (String refused : new String[] { "150", "0.1", "x" }) {
			PanelsTest.type(field, refused);
			assertEquals(refused, 2.5f, click.clicker.getPulseFrequency(), 0f);
			assertEquals(refused, "2.5", PanelsTest.text(field));
		}
		// Leaving the field without Done puts back the text it had when it took focus.
		assertTrue(BrainwaveActivity.touchMode);
		assertTrue(field.textField.requestFocus());
		field.textField.setText("9");
		// Focus moves to the capture layout, so the field loses focus without a Done action.
		app.captureLayout.requestFocus();
		field.textField.clearFocus();
		// Lets the focus-change handling run before the field is read.
		AppHost.idle();
		assertEquals("2.5", PanelsTest.text(field));
		assertEquals(2.5f, click.clicker.getPulseFrequency(), 0f);
	}

	@Test
	public void sliderReportsChangeOnlyWhileTheUserDragsIt() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		NoisePanel noise = (NoisePanel) PanelsTest.addSource(app, 0);
		NoiseTrack rule = (NoiseTrack) noise.track;
		ProgressSlider slider = noise.spectrumSlider.slider;
		// The scrollable distance: scroll 0 is one end of the slider and range is the other.
		int range = slider.getChildAt(0).getWidth() - slider.getWidth();
		int before = rule.getBroadness();

		// Moved by the code, with no finger on it: the listener runs but the model keeps its value.
		slider.scrollTo(before < 50 ? 0 : range, 0);
		AppHost.idle();
		assertEquals(before, rule.getBroadness());
		// Dragged by a finger to the other end: the model follows.
		PanelsTest.drag(noise.spectrumSlider, before < 50 ? 0f : 1f);
		assertEquals(before < 50 ? 0 : 100, rule.getBroadness());
		// The listener is handed the new progress.
		int[] handed = { -1 };
		// Replaces the slider's listener, so only the handed value is observed here.
		slider.setOnProgressChangeListener((view, progress) -> handed[0] = progress);
		slider.scrollTo(range / 2, 0);
		assertEquals(slider.getProgress(), handed[0]);

		// The arpeggio slider is disabled while the arpeggio is off: it refuses the finger.
		ChordPage page = (ChordPage) PanelsTest.addSource(app, 2);
		ChordSequencer chord = (ChordSequencer) page.track;
		assertFalse(chord.isShuffle());
		float separation = chord.getShuffleAmountPercent();
		// The far end from the current separation, so any accepted drag would change it.
		float target = separation < 50 ? 1f : 0f;
		PanelsTest.drag(page.arpeggioSeparation, target);
		// The disabled slider never enters its touching state.
		assertFalse(page.arpeggioSeparation.slider.isTouching());
		assertEquals(separation, chord.getShuffleAmountPercent(), 0f);
		PanelsTest.tap(page.arpeggioButton);
		assertTrue(chord.isShuffle());
		PanelsTest.drag(page.arpeggioSeparation, .5f);
		// With the arpeggio on, a drag to the middle gives about 50 percent, within 1.
		assertEquals(50f, chord.getShuffleAmountPercent(), 1f);
	}

	@Test
	public void longPressShowsTheWidgetsHelp() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		NoisePanel noise = (NoisePanel) PanelsTest.addSource(app, 0);
		ChordPage page = (ChordPage) PanelsTest.addSource(app, 2);
		ChordBarEditor editor = (ChordBarEditor) ((ChordSequencer) page.track).getEffectChain().getPanel();
		// Each case pairs a widget with the help text that a long press must show.
		Object[][] cases = {
				{ noise.headerRow.getChildAt(0), R.string.help_noise_generation_machine }, // HelpButton
				{ noise.onButton, R.string.help_panel_on_off }, // HelpIconButton
				{ noise.spectrumSlider.icon, R.string.help_noise_white_pink_brownian_spectrum_slider },
				{ editor.barCounter, R.string.help_chord_bar_counter }, // HelpLcdText
				{ page.bachTuning, R.string.help_chord_tuning_system_selection }, // HelpTextButton
		};
		for (Object[] c : cases) {
			PanelsTest.press((View) c[0]);
			assertEquals(app.getString((Integer) c[1]), app.messagePanel.getText().toString());
			// The help also makes the banner row visible.
			assertTrue(app.bannerRow.visibilityController.isVisible());
		}
	}
}
