package com.tortavel.android.deepware.brainwaves.util;

import android.widget.TextView;

/**
 * TextView with style helpers attached, each built around this view and the given activity.
 */
public class StyledTextView extends TextView {
    public ViewSizer backgroundStyle, spacer;
    final GridActivity app;
    public VisibilityController textStyle;
    public TextGravityHelper shadowStyle;
    public PaddingController outlineStyle;
    public TextController spacingStyle;

    public StyledTextView(GridActivity appContext) {
        // The view is built on the static GridActivity.appContext, while the given activity is
        // only kept in app.
        super(GridActivity.appContext);
        app = appContext;
        initStyles();
    }

    public void initStyles() {
        textStyle = new VisibilityController(app, this);
        backgroundStyle = spacer = new ViewSizer(app, this);
        shadowStyle = new TextGravityHelper(app, this);
        outlineStyle = new PaddingController(app, this);
        spacingStyle = new TextController(app, this);
        // Defaults are applied only after all helpers exist.
        spacingStyle.setHeadingStyle();
        outlineStyle.setSmallPadding();
    }

    public void setBack(String text) {
        // The drawable is chosen from the name and the grid cell size.
        backgroundStyle.setBackgroundRes(app.getDrawableId(text, app.squareSide));
    }
}
