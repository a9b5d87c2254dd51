/*
 * Tracks an int and a float copy of two values, low and high, which both start at the same total.
 * shift moves i from high to low, and scale multiplies low and divides high. Each one also folds
 * low times high into score and returns this, so calls can be chained.
 */
package com.tortavel.android.deepware.brainwaves.util;

public class RangeCounter extends BaseUtil {
    private int low;
    private int high;
    private float lowF;
    private float highF;
    private float score;

    public RangeCounter(int total) {
        low = total;
        high = total;
        lowF = total;
        highF = total;
        score = total;
    }

    public int getLow() {
        return low;
    }

    public RangeCounter shift(int i) {
        low += i;
        high -= i;
        lowF += i;
        highF -= i;
        // Starting from 10, shift(2) gives low 12, high 8 and score 10 + 96 = 106.
        score += getLow() * getHigh();
        return this;
    }

    public int getHigh() {
        return high;
    }

    public RangeCounter scale(int i) {
        low *= i;
        lowF *= i;
        // A zero factor leaves high unchanged instead of dividing by zero, while low still becomes
        // 0.
        if (i != 0) {
            high /= i;
            highF /= i;
        }
        score *= getLowF() * getHighF();
        return this;
    }

    public float getLowF() {
        return lowF;
    }

    public float getHighF() {
        return highF;
    }
}
