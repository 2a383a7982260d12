/*
 * Manages the files of one mini game on device storage and starts it, keyed by the appId field.
 * Paths follow filesDir/{type}/{id}, and most methods build on getRealFilePath for that. runGame
 * decides between unzipping a game bundled in assets, downloading it through LoadingDialog,
 * downloading an update, or running it, and _runGame either switches the game inside the current
 * game activity or starts that activity. The context is kept only as a WeakReference, so a path
 * method returns an empty path or stops once it is gone. Play counts, last-played times and play
 * history are saved as JSON strings in LocalStorageHelp under fixed keys.
 */
package com.example.littleGame.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.GameInfo;
import com.example.littleGame.model.GameRealData;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.ui.LoadingDialog;
import com.example.littleGame.utils.FileInner;
import com.example.littleGame.utils.LocalStorageHelp;
import com.example.littleGame.utils.UUtils;
import com.example.littleGame.utils.ZipUtils;
import com.dorvonia.dorvonia.R;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class GameManager {

    /**
     * Weak so that this object does not keep an activity alive; setContext ignores null and keeps
     * the earlier reference.
     */
    private WeakReference<Context> mContextReference;
    private String appId = "";
    private String userId = "100000";
    /**
     * Chooses the game activity mode: _runGame switches games in place, downloads go to the game
     * directory, and download URLs end in ".jet" instead of ".zip".
     */
    private boolean isCCGame = false;
    private String downloadUrl = "";

    public GameManager(Context context, String appId) {
        setContext(context);
        // The mode is on only when the given context is already the game activity; EnableCCGameTag
        // can turn it on later.
        isCCGame = context instanceof Cocos2dxActivity;
        this.appId = appId;
    }


    public void EnableCCGameTag() {
        isCCGame = true;
    }

    public void setContext(Context context) {
        if (context != null) {
            mContextReference = new WeakReference<>(context);
        }
    }

    /**
     * The ".jet" rewrite uses isCCGame as it is at call time, so the mode must be set before this
     * call. For example, "a/g.zip" becomes "a/g.jet" in that mode and stays unchanged otherwise.
     */
    public void setDownloadUrl(String url) {
        downloadUrl = url;
        if (isCCGame) {
            downloadUrl = url.replace(".zip", ".jet");
        }
    }

    public void setAppId(String id) {
        appId = id;
    }


    /**
     * 清空所有与文件相关的文件
     */
    public void clearDir() {
        // Deletes the whole games root for every game, but the cache and user directories only for
        // the current appId.
        FileInner.DeleteFile(mContextReference.get().getFilesDir().getPath() + "/games/");
        FileInner.DeleteFile(getRealFilePath("caches"));
        FileInner.DeleteFile(getRealFilePath("users"));
    }

    /**
     * 创建所需的目录：
     * - 游戏目录：getFilesDir()/games/{appId}
     * - 用户数据目录：getFilesDir()/users/{userId}
     * - 缓存目录： getFilesDir()/caches/{userId}
     */
    public void createDirs(String _type, String _id) {
        if (mContextReference.get() == null) {
            return;
        }
        // Builds filesDir/{type}/{id}, for example filesDir/games/42, and creates any missing
        // parent directories; nothing happens if it already exists.
        String rootPath = mContextReference.get().getFilesDir().getPath() + "/" + _type + "/" + _id;
        File gamePath = new File(rootPath);
        if (!gamePath.exists()) {
            gamePath.mkdirs();
        }
    }


    /**
     * @param appId 清理跟app相关的所有数据
     */
    public void clearGamePath(String appId) {
        // Uses the id passed in rather than the appId field, so it can clear any game's game,
        // cache and user directories.
        String gamePath = mContextReference.get().getFilesDir().getPath() + "/games/" + appId;
        String cachePath = mContextReference.get().getFilesDir().getPath() + "/caches/" + appId;
        String userPath = mContextReference.get().getFilesDir().getPath() + "/users/" + appId;

        FileInner.DeleteFile(gamePath);
        FileInner.DeleteFile(cachePath);
        FileInner.DeleteFile(userPath);

    }

    /**
     * Returns filesDir/{type}/{appId}, or an empty string once the context has been collected;
     * callers such as getScreenDir test for that empty result.
     */
    public String getRealFilePath(String _type) {
        if (mContextReference.get() == null) {
            return "";
        }
        String path = mContextReference.get().getFilesDir().getPath() + "/" + _type + "/" + appId;
        return path;
    }

    /**
     * 判断游戏是否存在：
     * test.html或index.html:存在
     * @return true 存在  false 不存在
     */
    public boolean isGameExist() {
        // A game counts as installed if either entry file exists, test.html or index.html, in its
        // games directory.
        String gameEntryPath = getGameEntryPath();
        File gameEntryFile = new File(gameEntryPath);
        String gameEntryPathH5 = getGameEntryPathH5();
        File gameEntryFileH5 = new File(gameEntryPathH5);
        if (gameEntryFile.exists()|| gameEntryFileH5.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 游戏的入口地址
     * @return 游戏的入口地址
     */
    public String getGameEntryPath() {
        String path = getRealFilePath("games") + "/test.html";
        return path;
    }

        public String getGameEntryPathH5() {
            String path = getRealFilePath("games") + "/index.html";
            return path;
        }

    /**
     * Returns 0 when the entry file text contains "landscape" and 1 otherwise, and also 0 when no
     * context is left. An appId ending in "_h5yy" reads index.html; any other appId reads
     * test.html.
     */
    public int getScreenDir() {
        String rootPath = getRealFilePath("games");
        if (rootPath.length() == 0) {
            return 0;
        }
        if (!isH5Game()) {
            String content = FileInner.ReadFile(rootPath + "/test.html", "utf-8");
            int landscapeIndex = content.indexOf("landscape");
            if (landscapeIndex >= 0) {
                return 0;
            } else {
                return 1;
            }

        } else {
            String content = FileInner.ReadFile(rootPath + "/index.html", "utf-8");
            int landscapeIndex = content.indexOf("landscape");
            if (landscapeIndex >= 0) {
                return 0;
            } else {
                return 1;
            }
        }

    }



    public String getGameDirPath() {
        String path = mContextReference.get().getFilesDir().getPath() + "/games";
        return path;
    }


    /**
     * 判断是否需要更新游戏：
     */
    public boolean isNeedUpdateGame() {
        // Passes the version listed in DataManager to PersistenceData, which compares it with the
        // version stored for this appId.
        String gameVersion = DataManager.getInstance().getVersion(appId);
        return PersistenceData.getInstance().isNeedUpdateMinigame(appId, gameVersion);
    }

    /**
     * 运行游戏：
     * 如果游戏不存在就先下载游戏
     * 如果游戏存在但需要更新特新游戏
     */
    public void runGame() {
        // Download target by default; it resolves to filesDir/caches/{appId} and is replaced by
        // the games directory in game activity mode.
        String path = this.parseRealPath("wx://cache");
        Activity activity = (Activity) mContextReference.get();
        // Three cases: not installed, so unzip from assets or download; installed but outdated
        // with a network, so download again; otherwise run at once.
        if (!isGameExist()){
            // The asset name comes from the game URL with its fixed remote prefix removed, or is
            // "{appId}.zip" when DataManager has no URL, for example "42.zip".
            String gameZipName = DataManager.getInstance().getGameUrl(appId);
            if (TextUtils.isEmpty(gameZipName)) {
                gameZipName = String.format("%s.zip", appId);
            } else {
                gameZipName = gameZipName.replace("https://assets.example/erge/", "");
            }
            // A bundled copy wins over downloading when one exists in assets.
            if (FileInner.ExitsAsset(mContextReference.get(), gameZipName)) {
                LoadingDialog dlg = new LoadingDialog(activity, activity.findViewById(R.id.loading_parent));
                dlg.showUnziping();
                // 默认初始游戏
                try {
                    InputStream inStream = mContextReference.get().getAssets().open(gameZipName);
                    // Unzips into filesDir/games/{appId}/, the same directory that
                    // getRealFilePath("games") and isGameExist check.
                    String realPath = mContextReference.get().getFilesDir().getPath() + "/games/" + appId + "/";
                    createDirs("games", appId);
                    ZipUtils.unZipByStream(inStream, realPath);
                    // The game starts before its version is saved, and if unzipping throws, no
                    // version is saved at all.
                    _runGame();
                    String gameVersion = DataManager.getInstance().getVersion(appId);
                    PersistenceData.getInstance().setGameVersion(appId, gameVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the unzip dialog closes whether the unzip worked or
                // failed.
                dlg.quit();
            } else {
                String toDownloadZip = DataManager.getInstance().getGameUrl(appId);
                if (isCCGame) {
                    path = getGameDirPath() + "/" + appId;
                }
                // A download dialog is only shown on an activity that still exists and is not
                // finishing.
                if (activity != null && !activity.isFinishing()) {
                    new LoadingDialog(activity, activity.findViewById(R.id.loading_parent)).load(toDownloadZip, path, appId);
                }
            }
        } else if (isNeedUpdateGame() && UUtils.isOpenNetwork(mContextReference.get())) {
            String toDownloadZip = DataManager.getInstance().getGameUrl(appId);
            // A URL set through setDownloadUrl is used for updates in place of the one listed in
            // DataManager.
            if (!TextUtils.isEmpty(downloadUrl)) {
                toDownloadZip = downloadUrl;
            }
            if (isCCGame) {
                path = getGameDirPath() + "/" + appId;
            }
            if (activity != null && !activity.isFinishing()) {
                new LoadingDialog(activity, activity.findViewById(R.id.loading_parent)).load(toDownloadZip, path, appId);
            }
        } else {
            // 游戏已经存在直接打开
            _runGame();
        }
    }

    public static boolean isLandscapeGame(String appId) {
        String portraitGameId = "";
        return !portraitGameId.contains(appId);
    }


    /**
     * In game activity mode the context must be an AppActivity, because it is cast; only this
     * branch updates the play count and last-played time.
     */
    public void _runGame() {
        if (isCCGame) {
            AppActivity activity = (AppActivity) mContextReference.get();
            activity.change_game(appId, isLandscapeGame(appId));
            updateMiniGamePlayCount();
            updateGamePlayInfo();
        } else {
            // Not in the game activity yet: start it for this game; it runs the game from there.
            mContextReference.get().startActivity(new Intent(mContextReference.get(), AppActivity.class).putExtra("gameId", appId));
        }
    }

    public void runGameTest() {
        this._runGame();
    }

    public void runGameTestAdnroid(String url) {
    }

    /**
     * Counter stored as a decimal string: empty or missing becomes "1", and "3" becomes "4"; a
     * value that is not a number makes parseInt throw.
     */
    private void updateMiniGamePlayCount() {
        LocalStorageHelp instance = LocalStorageHelp.getInstance(mContextReference.get(), "100000", "100000");
        String playCount = instance.getItem("GAME_PLAY_COUNT");
        if (playCount == null || playCount.length() == 0) {
            instance.setItem("GAME_PLAY_COUNT", "1");
        } else {
            int count = Integer.parseInt(playCount);
            count += 1;
            instance.setItem("GAME_PLAY_COUNT", "" + count);
        }
    }

    /**
     * 保存游戏最后播放时间到本地
     */
    public void updateGamePlayInfo(){
        // Keeps one entry per gameId with its last play time, in a JSON list under
        // "GAME_PLAY_INFO".
        LocalStorageHelp instance = LocalStorageHelp.getInstance(mContextReference.get(), "100000", "100000");
        if(instance==null){
            return;
        }
        String allGamePlayInfo = instance.getItem("GAME_PLAY_INFO");
        List<HashMap<String,Object>> listInfo = new ArrayList<>();
        HashMap<String,Object> itemInfo = new HashMap<>();
        itemInfo.put("gameId",appId);
        itemInfo.put("playTime",System.currentTimeMillis());
        if(allGamePlayInfo == null || allGamePlayInfo.length() == 0){ //第一次玩游戏
            listInfo.add(itemInfo);
            instance.setItem("GAME_PLAY_INFO", JSON.toJSONString(listInfo));
            return;
        }
        // Each element is serialised and parsed again into a plain HashMap, and empty maps are
        // dropped on the way.
        JSONArray listInfoArray = (JSONArray)(JSON.parse(allGamePlayInfo));
        for(int i= 0;i < listInfoArray.size(); i++){
            String itemStr= JSONObject.toJSONString(listInfoArray.get(i));
            HashMap<String,Object> item = JSONObject.parseObject(itemStr,HashMap.class);
            if(!item.isEmpty()){
                listInfo.add(item);
            }
        }
        boolean isAddNew = true;  // 拿出来的游戏列表中是否有这个游戏 如果有 则更新最后一次游戏时间 如果没有则新增
        // If this game is already listed only its time is updated, so replaying never adds a
        // second entry.
        for(HashMap<String,Object> item : listInfo){
            if(item.get("gameId").equals(appId)){
                isAddNew = false;
                item.put("playTime",itemInfo.get("playTime"));
                break;
            }
        }
        if(isAddNew){
            listInfo.add(itemInfo);
        }
        // Sorts by playTime ascending, so the latest game ends up last. For example, times 100 and
        // 300 give 100 - 300 = -200, which is at most 0, so -1 is returned and 100 comes first.
        Collections.sort(listInfo, new Comparator<HashMap<String, Object>>() {
            @Override
            public int compare(HashMap<String, Object> o1, HashMap<String, Object> o2) {
                if(o1 == null && o2 == null){
                    return 1;
                }
                // Entries without a playTime sort before those that have one, and a playTime that
                // does not parse as a long returns -1.
                if(o1 != null && o1.containsKey("playTime")){
                    if(o2 != null && o2.containsKey("playTime")){
                        try{
                            return Long.parseLong(o1.get("playTime").toString()) - Long.parseLong(o2.get("playTime").toString()) <= 0? -1 : 1;
                        }catch (Exception e){
                            return -1;
                        }
                    }
                   return 1;
                }
                return -1;
            }
        });
        instance.setItem("GAME_PLAY_INFO", JSON.toJSONString(listInfo));
        listInfo.clear();
    }


    /**
     * Stores the version string in local storage under the game id itself as the key.
     */
    public void setGameVersion(String appId, String version) {
        LocalStorageHelp instance = LocalStorageHelp.getInstance(mContextReference.get(), "100000", "100000");
        instance.setItem(appId, version);
    }

    /**
     * Keeps "history" as a JSON list with the most recent game first and at most one entry per
     * game name. For example, [A,B,C] after playing B becomes [B,A,C].
     */
    public void setGameHistory(String appId) {
        GameInfo gameInfo = DataManager.getInstance().getGameInfo(appId);
        if (gameInfo == null) {
            return;
        }
        GameRealData historyEntry = new GameRealData(gameInfo.getId(), gameInfo.getName(), gameInfo.getImgurl(), gameInfo.getDownUrl(), gameInfo.getVersion(), "1", gameInfo.getName_zh());
        LocalStorageHelp instance = LocalStorageHelp.getInstance(mContextReference.get(), "100000", "100000");
        List<GameRealData> historyList = null;
        String oldHistory = instance.getItem("history");
        // A missing or empty stored value gives null here, and the code below then starts a new
        // list.
        historyList = JSONArray.parseArray(oldHistory, GameRealData.class);
        if (historyList == null) {
            historyList = new ArrayList<GameRealData>();
        }
        int matchIndex = -1;
        // Finds the last entry with the same non-empty game name, so that entry is removed before
        // the new one goes in front.
        for (int i = 0; i < historyList.size(); i++) {
            GameRealData item = historyList.get(i);
            if (!TextUtils.isEmpty(item.game_name) && item.game_name.equals(historyEntry.game_name)) {
                matchIndex = i;
            }
        }
        if (matchIndex != -1) {
            historyList.remove(matchIndex);
        }
        historyList.add(0, historyEntry);
        instance.setItem("history", JSON.toJSONString(historyList));
    }

    /**
     * 该游戏是否是h5游戏
     *
     * @return true 是 false不是
     */
    public boolean isH5Game() {
        // A game counts as H5 only when its appId ends with "_h5yy"; getScreenDir uses this to
        // choose which entry file to read.
        if (appId.length() > 0 && appId.endsWith("_h5yy")) {
            return true;
        }
        return false;
    }

    public String parseRealPath(String _path) {
        // A path that already starts with "/data" is taken as a real device path and returned
        // unchanged.
        if (_path.startsWith("/data")) {
            return _path;
        }
        String prefix = "wx://cache";
        if (_path.startsWith(prefix)) {
            String retPath = _path.replace(prefix, getRealFilePath("caches"));
            return retPath;
        }
        prefix = "wx://user";
        if (_path.startsWith(prefix)) {
            String retPath = _path.replace(prefix, getRealFilePath("users"));
            return retPath;
        }
        String retPath = getRealFilePath("games") + "/" + _path;
        return retPath;
    }


    /**
     * 初始化游戏
     *
     * @param ctx 上下文
     */
    public void initGame(Context ctx) {

        // Replaces the context reference even when ctx is null, unlike setContext.
        mContextReference = new WeakReference(ctx);
        if (appId != "" && userId != "") {
            // Creates games/{appId} plus users and caches directories keyed by userId, and an
            // icons directory with an empty id, which gives filesDir/icons/.
            createDirs("games", appId);
            createDirs("users", userId);
            createDirs("caches", userId);
            createDirs("icons", "");
        }

    }



}
