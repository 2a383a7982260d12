/*
 * Tracks the front activity through lifecycle callbacks registered by
 * initActivityLifecycleCallbacks, and keeps at most one ProgressDialog bound to it. Show and hide
 * may be called from any thread; their work runs on the main thread. A shared hideRunnable carries
 * the optional timeout, so a later show or hide cancels a pending automatic hide. Nothing is shown
 * until the callbacks are registered and an activity has been created.
 */
package com.example.littleGame.ui;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Knows the activity in front (through the lifecycle callbacks it registers) and shows one
 * progress dialog on it.
 */
public class UIHelper {
    private static final String TAG = "UIHelper";

    private static Activity currentActivity;
    private static ProgressDialog progressDialog;
    /**
     * Main-looper handler, used both to move work onto the main thread and to schedule the timed
     * hide.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideProgressDialog();
        }
    };

    public static void initActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The new activity is the one in front from here on, also before its onResume.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming an earlier activity, for example after the top one finishes, makes it
                // current again.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Dismisses a dialog owned by the activity being destroyed, so it does not outlive
                // its window.
                if (progressDialog != null && progressDialog.getOwnerActivity() == activity) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Clears the field only if this activity is still current, so destroying a
                // background activity does not erase the one in front.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        // Dialogs must be touched on the main thread. The work runs inline when already there and
        // is posted to the main looper otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void showProgressDialog() {
        // Cancels any pending timed hide first, so a plain show keeps the dialog up until
        // hideProgressDialog is called.
        handler.removeCallbacks(hideRunnable);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = currentActivity;
                if (activity == null) {
                    Log.d(TAG, "showProgressDialog: no activity");
                    return;
                }
                if (progressDialog != null) {
                    // Keeps a dialog already showing on this activity rather than stacking a
                    // second one. A dialog left over from another activity is dismissed and
                    // replaced.
                    if (progressDialog.isShowing() && progressDialog.getOwnerActivity() == activity) {
                        return;
                    }
                    progressDialog.dismiss();
                }
                progressDialog = new ProgressDialog(activity);
                progressDialog.show();
            }
        });
    }

    /**
     * Shows the dialog and hides it after timeoutMs, unless it is hidden or shown again before.
     */
    public static void showProgressDialog(int timeoutMs) {
        showProgressDialog();
        // Posted after the show request. For example, showProgressDialog(3000) followed within 3 s
        // by showProgressDialog() removes this hide, and the dialog stays up.
        handler.postDelayed(hideRunnable, timeoutMs);
    }

    public static void hideProgressDialog() {
        // Removes a pending timed hide, so it cannot later dismiss a dialog shown after this call.
        handler.removeCallbacks(hideRunnable);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }
}
