/*
 * A TextView whose initStyles builds helpers for visibility, sizing, text gravity, padding and
 * text, then applies a heading style and small padding. setBack finds a background drawable by
 * name through the activity's getDrawableId and passes it squareSide.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.widget.TextView;

public class StyledTextView extends TextView {
    public ViewSizer sizer;
    final GridActivity app;
    public VisibilityController visibilityController;
    public TextGravityHelper textGravity;
    public PaddingController paddingController;
    public TextController textController;

    public StyledTextView(GridActivity appContext) {
        // The view is created on the static GridActivity.appContext rather than on the activity
        // passed in, so that static must already be set.
        super(GridActivity.appContext);
        app = appContext;
        initStyles();
    }

    public void initStyles() {
        visibilityController = new VisibilityController(app, this);
        sizer = new ViewSizer(app, this);
        textGravity = new TextGravityHelper(app, this);
        paddingController = new PaddingController(app, this);
        textController = new TextController(app, this);
        textController.setHeadingStyle();
        paddingController.setSmallPadding();
    }

    public void setBack(String text) {
        sizer.setBackgroundRes(app.getDrawableId(text, app.squareSide));
    }
}
