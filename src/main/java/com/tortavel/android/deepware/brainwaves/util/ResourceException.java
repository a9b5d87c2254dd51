package com.tortavel.android.deepware.brainwaves.util;

/**
 * A checked exception, so callers must catch or declare it. The message is optional.
 */
public class ResourceException extends Exception {

    /**
     * Creates a new instance of <code>ResourceException</code> without detail
     * message.
     */
    public ResourceException() {
    }

    /**
     * Constructs an instance of <code>ResourceException</code> with the
     * specified detail message.
     *
     * @param msg the detail message.
     */
    public ResourceException(String msg) {
        super(msg);
    }
}
