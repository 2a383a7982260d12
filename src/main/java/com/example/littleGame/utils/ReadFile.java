package com.example.littleGame.utils;

import wendu.dsbridge.CompletionHandler;

/**
 * execute(path): completes with the file's text (utf-8), "" when it cannot be read.
 */
public class ReadFile extends BackgroundTask<String> {

    public ReadFile(CompletionHandler<String> handler) {
        super(handler);
    }

    @Override
    protected String doInBackground(String[] params) {
        return FileInner.ReadFile(params[0], "utf-8");
    }
}
