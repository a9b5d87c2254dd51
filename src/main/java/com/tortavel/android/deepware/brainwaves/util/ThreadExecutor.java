/*
 * Bound to one BackgroundThread, each execute call sets that thread's running flag and then starts
 * a new Thread for the given Runnable.
 */
package com.tortavel.android.deepware.brainwaves.util;

import java.util.concurrent.Executor;

class ThreadExecutor implements Executor {
    final BackgroundThread owner;

    ThreadExecutor(BackgroundThread thread) {
        owner = thread;
    }

    @Override
    public void execute(Runnable poolThread) {
            owner.setRunning(true);
            (new Thread(poolThread)).start();
    }
}
