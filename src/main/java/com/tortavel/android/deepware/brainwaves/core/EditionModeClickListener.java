/*
 * In non-touch mode a click on the text field starts no edit; it only posts the
 * enable_edition_mode_keyboard_lcd message through the owner's activity.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

import com.tortavel.android.deepware.brainwaves.lite.R;

class EditionModeClickListener implements View.OnClickListener {

    EditionModeClickListener(EditableControlBase owner) {
        this.owner = owner;
    }

    final EditableControlBase owner;

    public void onClick(View view) {
        owner.activity.postMessage(R.string.enable_edition_mode_keyboard_lcd, 1);
    }
}
