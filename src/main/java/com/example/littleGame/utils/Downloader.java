package com.example.littleGame.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import wendu.dsbridge.CompletionHandler;

/**
 * Downloads a file with the app's okhttp client. The handler gets the percent done as a number
 * string ("45.7") through setProgressData, then complete(file name) or complete(null) on failure,
 * all on the main thread.
 */
public class Downloader {
    private static final String TAG = "Downloader";

    /**
     * @param path    the folder to download into (the file keeps the url's name), or the file
     *                itself when its last part has an extension
     * @param isCache true: a file already downloaded there is used as it is
     */
    public static void addLoadTask(String path, String url, CompletionHandler<String> handler, boolean isCache) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final File target = targetFile(path, url);
        if (isCache && target.isFile()) {
            Log.d(TAG, "addLoadTask: cached " + target);
            mainHandler.post(() -> handler.complete(target.getName()));
            return;
        }
        Log.d(TAG, "addLoadTask: " + url + " -> " + target);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "addLoadTask: bad url " + url, e);
            mainHandler.post(() -> handler.complete(null));
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "download failed: " + url, e);
                mainHandler.post(() -> handler.complete(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    save(body, target, handler, mainHandler);
                    mainHandler.post(() -> handler.complete(target.getName()));
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + url, e);
                    mainHandler.post(() -> handler.complete(null));
                }
            }
        });
    }

    private static File targetFile(String path, String url) {
        File file = new File(path);
        String last = file.getName();
        int dot = last.indexOf('.');
        if (!file.isDirectory() && dot != -1 && dot != last.length() - 1) {
            return file;
        }
        String name = url.replaceAll("[?#].*$", "");
        return new File(file, name.substring(name.lastIndexOf('/') + 1));
    }

    /**
     * Writes to a temporary file of its own first, so a broken download never looks like a cached
     * one, and two downloads of one file do not write into each other.
     */
    private static void save(ResponseBody body, File target, CompletionHandler<String> handler,
                             Handler mainHandler) throws IOException {
        target.getParentFile().mkdirs();
        File temp = File.createTempFile("dl-" + target.getName(), ".tmp", target.getParentFile());
        long total = body.contentLength();
        long done = 0;
        int reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0 && (int) (done * 100 / total) != reported) {
                    reported = (int) (done * 100 / total);
                    String percent = String.valueOf(Math.round(done * 1000f / total) / 10f);
                    mainHandler.post(() -> handler.setProgressData(percent));
                }
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot rename " + temp + " to " + target);
        }
    }
}
