/*
 * Exposes native Android services to JavaScript running in a WebView: device and screen info,
 * clipboard, saving to the album, mini-game data, VIP flags, payment results, APK download, and ad
 * display. Each method carries @JavascriptInterface and takes a single Object argument, which the
 * methods that read it cast to org.json JSONObject and query by key; a missing key throws
 * JSONException back to the bridge. Asynchronous results go back through a dsbridge
 * CompletionHandler, and synchronous ones are plain return values. The methods share the context
 * and the GameUtil resolved from it.
 */
package com.example.littleGame.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.example.littleGame.BaseActivity;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;

import java.util.HashMap;

import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;
import org.cocos2dx.javascript.model.DeviceInfo;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Methods that read mGameUtil need the context to be a BaseActivity; those that cast mContent to
 * BaseActivity or Activity throw ClassCastException on any other context.
 */
public class AdApi {
    /**
     * Context given at construction; it is used for utility calls and cast to an activity for UI
     * and ad work.
     */
    Context mContent;
    /**
     * Taken from the BaseActivity context by update(); it stays null when the context is not a
     * BaseActivity.
     */
    GameUtil mGameUtil;
    /**
     * Keeps only the context; the Handler argument is not stored.
     */
    public AdApi(Context context, Handler mHander) {
        mContent = context;
        update();
    }
    /**
     * Call again if the activity's GameUtil is replaced. With a non-BaseActivity context the field
     * keeps its earlier value, which is null at first.
     */
    public void update(){
        if(mContent instanceof BaseActivity){
            mGameUtil=((BaseActivity) mContent).getGameUtil();
        }
    }
    @JavascriptInterface
    public void add_userlog(Object obj) throws JSONException {

    }

