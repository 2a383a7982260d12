package com.example.littleGame.game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.GameInfo;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.Downloader;

import java.io.File;

import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Per-activity helper: the app id the activity serves (the lobby "100000" or a mini game), its
 * file paths, versions, VIP flags and network state. Paths and versions go through GameManager.
 */
public class GameUtil {
    private static final String TAG = "GameUtil";

    private final Context mContext;
    private final GameManager mGameManager;
    private final String appId;
    private final String userId = "100000";
    private DWebView mDwebView;
    private int appVersionCode;
    private boolean isSubGame = false;
    private boolean isWebGlLost = false;

    /**
     * For the lobby: its web view is the one native code calls into.
     */
    public GameUtil(String appId, DWebView webView, Context context) {
        this(appId, context);
        mDwebView = webView;
    }

    /**
     * For a mini game activity; unit is the game's app id.
     */
    public GameUtil(String unit, Context context) {
        mContext = context;
        appId = unit;
        mGameManager = new GameManager(context, unit);
        try {
            appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "GameUtil: ", e);
        }
    }

    public static boolean isOnlineVersion() {
        return PersistenceData.getInstance().getIsOnlineVersionCache();
    }

    /**
     * The game id a build names as its main game; the lobby build keeps the placeholder and has none.
     */
    public static String getModifiedGameId(Context context, String gameId) {
        if (TextUtils.isEmpty(gameId) || gameId.equals("%YYWL_APP_ID%")) {
            return "";
        }
        return gameId;
    }

    /**
     * Downloads into the caches folder; the handler gets the progress, then the file name (null on failure).
     */
    public static void downLoadApk(Context context, String url, CompletionHandler<String> handler) {
        Downloader.addLoadTask(context.getFilesDir().getPath() + "/caches", url, handler, true);
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public DWebView getmDwebView() {
        return mDwebView;
    }

    /**
     * wx://cache is the one caches folder; wx://user, absolute and game-relative paths as GameManager maps them.
     */
    public String parseRealPath(String path) {
        String prefix = "wx://cache";
        if (path.startsWith(prefix)) {
            return mContext.getFilesDir().getPath() + "/caches" + path.substring(prefix.length());
        }
        return mGameManager.parseRealPath(path);
    }

    public String getRealFilePath(String type) {
        return mGameManager.getRealFilePath(type);
    }

    public void createDirs(String type, String id) {
        mGameManager.createDirs(type, id);
    }

    public void clearGamePath(String gameId) {
        mGameManager.clearGamePath(gameId);
    }

    public void setGameVersion(String gameId, String version) {
        mGameManager.setGameVersion(gameId, version);
    }

    // Read from where GameManager.setGameVersion keeps it.
    public String getGameVersion(String gameId) {
        return PersistenceData.getInstance().getGameVersion(gameId);
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int versionCode) {
        appVersionCode = versionCode;
    }

    public boolean isH5Game() {
        return mGameManager.isH5Game();
    }

    // A game of the game list (the lobby is not one).
    public boolean isGame() {
        return DataManager.getInstance().getGameInfo(appId) != null;
    }

    public boolean isSubGame() {
        return isSubGame;
    }

    public void setSubGame(boolean subGame) {
        isSubGame = subGame;
    }

    public void setWebGlLost(boolean webGlLost) {
        isWebGlLost = webGlLost;
        Log.d(TAG, "setWebGlLost: " + webGlLost);
    }

    public boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean getIsVip() {
        return PersistenceData.getInstance().getIsVip();
    }

    public boolean getIsEducationVip() {
        return PersistenceData.getInstance().getIsEducationVip();
    }

    // VIP or bought free of ads: no buy guide and no ads in games.
    public boolean getIsVipC() {
        return getIsVip() || DataManager.getInstance().isFreeAd();
    }

    // Banner and interstitial ads run in the online edition for users who did not buy them away.
    public boolean isOpenBIAds() {
        return isOnlineVersion() && !DataManager.getInstance().isFreeAd();
    }

    public boolean isApplicationFirstLaunch() {
        return PersistenceData.getInstance().isNewuser();
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isMobileConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Shows the cross-promotion interstitial when ads are on and the server config (dc_in) allows it.
     */
    public void checkShowInterstitialAd() {
        if (!isOpenBIAds() || getIsVip() || DataManager.getInstance().getServerAdConfig(DataManager.DC_IN) == 0) {
            return;
        }
        AdSdkInterfaceManager.getInstance().showInterstitialAd((Activity) mContext);
    }

    /**
     * Fetches the icon of each known game into files/icons, skipping icons already there.
     */
    public void downloadMiniGameIcons() {
        createDirs("icons", "");
        String iconsPath = mContext.getFilesDir().getPath() + "/icons";
        for (GameInfo info : DataManager.getInstance().getGameList()) {
            String url = info.getImgurl();
            if (TextUtils.isEmpty(url) || new File(iconsPath, url.substring(url.lastIndexOf('/') + 1)).exists()) {
                continue;
            }
            Downloader.addLoadTask(iconsPath, url, new CompletionHandler<String>() {
                @Override
                public void complete(String fileName) {
                    Log.d(TAG, "icon " + url + " -> " + fileName);
                }

                @Override
                public void complete() {
                }

                @Override
                public void setProgressData(String value) {
                }
            }, true);
        }
    }

    /**
     * Leaves the app as the lobby does: the task is closed and the process ends.
     */
    public void quitApp() {
        final Activity activity = (Activity) mContext;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finishAndRemoveTask();
                Process.killProcess(Process.myPid());
            }
        });
    }
}
