/*
 * Returns true or false with about equal odds, based on Math.random.
 */
package com.tortavel.android.deepware.brainwaves.util;

public class RandomUtil {

    public static boolean coinFlip() {
        if (Math.random() < 0.5) return true;
        return false;
    }
}
