/*
 * Drives HttpUtils end to end, from a freshly started lobby activity against a local GameServer,
 * once for each protocol: the faker build sends plain acts or /jm.php cipher text, and the main
 * build uses its own act names. Each test runs in a new application whose onCreate first calls
 * resetProcess, so the singletons, the protocol flag and HttpBase's retry state start clean. setUp
 * then points OkHttpUtils at the server through an interceptor that records every act sent. The
 * checks read both sides: what the server received and what DataManager, PersistenceData and the
 * callbacks kept. Answers arrive asynchronously, so each check polls through waitFor, which also
 * drains the main looper.
 */
package com.example.littleGame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvonia.dorvonia.R;
import com.example.littleGame.MyApplication;
import com.example.littleGame.StartGameActivity;
import com.example.littleGame.game.GameConst;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.http.HttpBase;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.NavigateData;
import com.example.littleGame.model.PersistenceData;
import com.zhy.http.okhttp.OkHttpUtils;

import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import gameserver.GameServer;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Jobs 9-12 (login and account, game list, usage statistics, coins and codes) with HttpUtils joined
 * to FakerHttp (default) and to MainHttp (the build with GameConst.IS_YYWL_MAIN_ACOUNT), against the
 * game-server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HttpUtilsTest.FreshApp.class)
public class HttpUtilsTest {

    /** The app as a new process starts it: Robolectric keeps the app's singletons between tests. */
    public static class FreshApp extends MyApplication {
        /**
         * The reset runs before super.onCreate so that whatever the application builds during its
         * start-up sees the cleared state.
         */
        @Override
        public void onCreate() {
            resetProcess(false);
            super.onCreate();
        }
    }

    /** The build with the main server protocol (the flag is read by HttpUtils.init and DataManager). */
    public static class MainApp extends MyApplication {
        /**
         * Same as FreshApp, except that the main protocol flag is set before start-up.
         */
        @Override
        public void onCreate() {
            resetProcess(true);
            super.onCreate();
        }
    }

