package com.example.littleGame.utils;

import java.io.File;

import wendu.dsbridge.CompletionHandler;

/**
 * execute(path): completes with the size in bytes of the file, or of everything in the folder
 * (0 when missing).
 */
public class GetFileSizes extends BackgroundTask<Long> {

    public GetFileSizes(CompletionHandler<Long> handler) {
        super(handler);
    }

    @Override
    protected Long doInBackground(String[] params) {
        return sizeOf(new File(params[0]));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
