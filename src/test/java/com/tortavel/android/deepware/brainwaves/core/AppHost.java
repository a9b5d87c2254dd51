/*
 * Test helper that does under Robolectric what Android does when a user starts the app. newProcess
 * stops the threads of the previous main screen through the saved mainController, then resets the
 * app's statics and grants the permissions. startSplash resolves the launcher from the manifest,
 * creates the activity, waits for the presets and gives it focus. tapStart clicks the start button
 * and takes the intent the splash recorded. startMainScreen(Intent) starts AlphaService, registers
 * it as running and bindable, and delivers the connection before it builds the main screen. The
 * three static controllers hold the activities and the service of the last start.
 */
package com.tortavel.android.deepware.brainwaves.core;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tortavel.android.deepware.brainwaves.util.BaseActivity;
import com.tortavel.android.deepware.brainwaves.util.FileUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Test support: plays the host's part (what Android itself does on a device) to start the app as
 * a user would. Typical use in a Robolectric test:
 *
 * <pre>
 *   VerticalSplash splash = AppHost.startSplash();          // launcher, presets extracted
 *   VerticalAlphaSound app = AppHost.tapStart(splash);      // start button, service bound
 *   // or both at once:
 *   VerticalAlphaSound app = AppHost.startMainScreen();
 *   AppHost.idle();                                         // run what the UI thread has posted
 * </pre>
 *
 * Every call must run on the test's (main) thread.
 */
public class AppHost {

	/** The main screen's controller, the running service's controller, of the last start. */
	public static ActivityController<VerticalAlphaSound> mainController;
	/**
	 * Set by startMainScreen(Intent) and cleared by newProcess.
	 */
	public static ServiceController<AlphaService> serviceController;
	/**
	 * A wildcard, because the launcher class comes from the manifest at run time and may be a
	 * subclass of VerticalSplash.
	 */
	public static ActivityController<? extends VerticalSplash> splashController;

