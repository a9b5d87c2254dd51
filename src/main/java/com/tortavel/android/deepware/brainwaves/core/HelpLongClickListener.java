/*
 * A long press posts the linked HelpTextView's help text to its screen with mode 1; returning true
 * consumes the press.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class HelpLongClickListener implements View.OnLongClickListener {

    final HelpTextView view;

    HelpLongClickListener(final HelpTextView h) {
        view = h;
    }

    @Override
    public boolean onLongClick(final View v) {
        view.screen.postMessage(view.helpText, 1);
        return true;
    }
}
