package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;
import com.tortavel.android.deepware.brainwaves.util.TextController;
import com.tortavel.android.deepware.brainwaves.util.ViewSizer;

/**
 * Full-width line of centered white text, such as a section heading or a note.
 */
public class InfoBanner extends StyledTextView {

    final BrainwaveActivity screen;

    public final TextController label;
    public final ViewSizer sizer;

    public InfoBanner(BrainwaveActivity b) {
        super(b);
        screen = b;
        label = spacingStyle;
        sizer = backgroundStyle;
        backgroundStyle.applyMatchWidthWrap();
        spacingStyle.setTextColorResource(R.color.blanco);
        shadowStyle.centerText();
    }
}
