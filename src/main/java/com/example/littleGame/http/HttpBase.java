/*
 * Central HTTP helper for the game shell. It sends JSON POSTs and GETs to one fixed base host
 * through OkHttpUtils, and on the GET paths it encrypts query strings and decrypts replies with
 * AESUtil before handing results to HttpResponseCall. It also holds login listeners until an
 * android_login result is dispatched. It builds show/hide statistics payloads whose stay time
 * comes from a static timer, and it keeps the game list in a file cache with a bundled asset as
 * the fallback.
 */
package com.example.littleGame.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.GameInfo;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.AESUtil;
import com.example.littleGame.utils.FileInner;
import com.example.littleGame.utils.HttpResponseCall;
import com.example.littleGame.utils.HttpUtils;
import com.example.littleGame.utils.UUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import wendu.dsbridge.CompletionHandler;

public class HttpBase {
    public static final String TAG = "HttpUtils";
    public static boolean isAndroidLoginFail = false;
    /**
     * Listeners waiting for the login result; filled only while not logged in and emptied by
     * dispatchedRegisterCallback.
     */
    public List<HttpUtils.HttpUtilsDataCallBack> callBacks = new ArrayList<>();
    /**
     * Only one login-failure listener is held; each register call replaces the previous one.
     */
    public HttpUtils.HttpUtilsDataCallBack LoginFailCallback = null;

    /**
     * Same shape as HttpUtils.HttpUtilsDataCallBack, which is the type the fields and methods here
     * actually accept.
     */
    public interface HttpUtilsDataCallBack {
        void onData(Object rst);
    }

    /**
     * If DataManager already reports a login, the callback runs at once, synchronously, with the
     * stored login data and is never queued; otherwise it waits in callBacks for the next
     * dispatch.
     */
    public void registerLoginCallback(HttpUtils.HttpUtilsDataCallBack callback) {
        boolean isLogin = DataManager.getInstance().isAndroidLogin();
        if (isLogin) {
            Object rst = DataManager.getInstance().getAndroidLoginData();
            callback.onData(rst);
            return;
        }
        callBacks.add(callback);
    }

    public void registerLoginFailCallback(HttpUtils.HttpUtilsDataCallBack callback) {
        LoginFailCallback = callback;
    }

    public void dispatchedRegisterCallback(String api, Object data) {

        // Only the "android_login" api triggers delivery; any other api leaves the queue
        // untouched.
        if ("android_login".equals(api)) {
            for (HttpUtils.HttpUtilsDataCallBack callback : callBacks) {
                callback.onData(data);
            }
            // Clearing after the loop makes each queued listener fire at most once; listeners
            // registered after login take the immediate path instead.
            callBacks.clear();
        }
    }

    /**
     * Each character picks one of three classes with equal chance; a zero or negative length
     * yields "".
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            //随机选择大写字母、小写字母或数字
            int number = random.nextInt(3);
            switch (number) {
                case 0:
                    // Math.round over 65..90 gives the code range of 'A'..'Z'; after rounding, the
                    // two end letters get half the weight of the others.
                    sb.append(String.valueOf((char) Math.round(Math.random() * 25 + 65)));
                    break;
                case 1:
                    // The same rounding over 97..122 gives 'a'..'z'.
                    sb.append(String.valueOf((char) Math.round(Math.random() * 25 + 97)));
                    break;
                case 2:
                    // Appends a single digit 0..9.
                    sb.append(String.valueOf(new Random().nextInt(10 )));
                    break; }
        }
        return sb.toString();
    }

    public void payLogic_other_google(String str, CompletionHandler<String> handler, Activity activity) {

    }

    public void requstPayResult(String orderId, String paySuc) {

    }

    public void add_navigate_click(int toAppId, int navigateType, int showType) {

    }

    public void rechrgeInfo(HttpResponseCall call) {

    }

    public void rechrgeInfo(HttpResponseCall call, int mydata_version) {

    }

    public void allYYGamedata(HttpResponseCall call) {

    }

    public void requestRedemptionCode(String code, HttpResponseCall call) {

    }

    public void androidLogin(HttpResponseCall call) {

    }


    public void updateUserInfo(String key, String value) {

    }

    public void updateUserInfo(String registrationToken) {

    }

    public void updateUserInfoPushId(String pushId) {

    }

    public void findUserBack(HttpResponseCall call) {

    }
    public void commonHttpRequst(JSONObject object, HttpResponseCall call) {

    }

    public void post(String api, String data, HttpResponseCall callback) {

        Log.d(TAG, "post: " + "https://api.littlegame.example" + api + " data:" + data);
        // data must be JSON object text; parsing runs before the try, so a parse failure
        // propagates to the caller instead of being logged.
        JSONObject obj = JSON.parseObject(data);
        // Adds fields "a" (20 chars) and "z" (16 chars) of fresh random text to every body,
        // overwriting same-named keys the caller sent.
        obj.put("a", HttpBase.getRandomString(20));
        obj.put("z", HttpBase.getRandomString(16));
        data = obj.toJSONString();
        try {
            OkHttpUtils.postString().url("https://api.littlegame.example" + api).content(data)
                    .build().
                    execute(new Callback() {

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // The body string returned here is what onResponse later receives as
                            // obj.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(Object obj, int id) {
                            if (callback != null) {
                                callback.onResponse(obj);
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are only logged; in that
            // case the callback gets neither onError nor onResponse.
            Log.e(TAG, "post: api:" + api, e);
        }
    }

    /**
     * The whole param object is serialized, encrypted by AESUtil.EncryptAndAddFlag and appended
     * raw after "/jm.php?", then sent through get(String, ...), which decrypts the reply.
     */
    public static void get(JSONObject param, HttpResponseCall callback) {
        String input = param.toJSONString();
        input = AESUtil.EncryptAndAddFlag(input);
        get("/jm.php?" + input, callback);
    }