	/**
	 * A fresh process: the app's statics as the class loader would leave them, the permissions
	 * the manifest grants at install time (target SDK 22), and the threads of an earlier start
	 * stopped.
	 */
	public static void newProcess() throws Exception {
		// No model object may post to the old screen any more.
		ActivityRef.app = null;
		// Only when an earlier start built a main screen: its tick task, its message timer and a
		// playing engine are stopped before their statics are cleared.
		if (mainController != null) {
			VerticalAlphaSound old = mainController.get();
			if (old.tickTask != null) old.tickTask.setRunning(false);
			if (old.messageTimer != null) old.messageTimer.setRunning(false);
			if (AlphaService.audioEngine != null && AlphaService.audioEngine.isPlaying()) AlphaService.audioEngine.stop();
			// What the old threads posted before they saw the stop runs now, while the old
			// screen's statics are still in place.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		mainController = null;
		serviceController = null;
		splashController = null;
		// The fields are reached by name through reflection, so renaming one of them makes
		// getDeclaredField throw and setup fails before any test runs.
		for (String name : new String[] { "prefs", "xorCipher", "contextHelper", "appContext" }) {
			Field f = BaseActivity.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
		BrainwaveActivity.audioService = null;
		BrainwaveActivity.extracting = false;
		AlphaService.audioEngine = null;
		ActivityRef.app = null;
		VerticalAlphaSound.instance = null;
		VerticalAlphaSound.tutorialStep = 1;
		VerticalAlphaSound.editing = false;
		// Clears the widgets registered by earlier screens, so they are not counted in the next
		// start.
		ViewWidget.instances.clear();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/**
	 * Starts the activity the manifest names as launcher, as the home screen would, waits for
	 * its background check of the factory presets (SplashWorker) to end, and gives it focus so
	 * it lays out its panel.
	 */
	@SuppressWarnings("unchecked")
	public static VerticalSplash startSplash() throws Exception {
		newProcess();
		Application app = RuntimeEnvironment.getApplication();
		// Limited to the app's own package, so only the app's launcher activity can resolve.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		// This generic cast is not checked at run time: a launcher that is not a VerticalSplash
		// fails only where it is used as one.
		Class<? extends VerticalSplash> launcher = (Class<? extends VerticalSplash>) Class.forName(info.activityInfo.name);
		// Made explicit, so the activity receives an intent naming its own class, as on a device.
		launch.setClassName(app, info.activityInfo.name);
		// setup() drives the activity through create, start and resume, so SplashWorker is already
		// running when this returns.
		splashController = Robolectric.buildActivity(launcher, launch).setup();
		// The worker runs on its own thread, so the focus and the returned splash wait until the
		// presets are in place.
		waitForPresets();
		focus(splashController);
		return splashController.get();
	}

	/**
	 * Waits (at most a minute) until the presets archive is as checkPresets leaves it: present,
	 * not older than the build, and no extraction running.
	 */
	public static void waitForPresets() throws InterruptedException {
		// A deadline of one minute, checked every 20 ms.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			long zipTime = FileUtil.lastModified(FileUtil.getFileIn("cranfcom/deepware/brainwaves", "presets.zip"));
			if (!BrainwaveActivity.extracting && zipTime >= ClickTrack.getBuildTime()) {
				// Let the worker thread leave extractPresets.
				Thread.sleep(50);
				// Checked a second time, so an extraction that begins just after the first check
				// keeps the loop waiting.
				if (!BrainwaveActivity.extracting) return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("the splash did not extract the presets");
	}

	/**
	 * Taps the splash's start button as a user would, and starts the main screen it asked for.
	 */
	public static VerticalAlphaSound tapStart(VerticalSplash splash) throws Exception {
		// The button is found by the class of its click listener, so no view id is needed.
		View start = findView(splash.getWindow().getDecorView(), SplashStartClickListener.class);
		start.performClick();
		// Robolectric only records the startActivity made by the click, so the main screen is
		// built from the recorded intent here.
		Intent next = shadowOf(splash).getNextStartedActivity();
		return startMainScreen(next);
	}

	/** Launcher, presets, start: the main screen as a user first sees it. */
	public static VerticalAlphaSound startMainScreen() throws Exception {
		return tapStart(startSplash());
	}

	/**
	 * Starts the main screen for the intent, doing what Android does for AlphaService: creates
	 * it (onCreate, then onStartCommand as startService asks), lists it as running for
	 * ActivityManager (so waitForAudioService ends), answers bindService with its binder, and
	 * delivers onServiceConnected to the app's static AudioServiceConnection.
	 */
	public static VerticalAlphaSound startMainScreen(Intent intent) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName name = new ComponentName(app, AlphaService.class);
		// Flags 0 and start id 1, the first start a startService call would deliver.
		serviceController = Robolectric.buildService(AlphaService.class, new Intent().setComponent(name))
				.create().startCommand(0, 1);
		AlphaService service = serviceController.get();
		IBinder binder = service.onBind(new Intent().setComponent(name));
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = name;
		running.started = true;
		List<ActivityManager.RunningServiceInfo> services = new ArrayList<ActivityManager.RunningServiceInfo>();
		services.add(running);
		// Without this listing, waitForAudioService would find no running AlphaService.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
		// Any bindService for this component is answered with the same binder.
		shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
		// Called directly, before the main screen exists, so what the connection records is in
		// place when the screen's onCreate runs.
		BrainwaveActivity.serviceConnection.onServiceConnected(name, binder);
		mainController = Robolectric.buildActivity(VerticalAlphaSound.class, intent).setup();
		focus(mainController);
		return mainController.get();
	}

	/** Runs everything posted to the UI thread so far. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays out the window, then gives it focus, which builds the grid (onGridReady). */
	public static void focus(ActivityController<?> controller) {
		// Runs the pending layout posts first, so focus arrives on a window that is already laid
		// out, as on a device.
		idle();
		controller.windowFocusChanged(true);
		idle();
	}

	/** The first view under root whose click listener is of the given class, or null. */
	public static View findView(View root, Class<?> listenerClass) {
		// Depth-first, the root before its children; isInstance is false for a null listener, so
		// views without one are skipped.
		if (listenerClass.isInstance(shadowOf(root).getOnClickListener())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findView(group.getChildAt(i), listenerClass);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
