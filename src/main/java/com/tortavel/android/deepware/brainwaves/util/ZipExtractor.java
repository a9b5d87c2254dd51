/*
 * Unpacks a ZIP file into a directory under external storage. The constructor resolves and creates
 * the destination with a trailing slash. extract reads the entries in order and skips any whose
 * path resolves outside the destination. It makes folders for directory entries and writes each
 * file byte by byte. Any exception ends extraction without a signal and leaves the files written
 * so far.
 */
package com.tortavel.android.deepware.brainwaves.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a ZIP file into a directory under external storage.
 */
public class ZipExtractor {

    private File zipFile;
    private String destDir;

    public ZipExtractor(File zipToUnpack, String dirname) {
        zipFile = zipToUnpack;
        destDir = FileUtil.getStorageDir(dirname).getAbsolutePath();
        // The trailing slash lets an entry name such as a/b.txt be joined by plain concatenation
        // into a child path.
        if (!destDir.endsWith("/")) {
            destDir += "/";
        }
        makeDirectory("");
    }

    private void makeDirectory(String dir) {
        File f = new File(destDir + dir);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    // Rejects entry names that would resolve outside the destination directory
    private boolean isInsideDest(String name) throws IOException {
        // The separator is appended so that a sibling folder such as dest2 cannot pass the prefix
        // test for dest.
        String root = new File(destDir).getCanonicalPath() + File.separator;
        return new File(destDir + name).getCanonicalPath().startsWith(root);
    }

    public void extract() {
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                if (!isInsideDest(ze.getName())) {
                    continue;
                }
                if (ze.isDirectory()) {
                    makeDirectory(ze.getName());
                } else {
                    // The file's folder is made here, as an archive need not list it first.
                    new File(destDir + ze.getName()).getParentFile().mkdirs();
                    try (FileOutputStream fout = new FileOutputStream(destDir + ze.getName())) {
                        // Copies one byte per read call until read returns -1 at the end of the
                        // current entry.
                        for (int c = zin.read(); c != -1; c = zin.read()) {
                            fout.write(c);
                        }
                    }
                    zin.closeEntry();
                }
            }
        } catch (Exception e) {
        }
    }
}
