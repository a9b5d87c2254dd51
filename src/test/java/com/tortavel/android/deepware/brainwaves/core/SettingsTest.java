/*
 * Opens the settings dialog from the main screen's toolbar and checks what its options change:
 * column counts that restart the activity, a free-megabytes choice kept by both the engine and the
 * preferences, the factory preset reset, the tips, the link and share intents, the credits, and
 * the exit prompt. Options are found by walking the dialog's view tree with find, matching both
 * the click listener class and the label text. The option for the current choice has no clickable
 * entry, so a null from option means "already selected". Each test starts its own main screen
 * through AppHost.
 */
package com.tortavel.android.deepware.brainwaves.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortavel.android.deepware.brainwaves.lite.R;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings (opened from the main screen's toolbar), the credits, the exit prompt and the message screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Depth-first, testing the root before its children and the children in index order; returns
	 * the first match, or null if none.
	 */
	static View find(View root, Predicate<View> p) {
		if (p.test(root)) return root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), p);
				if (v != null) return v;
			}
		}
		return null;
	}

	/** The option labelled text whose click listener is of the class. */
	static View option(SettingsScreen s, Class<?> listener, String text) {
		// The TextView cast runs only after the listener already matches, because &&
		// short-circuits.
		return find(s.view, v -> listener.isInstance(shadowOf(v).getOnClickListener())
				&& ((TextView) v).getText().toString().equals(text));
	}

	/** Taps the OK of the settings row with the text. */
	static void ok(VerticalAlphaSound app, int text) {
		// The row is the ViewGroup whose collected texts read exactly "|label|OK|", so a row
		// holding any other text does not match.
		View row = find(app.configDialog.view, v -> v instanceof ViewGroup
				&& MenusTest.texts(v).equals("|" + app.getString(text) + "|" + app.getString(R.string.word_OK) + "|"));
		// A missing row fails with its label as the message.
		assertNotNull(app.getString(text), row);
		MenusTest.click(row, RunnableClickListener.class);
	}

	static VerticalAlphaSound openSettings() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		// The toolbar control with this listener opens the settings dialog.
		MenusTest.click(MenusTest.decor(app), CodeClickListener.class);
		return app;
	}

	@Test
	public void columnsAreKeptAndTheScreenIsRebuiltWithThem() throws Exception {
		VerticalAlphaSound app = openSettings();
		// Kept to compare the square size after the rebuild.
		int side = app.squareSide;
		// The current count (13) cannot be picked again.
		assertEquals(null, option(app.configDialog, PortraitColumnsClickListener.class, "13"));
		// The choice is stored at once, and the screen finishes so that it can be rebuilt.
		option(app.configDialog, LandscapeColumnsClickListener.class, "20").performClick();
		assertEquals(20, app.getLandscapeColumns());
		assertTrue(app.isFinishing());
		app = openSettings();
		option(app.configDialog, PortraitColumnsClickListener.class, "17").performClick();
		assertTrue(app.isFinishing());
		// The finishing screen starts the main activity again; the test starts it from that same
		// intent.
		Intent again = shadowOf(app).getNextStartedActivity();
		assertEquals(VerticalAlphaSound.class.getName(), again.getComponent().getClassName());
		org.robolectric.android.controller.ActivityController<VerticalAlphaSound> old = AppHost.mainController;
		VerticalAlphaSound rebuilt = AppHost.startMainScreen(again);
		// The old controller is destroyed only after the new screen is up.
		old.destroy();
		// The old screen's settings went with it, so the first Back asks before leaving.
		rebuilt.onBackPressed();
		assertTrue(rebuilt.confirmScreen.hasData());
		assertEquals(17, rebuilt.getPortraitColumns());
		assertEquals(16, VerticalAlphaSound.unitSize);
		// More portrait columns give smaller squares.
		assertTrue(rebuilt.squareSide < side);
	}

	@Test
	public void freeMegabytesAreKeptByTheEngineAndThePreferences() throws Exception {
		VerticalAlphaSound app = openSettings();
		// The engine's 64 is the current choice.
		assertEquals(null, option(app.configDialog, DiskFreeClickListener.class, "64"));
		option(app.configDialog, DiskFreeClickListener.class, "256").performClick();
		assertEquals(256, app.getEngine().getFreeMegabytes());
		// getIntPref is reached through reflection, so the stored value is read directly.
		Method pref = com.tortavel.android.deepware.brainwaves.util.BaseActivity.class
				.getDeclaredMethod("getIntPref", String.class, int.class);
		pref.setAccessible(true);
		// The default of -1 makes a missing key fail the check instead of passing.
		assertEquals(256, pref.invoke(app, "skrmwe", -1));
		// The settings are rebuilt with 256 as the current choice.
		assertEquals(null, option(app.configDialog, DiskFreeClickListener.class, "256"));
		assertNotNull(option(app.configDialog, DiskFreeClickListener.class, "64"));
		// Kept at the next start.
		app = openSettings();
		assertEquals(256, app.getEngine().getFreeMegabytes());
		assertEquals(null, option(app.configDialog, DiskFreeClickListener.class, "256"));
	}

	@Test
	public void resetFactoryPresetsBringsBackAChangedShippedPreset() throws Exception {
		VerticalAlphaSound app = openSettings();
		// The first shipped preset is renamed and locked, then saved, so the reset is tested
		// against a locked, changed preset.
		Machine shipped = (Machine) MachineStore.loadMachines(app, app.getEngine()).get(0);
		shipped.setTitle("Changed");
		shipped.setLocked(true);
		MachineStore.saveMachine(app, shipped);
		assertEquals("Changed", ((Machine) MachineStore.loadMachines(app, app.getEngine()).get(0)).getTitle());
		ok(app, R.string.config_item_reset_factory_presets);
		// Opens the preset list, where the reset must show the shipped title and not the changed
		// one.
		MenusTest.click(MenusTest.decor(app), NextStepClickListener.class);
		String list = MenusTest.texts(app.presetListDialog.view);
		assertTrue(list, list.contains("|Relax mix|") && !list.contains("Changed"));
	}

	@Test
	public void showTipsAgainClosesTheSettingsAndShowsTheFirstTip() throws Exception {
		VerticalAlphaSound app = openSettings();
		// A later tutorial step and an empty message ensure that the tip shown afterwards comes
		// from this option.
		VerticalAlphaSound.tutorialStep = 4;
		app.messagePanel.setText("");
		ok(app, R.string.config_item_show_global_tips_again);
		assertFalse(app.configDialog.hasData());
		assertEquals(1, VerticalAlphaSound.tutorialStep);
		// The tip is compared as the plain text of its parsed HTML.
		assertEquals(android.text.Html.fromHtml(app.getString(R.string.tip_1)).toString(), app.messagePanel.getText().toString());
	}

	@Test
	public void linksFireTheirIntentsAndCreditsShowTheVersion() throws Exception {
		VerticalAlphaSound app = openSettings();
		// Each entry pairs an option's label with the data string its view intent must carry.
		Object[][] links = { { R.string.config_item_rate_this_app, "http://play.vendor.example/dwb" },
				{ R.string.config_item_more_cranfcom_apps, "http://play.vendor.example" },
				{ R.string.config_item_visit_cranfcom, "http://vendor.example" },
				{ R.string.config_item_cranfcom_policies, "http://policies.vendor.example" } };
		for (Object[] link : links) {
			ok(app, (Integer) link[0]);
			Intent sent = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, sent.getAction());
			assertEquals(link[1], sent.getDataString());
		}
		ok(app, R.string.config_item_share);
		// The share option starts a chooser; the send intent it wraps travels in EXTRA_INTENT.
		Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://play.vendor.example/dwb"));

		ok(app, R.string.config_item_show_credits);
		String credits = MenusTest.texts(app.creditsDialog.view);
		String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		// The credits show the edition name and the package's versionName, joined by " - ".
		assertTrue(credits, credits.contains(app.getString(R.string.edition_legacy_edition) + " - " + version + "|"));
		assertTrue(credits, credits.contains("|" + app.getString(R.string.word_Compiled) + " "));
		assertTrue(credits, credits.contains("|" + app.getString(R.string.credits_disclaimer_content) + "|"));
	}

	@Test
	public void aTapOnAMessageClosesAllMenusAndExitAsksNoStaysYesFinishes() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		// A tap on a message closes it and every menu beneath it.
		MenusTest.click(MenusTest.decor(app), CodeClickListener.class);
		ok(app, R.string.config_item_show_credits);
		// The message is attached on top of the settings and credits dialogs.
		app.messageScreen.attach(R.string.message_splash_i_accept);
		assertTrue(MenusTest.texts(app.messageScreen.view).contains("|" + app.getString(R.string.message_splash_i_accept) + "|"));
		assertTrue(app.messageScreen.view.performClick());
		// One tap closes the message and every open menu, leaving no ViewWidget instances.
		assertEquals(0, ViewWidget.instances.size());

		app.onBackPressed();
		assertTrue(MenusTest.texts(app.confirmScreen.view).contains("|" + app.getString(R.string.areyousure_are_you_sure) + "|"));
		// No closes the prompt and keeps the screen running.
		MenusTest.click(app.confirmScreen.view, ConfirmNoListener.class);
		assertFalse(app.confirmScreen.hasData());
		assertFalse(app.isFinishing());
		app.onBackPressed();
		MenusTest.click(app.confirmScreen.view, ConfirmYesListener.class);
		assertTrue(app.isFinishing());
	}
}
