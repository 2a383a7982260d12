/*
 * Central access point for game, navigation, ad-config, login and recharge data, kept as one
 * lazily created shared instance. Most methods pass straight through to a DataBase object picked
 * in the constructor, so their behaviour comes from FakerData or MainData. On top of that it reads
 * the cached login JSON to answer subscription questions, and it merges store prices into recharge
 * entries: generateRechargeData asks for store details of the product ids, assembleRechargeData
 * fills in prices, and the result is saved as native recharges, which getRecharges then prefers. A
 * date string lets callers tell when the login config should be fetched again each day.
 */
package com.example.littleGame.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.game.GameConst;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.javascript.pay.RechargeData;
import org.cocos2dx.javascript.utils.DateTimeUtils;
import org.cocos2dx.javascript.utils.ReflectionCallUtil;

import wendu.dsbridge.CompletionHandler;

public class DataManager {

    public String googlePushToken = "";

    public static final String DC_BANNER = "dc_banner";
    public static final String DC_PRIVACY = "dc_Privacy";
    public static final String DC_AD_STRATEGY = "dc_ad_strategy";
    public static final String DC_SWITCH = "dc_switch";
    public static final String DC_OPEN_USERLOG = "dc_open_userlog";
    public static final String DC_OCEANENGINE = "dc_oceanengine";
    public static final String DC_PB = "dc_pb_store_and_juzhen";
    public static final String DC_GAMECENTER = "dc_a_gamecenter";
    public static final String DC_CENTER = "dc_center";
    public static final String DC_BANNERTIME = "dc_bannertime";
    public static final String DC_NATIVE = "dc_native";
    public static final String DC_IN = "dc_in";
    public static final String AD_TIME_OVER_5MIN = "ad_time_over_5min";
    public static final String AD_TIME_LOW_3MIN = "ad_time_low_3min";
    public static final String DC_SPLASH = "dc_splash";
    public static final String DC_VIVO_OPPO_ADINIT = "dc_vivo_oppo_adinit";
    public static final String DC_COMMENT = "dc_comment";
    public static final String DC_NEWUSER_ONLYVIDEO = "dc_newuser_onlyvideo";
    public static final String AD_INT_TIME = "ad_int_time";
    public static final String DC_SPLASH_DAY = "dc_splash_day";
    public static final String DC_AGE_REPORT = "dc_age_report";
    public static final String DC_BANNER_POS = "dc_banner_pos";
    public static final String DC_SDELAY = "dc_sdelay";
    public static final String DC_CYAD = "dc_cyad";
    public static final String DC_AGE_TIP = "dc_age_tip";
    public static final String DC_SCORE_WINDOW = "dc_score_window";


    /**
     * Default values for the dynamic config keys above, built with double-brace initialisation (an
     * anonymous HashMap subclass). The map is public, static and mutable, so any caller can change
     * these defaults for the whole process.
     */
    public static Map<String, Object> DYNAMIC_CONFIG = new HashMap<String, Object>() {{
        put(DC_BANNER, 2);
        put(DC_SPLASH, 1);
        put(DC_IN, 0);
        put(DC_NATIVE, 0);
        put(DC_BANNERTIME, 20);
        put(DC_GAMECENTER, 0);
        put(DC_PB, 0);
        put(AD_TIME_OVER_5MIN, 1);
        put(AD_TIME_LOW_3MIN, 1);
        put(DC_OCEANENGINE, 100);
        put(DC_OPEN_USERLOG, 1);
        put(DC_SWITCH, 0);
        put(DC_AD_STRATEGY, 0);
        put(DC_VIVO_OPPO_ADINIT, 1);
        put(DC_PRIVACY, 1);
        put(DC_CENTER, 0);
        put(DC_AGE_TIP,0);
        put(DC_AGE_REPORT,0);
        // DC_COMMENT is the only key holding a list rather than a single integer, here the two
        // values 20 and 3.
        put(DC_COMMENT, new ArrayList<Integer>() {{
            add(20);
            add(3);
        }});
        put(DC_SCORE_WINDOW,2);
        put(DC_NEWUSER_ONLYVIDEO,0);
        put(AD_INT_TIME,300);
        put(DC_SDELAY,0);
        put(DC_SPLASH_DAY,0);
        put(DC_BANNER_POS,0);
        put(DC_CYAD,1);
    }};
    /**
     * singleton
     */

