package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;

/**
 * Title bar that fills the width and centers white text in the main typeface at title size.
 */
public class HeaderPanel  extends StyledTextView {

    final BrainwaveActivity screen;

    public HeaderPanel(BrainwaveActivity b) {
        super(b);
        screen = b;
        backgroundStyle.fillWidth();
        spacingStyle.setTypeface(BrainwaveActivity.mainTypeface);
        spacingStyle.setTextSize(BrainwaveActivity.titleTextSize);
        spacingStyle.setColor(R.color.blanco);
        shadowStyle.center();
        outlineStyle.apply(b.headerPadding);
    }
}
