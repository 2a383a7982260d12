/*
 * Checks the local push from app start to tap in a single test. Before the class, the local time
 * is set to 9:00 and WorkManager's static instances are cleared, so it starts as in a new process.
 * The test finds the "local_push" unique work pending and polls until the worker has posted and
 * stored DAY_PUSH_COUNT "1". It then checks the daily limit in PersistenceData and builds the
 * lobby from the notification's intent to see it navigate its web view home. After the class the
 * saved default time zone is restored.
 */
package org.cocos2dx.javascript.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.dorvonia.dorvonia.R;
import com.example.littleGame.StartGameActivity;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.model.StoredRulesTest;
import com.example.littleGame.utils.LocalStorageHelp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TimeZone;

import wendu.dsbridge.DWebView;

/**
 * The app start enqueues the push work and WorkManager runs its first period at once, in this
 * process. Robolectric restores the time zone after each test, so this class holds one test.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    /**
     * Read at class load, before localTime changes the zone.
     */
    private static final TimeZone SAVED = TimeZone.getDefault();

    @BeforeClass
    public static void startInsideMorningWindowAsANewProcess() throws Exception {
        StoredRulesTest.localTime(9, 0);
        // WorkManager keeps one instance a process; Robolectric keeps the process across tests.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            // With both static instances cleared, the next getInstance initializes WorkManager
            // again.
            Field f = WorkManagerImpl.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @AfterClass
    public static void restoreTimeZone() {
        TimeZone.setDefault(SAVED);
    }

    @Test
    public void startPostsPushUnderDailyCountAndTapOpensLobbyPage() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        List<WorkInfo> works = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("local_push").get();
        assertEquals(1, works.size());
        // Periodic work stays unfinished after a run, so the work is still enqueued.
        assertFalse(works.get(0).getState().isFinished());

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // the worker posts, then saves the day's count
        for (int i = 0; i < 500 && !"1".equals(LocalStorageHelp.getInstance(ctx).getItem("DAY_PUSH_COUNT")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        PersistenceData data = PersistenceData.getInstance();
        assertEquals(1, data.dayPushCount);
        assertEquals("1", LocalStorageHelp.getInstance(ctx).getItem("DAY_PUSH_COUNT"));
        StoredRulesTest.localTime(9, 0);
        // With a count of 1 one more push is allowed; after updateDayPush raises it to 2, none is.
        assertTrue(data.isAllowPush()); // one more today
        data.updateDayPush();
        assertFalse(data.isAllowPush());

        // The saved intent of the notification's PendingIntent is what a tap would start.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(StartGameActivity.class.getName(), tap.getComponent().getClassName());
        StartGameActivity lobby = Robolectric.buildActivity(StartGameActivity.class, tap).setup().get();
        String js = shadowOf((DWebView) lobby.findViewById(R.id.webview)).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("navigateToPage") && js.contains("home"));
    }
}