    private static DataManager instance;

    /**
     * Backend that nearly every accessor below delegates to; it is set once in the constructor and
     * never replaced.
     */
    private DataBase dataEntity = null;

    /**
     * Creates the shared instance on first call under the class lock, so concurrent first calls
     * still get the same object.
     */
    public synchronized static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public DataManager() {
        // The GameConst flag picks the backend: MainData when it is true, FakerData otherwise.
        dataEntity = !GameConst.IS_YYWL_MAIN_ACOUNT ? new FakerData() : new MainData();
    }

    /**
     * set gameList data
     *
     * @param gameList gameList entity
     */
    synchronized public void setGameList(List<GameInfo> gameList) {
        dataEntity.setGameList(gameList);
    }

    public List<GameInfo> getGameList() {
        return dataEntity.getGameList();
    }

    synchronized public void addGameInfo(GameInfo info) {
        dataEntity.addGameInfo(info);
    }

    public void addGameInfo(Map<String, String> data) {
        dataEntity.addGameInfo(data);
    }

    public String getGameName(String id) {
        return dataEntity.getGameName(id);
    }

    public String getGameUrl(String id) {
        return dataEntity.getGameUrl(id);
    }

    public String getVersion(String id) {
        return dataEntity.getVersion(id);
    }

    public GameInfo getGameInfo(String id) {
        return dataEntity.getGameInfo(id);
    }

    /**
     * Currency code from the last matched store entry, written by assembleRechargeData and used
     * there as the price-text prefix when the store gives no formatted price.
     */
    public String symbol = "";

    /**
     * Receives the assembled recharge list, or null when there are no product ids or the store
     * returned no data.
     */
    public interface GoogleRechargeDataListener {
        void onData(List<RechargeData> gooddata);
    }


    public String getAppId(String id) {
        return dataEntity.getAppId(id);
    }

    public String getGameNameWithNavgate(String imgUrl) {
        return dataEntity.getGameNameWithNavgate(imgUrl);
    }

    public String getGameDowlUrlWithNavgate(String imgUrl) {
        return dataEntity.getGameDowlUrlWithNavgate(imgUrl);
    }

    public String getGameVersionWithNavgate(String imgUrl) {
        return dataEntity.getGameVersionWithNavgate(imgUrl);
    }

    public String getNavigateType(String imgUrl) {
        return dataEntity.getNavigateType(imgUrl);
    }

    /**
     * Set navigation item data
     *
     * @param navigateList
     */
    public void setNavigateList(List<Map<String, String>> navigateList) {
        dataEntity.setNavigateList(navigateList);
    }

    public List<Map<String, String>> _getNavigateList() {
        return dataEntity._getNavigateList();
    }

    /**
     * get limit navigation array
     *
     * @param limit
     * @return
     */
    public List<Map<String, String>> getRandomNavigateList(int limit, String appId) {
        return dataEntity.getRandomNavigateList(limit, appId);
    }


    public List<String> leanQuietDownloadOkList(List<String> gameList) {


        return dataEntity.leanQuietDownloadOkList(gameList);
    }

    public void setLoginData(Object data) {
        dataEntity.setLoginData(data);
    }

    public String getAdConfigString(String key) {
        return dataEntity.getAdConfigString(key);
    }

    public boolean isVIP() {
        // The stored VIP end time is in seconds, so it is scaled to milliseconds before comparing
        // with now; a time equal to now counts as expired.
        long endTimeMillis = getVipEndTime() * 1000;

        Date now = new Date();
        long nowMilli = now.getTime();

        return (endTimeMillis - nowMilli) > 0;
    }


