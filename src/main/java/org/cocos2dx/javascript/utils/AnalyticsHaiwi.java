package org.cocos2dx.javascript.utils;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The app's own analytics events, sent through Firebase Analytics.
 */
public class AnalyticsHaiwi {
    private static final String TAG = "AnalyticsHaiwi";
    private static AnalyticsHaiwi instance;

    public static synchronized AnalyticsHaiwi getInstance() {
        if (instance == null) {
            instance = new AnalyticsHaiwi();
        }
        return instance;
    }

    /** Sends the event with each entry of the json as a text parameter. */
    public void addCustomEvent(String eventName, JSONObject eventValue) {
        Bundle params = new Bundle();
        for (Map.Entry<String, Object> entry : eventValue.entrySet()) {
            params.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Log.d(TAG, "addCustomEvent: " + eventName + " " + eventValue.toJSONString());
        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent(eventName, params);
    }

    /** Reports a lost network; isMainGame tells whether it happened in the lobby or main game. */
    public void saveNetStatus(boolean isMainGame) {
        Bundle params = new Bundle();
        params.putString("main_game", isMainGame ? "1" : "0");
        Log.d(TAG, "saveNetStatus: main_game " + isMainGame);
        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("net_disconnected", params);
    }
}
