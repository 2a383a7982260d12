/*
 * Keeps app-wide flags, counters and timestamps as string items in LocalStorageHelp, and turns
 * them into booleans, counts and day differences for the rest of the app. One lazily created
 * instance is shared, and setContext must run first: it stores the application context that nearly
 * every method passes to LocalStorageHelp.getInstance, bumps the open count, records the
 * first-open time, resets the overseas-ad flag, notes the launch time and recomputes the
 * consecutive-day and daily-push counters. isShowAppraise and isAllowPush later read those
 * in-memory counters, and updateDayPush raises the push count. onStop writes the launch time back
 * and adds MainTimer foreground seconds to a per-day usage total.
 */
package com.example.littleGame.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.MyApplication;
import com.example.littleGame.operation.MainTimer;
import com.example.littleGame.utils.HttpUtils;
import com.example.littleGame.utils.LocalStorageHelp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.utils.DateTimeUtils;

/**
 * App持久化数据管理类 持久化保存一些数据
 */
public class PersistenceData {
	/**
	 * Created on the first getInstance call and then reused for the whole process.
	 */
	private static PersistenceData instance;
	/**
	 * Application context stored by setContext; until that call the storage methods pass null to
	 * LocalStorageHelp.getInstance.
	 */
	private Context mContext;

	/**
	 * app打开连续登录的天数
	 */
	public int consecutiveDay = 1 ;

	//每天推送次消息数
	public int dayPushCount = 0;

	//节日推送的标识
	public int showJieriPush = 0 ;

	/**
	 * Synchronized, so two threads making the first call still end up with a single object.
	 */
	public static synchronized PersistenceData getInstance() {
		if (instance == null) {
			instance = new PersistenceData();
		}
		return instance;
	}

	/**
	 * Set in setContext just before checkConsecutiveDay, which compares and stores it; onStop
	 * later saves it as PRE_OPEN_APP_TIME, and appUserTime measures from it.
	 */
	private long appLaunchTime;

	/**
	 * isShowAppraise compares consecutiveDay with this by equality, so the prompt matches only on
	 * the sixth day of a streak, not on later days.
	 */
	private static final int ShowAppraiseDay = 6; // 显示评价时需要连续登录的天数（6 表达第6天开始显示）

	/**
	 * Order matters: updateAppOpenCount must run before isNewuser is read, and getApkInstallMillis
	 * stores the first-open time on the very first launch. appLaunchTime must be set before
	 * checkConsecutiveDay, which uses it to compute and store the streak.
	 */
	public void setContext(Context context) {
		mContext = context.getApplicationContext();
		updateAppOpenCount();
		getApkInstallMillis();
		initisShowedAdFlage();

		appLaunchTime = System.currentTimeMillis();

		checkConsecutiveDay();
	}

	/**
	 * Seconds since setContext ran. timeDiff/1000 is long division and already drops the
	 * remainder, so 2500 ms gives 2 before Math.floor is applied.
	 */
	public int appUserTime() {
		long timeDiff = System.currentTimeMillis() - appLaunchTime;
		int timeDiffSecond = (int)Math.floor(timeDiff/1000);
		return timeDiffSecond;
	}

	public Context getContext() {
		return mContext;
	}

	/*
	 * 判断是不是新的一天
	 * ***/
	public boolean isNewDay() {
		// The first call stores the current time under TIME_DAY_FLAG and returns true. Later calls
		// cut the stored and current times down to local yyyyMMdd dates and compare them. The flag
		// is not moved here; updateDayTimeFlag must be called to mark today as seen. Example:
		// stored 23:50 yesterday, now 00:10 today → true.
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "TIME_DAY_FLAG";
		String defaultDate = preferencesHelper.getItem(key);
		if (TextUtils.isEmpty(defaultDate)) {
			preferencesHelper.setItem(key,String.valueOf(System.currentTimeMillis()));
			return true;
		}
		long lastDataTime= Long.parseLong(defaultDate);

		Date lastDate=new Date(lastDataTime);
		Date currentDate=new Date();
		SimpleDateFormat sfd = new SimpleDateFormat("yyyyMMdd");
		try {
			lastDate= sfd.parse(sfd.format(lastDate));
			currentDate = sfd.parse(sfd.format(currentDate));
		} catch (Exception e) {
		}
		// after() is strict, so a second check on the same calendar day returns false.
		return currentDate.after(lastDate);
	}

	/**
	 * Marks the current moment as the last seen day, so that isNewDay returns false for the rest
	 * of this local date.
	 */
	public void updateDayTimeFlag(){
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");
		preferencesHelper.setItem("TIME_DAY_FLAG",String.valueOf(System.currentTimeMillis()));
	}

	/*
	 * 是否显示BoxingMatrixDialog
	 * 安装时间>1（后一天打开app才推送）
	 * 并且今天还没有显示过
	 * */
	public boolean isShowBMatrixDialog(){
		// getDayInterval is 0 on the first-open calendar day. Because && short-circuits, isNewDay
		// is not called on that day and its TIME_DAY_FLAG item is not created there.
		long timeMillis=getApkInstallMillis();
		long dayInterval=PersistenceData.getDayInterval(timeMillis);
		if(dayInterval>0
			&& isNewDay()
		){
			return  true;
		}else{
            return false;
        }
	}