    /**
     *  是否全局免广告
     * @return
     */
    public boolean isFreeAd() {
        // Without Android login there is no login JSON to inspect, so ads are never treated as
        // free.
        if (!isAndroidLogin())
            return false;

        try {
            JSONObject data = (JSONObject) dataEntity.getAndroidLoginData();
            if (data.containsKey("extra_data")) {
                if (data.get("extra_data") instanceof JSONObject) {
                    JSONObject extra_data = data.getJSONObject("extra_data");

                    if (extra_data.containsKey("unlock_sub_game")) {
                        JSONObject unlock_sub_game = extra_data.getJSONObject("unlock_sub_game");

                        // Only the presence of the "free_ad" key under extra_data.unlock_sub_game
                        // matters; its value is not read.
                        if ( unlock_sub_game.containsKey("free_ad")) {
                            return true;
                        }

                    }
                }
            }

            return false;

        } catch (JSONException e) {
            Log.e("jsw", "isFreeAd: ", e);
        }

        return false;
    }

    /**
     *  是否购买
     * @param gameId
     * @return
     */
    public boolean isPurchased(String gameId) {
        if (!isAndroidLogin())
            return false;

        try {
            JSONObject data = (JSONObject) dataEntity.getAndroidLoginData();
            if (data.containsKey("extra_data")) {
                if (data.get("extra_data") instanceof JSONObject) {
                    JSONObject extra_data = data.getJSONObject("extra_data");

                    if (extra_data.containsKey("unlock_sub_game")) {
                        JSONObject unlock_sub_game = extra_data.getJSONObject("unlock_sub_game");

                        if ( unlock_sub_game.containsKey(gameId)) {
                            // The value stored under the game id is an expiry time in epoch
                            // seconds, compared with the current time in seconds; for example, an
                            // expiry 600 seconds ahead returns true.
                            long expired = unlock_sub_game.getLong(gameId);
                            return (System.currentTimeMillis() / 1000) < expired;
                        }

                    }
                }
            }

            return false;

        } catch (JSONException e) {
            Log.e("jsw", "isPurchased: ", e);
        }

        return false;
    }

    /**
     *  剩余天数
     * @param gameId
     * @return
     */
    public int vipDay(String gameId) {

        try {
            JSONObject data = (JSONObject) dataEntity.getAndroidLoginData();
            if (data.containsKey("extra_data")) {
                if (data.get("extra_data") instanceof JSONObject) {
                    JSONObject extra_data = data.getJSONObject("extra_data");

                    if (extra_data.containsKey("unlock_sub_game")) {
                        JSONObject unlock_sub_game = extra_data.getJSONObject("unlock_sub_game");

                        if ( unlock_sub_game.containsKey(gameId)) {
                            long expired = unlock_sub_game.getLong(gameId);

                            // Seconds left until expiry, rounded up to whole days. Example: 90000
                            // s gives 90000 / 86400 ≈ 1.04, so 2; 3600 s already past gives
                            // ceil(-0.04), so 0.
                            int diff = (int) (expired - System.currentTimeMillis()/1000);
                            return  (int) Math.ceil( diff / 24.0 / 60 / 60);

                        }

                    }
                }
            }

        } catch (JSONException e) {
            Log.e("jsw", "vipDay: ", e);
        }

        return 0;
    }

