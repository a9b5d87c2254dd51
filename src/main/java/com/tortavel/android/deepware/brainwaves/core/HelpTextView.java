/*
 * Horizontal layout that carries a help string shown on the screen by a long press. No listener
 * exists until setHelp runs, and each call attaches a new one.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;

public class HelpTextView extends HorizontalLinearLayout {

    final BrainwaveActivity screen;
    String helpText = "";

    public HelpTextView(BrainwaveActivity b) {
        super(b);
        screen = b;
    }
    public void setHelp(int resId) {
        setHelp(BrainwaveActivity.appContext.getText(resId).toString());
    }
    public void setHelp(String help) {
        helpText = help;
        setOnLongClickListener(new HelpLongClickListener(this));
    }
}
