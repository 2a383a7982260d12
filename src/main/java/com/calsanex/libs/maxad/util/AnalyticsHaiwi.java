/*
 * Ad events are turned into Firebase Analytics events: each public method fills a Bundle with the
 * event's parameters and passes it, with a fixed event name, to logEvent. logEvent writes the
 * event to the debug log and to Firebase. getInstance creates one shared instance on its first
 * call.
 */
package com.calsanex.libs.maxad.util;

import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.example.littleGame.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Ad events of the AppLovin ads, sent through Firebase Analytics.
 */
public class AnalyticsHaiwi {
    private static final String TAG = "MaxAnalyticsHaiwi";
    private static AnalyticsHaiwi instance;

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized AnalyticsHaiwi getInstance() {
        if (instance == null) {
            instance = new AnalyticsHaiwi();
        }
        return instance;
    }

    public void onAdShow(String adType) {
        Bundle params = new Bundle();
        params.putString("ad_type", adType);
        logEvent("ad_show", params);
    }

    /** The impression with its network, ad unit and revenue. */
    public void onAdShow(MaxAd maxAd, String adType) {
        Bundle params = new Bundle();
        params.putString("ad_type", adType);
        params.putString("ad_network", maxAd.getNetworkName());
        params.putString("ad_unit_id", maxAd.getAdUnitId());
        // Revenue from AppLovin goes under "value" with "currency" "USD", as Firebase's
        // ad_impression parameters expect.
        params.putDouble("value", maxAd.getRevenue());
        params.putString("currency", "USD");
        logEvent("ad_impression", params);
    }

    public void AdShow(String adType, String sceneName) {
        Bundle params = new Bundle();
        params.putString("ad_type", adType);
        params.putString("scene", sceneName);
        logEvent("ad_show_scene", params);
    }

    public void AdClick(String adType) {
        Bundle params = new Bundle();
        params.putString("ad_type", adType);
        logEvent("ad_click", params);
    }

    /**
     * This click event carries network and unit but no ad_type, so it has its own event name.
     */
    public void AdClick(MaxAd maxAd) {
        Bundle params = new Bundle();
        params.putString("ad_network", maxAd.getNetworkName());
        params.putString("ad_unit_id", maxAd.getAdUnitId());
        logEvent("ad_click_network", params);
    }

    private void logEvent(String event, Bundle params) {
        Log.d(TAG, event + " " + params);
        // Firebase's instance is fetched on each call through the application context.
        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent(event, params);
    }
}
