/*
 * Extracts a zip stream into a folder, checking each entry's canonical path against the folder's
 * before writing, and counting entries so that input yielding no entry fails after the stream is
 * closed.
 */
package com.example.littleGame.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Unzips the stream into destDir (created if missing) and closes the stream. A stream without
     * any zip entry (not a zip) or with an entry pointing outside destDir is an error.
     */
    public static void unZipByStream(InputStream inputStream, String destDir) throws IOException {
        File dest = new File(destDir);
        int entries = 0;
        byte[] buffer = new byte[8192];
        try (ZipInputStream zis = new ZipInputStream(inputStream)) {
            // The trailing separator keeps a sibling such as /a/destX from passing as inside
            // /a/dest.
            String destPath = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                entries++;
                File file = new File(dest, entry.getName());
                // An entry "../destX/f" resolves to "/a/destX/f/", which does not start with
                // "/a/dest/", so it is rejected before anything is written.
                if (!(file.getCanonicalPath() + File.separator).startsWith(destPath)) {
                    throw new ZipException("entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A zip may list files without their folder entries, so parents are made here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = zis.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
        if (entries == 0) {
            throw new ZipException("no zip entries");
        }
    }
}