    public static void get(String api, HttpResponseCall callback) {
        final String url = "https://api.littlegame.example" + api;
        OkHttpUtils.get().url(url).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                // Decryption runs before the null check, so it happens even with no callback, and
                // the callback always gets the decrypted string rather than the raw body.
                String result = AESUtil.Decrypt(response.toString());
                if (callback != null) {
                    callback.onResponse(result);
                }
            }
        });
    }
    /**
     * Differs from get(String, ...) by decrypting inside parseNetworkResponse, so onResponse
     * already holds plaintext, and by logging the URL under tag "jsw".
     */
    public static void get4lhs(String api, HttpResponseCall callback) {
        final String url = "https://api.littlegame.example" + api;
        Log.d("jsw", "get: "+url);
        OkHttpUtils.get().url(url).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return AESUtil.Decrypt(response.body().string());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    //----------------数据上报-----------

    private static int value;
    /**
     * Time in ms of the previous getStayorleaveSecond call; 0 means not started. It is static, so
     * all instances share one timer.
     */
    private static long sendTime;
    public static int MAX_RECONNECT_COUNT = 2;
    public static int reconnect = 0;
    //错误log上报
    public  void sendRequstErrInfo(String api,String err) {

    }
    /**
     * 返回距上一次调用经过的秒数，首次调用只记录时间
     **/
    public static int getStayorleaveSecond()  {
        // The first call only starts the timer and returns the current value, which is 0 until a
        // later call sets it.
        if (sendTime == 0)  {
            sendTime = System.currentTimeMillis();
        } else  {
            long temp = System.currentTimeMillis();
            // Integer division truncates: calls 90,500 ms apart give 90. The result stays in
            // value, so the next first-call case returns the last measured value.
            value = (int) ( (temp - sendTime) / 1000 );
            sendTime = temp;
        }
        return value;
    }

    //用户操作统计上报
    public void sendCollectInfo(String api) {

    }


    /**
     * Builds the shell-level report with app_type 1. The user id comes from UUtils._openid and
     * addtime from the stored install time of subGameUtil's app id.
     */
    public String getOnShowHideData(String _type, int stayorleave_second, GameUtil subGameUtil) {
        String uid = UUtils._openid;
        Map<String ,Object> map = new HashMap<>();
        map.put("app_type", 1);
        map.put("app_id", "777");
        map.put("version", "1.0.21");
        map.put("userid" ,uid);
        map.put("content", _type);
        map.put("addtime", PersistenceData.getInstance().getMiniGameInstallTime(subGameUtil.getAppId()));
        map.put("stayorleave_second", stayorleave_second);
        map.put("device_token", "");
        return JSON.toJSONString(map);
    }

    /**
     * Per-game report with app_type 3: gameName is the app id, version is the game's own version,
     * and android_version carries the shell version.
     */
    public String getOnShowHideGameData(String _type, GameUtil subGameUtil, int stayorleave_second) {
        // gameInfo is dereferenced for aaid, so DataManager must hold a GameInfo for this app id,
        // or the call throws NullPointerException.
        GameInfo gameInfo = DataManager.getInstance().getGameInfo(subGameUtil.getAppId());
        Map<String ,Object> map = new HashMap<>();
        map.put("app_type", 3);
        map.put("gameName", subGameUtil.getAppId());
        map.put("userid" ,UUtils._openid);
        map.put("content", _type);
        map.put("addtime", PersistenceData.getInstance().getMiniGameInstallTime(subGameUtil.getAppId()));
        map.put("stayorleave_second", stayorleave_second);
        map.put("aaid", gameInfo.getAid());
        map.put("android_version", "1.0.21");
        map.put("version", subGameUtil.getGameVersion(subGameUtil.getAppId()));
        return JSON.toJSONString(map);
    }

    //游戏界面暂停
    public void onPause(GameUtil subGameUtil) {

    }

    //游戏界面恢复
    public void onResume(GameUtil subGameUtil) {
        // Restarts the measurement: the return value is dropped and only sendTime moves to now, so
        // the next call measures from this resume.
        getStayorleaveSecond();
    }

    //小游戏的显示
    public void onSubGameShow(String appId){

    }

    //小游戏的隐藏
    public void onSubGameHide(String appId){

    }

    //小游戏的隐藏
    public void onSubGameHide(){

    }

    public   void useCoin(int coin_id, HttpResponseCall call) {

    }

    public   void useCoin(JSONObject object, HttpResponseCall call) {

    }


    /**
     * Lookup order is the copy under files/caches, then the bundled asset, then "" when neither
     * exists, so callers must handle an empty string.
     */
    public String readGameListCache() {
        Context context = PersistenceData.getInstance().getContext();
        String filePath = context.getFilesDir().getPath() + "/caches/gamelist.json";
        if(FileInner.Exists(filePath)){
            return FileInner.ReadFile(filePath, "utf-8");
        } else if(FileInner.ExitsAsset(context, "gamelist.json")){
            return FileInner.readAssetFile(context, "gamelist.json");
        }
        return "";
    }

    public void writeGameListCache(String data) {
        // The directory is created first so the write lands at the path readGameListCache checks
        // first, letting the cached list take precedence over the asset.
        String dirPath = PersistenceData.getInstance().getContext().getFilesDir().getPath() + "/caches";
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileInner.WriteFile(dirPath + "/gamelist.json", data, "utf-8");
    }
}
