/*
 * Builds, encrypts and sends the game client's backend requests, then copies the results into
 * local state. Each request starts from the shared public arguments, adds an "act" value naming
 * the action, encrypts the JSON with AESUtil.EncryptAndAddFlag and sends it as the query of a GET
 * to /jm.php through the inherited get helper. Response handlers parse the reply with fastjson,
 * write results into the DataManager and PersistenceData singletons, and then forward the raw
 * response to the caller's HttpResponseCall. Payment is a chain of three steps: create an order,
 * open the store checkout through ReflectionCallUtil, then verify the returned token with the
 * server. Sub-game timing keeps its state in instance fields, so a show call must come before the
 * hide call it pairs with.
 */
package com.example.littleGame.http;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.MyApplication;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.ui.UIHelper;
import com.example.littleGame.utils.AESUtil;
import com.example.littleGame.utils.HttpResponseCall;
import com.example.littleGame.utils.UUtils;
import com.dorvonia.dorvonia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.utils.ReflectionCallUtil;

import wendu.dsbridge.CompletionHandler;

public class FakerHttp extends HttpBase {
    static List<Integer> getResultCodeList = new ArrayList<>();

    /**
     * Start time in epoch milliseconds of the sub-game last shown through onSubGameShow. The
     * no-arg onSubGameHide also resets it. It stays zero until either of those runs.
     */
    private long  sub_game_show_time = 0;

    /**
     * Name saved by the latest onSubGameShow. The no-arg onSubGameHide reads it because it
     * receives no name of its own.
     */
    private String sub_game_name;

    /**
     * Start timestamps keyed by sub-game name. onSubGameHide(name) uses them to time several
     * sub-games independently of the single-slot fields above.
     */
    private Map<String,Long> sceneTime = new HashMap<>();

    /**
     * Sent as app_type in every request built here.
     */
    private final static int ANDROID_TYPE = 1;

    /**
     * Returns a new object on every call, so callers can add or overwrite keys without affecting
     * other requests. The userid is read again from UUtils each time. The a and z fields are fresh
     * 20-character random strings, so two otherwise identical requests have different plaintext
     * before encryption.
     */
    private static JSONObject getPublicArgs() {
        JSONObject json = new JSONObject();
        json.put("app_id", "777");
        json.put("app_type", ANDROID_TYPE);
        String opid = UUtils.getAndroidTempOpenId(MyApplication.getContext());
        json.put("userid", opid);
        json.put("version", "1.0.21");
        json.put("a", getRandomString(20));
        json.put("z", getRandomString(20));
        json.put("api_version", 3);
        return json;
    }

