/*
 * Wraps one AppLovin MAX rewarded ad and reports each show's outcome through a dsbridge
 * CompletionHandler as a string. showVideoAd shows the ad at once if one is ready. Otherwise it
 * marks a pending show, puts up a loading dialog and starts a load, and onAdLoaded then closes the
 * dialog and shows the ad. The listener callbacks share resultCode, mIsNeedShow and mHandler with
 * these methods. The caller receives "1" when onUserRewarded fired before onAdHidden, and "-1"
 * when the ad closes without a reward, fails to load or fails to display. After a close,
 * RewardVideoAdManager is notified.
 */
package com.calsanex.libs.maxad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.calsanex.libs.maxad.util.AnalyticsHaiwi;

import java.lang.ref.WeakReference;

import wendu.dsbridge.CompletionHandler;

public class RewardVideoAd {

    final String TAG = "AppLovinSdk-VIDEO";

    /**
     * The caller waiting for a result; sendVideoReward clears it after one completion, so a
     * handler receives at most one value and later sendVideoReward calls do nothing.
     */
    CompletionHandler<String> mHandler = null;
    /**
     * Held weakly so this object does not keep the activity alive; each use calls get() again.
     */
    WeakReference<Activity> mWeakReference;
    MaxRewardedAd mRewardVideoAd;
    ProgressDialog dialog;
    /**
     * Stays -1 until onUserRewarded sets it to 1; onAdHidden reports it and resets it, so each
     * show starts at -1.
     */
    int resultCode = -1;
    /**
     * True while a showVideoAd call waits for a load; onAdLoaded reads it to decide whether to
     * show at once, and a load failure clears it.
     */
    boolean mIsNeedShow = false;
    boolean mIsAdComplate = false;
    /**
     * Scene label passed to show analytics; it stays "preload" until showVideoAd supplies one.
     */
    String sceneName = "preload";

    public RewardVideoAd(Activity activity) {
        mWeakReference = new WeakReference<>(activity);
    }

    void setHandle(CompletionHandler<String> handler) {
        mHandler = handler;
    }

    public void sendVideoReward(int result) {

        Log.d(TAG, "sendVideoReward: result " + result);
        // With no handler, nothing is sent and mIsAdComplate is left unchanged.
        if (mHandler != null) {
            mHandler.complete(String.valueOf(result));
            mHandler = null;
            mIsAdComplate = true;
        }
    }

    void showLoading() {
        mWeakReference.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog lasts at most 2000 ms; closeLoading dismisses it sooner if the load
                // finishes first.
                final ProgressDialog shown = ProgressDialog.show(mWeakReference.get(), "", "loading…");
                dialog = shown;
                // Created inside runOnUiThread, so the delayed dismiss runs on the main looper. It
                // closes this dialog only, not a newer one in the field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shown.dismiss();
                    }
                }, 2000);
            }
        });
    }

    void closeLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared so that a later closeLoading finds nothing to dismiss.
        dialog = null;
    }

    public void loadVideoAd(Activity activity, String rewardId) {
        // Replaces any earlier ad object; the SDK instance is built from AdHelper.SdkKey and the
        // weakly held activity, while the activity passed in goes to the ad.
        mRewardVideoAd = MaxRewardedAd.getInstance(rewardId, AppLovinSdk.getInstance(AdHelper.SdkKey, new AppLovinSdkSettings(mWeakReference.get()), mWeakReference.get()), activity);
        mRewardVideoAd.setRevenueListener(AdHelper.maxAdRevenueListener);
        // The listener is attached before loadAd so that the load outcome reaches adListener.
        mRewardVideoAd.setListener(adListener);
        mRewardVideoAd.loadAd();
    }

    public void showVideoAd(Activity activity, String id, CompletionHandler<String> handler, String sceneName) {
        this.sceneName = sceneName;
        // Overwrites any handler still pending from an earlier call, so only the latest caller
        // gets a result.
        setHandle(handler);
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            _showAd();
        } else {
            // Marks the show as pending so that onAdLoaded shows the ad when the load succeeds,
            // instead of only caching it.
            mIsNeedShow = true;
            showLoading();
            loadVideoAd(activity, id);
        }
    }

    void _showAd() {
        mRewardVideoAd.showAd();
    }

    MaxRewardedAdListener adListener = new MaxRewardedAdListener() {
        @Override
        public void onRewardedVideoStarted(MaxAd maxAd) {
            Log.w(TAG, "onRewardedVideoStarted: ");
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd maxAd) {
            Log.w(TAG, "onRewardedVideoCompleted: ");
        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
            resultCode = 1;
            Log.w(TAG, "onUserRewarded: ");
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            Log.w(TAG, "onAdLoaded: ");
            // Without a pending show, as after a plain loadVideoAd preload, the ad stays ready; a
            // later showVideoAd then finds isReady true and shows it at once.
            if (mIsNeedShow) {
                mIsNeedShow = false;
                closeLoading();
                _showAd();
            }
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            // Each display is counted through AdHelper and reported with the current sceneName.
            AdHelper.addAdTag();
            AnalyticsHaiwi.getInstance().onAdShow("video");
            AnalyticsHaiwi.getInstance().onAdShow(maxAd, "video");
            AnalyticsHaiwi.getInstance().AdShow("video", sceneName);
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            // Sends 1 when onUserRewarded fired for this show, then starts the next show from -1.
            sendVideoReward(resultCode);
            resultCode = -1;
            // The manager hears of the close only after the result has been sent.
            RewardVideoAdManager.getInstance().onAdComplate();
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            AnalyticsHaiwi.getInstance().AdClick("video");
            AnalyticsHaiwi.getInstance().AdClick(maxAd);
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            resultCode = -1;
            // A load failure completes the pending request with -1, which ends it. The loop then
            // logs each network response in the waterfall.
            mIsNeedShow = false;
            sendVideoReward(resultCode);
            for (MaxNetworkResponseInfo maxNetworkResponseInfo : maxError.getWaterfall().getNetworkResponses()) {
                Log.e(TAG, "onAdLoadFailed: " + maxNetworkResponseInfo.toString());
            }

        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            // Reports -1 at once; if the handler was already completed, sendVideoReward does
            // nothing.
            resultCode = -1;
            sendVideoReward(resultCode);
        }
    };

}
