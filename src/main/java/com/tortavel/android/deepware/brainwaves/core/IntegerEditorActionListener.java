package com.tortavel.android.deepware.brainwaves.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tortavel.android.deepware.brainwaves.util.StringUtil;

class IntegerEditorActionListener
        implements TextView.OnEditorActionListener {

    IntegerEditorActionListener(IntegerEditableControl owner) {
        this.owner = owner;
    }

    final IntegerEditableControl owner;

    /**
     * On Done or Next, a whole number within minValue and maxValue inclusive is passed on; the
     * edit ends and the activity refreshes even when it is out of range.
     */
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
                if (owner.listener != null) {
                    int n = StringUtil.parseIntSafe(view.getText().toString());
                    if (owner.minValue <= n && n <= owner.maxValue) {
                        owner.listener.onValueEntered(n);
                    }
                    owner.listener.onEditionDone();
                    owner.activity.hideKeyboard();
                }
                break;

            default:
                break;
        }
        // False leaves the action unconsumed for default handling.
        return false;
    }
}
