package com.tortavel.android.deepware.brainwaves.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for files under external storage. Most I/O errors are swallowed and show up as empty or
 * default results.
 */
public class FileUtil extends BaseUtil{


    /**
     * Makes sure a file exists under external storage, copying a raw resource into it
     * when the file has to be created.
     *
     * @param ctx        context whose resources are read
     * @param subpath    directory relative to external storage
     * @param filename   file name inside that directory
     * @param resourceId raw resource to copy, or -1 to create an empty file
     * @return the file
     */
    public static File ensureResourceFile(Context ctx, String subpath, String filename, int resourceId) {
        File rf = getFileIn(subpath, filename);
        if (rf == null || !rf.exists()) {
            try {
                // Creation and copy errors are only printed; the file is returned either way.
                rf.createNewFile();
                logWarning("Created file for resource copy: " + rf.toURI());
                // -1 means there is no resource to copy
                if (resourceId != -1) {
                    try (InputStream input = ctx.getResources().openRawResource(resourceId);
                         OutputStream output = new FileOutputStream(rf)) {
                        copyStream(input, output);
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return rf;
    }

    /**
     * Lines have the form key, tab, value, and the first match wins. A missing file or key, or a
     * null key, gives null.
     */
    public static String readKeyValue(Context ctx, File prefsFile, String key) {

        if (key != null) {
            for (String line : readLines(prefsFile)) {
                if (line.startsWith(key + "\t")) {
                    // For example, key "vol" and line "vol\t5" yield "5".
                    return line.substring(key.length() + 1);
                }
            }
        }
        return null;
    }

    /**
     * Rewrites the whole file with the pair appended at the end. A null key or value leaves the
     * file untouched.
     */
    public static void writeKeyValue(Context ctx, File file, String key,
                                     String value) {
        if (key != null && value != null) {
            List<String> svals = readLines(file);

            // From the end, so a removal never skips the line after it.
            for (int i = svals.size() - 1; i >= 0; i--) {
                if (svals.get(i).startsWith(key + "\t"))
                    svals.remove(i);
                else if (svals.get(i).startsWith("\t"))
                    svals.remove(i);
                else if (svals.get(i).indexOf("\t") == -1) {
                    svals.remove(i);
                }
            }
            svals.add(key + "\t" + value);
            writeLines(svals, file);
        }
    }

    /**
     * Copies until end of stream. Neither stream is closed here; the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Truncates the file and writes one "\n"-terminated line per entry. Write errors are ignored.
     */
    public static void writeLines(List<String> lines, File file) {
        FileWriter writer;
        try {
            writer = new FileWriter(file, false);
            for (String line : lines) {
                writer.append(line + "\n");
            }
            writer.flush();
            writer.close();
        } catch (IOException e) {
        }
    }

    public static boolean createFile(File file) {
        boolean success = false;
        try {
            // False when the file already exists or cannot be created.
            success = file.createNewFile();
        } catch (Exception e) {
        }
        return success;
    }

    public static String[] listFiles(String subpath, String extension) {
        ExtensionFilter filter = new ExtensionFilter(extension);
        File saveDir = getStorageDir(subpath);
        // The result is null if the directory cannot be listed.
        return saveDir.list(filter);
    }

    public static File getFileIn(String subpath, String filename) {
        return new File(getStorageDir(subpath), filename);
    }

    public static void deleteFile(File file) {
        try {
            file.delete();
        } catch (Exception e) {
        }
    }


    /**
     * Returns a directory under external storage, creating it if it is missing.
     *
     * @param subfolder directory relative to external storage
     * @return the directory
     */
    public static File getStorageDir(String subfolder) {
        File storagedir = new File(Environment.getExternalStorageDirectory(), subfolder);
        if (!storagedir.exists()) {
            // The result of mkdirs is not checked.
            storagedir.mkdirs();
        }
        return storagedir;
    }

    /**
     * A missing or unreadable file gives an empty list, or the lines read before the error.
     */
    public static List<String> readLines(File file) {
        List<String> lines = new ArrayList<String>();
        String line;
        BufferedReader br;
        try {

            br = new BufferedReader(new FileReader(file));
            line = br.readLine();
            // Only the first line can carry a byte order mark, so only it is stripped.
            if (line != null) {
                lines.add(StringUtil.stripBom(line));
            }
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
            br.close();
        } catch (FileNotFoundException fnf) {
        } catch (IOException io) {
        }
        return lines;
    }

    /**
     * -1 stands for both a null file and a missing one.
     */
    public static long lastModified(File file) {
        if (file != null && file.exists()) {
            return file.lastModified();
        }
        return -1;
    }

    public static String[] listDirectory(String subpath) {
        File saveDir = getStorageDir(subpath);
        return saveDir.list();
    }
}