	/**
	 * <b>mock存取APK首次安装的方法，注意这是模拟而来的，并不准确</b>
	 * @return APK首次安装的时间戳（毫秒）
	 */
	public long getApkInstallMillis() {
		// The first call stores the current time under FIRST_OPPEN_TIME_01, and every later call
		// returns that stored value. It is the first time this method ran with the current
		// storage, not a real install time.
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "FIRST_OPPEN_TIME_01";
		String defaultDate = preferencesHelper.getItem(key);
		if (!TextUtils.isEmpty(defaultDate)) {
			long timeMillis = Long.parseLong(defaultDate);
			return timeMillis;
		} else {
			preferencesHelper.setItem(key,""+System.currentTimeMillis());
			return System.currentTimeMillis();
		}
	}

	/**
	 * 是不是特给的第一二天推送
	 * @param day
	 */
	public boolean isAllwoPushDayPlayInfo(int day) {
		// Days above 2 are rejected. For any other value, including 0 or negatives, the call
		// returns true only the first time for that day number, because it writes a marker key at
		// once.
		if(day>2){
			return false;
		}
		String key = "firebase-loginday_" + day;
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");
		String defaultDate = preferencesHelper.getItem(key);
		if (TextUtils.isEmpty(defaultDate)) {
			preferencesHelper.setItem(key,"1");
			return true;
		}
		return false;
	}

	/**
	 * Both times are cut to local midnight through a yyyyMMdd format and parse, and their
	 * difference is divided by a day in milliseconds, with integer truncation. Example: dateLong2
	 * = Monday 23:00 and dateLong1 = Wednesday 01:00 → 2. The result is negative when dateLong1 is
	 * the earlier time, and a parse failure gives 0.
	 */
	public static int getDayInterval(long dateLong1,long dateLong2){
		SimpleDateFormat sfd = new SimpleDateFormat("yyyyMMdd");
		Date lastDate=new Date(dateLong2);
		Date currentDate=new Date(dateLong1);
		try {
			lastDate= sfd.parse(sfd.format(lastDate));
			currentDate = sfd.parse(sfd.format(currentDate));
		} catch (Exception e) {
			return 0;
		}

		int days = (int) ((currentDate.getTime() - lastDate.getTime()) / DateUtils.DAY_IN_MILLIS);
		return days;
	}

	/**
	 * Calendar days from the given time up to now.
	 */
	public static int getDayInterval(long dateLong){
		return getDayInterval(System.currentTimeMillis(),dateLong);
	}

	/**
	 * Calendar days since the stored first-open time; getApkInstallMillis also creates that time
	 * if none is stored yet.
	 */
	public static  int getDayIntervalWithAppInstallTime(){
		return getDayInterval(getInstance().getApkInstallMillis());
	}

	/**
	 * True only on the same local calendar day as the first open.
	 */
	public boolean isNewUserWithTime(){
		return getDayIntervalWithAppInstallTime() == 0;
	}

	/**
	 * <b>是否收藏游戏</b>
	 * 
	 * @param gameName
	 * @return true表示收藏过,false表示未收藏
	 */
	public boolean isGameCollect(String gameName) {

		// The "collect" item holds a JSON array of GameRealData, and entries are matched by
		// game_name. Nothing stored returns false.
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "collect";
		String defaultDate = preferencesHelper.getItem(key);
		if (defaultDate != null && defaultDate.length() != 0) {
			List<GameRealData> data = JSONArray.parseArray(defaultDate,
					GameRealData.class);
			for (GameRealData gameData : data) {
				if (gameData.game_name.equals(gameName))
					return true;
			}
		}
		return false;
	}

	/**
	 * 收藏/取消游戏,收藏状态（true收藏/false未收藏）
	 *
	 * @param gameName
	 * @return 收藏状态（true收藏/false未收藏）
	 */
	public boolean
	CollectGameOrDisCollect(String gameName) {

		// Toggles the game in the collect list. If it is absent, an entry built from DataManager's
		// GameInfo is put at the front and HttpUtils.sendCollectInfo is called. If it is present,
		// it is removed. The result comes from rereading storage. When DataManager has no info for
		// the name, nothing is added, but sendCollectInfo still runs and the method returns false.
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "collect";
		String defaultDate = preferencesHelper.getItem(key);
		GameRealData hasCollect = null;

		List<GameRealData> data;

		if (defaultDate == null || defaultDate.length() == 0) {
			data = new ArrayList<>();
		} else {
			data = JSONArray.parseArray(defaultDate, GameRealData.class);
		}

		// The loop does not break, so with duplicate names the last match is kept and removed.
		for (GameRealData gameData : data) {
			if (gameData.game_name.equals(gameName))
				hasCollect = gameData;
		}

		if (hasCollect == null) {
			GameInfo gameInfo = DataManager.getInstance().getGameInfo(gameName);
			if (gameInfo != null) {
				data.add(
						0,
						new GameRealData(gameInfo.getId(), gameInfo.getName(),
								gameInfo.getImgurl(), gameInfo.getDownUrl(),
								gameInfo.getVersion(), "1"));
			}

			HttpUtils.sendCollectInfo(gameName);

		} else
			data.remove(hasCollect);

		// Written before the final isGameCollect call, so that call reads the new list.
		preferencesHelper.setItem(key, JSON.toJSONString(data));

		return isGameCollect(gameName);
	}

