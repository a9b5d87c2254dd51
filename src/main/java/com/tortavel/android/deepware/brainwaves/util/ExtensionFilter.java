/*
 * Accepts file names by a plain suffix test and is used by FileUtil.listFiles. Because no dot is
 * required, "txt" also matches a name such as "notestxt".
 */
package com.tortavel.android.deepware.brainwaves.util;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {
    private final String extension;

    ExtensionFilter(String filetype) {
        extension = filetype;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(extension);
    }
}
