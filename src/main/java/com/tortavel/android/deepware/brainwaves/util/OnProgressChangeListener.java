/*
 * ProgressSlider calls this with itself and the new progress each time its scroll position
 * changes.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.view.View;

public interface OnProgressChangeListener{
    void onProgressChanged(View view, int i);
}
