/*
 * Finds a per-locale text file in a directory under external storage, named base.locale.txt after
 * the default locale, for example "help.fr_FR.txt". getLocalizedFile returns that path whether or
 * not the file exists. findLocalizedFile switches to a fixed locale when the file is missing. Both
 * calls create the directory through FileUtil.getStorageDir.
 */
package com.tortavel.android.deepware.brainwaves.util;

import java.io.File;
import java.util.Locale;

public abstract class LanguageFileUtil extends BaseUtil {
    public static String logTag = "CcLanguageFileManager";

    /**
     * Builds a localized file name of the form base.locale.txt.
     */
    public static String buildFileName(String fileBase, String locale) {
        return fileBase + "." + locale + ".txt";
    }

    public static File getLocalizedFile(String rootPath, String fileBase) {
        return new File(FileUtil.getStorageDir(rootPath), buildFileName(fileBase, Locale.getDefault().toString()));
    }

    public static File findLocalizedFile(String rootPath, String fileBase) {
        File file = new File(FileUtil.getStorageDir(rootPath), buildFileName(fileBase, Locale.getDefault().toString()));

        // The chosen fallback path is returned without checking that this file exists either.
        if (file == null || !file.exists()) {
            // Fall back to es_ES for any Spanish locale, otherwise to en_GB
            if (Locale.getDefault().toString().contains("es_")) {
                file = new File(FileUtil.getStorageDir(rootPath), buildFileName(fileBase, "es_ES"));
            } else {
                file = new File(FileUtil.getStorageDir(rootPath), buildFileName(fileBase, "en_GB"));
            }

        }
        return file;
    }
}
