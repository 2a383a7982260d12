package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.calsanex.libs.maxad.RewardVideoAd;
import com.calsanex.libs.maxad.RewardVideoAdManager;
import com.dorvonia.dorvonia.R;
import com.example.littleGame.game.GameConst;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.NavigateData;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.HttpUtils;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.activitys.ui.MatrixInterstitial;
import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.ifc.AdStatusListener;

/**
 * Job 15, ads: rewarded video, banner, cross-promotion native card and interstitial, from the
 * lobby started as Android starts it and logged in to the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private GameServer server;
    private HttpServer pictures;
    private ActivityController<StartGameActivity> lobby;
    private DWebView web;
    private long started;

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        GameConst.IS_YYWL_MAIN_ACOUNT = false;
        HttpUtils.init();
        MaxRewardedAd.failLoads = false;
        MaxRewardedAd.closeEarly = false;
        StartGameActivity.isShowPayModel = false;
        server = new GameServer().start();
        OkHttpUtils.initClient(server.client());
        // Pictures of the cross-promotion ads: /<name>.png is a picture, anything else 404.
        pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pictures.createContext("/", ex -> {
            boolean ok = ex.getRequestURI().getPath().endsWith(".png");
            ex.sendResponseHeaders(ok ? 200 : 404, ok ? PNG.length : -1);
            if (ok) {
                ex.getResponseBody().write(PNG);
            }
            ex.close();
        });
        pictures.start();
        // Android creates the manifest's providers at process start, Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorvonia.dorvonia.com.squareup.picasso");
        PersistenceData.getInstance().saveUserAgreementStaus();
        lobby = Robolectric.buildActivity(StartGameActivity.class).setup();
        started = System.currentTimeMillis();
        web = lobby.get().findViewById(R.id.webview);
        waitFor(() -> DataManager.getInstance().isAndroidLogin());
        // The stand-in names pictures on a host of its own: take them from the loopback server.
        setPictures("navigate_list", "/native.png");
        setPictures("inter_navigate_list", "/inter.png");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        pictures.stop(0);
        MaxRewardedAd.failLoads = false;
        MaxRewardedAd.closeEarly = false;
        resetSingletons();
    }

    // App singletons outlive a test in Robolectric's sandbox: each test starts and ends with fresh ones.
    private static void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{DataManager.class, AdSdkInterfaceManager.class, RewardVideoAdManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static JSONObject loginData() {
        return ((JSONObject) DataManager.getInstance().getAndroidLoginData()).getJSONObject("data");
    }

    private void setPictures(String list, String path) {
        String url = "http://127.0.0.1:" + pictures.getAddress().getPort() + path;
        JSONArray entries = loginData().getJSONArray(list);
        for (int i = 0; i < entries.size(); i++) {
            entries.getJSONObject(i).fluentPut("pic_url", url).put("banner_cover_url", url);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));   // Picasso needs the clock to move
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void jsCall(String method, String cb) {
        String answer = web.call(method, "{\"data\":{},\"_dscbstub\":\"" + cb + "\"}");
        assertTrue(answer, answer.contains("\"code\":0"));
    }

    // What the page's callback cb got, in order.
    private static List<String> results(String cb) {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DWebView")) {
            if (item.msg.startsWith("complete " + cb + ": ")) {
                list.add(item.msg.substring(("complete " + cb + ": ").length()));
            }
        }
        return list;
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    // A tap on a cross-promotion ad: store page, click reported with navigateType.
    private void tapToStore(Activity activity, View view, int navigateType) throws InterruptedException {
        int before = server.received("add_navigate_click").size();
        view.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id=com.example."));
        waitFor(() -> server.received("add_navigate_click").size() == before + 1);
        assertEquals(navigateType, server.received("add_navigate_click").get(before).getIntValue("navigateType"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedVideoFromJs() throws Exception {
        // Online edition (login stored is_show): no ad loaded yet, so the loading dialog shows, then the ad.
        assertTrue(GameUtil.isOnlineVersion());
        jsCall("ad.showVideoAd", "v1");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !results("v1").isEmpty());
        assertFalse(loading.isShowing());
        assertEquals("1", results("v1").get(0));
        assertTrue(logged("AppLovinSdk", "key stand-in-sdk-key"));  // as the server's login sent them
        assertTrue(logged("MaxRewardedAd", "loaded stand-in-video"));
        assertTrue(logged("MaxAnalyticsHaiwi", "ad_show_scene"));
        assertTrue(logged("MaxAnalyticsHaiwi", "ad_impression"));

        // The next ad was loaded meanwhile: it shows at once, without a dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        jsCall("ad.showVideoAd", "v2");
        MaxRewardedAd.failLoads = true;             // the ad loaded after this one fails
        waitFor(() -> !results("v2").isEmpty());
        assertEquals("1", results("v2").get(0));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // No ad: "-1", once.
        jsCall("ad.showVideoAd", "v3");
        waitFor(() -> !results("v3").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[-1]", results("v3").toString());

        // Offline edition: "1" at once, no ad.
        PersistenceData.getInstance().saveIsOnlineVersionCache(false);
        dialogs = ShadowDialog.getShownDialogs().size();
        jsCall("ad.showVideoAd", "v4");
        assertEquals("[1]", results("v4").toString());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rewardedAdAnswersEachShowByItself() throws Exception {
        jsCall("ad.showVideoAd", "v1");  // the manager's ad, which the one below reports its end to
        waitFor(() -> !results("v1").isEmpty());
        RewardVideoAd ad = new RewardVideoAd(lobby.get());
        List<String> got = new ArrayList<>();
        CompletionHandler<String> handler = new CompletionHandler<String>() {
            @Override
            public void complete(String value) {
                got.add(value);
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(String value) {
            }
        };
        ad.showVideoAd(lobby.get(), "unit", handler, "video");  // not loaded: it loads, then shows
        waitFor(() -> got.size() == 1);
        assertEquals("1", got.get(0));
        // A plain load afterwards only caches the ad.
        int shows = ShadowLog.getLogsForTag("MaxAnalyticsHaiwi").size();
        ad.loadVideoAd(lobby.get(), "unit");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shows, ShadowLog.getLogsForTag("MaxAnalyticsHaiwi").size());
        // Closed before the reward: "-1", though the show before was rewarded.
        MaxRewardedAd.closeEarly = true;
        ad.showVideoAd(lobby.get(), "unit", handler, "video");
        waitFor(() -> got.size() == 2);
        assertEquals("-1", got.get(1));
    }

    @Test
    public void nativeCardFromJs() throws Exception {
        ViewGroup main = lobby.get().findViewById(R.id.main);
        int children = main.getChildCount();
        jsCall("ad.showNativeNotificationAd", "n1");
        assertEquals(children + 1, main.getChildCount());
        View card = main.getChildAt(children);
        String name = ((TextView) card.findViewById(R.id.ad_native_game_text)).getText().toString();
        assertTrue(name, loginData().getJSONArray("navigate_list").toJSONString().contains("\"real_name\":\"" + name + "\""));
        ImageView picture = card.findViewById(R.id.ad_native_iamge);
        waitFor(() -> picture.getDrawable() != null);
        assertTrue(logged("AdSdkInterfaceManager", "native ad shown"));

        // The close view closes it.
        card.findViewById(R.id.ad_native_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(children, main.getChildCount());

        // A tap on the picture goes to the store (click type 5) and closes it.
        jsCall("ad.showNativeNotificationAd", "n2");
        tapToStore(lobby.get(), main.getChildAt(children).findViewById(R.id.ad_native_iamge), 5);
        assertEquals(children, main.getChildCount());
    }

    @Test
    public void interstitialOnLobbyResume() throws Exception {
        StartGameActivity activity = lobby.get();
        ViewGroup main = activity.findViewById(R.id.main);
        assertNull(activity.findViewById(R.id.ad_interstitial_layout));   // not on the first resume
        loginData().getJSONObject("dynamic_cfg").put("dc_in", 0);
        lobby.pause().resume();
        assertNull(activity.findViewById(R.id.ad_interstitial_layout));   // nor while the server's dc_in is 0
        loginData().getJSONObject("dynamic_cfg").put("dc_in", 1);         // as the stand-in sends it
        jsCall("ad.showNativeNotificationAd", "n");
        View card = main.getChildAt(main.getChildCount() - 1);

        // Back in the lobby: the other ads hide, the interstitial appears once its picture loaded.
        lobby.pause().resume();
        View ad = main.getChildAt(main.getChildCount() - 1);
        assertNotNull(ad.findViewById(R.id.ad_interstitial_layout));
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertEquals(View.INVISIBLE, card.getVisibility());
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        assertTrue(logged("AdSdkInterfaceManager", "interstitial shown"));
        ad.findViewById(R.id.ad_insert_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(activity.findViewById(R.id.ad_interstitial_layout));
        assertEquals(View.VISIBLE, card.getVisibility());

        // None while the pay page is up.
        activity.onNewIntent(new Intent().putExtra("type", "formall"));
        lobby.pause().resume();
        assertNull(activity.findViewById(R.id.ad_interstitial_layout));
        activity.backToGameActivity();

        // A picture that fails to load closes it, and the other ads show again.
        setPictures("inter_navigate_list", "/missing");
        lobby.pause().resume();
        assertNotNull(activity.findViewById(R.id.ad_interstitial_layout));
        assertEquals(View.INVISIBLE, card.getVisibility());
        waitFor(() -> activity.findViewById(R.id.ad_interstitial_layout) == null);
        assertEquals(View.VISIBLE, card.getVisibility());
        // So does one made for an entry without a picture (the manager makes none for it).
        List<String> told = new ArrayList<>();
        new MatrixInterstitial(activity, new NavigateData(), new AdStatusListener() {
            @Override
            public void onAdShow() {
                told.add("show");
            }

            @Override
            public void onAdClose() {
                told.add("close");
            }
        });
        assertEquals(View.INVISIBLE, card.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(activity.findViewById(R.id.ad_interstitial_layout));
        assertEquals("[close]", told.toString());
        assertEquals(View.VISIBLE, card.getVisibility());

        // A tap on the picture goes to the store (click type 2) and closes it, also when the close
        // button was tapped just before.
        setPictures("inter_navigate_list", "/inter.png");
        lobby.pause().resume();
        View shown = main.getChildAt(main.getChildCount() - 1);
        waitFor(() -> shown.getVisibility() == View.VISIBLE);
        shown.findViewById(R.id.ad_insert_close).performClick();
        tapToStore(activity, shown.findViewById(R.id.ad_insert_image), 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(activity.findViewById(R.id.ad_interstitial_layout));
    }

    @Test
    public void bannerInTheGame() throws Exception {
        // The lobby has no bannerLayout: nothing is added there.
        ViewGroup main = lobby.get().findViewById(R.id.main);
        int children = main.getChildCount();
        assertTrue(web.call("ad.showBannerWithPosType", "{\"data\":{\"dc_yy_banner_pos\":1}}").contains("\"code\":0"));
        assertEquals(children, main.getChildCount());

        // The game the lobby starts shows the banner, a cross-promotion picture, in its bannerLayout.
        File entry = new File(lobby.get().getFilesDir(), "games/adgame/index.html");   // a game installed before
        assertTrue(entry.getParentFile().mkdirs() && entry.createNewFile());
        Thread.sleep(Math.max(0, started + 2100 - System.currentTimeMillis()));   // runMiniGame ignores its first 2 s
        web.call("runMiniGame", "{\"data\":{\"gameid\":\"adgame\"}}");
        Intent start = shadowOf(lobby.get()).getNextStartedActivity();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, start).setup();
        LinearLayout banner = game.get().findViewById(R.id.bannerLayout);
        assertEquals(1, banner.getChildCount());
        ImageView picture = (ImageView) banner.getChildAt(0);
        waitFor(() -> picture.getDrawable() != null);
        // AdSdkInterfaceManager.onPause / onResume follow the activity.
        game.pause();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        game.resume();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // None for a VIP, with the BI-ads switch closed (offline edition), or when the server hides game banners.
        banner.removeAllViews();
        PersistenceData.getInstance().setVip(true);
        game.get().showBannerAd(1);
        PersistenceData.getInstance().setVip(false);
        PersistenceData.getInstance().saveIsOnlineVersionCache(false);
        game.get().showBannerAd(1);
        PersistenceData.getInstance().saveIsOnlineVersionCache(true);
        loginData().getJSONObject("dynamic_cfg").put("dc_banner", 0);
        game.get().showBannerAd(1);
        loginData().getJSONObject("dynamic_cfg").put("dc_banner", 2);
        assertEquals(0, banner.getChildCount());
        game.get().showBannerAd(1);
        assertEquals(1, banner.getChildCount());

        // is_show_types entry 1 = 0: no banner; the native card instead when entry 0 is 1.
        banner.removeAllViews();
        ViewGroup gameMain = game.get().findViewById(R.id.main);
        int n = gameMain.getChildCount();
        DataManager.getInstance().updateIsShowTypes(JSONArray.parseArray("[0,0,1,0,2,1,0]"));
        game.get().showBannerAd(1);
        assertEquals(n, gameMain.getChildCount());
        DataManager.getInstance().updateIsShowTypes(JSONArray.parseArray("[1,0,1,0,2,1,0]"));
        game.get().showBannerAd(1);
        assertEquals(n + 1, gameMain.getChildCount());
        assertNotNull(gameMain.getChildAt(n).findViewById(R.id.ad_native_game_text));
        assertEquals(0, banner.getChildCount());
    }
}
