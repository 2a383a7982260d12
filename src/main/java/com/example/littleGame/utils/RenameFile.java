package com.example.littleGame.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import wendu.dsbridge.CompletionHandler;

/**
 * execute(srcPath, destPath): moves the file to destPath (folders created, an existing file
 * replaced); execute(srcPath, destPath, "copy") copies it instead. Completes with destPath, or
 * null on failure.
 */
public class RenameFile extends BackgroundTask<String> {
    private static final String TAG = "RenameFile";

    public RenameFile(CompletionHandler<String> handler) {
        super(handler);
    }

    @Override
    protected String doInBackground(String[] params) {
        File src = new File(params[0]);
        File dest = new File(params[1]);
        try {
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            if (params.length > 2 && "copy".equals(params[2])) {
                Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.move(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return dest.getPath();
        } catch (IOException e) {
            Log.e(TAG, "move " + src + " -> " + dest, e);
            return null;
        }
    }
}
