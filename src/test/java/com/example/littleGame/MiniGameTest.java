/*
 * Tests for running a mini game from the lobby page and for the in-game screen. setUp clears the
 * app singletons and starts two servers. One is the API server, which records requests; the other
 * is a zip server that serves one small game archive for any /games/ path and counts those hits.
 * setUp then saves the user agreement, opens the lobby, waits for its login, and sleeps past the
 * runMiniGame throttle. The helpers addGame, runMiniGame and call drive the bridge with the fixed
 * callback name "cb". waitStarted and showGame turn the lobby's started intent into a running
 * AppActivity.
 */
package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calsanex.libs.maxad.RewardVideoAdManager;
import com.dorvonia.dorvonia.R;
import com.example.littleGame.game.GameConst;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.HttpUtils;
import com.example.littleGame.utils.JsApi;
import com.example.littleGame.utils.LocalStorageHelp;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;
import org.cocos2dx.javascript.activitys.skin3.DIYCollectionMall3;
import org.cocos2dx.javascript.pay.PayActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import gameserver.GameServer;
import wendu.dsbridge.DWebView;

/**
 * Jobs 7 and 8: a mini game run from the lobby page through the bridge, shown in AppActivity,
 * and the in-game screen. Game zips come from a loopback server (or the bundled starter.zip asset).
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {
    /**
     * The API server. received(name) answers the JSON bodies of requests sent to that endpoint,
     * which tests inspect with fastjson getters.
     */
    private GameServer api;
    private HttpServer zips;
    /**
     * Counts only requests for /games/ paths, so tests can tell whether a run downloaded the game
     * again.
     */
    private final AtomicInteger zipHits = new AtomicInteger();
    private StartGameActivity lobby;
    private DWebView web;
    private File files;

    @Before
    public void setUp() throws Exception {
        // App singletons outlive a test in Robolectric's sandbox: each test starts with fresh ones.
        for (Class<?> c : new Class<?>[]{DataManager.class, AdSdkInterfaceManager.class, RewardVideoAdManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The flag is reset before HttpUtils.init, so that each test initializes HTTP under the
        // default value and not a value left by another test.
        GameConst.IS_YYWL_MAIN_ACOUNT = false;
        HttpUtils.init();
        api = new GameServer().start();
        OkHttpUtils.initClient(api.client());
        // A single archive with one index.html entry is built once. Every /games/ request receives
        // the same bytes whatever game ID it names.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<title>game</title>".getBytes());
        }
        zips = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        zips.createContext("/", ex -> {
            // Any other path answers 404 with no body, which is how the failed-download test gets
            // its failure.
            boolean found = ex.getRequestURI().getPath().startsWith("/games/");
            if (found) {
                zipHits.incrementAndGet();
            }
            byte[] body = found ? bytes.toByteArray() : new byte[0];
            ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            ex.getResponseBody().write(body);
            ex.close();
        });
        zips.start();
        // The agreement is saved before the lobby opens, so the lobby starts along the path that
        // follows the agreement.
        PersistenceData.getInstance().saveUserAgreementStaus();
        // The loading layer animates without end: frames run only as the clock moves. Robolectric
        // also runs the animations of views taken out of the window (Android stops them), so the
        // image chain is cut when the layer is removed, as it would stop there.
        ShadowChoreographer.setPaused(true);
        // Picasso gets its context from this content provider. Registering it under the app's
        // authority lets image loads in the lobby work under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorvonia.dorvonia.com.squareup.picasso");
        lobby = Robolectric.buildActivity(StartGameActivity.class).setup().get();
        ((ViewGroup) lobby.findViewById(R.id.loading_parent)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        View img = child.findViewById(R.id.loading_img_effect_ani);
                        if (img != null && img.getAnimation() != null) {
                            img.getAnimation().setAnimationListener(null);
                        }
                    }
                });
        web = lobby.findViewById(R.id.webview);
        files = lobby.getFilesDir();
        // Later bridge calls depend on the lobby having logged in through the API server, so setUp
        // waits for that first.
        waitFor(() -> DataManager.getInstance().isAndroidLogin());
        // runMiniGame takes one call per 2 s (wall clock), counted from the lobby's start
        Thread.sleep(2100);
    }

    @After
    public void tearDown() {
        zips.stop(0);
        api.stop();
    }

    @Test
    public void runMiniGameDownloadsOrUnzipsTheGameAndShowsIt() throws Exception {
        addGame("dlgame", zipUrl("dlgame"), "1");
        addGame("starter", "https://assets.example/erge/starter.zip", "1");
        runMiniGame("dlgame");
        runMiniGame("starter");  // within 2 s of the first: dropped
        ProgressBar bar = lobby.findViewById(R.id.pb_main_download);
        TextView label = lobby.findViewById(R.id.loading_label);
        // The second run was dropped by the throttle, so exactly one activity is started, for
        // dlgame. The bar sits at 100 with the unzipping label, one zip hit occurred, the cache
        // copy is removed after unzipping, and the listed version is stored.
        Intent intent = waitStarted();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dlgame", intent.getStringExtra("gameId"));
        assertEquals(100, bar.getProgress());
        assertEquals(lobby.getString(R.string.loadingbar_jieya), label.getText().toString());
        assertEquals(1, zipHits.get());
        assertTrue(new File(files, "games/dlgame/index.html").exists());
        assertFalse(new File(files, "caches/dlgame").exists());
        assertEquals("1", PersistenceData.getInstance().getGameVersion("dlgame"));
        assertFalse(new File(files, "games/starter").exists());
        // getRunningGame of the built activity must name the game from the intent's gameId extra.
        assertEquals("dlgame", showGame(intent).getRunningGame());

        // Each run waits at least 2100 ms of real time, so the 2 s throttle does not drop it.
        Thread.sleep(2100);
        runMiniGame("starter");  // bundled in assets: unzipped at once
        intent = shadowOf(lobby).getNextStartedActivity();
        assertEquals("starter", intent.getStringExtra("gameId"));
        assertTrue(new File(files, "games/starter/index.html").exists());
        assertEquals("1", PersistenceData.getInstance().getGameVersion("starter"));
        assertEquals("starter", showGame(intent).getRunningGame());

        Thread.sleep(2100);
        runMiniGame("dlgame");  // there and up to date: started at once
        assertEquals("dlgame", showGame(shadowOf(lobby).getNextStartedActivity()).getRunningGame());
        // The hit count is unchanged, so an installed game whose version matches the list starts
        // without downloading.
        assertEquals(1, zipHits.get());
        LocalStorageHelp store = LocalStorageHelp.getInstance(lobby);
        // Three starts are counted, and the play info lists the two distinct games. The history
        // holds two entries with the latest played game, dlgame, first.
        assertEquals("3", store.getItem("GAME_PLAY_COUNT"));
        assertEquals("[\"starter\",\"dlgame\"]", PersistenceData.getInstance().getGamePlayInfo());
        JSONArray history = JSON.parseArray(store.getItem("history"));
        assertEquals(2, history.size());
        assertEquals("dlgame", history.getJSONObject(0).getString("game_name"));
        assertEquals("starter", history.getJSONObject(1).getString("game_name"));
    }

    @Test
    public void failedDownloadChangedVersionAndGameToGameJump() throws Exception {
        addGame("lost", "http://127.0.0.1:" + zips.getAddress().getPort() + "/none/lost.zip", "1");
        runMiniGame("lost");
        // The 404 download ends in the download_fail toast, and nothing is started.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(lobby.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lobby).getNextStartedActivity());

        addGame("dlgame", zipUrl("dlgame"), "1");
        Thread.sleep(2100);
        runMiniGame("dlgame");
        waitStarted();
        // A changed version in the list triggers a new download: zipHits goes from 1 to 2, and
        // version 2 is stored.
        addGame("dlgame", zipUrl("dlgame"), "2");  // the game list now names a new version
        Thread.sleep(2100);
        runMiniGame("dlgame");
        assertEquals("dlgame", waitStarted().getStringExtra("gameId"));
        // After 500 ms more of fake time no second start has appeared, so the update started the
        // game exactly once.
        idle(500);
        assertNull(shadowOf(lobby).getNextStartedActivity());  // started once
        assertEquals(2, zipHits.get());
        assertEquals("2", PersistenceData.getInstance().getGameVersion("dlgame"));
        addGame("dlgame", zipUrl("dlgame"), "3");
        // When the list names a version that differs from the installed one, isGameExist answers
        // false and the stale game directory is removed.
        assertEquals("{\"code\":0,\"data\":false}", call("isGameExist", "{\"gameid\":\"dlgame\"}"));
        assertFalse(new File(files, "games/dlgame").exists());

        // An empty download URL makes the game come from the bundled starter archive.
        addGame("starter", "", "1");
        call("runOtherMiniGameByScene", "{\"gameName\":\"starter\",\"scene\":\"s1\",\"extra\":\"e1\"}");
        AppActivity game = showGame(shadowOf(lobby).getNextStartedActivity());
        assertEquals("starter", game.getRunningGame());
        JsApi gameApi = new JsApi(game);
        // The scene and extra passed in are handed to the game once: the first runExtraInfo
        // answers them, and the next one answers the empty string.
        assertEquals("{\"scene\":\"s1\",\"extra\":\"e1\"}", gameApi.runExtraInfo(null));
        assertTrue(game.getGameUtil().isSubGame());
        assertEquals("", gameApi.runExtraInfo(null));
        call("runOtherMiniGameByScene", "{\"gameName\":\"nosuch\",\"scene\":\"s\",\"extra\":\"e\"}");
        // An unknown game name still completes the callback with 0, but no activity is started.
        assertTrue(logged("DWebView", "complete cb: 0"));
        assertNull(shadowOf(lobby).getNextStartedActivity());
    }

    @Test
    public void inGameScreen() throws Exception {
        AppActivity game = startStarter();
        ViewGroup root = game.findViewById(android.R.id.content);
        // Child 0 of the content view is the game view and child 1 is the layout drawn over it.
        assertTrue(((TextView) root.getChildAt(0)).getText().toString().startsWith("starter"));  // the game view
        assertNotNull(root.getChildAt(1).findViewById(R.id.btn_game_panel_quit));  // the layout, drawn over it
        LinearLayout banner = game.findViewById(R.id.bannerLayout);
        assertEquals(1, banner.getChildCount());  // switch config entry 1 is 1: the banner shows
        banner.removeAllViews();
        // Entry 1 of this switch list is 0, so showBannerAd(1) must add no banner.
        DataManager.getInstance().updateIsShowTypes(JSON.parseArray("[0,0,1,0,2,1,0]"));
        game.showBannerAd(1);
        assertEquals(0, banner.getChildCount());

        EditText edit = game.findViewById(R.id.editText);
        // showEdit shows and focuses the input. The Done action sends its text to the game as
        // onEditReturn, then hides the input and clears it.
        game.showEdit();
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertTrue(edit.hasFocus());
        edit.setText("hello");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> logged("Cocos2dxJavascriptJavaBridge", "\"onEditReturn\",\"hello\""));
        assertEquals(View.INVISIBLE, edit.getVisibility());
        assertEquals("", edit.getText().toString());

        View debug = game.findViewById(R.id.debug_button);
        Thread.sleep(2100);  // taps count while each follows the last within 2 s
        // Twenty quick taps do not open the debug panel; the twenty-first does.
        for (int i = 0; i < 20; i++) {
            debug.performClick();
        }
        assertNull(game.findViewById(R.id.debug_content));
        debug.performClick();
        View content = game.findViewById(R.id.debug_content);
        assertNotNull(content);
        View panelButton = ((View) content.getParent()).findViewById(R.id.debug_button);
        // Ten taps on the panel's own debug button leave the panel content visible.
        for (int i = 0; i < 10; i++) {
            panelButton.performClick();
        }
        assertEquals(View.VISIBLE, content.getVisibility());

        // Quitting returns to the lobby activity and finishes the game. The API server must then
        // receive a hide report for starter with is_no_app set to 1.
        game.findViewById(R.id.btn_game_panel_quit).performClick();
        Intent back = shadowOf(game).getNextStartedActivity();
        assertEquals(StartGameActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(game.isFinishing());
        // the sub-game hide report (the pause report has no is_no_app)
        waitFor(() -> api.received("onhide").stream().anyMatch(p -> "starter".equals(p.getString("sub_game_name"))
                && p.getIntValue("is_no_app") == 1));
    }

    @Test
    public void videoGuideUnlocksAtTenViewsAndBuyGuideButtons() throws Exception {
        AppActivity game = startStarter();
        // Opening the guide for room1 shows the guide layout with a count of 0 out of 10.
        game.GuideVideoAd("room1");
        TextView count = game.findViewById(R.id.video_num_text);
        assertEquals(View.VISIBLE, game.findViewById(R.id.video_guide_layout).getVisibility());
        assertEquals("0/ 10", count.getText().toString());
        View watch = game.findViewById(R.id.video_guide_btn);
        for (int i = 1; i <= 10; i++) {
            watch.performClick();  // the ad stand-in fills and rewards
            String shown = i + "/ 10";
            // The count label changes only when the guide is shown again, so each poll calls
            // GuideVideoAd before reading the label.
            waitFor(() -> {
                game.GuideVideoAd("room1");
                return shown.equals(count.getText().toString());
            });
            // The unlock message goes to the game only on the tenth view, and the room stays
            // locked for views 1 to 9.
            assertEquals(i == 10, logged("CCJsApi", "\"xiaozhen_unlock\",\"1\""));
            assertEquals(i < 10, game.isXiaozhenLock("room1"));
        }
        // Closing the guide sends the unlock message with -1.
        game.findViewById(R.id.video_close).performClick();
        waitFor(() -> logged("Cocos2dxJavascriptJavaBridge", "\"xiaozhen_unlock\",\"-1\""));

        // The buy button opens the collection mall for a result. The free-buy button starts
        // PayActivity with isAutoBuyFree set.
        game.findViewById(R.id.buy_guide_btn).performClick();
        assertEquals(DIYCollectionMall3.class.getName(),
                shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
        game.findViewById(R.id.free_buy_btn).performClick();
        Intent pay = shadowOf(game).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBundleExtra("data").getBoolean("isAutoBuyFree"));
        PayActivity buying = Robolectric.buildActivity(PayActivity.class, pay).setup().get();  // mall never opened
        // The pay activity finishes on its own, and its purchase request to the API server must
        // name the expected product ID.
        waitFor(buying::isFinishing);
        assertEquals("christmassubscription", api.received("aao").get(0).getString("product_id"));
    }

    // the bundled game, started from the page
    private AppActivity startStarter() throws Exception {
        // An empty URL selects the bundled archive, so this start needs no zip server.
        addGame("starter", "", "1");
        runMiniGame("starter");
        return showGame(shadowOf(lobby).getNextStartedActivity());
    }

    private AppActivity showGame(Intent intent) {
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    private String zipUrl(String id) {
        return "http://127.0.0.1:" + zips.getAddress().getPort() + "/games/" + id + ".zip";
    }

    // the page fills the game list as it does: ad.setMinigameList with one game
    private void addGame(String id, String url, String version) {
        // The page passes the game entry as a JSON string nested inside the data object, so info
        // is serialized before being wrapped.
        JSONObject info = new JSONObject().fluentPut("id", id).fluentPut("name", id)
                .fluentPut("downUrl", url).fluentPut("version", version);
        call("ad.setMinigameList", new JSONObject().fluentPut("data", info.toJSONString()).toJSONString());
    }

    private void runMiniGame(String id) {
        call("runMiniGame", "{\"gameid\":\"" + id + "\"}");
    }

    private String call(String method, String arg) {
        // Every call uses the callback name "cb", so completions appear in the log as "complete
        // cb: ..." for whichever call made them.
        return web.call(method, "{\"data\":" + arg + ",\"_dscbstub\":\"cb\"}");
    }

    private Intent waitStarted() throws InterruptedException {
        // peek leaves the intent queued; get then takes it, so each started activity is consumed
        // exactly once.
        waitFor(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        return shadowOf(lobby).getNextStartedActivity();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Each of at most 500 rounds moves the paused clock 20 ms and sleeps 20 ms of real time, about
     * 10 s of each in all. The condition is then asserted, so a wait that never succeeds fails the
     * test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);  // frames (and the layout they hold back) run as the clock moves
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
