package com.tortavel.android.deepware.brainwaves.core;

/**
 * The title bar at the top of a screen.
 */
public class TitleBanner extends HeaderPanel {

    public TitleBanner(BrainwaveActivity b) {
        super(b);
    }
}
