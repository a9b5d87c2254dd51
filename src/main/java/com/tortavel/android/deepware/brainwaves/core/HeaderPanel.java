/*
 * Title text view that fills the width and wraps its height. It uses the main font, the title text
 * size, the blanco colour resource, centred text and the activity's header padding.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;

public class HeaderPanel  extends StyledTextView {

    public HeaderPanel(BrainwaveActivity b) {
        super(b);
        sizer.applyMatchWidthWrap();
        textController.applyTypeface(BrainwaveActivity.mainFont);
        textController.setTextSizePx(BrainwaveActivity.titleTextSize);
        textController.setTextColorResource(R.color.blanco);
        textGravity.centerText();
        paddingController.setAllPadding(b.headerPadding);
    }
}
