/*
 * Adds seconds to a per-game running total, stored as a decimal string under "GAME_TIME_" plus the
 * app id in LocalStorageHelp.
 */
package com.example.littleGame.utils;

import android.text.TextUtils;
import android.util.Log;

import com.example.littleGame.MyApplication;

/**
 * Total play time of each game in seconds, kept in the shell's storage.
 */
public class CountGameTime {
    private static final String TAG = "CountGameTime";
    private static final CountGameTime instance = new CountGameTime();

    public static CountGameTime getInstance() {
        return instance;
    }

    public void AddGameTime(String appId, long seconds) {
        LocalStorageHelp storage = LocalStorageHelp.getInstance(MyApplication.getContext());
        String key = "GAME_TIME_" + appId;
        String stored = storage.getItem(key);
        // A missing or empty entry counts as 0. For example, a stored "120" plus 30 stores "150".
        long total = (TextUtils.isEmpty(stored) ? 0 : Long.parseLong(stored)) + seconds;
        storage.setItem(key, String.valueOf(total));
        Log.d(TAG, "AddGameTime: " + appId + " +" + seconds + "s = " + total + "s");
    }
}
