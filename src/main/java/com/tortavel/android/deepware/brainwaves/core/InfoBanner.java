/*
 * Text view preset for headings: it fills the parent's width, wraps its height to the text and
 * centers white text; callers set the text.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;

/**
 * Full-width line of centered white text, such as a section heading or a note.
 */
public class InfoBanner extends StyledTextView {

    public InfoBanner(BrainwaveActivity b) {
        super(b);
        sizer.applyMatchWidthWrap();
        textController.setTextColorResource(R.color.blanco);
        textGravity.centerText();
    }
}
