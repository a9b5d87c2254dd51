/*
 * Adds each kind of source from the main screen's add menu and works its panel the way a user
 * would: taps and long presses on layered buttons, finger drags on scroll-based sliders, and typed
 * values confirmed with Done. The result is then measured in stereo frames pulled straight from
 * the engine. Roughness, the mean step between neighbouring samples, tells white noise from brown;
 * rising zero crossings count clicks per second; counts of silent samples show panning, amplitude
 * modulation and the off state. Listener lookup also accepts anonymous listeners declared inside a
 * menu class, which is how the menus' option views are found.
 */
package com.tortavel.android.deepware.brainwaves.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.tortavel.android.deepware.brainwaves.util.LayeredButton;
import com.tortavel.android.deepware.brainwaves.util.ProgressSlider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The source panels, used from the main screen as a user would: add sources, drag and type
 * values, tap buttons, and hear the result in the engine's samples.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

	static View target(View v) {
		// A LayeredButton takes its clicks on backButton, so taps and presses go there instead of
		// to the outer view.
		return v instanceof LayeredButton ? ((LayeredButton) v).backButton : v;
	}

	static void tap(View v) {
		target(v).performClick();
		AppHost.idle();
	}

	static void press(View v) {
		target(v).performLongClick();
		AppHost.idle();
	}

	/** Views under root whose click listener is a cls, or an anonymous class inside cls. */
	static List<View> find(View root, Class<?> cls) {
		// Depth first, so the list is in layout order and an index picks the option-th matching
		// view; a listener counts when it is an instance of cls or an anonymous class declared
		// inside it.
		List<View> found = new ArrayList<View>();
		Object l = shadowOf(root).getOnClickListener();
		if (cls.isInstance(l) || (l != null && l.getClass().getEnclosingClass() == cls))
			found.add(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(find(((ViewGroup) root).getChildAt(i), cls));
		return found;
	}

	/** Taps the main screen's add button, then option 0 noise, 1 click or 2 chord. */
	static ModulePanel addSource(VerticalAlphaSound app, int option) {
		// The panel just added is the last one in app.panels.
		tap(AppHost.findView(app.getWindow().getDecorView(), NewMachineClickListener.class));
		tap(find(app.overlayFrame, NewMachineOptionClickListener.class).get(option));
		return app.panels.get(app.panels.size() - 1);
	}

	/** Drags the slider with a finger to a fraction of its travel from the low end. */
	static void drag(SliderControl control, float fraction) {
		// The slider scrolls a child that is wider than itself, so its travel is the child's width
		// minus its own.
		ProgressSlider p = control.slider;
		int range = p.getChildAt(0).getWidth() - p.getWidth();
		assertTrue(range > 0);
		p.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// The scroll is range times (1 minus fraction), so fraction 1 scrolls to 0 and fraction 0
		// to the full range; with a range of 400, fraction .25 scrolls to 300. The down and up
		// events around it let the slider take the scroll as a finger drag.
		p.scrollTo(Math.round(range * (1 - fraction)), 0);
		p.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
		AppHost.idle();
	}

	/** Types a value in the control's field and presses Done. */
	static void type(EditableControlBase control, String text) {
		control.textField.setText(text);
		// The Done action takes the same path as the keyboard's Done key, which is what stores the
		// typed value.
		control.textField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppHost.idle();
	}

	static String text(EditableControlBase control) {
		return control.textField.getText().toString();
	}

	static int frontId(LayeredButton button) {
		return front(button.frontImage);
	}

	static int front(ImageView image) {
		// Gives 0 when no image is set, otherwise the resource the drawable came from, so icons
		// can be compared by id.
		return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** Interleaved stereo frames of the engine's mix: [frame][0 left, 1 right]. */
	static short[][] mix(VerticalAlphaSound app, int frames) {
		short[][] s = new short[frames][2];
		// The two calls alternate within each frame, so the array keeps the samples in the order
		// the engine produced them.
		for (int i = 0; i < frames; i++) {
			s[i][0] = app.getEngine().nextSample(true);
			s[i][1] = app.getEngine().nextSample(false);
		}
		return s;
	}

	static double roughness(short[][] s) {
		// Uses only the left channel and divides by the frame count; samples 0, 10, 0 give (10 +
		// 10) / 3, about 6.67.
		double sum = 0;
		for (int i = 1; i < s.length; i++)
			sum += Math.abs(s[i][0] - s[i - 1][0]);
		return sum / s.length;
	}

	static int clicks(short[][] s, int channel) {
		// Counts steps from a value of 0 or less to one above 0, so each pulse counts once; the
		// samples 0, 5, 5, -3, 4 give 2.
		int n = 0;
		for (int i = 1; i < s.length; i++)
			if (s[i][channel] > 0 && s[i - 1][channel] <= 0)
				n++;
		return n;
	}

	@Test
	public void addEachSourceThenRemoveOneByLongPress() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		assertTrue(addSource(app, 0) instanceof NoisePanel);
		assertTrue(addSource(app, 1) instanceof ClickPage);
		assertTrue(addSource(app, 2) instanceof ChordPage);
		List tracks = app.getEngine().getTracks();
		assertEquals(3, tracks.size());
		assertTrue(tracks.get(0) instanceof NoiseTrack && tracks.get(1) instanceof ClickTrack
				&& tracks.get(2) instanceof ChordSequencer);
		// Added sources are off until their on button is tapped.
		assertFalse(((AudioSource) tracks.get(0)).isEnabled());
		// Picking an option also closes the add dialog.
		assertFalse(app.newMachineDialog.hasData());
		// A tap on the remove octagon only hints; the long press removes the source.
		AmplitudeModulationPanel click = (AmplitudeModulationPanel) app.panels.get(1);
		tap(click.liteButton);
		assertEquals(3, tracks.size());
		press(click.liteButton);
		// The long press removes the track from the engine and the panel from the screen.
		assertEquals(2, tracks.size());
		assertFalse(tracks.contains(click.track));
		assertEquals(2, app.panels.size());
		// The chord panel moves down to index 1 once the click panel is gone.
		assertTrue(app.panels.get(1) instanceof ChordPage);
	}

	@Test
	public void noiseSpectrumAndPanningAreHeard() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		NoisePanel panel = (NoisePanel) addSource(app, 0);
		NoiseTrack noise = (NoiseTrack) panel.track;
		// Before the on button is tapped the source is silent, so even the 100th frame is 0.
		assertTrue(mix(app, 100)[99][0] == 0);
		tap(panel.onButton);
		assertTrue(noise.isEnabled());
		// The low end of the spectrum slider gives broadness 0 and the high end 100.
		drag(panel.spectrumSlider, 0f);
		assertEquals(0, noise.getBroadness());
		double white = roughness(mix(app, 4000));
		drag(panel.spectrumSlider, 1f);
		assertEquals(100, noise.getBroadness());
		assertEquals("100", text(panel.spectrumSlider));
		double brown = roughness(mix(app, 4000));
		// The noise at broadness 0 must change from sample to sample more than five times as much
		// as at 100.
		assertTrue(white + " vs " + brown, white > 5 * brown);
		// Panning fully right silences the left ear; an entry out of range keeps the stored value.
		type(panel.panningSlider, "-50");
		assertEquals(-50, noise.getPanning());
		// The out-of-range entry leaves the stored value at -50, and the field shows -50 again.
		type(panel.panningSlider, "70");
		assertEquals(-50, noise.getPanning());
		assertEquals("-50", text(panel.panningSlider));
		short[][] s = mix(app, 2000);
		int left = 0, right = 0;
		// Sums the absolute samples of each channel; the left sum must be exactly 0 while the
		// right still carries sound.
		for (short[] f : s) {
			left += Math.abs(f[0]);
			right += Math.abs(f[1]);
		}
		assertEquals(0, left);
		assertTrue(right > 0);
		// The amplitude modulation block: a square wave at full depth silences half of each cycle.
		tap(panel.waveButtons[3]);
		assertEquals(13, noise.amp.getWaveform());
		drag(panel.depthSlider, 1f);
		assertEquals(100, noise.amp.getLevelPercent());
		int silent = 0;
		// One second of frames; between 40% and 60% of the right channel's samples must be exactly
		// 0.
		for (short[] f : mix(app, AudioSource.sampleRate))
			if (f[1] == 0)
				silent++;
		assertEquals(.5, silent / (double) AudioSource.sampleRate, .1);
		// The off button silences the source again.
		tap(panel.onButton);
		// Each of the 500 frames must be 0 on the right once the source is off again.
		for (short[] f : mix(app, 500))
			assertEquals(0, f[1]);
	}

	@Test
	public void clickFrequenciesShowTheirBandAndAreHeard() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		ClickPage panel = (ClickPage) addSource(app, 1);
		ClickTrack click = (ClickTrack) panel.track;
		tap(panel.onButton);
		type(panel.pulseFrequency, "10");
		assertEquals(10f, click.clicker.getPulseFrequency(), 0f);
		// The band icon for a frequency comes from getWaveIcon with .5f; the field's letter must
		// show the icon for 10 Hz.
		assertEquals(app.getWaveIcon(10f, .5f), frontId(panel.pulseFrequency.greekLetter));
		// Half the slider's travel is the middle of the 0-8-50 Hz binaural range: an alpha beat.
		drag(panel.binauralFrequency, .5f);
		float beat = click.clicker.getBinauralFrequency();
		assertEquals(8f, beat, .1f);
		assertEquals(app.getWaveIcon(beat, .5f), frontId(panel.binauralFrequency.greekLetter));
		// Over one second the left channel clicks at the 10 Hz pulse rate and the right at 10 plus
		// the 8 Hz beat, 18, each within 1.
		short[][] second = mix(app, AudioSource.sampleRate);
		assertEquals(10, clicks(second, 0), 1);
		assertEquals(18, clicks(second, 1), 1);
		// Typing a new pulse rate moves the band letter into beta.
		type(panel.pulseFrequency, "20");
		assertEquals(app.getWaveIcon(20f, .5f), frontId(panel.pulseFrequency.greekLetter));
		// 20 Hz must map to a different icon from 10 Hz, so the letter really changes.
		assertTrue(app.getWaveIcon(20f, .5f) != app.getWaveIcon(10f, .5f));
	}

	@Test
	public void chordTuningKeyboardArpeggioAndNoteToTrack() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		ChordPage page = (ChordPage) addSource(app, 2);
		ChordSequencer chord = (ChordSequencer) page.track;
		// The track area holds one child view for each step of the sequencer.
		assertEquals(chord.getSteps().size(), page.trackContainer.getChildCount());
		// Tuning: each button sets its root mode.
		tap(page.justTuning);
		assertEquals(2, chord.getRootMode());
		tap(page.pythagorasTuning);
		assertEquals(1, chord.getRootMode());
		tap(page.bachTuning);
		assertEquals(0, chord.getRootMode());
		// Scale edition: a tap on C# adds it to the scale and lights its scale key.
		assertFalse(chord.getNoteSet().containsPitch(1));
		// A scale key has no front image while its pitch is out of the scale; once the pitch is
		// added it shows the same image as the lit key for pitch 0.
		assertEquals(0, frontId(page.activeKeys[1]));
		tap(page.pulseKeys[1]);
		assertTrue(chord.getNoteSet().containsPitch(1));
		assertEquals(frontId(page.activeKeys[0]), frontId(page.activeKeys[1]));
		assertTrue(frontId(page.activeKeys[1]) != 0);
		// Note edition: E, then the empty scale key D, moves the chord's E to D.
		tap(page.noteEditButton);
		assertTrue(chord.containsNote(4));
		tap(page.pulseKeys[4]);
		tap(page.pulseKeys[2]);
		assertTrue(chord.containsNote(2));
		assertFalse(chord.containsNote(4));
		assertEquals(0, frontId(page.pulseKeys[4]));
		assertTrue(frontId(page.pulseKeys[2]) != 0);
		// The arpeggio separation can be dragged only while the arpeggio is on.
		int separation = chord.getShuffleAmountPercent();
		// With the arpeggio off, dragging leaves the separation where it was.
		drag(page.arpeggioSeparation, .8f);
		assertEquals(separation, chord.getShuffleAmountPercent());
		tap(page.arpeggioButton);
		assertTrue(chord.isShuffle());
		drag(page.arpeggioSeparation, .5f);
		// Half the slider's travel gives 50% separation, within 1.
		assertEquals(50, chord.getShuffleAmountPercent(), 1);
		// Note-to-track: the dialog lists every criterion; picking one sets the command.
		tap(find(page.getView(), NoteToTrackClickListener.class).get(0));
		List<View> options = find(app.overlayFrame, CriteriaMenu.class);
		// The dialog holds one option view for each entry in noteToTrackCodes.
		assertEquals(CriteriaCodes.noteToTrackCodes.length, options.size());
		tap(options.get(2));
		assertEquals(112, chord.getCommand());
		// The panel's label is the one getNote2TrackCriteriaLabel gives for the command just set,
		// and picking the option closes the dialog.
		assertEquals(BaseScreenActivity.getNote2TrackCriteriaLabel(112),
				page.noteToTrack.getText().toString());
		assertFalse(app.criteriaDialog.hasData());
	}
}
