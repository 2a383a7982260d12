/*
 * Static file and asset helpers; the DeleteFile task calls DeleteFile here. Reads pull the whole
 * stream through readBytes, writes create parent folders first, and deletion recurses through
 * deleteRecursive.
 */
package com.example.littleGame.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * File and asset helpers. None throws a checked exception: a missing or unreadable file or asset
 * reads as "", a failed write answers false.
 */
public class FileInner {
    private static final String TAG = "FileInner";

    public static boolean Exists(String path) {
        return new File(path).exists();
    }

    public static String ReadFile(String path, String encoding) {
        try (InputStream in = new FileInputStream(path)) {
            // Charset.forName throws for an unknown encoding name, and the catch turns that into
            // "" just like a missing file.
            return new String(readBytes(in), Charset.forName(encoding));
        } catch (Exception e) {
            Log.d(TAG, "ReadFile: " + path + " " + e);
            return "";
        }
    }

    /** Writes the text, creating the missing folders. */
    public static boolean WriteFile(String path, String data, String encoding) {
        File file = new File(path);
        File parent = file.getParentFile();
        // getParentFile is null for a bare file name, so no folders are created in that case.
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Existing content is replaced rather than appended, because FileOutputStream opens in
            // overwrite mode.
            out.write(data.getBytes(Charset.forName(encoding)));
            return true;
        } catch (Exception e) {
            Log.e(TAG, "WriteFile: " + path, e);
            return false;
        }
    }

    /** True when the folder exists afterwards. */
    public static boolean MakeDir(String path) {
        File dir = new File(path);
        // mkdirs returns false when the folder already exists, so isDirectory covers that case. A
        // plain file at the path still gives false.
        return dir.mkdirs() || dir.isDirectory();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void DeleteFile(String path) {
        deleteRecursive(new File(path));
    }

    public static boolean ExitsAsset(Context context, String name) {
        // Opening the asset is how its presence is tested, and try-with-resources closes the
        // stream right away.
        try (InputStream in = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            // Assets are always decoded as UTF-8, unlike ReadFile, which takes an encoding.
            return new String(readBytes(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.d(TAG, "readAssetFile: " + name + " " + e);
            return "";
        }
    }

    private static void deleteRecursive(File file) {
        // Children are deleted first, because File.delete fails on a non-empty folder. listFiles
        // is null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        // The result of delete is ignored, so a failure is silent; callers such as DeleteFile
        // check existence afterwards.
        file.delete();
    }

    /**
     * Reads to end of stream in 8 KB chunks, so the whole content is held in memory.
     */
    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
