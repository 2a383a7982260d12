/*
 * Application subclass that sets up process-wide services before any activity runs and supplies
 * WorkManager with a configuration that logs from DEBUG level. onCreate runs in every process: it
 * stores the application context, registers activity lifecycle callbacks, separates WebView data
 * for secondary processes and prepares FileDownloader. The HTTP, persistence, startup-task,
 * analytics, Singular, push and TikTok setup then runs only when the process name equals the
 * package name. The static context and the Singular flag are shared with the rest of the program
 * through static getters.
 */
package com.example.littleGame;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.ui.UIHelper;
import com.example.littleGame.utils.HttpUtils;
import com.example.littleGame.utils.UUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.liulishuo.filedownloader.FileDownloader;
import com.tiktok.TikTokBusinessSdk;

import org.cocos2dx.javascript.AllAppTask;
import org.cocos2dx.javascript.logic.PushManager;
import org.cocos2dx.javascript.utils.ProcessUtil;
import org.cocos2dx.javascript.utils.ReflectionCallUtil;

public class MyApplication extends MultiDexApplication implements androidx.work.Configuration.Provider {
    /**
     * Becomes true only inside initSingular, after SingularInit has been called; no other method
     * in this class resets it.
     */
    public static boolean IS_SINGULAR_INITED = false;
    /**
     * Holds the application context from onCreate onward, so getContext returns null if it is
     * called before onCreate.
     */
    private static Context context;

    /**
     * Returned to WorkManager when it asks this Provider for its setup, so WorkManager logs from
     * DEBUG level upward.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("background","MyApplication:onCreate");
        // Stored before any other setup step so that code run by the later calls can already reach
        // it through getContext.
        context = getApplicationContext();
        UIHelper.initActivityLifecycleCallbacks(this);
        // Must run before any WebView is created in this process, because the data directory
        // suffix cannot be set afterwards.
        initWebViewDataDirectory(this);
        FileDownloader.setupOnApplicationOnCreate(this);

        // The process name decides whether the SDK setup below runs; a secondary process of the
        // same app skips all of it.
        String curprocess_name=ProcessUtil.getCurrentProcessName(this);

        // Only the process named after the package does the network, persistence, analytics and
        // tracking setup, so these run once per app launch rather than once per process.
        if(getApplicationContext().getPackageName().equals(curprocess_name)){
            HttpUtils.init();
            PersistenceData.getInstance().setContext(this);

            AllAppTask.DoAllTask(this, this);
            // firebase analytics
            FirebaseAnalytics
                    .getInstance(this)
                    .setUserProperty("channel", "google");

            // For a returning user Singular starts here; for a new user nothing in onCreate starts
            // it, and isSingularInited stays false until initSingular is called.
            boolean isNewUser = PersistenceData.getInstance(). isNewUserWithTime();
            if(!isNewUser) {
                Log.d("jsw","initSingular  22: ");
                initSingular();
            }
            initPushWorks();
            initTikTokBusinessSdk();
            if(UUtils.isAppOnForeground(this)){
                Log.d("background","qiantai: ");
            }else{
               Log.d("background","houtai: ");
            }
        }
    }

    /**
     * Builds the SDK config with both app ids and automatic in-app purchase tracking, initializes
     * the SDK with it, and only then starts tracking.
     */
    void initTikTokBusinessSdk() {
        // Set TikTok Business SDK Config
        TikTokBusinessSdk.TTConfig config = new TikTokBusinessSdk.TTConfig(getApplicationContext())
                .setAppId("YOUR_APP_ID") // Use your AppStore ID as an unique identifier
                .enableAutoIapTrack() // Enable AutoIAP event tracking
                .setTTAppId("YOUR_TIKTOK_APP_ID");
        TikTokBusinessSdk.initializeSdk(config);
        TikTokBusinessSdk.startTrack();
    }
    void initPushWorks(){
       PushManager.initWorks();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before any class stored in them is needed.
        MultiDex.install(base);
    }

    public static void initWebViewDataDirectory(Context context)
    {
        // On API 28 and above, each non-main process gets its own WebView data directory suffix
        // taken from its process name; the main process keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String process = ProcessUtil.getCurrentProcessName(context);
            if (!context.getPackageName().equals(process))
                WebView.setDataDirectorySuffix(process);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The flag is set between the two calls, so anything that SingularInited triggers already sees
     * isSingularInited return true.
     */
    public static void initSingular(){
        Log.d("jsw","initSingular  11: ");
        ReflectionCallUtil.SingularInit(MyApplication.getContext());
        IS_SINGULAR_INITED = true;
        ReflectionCallUtil.SingularInited();
    }

    public static boolean isSingularInited() {
        return IS_SINGULAR_INITED;
    }
}
