/*
 * Drives the app through Robolectric from the splash to the main screen and checks what that
 * screen sets up: preset extraction, playback, reactions to phone calls and screen broadcasts, the
 * long-press snapshot, the tutorial steps and the settings and quit dialogs. PcmTrack stands in
 * for the native AudioTrack write and release, so playback can be measured through static
 * counters. Those counters live for the whole test run and are never reset as a set, so a test
 * either zeroes the one it checks or reads a baseline before acting. The click helper and
 * startWithPreset give every test the same path a user takes: the main screen, then the toolbar,
 * then the first preset.
 */
package com.tortavel.android.deepware.brainwaves.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.telephony.TelephonyManager;
import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.FileUtil;
import com.tortavel.android.deepware.brainwaves.util.ZipExtractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/** The start, the main screen and what it registers: play, calls, screen, snapshot, tutorial. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HubTest.PcmTrack.class)
public class HubTest {

	/** The host's AudioTrack: counts the 16-bit samples written and the non-silent ones. */
	@Implements(AudioTrack.class)
	public static class PcmTrack extends ShadowAudioTrack {
		/**
		 * Running total of samples handed to the track, summed over every track and test; volatile
		 * because the test thread reads it while playback may be writing from another thread.
		 */
		static volatile int written;
		/**
		 * Count of nonzero samples written; playWritesNonSilentSamplesAndStopEndsIt zeroes it
		 * before play so only that play is counted.
		 */
		static volatile int loud;

		/**
		 * Replaces the native write: it scans only data[offset, offset + size) and reports the
		 * whole size as written, so the caller never sees a short write; for example, offset 4 and
		 * size 3 check indexes 4, 5 and 6.
		 */
		@Implementation
		protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
			for (int i = offset; i < offset + size; i++) {
				if (data[i] != 0) loud++;
			}
			written += size;
			return size;
		}

		/**
		 * Number of native releases so far; tests compare it with a copy taken before acting
		 * rather than with zero.
		 */
		static volatile int released;

		@Implementation
		protected void native_release() {
			released++;
		}
	}

	/**
	 * Finds the first view under the window's decor whose click listener is of the given class,
	 * fails with that class's simple name when there is none, clicks it, then idles so the
	 * assertions that follow see the click's effects.
	 */
	static void click(VerticalAlphaSound app, Class<?> listener) {
		View view = AppHost.findView(app.getWindow().getDecorView(), listener);
		assertNotNull(listener.getSimpleName(), view);
		view.performClick();
		AppHost.idle();
	}

	/** Opens the presets from the toolbar and loads the first one, as a user would. */
	static VerticalAlphaSound startWithPreset() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		// The first toolbar step opens the preset list, which is where the load button is found on
		// the next line.
		click(app, NextStepClickListener.class);
		click(app, PresetLoadClickListener.class);
		return app;
	}

	/**
	 * Polls the condition every 20 ms against a 10-second wall-clock deadline and fails with the
	 * given message once it passes; a condition that is already true returns at once without
	 * sleeping.
	 */
	static void waitFor(String what, java.util.function.BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue(what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	@Test
	public void startExtractsPresetsThenMainScreenShowsOnePanelPerTrack() throws Exception {
		VerticalSplash splash = AppHost.startSplash();
		// The preset has to exist before Start is tapped, so it is the splash itself that extracts
		// the archive.
		assertTrue(FileUtil.getFileIn("cranfcom/deepware/brainwaves/mixer", "relax_mixer.machine").exists());
		VerticalAlphaSound app = AppHost.tapStart(splash);
		assertTrue(splash.isFinishing());
		// The screen and AlphaService share one engine object, so play started from the screen is
		// the service's play.
		assertSame(AlphaService.audioEngine, app.getEngine());
		assertNotNull(shadowOf(AppHost.serviceController.get()).getLastForegroundNotification());
		// ActivityRef.app has to point at the live main screen for the code that reaches the
		// screen through it.
		assertSame(app, ActivityRef.app);

		click(app, NextStepClickListener.class);
		click(app, PresetLoadClickListener.class);
		List<?> tracks = app.getEngine().getTracks();
		assertTrue(tracks.size() > 1);
		assertEquals(tracks.size(), app.panels.size());
		// Panels follow the tracks index for index: a NoiseTrack gets a NoisePanel, a ClickTrack a
		// ClickPage, and any other track a ChordPage.
		for (int i = 0; i < tracks.size(); i++) {
			Object track = tracks.get(i);
			Class<?> panel = track instanceof NoiseTrack ? NoisePanel.class
					: track instanceof ClickTrack ? ClickPage.class : ChordPage.class;
			assertEquals(panel, app.panels.get(i).getClass());
		}

		// Restart closes the main screen and opens the splash again.
		click(app, RestartClickListener.class);
		assertTrue(app.isFinishing());
		// The activity started next is the splash, so a restart goes through preset extraction
		// again.
		assertEquals(VerticalSplash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void playWritesNonSilentSamplesAndStopEndsIt() throws Exception {
		VerticalAlphaSound app = startWithPreset();
		PcmTrack.loud = 0;
		// Other tests may already have released tracks, so a baseline is read here and only the
		// difference is checked.
		int released = PcmTrack.released;
		click(app, PlayClickListener.class);
		assertTrue(app.getEngine().isPlaying());
		// The samples are written off the test thread, so the loop polls until more than 1000
		// nonzero samples have arrived or the 10-second deadline fails the test.
		waitFor("non-silent samples", () -> PcmTrack.loud > 1000);
		click(app, StopPlaybackClickListener.class);
		assertFalse(app.getEngine().isPlaying());
		// Stop releases the track it played on.
		assertEquals(released + 1, PcmTrack.released);
		// The first pause lets any write that was still in progress finish; equal totals 300 ms
		// apart then show that nothing keeps writing after stop.
		Thread.sleep(300);
		int written = PcmTrack.written;
		Thread.sleep(300);
		assertEquals(written, PcmTrack.written);
	}

	@Test
	public void phoneCallPausesPlayAndItsEndResumesIt() throws Exception {
		VerticalAlphaSound app = startWithPreset();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Stopped before the call: the call's end does not start play.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		AppHost.idle();
		assertFalse(app.getEngine().isPlaying());

		click(app, PlayClickListener.class);
		// Ringing alone is enough to pause play that was running.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		AppHost.idle();
		assertFalse(app.getEngine().isPlaying());
		// Answering keeps the pause for the end of the call.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		AppHost.idle();
		assertTrue(app.getEngine().isPlaying());
		// Stops play so that no sample thread carries on into the next test.
		app.getEngine().stop();
	}

	@Test
	public void screenOffAndOnKeepsPlayAndRestoresTheVolume() throws Exception {
		VerticalAlphaSound app = startWithPreset();
		click(app, PlayClickListener.class);
		// The volume in force when the screen goes off (0.8) is the one that comes back; the 0.1
		// set while it is off does not survive the screen coming on.
		app.getEngine().setVolume(0.8f);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		AppHost.idle();
		app.getEngine().setVolume(0.1f);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		AppHost.idle();
		assertEquals(0.8f, app.getEngine().getVolume(), 0.0001f);
		assertTrue(app.getEngine().isPlaying());
		app.getEngine().stop();
	}

	/**
	 * Native graphics mode lets the views render real pixels, which the snapshot then encodes.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void longPressSavesPngOfTheScreen() throws Exception {
		VerticalAlphaSound app = startWithPreset();
		app.captureLayout.performLongClick();
		File[] files = FileUtil.getStorageDir("acmeapps/deepware/brainwaves").listFiles();
		// Exactly one file means the storage folder starts out empty in this test and a single
		// long press saves a single snapshot.
		assertEquals(1, files.length);
		assertTrue(files[0].getName().matches("snapshot_\\d+\\.png"));
		// Bytes 1 to 3 of the PNG signature are the ASCII letters checked below; the byte before
		// them is not text, so it is skipped.
		byte[] head = new byte[8];
		FileInputStream in = new FileInputStream(files[0]);
		in.read(head);
		in.close();
		assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
		// More than 1000 bytes shows that a real image was encoded, not just a bare header.
		assertTrue(files[0].length() > 1000);
	}

	@Test
	public void toolbarStepsTheTutorialAndShowsItsTips() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		// tutorialStep is static, so its value carries between screens; a fresh main screen starts
		// at 1.
		assertEquals(1, VerticalAlphaSound.tutorialStep);
		click(app, NextStepClickListener.class);
		assertEquals(2, VerticalAlphaSound.tutorialStep);
		assertEquals(app.getString(R.string.tip_7), app.messagePanel.getText().toString());
		assertTrue(app.bannerRow.visibilityController.isVisible());
		// The banner shows below the toolbar, which stays in view.
		int[] at = new int[2];
		app.bannerRow.getLocationInWindow(at);
		// The toolbar must have a nonzero height and the banner's top must lie at or below the
		// toolbar's bottom, so the banner never covers it.
		assertTrue(app.topBar.getBottom() > 0 && at[1] >= app.topBar.getBottom());
		// Loading, playing and stopping together take the tutorial from step 2 to step 3.
		click(app, PresetLoadClickListener.class);
		click(app, PlayClickListener.class);
		click(app, StopPlaybackClickListener.class);
		assertEquals(3, VerticalAlphaSound.tutorialStep);
		click(app, TurtleToggleClickListener.class);
		assertEquals(4, VerticalAlphaSound.tutorialStep);
		// The turtle button shows the mode at once.
		assertTrue(app.getEngine().isTurtleMode());
		// The background is compared by the resource it was created from, and that resource is the
		// on selector sized by squareSide, right after the tap.
		assertEquals(app.getDrawableId("selector_button_on", app.squareSide),
				shadowOf(((View) app.turtleButton.backButton).getBackground()).getCreatedFromResId());
		assertEquals(app.getString(R.string.tip_4), app.messagePanel.getText().toString());
		// Update and then Edit take the tutorial from step 4 to step 6 and turn editing on.
		click(app, UpdateClickListener.class);
		click(app, EditClickListener.class);
		assertEquals(6, VerticalAlphaSound.tutorialStep);
		assertTrue(VerticalAlphaSound.editing);
		click(app, NextTutorialClickListener.class);
		click(app, NextTutorialClickListener.class);
		assertEquals(7, VerticalAlphaSound.tutorialStep);

		// With the tips off, a step shows its own message and no tip.
		app.getPortraitColumns(); // the file store, where showTip reads
		// With this preference set to false, showTip shows no tip, so the step's own message is
		// shown instead.
		app.setBoolPref("sksgbt", false);
		// The step is set by hand so that the Edit click runs the step-5 path again.
		VerticalAlphaSound.tutorialStep = 5;
		click(app, EditClickListener.class);
		assertEquals(app.getString(R.string.message_global_button_edit), app.messagePanel.getText().toString());
		// An empty message hides the banner.
		app.postMessage("", 1);
		AppHost.idle();
		assertFalse(app.bannerRow.visibilityController.isVisible());

		// Settings open on the overlay; Back closes the top dialog, then asks before leaving.
		click(app, CodeClickListener.class);
		assertTrue(app.configDialog.hasData());
		// The first Back closes the settings overlay, leaving no ViewWidget active; the second
		// finds nothing left to close and opens the quit confirmation.
		app.onBackPressed();
		assertFalse(ViewWidget.isAnyActive());
		app.onBackPressed();
		assertTrue(app.confirmScreen.hasData());
		click(app, QuitClickListener.class);
		assertTrue(app.isFinishing());
	}

	@Test
	public void presetsAreExtractedAgainOnlyWhenOlderThanTheBuild() throws Exception {
		VerticalSplash splash = AppHost.startSplash();
		File preset = FileUtil.getFileIn("cranfcom/deepware/brainwaves/noise", "relax_noise.machine");
		File zip = FileUtil.getFileIn("cranfcom/deepware/brainwaves", "presets.zip");
		// The preset is deleted and then not restored, because the archive is still newer than the
		// build.
		assertTrue(preset.delete());
		splash.checkPresets();
		assertFalse(preset.exists());
		// Dating the archive 1 second before the build time makes it older than the build, so
		// checkPresets extracts it again.
		assertTrue(zip.setLastModified(ClickTrack.getBuildTime() - 1000));
		splash.checkPresets();
		assertTrue(preset.exists());
		// An archive that does not list a file's folder still extracts the file.
		File plain = FileUtil.getFileIn("cranfcom", "plain.zip");
		// The archive holds a single entry and no entry for its folder, so the extractor has to
		// create the folder itself.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(plain))) {
			out.putNextEntry(new ZipEntry("unlisted/one.txt"));
			out.write('1');
		}
		new ZipExtractor(plain, "cranfcom/plain").extract();
		assertTrue(FileUtil.getFileIn("cranfcom/plain/unlisted", "one.txt").exists());
	}
}
