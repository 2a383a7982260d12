package com.example.littleGame.utils;

import android.os.Handler;
import android.os.Looper;

import wendu.dsbridge.CompletionHandler;

/**
 * Base of the file tasks: {@code new X(handler).execute(params)} runs the work on its own thread
 * and completes the handler with the result on the main thread.
 */
abstract class BackgroundTask<T> {
    private final CompletionHandler<T> handler;

    BackgroundTask(CompletionHandler<T> handler) {
        this.handler = handler;
    }

    public void execute(String... params) {
        new Thread(() -> {
            T result = doInBackground(params);
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(result));
        }, getClass().getSimpleName()).start();
    }

    protected abstract T doInBackground(String[] params);
}
