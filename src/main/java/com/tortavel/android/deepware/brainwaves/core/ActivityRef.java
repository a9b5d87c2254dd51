/*
 * Keeps one static handle on the main screen for every model class that extends it, and sends
 * their log lines to Android's log under the tag DWBW, choosing error, warning or debug from a
 * number.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.util.Log;

import com.tortavel.android.deepware.brainwaves.util.BaseUtil;

/**
 * Base for model objects that post to the main screen. app is set by the activity when it is
 * created and cleared when it is destroyed, so it is null while no main screen exists.
 */
public abstract class ActivityRef extends BaseUtil {

	public static VerticalAlphaSound app;

	/**
	 * Level 2 logs an error, 1 a warning, and any other value a debug line.
	 */
	static void log(String msg, int level) {
		if (level == 2) {
			Log.e("DWBW", msg);
		} else if (level == 1) {
			Log.w("DWBW", msg);
		} else {
			Log.d("DWBW", msg);
		}
	}
}
