/*
 * Sends this client's requests to the game backend and applies the replies to the local
 * DataManager and PersistenceData stores. Login retries itself through _reconnect until the
 * reconnect limit is reached. The game list is either fetched or read back from a local cache,
 * then turned into navigation entries. Shop, coin, user-restore and purchase calls copy coin, VIP
 * end time and show-type values from successful replies. A purchase is a chain of steps: an order
 * is created on the server, the store checkout is opened through ReflectionCallUtil on the UI
 * thread, and the server then checks the result, with a shared hash list stopping duplicate
 * checks. Sub-game show and hide calls share per-game timestamps, so a hide reports the seconds
 * since the matching show or the previous hide.
 */
package com.example.littleGame.http;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.MyApplication;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.ui.UIHelper;
import com.example.littleGame.utils.CountGameTime;
import com.example.littleGame.utils.HttpResponseCall;
import com.example.littleGame.utils.UUtils;
import com.dorvonia.dorvonia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.utils.ReflectionCallUtil;
import org.json.JSONArray;
import org.json.JSONException;

import wendu.dsbridge.CompletionHandler;

public class MainHttp extends HttpBase {
    /**
     * Name of the game most recently passed to onSubGameShow. The no-argument onSubGameHide
     * reports it, and every toca.php?act=uui request also sends it, so it stays null until the
     * first show.
     */
    private String sub_game_name  ;
    /**
     * Wall-clock milliseconds of the last onSubGameShow or no-argument onSubGameHide; the next
     * no-argument hide measures its duration from here.
     */
    private long sub_game_show_time = 0 ;


    /**
     * Millisecond timestamp per sub-game name, set on show and reset on each named hide, so
     * repeated hides of one game each report only the time since the previous event.
     */
    private Map<String,Long> sceneTime  =  new HashMap<>();

