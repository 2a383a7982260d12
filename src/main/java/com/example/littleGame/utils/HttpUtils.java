/*
 * A static facade that sends every network call to one HttpBase backend, chosen once in init()
 * from GameConst.IS_YYWL_MAIN_ACOUNT. init() must run before any other method, because each
 * delegating call dereferences the shared httpBase field. On resume it forwards the lifecycle
 * event and repeats the Android login whenever DataManager asks for it. It also reads and writes a
 * local game-list cache and builds a default login response keyed to the device.
 */
package com.example.littleGame.utils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.MyApplication;
import com.example.littleGame.game.GameConst;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.http.FakerHttp;
import com.example.littleGame.http.HttpBase;
import com.example.littleGame.http.MainHttp;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;

import java.io.File;

import wendu.dsbridge.CompletionHandler;

public class HttpUtils {

    /**
     * Shared by all static methods; null until init() runs.
     */
    static HttpBase httpBase ;

    /**
     * Calling init() again replaces the backend for all later calls.
     */
    public static void init(){
        if(GameConst.IS_YYWL_MAIN_ACOUNT){
            httpBase = new MainHttp();
        }
        else{
            httpBase = new FakerHttp();
        }
    }

    public static void post(String url, String data, HttpResponseCall call) {
        httpBase.post(url, data, call);
    }

    public static void sendCollectInfo(String action){
        httpBase.sendCollectInfo(action);
    }

    /**
     * The backend sees the resume first. Login is then requested again with a null handler when
     * DataManager says the stored login data needs refreshing.
     */
    public static void onResume(GameUtil gameUtil){
        httpBase.onResume(gameUtil);
          if(DataManager.getInstance().isNeedRerequestLoginData()){
              androidLogin(null);
          }
    }

    public static void onPause(GameUtil gameUtil){
        httpBase.onPause(gameUtil);
    }

    public static void registerLoginCallback(HttpUtilsDataCallBack callBack){
        httpBase.registerLoginCallback(callBack);
    }

    public static void registerLoginFailCallback(HttpUtilsDataCallBack callBack){
        httpBase.registerLoginFailCallback(callBack);
    }

    /**
     * The login request is recorded in DataManager before delegating; the handler may be null, as
     * onResume passes.
     */
    public static void androidLogin(HttpResponseCall handler) {
        DataManager.getInstance().updateRequstLoginDate();
        httpBase.androidLogin(handler);
    }

    static String readGameListCache(){
        // Prefers the copy under the app's files/caches directory and falls back to the bundled
        // gamelist.json asset. If neither exists it returns the empty string.
        String result = "";
        Context context = PersistenceData.getInstance().getContext();
        String filePath = context.getFilesDir().getPath() + "/caches/gamelist.json";
        if(FileInner.Exists(filePath)){
            result = FileInner.ReadFile(filePath, "utf-8");
        }
        else{
            if(FileInner.ExitsAsset(context, "gamelist.json")){
                result = FileInner.readAssetFile(context, "gamelist.json");
            }
        }
        return result;
    }

    static void writeGameListCache(String strText){
        // Creates the caches directory when absent so the write has a parent; the mkdirs result is
        // not checked.
        String dirPath = PersistenceData.getInstance().getContext().getFilesDir().getPath() + "/caches";
        File dirFile = new File(dirPath);
        if(!dirFile.exists()) {
            dirFile.mkdirs();
        }
        FileInner.WriteFile(dirPath + "/gamelist.json", strText, "utf-8");
    }

    public static void allYYGamedata(HttpResponseCall call) {
        httpBase.allYYGamedata(call);
    }

    public static void updateUserInfoPushId(String pushId){
        httpBase.updateUserInfoPushId(pushId);
    }


    public static void updateUserInfo(String googlePushToken) {
        // The token is stored in DataManager before the backend sends it.
        DataManager.getInstance().googlePushToken = googlePushToken;
        httpBase.updateUserInfo(googlePushToken);
    }

    public static void updateUserInfo(String key,String val) {
        httpBase.updateUserInfo(key, val);
    }


    public static void rechrgeInfo(HttpResponseCall call) {
        httpBase.rechrgeInfo(call);
    }

    /**
     * Overload that also sends a product id.
     */
    public static void rechrgeInfo(HttpResponseCall call, int productId) {
        httpBase.rechrgeInfo(call,productId);
    }

