/*
 * Robolectric tests of how the app starts. The tests check that the manifest's application class
 * and launch activity bring up the bridge web view and its page. They check that the game-list
 * request goes out while ad initialization waits for the saved user agreement. They also check
 * that a start on a later day than the first open runs the day-two initialization. The static
 * helpers countLogs and waitFor are also imported by LobbyTest. Each test resets the static state
 * it changes, because Robolectric keeps such state alive across tests in the sandbox.
 */
package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dorvonia.dorvonia.R;
import com.example.littleGame.game.GameConst;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.HttpUtils;
import com.example.littleGame.utils.LocalStorageHelp;
import com.zhy.http.okhttp.OkHttpUtils;

import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void appStartsFromItsManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // setup() drives the activity through create, start and resume, so the page load and the
        // bridge registration have already happened when the assertions run.
        ActivityController<StartGameActivity> c = Robolectric.buildActivity(StartGameActivity.class).setup();
        StartGameActivity activity = c.get();
        DWebView web = activity.findViewById(R.id.webview);
        assertNotNull(web);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        // web.call enters the bridge handler directly, with no page script involved. A reply
        // containing "code":0 means the named method was found and handled; only that marker is
        // checked, not the data.
        assertTrue(web.call("getAppInfo", "{}").contains("\"code\":0"));
        assertTrue(web.call("ls.getItem", "{\"data\":{\"key\":\"k\"}}").contains("\"code\":0"));
        assertTrue(web.call("ad.getApkVersion", "{}").contains("\"code\":0"));
        View log = activity.findViewById(R.id.log);
        assertEquals(View.VISIBLE, log.getVisibility());
        // The main looper's clock is paused, so delayed posts run only when it is moved. Advancing
        // it 1300 ms runs whatever was posted with a delay up to then, and the log view's hiding
        // is expected among that work.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(View.INVISIBLE, log.getVisibility());
    }

    @Test
    public void gameListIsAskedForAndAdsWaitForTheAgreement() throws Exception {
        GameServer server = new GameServer().start();
        // Replacing the shared OkHttp client with the one from GameServer sends the app's requests
        // to the local server, which records them for received().
        OkHttpUtils.initClient(server.client());
        GameConst.IS_YYWL_MAIN_ACOUNT = true; // the main protocol asks for the game list
        HttpUtils.init();
        // The ad manager keeps a private static singleton. Clearing it by reflection makes the
        // next activity start behave as the first one in a new process.
        Field instance = AdSdkInterfaceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a fresh process: the ad side not started yet
        try {
            Robolectric.buildActivity(StartGameActivity.class).setup();
            // The request is sent off the main thread, so waitFor polls both the server record and
            // the main looper until the request arrives.
            waitFor(() -> !server.received("get_all_yy_game_data").isEmpty());
            // No initSdk log line may appear yet, because the agreement flag has not been saved at
            // this point.
            assertEquals(0, countLogs("AdSdkInterfaceManager", "initSdk"));
            PersistenceData.getInstance().saveUserAgreementStaus();
            // A second activity is built after the agreement is saved. Exactly one initSdk line
            // then proves that initialization ran here and not earlier.
            Robolectric.buildActivity(StartGameActivity.class).setup();
            assertEquals(1, countLogs("AdSdkInterfaceManager", "initSdk"));
        } finally {
            GameConst.IS_YYWL_MAIN_ACOUNT = false;
            HttpUtils.init();
            server.stop();
        }
    }

    @Test
    public void laterDayStartStartsSingular() {
        // the first day's start (made by the runner) leaves Singular alone
        assertEquals(0, countLogs("AdHelper", "SingularInited"));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The first-open time is stored as epoch milliseconds under the key the application reads.
        // Yesterday's value makes the next onCreate look like a start on a later day.
        LocalStorageHelp.getInstance(app).setItem("FIRST_OPPEN_TIME_01", String.valueOf(yesterday.getTimeInMillis()));
        // The static flag is cleared so that onCreate is not skipped by the state the runner's own
        // start left behind.
        MyApplication.IS_SINGULAR_INITED = false;
        app.onCreate(); // the process starts again, a day after the first open
        assertTrue(MyApplication.isSingularInited());
        assertEquals(1, countLogs("AdHelper", "SingularInited"));
        // No reflection error may be logged for the ad helper class; the helper is expected to
        // load on this path.
        assertEquals(0, countLogs("ReflectionCall", "ERR: className :com.calsanex.libs.maxad.AdHelper"));
        assertEquals(1, countLogs("FirebaseAnalytics", "logEvent: keep2"));
    }

    /**
     * ShadowLog keeps every log line of the current test. The result counts the lines under the
     * given tag whose message starts with the given prefix, so a longer message with that prefix
     * still counts.
     */
    static long countLogs(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /**
     * Each round moves the main looper's fake clock by 16 ms and sleeps 20 ms of real time. Work
     * on the main thread and answers from background threads can then both make progress. After at
     * most 500 rounds (about 8 s of fake time and 10 s of real time) the condition is asserted, so
     * a condition that never holds fails the test instead of hanging it.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
