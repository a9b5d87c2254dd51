/*
 * Callbacks for a confirmed typed value and for the end of an edit.
 */
package com.tortavel.android.deepware.brainwaves.core;

public interface EditionListener {
    public void onValueEntered(float value);
    public void onEditionDone();
}