    /**
     * Sends device details with act "login". On success it stores the normalized response in
     * DataManager; on failure it retries through _reconnect. Both paths notify listeners
     * registered under "android_login", with null on failure.
     */
    @Override
    public void androidLogin(final HttpResponseCall call) {

        JSONObject json = getPublicArgs();
        json.put("sdkver",  Build.VERSION.SDK);
        json.put("osver",  Build.VERSION.RELEASE);
        json.put("model",  Build.MODEL);
        json.put("brand",  Build.BRAND);
        json.put("mac",UUtils.getMacAddress());
        json.put("act", "login");

        Log.i("jsw", "androidLogin send: "+json.toJSONString());
        // Every request URL here has this form: the /jm.php path, followed by the encrypted,
        // flagged payload as the whole query string.
        String url = "/jm.php?"+ AESUtil.EncryptAndAddFlag(json.toJSONString());
        get(url, new HttpResponseCall() {
            @Override
            public void onResponse(Object obj) {
                Log.i("jsw", "androidLogin onResponse: "+obj);

                // A null response skips storing and skips the caller's callback, but still reaches
                // dispatchedRegisterCallback below with null.
                if(obj != null){
                    JSONObject dat = JSON.parseObject(obj.toString());
                    // Handles the older response shape by copying the top-level keys into a nested
                    // "data" object, so readers of the stored login data see one layout.
                    // dynamic_cfg is filled from the same cfg object. Missing keys come through as
                    // null, or as false for the boolean getters.
                    if(!dat.containsKey("data")){ //! 数据在兼容之后 这里有一个data的key 值
                        JSONObject data = new JSONObject();
                        data.put("cfg", dat.getJSONObject("cfg"));
                        data.put("adcfg", dat.getJSONObject("adcfg"));
                        data.put("dynamic_cfg", dat.getJSONObject("cfg"));
                        data.put("is_show", dat.getBooleanValue("is_show"));
                        data.put("is_ad_show", dat.getBooleanValue("is_ad_show"));
                        data.put("is_show_types", dat.getJSONArray("is_show_types"));
                        data.put("navigate_list", dat.getJSONArray("navigate_list"));
                        data.put("inter_navigate_list", dat.getJSONArray("inter_navigate_list"));
                        dat.put("data", data);

                    }

                    // Reads cfg from the top level only. A response that carries "data" but no
                    // top-level cfg leaves the cached version unchanged.
                    if(dat.containsKey("cfg")){
                        JSONObject cfg = dat.getJSONObject("cfg");
                        if(cfg.containsKey("dc_mydata_version")){   //! 本地 mydate 缓存的版本号
                            // The cached version is sent later as mydata_version by the no-version
                            // rechrgeInfo and by payLogic_other_google.
                            DataManager.getInstance().mydateVerision = cfg.getIntValue("dc_mydata_version");
                        }
                    }

                    // Stored after the normalization above, so the saved string always has a
                    // "data" key.
                    DataManager.getInstance().setLoginData(dat.toString());

                    if(call != null){
                        // The caller receives the raw response object, not the normalized dat.
                        call.onResponse(obj);
                    }
                }

                dispatchedRegisterCallback("android_login", obj);
            }

            @Override
            public void onError(Exception e) {
                Log.e("jsw", "onError: ", e);
                if(call != null){
                    call.onError(e);
                }

                // _reconnect calls androidLogin(null), so a retried login's result reaches only
                // the registered "android_login" listeners, never this caller.
                _reconnect();

                dispatchedRegisterCallback("android_login", null);
                // Shown on every failed attempt, retries included.
                Toast.makeText(MyApplication.getContext(),  R.string.neterr, Toast.LENGTH_LONG).show();

            }
        });


    }

    /**
     * Retries login until the inherited reconnect counter reaches MAX_RECONNECT_COUNT; after that
     * it stops and fires LoginFailCallback with null. With a limit of N, the first attempt plus N
     * retries are made, and the failure callback fires on the N+1th error.
     */
    void _reconnect(){
        if(reconnect >= MAX_RECONNECT_COUNT){
            isAndroidLoginFail = true;
            if(LoginFailCallback != null)
                LoginFailCallback.onData(null);
            return;
        }
        else
            reconnect += 1;

        androidLogin(null);
    }

