/*
 * Checks PersistenceData's time-based rules and several stored DataManager flags. Each test writes
 * timestamps and values straight into LocalStorageHelp under the keys the rules read, then calls
 * the rule. Waits are shifted with ago, calendar days with daysFromNow, and the time of day by
 * replacing the JVM default time zone in localTime, which restoreTimeZone undoes after each test.
 * freshDataManager clears DataManager's singleton so login data and game lists from one test do
 * not reach the next.
 */
package com.example.littleGame.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.littleGame.utils.LocalStorageHelp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The rules read the wall clock directly, so the times they compare with are stored back through
 * the app's own keys; the time of day is moved with the default time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredRulesTest {
    private static final long HOUR = 3600000L;
    /**
     * Captured when the class loads, before any test moves the zone, so the original zone can
     * always be put back.
     */
    private static final TimeZone SAVED = TimeZone.getDefault();

    private final Application app = RuntimeEnvironment.getApplication();
    private final PersistenceData data = PersistenceData.getInstance();
    private final LocalStorageHelp store = LocalStorageHelp.getInstance(app);

    /** The local time becomes hh:mm:30 now (the code reads new Date()). */
    public static void localTime(int hour, int minute) {
        long day = 24 * HOUR;
        long offset = Math.floorMod((hour * 60 + minute) * 60000L + 30000L - System.currentTimeMillis(), day);
        // offset is the zone shift that turns the current instant into hour:minute:30 local time,
        // reduced into one day. Example: at 10:00:00 UTC, asking for 8:00 gives 8:00:30 − 10:00:00
        // = −1:59:30, which floorMod turns into 22:00:30. That is at least half a day, so a day is
        // subtracted, giving −1:59:30. off therefore lies from −12 h up to just under +12 h. The
        // id uses off/1000 seconds, which drops any millisecond part.
        int off = (int) (offset >= day / 2 ? offset - day : offset);
        // A "GMT+hh:mm:ss" id, so that java.time (ZoneId.systemDefault) can read it too.
        TimeZone.setDefault(new SimpleTimeZone(off, "GMT" + (off == 0 ? "" : java.time.ZoneOffset.ofTotalSeconds(off / 1000).getId())));
    }

    @After
    public void restoreTimeZone() {
        // localTime changes the JVM-wide default, so without this the shifted zone would carry
        // into later tests.
        TimeZone.setDefault(SAVED);
    }

    private static String ago(long ms) {
        // Epoch milliseconds of the moment ms ago, as a string, the form every timestamp key is
        // stored in here.
        return String.valueOf(System.currentTimeMillis() - ms);
    }

    private static long daysFromNow(int days) {
        // The Calendar is in the default zone, so adding days keeps the local time of day across
        // daylight-saving changes, unlike adding multiples of 24 h.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** A later launch whose previous open was the given days ago, with the stored streak. */
    private void launch(int daysAgo, String streak) {
        // setContext reruns the launch bookkeeping against this stored previous-open time and
        // streak: 0 days ago means today, 1 means yesterday.
        store.setItem("PRE_OPEN_APP_TIME", String.valueOf(daysFromNow(-daysAgo)));
        store.setItem("consecutiveDay", streak);
        data.setContext(app);
    }

    /** DataManager as a new process has it (its login data is held in memory). */
    private static DataManager freshDataManager() throws Exception {
        // Nulling the private static instance field by reflection makes the next getInstance build
        // a new DataManager. The field name must stay "instance".
        Field f = DataManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        return DataManager.getInstance();
    }

    @Test
    public void agreementAndPermissionWaits() {
        assertFalse(data.isConfirmUserAgreement());
        data.saveUserAgreementStaus();
        assertTrue(data.isConfirmUserAgreement());

        assertTrue(data.isAllowAgainShowUserAgreement());
        // A rejection recorded now blocks showing the agreement again. It is still blocked 23 h
        // later and allowed 25 h later, so the wait ends between the two.
        data.saveRejectUserAgreementTime();
        assertFalse(data.isAllowAgainShowUserAgreement());
        store.setItem("saveRejectUserAgreementTime", ago(23 * HOUR));
        assertFalse(data.isAllowAgainShowUserAgreement());
        store.setItem("saveRejectUserAgreementTime", ago(25 * HOUR));
        assertTrue(data.isAllowAgainShowUserAgreement());

        assertTrue(data.isAllowAgainRequestPermissions());
        // Same pattern for the permission request, whose wait ends between 47 and 49 hours.
        data.saveRequestPermissionsTime();
        assertFalse(data.isAllowAgainRequestPermissions());
        store.setItem("saveRequestPermissionsTime", ago(47 * HOUR));
        assertFalse(data.isAllowAgainRequestPermissions());
        store.setItem("saveRequestPermissionsTime", ago(49 * HOUR));
        assertTrue(data.isAllowAgainRequestPermissions());
    }

    @Test
    public void daysStreaksAndDailyLimits() {
        assertTrue(data.isNewDay()); // the first call records the day
        assertFalse(data.isNewDay());
        // A day flag stored at this clock time yesterday makes the day count as new again, until
        // updateDayTimeFlag records today.
        store.setItem("TIME_DAY_FLAG", String.valueOf(daysFromNow(-1)));
        assertTrue(data.isNewDay());
        data.updateDayTimeFlag();
        assertFalse(data.isNewDay());

        assertTrue(data.isNewUserWithTime()); // the start recorded the first open today
        // A first-open time moved to yesterday no longer counts as a new user.
        store.setItem("FIRST_OPPEN_TIME_01", String.valueOf(daysFromNow(-1)));
        assertFalse(data.isNewUserWithTime());

        // getDayInterval counts calendar days, not 24-hour spans. 23:00 and 00:10 on the same day
        // give 0, while 01:00 on the 2nd against 23:00 on the 1st, only two hours apart, gives 1.
        // Both pairs pass the later time first.
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 1, 23, 0);
        long late = c.getTimeInMillis();
        c.set(2024, Calendar.MARCH, 1, 0, 10);
        assertEquals(0, PersistenceData.getDayInterval(late, c.getTimeInMillis()));
        c.set(2024, Calendar.MARCH, 2, 1, 0);
        assertEquals(1, PersistenceData.getDayInterval(c.getTimeInMillis(), late));

        // The push count is set directly so the tests can see when a launch resets it. A launch on
        // the same day keeps both the count of 2 and the streak of 3.
        data.dayPushCount = 2;
        launch(0, "3");
        assertEquals(3, data.consecutiveDay);
        assertEquals(2, data.dayPushCount);
        // A previous open yesterday raises the streak to 4 and stores it, and zeroes the day's
        // push count both in memory and in storage.
        launch(1, "3");
        assertEquals(4, data.consecutiveDay);
        assertEquals("4", store.getItem("consecutiveDay"));
        assertEquals(0, data.dayPushCount); // a new day's pushes
        assertEquals("0", store.getItem("DAY_PUSH_COUNT"));
        // A three-day gap restarts the streak at 1.
        launch(3, "4");
        assertEquals(1, data.consecutiveDay);

        // utcDay is the start of today's UTC day in epoch ms. A stored date equal to it blocks the
        // request. One ms earlier, which falls in yesterday, allows it. updateRequstGameListTime
        // blocks it again.
        long utcDay = System.currentTimeMillis() / 86400000L * 86400000L;
        assertTrue(data.isAllowRequstGameList());
        store.setItem("REQUST_GAMELIST_DATE", String.valueOf(utcDay));
        assertFalse(data.isAllowRequstGameList());
        store.setItem("REQUST_GAMELIST_DATE", String.valueOf(utcDay - 1));
        assertTrue(data.isAllowRequstGameList());
        data.updateRequstGameListTime();
        assertFalse(data.isAllowRequstGameList());
    }

    @Test
    public void pushWindowsCompareHourAndMinute() {
        // The count is reset to 0 so the clock alone decides.
        data.dayPushCount = 0;
        // Each pair sits on one side of a window edge, such as 10:00 allowed and 10:01 refused. An
        // hour-only comparison would fail these cases. localTime puts the seconds at 30, so
        // 10:00:30 still passes.
        int[][] allowed = {{8, 0}, {9, 59}, {10, 0}, {13, 5}, {19, 59}, {21, 30}, {22, 0}};
        int[][] refused = {{0, 9}, {7, 59}, {10, 1}, {15, 0}, {20, 1}, {22, 1}};
        for (int[] t : allowed) {
            localTime(t[0], t[1]);
            assertTrue(t[0] + ":" + t[1], data.isAllowPush());
        }
        for (int[] t : refused) {
            localTime(t[0], t[1]);
            assertFalse(t[0] + ":" + t[1], data.isAllowPush());
        }
    }

    @Test
    public void flagsVersionsAndPlayLists() throws Exception {
        // Collecting needs a fresh DataManager holding game g1. CollectGameOrDisCollect toggles
        // the flag and returns the new state, and an id missing from the list gives false.
        freshDataManager().setGameList(Collections.singletonList(new GameInfo("g1", "Game 1", "p", "u", "1")));
        assertTrue(data.CollectGameOrDisCollect("g1"));
        assertTrue(data.isGameCollect("g1"));
        assertFalse(data.CollectGameOrDisCollect("g1"));
        assertFalse(data.isGameCollect("g1"));
        assertFalse(data.CollectGameOrDisCollect("unknown"));

        // The VIP and education VIP flags are separate: setting education VIP leaves getIsVip
        // false.
        assertFalse(data.getIsVip());
        data.setVip(true);
        assertTrue(data.getIsVip());
        data.setVip(false);
        data.setEducationVip(true);
        assertTrue(data.getIsEducationVip());
        assertFalse(data.getIsVip());
        data.setEducationVip(false);
        long nowSec = System.currentTimeMillis() / 1000;
        // A stored login with a non-empty openId and a vipEndTime in epoch seconds still ahead
        // makes both checks true without the flags. A past end time, or an empty openId, makes
        // getIsVip false.
        store.setItem("login", "{\"openId\":\"u1\"}");
        store.setItem("vipEndTime", String.valueOf(nowSec + 60));
        assertTrue(data.getIsVip());
        assertTrue(data.getIsEducationVip());
        store.setItem("vipEndTime", String.valueOf(nowSec - 60));
        assertFalse(data.getIsVip());
        store.setItem("login", "{\"openId\":\"\"}");
        store.setItem("vipEndTime", String.valueOf(nowSec + 60));
        assertFalse(data.getIsVip());

        data.onStop(); // the seconds counted so far are stored
        // Sets up a total of 100 s already saved earlier today under the day's date key.
        store.setItem("AppUseTimeDate", PersistenceData.dateString());
        store.setItem("AppUseTime", "100");
        data.onStop();
        assertEquals(100, data.getAppUseTime()); // the same day: none added twice
        store.setItem("AppUseTimeDate", "2000-01-01");
        data.onStop();
        assertEquals(0, data.getAppUseTime()); // a new day starts from the seconds not stored yet

        // Passing true records the review, and after that a call with false reads it back as true.
        assertFalse(data.isReviewedGoods("p1", false));
        assertTrue(data.isReviewedGoods("p1", true));
        assertTrue(data.isReviewedGoods("p1", false));

        assertFalse(data.isNeedUpdateMinigame("g1", "2")); // nothing installed yet
        // An installed version that differs from the given one needs updating (1 against 2). A
        // null game id gives false.
        data.setGameVersion("g1", "1");
        assertFalse(data.isNeedUpdateMinigame("g1", "1"));
        assertTrue(data.isNeedUpdateMinigame("g1", "2"));
        assertFalse(data.isNeedUpdateMinigame(null, "2"));

        // With nothing stored, the install time comes back as roughly now in epoch seconds. A
        // later call returns the same value, so it has been kept. Each game has its own store, so
        // writing 123 into b's store leaves a's time unchanged.
        long installed = data.getMiniGameInstallTime("a");
        assertTrue(Math.abs(installed - nowSec) < 5);
        LocalStorageHelp.getInstance(app, "b", "100000").setItem("MiniGameInstallTime", "123");
        assertEquals(123, data.getMiniGameInstallTime("b"));
        assertEquals(installed, data.getMiniGameInstallTime("a"));

        String games = app.getFilesDir().getPath() + "/games/";
        // getDeleGamePath takes the first game id off GAME_PLAY_INFO, writes the shortened list
        // back, and returns that game's folder under files/games/. Once the list is empty it
        // returns null. Stored text that is not JSON reads as an empty list.
        store.setItem("GAME_PLAY_INFO", "[{\"gameId\":\"g1\"},{\"gameId\":\"g2\"}]");
        assertEquals("[\"g1\",\"g2\"]", data.getGamePlayInfo());
        assertEquals(games + "g1", data.getDeleGamePath());
        assertEquals("[\"g2\"]", data.getGamePlayInfo());
        assertEquals(games + "g2", data.getDeleGamePath());
        assertNull(data.getDeleGamePath());
        store.setItem("GAME_PLAY_INFO", "not json");
        assertEquals("[]", data.getGamePlayInfo());

        // Each URL is appended to the stored JSON array in call order.
        data.updateQuietDownloadOkList("u1");
        data.updateQuietDownloadOkList("u2");
        assertEquals("[\"u1\",\"u2\"]", store.getItem("QuietDownloadOkList"));

        // An unreadable Duration reads as -1, but counting then starts from 0, since 30 + 45 gives
        // 75.
        store.setItem("Duration", "x");
        assertEquals(-1, data.getDuration());
        data.statisticalsDuration(30); // from nothing readable: 30, then added up
        data.statisticalsDuration(45);
        assertEquals(75, data.getDuration());
        // The new DataManager holds no game list from g1 above, so the emptiness checked below
        // comes from InitDefaultList alone.
        freshDataManager();
        data.InitDefaultList(); // no game played yet: the list stays empty
        assertTrue(DataManager.getInstance().getGameList().isEmpty());
    }

    @Test
    public void subscriptionLoginDayVipAndAdConfig() throws Exception {
        // With no login data there is no expiring subscription, no VIP, the default ad switch
        // array and banner position 1.
        DataManager dm = freshDataManager();
        try {
            assertNull(dm.getExpiringSubscription());
            assertFalse(dm.isVIP());
            assertEquals("[1,1,1,0,2,1,0]", dm.getAdSwitchConfig().toJSONString());
            assertEquals(1, dm.getBannerPosition());

            long nowSec = System.currentTimeMillis() / 1000;
            // Unlock times go in as epoch seconds. getExpiringSubscription skips past, which has
            // expired, and picks tomorrow over later. The top-level is_show_types and
            // data.dynamic_cfg.dc_banner_pos are picked up.
            dm.setLoginData("{\"vip_endtime\":" + (nowSec + 60) + ",\"is_show_types\":[0,1],"
                    + "\"data\":{\"dynamic_cfg\":{\"dc_banner_pos\":2}},\"extra_data\":{\"unlock_sub_game\":{"
                    + "\"past\":" + daysFromNow(-1) / 1000 + ",\"later\":" + daysFromNow(3) / 1000
                    + ",\"tomorrow\":" + daysFromNow(1) / 1000 + "}}}");
            assertEquals("tomorrow", dm.getExpiringSubscription());
            assertTrue(dm.isVIP());
            assertEquals("[0,1]", dm.getAdSwitchConfig().toJSONString());
            assertEquals(2, dm.getBannerPosition());

            // When is_show_types appears at both levels, the one under data wins. Without
            // dynamic_cfg the banner position is 0, not the 1 seen without login data. An empty
            // data object brings back the default array.
            dm.setLoginData("{\"vip_endtime\":" + (nowSec - 60) + ",\"is_show_types\":[0,1],"
                    + "\"data\":{\"is_show_types\":[1,0]}}");
            assertNull(dm.getExpiringSubscription());
            assertFalse(dm.isVIP());
            assertEquals("[1,0]", dm.getAdSwitchConfig().toJSONString()); // nested first
            assertEquals(0, dm.getBannerPosition()); // DYNAMIC_CONFIG's default
            dm.setLoginData("{\"data\":{}}");
            assertEquals("[1,1,1,0,2,1,0]", dm.getAdSwitchConfig().toJSONString());

            // The stored date field decides: a re-request is needed until updateRequstLoginDate
            // records today, and again once date holds another day's string.
            assertTrue(dm.isNeedRerequestLoginData());
            dm.updateRequstLoginDate();
            assertFalse(dm.isNeedRerequestLoginData());
            dm.date = "2000-0-1"; // the login was asked for on another day
            assertTrue(dm.isNeedRerequestLoginData());
        } finally {
            // Cleared again so the login data set here does not reach later tests.
            freshDataManager();
        }
    }
}
