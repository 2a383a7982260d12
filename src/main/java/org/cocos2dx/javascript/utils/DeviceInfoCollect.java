/*
 * Turns a permission request result into one debug log line per permission, marking it granted or
 * denied; nothing else is stored or acted on.
 */
package org.cocos2dx.javascript.utils;

import android.content.pm.PackageManager;
import android.util.Log;

public class DeviceInfoCollect {
    private static final String TAG = "DeviceInfoCollect";

    /** Logs which of the asked permissions the user granted. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is indexed in step with permissions, so both arrays must be the same
        // length. Empty arrays log nothing.
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            Log.d(TAG, "requestCode " + requestCode + ": " + permissions[i] + (granted ? " granted" : " denied"));
        }
    }
}