    //! 充值apiCall
    @Override
    public void rechrgeInfo(final HttpResponseCall call) {
        // Fetches the recharge item list with act "ergsi", sending the mydata_version cached from
        // login.
        JSONObject json = getPublicArgs();
        String opid = UUtils.getAndroidTempOpenId(MyApplication.getContext());
        json.put("userid", opid);
        json.put("mydata_version", DataManager.getInstance().mydateVerision);
        json.put("act", "ergsi");
        Log.i("jsw", "rechrgeInfo 0 send: "+json.toJSONString());

        String query = AESUtil.EncryptAndAddFlag(json.toJSONString());
        Log.i("jsw", "rechrgeInfo 0 send2: "+query);
        get("/jm.php?"+query, new HttpResponseCall() {
            @Override
            public void onResponse(Object obj) {
                Log.i("jsw", "rechrgeInfo 0 onResponse : "+obj);
                   if(obj != null){
                       JSONObject jsobj = JSON.parseObject(obj.toString());
                    //    获取充值数据
                       if(jsobj.containsKey("data")){
                           JSONArray rechargeData = jsobj.getJSONObject("data").getJSONArray("recharge");
                           DataManager.getInstance().saveRechargeData(rechargeData);
                           DataManager.getInstance().symbol = jsobj.getJSONObject("data").getString("symbol");
                       }
                   }
                // The caller is notified even when the response is null, and receives obj
                // unchanged.
                if(call != null){
                    call.onResponse(obj);
                }
            }

            @Override
            public void onError(Exception e) {
                if(call != null){
                    call.onError(e);
                }
                Log.i("jsw", "rechrgeInfo 0 onError : "+e.getMessage());
            }
        });


    }
    //  带参数的  充值请求
    @Override
    public void rechrgeInfo(final HttpResponseCall call, int mydata_version) {
        // Same request as the other overload, except that the caller supplies mydata_version
        // instead of the value cached in DataManager.
        JSONObject json = getPublicArgs();
        String opid = UUtils.getAndroidTempOpenId(MyApplication.getContext());
        json.put("userid", opid);
        json.put("mydata_version", mydata_version);
        json.put("act", "ergsi");
        Log.i("jsw", "rechrgeInfo 1 send: "+json.toJSONString());

        String query = AESUtil.EncryptAndAddFlag(json.toJSONString());
        Log.i("jsw", "rechrgeInfo 1 send2: "+query);
        get("/jm.php?"+query, new HttpResponseCall() {
            @Override
            public void onResponse(Object obj) {
                Log.i("jsw", "rechrgeInfo 1 onResponse: "+obj);
                if(obj != null){
                    JSONObject jsobj = JSON.parseObject(obj.toString());
                    if(jsobj.containsKey("data")){
                        JSONArray rechargeData = jsobj.getJSONObject("data").getJSONArray("recharge");
                        DataManager.getInstance().saveRechargeData(rechargeData);
                        DataManager.getInstance().symbol = jsobj.getJSONObject("data").getString("symbol");
                    }
                }
                if(call != null){
                    call.onResponse(obj);
                }
            }

            @Override
            public void onError(Exception e) {
                if(call != null){
                    call.onError(e);
                }
                Log.i("jsw", "rechrgeInfo 1 onError: "+e.getMessage());
            }
        });
    }

    //! 子游戏 退出 api call  上传退出时的相关数据
    @Override
    public void onPause(GameUtil gameUtil){
        // A null gameUtil sends no report and records no duration.
        if(gameUtil == null) return;

        // The stay duration comes from the inherited getStayorleaveSecond and is used twice: sent
        // to the server and recorded locally.
        int seconds = getStayorleaveSecond();

        JSONObject json = getPublicArgs();
        json.put("stayorleave_second", seconds);
        json.put("sub_game_name", gameUtil.getAppId()); //子游戏的app id
        json.put("act", "onhide");

        Log.d("HttpUtils", "Faker onPause: "+json.toJSONString());

        String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
        get(url, null);

        // Recorded locally right after the request is issued, without depending on its outcome.
        PersistenceData.getInstance().statisticalsDuration(seconds);
    }

