package com.example.littleGame.utils;

import android.util.Log;

import java.io.FileInputStream;

import wendu.dsbridge.CompletionHandler;

/**
 * execute(zipPath, destDir): completes null on success, the error text on failure.
 */
public class Unzip extends BackgroundTask<String> {
    private static final String TAG = "Unzip";

    public Unzip(CompletionHandler<String> handler) {
        super(handler);
    }

    @Override
    protected String doInBackground(String[] params) {
        try {
            ZipUtils.unZipByStream(new FileInputStream(params[0]), params[1]);
            return null;
        } catch (Exception e) {
            Log.e(TAG, "unzip " + params[0] + " -> " + params[1], e);
            // toString is never null, so a failure is never taken for success
            return e.toString();
        }
    }
}
