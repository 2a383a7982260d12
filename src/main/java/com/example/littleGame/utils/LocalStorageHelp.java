package com.example.littleGame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store of one (app id, user id) scope, kept in its own SharedPreferences file.
 */
public class LocalStorageHelp {
    private static final String DEFAULT_ID = "100000";

    private final SharedPreferences preferences;

    private LocalStorageHelp(Context context, String appId, String userId) {
        preferences = context.getSharedPreferences("LocalStorage_" + appId + "_" + userId, Context.MODE_PRIVATE);
    }

    /** The shell's own scope ("100000", "100000"). */
    public static LocalStorageHelp getInstance(Context context) {
        return getInstance(context, DEFAULT_ID, DEFAULT_ID);
    }

    public static LocalStorageHelp getInstance(Context context, String appId, String userId) {
        return new LocalStorageHelp(context, appId, userId);
    }

    /** The stored value, or null when the key is missing. */
    public String getItem(String key) {
        return preferences.getString(key, null);
    }

    public void setItem(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void removeItem(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