	/**
	 * Records the rejection time that isAllowAgainShowUserAgreement compares against.
	 */
	public void saveRejectUserAgreementTime(){
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "saveRejectUserAgreementTime";
		long longTime = System.currentTimeMillis();
		preferencesHelper.setItem(key, String.valueOf(longTime));
	}

	/**
	 * With no rejection recorded, the agreement may be shown at once.
	 */
	public boolean isAllowAgainShowUserAgreement(){
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "saveRejectUserAgreementTime";
		String defaultDate = preferencesHelper.getItem(key);
		if (TextUtils.isEmpty(defaultDate)) {
			return true;
		} else {
			long lastDataTime= Long.parseLong(defaultDate);
			// DAY_IN_MILLIS is 24 hours; the agreement may be shown again only once strictly more
			// than that has passed since the rejection.
			long curDate=System.currentTimeMillis()- DateUtils.DAY_IN_MILLIS;
			if(curDate>lastDataTime){
				return true;
			}
			return false;
		}
	}

	/**
	 * Records the request time that isAllowAgainRequestPermissions compares against.
	 */
	public void saveRequestPermissionsTime(){
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "saveRequestPermissionsTime";
		long longTime = System.currentTimeMillis();
		preferencesHelper.setItem(key, String.valueOf(longTime));
	}

	/**
	 * With no record, the request is allowed. Otherwise more than 172800000 ms must have passed
	 * since saveRequestPermissionsTime.
	 */
	public boolean isAllowAgainRequestPermissions(){
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "saveRequestPermissionsTime";
		String defaultDate = preferencesHelper.getItem(key);
		if (TextUtils.isEmpty(defaultDate)) {
			return true;
		} else {
			long lastDataTime= Long.parseLong(defaultDate);
			long curDate=System.currentTimeMillis()- 172800000L;
			if(curDate>lastDataTime){
				return true;
			}
			return false;
		}
	}

	/**
	 * The "1" marker written here is the only value that isConfirmUserAgreement accepts.
	 */
	public void saveUserAgreementStaus(){
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "UserAgreementStaus";
		preferencesHelper.setItem(key, "1");
	}

	/**
	 * A missing or empty item, or any value other than "1", counts as not confirmed.
	 */
	public boolean isConfirmUserAgreement(){
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "UserAgreementStaus";
		String defaultDate = preferencesHelper.getItem(key);
		if (TextUtils.isEmpty(defaultDate)) {
			return false;
		} else {
			return defaultDate.equals("1");
		}
	}