    @Override
    public void androidLogin(final HttpResponseCall call) {
        // The replace works on the whole JSON text, so every occurrence of "openid" is renamed,
        // including one inside a value. For example, a key "openid" is sent as "userid".
        String params = UUtils.get_android_info(PersistenceData.getInstance().getContext()).replace("openid", "userid");
        JSONObject jsonObject = JSONObject.parseObject(params);
        jsonObject.put("version", "1.0.21");
        jsonObject.put("api_version", 3);

        Log.i("jsw", "androidLogin send: " + jsonObject.toJSONString());
        Log.i("background", "androidLogin send: " + jsonObject.toJSONString());

        // On success the login data is stored before the caller is told, so a caller reading
        // DataManager inside its callback already sees the new login. The registered
        // "android_login" listeners are then told with the raw response.
        post("/api.php?act=yykj_login_android", jsonObject.toString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
                Log.d("jsw", "androidLogin onResponse: " + response);
                DataManager.getInstance().setLoginData(response);
                if (call != null) {

                    call.onResponse(response);
                }

                Log.d("LIU", "onResponse: android");
                dispatchedRegisterCallback("android_login",response);
            }

            @Override
            public void onError(Exception e) {
                Log.e("jsw", "androidLogin onResponse: ", e);
                if (call != null) {
                    call.onError(e);
                }

                // Listeners are told about the failure with a null payload before any retry
                // starts, so each failed attempt produces its own null notification.
                dispatchedRegisterCallback("android_login", null);
                // The retry calls androidLogin(null), so the original caller has already had its
                // single onError and hears nothing about later attempts; only the registered
                // callbacks and LoginFailCallback report the final outcome.
                _reconnect();
            }
        });
    }

    /**
     * Counts failed logins against MAX_RECONNECT_COUNT. If the counter starts at 0 with a limit of
     * 2, the first two failures each trigger one more login, and the third sets isAndroidLoginFail
     * and fires LoginFailCallback with null instead of retrying.
     */
    void _reconnect() {
        if (reconnect >= MAX_RECONNECT_COUNT) {
            if (LoginFailCallback != null)
                LoginFailCallback.onData(null);
            isAndroidLoginFail = true;
            return;

        }
        // The counter is raised before the new attempt, so it counts attempts made, and the limit
        // check above stops the chain once it reaches the limit.
        reconnect += 1;
        androidLogin(null);
    }

    @Override
    public void allYYGamedata(final HttpResponseCall call) {
        // When PersistenceData says a new request is allowed, the list comes from the server;
        // otherwise the cached copy is used and no request is made.
        if (PersistenceData.getInstance().isAllowRequstGameList()) {
            Map<String, Object> data = new HashMap<>();
            data.put("type", 1);
            data.put("app_id", 691);
            data.put("c_type", 1);
            data.put("version", "1.0.21");
            post("/erge_api.php?act=get_all_yy_game_data", JSON.toJSONString(data), new HttpResponseCall() {
                @Override
                public void onResponse(Object response) {
                    // The reply is parsed into navigation entries first and then written raw to
                    // the cache file, so a later offline start can repeat the same parse through
                    // readGameListCache.
                    cacheGameList(response.toString());
                    writeGameListCache(response.toString());
                    PersistenceData.getInstance().updateRequstGameListTime();
                    if (call != null) {

                        call.onResponse(response);
                    }

                }

                @Override
                public void onError(Exception e) {
                    // On a failed request the last cached reply is parsed instead, if there is
                    // one, and the caller's callback is not called at all on this path.
                    String json = readGameListCache();
                    if (!TextUtils.isEmpty(json)) {
                        cacheGameList(json);
                    }
                    sendRequstErrInfo("/erge_api.php?act=get_all_yy_game_data", e.getMessage());
                }
            });
        } else {
            // The caller gets the raw cached JSON text, which may be empty or null when nothing
            // has been cached yet.
            String json = readGameListCache();
            if (!TextUtils.isEmpty(json)) {
                cacheGameList(json);
            }
            if (call != null)
                call.onResponse(json);
        }


    }


    /**
     * Turns one game-list reply into navigation maps, with keys id, name, name_zh, imgurl,
     * downUrl, version and type, and saves them in both PersistenceData and DataManager. Nothing
     * is stored unless errcode is 0. Any missing key or wrong type throws while the list is still
     * being built, and the catch below only logs it, so a half-built list is never saved.
     */
    private void cacheGameList(String response) {
        try {

            List<Map<String, String>> items = new ArrayList<>();

            org.json.JSONObject parse = new org.json.JSONObject(response);
            int errcode = parse.getInt("errcode");
            if (0 == errcode) {
                String cdn_domain = parse.getJSONObject("data").getString("cdn_domain");
                JSONArray games = parse.getJSONObject("data").getJSONArray("game_list");
                for (int i = 0; i < games.length(); i++) {
                    org.json.JSONObject item = games.getJSONObject(i);
                    Map<String, String> data = new HashMap<>();
                    String game_name = item.getString("game_name");
                    String version = item.getString("version");
                    String game_category = item.getString("game_category");
                    // The download URL joins the fields with no added separator after the domain.
                    // For example, cdn_domain "C/", game_name "g" and version "2" give
                    // "C/erge/g/2/2.zip", so any slash must already be part of cdn_domain.
                    String download_url = String.format("%serge/%s/%s/%s.zip", cdn_domain, game_name, version, version);
                    data.put("id", game_name);
                    data.put("name", item.getString("real_name"));
                    data.put("name_zh",item.getString("real_name_zh"));
                    data.put("imgurl", item.getString("pic_url"));
                    data.put("downUrl", download_url);
                    data.put("version", version);

                    // Only the first non-empty category is kept as the entry's type; see getType.
                    data.put("type", getType(game_category));

                    items.add(data);
                }
                // The list is stored as JSON text in PersistenceData and as map objects in
                // DataManager, so both views hold the same entries.
                PersistenceData.getInstance().setNavigateList(JSON.toJSONString(items));
                DataManager.getInstance().setNavigateList(items);
            }

        } catch (Exception e) {
            Log.e("HttpUtils.allYYGamedata", "ERROR : ", e);
        }
    }


    /**
     * Returns the first non-empty item of a comma-separated category string, or "0" when there is
     * none. For example, "12,3" gives "12", ",5" gives "5", and "" splits to a single empty item
     * and gives "0". A null category throws.
     */
    static String getType(String category) {
        List<String> list = Arrays.asList(category.split(","));
        String result = "0";
        for (String item : list) {
            if (!TextUtils.isEmpty(item)) {
                result = item;
                break;
            }
        }
        return result;
    }

    @Override
    public void onPause(GameUtil gameUtial) {

        // Without a GameUtil there is no app id to credit time to, so nothing is reported.
        if (gameUtial == null) {
            return;
        }

        // The stay seconds are worked out once and reused for the local game-time count, the
        // report sent to the server and the duration statistic, so all three agree.
        int stayorleave_second = getStayorleaveSecond();
        String params = getOnShowHideData("onhide", stayorleave_second, gameUtial);

        try {
            // The value read back is in seconds and is added to the game time as it is.
            long reportedSeconds = new org.json.JSONObject(params).optLong("stayorleave_second");
            String appId = gameUtial.getAppId() ;
            CountGameTime.getInstance().AddGameTime(appId ,reportedSeconds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // games send their own on-hide data
        if (gameUtial.isH5Game() || gameUtial.isGame()) {
            params = getOnShowHideGameData("onhide", gameUtial, stayorleave_second);
        }
        // The report is sent with no callback, so its outcome is not observed here.
        post("/api.php?act=add_userkey_log", params, null);

        // This runs after the post call returns, with the same second count that was sent in the
        // report.
        PersistenceData.getInstance().statisticalsDuration(stayorleave_second);
    }

    @Override
    public void sendCollectInfo(String yy_game_name) {
        // Records a type 5 log entry for the named game under the current _openid, without waiting
        // for or reading a reply.
        HashMap<String, Object> data = new HashMap<>();
        data.put("app_id", "777");
        data.put("version", "1.0.21");
        data.put("userid", UUtils._openid);
        data.put("type", 5);
        data.put("yy_game_name", yy_game_name);
        post("/erge_api.php?act=add_log", JSON.toJSONString(data), null);
    }

    @Override
    public void rechrgeInfo(final HttpResponseCall call) {
        // Asks the shop for recharge items. On errcode 0 it stores the recharge array and currency
        // symbol in DataManager, and mydata_version sends the locally stored data version.
        JSONObject params = new JSONObject();

        params.put("app_id", "777");

        params.put("type", 1);
        params.put("version", "1.0.21");
        params.put("userid", UUtils.getAndroidTempOpenId(MyApplication.getContext()));
        params.put("mydata_version", DataManager.getInstance().mydateVerision);

        post("/erge_api.php?act=get_shop_info", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
                Log.i("jsw", "rechrgeInfo 0 onResponse : " + response);

                // A null response calls nothing back, while a non-null one is passed on even when
                // errcode is not 0, so callers must check errcode themselves.
                if (response != null) {
                    JSONObject data = JSON.parseObject(response.toString());
                    if (data.getIntValue("errcode") == 0) {
                        com.alibaba.fastjson.JSONArray recharge = data.getJSONObject("data").getJSONArray("recharge");
                        DataManager.getInstance().saveRechargeData(recharge);
                        DataManager.getInstance().symbol = data.getJSONObject("data").getString("symbol");
                    }


                    if (call != null)
                        call.onResponse(response);
                }
            }

            @Override
            public void onError(Exception e) {
                // A network failure reaches the caller as onResponse(null), not onError, so
                // callers tell failure apart by the null argument.
                if (call != null)
                    call.onResponse(null);
            }
        });
    }

    @Override
    public void rechrgeInfo(final HttpResponseCall call, int mydata_version) {
        JSONObject params = new JSONObject();
        params.put("app_id", "777");
        params.put("type", 1);
        params.put("version", "1.0.21");
        params.put("userid", UUtils.getAndroidTempOpenId(MyApplication.getContext()));
        // The given version is sent as mydata_version instead of the stored DataManager value.
        params.put("mydata_version", mydata_version);
        post("/erge_api.php?act=get_shop_info", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
                // The parsing and DataManager updates that follow match the one-argument overload;
                // only the mydata_version sent differs.
                Log.d("HttpUtils", "act=update_user_info onResponse: " + response);

                if (response != null) {
                    JSONObject data = JSON.parseObject(response.toString());
                    if (data.getIntValue("errcode") == 0) {
                        com.alibaba.fastjson.JSONArray recharge = data.getJSONObject("data").getJSONArray("recharge");
                        DataManager.getInstance().saveRechargeData(recharge);
                        DataManager.getInstance().symbol = data.getJSONObject("data").getString("symbol");
                    }

                    if (call != null) {
                        call.onResponse(response);

                    }

                }

            }

            @Override
            public void onError(Exception e) {
                if (call != null)
                    call.onResponse(null);
            }
        });
    }

    /**
     * Shared by every instance. It holds hash codes of result-check requests in flight, so the
     * same order and token are not checked twice at the same time.
     */
    static List<Integer> getResultHashList = new ArrayList<>();


    @Override
    public void payLogic_other_google(String object, final CompletionHandler<String> resultCall, final Activity activity) {

        //判断是否是订阅
        String sub_game_id_product_id = "" ;
        // The argument is either a bare product id or a JSON object with product_id and an
        // optional sub_game_id; the "{" test picks which form to read.
        String product_id = object;
        if(object.indexOf("{")>-1){
            JSONObject obj = JSON.parseObject(object);

            product_id =obj.getString("product_id");
            if(obj.containsKey("sub_game_id")){
                sub_game_id_product_id =obj.getString("sub_game_id");
            }
        }

        String sub_product_id = "";
        // A product id of the form "p1;;;plan2" splits into product "p1" and subscription plan
        // "plan2". A non-empty plan later sends the flow to the subscription checkout instead of
        // the one-off payment.
        String[] products = product_id.split(";;;");
        if (product_id.indexOf(";;;") > -1) {
            product_id = products[0];
            sub_product_id = products[1];
        }

        JSONObject params = new JSONObject();
        params.put("app_type", 1);
        params.put("product_id", product_id);
        params.put("userid", UUtils.getAndroidTempOpenId(MyApplication.getContext()));
        params.put("mydata_version", DataManager.getInstance().mydateVerision);
        params.put("app_id", "777");
        params.put("type", 1);
        params.put("version", "1.0.21");
        // extra_data is sent only when there is a plan or a sub-game id, and it is nested as a
        // JSON string, not as an object.
        if(!TextUtils.isEmpty(sub_product_id)||!TextUtils.isEmpty(sub_game_id_product_id)){
            JSONObject extra_data = new JSONObject();
            if (!TextUtils.isEmpty(sub_game_id_product_id))
                extra_data.put("sub_game_id",sub_game_id_product_id);
            if(!TextUtils.isEmpty(sub_product_id))
            extra_data.put("sub_product_id",sub_product_id);
            params.put("extra_data",extra_data.toJSONString());
        }
        // Final copies so the callbacks below can read the product and plan after this method has
        // returned.
        final String productID_PLAN = product_id;
        final String productPlan_ID = sub_product_id;
        Log.i("jsw", "addOrder send: " + params.toJSONString());
        post("/api.php?act=addOrder", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
                Log.i("jsw", "addOrder onResponse: " + response);

                if (response == null) {
                    Log.i("jsw", "network error!");
                    resultCall.complete(MyApplication.getContext().getString(R.string.neterr));
                } else {
                    JSONObject data = JSON.parseObject(response.toString());
                    if (data.getIntValue("errcode") == 0) {
                        final String order_id = data.getString("order_id");
                        // The checkout is opened from the UI thread through runOnUiThread, because
                        // it is started on the given activity.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The order type stored for this product is passed only to the
                                // one-off payment call; the subscription call does not receive it.
                                int type = DataManager.getInstance().getOrderdType(productID_PLAN);
                                Log.i("jsw", "支付拉起收银台 类型:" + type);
                                CompletionHandler resultCallEx = new CompletionHandler<String>() {
                                    @Override
                                    public void complete(String retValue) {

                                        //拉起支付结果
                                        Log.i("jsw", "收银台返回结果:" + retValue);

                                        // The checkout reports errcode 0 with a purchase token on
                                        // success, and -1 when the user cancelled; any other code
                                        // is shown to the user through its msg text.
                                        JSONObject resultData = JSON.parseObject(retValue);

                                        if (resultData.getIntValue("errcode") == 0) {
                                            String token = resultData.getString("token");

                                            JSONObject params = new JSONObject();

                                            params.put("order_id", order_id);
                                            params.put("token", token);
                                            params.put("app_id", "777");
                                            params.put("version", "1.0.21");
                                            final String params2 = params.toJSONString();
                                            // The hash is taken from the serialized request, so a
                                            // repeated callback with the same order id and token
                                            // maps to the same entry in getResultHashList.
                                            final int hashCode = params2.hashCode();
                                            Log.i("jsw", " check result: " + params.toJSONString());

                                            // skip a result check that is already running
                                            int isExistIndex = getResultHashList.indexOf(hashCode);
                                            // Stops a second server check for a request whose
                                            // check is already in the list, so resultCall is not
                                            // completed twice for one token.
                                            if (isExistIndex != -1) return;
                                            getResultHashList.add(hashCode);
                                            UIHelper.showProgressDialog();
                                            post("/googlepay.php?act=get_result", params2, new HttpResponseCall() {
                                                @Override
                                                public void onResponse(Object response) {
                                                    Log.i("jsw", " check result response: " + response);

                                                    if (response == null) {
                                                        Log.i("jsw", "network errr!");
                                                        resultCall.complete(MyApplication.getContext().getString(R.string.neterr));
                                                    } else {


                                                        JSONObject data = JSON.parseObject(response.toString());
                                                        if (data.getIntValue("errcode") == 0) {
                                                            // Any extra_data the server attaches is stored
                                                            // whatever the status turns out to be.
                                                            if (data.containsKey("extra_data")) {

                                                                DataManager.getInstance().setExtraData(data.getJSONObject("extra_data"));
                                                            }
                                                            // Status 0 means the server did not accept the
                                                            // purchase. The hash entry is removed so the same
                                                            // token could be checked again.
                                                            if(data.getIntValue("status") == 0){
                                                                int isExistIndex = getResultHashList.indexOf(hashCode);
                                                                if(isExistIndex > -1){
                                                                    // The cast to Integer makes remove delete by value;
                                                                    // with a plain int, List.remove would treat the hash
                                                                    // code as a list index.
                                                                    getResultHashList.remove((Integer)hashCode);
                                                                }
                                                                resultCall.complete(MyApplication.getContext().getString(R.string.pay_f));
                                                                return;
                                                            }else if (data.getIntValue("status") == 1) {

                                                                if (data.containsKey("is_show_types")) {
                                                                    DataManager.getInstance().updateIsShowTypes(data.getJSONArray("is_show_types"));
                                                                }

                                                                if (data.containsKey("coin")) {
                                                                    int coin = data.getIntValue("coin");
                                                                    DataManager.getInstance().updateCoin(coin);
                                                                }


                                                                // A vip_endtime of 0 or less is treated as a
                                                                // purchase with no VIP time, for example coins only,
                                                                // so it reports success after the coin update
                                                                // without touching the VIP end time.
                                                                long vip_endtime = data.getLong("vip_endtime");
                                                                if (vip_endtime <= 0) {
                                                                    int isExistIndex = getResultHashList.indexOf(hashCode);
                                                                    if(isExistIndex > -1){
                                                                        getResultHashList.remove((Integer)hashCode);
                                                                    }
                                                                    resultCall.complete(MyApplication.getContext().getString(R.string.pay_s));
                                                                    return;
                                                                }

                                                                Log.i("jsw", "pay success!");
                                                                // The VIP end time is updated only on this path,
                                                                // after coin and show types have already been
                                                                // applied above.
                                                                DataManager.getInstance().updateVipEndTime(vip_endtime);
                                                                resultCall.complete(MyApplication.getContext().getString(R.string.pay_s));
                                                            }
                                                        } else {
                                                            Log.i("jsw", "pay fail!");
                                                            int isExistIndex = getResultHashList.indexOf(hashCode);
                                                            if(isExistIndex > -1){
                                                                getResultHashList.remove((Integer)hashCode);
                                                            }
                                                            resultCall.complete(data.getString("errmsg"));
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    Log.i("jsw", "network errr!");
                                                    int isExistIndex = getResultHashList.indexOf(hashCode);
                                                    if(isExistIndex > -1){
                                                        getResultHashList.remove((Integer)hashCode);
                                                    }
                                                    resultCall.complete(MyApplication.getContext().getString(R.string.neterr));
                                                }
                                            });

                                        } else if (resultData.getIntValue("errcode") == -1) {
                                            Log.i("jsw", "cancel pay!");
                                            resultCall.complete(MyApplication.getContext().getString(R.string.pay_c));
                                        } else {
                                            Log.e("jsw", "pay fail : " + resultData.getString("msg"));
                                            resultCall.complete(resultData.getString("msg"));
                                        }
                                    }

                                    @Override
                                    public void complete() {

                                    }

                                    @Override
                                    public void setProgressData(String value) {

                                    }

                                };
                                // One-off purchases pass product and order id joined by ":::", for
                                // example "p1:::123". Subscriptions pass product and plan
                                // separately, and no order id goes with them.
                                if(TextUtils.isEmpty(productPlan_ID))
                                    ReflectionCallUtil.onGooglePay(activity, productID_PLAN+":::"+order_id, type, resultCallEx);
                                else
                                    ReflectionCallUtil.onGoogleSubscribe(activity,productID_PLAN,productPlan_ID,resultCallEx);

                            }
                        });
                    }

                }
            }

            @Override
            public void onError(Exception e) {
                Log.i("jsw", "addOrder network error!");
                resultCall.complete(MyApplication.getContext().getString(R.string.neterr));
            }
        });
    }

    @Override
    public void useCoin(int coin_count, final HttpResponseCall call) {
        JSONObject params = new JSONObject();
        params.put("app_type", 1);
        params.put("userid", UUtils.getAndroidTempOpenId(MyApplication.getContext()));
        params.put("use_coin", coin_count);

        params.put("app_id", "777");
        params.put("type", 1);
        params.put("version", "1.0.21");


        post("/api.php?act=use_coin", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    JSONObject data = JSON.parseObject(response.toString());
                    // The server's coin value replaces the local balance, unless it answers with an
                    // error, which may carry no "coin".
                    int coin = data.getIntValue("coin");
                    if (data.getIntValue("errcode") == 0)
                        DataManager.getInstance().updateCoin(coin);

                    if (call != null)
                        call.onResponse(response);
                }
            }

            @Override
            public void onError(Exception e) {
                if (call != null)
                    call.onError(e);
            }
        });
    }

    @Override
    public void useCoin(JSONObject params, final HttpResponseCall call) {

        params.put("app_type", 1);
        params.put("type", 1);

        params.put("userid", UUtils.getAndroidTempOpenId(MyApplication.getContext()));
        params.put("app_id", "777");
        params.put("version", "1.0.21");

        post("/api.php?act=change_coin", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    JSONObject data = JSON.parseObject(response.toString());
                    int coin = data.getIntValue("coin");
                    if (data.getIntValue("errcode") == 0)
                        DataManager.getInstance().updateCoin(coin);

                    if (call != null)
                        call.onResponse(response);
                }
            }

            @Override
            public void onError(Exception e) {
                if (call != null)
                    call.onError(e);
            }
        });
    }

    @Override
    public void findUserBack(final HttpResponseCall call) {
        JSONObject params = new JSONObject();

        params.put("app_type", 1);
        params.put("type", 1);

        params.put("userid", UUtils.getAndroidTempOpenId(MyApplication.getContext()));
        params.put("app_id", "777");
        params.put("mac", UUtils.getMacAddress());
        params.put("version", "1.0.21");

        post("/erge_api.php?act=find_user_back", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
                if (response == null) {

                } else {
                    JSONObject data = JSON.parseObject(response.toString());
                    if (data.getIntValue("errcode") == 0) {
                        // Each field is applied only when the reply contains it, so a partial
                        // reply changes only the fields it carries.
                        if (data.containsKey("userid")) {
                            String userid = data.getString("userid");
                            PersistenceData.getInstance().setTempOpenId(userid);
                        }
                        if (data.containsKey("vip_endtime")) {

                            long vip_endtime = data.getLong("vip_endtime");
                            DataManager.getInstance().updateVipEndTime(vip_endtime);
                        }

                        if (data.containsKey("coin")) {
                            int coin = data.getIntValue("coin");
                            DataManager.getInstance().updateCoin(coin);
                        }

                    }
                }

                // The caller is called back on every response, including a null one or a non-zero
                // errcode, with the raw response.
                if (call != null) {
                    call.onResponse(response);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("jsw", "findUserBack 后端错误 : " + e.getMessage());

                if (call != null) {
                    call.onError(e);
                }
            }
        });
    }

    @Override
    public void requstPayResult(String order_id, String token) {
        JSONObject params = new JSONObject();

        params.put("order_id", order_id);
        params.put("token", token);
        params.put("app_id", "777");
        post("/googlepay.php?act=get_result", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
                Log.i("jsw", " check result response: " + response);

                if (response == null) {
                } else {

                    JSONObject data = JSON.parseObject(response.toString());
                    if (data.getIntValue("errcode") == 0) {

                        // Status 0 changes nothing locally, and status 1 applies the show types
                        // and the new VIP end time.
                        if (data.getIntValue("status") == 0) {

                        } else if (data.getIntValue("status") == 1) {

                            long vip_endtime = data.getLong("vip_endtime");
                            if (data.containsKey("is_show_types")) {

                                DataManager.getInstance().updateIsShowTypes(data.getJSONArray("is_show_types"));
                            }

                            DataManager.getInstance().updateVipEndTime(vip_endtime);
                            Log.i("jsw", "pay success!");

                        }
                        // Reached for any status once errcode is 0, so the lost-order check is
                        // marked done even when the order was not paid.
                        ReflectionCallUtil.notificationLostOrderCheckOver();
                    } else {
                        Log.i("jsw", "pay fail!");
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                Log.i("jsw", "network errr!");

            }
        });
    }

    @Override
    public void add_navigate_click(int to_appid, int navigateType, int show_type) {
        JSONObject params = new JSONObject();

        params.put("app_type", 1);
        params.put("type", 1);

        params.put("userid", UUtils.getAndroidTempOpenId(MyApplication.getContext()));
        params.put("app_id", "777");
        params.put("mac", UUtils.getMacAddress());
        params.put("version", "1.0.21");
        params.put("to_appid", to_appid);
        params.put("navigateType", navigateType);
        params.put("show_type", show_type);

        post("/api.php?act=add_navigate_click", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void onSubGameShow(String game_name) {
        this.sub_game_name =  game_name ;
        sub_game_show_time = System.currentTimeMillis() ;

        sceneTime.put(sub_game_name,sub_game_show_time);

    }


    @Override
    public void onSubGameHide(String game_name) {


        // A game never passed to onSubGameShow is ignored, so no report is sent for it.
        if(sceneTime.containsKey(game_name)){
            long temp = System.currentTimeMillis();
            // Elapsed milliseconds are divided by 1000 with truncation; shown at 10,000 ms and
            // hidden at 12,999 ms gives 2 seconds.
            int stayorleave_second = (int) ((temp - sceneTime.get(game_name) )/1000);
            // Resetting the entry to now means a second hide without a new show reports only the
            // time since the first hide, not the total.
            sceneTime.put(game_name, temp);

            JSONObject params = new JSONObject();

            params.put("app_type",1);
            params.put("app_id", "777");
            params.put("version", "1.0.21");
            params.put("userid", UUtils._openid);

            params.put("stayorleave_second",stayorleave_second);
            params.put("sub_game_name",game_name);

            params.put("act", "onhide");
            params.put("aid", "777");
            params.put("is_no_app",1);
            params.put("api_version", 3);

            post("/toca.php?act=onhide", params.toJSONString(), new HttpResponseCall() {
                @Override
                public void onResponse(Object response) {
                    Log.d("HttpUtils", "subgame Onhihe  onResponse " );
                }

                @Override
                public void onError(Exception e) {
                    Log.d("HttpUtils", "subgame Onhihe  onError " );

                }
            });

        }


    }

    @Override
    public void onSubGameHide() {
        long temp = System.currentTimeMillis();
        int stayorleave_second = (int) ((temp - sub_game_show_time)/1000);
        // The clock is restarted here, so back-to-back calls each report only their own interval.
        sub_game_show_time = temp ;

        JSONObject params = new JSONObject();

        params.put("app_type",1);
        params.put("app_id", "777");
        params.put("version", "1.0.21");
        params.put("userid", UUtils._openid);

        params.put("stayorleave_second",stayorleave_second);
        params.put("sub_game_name",sub_game_name);

        params.put("act", "onhide");
        params.put("aid", "777");
        params.put("is_no_app",1);
        params.put("api_version", 3);

        post("/toca.php?act=onhide", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
                Log.d("HttpUtils", "subgame Onhihe  onResponse " );
            }

            @Override
            public void onError(Exception e) {
                Log.d("HttpUtils", "subgame Onhihe  onError " );
            }
        });
    }

    @Override
    public void updateUserInfoPushId(String push_id) {


        JSONObject params = new JSONObject();

        params.put("app_type",1);
        params.put("app_id", "777");
        params.put("version", "1.0.21");
        params.put("userid", UUtils._openid);
        params.put("sub_game_name",sub_game_name);

        params.put("aid", "777");
        params.put("is_no_app",1);
        params.put("api_version", 3);
        params.put("push_id",push_id);

        post("/toca.php?act=uui", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {

            }

            @Override
            public void onError(Exception e) {

            }
        });


    }

    @Override
    public void updateUserInfo(String token) {

        JSONObject params = new JSONObject();

        params.put("app_type",1);
        params.put("app_id", "777");
        params.put("version", "1.0.21");
        params.put("userid", UUtils._openid);

        params.put("sub_game_name",sub_game_name);

        params.put("aid", "777");
        params.put("is_no_app",1);
        params.put("api_version", 3);
        params.put("registration_token",token);

        post("/toca.php?act=uui", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {

            }

            @Override
            public void onError(Exception e) {

            }
        });

    }
    @Override
    public void updateUserInfo(String key , String value) {

        JSONObject params = new JSONObject();

        params.put("app_type",1);
        params.put("app_id", "777");
        params.put("version", "1.0.21");
        params.put("userid", UUtils._openid);

        params.put("sub_game_name",sub_game_name);

        params.put("aid", "777");
        params.put("is_no_app",1);
        params.put("api_version", 3);
        // The caller's key is added after the fixed keys, so a key such as "userid" or "app_id"
        // replaces the fixed value in the request.
        params.put(key,value);

        post("/toca.php?act=uui", params.toJSONString(), new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {

            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    @Override
    public void requestRedemptionCode(String code,HttpResponseCall call) {
        JSONObject params = new JSONObject();
        params.put("app_type",1);
        params.put("app_id", "777");
        params.put("version", "1.0.21");
        params.put("userid", UUtils._openid);
        params.put("code",code);

        post("/api.php?act=use_code2", params.toJSONString(), call);
    }

    @Override
    public void commonHttpRequst(JSONObject params,  HttpResponseCall call) {

        if(!params.containsKey("acturl")){
            call.onResponse(JSON.parse("{'errcode' : -1, 'code': -1, 'msg':'parameters error acturl'}"));
            return;
        }

        // The fixed keys overwrite any caller values of the same name, and the caller's params
        // object is changed in place.
        params.put("app_id", "777");
        params.put("version", "1.0.21");
        params.put("userid", UUtils._openid);
        params.put("app_type",1);
        params.put("api_version", 3);
        Log.d("jsw", "commonHttpRequst: "+params.toJSONString());
        // acturl is used as the request path and is also left inside the body that is sent.
        post(params.getString("acturl"), params.toJSONString(), call);


    }

    @Override
    public void sendRequstErrInfo(String api, String msg) {
    }

}