    /**
     * Creates an order (act "aao"), opens the store checkout with the returned order id, verifies
     * the checkout token (act "ggpr"), then applies the granted items. resultCall receives a
     * single user-facing string: a localized message or the server's errmsg.
     */
    @Override
    public void payLogic_other_google(final String _productId, final CompletionHandler<String> resultCall,
                                      final Activity activity) {
        String productId = "";
        String sub_game_id = "";
        // _productId is either a plain product id or a JSON object with product_id and an optional
        // sub_game_id. The only test is whether the string contains "{".
        if(_productId.indexOf("{") > -1){       //!生成订单时 有了子游戏标识就用 json数据编辑
               JSONObject jobj = JSON.parseObject(_productId);
                productId = jobj.getString("product_id");
               if(jobj.containsKey("sub_game_id")){
                    sub_game_id = jobj.getString("sub_game_id");
               }
        } else {
            productId = _productId;
        }

        String plan_id = "";
        // Splits a subscription id such as "p1;;;m1" into productId "p1" and plan_id "m1". Only
        // the first two parts are used.
        if(productId.indexOf(";;;") > -1 ){ //! 新版 google订阅数据 以 ;;; 为分割符
            String[] sp = productId.split(";;;");
            productId = sp[0];
            plan_id = sp[1];
        }

        // These final copies are needed because the anonymous callbacks below capture them.
        final String product_id = productId;

        JSONObject json = getPublicArgs();
        json.put("product_id", product_id);
        json.put("mydata_version", DataManager.getInstance().mydateVerision);
        json.put("act", "aao");

        // extra_data is a JSON string nested inside the payload, sent only when at least one id is
        // present. For example, a sub_game_id of "g1" with no plan gives extra_data
        // {"sub_game_id":"g1"}.
        if((!TextUtils.isEmpty(plan_id)) || (!TextUtils.isEmpty(sub_game_id))){

                JSONObject jobj = new JSONObject();

                if(!TextUtils.isEmpty(sub_game_id))
                    jobj.put("sub_game_id", sub_game_id);

                if(!TextUtils.isEmpty(plan_id)) {
                    jobj.put("sub_product_id", plan_id);
                }
                json.put("extra_data", jobj.toJSONString());
        }

        Log.i("jsw", "支付逻辑开始 生成订单 : "+json.toJSONString());

        final String finalPlan_id = plan_id;
        get("/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString()), new HttpResponseCall() {
            @Override
            public void onResponse(Object obj) {
                Log.i("jsw", "支付 订单生成结果 : "+json.toJSONString());

                if(obj == null){
                    Log.i("jsw", "支付 订单生成失败!!!!! ");
                    resultCall.complete(MyApplication.getContext().getString(R.string.order_fail));
                    return;
                }
                JSONObject dat = JSON.parseObject(obj.toString());

                if(dat.containsKey("order_id")){
                    final String order_id = dat.getString("order_id");
                    // The order type from DataManager is used only by the non-subscription
                    // checkout path.
                    int orderdType = DataManager.getInstance().getOrderdType(product_id);

                    //拉起收银台
                    CompletionHandler<String> call = new CompletionHandler<String>() {
                        @Override
                        public void complete(String s) {

                            JSONObject result = JSON.parseObject(s);
                            if(result.getIntValue("errcode") == 0){
                                String token = result.getString("token");

                                // This shadows the outer json to build a separate verification
                                // request for this order and token.
                                JSONObject json = getPublicArgs();
                                json.put("order_id", order_id);
                                json.put("token", token);
                                json.put("act", "ggpr");

                                Log.i("jsw", "支付 收银台支付完成 验证支付结果 "+json.toJSONString());

                                String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
                                UIHelper.showProgressDialog();
                                get(url, new HttpResponseCall() {
                                    @Override
                                    public void onResponse(Object obj) {
                                        Log.i("jsw", "验证支付结果 onResponse: "+obj);
                                        if(obj == null) {
                                            Log.i("jsw", "支付失败: ");
                                            resultCall.complete(MyApplication.getContext().getString(R.string.neterr));
                                            return;
                                        }

                                        JSONObject dat = JSON.parseObject(obj.toString());

                                        // When errcode is 0, each returned field is applied only
                                        // if its key is present.
                                        if(dat.getIntValue("errcode") == 0){
                                            if(dat.containsKey("extra_data"))
                                                DataManager.getInstance().setExtraData(dat.getJSONObject("extra_data"));

                                            if(dat.containsKey("is_show_types"))
                                                DataManager.getInstance().updateIsShowTypes(dat.getJSONArray("is_show_types"));

                                            if(dat.containsKey("coin"))
                                                DataManager.getInstance().updateCoin(dat.getIntValue("coin"));

                                            if(dat.containsKey("vip_endtime")){
                                                long vip_time = dat.getLong("vip_endtime");
                                                // A vip_endtime of zero or less still reports
                                                // success with pay_s, but returns before the stored
                                                // VIP end time is updated.
                                                if(vip_time <= 0){
                                                    resultCall.complete(MyApplication.getContext().getString(R.string.pay_s));
                                                    return;
                                                }

                                                Log.i("jsw", "支付成功: ");

                                                DataManager.getInstance().updateVipEndTime(dat.getLong("vip_endtime"));
                                            }

                                            // Reached when vip_endtime is absent or positive. A
                                            // positive value was already stored just above.
                                            resultCall.complete(MyApplication.getContext().getString(R.string.pay_s));
                                        } else {
                                            Log.i("jsw", "支付失败: ");

                                            resultCall.complete(dat.getString("errmsg"));
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        Log.i("jsw", "支付失败: network error!!!");
                                        resultCall.complete(MyApplication.getContext().getString(R.string.neterr));
                                    }
                                });

                            }else if(result.getIntValue("errcode") == -1){
                                Log.i("jsw", "支付 取消支付: ");
                                resultCall.complete(MyApplication.getContext().getString(R.string.pay_c));
                            } else {
                                Log.i("jsw", "支付 拉起收银台失败: "+result.getString("msg"));

                                resultCall.complete( result.getString("msg"));
                            }
                        }

                        @Override
                        public void setProgressData(String s) {

                        }

                        @Override
                        public void complete() {

                        }
                    };

                    Log.i("jsw", "支付 "+" 拉起google收银台 订单类型 "+orderdType + "  方案id："+ finalPlan_id);
                    // With no plan id, the checkout receives the product and order joined by
                    // ":::". For example, product "p1" and order "42" give "p1:::42". The
                    // subscription path receives the product and plan but not the order id.
                    if(TextUtils.isEmpty(finalPlan_id)){
                        //! 原google 支付流程
                        ReflectionCallUtil.onGooglePay(activity, product_id+":::"+order_id,orderdType, call);
                    } else {
                        //! 新版google支付 订单支付方式
                        ReflectionCallUtil.onGoogleSubscribe(activity, product_id, finalPlan_id, call);
                    }
                }else {
                    Log.i("jsw", "支付 订单生成失败!!!!! ");
                    resultCall.complete(MyApplication.getContext().getString(R.string.order_fail));
                }
            }

            @Override
            public void onError(Exception e) {
                Log.i("jsw", "支付 订单生成失败! network error! ");
                resultCall.complete(MyApplication.getContext().getString(R.string.neterr));
            }
        });

    }

