/*
 * Names three states: reading, writing and closed.
 */
package com.tortavel.android.deepware.brainwaves.util;

enum LockState {
    READING, WRITING, CLOSED;
}
