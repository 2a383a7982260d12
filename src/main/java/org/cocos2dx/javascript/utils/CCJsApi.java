package org.cocos2dx.javascript.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Native-to-game calls: hands scripts to the game engine's JS side.
 */
public class CCJsApi {
    private static final String TAG = "CCJsApi";
    // Last touch time seen by the game layer; the mall resets it when it closes.
    public static long toucheTime = 0;

    /**
     * Calls the game's callJsCallback(name, value, callbackId) on the main thread. callbackId
     * names a callback the game registered; -1 means none (a plain event).
     */
    public static void callJsCallback(String name, String value, int callbackId) {
        // JSON string literals are valid JS strings, so quotes in value cannot break the script.
        final String script = "window.callJsCallback && window.callJsCallback("
                + JSON.toJSONString(name) + "," + JSON.toJSONString(value) + "," + callbackId + ");";
        Log.d(TAG, "callJsCallback: " + script);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
