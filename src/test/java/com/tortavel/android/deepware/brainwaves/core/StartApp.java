/*
 * Launches the splash screen under Robolectric with native graphics and taps start. It then opens
 * the preset list and loads the first preset, if the list has a load control. After each step,
 * save draws the activity's window into a PNG in the folder given by the screens.dir property.
 * save lets pending work run before it draws, so each picture shows the screen after the last tap.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (not part of the test suite): starts the app from the manifest's launcher
 * under Robolectric, taps start as a user would, opens the presets and loads the first one, and
 * writes a PNG of each screen it reaches to the folder named by -Dscreens.dir (default
 * target/screens). Run with:
 *
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Only the host's part (AppHost) lives in the test tree; every class of the app is in src/main.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

	@Test
	public void run() throws Exception {
		// The folder is made absolute so that the printed path is unambiguous.
		File dir = new File(System.getProperty("screens.dir", "target/screens")).getAbsoluteFile();
		dir.mkdirs();
		VerticalSplash splash = AppHost.startSplash();
		save(splash, new File(dir, "1_splash.png"));
		VerticalAlphaSound app = AppHost.tapStart(splash);
		save(app, new File(dir, "2_main_screen.png"));
		AppHost.findView(app.getWindow().getDecorView(), NextStepClickListener.class).performClick();
		AppHost.idle();
		save(app, new File(dir, "3_presets.png"));
		View load = AppHost.findView(app.getWindow().getDecorView(), PresetLoadClickListener.class);
		// The load step and its picture are skipped when no load control exists.
		if (load != null) {
			load.performClick();
			AppHost.idle();
			save(app, new File(dir, "4_main_screen_preset_loaded.png"));
		}
		System.out.println("Screens written to " + dir);
	}

	/** Draws the window of the activity into a bitmap and writes it as a PNG. */
	static void save(Activity activity, File file) throws Exception {
		AppHost.idle();
		View decor = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so the decor must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