    public static void payLogic_other_google(String strProductId, CompletionHandler<String> handler, Activity activity) {
        httpBase.payLogic_other_google(strProductId, handler, activity);
    }



    public static void verify_sms() {
        // Posts an empty JSON body to a fixed path; both callbacks ignore the response and any
        // error.
        httpBase.post("/erge_api.php?act=verify_sms", "{}", new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
            }

            @Override
            public void onError(Exception exp) {
            }
        });
    }


    public static void useCoin(int num, HttpResponseCall call) {
        httpBase.useCoin(num, call);
    }


    /**
     * Overload taking a fastjson object instead of a coin count.
     */
    public static void useCoin(JSONObject jsonObject, HttpResponseCall call) {
        httpBase.useCoin(jsonObject,call);
    }


    public static void findUserBack(HttpResponseCall call) {
        httpBase.findUserBack(call);
    }


    public static void onSubGameShow(String gameId) {
        httpBase.onSubGameShow(gameId);
    }

    public static void onSubGameHide() {
        httpBase.onSubGameHide();
    }

    /**
     * Overload that names the sub-game being hidden.
     */
    public static void onSubGameHide(String gameId) {
        httpBase.onSubGameHide(gameId);
    }

    public static void requstPayResult(final String strOrder_id, String receipt) {
        httpBase.requstPayResult(strOrder_id,receipt);
    }

    public static void add_navigate_click(int postion, int type, int id) {
        httpBase.add_navigate_click(postion, type, id);
    }

    public static boolean isAndroidLoginFail() {
        // Reads the static flag that HttpBase keeps, so the value is the same whichever backend is
        // active.
        return HttpBase.isAndroidLoginFail;
    }

    static void sendRequstErrInfo(final String url, final String error) {

    }


    // Built-in login response with the device id filled in as user id
    public  static String defaultLoginData(){
        String strResDate ="{\"vip_endtime\":0,\"cur_time\":1713858719,\"errcode\":0,\"success\":\"success\",\"coin\":0,\"extra_data\":[],\"userid\":\"temp_980013_1712566643166\",\"data\":{\"cfg\":{\"dynamic_cfg\":{\"dc_timelock_s\":0,\"dc_haopingjingling\":0,\"dc_timelock_init\":0,\"dc_freeRoom\":[\"world_youleyuan\",\"world_diygirl\",\"room_space_mega_yacht\",\"room_space_hospital1\",\"room_speace_toy_shop\",\"world_gongyu1\",\"room_space_musicParty\",\"room_space_school1\"],\"dc_default_ad_show\":0}},\"adcfg\":{\"MAXAD_SDK_KEY\":\"YOUR_MAX_SDK_KEY\",\"MAXAD_BANNER\":\"YOUR_BANNER_AD_UNIT_ID\",\"MAXAD_INTERSTITIAL\":\"YOUR_INTERSTITIAL_AD_UNIT_ID\",\"MAXAD_VIDEO\":\"YOUR_VIDEO_AD_UNIT_ID\",\"MAXAD_NATIVE\":\"YOUR_NATIVE_AD_UNIT_ID\"},\"is_show\":true,\"is_ad_show\":false,\"navigate_list\":[],\"inter_navigate_list\":[],\"is_show_types\":[0,0,0,1,2,0,0]},\"mydata\":null,\"recharged\":0,\"phoneNumber\":\"\",\"is_set_pwd\":0,\"showid\":\"764.381834\",\"cdn_domain\":\"https:\\/\\/cdn.example\\/\"}";
        // Only "userid" is replaced, with the value from UUtils.getAndroidReal; every other field
        // of the built-in response keeps its value when the object is serialized again.
        JSONObject jsonObject = JSON.parseObject(strResDate);
        jsonObject.put("userid", UUtils.getAndroidReal(MyApplication.getContext()));
        strResDate = jsonObject.toJSONString();
        return  strResDate;

    }

    public static void RedemptionCode( String strCode, HttpResponseCall call) {
        httpBase.requestRedemptionCode( strCode, call);
    }

    /**
     * Passes the fastjson object through to the backend as given.
     */
    public static void commonHttpRequst(JSONObject jsonObject, HttpResponseCall call) {
          httpBase.commonHttpRequst(jsonObject, call);
    }


    /**
     * Callback used by registerLoginCallback and registerLoginFailCallback; the payload type is up
     * to the backend.
     */
    public interface HttpUtilsDataCallBack {
        void onData(Object obj);
    }


}