    /**
     * Clears the static instance field of each of the three singletons by reflection, so that
     * their next getInstance builds a new object. It also zeroes HttpBase's retry counter and
     * failure flag, so that a login failure in one test cannot change the retries of the next. A
     * missing field or a refused access is rethrown as IllegalStateException, which fails the test
     * at start.
     */
    static void resetProcess(boolean mainProtocol) {
        GameConst.IS_YYWL_MAIN_ACOUNT = mainProtocol;
        try {
            for (Class<?> c : Arrays.asList(DataManager.class, PersistenceData.class, AdSdkInterfaceManager.class)) {
                Field instance = c.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        HttpBase.reconnect = 0;
        HttpBase.isAndroidLoginFail = false;
        UUtils._openid = "";
    }

    /**
     * Started in setUp and stopped in tearDown; the outage tests also stop it part-way through.
     */
    private final GameServer server = new GameServer();
    /** The act of every request sent through counting(), decrypted for /jm.php. */
    private final List<String> sentActs = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server.start();
        // Every request the app makes passes through counting, so sentActs records an act even
        // when the server cannot answer it.
        OkHttpUtils.initClient(counting(server.client()));
    }

    @After
    public void tearDown() {
        server.stop();
        OkHttpUtils.initClient(null);
        // Resetting again after the test leaves the flag false and the singletons empty for
        // whatever runs next in the same JVM.
        resetProcess(false);
    }

    @Test
    public void fakerLoginAndAccount() throws Exception {
        loginAndAccount(false);
    }

    @Test
    @Config(application = MainApp.class)
    public void mainLoginAndAccount() throws Exception {
        loginAndAccount(true);
    }

    @Test
    public void fakerStatistics() throws Exception {
        statistics(false);
    }

    @Test
    @Config(application = MainApp.class)
    public void mainStatistics() throws Exception {
        statistics(true);
    }

    @Test
    public void fakerCoinsAndCodes() throws Exception {
        coinsAndCodes(false);
    }

    @Test
    @Config(application = MainApp.class)
    public void mainCoinsAndCodes() throws Exception {
        coinsAndCodes(true);
    }

    private void loginAndAccount(boolean main) throws Exception {
        // Only the act name differs between the builds; the rest of the checks are shared.
        String loginAct = main ? "yykj_login_android" : "login";
        List<Object> early = new ArrayList<>();
        // Registered before the lobby starts, so it sees the first login answer; the check on its
        // size further down shows that it fires only once.
        HttpUtils.registerLoginCallback(early::add);
        ActivityController<StartGameActivity> lobby = startLobby();
        waitFor(() -> !early.isEmpty());
        // the request carries the device info under this install's id ("openid" renamed for main)
        String userid = PersistenceData.getInstance().getTempOpenId();
        // The first recorded login request, whose device fields must match what UUtils and Build
        // report in this process.
        JSONObject sent = server.received(loginAct).get(0);
        assertEquals(userid, sent.getString("userid"));
        assertFalse(sent.containsKey("openid"));
        assertEquals(UUtils.getMacAddress(), sent.getString("mac"));
        assertEquals(Build.MODEL, sent.getString("model"));
        // the answer is kept
        DataManager dm = DataManager.getInstance();
        assertTrue(early.get(0).toString().contains(userid));
        assertTrue(dm.isAndroidLogin());
        assertTrue(GameUtil.isOnlineVersion());
        assertEquals(7, ((JSONObject) dm.getAndroidLoginData()).getJSONObject("data").getJSONArray("is_show_types").size());
        // mydateVerision is checked only against the faker answer.
        if (!main) {
            assertEquals(2, dm.mydateVerision);
        }
        List<Object> late = new ArrayList<>();
        // A callback registered after a successful login is handed the stored answer at once,
        // without a request, which is why no waitFor comes before the check.
        HttpUtils.registerLoginCallback(late::add);
        assertEquals(Collections.singletonList(dm.getAndroidLoginData()), late);

        // once a day: a resume the same day does not log in, a resume the next day does
        HttpUtils.RedemptionCode("GIFT100", null);
        waitFor(() -> server.received("use_code2").size() == 1);
        // A resume on the same day sends no login, as the count of 2 below shows.
        lobby.pause().resume();
        // Clearing the stored day makes the next resume count as a new day, so it logs in again.
        dm.date = "";
        lobby.pause().resume();
        waitFor(() -> dm.getCoin() == 100);
        assertEquals(2, server.received(loginAct).size());
        assertEquals(1, early.size());

        // findUserBack: the account of this device comes back (user id, VIP end, coins)
        PersistenceData.getInstance().setTempOpenId("temp_000001_1");
        dm.updateCoin(0);
        dm.updateVipEndTime(99);
        List<Object> back = new ArrayList<>();
        HttpUtils.findUserBack(collect(back));
        waitFor(() -> !back.isEmpty());
        assertEquals(userid, PersistenceData.getInstance().getTempOpenId());
        assertEquals(100, dm.getCoin());
        assertEquals(0L, (long) dm.getVipEndTime());
    }

    @Test
    public void fakerServerFaults() throws Exception {
        // a reply that is not cipher text reaches login as null: nothing kept, no crash
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("text/plain"), "{\"errcode\":0}")).build()).build());
        List<Object> early = new ArrayList<>();
        HttpUtils.registerLoginCallback(early::add);
        ActivityController<StartGameActivity> lobby = startLobby();
        waitFor(() -> !early.isEmpty());
        assertNull(early.get(0));
        assertFalse(DataManager.getInstance().isAndroidLogin());

        // the server down the next day: retries, then the failure callback; each failure tells the user
        lobby.pause();
        // With the server stopped, connections fail; the counting client is installed again so
        // that the retries are still recorded.
        server.stop();
        OkHttpUtils.initClient(counting(server.client()));
        // Forces the resume to log in again, as in loginAndAccount.
        DataManager.getInstance().date = "";
        lobby.resume();
        assertLoginFailsForGood("login");
        // The neterr string must be the last toast shown after the failures.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.neterr), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(application = MainApp.class)
    public void mainServerDown() throws Exception {
        // The cache is written before the lobby starts, so the failed start-up can fill the game
        // list only from this file.
        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "caches/gamelist.json");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), ("{\"errcode\":0,\"data\":{\"cdn_domain\":\"https://cdn.example/\",\"game_list\":"
                + "[{\"game_name\":\"g1\",\"real_name\":\"G\",\"real_name_zh\":\"G\",\"version\":\"1\","
                + "\"game_category\":\",4\",\"pic_url\":\"p\"}]}}").getBytes(StandardCharsets.UTF_8));
        // Stopped before the lobby starts, so even the first login attempt fails.
        server.stop();
        List<Object> early = new ArrayList<>();
        HttpUtils.registerLoginCallback(early::add);
        startLobby();
        assertLoginFailsForGood("yykj_login_android");
        // The early callback is called exactly once, with null rather than with the built-in data
        // that the failure stores.
        assertEquals(Collections.singletonList(null), early);
        // the game list comes from the cache
        List<Map<String, String>> nav = DataManager.getInstance()._getNavigateList();
        assertEquals(1, nav.size());
        assertEquals("https://cdn.example/erge/g1/1/1.zip", nav.get(0).get("downUrl"));
    }

    /**
     * Shared ending of both outage tests: waits until HttpUtils reports the final failure, then
     * expects the first try plus MAX_RECONNECT_COUNT retries of the login act in sentActs, and no
     * more.
     */
    private void assertLoginFailsForGood(String loginAct) throws Exception {
        waitFor(HttpUtils::isAndroidLoginFail);
        assertEquals(1 + HttpBase.MAX_RECONNECT_COUNT, Collections.frequency(sentActs, loginAct));
        // AllAppTask's failure callback stored the built-in login data
        JSONObject data = (JSONObject) DataManager.getInstance().getAndroidLoginData();
        // The stored fallback data uses this install's temp id and turns ads off.
        assertEquals(UUtils.getAndroidTempOpenId(RuntimeEnvironment.getApplication()), data.getString("userid"));
        assertFalse(data.getJSONObject("data").getBooleanValue("is_ad_show"));
    }

    @Test
    @Config(application = MainApp.class)
    public void mainGameList() throws Exception {
        // Under the main protocol the lobby's start-up fetches the game list, and the server
        // answers with three games.
        startLobby();
        DataManager dm = DataManager.getInstance();
        waitFor(() -> dm._getNavigateList().size() == 3);
        List<Map<String, String>> nav = dm._getNavigateList();
        assertEquals("Beauty Makeup", nav.get(0).get("name"));
        assertEquals("https://assets.example/erge/beautymakeup/3/3.zip", nav.get(0).get("downUrl"));
        // the first non-empty category of ",1,", "2,5" and ",,3"
        assertEquals(Arrays.asList("1", "2", "3"), nav.stream().map(m -> m.get("type")).collect(Collectors.toList()));
        // The built list is persisted as JSON, and the raw answer goes to the cache file that
        // mainServerDown reads.
        assertEquals(JSON.toJSONString(nav), PersistenceData.getInstance().getNavigateList());
        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "caches/gamelist.json");
        String cached = new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
        assertEquals(3, JSON.parseObject(cached).getJSONObject("data").getJSONArray("game_list").size());

        // the same day: no request, the list comes from the cache
        dm.setNavigateList(new ArrayList<>());
        List<Object> answers = new ArrayList<>();
        HttpUtils.allYYGamedata(collect(answers));
        // The cached text is delivered synchronously, so no waitFor is needed, and the server's
        // request count stays at 1.
        assertEquals(Collections.singletonList(cached), answers);
        assertEquals(3, dm._getNavigateList().size());
        assertEquals(1, server.received("get_all_yy_game_data").size());
    }

    private void statistics(boolean main) throws Exception {
        ActivityController<StartGameActivity> lobby = startLobby();
        waitFor(() -> DataManager.getInstance().isAndroidLogin());
        // stay time of the lobby: reported on pause and added to Duration (main: and to the game time)
        PersistenceData pd = PersistenceData.getInstance();
        int duration = Math.max(pd.getDuration(), 0); // -1: nothing stored yet
        // Sleeping for more than a second makes the reported stay at least 1, since it is counted
        // in whole seconds.
        Thread.sleep(1100);
        lobby.pause();
        String stayAct = main ? "add_userkey_log" : "onhide";
        waitFor(() -> server.received(stayAct).size() == 1);
        JSONObject stay = server.received(stayAct).get(0);
        int seconds = stay.getIntValue("stayorleave_second");
        assertTrue(seconds >= 1);
        assertEquals(main ? "onhide" : "100000", stay.getString(main ? "content" : "sub_game_name"));
        // Duration grows by exactly the reported seconds: with nothing stored (0) and 1 reported,
        // it becomes 1.
        assertEquals(duration + seconds, pd.getDuration());
        if (main) {
            // Main builds also keep the lobby's game time in the shell's local storage under
            // GAME_TIME_100000.
            assertEquals("" + seconds, LocalStorageHelp.getInstance(RuntimeEnvironment.getApplication()).getItem("GAME_TIME_100000"));
        }
        lobby.resume();

        // sub games: hidden by name, and the last shown; a name never shown sends nothing
        HttpUtils.onSubGameShow("birthday");
        HttpUtils.onSubGameShow("partypets");
        HttpUtils.onSubGameHide("birthday");
        HttpUtils.onSubGameHide("unknown");
        HttpUtils.onSubGameHide();
        waitFor(() -> subGameHides().size() == 2);
        // Waits a little longer so that a third, unexpected hide would have arrived before the
        // exact list is compared.
        Thread.sleep(200);
        assertEquals(Arrays.asList("birthday", "partypets"), subGameHides());

        // collect toggle: reported when collected (main), not when un-collected
        Map<String, String> game = new HashMap<>();
        game.put("id", "beautymakeup");
        game.put("name", "Beauty Makeup");
        DataManager.getInstance().addGameInfo(game);
        // The first toggle collects and returns true, the second un-collects and returns false;
        // only the first may send add_log.
        assertTrue(pd.CollectGameOrDisCollect("beautymakeup"));
        assertFalse(pd.CollectGameOrDisCollect("beautymakeup"));

        // navigate click, push id and user info
        NavigateData navigate = DataManager.getInstance().getRandomAppNavigateList().get(0);
        // The 5 passed here comes back as navigateType in the click report.
        UUtils.goToMarket(lobby.get(), navigate, 5);
        HttpUtils.updateUserInfoPushId("push-1");
        HttpUtils.updateUserInfo("fcm-1");
        HttpUtils.updateUserInfo("nick", "Ann");
        waitFor(() -> server.received("uui").size() == 3 && server.received("add_navigate_click").size() == 1);
        JSONObject click = server.received("add_navigate_click").get(0);
        assertEquals(navigate.getAppid(), click.getIntValue("to_appid"));
        assertEquals(5, click.getIntValue("navigateType"));
        assertEquals(1, click.getIntValue("show_type"));
        // Each uui request carries one of the three fields. Joining them, with a missing field
        // printed as "null", and sorting the results gives an order that does not depend on
        // arrival.
        List<String> infos = server.received("uui").stream()
                .map(p -> p.getString("push_id") + p.getString("registration_token") + p.getString("nick"))
                .sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("nullfcm-1null", "nullnullAnn", "push-1nullnull"), infos);
        assertEquals("fcm-1", DataManager.getInstance().googlePushToken);
        List<JSONObject> collects = server.received("add_log");
        assertEquals(main ? 1 : 0, collects.size());
        if (main) {
            assertEquals("beautymakeup", collects.get(0).getString("yy_game_name"));
        }
    }

    /**
     * In the faker build the lobby also sends onhide, so sub-game hides are picked out by
     * is_no_app 1; sorting removes send order.
     */
    private List<String> subGameHides() {
        return server.received("onhide").stream().filter(p -> p.getIntValue("is_no_app") == 1)
                .map(p -> p.getString("sub_game_name")).sorted().collect(Collectors.toList());
    }

    private void coinsAndCodes(boolean main) throws Exception {
        startLobby();
        DataManager dm = DataManager.getInstance();
        waitFor(dm::isAndroidLogin);
        // the code's answer goes to the caller (faker: the decrypted text) and is not stored
        List<Object> answers = new ArrayList<>();
        // The faker answer is the decrypted JSON text; it is parsed for the 100 coins, while the
        // local balance stays 0.
        HttpUtils.RedemptionCode("GIFT100", collect(answers));
        waitFor(() -> answers.size() == 1);
        assertEquals(100, JSON.parseObject((String) answers.get(0)).getIntValue("coin"));
        assertEquals(0, dm.getCoin());
        // both forms of useCoin set the coins from the answer
        HttpUtils.useCoin(30, collect(answers));
        waitFor(() -> answers.size() == 2);
        assertEquals(70, dm.getCoin());
        // The JSON form with coin 5 then leaves 75 from its answer.
        HttpUtils.useCoin(new JSONObject().fluentPut("coin", 5), collect(answers));
        waitFor(() -> answers.size() == 3);
        assertEquals(75, dm.getCoin());

        // commonHttpRequst: without act (faker) / acturl (main) answered at once, with it sent
        HttpUtils.commonHttpRequst(new JSONObject().fluentPut("nick", "Ann"), collect(answers));
        assertEquals(-1, ((JSONObject) answers.get(3)).getIntValue("errcode"));
        JSONObject request = new JSONObject().fluentPut("nick", "Bob");
        // Main requests name their target by acturl, a path with its query; faker requests name it
        // by act.
        request.put(main ? "acturl" : "act", main ? "/toca.php?act=uui" : "uui");
        HttpUtils.commonHttpRequst(request, collect(answers));
        waitFor(() -> answers.size() == 5);
        assertEquals(0, JSON.parseObject((String) answers.get(4)).getIntValue("errcode"));
        assertEquals("Bob", server.received("uui").get(0).getString("nick"));

        // Only checks that the request reaches the server.
        HttpUtils.verify_sms();
        waitFor(() -> server.received("verify_sms").size() == 1);
    }

    private static ActivityController<StartGameActivity> startLobby() {
        // setup() runs the activity through create, start and resume, which starts the login; the
        // returned controller drives the later pause and resume steps.
        return Robolectric.buildActivity(StartGameActivity.class).setup();
    }

    /**
     * Records each request's act: the plain act query parameter if there is one, otherwise the
     * /jm.php query, which is one cipher text, decrypted and parsed as JSON. The act is recorded
     * before the request proceeds, so requests that then fail to connect are counted too.
     */
    private OkHttpClient counting(OkHttpClient client) {
        return client.newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            String act = url.queryParameter("act");
            sentActs.add(act != null ? act : JSON.parseObject(AESUtil.Decrypt(url.encodedQuery())).getString("act"));
            return chain.proceed(chain.request());
        }).build();
    }

    /**
     * Responses and errors go to the same list, so waiting on its size waits for either outcome.
     */
    private static HttpResponseCall collect(List<Object> answers) {
        return new HttpResponseCall() {
            @Override
            public void onResponse(Object response) {
                answers.add(response);
            }

            @Override
            public void onError(Exception e) {
                answers.add(e);
            }
        };
    }

    /**
     * Polls every 20 ms for up to 10 s and fails with "timed out" once that deadline has passed.
     * Each round first idles the main looper, so that callbacks posted there run before the
     * condition is read.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