    @Override
    public void useCoin(int coin, HttpResponseCall call) {
        JSONObject json = getPublicArgs();
        String opid = UUtils.getAndroidTempOpenId(MyApplication.getContext());
        json.put("userid", opid);
        json.put("use_coin", coin);
        json.put("act", "uco");
        get("/jm.php?"+ AESUtil.EncryptAndAddFlag(json.toJSONString()), new HttpResponseCall() {
            @Override
            public void onResponse(Object obj) {
                // On a null response, no local update is made and the caller is not notified.
                if(obj == null)
                    return;
                JSONObject dat = JSON.parseObject(obj.toString());
                int newCoin = dat.getIntValue("coin");
                if(dat.getIntValue("errcode") == 0)
                    DataManager.getInstance().updateCoin(newCoin);
                if(call != null){
                    call.onResponse(obj);
                }
            }

            @Override
            public void onError(Exception e) {
                if(call != null){
                    call.onError(e);
                }
            }
        });
    }

    /**
     * Copies every src entry into dest, overwriting equal keys, and returns the same dest object
     * after changing it. For example, dest {a:1} with src {a:2,b:3} becomes {a:2,b:3}.
     */
    public static JSONObject mergeJsonObjet(JSONObject dest, JSONObject src){
        for(String key: src.keySet()){
            dest.put(key, src.get(key));
        }

        return dest;
    }

    public static void encryptRequst(JSONObject json, HttpResponseCall call){
        JSONObject publicDat = getPublicArgs();
        // The public arguments are the destination, so any key in the caller's json overrides the
        // public value. The caller's object itself is only read.
        json = mergeJsonObjet(publicDat, json);

        String query = AESUtil.EncryptAndAddFlag(json.toJSONString());
        // Uses get4lhs with a query that starts with "?" and has no /jm.php path, unlike every
        // other request here.
        get4lhs("?"+query  ,new HttpResponseCall() {
            @Override
            public void onResponse(Object obj) {
                if(call != null)
                    call.onResponse(obj);
            }

            @Override
            public void onError(Exception e) {
                if(call != null)
                    call.onError(e);
            }
        });

    }

