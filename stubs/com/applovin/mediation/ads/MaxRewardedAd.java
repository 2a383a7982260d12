// Stand-in for the AppLovin SDK's MaxRewardedAd (ad service SDK; not served by the registry). A
// plain ad: a load fills (onAdLoaded) unless failLoads is set (onAdLoadFailed); a show of a ready
// ad plays it through (displayed, revenue paid, video started and completed, user rewarded,
// hidden; closeEarly skips the completion and reward), after which the ad must be loaded again.
// Callbacks arrive on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class MaxRewardedAd {
    private static final String TAG = "MaxRewardedAd";
    private static final String NETWORK = "AppLovin";
    private static final double REVENUE = 0.01;

    /** Test switch: when true every load fails with no fill. */
    public static boolean failLoads = false;
    /** Test switch: when true the user closes each shown ad before it rewards. */
    public static boolean closeEarly = false;

    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready = false;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        final boolean fail = failLoads;
        mainHandler.post(() -> {
            if (fail) {
                Log.d(TAG, "loadAd: no fill for " + adUnitId);
                ready = false;
                listener.onAdLoadFailed(adUnitId, error("No fill"));
            } else {
                Log.d(TAG, "loadAd: loaded " + adUnitId);
                ready = true;
                listener.onAdLoaded(newAd());
            }
        });
    }

    public void showAd() {
        final MaxAd ad = newAd();
        if (!ready) {
            mainHandler.post(() -> listener.onAdDisplayFailed(ad, error("Ad not ready")));
            return;
        }
        ready = false;
        mainHandler.post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            listener.onRewardedVideoStarted(ad);
            if (!closeEarly) {
                listener.onRewardedVideoCompleted(ad);
                listener.onUserRewarded(ad, new MaxReward());
            }
            listener.onAdHidden(ad);
        });
    }

    private MaxAd newAd() {
        return new MaxAd(adUnitId, NETWORK, REVENUE);
    }

    private static MaxError error(String message) {
        return new MaxError(new MaxAdWaterfallInfo(
                Collections.singletonList(new MaxNetworkResponseInfo(NETWORK, message))));
    }
}
