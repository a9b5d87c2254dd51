/*
 * Works as a slider built from a horizontal scroll view. A track of spacer, thumb, spacer is
 * scrolled, and offset 0 maps to maxProgress while offset scrollRange maps to 0. Each scroll
 * change, whether from touch or from setProgress through a posted SliderScrollTask, recomputes
 * progress and notifies the listener. fling does nothing, so releasing a drag leaves no momentum.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.view.MotionEvent;

public class ProgressSlider extends HorizontalAutoScroll {

    private OnProgressChangeListener progressListener;
    public StyledImageView thumb;
    HorizontalLinearLayout track;

    int progress, maxProgress, scrollRange;
    final GridActivity app;
    boolean touching;

    public ProgressSlider(GridActivity appContext, float range) {
        super(appContext);
        progress = 0;
        maxProgress = 1000;
        touching = false;
        scrollRange = 0;
        app = appContext;
        initSlider(range);
    }


    public void initSlider(float range) {
        setFadingEdgeLength(0);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setSmoothScrollingEnabled(false);
        thumb = new StyledImageView(app);
        thumb.sizer.resetSize();
        // range is measured in squares. For example, range 4 with squareSide 100 gives scrollRange
        // 300, the width of each spacer.
        scrollRange = (int) ((range - 1) * app.squareSide);
        track = new HorizontalLinearLayout(app);
        track.addSpacer(scrollRange).addChild(thumb).addSpacer(scrollRange);
        removeAllViews();
        addView(track);
    }

    public boolean isTouching() {
        return touching;
    }

    @Override
    public void fling(int i) {
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Maps the offset inversely with integer division. With maxProgress 1000, scrollRange 300
        // and l 75, progress is 1000 - 75000/300 = 750.
        progress = maxProgress - (maxProgress * l / scrollRange);
        if (progressListener != null) {
            progressListener.onProgressChanged(this, progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider refuses the touch, so the thumb stays where it is.
        if (!isEnabled()) return false;
        // touching stays true between a finger's down and up events and is read through
        // isTouching.
        if (event.getAction() == MotionEvent.ACTION_DOWN) touching = true;
        if (event.getAction() == MotionEvent.ACTION_UP) touching = false;
        return super.onTouchEvent(event);
    }

    public void enable() {
        setEnabled(true);
    }

    public void disable() {
        setEnabled(false);
    }

    public void setMaxProgress(int val) {
        maxProgress = val;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        progressListener = listener;
    }

    /**
     * The scroll runs later on the UI thread. onScrollChanged then recomputes progress from the
     * truncated offset, so 751 becomes offset 74 and reads back as 754.
     */
    public void setProgress(int i) {
        progress = i;
        post(new SliderScrollTask(this));
    }


    public void setSliderBackground(int i) {
        sizer.setBackgroundRes(i);
        paddingController.setAllPadding(0);
    }

    public void setThumbResource(int i) {
        thumb.sizer.setBackgroundRes(i);
    }
}
