/*
 * Shares one static Random among subclasses, logs warnings under a fixed tag, and treats both null
 * and "" as empty text.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.util.Log;

import java.util.Random;

public abstract class BaseUtil {
    public static Random random = new Random();
    public static void logWarning(String message) {
        Log.w("CcBasicClass", message);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.equals("");
    }
}
