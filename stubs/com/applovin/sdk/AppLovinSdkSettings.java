// Stand-in for the AppLovin SDK's AppLovinSdkSettings (ad service SDK; not served by the registry).
// The plain stand-in has no settings to hold.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
