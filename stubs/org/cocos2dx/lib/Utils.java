// Stand-in for the cocos2d-x engine's org.cocos2dx.lib.Utils (game engine; not rebuilt). The
// engine hides the navigation bar of its own activity; the stand-in is handed no activity and
// runs no engine, so it only logs the request.
package org.cocos2dx.lib;

import android.util.Log;

public class Utils {
    private static final String TAG = "Utils";

    public static void hideVirtualButton() {
        Log.d(TAG, "hideVirtualButton");
    }
}