    /**
     *  寻找最近一个要过期的订阅
     * @return
     */
    public String getExpiringSubscription() {
        try {
            JSONObject data = (JSONObject) dataEntity.getAndroidLoginData();
            if (data.containsKey("extra_data")) {
                if (data.get("extra_data") instanceof JSONObject) {
                    JSONObject extra_data = data.getJSONObject("extra_data");

                    if (extra_data.containsKey("unlock_sub_game")) {
                        JSONObject unlock_sub_game = extra_data.getJSONObject("unlock_sub_game");

                        // Returns the first key, in the map's iteration order, whose expiry
                        // (seconds scaled to milliseconds) is exactly one day away by
                        // DateTimeUtils.DateDifference; any exception is printed and gives null.
                        Set<String> keys = unlock_sub_game.keySet();
                        for ( String key:keys) {
                            long getTime = unlock_sub_game.getLong(key);

                            int diff = DateTimeUtils.DateDifference(System.currentTimeMillis(), getTime * 1000);
                            if (diff == 1) {
                                return  key;
                            }
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setExtraData(JSONObject extraData) {
        // Extra data is only stored for an Android login; otherwise the call does nothing.
        if (!isAndroidLogin())
            return;

        dataEntity.setExtraData(extraData);
    }

    public Object getAndroidLoginData() {
        return dataEntity.getAndroidLoginData();
    }

    public void updateIsShowTypes(JSONArray isShowTypesData) {
        dataEntity.updateIsShowTypes(isShowTypesData);
    }

    public JSONArray getAdSwitchConfig() {
        Object data = getAndroidLoginData();

        if (data != null) {
            // The login data is re-parsed from its string form, so this works whatever JSON type
            // the backend keeps it as.
            JSONObject json = JSON.parseObject(data.toString());
            // A nested data.is_show_types wins over a top-level is_show_types.
            if ( json.containsKey("data") && json.getJSONObject("data").containsKey("is_show_types")) {
                return json.getJSONObject("data").getJSONArray("is_show_types");
            }
           else if (json.containsKey("is_show_types")) {
                return json.getJSONArray("is_show_types");
            }

        }

        // Fixed fallback used when there is no login data or neither location holds the array.
        return JSONArray.parseArray("[1,1,1,0,2,1,0]");
    }


    public void updateVipEndTime(long time) {
        dataEntity.updateVipEndTime(time);
    }

    public Long getVipEndTime() {
        return dataEntity.getVipEndTime();
    }

    public int getCoin() {
        return dataEntity.getCoin();
    }

    public void updateCoin(int c) {
        dataEntity.updateCoin(c);
    }

    public boolean isAndroidLogin() {
        return dataEntity.isAndroidLogin();
    }

    public List<NavigateData> getRandomAppNavigateList() {
        return dataEntity.getRandomAppNavigateList();
    }

    public NavigateData getInterstitialAdNavigateData() {
        return dataEntity.getInterstitialAdNavigateData();
    }


    public int getServerAdConfigCache(String type) {
        return dataEntity.getServerAdConfigCache(type);
    }


    /**
     * Server ad config
     *
     * @param type Open screen(ks)-dc_splash,Hang display(ks)-dc_banner,Floating display(ks)-dc_in,floating display (hw)-dc_native
     */
    public int getServerAdConfig(String type) {
        return dataEntity.getServerAdConfig(type);
    }

    public ArrayList<Object> getServerAdConfigArray(String type) {
        return dataEntity.getServerAdConfigArray(type);
    }


    public String getErgeDownloadUrl() {
        return dataEntity.getErgeDownloadUrl();
    }

    public String getErgePackageName() {
        return dataEntity.getErgePackageName();
    }

    public int getNativeAdXOffset(String key) {
        return dataEntity.getNativeAdXOffset(key);
    }

    public int getNativeAdYOffset(String key) {
        return dataEntity.getNativeAdYOffset(key);
    }

    public CompletionHandler<String> getNativeAdConfigSaveHandler() {
        return dataEntity.getNativeAdConfigSaveHandler();
    }

    public List<GameInfo> randomJuzhenData() {
        return dataEntity.randomJuzhenData();
    }



    public boolean isLandscapeGame(String gameId) {
        return dataEntity.isLandscapeGame(gameId);
    }


    public void saveRechargeData(JSONArray rechargeData) {
        dataEntity.saveRechargeData(rechargeData);
    }

    public void saveNativeRechargeData(List<RechargeData> data) {
        // Once set, native recharges take priority over the server list in getRecharges.
        dataEntity.rechargesNative = data;
    }

    /**
     * Returns a new list each time, but the entries are the same objects, so changing an entry
     * changes the stored data.
     */
    public List<RechargeData> getRecharges() {
        List<RechargeData> recharge = new ArrayList<>();
        if (dataEntity.rechargesNative != null) {
            for (RechargeData data : dataEntity.rechargesNative) {
                recharge.add(data);
            }
        } else {

            for (RechargeData data : dataEntity.recharges) {
                recharge.add(data);
            }

        }
        return recharge;
    }

    // 糖果不作为dIY显示
    public List<RechargeData> getDIYRecharges() {
        List<RechargeData> diyRecharges = new ArrayList<>();
        List<RechargeData> rawData = getRecharges();
        for (RechargeData data : rawData) {
            // Product ids starting with "candy" are left out.
            if (!data.getProduct_id().startsWith("candy")) {
                diyRecharges.add(data);
            }
        }

        return diyRecharges;
    }

    // 无广告、糖果不作为dIY显示
    public List<RechargeData> getNotAdsDIYRecharges() {
        List<RechargeData> diyRecharges = new ArrayList<>();
        List<RechargeData> rawData = getRecharges();
        for (RechargeData data : rawData) {
            // Both "candy" and "adsfree" prefixes are left out.
            if (!data.getProduct_id().startsWith("candy")
                    && !data.getProduct_id().startsWith("adsfree")) {
                diyRecharges.add(data);
            }
        }

        return diyRecharges;
    }

    public List<RechargeData> getDIYRechargesAndFixedJSONparse() {
        List<RechargeData> diyRecharges = new ArrayList<>();
        // Round-trips the server list through JSON to get separate copies, so clearing the intro
        // texts below leaves the stored entries intact; the server list is used even when native
        // recharges exist.
        String s_re = JSONObject.toJSONString(dataEntity.recharges);
        List<RechargeData> rawData = JSON.parseArray(s_re, RechargeData.class);
        for (RechargeData data : rawData) {
            data.setIntro("");
            data.setIntro_en("");
            diyRecharges.add(data);
        }

        return diyRecharges;
    }

    /**
     * 订阅id要加“;;;”标示
     *
     * @return
     */
    public ArrayList<String> getProductList() {
        ArrayList<String> list = new ArrayList<>();
        for (RechargeData data : dataEntity.recharges) {
            String productId = data.getProduct_id();
            // Subscription ids carry a ";;;" suffix that is cut off, and duplicates are skipped.
            // Example: "sub_a;;;plan1" and "sub_a;;;plan2" both give one "sub_a".
            if (productId.indexOf(";;;") > -1) {
                productId = productId.split(";;;")[0];
            }

            if (list.indexOf(productId) == -1) {
                list.add(productId);
            }
        }

        return list;
    }

    List<RechargeData> assembleRechargeData(JSONArray rechargeData) {
        List<RechargeData> rawData = getRecharges();
        List<RechargeData> placeHolder = new ArrayList<>();

        // Every entry first gets a dollar price text from its server price, so entries the store
        // does not match still show something.
        for (RechargeData data : rawData) {
            data.setPriceText("$" + data.getPrice());
        }
        for (RechargeData data : rawData) {

            for (int i = 0; i < rechargeData.size(); i++) {
                JSONObject o = rechargeData.getJSONObject(i);
                if (!o.containsKey("sku"))
                    continue;

                // Store entries are matched on sku against the product id as stored, so an id
                // still carrying its ";;;" suffix will not match.
                if (o.getString("sku").equals(data.getProduct_id())) {

                    // A matching sku without a currency code is skipped and the search goes on to
                    // later store entries.
                    if (!o.containsKey("priceCurrencyCode"))
                        continue;

                    DataManager.getInstance().symbol = o.getString("priceCurrencyCode");
                    // Store prices arrive in micros (millionths of the currency unit), read here
                    // as a long. Example: 1990000 gives 1990000 / 1000000f = 1.99f.
                    float priceAmount = o.getLongValue("price_amount_micros") * 1.0f / 1000000f;
                    data.setPrice(priceAmount);

                    if (o.containsKey("price") && !TextUtils.isEmpty(o.getString("price"))) {

                        data.setPriceText(o.getString("price"));
                    } else {

                        // The fallback text uses this instance's symbol field, which can differ
                        // from the singleton's field just written if this is a separately
                        // constructed instance.
                        data.setPriceText(symbol + "" + priceAmount);
                    }
                    // Only the first usable store entry updates an entry.
                    break;
                }

            }
            // Every entry is returned, matched or not, in the original order.
            placeHolder.add(data);
        }

        return placeHolder;
    }

    public void generateRechargeData(GoogleRechargeDataListener listener) {
        // With no product ids there is nothing to ask the store for, so the listener gets null at
        // once.
        if (getProductList().size() == 0) {
            listener.onData(null);
            return;
        }

        // The store query runs through ReflectionCallUtil; only the one-argument complete callback
        // carries data.
        ReflectionCallUtil.getGoogleGoodsInfo(getProductList(), new CompletionHandler<String>() {
            @Override
            public void complete() {

            }

            @Override
            public void complete(String gsonData) {
                // Both a null reference and the literal text "null" mean no store data.
                if (gsonData == null || "null".equals(gsonData)) {
                    listener.onData(null);
                    return;
                }

                List<RechargeData> nativeRecharges = assembleRechargeData(JSON.parseArray(gsonData));
                // Saving before notifying means the listener's later getRecharges calls already
                // see the merged prices.
                saveNativeRechargeData(nativeRecharges);

                listener.onData(nativeRecharges);

            }

            @Override
            public void setProgressData(String value) {

            }
        });
    }


    public RechargeData getRechargeDataWithIdx(int idx) {
        List<RechargeData> rawDatas = getRecharges();

        // An index outside the current list throws IndexOutOfBoundsException.
        return rawDatas.get(idx);
    }

    public int getOrderdType(String productId) {
        List<RechargeData> rawDatas = getRecharges();

        for (RechargeData data : rawDatas) {
            if (data.getProduct_id().equals(productId)) {
                return data.getStatus();
            }
        }
        // An unknown product id is reported as status 1.
        return 1;
    }


    /**
     * 单游戏订阅要关联 GameinfoId
     *
     * @param productId
     * @return
     */
    public String getSubGameId(String productId) {
        List<RechargeData> rawDatas = getRecharges();

        for (RechargeData data : rawDatas) {
            if (data.getProduct_id().equals(productId)) {
                // The first entry with the exact product id wins; null when none matches.
                // getPlanId below works the same way.
                return data.getSub_game_id();
            }
        }
        return null;
    }

    public String getPlanId(String productId) {
        List<RechargeData> rawDatas = getRecharges();

        for (RechargeData data : rawDatas) {
            if (data.getProduct_id().equals(productId)) {
                return data.getSub_product_id();
            }
        }
        return null;
    }

    public RechargeData getFreeBuyData() {
        for (RechargeData data : dataEntity.recharges) {
            // The first server entry with status 3 and a positive free_day is returned; hasFreeBuy
            // applies the same test.
            if (data.getStatus() == 3 && data.getFree_day() > 0) {
                return data;
            }
        }

        return null;
    }

    public boolean hasFreeBuy() {
        for (RechargeData data : dataEntity.recharges) {
            if (data.getStatus() == 3 && data.getFree_day() > 0) {
                return true;
            }
        }

        return false;
    }

    public String tuijianGoodsIconUrl() {
        for (RechargeData data : dataEntity.recharges) {
            // The first server entry with tj_status 1 and a non-empty URL is used.
            if (data.getTj_status() == 1 && !TextUtils.isEmpty(data.getTj_url())) {
                return data.getTj_url();
            }
        }

        return null;
    }


    public int getBannerPosition() {
        // Position 1 is used when not logged in; otherwise the server ad config for DC_BANNER_POS
        // decides.
        int bannerPos = 1;
        if (DataManager.getInstance().isAndroidLogin()) {
            bannerPos = DataManager.getInstance().getServerAdConfig(DC_BANNER_POS);
        }



        return bannerPos;
    }


    public void updateRequstLoginDate() {
        Calendar calendar = Calendar.getInstance ();
        // Calendar.MONTH is zero-based, but the string is only compared with another built the
        // same way, so equality still marks the same day.
        date = String.format("%d-%d-%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    public String date = "";
    public int mydateVerision = 1;
    public boolean isNeedRerequestLoginData() {
        // 每天0点前后，重新请求一次 configdata
        Calendar calendar = Calendar.getInstance ();
        String d = String.format("%d-%d-%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
        // The date starts empty, so this is true until updateRequstLoginDate has been called, and
        // again after the day changes.
        if (!d.equals(date)) {
            return true;
        }

        return false;
    }
}
