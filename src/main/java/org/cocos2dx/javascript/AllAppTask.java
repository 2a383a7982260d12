package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.HttpUtils;

import org.cocos2dx.javascript.utils.CCJsApi;

/**
 * Start-up tasks of the application process, and answers from native views to the game.
 */
public class AllAppTask {
    private static final String TAG = "AllAppTask";

    /**
     * Runs once from MyApplication.onCreate, after HttpUtils and PersistenceData are set up.
     */
    public static void DoAllTask(Context application, Context context) {
        Log.d(TAG, "DoAllTask: " + context.getPackageName());
        // When login has failed for good the app goes on with the built-in login data.
        HttpUtils.registerLoginFailCallback(new HttpUtils.HttpUtilsDataCallBack() {
            @Override
            public void onData(Object obj) {
                Log.d(TAG, "login failed: built-in login data used");
                DataManager.getInstance().setLoginData(HttpUtils.defaultLoginData());
            }
        });
        // Retention event on the day after the first open.
        PersistenceData.getInstance().checkNextDayKeep();
    }

    /**
     * The text of the in-game edit field goes to the game.
     */
    public static void onEditReturn(String text) {
        CCJsApi.callJsCallback("onEditReturn", text, -1);
    }
}
