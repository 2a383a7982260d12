package com.example.littleGame.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.calsanex.libs.maxad.AdHelper;
import com.example.littleGame.game.GameManager;
import com.example.littleGame.utils.UUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.pay.RechargeData;

import wendu.dsbridge.CompletionHandler;

/**
 * The in-memory store behind DataManager: game list, navigate list, login data and recharge list.
 * The login data is kept as a fastjson JSONObject; FakerData and MainData differ only in where
 * that data holds the dynamic config.
 */
public abstract class DataBase {
    private static final String TAG = "DataBase";

    List<RechargeData> recharges = new ArrayList<>();
    /** Store-priced copy of recharges; null while the server list is used. */
    List<RechargeData> rechargesNative = null;

    private List<GameInfo> gameList = new ArrayList<>();
    private List<Map<String, String>> navigateList = new ArrayList<>();
    private JSONObject loginData = null;
    /** Native ad offsets by key: {"<key>": {"x": 0, "y": 0}}, saved through the save handler. */
    private JSONObject nativeAdConfig = new JSONObject();

    /**
     * The dynamic config object of the given login data, or null when it has none.
     */
    protected abstract JSONObject getDynamicCfg(JSONObject loginData);

    public void setGameList(List<GameInfo> gameList) {
        this.gameList = gameList;
    }

    public List<GameInfo> getGameList() {
        return gameList;
    }

    /**
     * Adds the game, or replaces the entry with the same id.
     */
    public void addGameInfo(GameInfo info) {
        for (int i = 0; i < gameList.size(); i++) {
            if (TextUtils.equals(gameList.get(i).getId(), info.getId())) {
                gameList.set(i, info);
                return;
            }
        }
        gameList.add(info);
    }

    public void addGameInfo(Map<String, String> data) {
        addGameInfo(JSON.parseObject(JSON.toJSONString(data), GameInfo.class));
    }

    public GameInfo getGameInfo(String id) {
        for (GameInfo info : gameList) {
            if (TextUtils.equals(info.getId(), id)) {
                return info;
            }
        }
        return null;
    }

    public String getGameName(String id) {
        GameInfo info = getGameInfo(id);
        return info == null ? null : info.getName();
    }

    public String getGameUrl(String id) {
        GameInfo info = getGameInfo(id);
        return info == null ? null : info.getDownUrl();
    }

    public String getVersion(String id) {
        GameInfo info = getGameInfo(id);
        return info == null ? null : info.getVersion();
    }

    public String getAppId(String id) {
        GameInfo info = getGameInfo(id);
        return info == null ? null : info.getAid();
    }

    // Navigate items are looked up by their picture url ("imgurl").
    private Map<String, String> getNavigateItem(String imgUrl) {
        for (Map<String, String> item : navigateList) {
            if (TextUtils.equals(item.get("imgurl"), imgUrl)) {
                return item;
            }
        }
        return null;
    }

    private String getNavigateValue(String imgUrl, String key) {
        Map<String, String> item = getNavigateItem(imgUrl);
        return item == null ? null : item.get(key);
    }

    public String getGameNameWithNavgate(String imgUrl) {
        return getNavigateValue(imgUrl, "name");
    }

    public String getGameDowlUrlWithNavgate(String imgUrl) {
        return getNavigateValue(imgUrl, "downUrl");
    }

    public String getGameVersionWithNavgate(String imgUrl) {
        return getNavigateValue(imgUrl, "version");
    }

    public String getNavigateType(String imgUrl) {
        return getNavigateValue(imgUrl, "type");
    }

    public void setNavigateList(List<Map<String, String>> navigateList) {
        this.navigateList = navigateList;
    }

    public List<Map<String, String>> _getNavigateList() {
        return navigateList;
    }

