// Stand-in for the TikTok Business SDK (analytics service; not served by the registry): the
// configuration and start are logged only.
package com.tiktok;

import android.content.Context;
import android.util.Log;

public class TikTokBusinessSdk {
    private static final String TAG = "TikTokBusinessSdk";

    public static class TTConfig {
        private String appId;
        private String ttAppId;
        private boolean autoIapTrack;

        /**
         * The context is ignored here, while the real TTConfig keeps it for the SDK.
         */
        public TTConfig(Context context) {
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig enableAutoIapTrack() {
            this.autoIapTrack = true;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }
    }

    public static void initializeSdk(TTConfig config) {
        Log.d(TAG, "initializeSdk: appId=" + config.appId + " ttAppId=" + config.ttAppId
                + " autoIapTrack=" + config.autoIapTrack);
    }

    public static void startTrack() {
        Log.d(TAG, "startTrack");
    }
}
