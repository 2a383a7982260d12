package com.calsanex.libs.maxad;

import android.app.Activity;
import android.util.Log;

import com.example.littleGame.model.DataManager;

import wendu.dsbridge.CompletionHandler;

/**
 * Shows rewarded videos. After an ad was watched the next one is loaded, so that it shows at once.
 */
public class RewardVideoAdManager {
    private static final String TAG = "RewardVideoAdManager";
    // Build placeholder for the AppLovin rewarded ad unit, used until login data names one.
    private static final String REWARD_AD_UNIT_ID = "YOUR_REWARD_AD_UNIT_ID";
    private static RewardVideoAdManager instance;

    private RewardVideoAd mRewardVideoAd;

    public static synchronized RewardVideoAdManager getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdManager();
        }
        return instance;
    }

    /**
     * The handler gets "1" after a reward, "-1" otherwise (RewardVideoAd answers it once). While
     * an earlier show still waits for its answer, a new one is answered "-1" at once.
     */
    public void showVideoAd(Activity activity, CompletionHandler<String> handler) {
        if (mRewardVideoAd != null && mRewardVideoAd.mHandler != null) {
            Log.d(TAG, "showVideoAd: an ad is already loading or showing");
            handler.complete("-1");
            return;
        }
        // Without a loaded ad a new one loads for this activity (behind its loading dialog).
        if (mRewardVideoAd == null || mRewardVideoAd.mRewardVideoAd == null || !mRewardVideoAd.mRewardVideoAd.isReady()) {
            mRewardVideoAd = new RewardVideoAd(activity);
        }
        mRewardVideoAd.showVideoAd(activity, rewardAdUnitId(), handler, "video");
    }

    // The unit of the login's ad config (MAXAD_VIDEO).
    private static String rewardAdUnitId() {
        String unit = DataManager.getInstance().getAdConfigString("MAXAD_VIDEO");
        return unit == null ? REWARD_AD_UNIT_ID : unit;
    }

    /** Called by the ad when it was hidden: it is done, the next one loads. */
    public void onAdComplate() {
        Activity activity = mRewardVideoAd.mWeakReference.get();
        mRewardVideoAd = null;
        if (activity != null && !activity.isFinishing()) {
            mRewardVideoAd = new RewardVideoAd(activity);
            mRewardVideoAd.loadVideoAd(activity, rewardAdUnitId());
        }
    }
}