    //  找回id     找回 用户 数据
    @Override
    public void findUserBack(final HttpResponseCall call) {
        // Asks the server to restore the account matching this device's MAC address (act
        // "find_user_back"). On errcode 0 it stores the returned userid through PersistenceData,
        // along with any show types, VIP end time and coins that were returned.
        JSONObject json = getPublicArgs();
        //! 如果有任何需要特殊处理的字段 可以在此处添加
        json.put("act", "find_user_back");
        json.put("mac", UUtils.getMacAddress());

        String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
        get(url, new HttpResponseCall() {
            @Override
            public void onResponse(Object obj) {
                if(obj != null){
                    JSONObject json = JSON.parseObject(obj.toString());
                    if(json.getIntValue("errcode") == 0){
                        if(json.containsKey("userid")){
                            String userid = json.getString("userid");
                            PersistenceData.getInstance().setTempOpenId(userid);
                        } 

                        if(json.containsKey("is_show_types")){
                            DataManager.getInstance()
                                    .updateIsShowTypes(json.getJSONArray("is_show_types"));
                        }
                        if(json.containsKey("vip_endtime")){
                            long vip = json.getLong("vip_endtime");
                            DataManager.getInstance().updateVipEndTime(vip);
                        }

                        if(json.containsKey("coin")){
                            int coin = json.getIntValue("coin");
                            DataManager.getInstance().updateCoin(coin);
                        }

                    }
                }
                // call is used without a null check, so it must be supplied. It also runs for null
                // responses and non-zero error codes.
                call.onResponse(obj);
            }

            @Override
            public void onError(Exception e) {
                Log.e("jsw", "findUserBack 后端错误 : "+e.getMessage());
                call.onError(e);
            }
        });
    }

    @Override
    public void requstPayResult(String orderId, String token) {
        JSONObject json = getPublicArgs();
        json.put("order_id", orderId);
        json.put("token", token);
        json.put("act", "ggpr");

        Log.i("jsw", "调单后续处理 "+json.toJSONString());

        String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
        get(url, new HttpResponseCall() {
            @Override
            public void onResponse(Object obj) {
                Log.i("jsw", "验证支付结果 onResponse: "+obj);
                if(obj == null) {
                    return;
                }

                JSONObject dat = JSON.parseObject(obj.toString());

                if(dat.containsKey("is_show_types"))
                    DataManager.getInstance().updateIsShowTypes(dat.getJSONArray("is_show_types"));

                if(dat.containsKey("vip_endtime") && dat.containsKey("status")){
                    long vip_time = dat.getLong("vip_endtime");
                    Log.i("jsw", "支付成功: ");
                    DataManager.getInstance().updateVipEndTime(dat.getLong("vip_endtime"));
                } else {
                    Log.i("jsw", "支付失败: ");
                }

                // Runs after every non-null response, whether or not the purchase was verified. It
                // does not run on a null response or a network error.
                ReflectionCallUtil.notificationLostOrderCheckOver();
            }

            @Override
            public void onError(Exception e) {
                Log.i("jsw", "支付失败: network error!!!");

            }
        });
    }

    @Override
    public void add_navigate_click(int toAppId, int navigateType, int showType) {
        JSONObject json = getPublicArgs();
        json.put("mac", UUtils.getMacAddress());
        json.put("to_appid", toAppId);
        json.put("navigateType", navigateType);
        json.put("show_type", showType);
        json.put("act", "add_navigate_click");
        String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());

