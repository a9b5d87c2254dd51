package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.TextController;
import com.tortavel.android.deepware.brainwaves.util.TextGravityHelper;
import com.tortavel.android.deepware.brainwaves.util.ViewSizer;

/**
 * The title bar under the names the screens use for its helpers.
 */
public class TitleBanner extends HeaderPanel {

    public final TextController label;
    public final ViewSizer sizer;
    public final TextGravityHelper gravity;

    public TitleBanner(BrainwaveActivity b) {
        super(b);
        label = spacingStyle;
        sizer = backgroundStyle;
        gravity = shadowStyle;
    }
}
