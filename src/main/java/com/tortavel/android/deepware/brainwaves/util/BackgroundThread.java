/*
 * Runs a subclass's doWork() on a separate thread. execute() gives the instance to ThreadExecutor,
 * which sets the running flag and then starts a new Thread that uses this object as its Runnable.
 * run() skips doWork() while the flag is false.
 */
package com.tortavel.android.deepware.brainwaves.util;

/**
 * Thread whose work only runs once it has been marked as running.
 */

public abstract class BackgroundThread extends Thread  {
    public boolean running = false;

    public abstract void doWork();

    public void execute() {
        new ThreadExecutor(this).execute(this);
    }


    public void pause(int millis){
        try{
            sleep(millis);
        }catch(InterruptedException ie){ie.printStackTrace();}

    }

    public void setRunning(boolean set) {
        running = set;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (running) {
            doWork();
        }
    }
}