        get(url, new HttpResponseCall() {
            @Override
            public void onResponse(Object obj) {
                Log.d("jsw", "add_navigate_click onResponse: ");
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
        public void onSubGameShow(String name){
            sub_game_show_time = System.currentTimeMillis();
            sub_game_name = name;
            sceneTime.put(sub_game_name, sub_game_show_time);
        }

        @Override
        public void onSubGameHide(String name){
            
            // A name that was never shown sends nothing. Because now is saved as the new start, a
            // second hide without a show reports the time since the previous hide. For example,
            // shown at 10000 ms and hidden at 75500 ms gives 65 seconds, since the integer
            // division truncates.
            if(sceneTime.containsKey(name)){
                long now = System.currentTimeMillis();
                long bTime = sceneTime.get(name);

                int t = (int)((now - bTime) / 1000);
                sceneTime.put(name, now);


                JSONObject json = getPublicArgs();
                json.put("stayorleave_second", t);
                json.put("sub_game_name", name); //子游戏的app id
                json.put("act", "onhide");
                json.put("aid", "777");
                json.put("is_no_app", 1);
                String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
                get(url, null);
            }
        }
    @Override
    public void onSubGameHide(){
        long sub_game_hide_time = System.currentTimeMillis();
        int t = (int)((sub_game_hide_time - sub_game_show_time) / 1000);
        sub_game_show_time = sub_game_hide_time;

        JSONObject json = getPublicArgs();
        json.put("stayorleave_second", t);
        json.put("sub_game_name", sub_game_name); //子游戏的app id
        json.put("act", "onhide");
        json.put("aid", "777");
        json.put("is_no_app", 1);
        String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
        get(url, null);
    }
    @Override
    public void updateUserInfoPushId(String pushId) {
        JSONObject json = getPublicArgs();
        json.put("push_id", pushId);
        json.put("act", "uui");
        String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
        get(url, null);
    }

    @Override
        public void updateUserInfo(String registrationToken) {
            JSONObject json = getPublicArgs();
            json.put("registration_token", registrationToken);
            json.put("act", "uui");
            String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
            get(url, null);
        }

        @Override
        public void updateUserInfo(String key, String value) {
            JSONObject json = getPublicArgs();
            json.put(key, value);
            json.put("act", "uui");
            String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
            get(url, null);
        }

        @Override
        public void requestRedemptionCode(String code, final HttpResponseCall call) {
            JSONObject json = getPublicArgs();
            json.put("code", code);
            json.put("act", "use_code2");
            String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
            get(url, call);
        }

    @Override
    public void useCoin(JSONObject params, HttpResponseCall call) {
        params.put("app_id", "777");
        params.put("app_type", ANDROID_TYPE);
        String opid = UUtils.getAndroidTempOpenId(MyApplication.getContext());
        params.put("userid", opid);
        params.put("version", "1.0.21");
        params.put("a", getRandomString(20));
        params.put("z", getRandomString(20));
        params.put("api_version", 3);
        params.put("act", "change_coin");
        get("/jm.php?" + AESUtil.EncryptAndAddFlag(params.toJSONString()), new HttpResponseCall() {
            @Override
            public void onResponse(Object obj) {
                if(obj == null)
                    return;
                JSONObject dat = JSON.parseObject(obj.toString());
                int newCoin = dat.getIntValue("coin");
                if(dat.getIntValue("errcode") == 0)
                    DataManager.getInstance().updateCoin(newCoin);
                if(call != null){
                    call.onResponse(obj);
                }
            }

            @Override
            public void onError(Exception e) {
                if(call != null){
                    call.onError(e);
                }
            }
        });
    }

    @Override
    public void commonHttpRequst(JSONObject json, final HttpResponseCall call){
        //! 通用的http请求api
        if(!json.containsKey("act")){
            // A request without act gets an error response with errcode -1 and no network call.
            // The single-quoted text is accepted by fastjson's parser.
            call.onResponse(JSON.parse("{'errcode' : -1, 'code': -1, 'msg':'parameters error  acturl'}"));
            return;
        }

        // Adds only part of the public arguments: there are no a or z random strings, and userid
        // comes from UUtils._openid rather than getAndroidTempOpenId. The caller's json is changed
        // in place, and a caller key with the same name as any of these fields is overwritten.
        json.put("app_id", "777");

        json.put("version", "1.0.21");
        json.put("userid", UUtils._openid);
        json.put("app_type", ANDROID_TYPE);
        json.put("api_version", 3);


        Log.d("jsw", "commonHttpRequst: "+json.toJSONString());

        String url = "/jm.php?"+AESUtil.EncryptAndAddFlag(json.toJSONString());
        get(url, call);
    }

}