	// 重装app之后把收藏游戏列表展示到内存
	public void InitDefaultList() {
		// Runs only when DataManager holds no games yet. It rebuilds GameInfo objects from the
		// stored "history" JSON array, in stored order, and installs them as the game list.
		if(DataManager.getInstance().getGameList().size()==0){
			LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
					mContext, "100000", "100000");
			List<GameRealData> defaultList = JSONArray.parseArray(
					preferencesHelper.getItem("history"), GameRealData.class);
			if (defaultList == null) {
				return; // no history stored yet
			}
			List<GameInfo> listGames = new ArrayList<GameInfo>();

			for (GameRealData realData : defaultList) {
				GameInfo info = new GameInfo(realData.game_name,
						realData.real_name, realData.pic_url, realData.down_url,
						realData.version);
				listGames.add(info);
			}
			DataManager.getInstance().setGameList(listGames);
		}
		
	}

	/**
	 * Reads the local "vip" marker set by setVip; only "1" counts.
	 */
	public Boolean _getIsFakeVip() {

		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "vip"; // vip
		String tempStr = preferencesHelper.getItem(key);

		if (tempStr == null || tempStr.length() == 0)
			return false;

		return tempStr.equals("1");
	}

	/**
	 * True when either the local marker or a VIP login that has not expired is present.
	 */
	public Boolean getIsVip() {
		return _getIsFakeVip() || _getIsVipReal();
	}
	/**
	 * Needs a stored login whose openId is not empty and a vipEndTime greater than now. vipEndTime
	 * is read as seconds and multiplied by 1000 to compare with milliseconds. Empty or "0" means
	 * not VIP.
	 */
	public Boolean _getIsVipReal()
	{
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "login"; // 登陆用户信息
		String loginResult = preferencesHelper.getItem(key);
		Boolean isNormalVip = false;
		if(loginResult!=null && loginResult.length()!=0)
        {
            LoginInfo loginInfo = JSONObject.parseObject(loginResult,LoginInfo.class);
            if(loginInfo.getOpenId().length()==0)
            	return isNormalVip;

            String tempStr= preferencesHelper.getItem("vipEndTime");
            if(tempStr == null || tempStr.length() == 0 || tempStr.equals("0"))
                return isNormalVip;

            if(Long.parseLong(tempStr)*1000 - new Date().getTime() > 0)
                isNormalVip = true;
        }
        return isNormalVip;
	}

	/**
	 * Writes "1" or "0". Any non-"1" value reads back as false.
	 */
	public void setVip(Boolean isVip) {

		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "vip"; // vip
		if (isVip)
			preferencesHelper.setItem(key, "1");
		else
			preferencesHelper.setItem(key, "0");
	}

	/**
	 * An unexpired VIP login also grants education VIP; the local "vip" marker from setVip does
	 * not.
	 */
	public Boolean getIsEducationVip() {
		if(_getIsVipReal())
			return true;

		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");
		String key = "educationvip"; // vip
		String tempStr = preferencesHelper.getItem(key);
		if (tempStr == null || tempStr.length() == 0)
			return false;

		return tempStr.equals("1");
	}

	public void setEducationVip(Boolean isVip) {

		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "educationvip"; // vip
		if (isVip) {
			preferencesHelper.setItem(key, "1");
		} else {
			preferencesHelper.setItem(key, "0");
		}
	}

	/**
	 * Returns "" when nothing is stored or the stored openId is empty, so callers get a String and
	 * not null.
	 */
	public String getLoginOpenId() {

		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");

		String key = "login"; // 登陆用户信息
		String loginResult = preferencesHelper.getItem(key);
		if (loginResult != null && loginResult.length() != 0) {
			LoginInfo loginInfo = JSONObject.parseObject(loginResult,
					LoginInfo.class);
			if (loginInfo.getOpenId().length() == 0)
				return "";

			return loginInfo.getOpenId();
		}

		return "";
	}

	/**
	 * Uses the Context argument and not mContext, so it does not depend on setContext having run.
	 */
	public void saveGameMd5(Context context, String md5) {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				context, "100000", "100000");

		String key = "firstGameMd5";
		preferencesHelper.setItem(key, md5);
	}

	/**
	 * True when no md5 is stored yet or the stored one differs; saveGameMd5 sets the value
	 * compared here.
	 */
	public boolean isNeedUpdateInstall(Context context, String md5) {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				context, "100000", "100000");

		String key = "firstGameMd5";
		String oldMd5 = preferencesHelper.getItem(key);
		if (oldMd5 == null || oldMd5.length() == 0)
			return true;

		return !oldMd5.equals(md5);
	}
	
    /**
     * Stored as a raw string, with no parsing.
     */
    public void setNavigateList(String data) {
        LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
                "100000", "100000");
        String type = "NavigateList";
        preferencesHelper.setItem(type, data);
    }
    public String getNavigateList() {
        LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
                "100000", "100000");

        return preferencesHelper.getItem("NavigateList");
    }

	/**
	 * Null input is ignored; the value's toString() form is stored.
	 */
	public void cacheDynamicAdConfig(Object data) {
		if (data == null)
			return;
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
				"100000", "100000");
		String type = "cacheAdData";
		preferencesHelper.setItem(type, data.toString());
	}
	/**
	 * Null when nothing is cached; otherwise the stored text parsed as a JSON object.
	 */
	public JSONObject getDynamicAdConfig() {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
				"100000", "100000");
		String adCacheConfigStr = preferencesHelper.getItem("cacheAdData");
		if (TextUtils.isEmpty(adCacheConfigStr)) {
			return null;
		}
		return JSON.parseObject(adCacheConfigStr);
	}

    /**
     * Same as cacheDynamicAdConfig but under cacheLoginData.
     */
    public void cacheDynamicConfig(Object data) {
        if (data == null)
            return;
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
				"100000", "100000");
		String type = "cacheLoginData";
        preferencesHelper.setItem(type, data.toString());
    }
    /**
     * fastjson's JSONObject implements Map<String, Object>, so the parsed object is returned
     * directly.
     */
    public Map<String, Object> getDynamicConfig() {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
				"100000", "100000");
		String adCacheConfigStr = preferencesHelper.getItem("cacheLoginData");
		if (TextUtils.isEmpty(adCacheConfigStr)) {
			return null;
		}
		return JSON.parseObject(adCacheConfigStr);
    }
    
    /**
     * Maps a missing or empty item to "".
     */
    public String getTempOpenId() {
        LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
                "100000", "100000");
        String tempId = preferencesHelper.getItem("tempOpenId");
        if (TextUtils.isEmpty(tempId)) {
            return "";
        } else {
            return tempId;
        }
    }
    public void setTempOpenId(String openId) {
        LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
                "100000", "100000");
        preferencesHelper.setItem("tempOpenId", openId);
    }
    
    /**
     * Appends okName to the stored JSON string array without checking for duplicates. An empty
     * store starts a new list.
     */
    public void updateQuietDownloadOkList(String okName) {
        List<String> downloadOkList = new ArrayList<>();
        LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000",
                "100000");
        String data = preferencesHelper.getItem("QuietDownloadOkList");
        if (data == null || data.length() == 0) {
            downloadOkList.add(okName);
        } else {
            downloadOkList = JSONObject.parseArray(data, String.class);
            downloadOkList.add(okName);
        }
        String newStr = JSON.toJSONString(downloadOkList);
        preferencesHelper.setItem("QuietDownloadOkList", newStr);
    }

	/**
	 * Takes the first entry off GAME_PLAY_INFO, saves the remaining array back, and returns
	 * files/games/<gameId> under the app files directory. Each call removes one entry. A missing
	 * item or an empty array returns null, and storage is left unchanged.
	 */
	public String getDeleGamePath(){
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,"100000", "100000");
		String playInfo = preferencesHelper.getItem("GAME_PLAY_INFO");
		if ((playInfo == null || playInfo.length() == 0)) {
			return null;
		}
		List<HashMap<String, Object>> dataList=new ArrayList<>();
		JSONArray jsonArray = (JSONArray) JSON.parse(playInfo);
		for (int i = 0; i < jsonArray.size(); i++) {
			// Each element is serialized and parsed again into a HashMap so that gameId can be
			// read by key.
			dataList.add(JSONObject.parseObject(JSONObject.toJSONString(jsonArray.get(i)), HashMap.class));
		}
		if(dataList.size()>0){
			HashMap<String, Object> gameInfo=dataList.remove(0);
			String gameId=gameInfo.get("gameId").toString();
			preferencesHelper.setItem("GAME_PLAY_INFO",JSON.toJSONString(dataList));
			dataList.clear();
			return mContext.getFilesDir().getPath() + "/games/" + gameId;
		}

		return  null;
	}

	/**
	 *
	 * @param code 错误码
	 */
	public void saveDownLoadFailInfo(int code){
		String[] errorType=new String[]{"","连接服务器失败","重复下载（已经有一个相同下载任务开启）","磁盘空间不足","设置了非WIFI环境不可以下载"};
		try {

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * @param code 错误码
	 * @param gameId
	 */
	public void saveDownLoadFailInfo(int code,String gameId){
		if (TextUtils.isEmpty(gameId)) return;

		String[] errorType=new String[]{"","连接服务器失败","重复下载（已经有一个相同下载任务开启）","磁盘空间不足","设置了非WIFI环境不可以下载"};
		try {

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取小游戏首次下载安装时间戳（秒级）
	 * @param playId 小游戏对应的playId
	 * @return 小游戏首次下载安装时间戳，第一次调用为模拟时间戳，以后就是存储的模拟时间戳
	 */
	public long getMiniGameInstallTime(String playId) {
		// The storage instance is opened with playId as its first argument, so each playId keeps
		// its own MiniGameInstallTime. The first call stores the current time in seconds, not
		// milliseconds.
		String installTImeKey = "MiniGameInstallTime";
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
				playId, "100000");

		String defaultDate = preferencesHelper.getItem(installTImeKey);
		if (TextUtils.isEmpty(defaultDate)) {
			long installSeconds = System.currentTimeMillis()/1000;
			preferencesHelper.setItem(installTImeKey,String.valueOf(installSeconds));
			return installSeconds;
		} else {
			return Long.parseLong(defaultDate);
		}
	}

	/**
	 * setContext increments AppOpenCount first, so after it has run this is true only on the first
	 * launch with the current storage.
	 */
	public boolean isNewuser() {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
				"100000", "100000");
		String openCount = preferencesHelper.getItem("AppOpenCount");

		if (TextUtils.isEmpty(openCount))
			return true;

		return  openCount.equals("1");
	}

	/**
	 * Memory copy filled only by saveIsOnlineVersionCache. Reads from storage do not fill it, so
	 * each read goes to storage until a save happens.
	 */
	boolean isOnlineVersionCacheUpdate = false;
	boolean isOnlineVersionCache = false;
	public boolean getIsOnlineVersionCache(){
		if(isOnlineVersionCacheUpdate)
			return  isOnlineVersionCache;

		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		String value = preferencesHelper.getItem("IsOnlineVersionCache");
		if (!TextUtils.isEmpty(value))
			return value.equals("1");

		return false;
	}

	/**
	 * Storage is written first, then the memory copy, which getIsOnlineVersionCache prefers from
	 * then on.
	 */
	public void saveIsOnlineVersionCache(boolean b){
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		preferencesHelper.setItem("IsOnlineVersionCache",b?"1":"0");
		isOnlineVersionCacheUpdate=true;
		isOnlineVersionCache=b;
	}

	/**
	 * Called from setContext once per launch: a missing count becomes "1", and otherwise it is
	 * increased, for example "3" → "4".
	 */
	void updateAppOpenCount() {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,
				"100000", "100000");
		String openCount = preferencesHelper.getItem("AppOpenCount");

		if (TextUtils.isEmpty(openCount)){
			preferencesHelper.setItem("AppOpenCount","1");
			return;
		}

		int count= Integer.parseInt(openCount) ;
		count = count + 1;
		preferencesHelper.setItem("AppOpenCount",String.valueOf(count));
	}

	/**
	 * Empty or null input is ignored, so a stored value is never replaced by an empty one.
	 */
	public void saveAudioLanguage(String str) {
		if(TextUtils.isEmpty(str))
			return;

		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		preferencesHelper.setItem("LanguageMode",str);
	}

	/**
	 * Only a missing item falls back to "en".
	 */
	public String getAudioLanguage() {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		String str = preferencesHelper.getItem("LanguageMode");
		if(str == null)
			return "en";

		return  str;
	}

	/**
	 * Last value parsed by getDuration.
	 */
	private int _useTime = 0;
	/**
	 * Returns -1 when no total is stored or it is not an integer; otherwise the stored total.
	 */
	public int getDuration() {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		String value = preferencesHelper.getItem("Duration");
		if (TextUtils.isEmpty(value))
			return -1;

		try{
			_useTime = Integer.parseInt(value);
			return _useTime;
		}catch (NumberFormatException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Adds to the stored total; with nothing stored it starts from 0.
	 */
	public void statisticalsDuration(int updateTime){
		// Math.max turns the -1 "nothing stored" result into 0. Example: stored 30, updateTime 15
		// → 45 is written.
		int currentTime = Math.max(getDuration(), 0);
		currentTime += updateTime;

		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		preferencesHelper.setItem("Duration",currentTime+"");
	}

	/**
	 * Once set, isShowAppraise skips storage and returns false for the rest of the process.
	 */
	private boolean isShowAppraiseEnd = false;
	/**
	 * True only when no Appraise_end marker exists and the streak is exactly ShowAppraiseDay.
	 * Finding the marker also sets the memory flag.
	 */
	public boolean isShowAppraise(){
		if(isShowAppraiseEnd)
			return false;

		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		String appraiseEnd = preferencesHelper.getItem("Appraise_end");
		if(TextUtils.isEmpty(appraiseEnd)){
			if(consecutiveDay == ShowAppraiseDay)
				return true;
		}else{
			isShowAppraiseEnd = true;
		}
		return false;
	}

	/**
	 * Sets the memory flag and the stored marker, so the prompt stays off now and in later
	 * launches.
	 */
	public void saveAooraiseEndState(){
		isShowAppraiseEnd = true;

		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		preferencesHelper.setItem("Appraise_end","over");
	}

	/**
	 * 获取游戏玩过的列表
	 * @return
	 */
	public String getGamePlayInfo(){
		// Reduces the stored entries to their gameId values, for example
		// [{"gameId":"a"},{"gameId":"b"}] → ["a","b"]. A missing item, or any parse or cast error,
		// gives "[]".
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext,"100000", "100000");
		String playInfo = preferencesHelper.getItem("GAME_PLAY_INFO");

		if(TextUtils.isEmpty(playInfo)){
			return "[]";
		}else{
			try {
				JSONArray jsonArray = (JSONArray) JSON.parse(playInfo);
				List<String> strs =new ArrayList<>();
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject jsonObject  = (JSONObject)jsonArray.get(i);
					String gameId = jsonObject.getString("gameId");
					strs.add(gameId);
				}
				return JSON.toJSONString(strs);
			} catch (Exception e) {
				e.printStackTrace();
				return "[]";
			}
		}

	}

	/**
	 * Day numbers come from epoch milliseconds divided by a day, so days change at UTC midnight
	 * and not at local midnight as in getDayInterval. False only when the stored request falls on
	 * the same UTC day as now.
	 */
	public boolean isAllowRequstGameList() {
		int curDay=(int) Math.floor(System.currentTimeMillis()/DateUtils.DAY_IN_MILLIS);
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		String date = preferencesHelper.getItem("REQUST_GAMELIST_DATE");
		if (TextUtils.isEmpty(date)) {
			return true;
		} else {
			long lastDate = Long.parseLong(date);
			int lastDay=(int) Math.floor(lastDate/DateUtils.DAY_IN_MILLIS);
			if(curDay==lastDay){
				return false;
			}
			return true;
		}
	}

	/**
	 * Stores the current time that isAllowRequstGameList turns into a day number.
	 */
	public void updateRequstGameListTime() {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		preferencesHelper.setItem("REQUST_GAMELIST_DATE",""+System.currentTimeMillis());
	}

	/**
	 * 是否开始小米自动登录
	 * @param enble
	 */
	@Deprecated
	public void setMiAutoLoginEnble(Boolean enble) {
		// Writes "1" or "0" under MiAutoLogin.
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");
		String key = "MiAutoLogin"; // 标记小米自动登录
		if (enble) {
			preferencesHelper.setItem(key, "1");
		} else {
			preferencesHelper.setItem(key, "0");
		}
	}

	/**
	 * 获取是否开始小米自动登录
	 * @return
	 */
	@Deprecated
	public boolean IsMiAutoLogin() {
		// Only "1" counts as enabled.
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");
		String key = "MiAutoLogin"; // 标记小米自动登录
		String tempStr = preferencesHelper.getItem(key);
		if (tempStr == null || tempStr.length() == 0)
			return false;

		return tempStr.equals("1");
	}

	/**
	 * False when either argument is null or no version is stored yet. True only when a stored
	 * version exists and differs from the given one.
	 */
	public boolean isNeedUpdateMinigame(String name,String version) {
		if(version==null || name == null){
			return false;
		}
		String oldVersion=getGameVersion(name);
		if (TextUtils.isEmpty(oldVersion)){
			return false;
		}
		return !oldVersion.equals(version);
	}

	/**
	 * 保存自研小游戏版本号
	 * @param name
	 * @param version
	 */
	public void setGameVersion(String name,String version) {
		// The game name itself is the storage key, so it shares one key space with every other
		// item in this storage instance.
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		preferencesHelper.setItem(name,version);
	}
	public String getGameVersion(String name) {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		return preferencesHelper.getItem(name);
	}

	/**
	 * 是否发送了各留存的事件
	 * @param keep
	 */
	private void saveDayKeepFlag(int keep) {
		// Marks the retention event for this day number as sent.
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		String key = "keep_send_"+keep;
		preferencesHelper.setItem(key,"1");
	}
	/**
	 * True unless the stored marker equals "1".
	 */
	private boolean isAwllowSendDayKeepEvent(int keep) {
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(mContext, "100000", "100000");
		String key = "keep_send_"+keep;
		String value=preferencesHelper.getItem(key);
		if(!TextUtils.isEmpty(value)){
			return !value.equals("1");
		}
		return true;
	}

	/**
	 * 只留存2
	 */
	public void checkNextDayKeep() {
		// Acts only one calendar day after the first open. The keep2 analytics event is logged at
		// most once, guarded by the keep_send_1 marker, which is written after logging.
		int day =PersistenceData.getDayIntervalWithAppInstallTime();
		if(day==1 ){
			if( isAwllowSendDayKeepEvent(day)){
				Bundle params = new Bundle();
				params.putString("appVersion", "1.0.21");
				FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("keep2", params);
				saveDayKeepFlag(day);
			}
		}
	}

	/**
	 * Runs from setContext, so the flag is "0" at each launch, and isShowedAdFlage stays false
	 * until "1" is stored again.
	 */
	void initisShowedAdFlage(){
		// 记录是否展示过海外广告 0：未展示 1：展示 字符串类型
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");
		preferencesHelper.setItem("HAIWAI_AD_SHOW",
				"0");
	}

	/**
	 * Only "1" counts as shown.
	 */
	public boolean isShowedAdFlage(){
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");
		String value = preferencesHelper
				.getItem("HAIWAI_AD_SHOW");
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		return value.equals("1");
	}

    /**
     * Memory copy of the stored status. It is filled only when a non-empty value is found, so an
     * empty store is read again on every call.
     */
    String ageRestrictedUserStatus="";
	public boolean getAgeRestrictedUserStatus(){
		if(!TextUtils.isEmpty(ageRestrictedUserStatus)){
			return ageRestrictedUserStatus.equals("1");
		}
		LocalStorageHelp preferencesHelper = LocalStorageHelp.getInstance(
				mContext, "100000", "100000");
		String value = preferencesHelper.getItem(
				"AgeRestrictedUserStatus");
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		ageRestrictedUserStatus=value;
		return value.equals("1");
	}

	/**
	 * Parses local "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds. On a parse failure it
	 * returns the current time.
	 */
	public static long timeToStamp(String timeStr){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		try {
			date = format.parse(timeStr);
		} catch (Exception e) {
			e.printStackTrace();
			return System.currentTimeMillis() ;
		}
		return  date.getTime() ;
	}

	/**
	 * True when the stored first-open time is strictly later than the fixed timestamp that
	 * timeToStamp parses.
	 */
	public static boolean isNeedSendKochavaEvent(){
		long timeStamp = timeToStamp("2023-05-08 00:00:00");
		long installMillis = getInstance().getApkInstallMillis();

		return installMillis > timeStamp;
	}

	/**
	 * app 连续打开的天数
	 */
	void checkConsecutiveDay(){
           // Loads the saved streak, then compares the previous launch with this one. The first
           // run stores the launch time and resets streak and pushes. Otherwise the stored push
           // count is loaded, a difference of 1 extends the streak and resets pushes, and a larger
           // difference restarts the streak at 1. Example: streak 3, last launch yesterday → 4;
           // last launch three days ago → 1.
           String dayStr= LocalStorageHelp.getInstance(mContext).getItem("consecutiveDay");
		if(!TextUtils.isEmpty(dayStr)){
			consecutiveDay = Integer.parseInt(dayStr);
		}

		String preDateTimeStr = LocalStorageHelp.getInstance(mContext).getItem("PRE_OPEN_APP_TIME");
		if (TextUtils.isEmpty(preDateTimeStr)) {
			LocalStorageHelp.getInstance(mContext).setItem("PRE_OPEN_APP_TIME",String.valueOf(appLaunchTime));
			LocalStorageHelp.getInstance(mContext).setItem("consecutiveDay",String.valueOf(consecutiveDay));
			consecutiveDay = 1;
			dayPushCount = 0;
		} else {
			// Same-day launches (dateValue 0) keep today's stored push count and leave both the
			// day count and PRE_OPEN_APP_TIME unchanged; onStop later rewrites PRE_OPEN_APP_TIME
			// with this launch's time.
			String pushCountStr = LocalStorageHelp.getInstance(mContext).getItem("DAY_PUSH_COUNT");
			if (!TextUtils.isEmpty(pushCountStr)) {
				dayPushCount = Integer.parseInt(pushCountStr);
			}
			// The result is treated as a calendar-day count between the previous launch and this
			// one.
			int dateValue = DateTimeUtils.DateDifference(Long.parseLong(preDateTimeStr), appLaunchTime);
			if (dateValue == 1) {
				LocalStorageHelp.getInstance(mContext).setItem("PRE_OPEN_APP_TIME",
						String.valueOf(appLaunchTime));
				dayPushCount = 0;
				LocalStorageHelp.getInstance(MyApplication.getContext()).setItem("DAY_PUSH_COUNT",""+dayPushCount);

				consecutiveDay = consecutiveDay + 1;
			} else if (dateValue > 1) {
				dayPushCount = 0;
				consecutiveDay = 1;
				LocalStorageHelp.getInstance(MyApplication.getContext()).setItem("DAY_PUSH_COUNT",""+dayPushCount);
			}
			LocalStorageHelp.getInstance(mContext).setItem("consecutiveDay",String.valueOf(consecutiveDay));
		}
	}

	/**
	 * Falls back to the current time when no previous launch is stored.
	 */
	public long getPreOpenAppTime(){
		long date = System.currentTimeMillis();
		String pre = LocalStorageHelp.getInstance(mContext).getItem("PRE_OPEN_APP_TIME");

		return TextUtils.isEmpty(pre) ? date : Long.parseLong(pre);
	}

	// Seconds of MainTimer's foreground time already added to AppUseTime (one timer a process).
	private static int storedForegroundTime = 0;

	/**
	 * Saves this launch's start time as the previous open for the next checkConsecutiveDay.
	 */
	public void onStop(){
		LocalStorageHelp.getInstance(mContext).setItem("PRE_OPEN_APP_TIME",String.valueOf(appLaunchTime));

		String today = dateString();
		String appUseTimeDateTimeStr = LocalStorageHelp.getInstance(mContext).getItem("AppUseTimeDate");
		String appUseTimeStr = LocalStorageHelp.getInstance(mContext).getItem("AppUseTime");
		if(TextUtils.isEmpty(appUseTimeStr)){
			appUseTimeStr= "0";
		}
		// Only foreground seconds not yet stored are added. Example: timer at 120 and 90 already
		// stored → actTime 30, and the static counter becomes 120, so a later stop does not count
		// those 30 again.
		int actTime = MainTimer.getInstance().getAppForegroundTime() - storedForegroundTime;
		storedForegroundTime += actTime;
		// Foreground time adds up per local calendar day, each second once; the first stop on a new
		// day replaces the total with the seconds not stored yet. A session that spans midnight
		// counts for the date of the stop.
		if (!TextUtils.isEmpty(appUseTimeDateTimeStr) && today.equals(appUseTimeDateTimeStr)) {
			int appUseTime = Integer.parseInt(appUseTimeStr);
			appUseTime = appUseTime + actTime;
			LocalStorageHelp.getInstance(mContext).setItem("AppUseTime",""+appUseTime);
		} else {
			LocalStorageHelp.getInstance(mContext).setItem("AppUseTimeDate",today);
			LocalStorageHelp.getInstance(mContext).setItem("AppUseTime",""+actTime);
		}
	}

	/**
	 * Returns the stored total without checking that AppUseTimeDate is today; 0 when nothing is
	 * stored.
	 */
	public int getAppUseTime(){
		String appUseTimeStr = LocalStorageHelp.getInstance(mContext).getItem("AppUseTime");
		if(TextUtils.isEmpty(appUseTimeStr)){
			return  0;
		}
		int appUseTime = Integer.parseInt(appUseTimeStr);
		return appUseTime;
	}

	public int getAppUseTimeAddCurrentTime(){
		// Stored total for today plus the foreground seconds not stored yet.
		int appUseTime = getAppUseTime();
		int actTime = MainTimer.getInstance().getAppForegroundTime() - storedForegroundTime;
		return appUseTime+actTime;
	}

	/**
	 * With state true it stores the reviewed marker and returns true. With state false it only
	 * reads, returning true when "<pkgName>_reviewed" is "1".
	 */
	public boolean isReviewedGoods(String pkgName, boolean state){
		if(state){
			LocalStorageHelp.getInstance(mContext).setItem(pkgName + "_reviewed", "1");
		}else {
			String reviewedStr = LocalStorageHelp.getInstance(mContext).getItem(pkgName + "_reviewed");
			if (TextUtils.isEmpty(reviewedStr)) {
				return false;
			}
			return reviewedStr.equals("1") ;
		}
		return state;
	}

	/**
	 * Local date as yyyy-MM-dd; onStop compares this with AppUseTimeDate.
	 */
	public static String dateString(){
      Date date = new Date();
	  SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	  return df.format(date);
	}

	/**
	 * Returns the time of day as the integer form of HHmm, so leading zeros drop: 13:05 gives
	 * 1305 and 08:00 gives 800.
	 */
	public static int hourNumber(){
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HHmm");
		String times = df.format(date);
		String[] str = times.split(" ");
		return Integer.parseInt(str[1]);
	}

	/**
	 * 是否允许推送
	 * @return
	 */
	public boolean isAllowPush(){
		// Pushes are allowed only while fewer than two were counted today; each window
		// bound is compared with the hourNumber() value.
		if(dayPushCount<2){
			// Bounds are inclusive. Examples: 09:30 → 930 is allowed, 10:00 → 1000 is allowed,
			// 10:01 → 1001 is not, and 21:45 → 2145 is allowed.
			int curTime = hourNumber();
			if(curTime >= 800 && curTime <= 1000){
				return true;
			}

			if(curTime >= 1200 && curTime <= 1400){
				return true;
			}

			if(curTime >= 1800 && curTime <= 2000){
				return true;
			}

			if(curTime >= 2100 && curTime <= 2200){
				return true;
			}
		}
		return false;
	}

	/**
	 * Increments and saves the count. checkConsecutiveDay reloads it on the next launch and resets
	 * it to 0 when a new day is seen.
	 */
	public void updateDayPush(){
		dayPushCount ++;
		LocalStorageHelp.getInstance(mContext).setItem("DAY_PUSH_COUNT",""+dayPushCount);
	}

}
