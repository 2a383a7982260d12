package com.calsanex.libs.maxad;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.example.littleGame.MyApplication;
import com.example.littleGame.utils.LocalStorageHelp;

import org.cocos2dx.javascript.utils.ReflectionCallUtil;

/**
 * AppLovin settings shared by the ads, and their revenue reporting.
 */
public class AdHelper {
    private static final String TAG = "AdHelper";
    // Build placeholder for the AppLovin SDK key.
    public static String SdkKey = "YOUR_SDK_KEY";
    // Set through SingularInited() once MyApplication has started Singular.
    private static boolean singularInited = false;

    /** Logs each paid impression and hands it to Singular once Singular is started. */
    public static MaxAdRevenueListener maxAdRevenueListener = new MaxAdRevenueListener() {
        @Override
        public void onAdRevenuePaid(MaxAd maxAd) {
            Log.d(TAG, "onAdRevenuePaid: " + maxAd.getNetworkName() + " " + maxAd.getAdUnitId() + " " + maxAd.getRevenue());
            if (singularInited) {
                ReflectionCallUtil.SingularRevenue("AppLovin", "USD", (float) maxAd.getRevenue(),
                        maxAd.getNetworkName(), maxAd.getAdUnitId(), "video");
            }
        }
    };

    // Public no-arg constructor: ReflectionCallUtil makes an instance to call SingularInited().
    public AdHelper() {
    }

    public void SingularInited() {
        Log.d(TAG, "SingularInited");
        singularInited = true;
    }

    /** Records that an ad has been shown (PersistenceData.isShowedAdFlage reads it). */
    public static void addAdTag() {
        LocalStorageHelp.getInstance(MyApplication.getContext(), "100000", "100000")
                .setItem("HAIWAI_AD_SHOW", "1");
    }
}
