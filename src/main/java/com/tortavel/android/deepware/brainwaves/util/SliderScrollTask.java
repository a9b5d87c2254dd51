/*
 * ProgressSlider.setProgress posts this task. It scrolls to
 * scrollRange*(maxProgress-progress)/maxProgress, for example 300*(1000-250)/1000 = 225.
 */
package com.tortavel.android.deepware.brainwaves.util;

class SliderScrollTask implements Runnable {
    final ProgressSlider slider;

    SliderScrollTask(ProgressSlider key) {
        slider = key;
    }

    @Override
    public void run() {
        slider.scrollTo(slider.scrollRange *
                (slider.maxProgress - slider.getProgress())
                / slider.maxProgress, 0);
    }
}
