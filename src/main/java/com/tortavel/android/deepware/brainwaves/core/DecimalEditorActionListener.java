/*
 * Reacts to the keyboard's Next or Done action on a decimal field. The typed text is parsed as a
 * float and passed to the owner's EditionListener only if it lies within minValue..maxValue
 * inclusive. Either way, the edit is then ended and the keyboard hidden.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tortavel.android.deepware.brainwaves.util.StringUtil;

class DecimalEditorActionListener
        implements TextView.OnEditorActionListener {

    DecimalEditorActionListener(EditableNumberControl owner) {
        this.owner = owner;
    }

    final EditableNumberControl owner;

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
                // With no listener set, nothing happens here, not even hiding the keyboard.
                if (owner.listener != null) {
                    float value = StringUtil.parseFloatSafe(view.getText().toString());
                    if (owner.minValue <= value && value <= owner.maxValue) {
                        owner.listener.onValueEntered(value);
                    }
                    owner.listener.onEditionDone();
                    owner.activity.hideKeyboard();
                }
                break;

            default:
                break;
        }
        return false;
    }
}
