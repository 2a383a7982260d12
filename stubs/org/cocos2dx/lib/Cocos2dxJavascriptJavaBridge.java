// Stand-in for the cocos2d-x engine's Cocos2dxJavascriptJavaBridge (game engine; not rebuilt): the
// script entry of the engine. The stand-in runs no game script engine; it logs each script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
