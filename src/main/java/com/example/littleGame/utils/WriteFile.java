package com.example.littleGame.utils;

import wendu.dsbridge.CompletionHandler;

/**
 * execute(path, data, encoding): completes with whether the file was written.
 */
public class WriteFile extends BackgroundTask<Boolean> {

    public WriteFile(CompletionHandler<Boolean> handler) {
        super(handler);
    }

    @Override
    protected Boolean doInBackground(String[] params) {
        return FileInner.WriteFile(params[0], params[1], params[2]);
    }
}
