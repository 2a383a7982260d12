package com.example.littleGame.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's localStorage (JS namespace "ls") over the shell's LocalStorageHelp scope, where
 * the native side also keeps the game history and play info the page shows.
 * Arguments: {"key": .., "value": ..}.
 */
public class JsLocalStorageApi {
    private final LocalStorageHelp storage;

    public JsLocalStorageApi(Context context) {
        storage = LocalStorageHelp.getInstance(context);
    }

    @JavascriptInterface
    public void setItem(Object msg) throws JSONException {
        JSONObject jsobj = (JSONObject) msg;
        storage.setItem(jsobj.getString("key"), jsobj.getString("value"));
    }

    /** The stored value, "" for a missing key. */
    @JavascriptInterface
    public String getItem(Object msg) throws JSONException {
        JSONObject jsobj = (JSONObject) msg;
        String value = storage.getItem(jsobj.getString("key"));
        return value == null ? "" : value;
    }

    @JavascriptInterface
    public void removeItem(Object msg) throws JSONException {
        JSONObject jsobj = (JSONObject) msg;
        storage.removeItem(jsobj.getString("key"));
    }

    @JavascriptInterface
    public void clear(Object msg) {
        storage.clear();
    }
}
