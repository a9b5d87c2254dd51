/*
 * Tests that values written through BaseActivity's pref setters read back unchanged, first in file
 * mode and then in SharedPreferences mode. It also tests that writing a key which begins another
 * key leaves the longer key's value alone.
 */
package com.tortavel.android.deepware.brainwaves.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Values written through BaseActivity's pref calls read back the same, in both store modes. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

	public static class PrefActivity extends BaseActivity {
		@Override
		public void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			// These are the same arguments that the test passes to store.init, so the activity and
			// the separate store point at one config.
			initPrefs(getFilesDir().getAbsolutePath(), "test_config", 2012, "a secret");
		}
	}

	@Test
	public void valuesReadBackInFileAndSharedPreferencesModes() throws Exception {
		PrefActivity app = Robolectric.buildActivity(PrefActivity.class).create().get();
		Method getString = PreferenceStore.class.getDeclaredMethod("getString", String.class, String.class);
		// setAccessible lets invoke reach getString even if it is not visible from this test
		// class.
		getString.setAccessible(true);
		PreferenceStore store = new PreferenceStore(app);
		store.init(app.getFilesDir().getAbsolutePath(), "test_config", 2012, "a secret");

		for (boolean shared : new boolean[] { false, true }) {
			if (shared) app.loadPrefs(); else app.savePrefs();
			// The store is switched to the same mode as the loop variable, so the string check
			// below reads from the mode under test.
			if (shared) store.useSharedPreferences(); else store.useFileStorage();
			String mode = shared ? "shared" : "file";

			// Keys never written must return the caller's default, 7 and true.
			assertEquals(mode, 7, app.getIntPref("missing", 7));
			assertTrue(mode, app.getBoolPref("missing", true));

			app.setIntPref("portcols", 17);
			app.setIntPref("negative", -3);
			app.setBoolPref("flagOn", true);
			app.setBoolPref("flagOff", false);
			app.setStringPref("text", "Version 1.0 / Build 1");

			assertEquals(mode, 17, app.getIntPref("portcols", 13));
			assertEquals(mode, -3, app.getIntPref("negative", 0));
			assertTrue(mode, app.getBoolPref("flagOn", false));
			assertFalse(mode, app.getBoolPref("flagOff", true));
			assertEquals(mode, "Version 1.0 / Build 1", getString.invoke(store, "text", null));

			// Overwriting an existing key must give 20, not the old 17 or the default 13.
			app.setIntPref("portcols", 20);
			assertEquals(mode, 20, app.getIntPref("portcols", 13));
		}
	}

	@Test
	public void aKeyWrittenKeepsTheKeysItBegins() throws Exception {
		java.io.File file = FileUtil.getFileIn("prefs", "keys.txt");
		// "vol" is a prefix of "volume", so writing and rewriting "vol" must leave "volume" at "2"
		// while the last "vol" write, "3", replaces "1".
		FileUtil.writeKeyValue(null, file, "volume", "2");
		FileUtil.writeKeyValue(null, file, "vol", "1");
		FileUtil.writeKeyValue(null, file, "vol", "3");
		assertEquals("2", FileUtil.readKeyValue(null, file, "volume"));
		assertEquals("3", FileUtil.readKeyValue(null, file, "vol"));
	}
}
