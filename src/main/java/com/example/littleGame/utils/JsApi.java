/*
 * Exposes native Android services to JavaScript running in a WebView through the dsbridge library.
 * Each @JavascriptInterface method receives the call's argument as an Object, and most cast it to
 * an org.json JSONObject and read named fields from it. Synchronous methods return their value
 * directly. Asynchronous ones hand a CompletionHandler to a background task, an activity method or
 * a timer that completes it later. Game-relative paths become device paths through the GameUtil
 * that update() takes from the hosting BaseActivity, most other calls cast the stored context to
 * an activity type and forward to it, and game launches are throttled by the shared preOpenTime
 * timestamp.
 */
package com.example.littleGame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.example.littleGame.BaseActivity;
import com.example.littleGame.StartGameActivity;
import com.example.littleGame.game.GameManager;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ProtocolWebViewActivity;
import org.cocos2dx.javascript.service.SDKConfig;
import org.cocos2dx.javascript.utils.ReflectionCallUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class JsApi {

    /**
     * Time of the last accepted runMiniGame call, in milliseconds. It starts at construction time,
     * so a launch requested within two seconds of creating this object is ignored.
     */
    private long preOpenTime = System.currentTimeMillis();
    /**
     * Set only by update() when the context is a BaseActivity. The path, version and network
     * methods call it directly, so they require that case.
     */
    GameUtil mGameUtil;
    /**
     * Context the bridge acts on. Methods cast it to BaseActivity, StartGameActivity, AppActivity
     * or Activity as each call needs.
     */
    Context mContent;
    /**
     * Stores the context and pulls the GameUtil from it at once, so path-based calls work right
     * after construction.
     */
    public JsApi(Context context) {
        this.mContent = context;
        update();
    }

    /**
     * Re-reads the GameUtil from the context. This object keeps its own reference, so call this
     * again if the activity's GameUtil is replaced.
     */
    public void update(){
        if(mContent instanceof BaseActivity) {
            BaseActivity act = (BaseActivity) mContent;
            mGameUtil =  act.getGameUtil();
        }
    }

    /**
     * Echo test for synchronous calls: returns the argument's string form with a marker appended.
     */
    @JavascriptInterface
    public String testSyn(Object msg) {
        return msg + "\uff3bsyn call\uff3d";
    }

    /**
     * Echo test for asynchronous calls: completes the handler once with the argument and a marker.
     */
    @JavascriptInterface
    public void testAsyn(Object msg,CompletionHandler<String> handler) {
        handler.complete(msg + " [ asyn call]");
    }

    @JavascriptInterface
    public String testNoArgSyn(Object msg)throws JSONException {
        return "testNoArgSyn called" + " [ syn call]";
    }

    @JavascriptInterface
    public void testNoArgAsyn(Object msg, CompletionHandler<String> handler) {
        handler.complete("testNoArgAsyn " + "  called" + " [ asyn call]");
    }

    public String testNever(Object msg)throws JSONException {
        JSONObject jsonObject = (JSONObject)msg;
        String text = jsonObject.getString("msg");
        return text+  "[ never call]";
    }

    @JavascriptInterface
    public void callProgress(Object msg, final CompletionHandler<Integer> handler) {
        // Demonstrates dsbridge progress callbacks. Each tick sends a value through
        // setProgressData, which leaves the handler open, and onFinish closes the call with 0.
        CountDownTimer mCountDownTimer = new CountDownTimer(11000, 1000) {
            // Post-decremented, so the first tick reports 10 and each later tick one less.
            int  progree = 10;
            @Override
            public void onTick(long millisUntilFinished) {
                handler.setProgressData(progree--);
            }

            @Override
            public void onFinish() {
                handler.complete(0);
            }
        };
        mCountDownTimer.start();
    }
    @JavascriptInterface
    public String readFileSync(Object msg) throws JSONException, IOException {
        JSONObject jsobj = (JSONObject)msg;
        String filePathname = jsobj.getString("name");
        filePathname = mGameUtil.parseRealPath(filePathname);
        return FileInner.ReadFile(filePathname, "utf-8");
    }
    @JavascriptInterface
    public void readFile(Object msg, CompletionHandler<String> handler) throws JSONException {
        JSONObject jsobj = (JSONObject)msg;
        String filePathname = jsobj.getString("name");
        String encoding = jsobj.getString("encoding");
        // The requested encoding is only printed. The ReadFile task receives just the resolved
        // path and the handler.
        System.out.print(encoding);
        String realPath = mGameUtil.parseRealPath(filePathname);
        new ReadFile(handler).execute(realPath);
    }
    @JavascriptInterface
    public void downloadFile(Object msg,CompletionHandler<String> handler) throws JSONException {
        JSONObject jsobj = (JSONObject)msg;
        String url = jsobj.getString("url");
        String filePathname = jsobj.getString("path");
        // An empty path falls back to the virtual cache directory before resolution.
        if(filePathname.equals(""))
            filePathname = "wx://cache";

        String realPath = mGameUtil.parseRealPath(filePathname);
        boolean isCache = true;
        // Version tagging applies when the URL has no ".zip" and the resolved name has a dot after
        // the last slash that is not the last character. Example: ".../img/a.png" with version
        // code 12 gives url "...?v=12" and isCache false. ".../data" or ".../name." keep the url
        // unchanged and stay cached.
        if(url.indexOf(".zip") == -1){
            // pos is -1 when the path has no slash, so the dot search then starts at index 0.
            int pos = realPath.lastIndexOf("/");
            int pos1 = realPath.indexOf(".",pos+1);
            if(pos1!=-1&&pos1!=realPath.length()-1) {
                url += "?v=" + mGameUtil.getAppVersionCode();
                isCache = false;
            }
        }

        // Downloader receives the handler together with the isCache flag decided above.
        Downloader.addLoadTask(realPath, url, handler,isCache);
    }

    @JavascriptInterface
    public void downloadGameFile(Object msg)throws JSONException {
            StartGameActivity act = (StartGameActivity) mContent;
            act.showLoadingView(msg);
    }

    @JavascriptInterface
    public void saveFile(Object msg,CompletionHandler<String> handler)throws JSONException,IOException {
        JSONObject jsobj = (JSONObject)msg;
        String srcPath = jsobj.getString("srcPath");
        String destPath = jsobj.getString("destPath");

        String realSrc = mGameUtil.parseRealPath(srcPath);
        String realDst = mGameUtil.parseRealPath(destPath);
        new RenameFile(handler).execute(realSrc,realDst);
    }

    @JavascriptInterface
    public void copyFile(Object msg,CompletionHandler<String> handler)throws JSONException,IOException {
        JSONObject jsobj = (JSONObject)msg;
        String srcPath = jsobj.getString("srcPath");
        String destPath = jsobj.getString("destPath");

        String realSrc = mGameUtil.parseRealPath(srcPath);
        String realDst = mGameUtil.parseRealPath(destPath);

        new RenameFile(handler).execute(realSrc,realDst,"copy");
    }

    @JavascriptInterface
    public boolean fileExists(Object msg) throws JSONException{
        JSONObject jobj =  (JSONObject) msg;
        String fileName = jobj.getString("fileName");

        String userDir = mContent.getFilesDir().getPath() + "/users/" + mGameUtil.getAppId();

        return FileInner.Exists(userDir+ "/" +fileName);
    }

    @JavascriptInterface
    public void writeFile(Object msg,CompletionHandler<Boolean> handler) throws JSONException,IOException{
        JSONObject obj = (JSONObject)msg;
        String path = obj.getString("path");
        String data = obj.getString("data");
        String encoding = obj.getString("encoding");

        path = mGameUtil.parseRealPath(path);
        String[] params = {path,data,encoding};
        new WriteFile(handler).execute(params);
    }

    @JavascriptInterface
    public Boolean writeFileSync(Object msg)throws JSONException{
        JSONObject obj = (JSONObject)msg;
        String path = obj.getString("path");
        String data = obj.getString("data");
        String encoding = obj.getString("encoding");

        path = mGameUtil.parseRealPath(path);

        return FileInner.WriteFile(path,data,encoding);
    }

    @JavascriptInterface
    public void deleteFile(Object msg,CompletionHandler<Boolean> handler) throws JSONException{
        JSONObject jobj =  (JSONObject) msg;
        String path = mGameUtil.parseRealPath(jobj.getString("name"));
        String[] params = {path};
        new DeleteFile(handler).execute(params);
    }

    @JavascriptInterface
    public void getFileSizes(Object msg,CompletionHandler<Long> handler)throws JSONException {
        String name = mContent.getFilesDir().getPath() + "/games";
        String[] params = {name};
        new GetFileSizes(handler).execute(params);
    }

    @JavascriptInterface
    public void delMemorys(Object msg,CompletionHandler<Boolean> handler)throws JSONException {
        String name = mContent.getFilesDir().getPath()+ "/games";
        String[] params = {name};
        new DeleteFile(handler).execute(params);
    }

    @JavascriptInterface
    public String getUserDataPath(Object msg){
        return "wx://user";
    }

    @JavascriptInterface
    public boolean makeDir(Object msg) throws JSONException{
        JSONObject jobj =  (JSONObject) msg;
        String path = jobj.getString("path");
        return FileInner.MakeDir(mGameUtil.parseRealPath(path));
    }

    @JavascriptInterface
    public boolean exists(Object msg) throws JSONException{
        JSONObject jobj =  (JSONObject) msg;
        String path = jobj.getString("name");
        return FileInner.Exists(mGameUtil.parseRealPath(path));
    }

    @JavascriptInterface
    public void unzip(Object msg,CompletionHandler<String> handler)throws JSONException {
        JSONObject jsobj = (JSONObject)msg;
        String srcPath = jsobj.getString("srcPath");
        String destPath = jsobj.getString("destPath");

        String realSrc = mGameUtil.parseRealPath(srcPath);
        String realDst = mGameUtil.parseRealPath(destPath);

        new Unzip(handler).execute(realSrc,realDst);
    }

    @JavascriptInterface
    public String getRealPath(Object msg)throws JSONException {
        JSONObject jsobj = (JSONObject)msg;
        String path = jsobj.getString("path");
        return mGameUtil.parseRealPath(path);
    }

    @JavascriptInterface
    public void runMiniGame(Object msg)throws JSONException{
        long cur = System.currentTimeMillis();
        if(cur - preOpenTime > 2000) {
            JSONObject jsobj = (JSONObject) msg;
            String gameid = jsobj.getString("gameid");
            if( mContent instanceof Activity) {
                final Activity activity = (Activity) mContent;
                if (!activity.isFinishing()) {
                    // GameManager is created and run on the UI thread because bridge methods run
                    // on a WebView background thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GameManager gameManager = new GameManager(activity, gameid);
                            gameManager.setGameHistory(gameid);
                            gameManager.runGame();
                        }
                    });
                }
            }

            preOpenTime = System.currentTimeMillis();
        }
    }

    @JavascriptInterface
    public boolean isGameExist(Object msg)throws JSONException{
        JSONObject jsobj = (JSONObject)msg;
        String gameId = jsobj.getString("gameid");
        String localGameVersion = mGameUtil.getGameVersion(gameId);
        String remoteGameVersion = DataManager.getInstance().getGameInfo(gameId).getVersion();
        if(localGameVersion == null || localGameVersion.length() == 0 || !localGameVersion.equals(remoteGameVersion)) {
            //版本不同 先删除数据
            mGameUtil.clearGamePath(gameId);
            return false;
        }
        else {
            String testPath = mContent.getFilesDir().getPath()+ "/games/" + gameId + "/test.html";
            return FileInner.Exists(testPath);
        }
    }

    @JavascriptInterface
    public void quitApp(Object msg){
        mGameUtil.quitApp();
    }

    @JavascriptInterface
    public void share(Object msg,CompletionHandler<Boolean> handler)throws JSONException{
        JSONObject jsobj = (JSONObject)msg;
        // Fields are read with get and a cast. A missing key throws JSONException, and a
        // non-string value throws ClassCastException.
        String title = (String)jsobj.get("title");
        String text = (String)jsobj.get("text");
        String imgUrl = (String)jsobj.get("imgUrl");
        BaseActivity act = (BaseActivity) mContent;
        act.openShareBoard(title,text,imgUrl,handler);
    }

    @JavascriptInterface
    public void getAuth(Object msg,CompletionHandler<String> handler)throws JSONException{
        JSONObject jsobj = (JSONObject)msg;
        // The Integer cast requires the value to be a JSON integer.
        int platformId = (Integer) jsobj.get("platformId");
        BaseActivity act = (BaseActivity) mContent;
        // Routing example: ids 0, 1, 2 and any negative id go to getThirdAuth, 4 and 5 go to the
        // two dedicated login methods, and 3 or anything above 5 completes with a failure JSON
        // built from the map below.
        if(platformId < 3)
            act.getThirdAuth(platformId,handler);
        else if(platformId == 4)
            act.miLogin(handler);
        else if(platformId == 5)
            act.huaweiLogin(handler);
        else{
            Map<String,Object> map = new HashMap<>();
            map.put("status","fail");
            map.put("msg","undefined login platfrom!!!");
            handler.complete(JSON.toJSONString(map));
        }
    }

    @JavascriptInterface
    public void logout(Object msg,CompletionHandler<String> handler){
        BaseActivity act = (BaseActivity) mContent;
        act.logout(handler);
    }

    @JavascriptInterface
    public String getCurPlatform(Object msg)throws JSONException{
        // Returns a fixed string regardless of the argument.
        return "google";
    }

    @JavascriptInterface
    public void oneClickLogin(Object msg,CompletionHandler<String> handler)throws JSONException{
        BaseActivity act = (BaseActivity) mContent;
        act.oneClickLogin(handler);
    }

    @JavascriptInterface
    public void miLogin(Object msg,CompletionHandler<String> handler)throws JSONException{
        BaseActivity act = (BaseActivity) mContent;
        act.miLogin(handler);
    }

    @JavascriptInterface
    public void miAutoLogin(Object msg,CompletionHandler<String> handler)throws JSONException{
        BaseActivity act = (BaseActivity) mContent;
        act.miAutoLogin(handler);
    }

    @JavascriptInterface
    public void xiaomiPay(Object msg,CompletionHandler<String> handler)throws JSONException{
        JSONObject jsobj = (JSONObject)msg;
        // order_info is forwarded as a raw string, whereas pay() parses it first.
        String orderInfo = jsobj.getString("order_info");
        BaseActivity act = (BaseActivity) mContent;
        act.xiaomiPay(orderInfo,handler);
    }

    @JavascriptInterface
    public void pay(Object msg,CompletionHandler<String> handler)throws JSONException{
        JSONObject jsobj = (JSONObject)msg;
        String orderInfo = jsobj.getString("order_info");
        // fastjson parses order_info, and only its orderId reaches the reflective payment call.
        // Other order fields are dropped.
        com.alibaba.fastjson.JSONObject data = JSON.parseObject(orderInfo);
        String orderId = data.getString("orderId");
        BaseActivity act = (BaseActivity) mContent;
        ReflectionCallUtil.onGooglePay(act, orderId, handler);
    }

    @JavascriptInterface
    public void checkMissOrders(Object msg, CompletionHandler<String> handler)throws JSONException{
        BaseActivity act = (BaseActivity) mContent;
        act.checkMissOrders(handler);
    }

    @JavascriptInterface
    public void notifyOrderOver(Object msg,CompletionHandler<String> handler)throws JSONException{
        JSONObject jsobj = (JSONObject)msg;
        String orderInfo = jsobj.getString("order_info");
        BaseActivity act = (BaseActivity) mContent;
        act.notifyOrderOver(orderInfo,handler);
    }

    @JavascriptInterface
    public String getPushToken(Object msg){
        return "";
    }

    @JavascriptInterface
    public void payWechatApp(Object msg,CompletionHandler<String> handler)throws JSONException{
        JSONObject jsobj = (JSONObject)msg;
        // Forwards order_info unparsed to the activity's app-payment method.
        String orderInfo = jsobj.getString("order_info");
        BaseActivity act = (BaseActivity) mContent;
        act.wechatAppPay(orderInfo,handler);
    }
    /**
     * 打开商城界面
     * @param msg
     * @throws JSONException
     */
    @JavascriptInterface
    public void openMall(Object msg)throws JSONException {
        // Storage is keyed by the fixed id and the current user.
        LocalStorageHelp help = LocalStorageHelp.getInstance(mContent, "100000", mGameUtil.getUserId());
        // Both stamps use the current time in whole seconds, so 1700000000123 ms is stored as
        // "1700000000".
        help.setItem("updateTime", String.valueOf(new Date().getTime()/1000));
        help.setItem("noticeTime", String.valueOf(new Date().getTime()/1000));
        BaseActivity act = (BaseActivity) mContent;
        act.openCommonMall();
    }

    /**
     * 打开小游戏界面
     * @param msg
     * @throws JSONException
     */
    @JavascriptInterface
    public void openMiniGamePlatform(Object msg)throws JSONException {
        BaseActivity act = (BaseActivity) mContent;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from starting StartGameActivity is caught and printed, so
                // JavaScript receives no signal of failure.
                try {
                    Intent intent = new Intent(act,StartGameActivity.class);
                    act.startActivity(intent);
                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 回到游戏
     * @param msg
     * @throws JSONException
     */
    @JavascriptInterface
    public void backToGameActivity(Object msg)throws JSONException {
        BaseActivity act = (BaseActivity) mContent;
        act.backToGameActivity();
    }

    /**
     * 设置菜单栏项
     * @param msg
     * @throws JSONException
     */
    @JavascriptInterface
    public void setNavigateList(Object msg)throws JSONException {
        JSONObject jsobj = (JSONObject) msg;
        List<Map<String,String>> datas = new ArrayList<>();
        JSONArray jsobjs = jsobj.getJSONArray("datas");
        // All-or-nothing: if any entry lacks a "type" key, the method returns before saving, so
        // neither store sees a partial list.
        for( int i =0;i<jsobjs.length();i++) {
            // Each element is re-serialised and parsed by fastjson. The unchecked cast assumes
            // each entry is a JSON object.
            Map<String,String> map = (Map<String,String>) JSON.parse(jsobjs.get(i).toString());
            if (!map.containsKey("type"))
                return;
            datas.add(map);
        }

        // A valid list is kept twice, as a JSON string in PersistenceData and as maps in
        // DataManager.
        String tempStr = JSON.toJSONString(datas);
        PersistenceData.getInstance().setNavigateList(tempStr);
        DataManager.getInstance().setNavigateList(datas);
    }

    @JavascriptInterface
    public void payResultNotification(Object msg)throws JSONException {
        JSONObject jsobj = (JSONObject) msg;
        String type = jsobj.getString("type");
        String name = jsobj.getString("name");
        String id= jsobj.getString("id");
        int count = jsobj.getInt("count");
        String channel = jsobj.getString("channel");
        Boolean status = jsobj.getBoolean("status");
        int price = jsobj.getInt("price");
    }

    /**
     * 设置当前apk的版本号
     * @param msg
     * @throws JSONException
     */
    @JavascriptInterface
    public void updateAppVersionCode(Object msg)throws JSONException {
        JSONObject jsobj = (JSONObject) msg;
        // This is the version code that downloadFile appends as "?v=" to non-zip file URLs.
        int versionCode = jsobj.getInt("version_code");
        mGameUtil.setAppVersionCode(versionCode);
    }

    @JavascriptInterface
    public String getAppInfo(Object msg)throws JSONException {
        // Builds fixed app info with fastjson, independent of the argument and of GameUtil.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", "777");
        map.put("appVersion", "1.0.21");
        map.put("isTest", false);
        return JSON.toJSONString(map);
    }

    @JavascriptInterface
    public void finishActivity(Object msg)throws JSONException {
        BaseActivity act = (BaseActivity) mContent;
        act.finish();
    }

    @JavascriptInterface
    public boolean isSubGame(Object msg)throws JSONException {
        return mGameUtil.isSubGame();
    }

    @JavascriptInterface
    public void quitMiniGame(Object msg)throws JSONException {
        BaseActivity act = (BaseActivity) mContent;
        // Only an AppActivity closes the game; other activities ignore the call.
        if( act instanceof AppActivity) {
            AppActivity appAct = (AppActivity) act;
            appAct.CloseGame(true);
        }
    }

    @JavascriptInterface
    public boolean isMobileConnected(Object msg)throws JSONException {
        return mGameUtil.isMobileConnected();
    }

    @JavascriptInterface
    public boolean isWifi(Object msg)throws JSONException {
        return mGameUtil.isWifi();
    }

    @JavascriptInterface
    public void setWebGlLost(Object msg)throws JSONException {
        // Only ever sets the flag to true; nothing in this class clears it.
        mGameUtil.setWebGlLost(true);
    }

    @JavascriptInterface
    public void showProtocol(Object msg)throws JSONException {
        JSONObject jsobj = (JSONObject) msg;
        // The index is read before switching threads and travels as the protocolType extra.
        // Exceptions from startActivity are swallowed.
        int protocolType= jsobj.getInt("index");
        final BaseActivity ba = (BaseActivity) mContent;
        if(ba!=null&&!ba.isFinishing()) {
            ba.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(ba, ProtocolWebViewActivity.class);
                        intent.putExtra("protocolType", protocolType);
                        ba.startActivity(intent);
                    }
                    catch (Exception e){}
                }
            });
        }
    }

    @JavascriptInterface
    public boolean isAndroidGame(Object msg)throws JSONException {
        // True only when the configured app id is non-empty and differs from the unreplaced
        // placeholder token. isErgeVersion is true exactly for the placeholder, so the two are
        // never both true, and both are false for an empty id.
        return !SDKConfig.YYWL_APP_ID.isEmpty() && !SDKConfig.YYWL_APP_ID.equals("%YYWL_APP_ID%");
    }

    @JavascriptInterface
    public boolean isMainGameLaunch(Object msg)throws JSONException {
        // Matches a substring of the activity's local class name, so any class whose name contains
        // MainGameActivity qualifies. Requires an Activity context.
        String name = ((Activity)mContent).getLocalClassName();
        return name.indexOf("MainGameActivity") >= 0;
    }

    @JavascriptInterface
    public boolean isErgeVersion(Object msg)throws JSONException {
        return SDKConfig.YYWL_APP_ID.equals("%YYWL_APP_ID%");
    }

    @JavascriptInterface
    public boolean isOnlineVersion(Object msg)throws JSONException {
        return GameUtil.isOnlineVersion();
    }

    @JavascriptInterface
    public void silentLogin(Object msg,CompletionHandler<String> handler) throws JSONException{
    }

    @JavascriptInterface
    public String getProtocolConfig(Object msg)throws JSONException {
        Map<String, Object> map = new HashMap<>();
        map.put("user", "");
        map.put("yinsi", "http://www.app-host.example/private.html");
        map.put("contact", "");
        return JSON.toJSONString(map);
    }

    @JavascriptInterface
    public String getLocalLanguage(Object msg) {
        return Locale.getDefault().toString();
    }

    @JavascriptInterface
    public int getParentCenterMode(Object msg)throws JSONException {
        // Maps the online flag to 1 and everything else to 0.
        return GameUtil.isOnlineVersion()? 1 : 0;
    }

    @JavascriptInterface
    public void setLanguageTag(Object msg)throws JSONException {
        JSONObject jsobj = (JSONObject) msg;
        String mode= jsobj.getString("mode");
        // Persists the mode as the audio language through PersistenceData.
        PersistenceData.getInstance().saveAudioLanguage(mode);
    }

    @JavascriptInterface
    public String getLanguageTag(Object msg)throws JSONException {
        return "en";
    }

    @JavascriptInterface
    public boolean isOnlineAndOPPOGameVersion(Object msg)throws JSONException {
        return false;
    }

    @JavascriptInterface
    public boolean isNeedShowCloseBtn(Object msg)throws JSONException {
        // Returns false only for two specific package names; every other package gets the close
        // button.
        return !TextUtils.equals(mContent.getPackageName(), "com.calsanex.txmeg")
                && !TextUtils.equals(mContent.getPackageName(), "com.calsanex.txmeghw");
    }

    @JavascriptInterface
    public void notifyLogin(Object msg)  {
    }

    @JavascriptInterface
    public String readGameListCache(Object msg)throws JSONException {
        // Prefers the cached copy in internal storage, which writeGameListCache produces, then
        // falls back to the bundled asset, and returns an empty string when neither exists.
        String filepath = mContent.getFilesDir().getPath() + "/caches/gamelist.json";
        if(FileInner.Exists(filepath)){
            return FileInner.ReadFile(filepath, "utf-8");
        }else if(FileInner.ExitsAsset(mContent, "gamelist.json")){
            return FileInner.readAssetFile(mContent, "gamelist.json");
        }

        return "";
    }

    @JavascriptInterface
    public void writeGameListCache(Object msg)throws JSONException {
        JSONObject jsobj = (JSONObject)msg;
        String data = jsobj.getString("data");
        String encode  = jsobj.getString("encoding");
        String filepath = mContent.getFilesDir().getPath() + "/caches/gamelist.json";
        FileInner.WriteFile(filepath,data,encode);
    }

    @JavascriptInterface
    public String getOfflineGameList(Object msg)throws JSONException {
        return PersistenceData.getInstance().getGamePlayInfo();
    }

    @JavascriptInterface
    public void reload(Object msg)throws JSONException {
        // Only a StartGameActivity reloads its web view; other contexts ignore the call.
        if(mContent instanceof StartGameActivity){
            StartGameActivity act = (StartGameActivity) mContent;
            act.loadWebViewUrl();
        }
    }

    @JavascriptInterface
    public String runExtraInfo(Object msg)throws JSONException {
        // Hands launch parameters to a game started through runOtherMiniGameByScene. When this app
        // id equals the stored next-game name, it marks the game as a sub-game and returns the
        // scene and extra as JSON. It then clears the stored info, so a second call returns an
        // empty string.
        if(mGameUtil.getAppId().compareTo(GoToOtherGameManager.getInstance().getNextGameName()) == 0){
            mGameUtil.setSubGame(true);
            JSONObject json = new JSONObject();
            json.putOpt("scene",GoToOtherGameManager.getInstance().getNextGameScene());
            json.putOpt("extra", GoToOtherGameManager.getInstance().getNextGameExtra());
            String retStr = json.toString();
            GoToOtherGameManager.getInstance().clearNextGameInfo();
            return retStr;
        }
        else{
            return "";
        }
    }

    @JavascriptInterface
    public void runOtherMiniGameByScene(Object msg, CompletionHandler<String> callback) throws JSONException {
        JSONObject jsobj = (JSONObject)msg;
        final String gameName = jsobj.getString("gameName");
        final String scene = jsobj.getString("scene");
        final String extra = jsobj.getString("extra");
        // The target, scene and extra are stored before the fetch so that runExtraInfo in the
        // launched game can read them.
        GoToOtherGameManager.getInstance().setNextGameInfo(gameName, scene, extra);
        GoToOtherGameManager.getInstance().getGameData(gameName, new HttpResponseCall() {
            @Override
            public void onResponse(Object res) {
                // On success the handler gets "1" and the game starts; on error it gets "0". If
                // the context is not an activity or is finishing, no completion is sent.
                if( mContent instanceof Activity) {
                    final Activity activity = (Activity) mContent;
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // Completes from the UI thread, before the game is started.
                                callback.complete("1");
                                GameManager gameManager = new GameManager(activity, gameName);
                                gameManager.setGameHistory(gameName);
                                gameManager.runGame();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                callback.complete("0");
            }
        });
    }

    @JavascriptInterface
    public String getHejiCofg(Object msg)throws JSONException {
        return FileInner.readAssetFile(mContent, "heji.json");
    }

    @JavascriptInterface
    public void navigateTo(Object msg, CompletionHandler<Boolean> handler) throws JSONException {
    }

    @JavascriptInterface
    public void quietDownload(Object msg) throws JSONException {
    }

    @JavascriptInterface
    public void requestPermissions(Object msg, CompletionHandler<String> handler) throws JSONException {
        BaseActivity act = (BaseActivity) mContent;
        // The handler is registered before the check starts so that the activity's permission
        // result can complete it.
        act.setRequestPermissionsCallbck(handler);
        act.checkAndRequestPermissions();
    }
}
