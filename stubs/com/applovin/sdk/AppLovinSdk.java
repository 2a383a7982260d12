// Stand-in for the AppLovin SDK's AppLovinSdk (ad service SDK; not served by the registry): one
// instance per SDK key, as the real SDK keeps it.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    private static final String TAG = "AppLovinSdk";
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(sdkKey);
        Log.d(TAG, "getInstance: key " + sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk();
            instances.put(sdkKey, sdk);
        }
        return sdk;
    }
}
