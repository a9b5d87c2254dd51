/*
 * Background ticker that counts the remaining seconds down once per second. When the count reaches
 * zero, it posts an empty message with mode 1 to the screen. It then parks the count at −1 so the
 * message is posted only once.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.BackgroundThread;

public class CountdownThread extends BackgroundThread {

    final BrainwaveActivity screen;
    /**
     * Starts at 0, so the first tick after the thread starts posts the empty message once.
     */
    int remaining = 0;

    public CountdownThread(BrainwaveActivity b) {
        super();
        screen = b;
    }
    public synchronized void setRemaining(int value) {
        remaining = value;
    }
    @Override
    public void doWork() {
        for (;isRunning();) {
            pause(1000);
            // Under the lock that setRemaining takes, so a new count is neither lost nor unseen.
            synchronized (this) {
                if (remaining > 0) {
                    remaining--;
                }
                if (remaining == 0) {
                    remaining = -1;
                    screen.postMessage("", 1);
                }
            }
        }
    }
}