    @JavascriptInterface
    public void createNaviteAd(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public  void loadNaviteAd(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public void destoryNativeAd(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public void updateNaviteAd(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public void showBanner(Object obj) throws JSONException{

    }
    @JavascriptInterface
    public void destroyBanner(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public void showVideoAd(Object obj, final CompletionHandler<String> handler) throws JSONException{
        // Offline builds report the reward as granted right away
        if(!GameUtil.isOnlineVersion()){
            handler.complete("1");
            return ;
        }

        final BaseActivity activity = (BaseActivity) mContent;
         activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSdkInterfaceManager.getInstance().showRewardVideoAd(activity, handler);
            }
        });
    }

    @JavascriptInterface
    public void loadVideoAd(Object obj) throws JSONException{
    }


    @JavascriptInterface
    public void setPtimatyClip(Object obj) throws JSONException{
        // Reads the "content" key and passes it to UUtils as the clipboard text.
        JSONObject object = (JSONObject) obj;
        String clip = object.getString("content");
        UUtils.setPtimatyClip(mContent, clip);
    }

    @JavascriptInterface
    public String get_android_info(Object obj) throws JSONException{
        // The "isHasOpenId" value comes in as a string and is parsed to an int, for example "1"
        // gives 1; a non-numeric value throws NumberFormatException.
        JSONObject object = (JSONObject) obj;
        String zhuce_time = object.getString("isHasOpenId");

        return  UUtils.get_android_info(mContent,Integer.parseInt(zhuce_time));

    }

    @JavascriptInterface
    public String getUserId(Object obj) throws JSONException{
        return "";
    }

    @JavascriptInterface
    public int getParentCenterMode(Object obj) throws JSONException{
        return 0;
    }

    @JavascriptInterface
    public int saveAlbum(Object obj) throws JSONException{
        // Reads the image path from "path" and returns UUtils' int result to JavaScript unchanged.
        JSONObject object = (JSONObject) obj;
        String cur_screenshot = object.getString("path");
        return UUtils.saveAlbum(mContent,cur_screenshot);
    }

    @JavascriptInterface
    public void add_userlog_erge(Object obj) throws JSONException{
       // Each getString throws JSONException if its key is missing, so all three keys must be
       // present; spaces are stripped from the label, for example "level one" becomes "levelone".
       JSONObject object = (JSONObject) obj;
        String evnet_value = object.getString("content");
        String event_id = object.getString("evnet_id");
        String event_label = object.getString("event_label");
        event_label = event_label.replace(" ", "");

    }

    @JavascriptInterface
    public void showNativeAd(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public void showInterstitial(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public void loadInterstitial(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public void destroyNativeAd(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public void nativeAdShow(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public void nativeAdHide(Object obj) throws JSONException{

    }

    @JavascriptInterface
    public void setMinigameList(Object obj) throws JSONException{
        // The "data" value is a JSON string that fastjson maps onto GameInfo. The entry is stored
        // in DataManager before the icon download starts.
        JSONObject object = (JSONObject) obj;
        String data = object.getString("data");
        com.example.littleGame.model.GameInfo gameInfo = com.alibaba.fastjson.JSONObject.parseObject(data, com.example.littleGame.model.GameInfo.class);
        DataManager.getInstance().addGameInfo(gameInfo);
        mGameUtil.downloadMiniGameIcons();
    }

    @JavascriptInterface
    public String getGameInfo(Object obj) throws JSONException{
        // Looks up the entry stored for the current app id and serializes it with fastjson.
        com.example.littleGame.model.GameInfo gameInfo = DataManager.getInstance().getGameInfo(mGameUtil.getAppId());

        return JSON.toJSONString(gameInfo);
    }

    @JavascriptInterface
    public String getGameInfoFirstGame(Object obj) throws JSONException{
        // Builds a fixed "aid" value together with the current app id as "id", for example
        // {"aid":"777","id":<appId>}.
        HashMap<String, Object> obj_result = new HashMap<String, Object>();
        obj_result.put("aid", "777");
        obj_result.put("id", mGameUtil.getAppId());

        return JSON.toJSONString(obj_result);
    }

    @JavascriptInterface
    public boolean isNetworkAvailable(Object obj){
        return UUtils.isNetworkAvailable(mContent);
    }

    @JavascriptInterface
    public boolean getIsVip(Object obj){
        return mGameUtil.getIsVip();
    }
    @JavascriptInterface
    public boolean getEducationVip(Object obj){
        return mGameUtil.getIsEducationVip();
    }

    @JavascriptInterface
    public void notifyPayResult(Object obj) throws JSONException{
        // Forwards the "status" boolean to the page's onPayComplete handler. The null callback
        // means no reply from JavaScript is awaited.
        JSONObject object = (JSONObject) obj;
        boolean success = object.getBoolean("status");
        mGameUtil.getmDwebView().callHandler("onPayComplete", new Object[]{success}, null);
    }

    @JavascriptInterface
    public void setNaviteAdOnLoad(Object obj, CompletionHandler<String> handler) throws JSONException{

    }

    @JavascriptInterface
    public void setNaviteAdOnError(Object obj, CompletionHandler<String> handler) throws JSONException{

    }

    @JavascriptInterface
    public void setPlatformVersion(Object obj) throws JSONException{
        // Reads "version" and throws JSONException if it is missing; the value is not passed on.
        JSONObject object = (JSONObject) obj;
        String version = object.getString("version");
    }

    @JavascriptInterface
    public void downLoadApk(Object obj, CompletionHandler<String> handler) throws JSONException{
        // The dsbridge handler goes to GameUtil along with the "url" value, so the download
        // reports its result through it.
        JSONObject object = (JSONObject) obj;
        String url = object.getString("url");
        GameUtil.downLoadApk(mContent, url, handler);
    }

    @JavascriptInterface
    public void showBannerWithPosType(Object obj) throws JSONException{
            // Reads the integer "dc_yy_banner_pos" key and passes it to the activity, which
            // chooses the banner placement.
            JSONObject object = (JSONObject) obj;
            int pos = object.getInt("dc_yy_banner_pos");
            ((BaseActivity)mContent).showBannerAd(pos);
    }

    @JavascriptInterface
    public String getApkVersion(Object obj) throws JSONException{

        return "1.0.21";
    }

    @JavascriptInterface
    public String getSystemInfo(Object obj) throws JSONException{
        // Fills the metrics from the activity's default display. A 1080x1920 screen yields
        // screenWidth 1080 and screenHeight 1920 plus platform "android"; HashMap sets no key
        // order in the output.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContent).getWindowManager().getDefaultDisplay().getMetrics(dm);
        HashMap<String, Object> result = new HashMap<>();

        result.put("screenWidth", dm.widthPixels);
        result.put("screenHeight", dm.heightPixels);

        result.put("platform", "android");

        return JSON.toJSONString(result);
    }

    @JavascriptInterface
    public void get_android_info_more(Object obj, CompletionHandler<String> handler) throws JSONException{

        // A fresh DeviceInfo is built on each call and returned serialized through the handler
        // rather than as a return value.
        handler.complete(JSON.toJSONString(new DeviceInfo()));
    }

    @JavascriptInterface
    public boolean isApplicationFirstLaunch(Object obj) throws JSONException{

        return mGameUtil.isApplicationFirstLaunch();
    }

    @JavascriptInterface
    public void showNativeNotificationAd(Object obj) throws JSONException{
        // The cast requires an Activity context.
        AdSdkInterfaceManager.getInstance().showNativeNotificationAd((Activity)mContent);
    }


}