    /**
     * At most limit navigate items in random order, without the one whose id is appId.
     */
    public List<Map<String, String>> getRandomNavigateList(int limit, String appId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> item : navigateList) {
            if (!TextUtils.equals(item.get("id"), appId)) {
                list.add(item);
            }
        }
        Collections.shuffle(list);
        return list.size() > limit ? new ArrayList<>(list.subList(0, limit)) : list;
    }

    /**
     * Keeps the quietly downloaded urls that are still the download url of a known game.
     */
    public List<String> leanQuietDownloadOkList(List<String> downloadOkList) {
        List<String> result = new ArrayList<>();
        for (String url : downloadOkList) {
            for (GameInfo info : gameList) {
                if (TextUtils.equals(info.getDownUrl(), url)) {
                    result.add(url);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Keeps the server's login answer (a String) as a JSONObject, caches its dynamic config and
     * is_show, takes its userid as the current open id and its ad config's SDK key.
     */
    public void setLoginData(Object data) {
        loginData = JSON.parseObject(data.toString());
        Log.d(TAG, "setLoginData: " + loginData.toJSONString());

        if (loginData.containsKey("userid")) {
            UUtils._openid = loginData.getString("userid");
        }
        JSONObject cfg = getDynamicCfg(loginData);
        if (cfg != null) {
            PersistenceData.getInstance().cacheDynamicConfig(cfg);
        }
        JSONObject inner = loginData.getJSONObject("data");
        if (inner != null && inner.containsKey("is_show")) {
            PersistenceData.getInstance().saveIsOnlineVersionCache(inner.getBooleanValue("is_show"));
        }
        String sdkKey = getAdConfigString("MAXAD_SDK_KEY");
        if (sdkKey != null) {
            AdHelper.SdkKey = sdkKey;
        }
    }

    /** A value of the login's ad config (data.adcfg in both shapes), or null. */
    public String getAdConfigString(String key) {
        JSONObject inner = loginData == null ? null : loginData.getJSONObject("data");
        JSONObject adcfg = inner == null ? null : inner.getJSONObject("adcfg");
        return adcfg == null ? null : adcfg.getString(key);
    }

    public Object getAndroidLoginData() {
        return loginData;
    }

    public boolean isAndroidLogin() {
        return loginData != null;
    }

    public void setExtraData(JSONObject extraData) {
        loginData.put("extra_data", extraData);
    }

    /**
     * Written where DataManager.getAdSwitchConfig looks first: data.is_show_types.
     */
    public void updateIsShowTypes(JSONArray isShowTypes) {
        if (loginData == null) {
            Log.d(TAG, "updateIsShowTypes: not logged in");
            return;
        }
        JSONObject inner = loginData.getJSONObject("data");
        if (inner != null) {
            inner.put("is_show_types", isShowTypes);
        } else {
            loginData.put("is_show_types", isShowTypes);
        }
    }

    /**
     * @param time VIP end time in Unix seconds
     */
    public void updateVipEndTime(long time) {
        if (loginData == null) {
            Log.d(TAG, "updateVipEndTime: not logged in");
            return;
        }
        loginData.put("vip_endtime", time);
    }

    /**
     * VIP end time in Unix seconds; 0 before login or when the data has none.
     */
    public Long getVipEndTime() {
        Long time = loginData == null ? null : loginData.getLong("vip_endtime");
        return time == null ? 0L : time;
    }

    public int getCoin() {
        return loginData == null ? 0 : loginData.getIntValue("coin");
    }

    public void updateCoin(int coin) {
        if (loginData == null) {
            Log.d(TAG, "updateCoin: not logged in");
            return;
        }
        loginData.put("coin", coin);
    }

    private JSONArray getLoginArray(String key) {
        JSONObject inner = loginData == null ? null : loginData.getJSONObject("data");
        JSONArray array = inner == null ? null : inner.getJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * The login data's navigate_list in random order.
     */
    public List<NavigateData> getRandomAppNavigateList() {
        List<NavigateData> list = getLoginArray("navigate_list").toJavaList(NavigateData.class);
        Collections.shuffle(list);
        return list;
    }

    /**
     * A random entry of the login data's inter_navigate_list, or null when it is empty.
     */
    public NavigateData getInterstitialAdNavigateData() {
        List<NavigateData> list = getLoginArray("inter_navigate_list").toJavaList(NavigateData.class);
        if (list.isEmpty()) {
            return null;
        }
        Collections.shuffle(list);
        return list.get(0);
    }

    // A config value, or DataManager.DYNAMIC_CONFIG's default when cfg lacks it.
    private static Object getConfigValue(Map<String, Object> cfg, String type) {
        Object value = cfg == null ? null : cfg.get(type);
        return value != null ? value : DataManager.DYNAMIC_CONFIG.get(type);
    }

    private static int getConfigInt(Map<String, Object> cfg, String type) {
        Object value = getConfigValue(cfg, type);
        return value == null ? 0 : TypeUtils.castToInt(value);
    }

    /**
     * Ad config from the dynamic config cached at the last login (available before login).
     */
    public int getServerAdConfigCache(String type) {
        return getConfigInt(PersistenceData.getInstance().getDynamicConfig(), type);
    }

    /**
     * Ad config from the current login data's dynamic config.
     */
    public int getServerAdConfig(String type) {
        return getConfigInt(getDynamicCfg(loginData), type);
    }

    public ArrayList<Object> getServerAdConfigArray(String type) {
        ArrayList<Object> result = new ArrayList<>();
        Object value = getConfigValue(getDynamicCfg(loginData), type);
        if (value instanceof Collection) {
            result.addAll((Collection<?>) value);
        }
        return result;
    }

    private String getConfigString(String key) {
        JSONObject cfg = getDynamicCfg(loginData);
        String value = cfg == null ? null : cfg.getString(key);
        return value == null ? "" : value;
    }

    public String getErgeDownloadUrl() {
        return getConfigString("dc_erge_download_url");
    }

    public String getErgePackageName() {
        return getConfigString("dc_erge_package_name");
    }

    private int getNativeAdOffset(String key, String axis) {
        JSONObject offset = nativeAdConfig.getJSONObject(key);
        return offset == null ? 0 : offset.getIntValue(axis);
    }

    public int getNativeAdXOffset(String key) {
        return getNativeAdOffset(key, "x");
    }

    public int getNativeAdYOffset(String key) {
        return getNativeAdOffset(key, "y");
    }

    /**
     * A handler whose complete(String) saves a native ad config JSON (see nativeAdConfig).
     */
    public CompletionHandler<String> getNativeAdConfigSaveHandler() {
        return new CompletionHandler<String>() {
            @Override
            public void complete(String config) {
                nativeAdConfig = JSON.parseObject(config);
            }

            @Override
            public void complete() {

            }

            @Override
            public void setProgressData(String value) {

            }
        };
    }

    /**
     * The known games in random order.
     */
    public List<GameInfo> randomJuzhenData() {
        List<GameInfo> list = new ArrayList<>(gameList);
        Collections.shuffle(list);
        return list;
    }

    public boolean isLandscapeGame(String gameId) {
        return GameManager.isLandscapeGame(gameId);
    }

    public void saveRechargeData(JSONArray rechargeData) {
        recharges = JSON.parseArray(rechargeData.toJSONString(), RechargeData.class);
    }
}
