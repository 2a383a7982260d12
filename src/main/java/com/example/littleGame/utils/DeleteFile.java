package com.example.littleGame.utils;

import java.io.File;

import wendu.dsbridge.CompletionHandler;

/**
 * execute(path): deletes the file or folder; completes with whether it is gone.
 */
public class DeleteFile extends BackgroundTask<Boolean> {

    public DeleteFile(CompletionHandler<Boolean> handler) {
        super(handler);
    }

    @Override
    protected Boolean doInBackground(String[] params) {
        FileInner.DeleteFile(params[0]);
        return !new File(params[0]).exists();
    }
}
