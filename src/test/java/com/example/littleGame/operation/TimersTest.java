/*
 * Drives MainTimer, Scheduler, the app-use counter and VideoController on Robolectric's paused
 * main looper, where seconds advances the looper clock and runs whatever falls due. MainTimer is
 * one per process, so before each test it is paused and resumed to start ticking again from the
 * current clock. Scheduler tasks count down on those once-a-second ticks. The lobby test shows use
 * time counted only while the activity is resumed.
 */
package com.example.littleGame.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvonia.dorvonia.R;
import com.example.littleGame.StartGameActivity;
import com.example.littleGame.model.PersistenceData;
import com.google.android.exoplayer2.ui.PlayerView;

import org.cocos2dx.javascript.activitys.skin3.VideoController;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TimersTest {
    private final MainTimer timer = MainTimer.getInstance();

    @Before
    public void tickFromNow() {
        // One timer a process; Robolectric clears the main looper between tests, tick included.
        timer.onPause();
        // Pausing first makes this resume a fresh start, so the tick is posted again on the
        // cleared looper.
        timer.onResume();
    }

    private static void seconds(double s) {
        // The seconds are converted to whole milliseconds. idleFor runs every task due within the
        // span, including ticks reposted along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
    }

    @Test
    public void mainTimerTicksWhileResumedAndSchedulerTasks() {
        AtomicInteger ticks = new AtomicInteger();
        // on returns the id that off takes; the callback runs once per tick.
        int id = timer.on(ticks::incrementAndGet);
        int start = timer.getAppForegroundTime();
        seconds(3);
        assertEquals(3, ticks.get());
        // The 5 s while paused add neither ticks nor foreground time, so 3 ticks before and 2
        // after make 5.
        timer.onPause();
        seconds(5);
        timer.onResume();
        timer.onResume(); // already running: still one tick a second
        seconds(2);
        assertEquals(5, ticks.get());
        assertEquals(start + 5, timer.getAppForegroundTime());
        timer.off(id);
        seconds(1);
        assertEquals(5, ticks.get());

        // A task given 3 runs on the third tick after it was scheduled: not yet at 2.5 s, but done
        // by 3.5 s.
        Scheduler scheduler = new Scheduler();
        AtomicInteger once = new AtomicInteger(), paused = new AtomicInteger(), cleared = new AtomicInteger();
        scheduler.schedulerOnce(once::incrementAndGet, 3);
        Scheduler.Task held = scheduler.schedulerOnce(paused::incrementAndGet, 1);
        // A paused task keeps its remaining count; after resume it still needs its one tick.
        held.pause();
        seconds(2.5);
        assertEquals(0, once.get());
        seconds(1);
        assertEquals(1, once.get());
        assertEquals(0, paused.get());
        held.resume();
        seconds(3);
        assertEquals(1, once.get()); // once only
        assertEquals(1, paused.get());
        scheduler.onPause(); // the whole scheduler paused: no task counts down
        scheduler.schedulerOnce(once::incrementAndGet, 1);
        seconds(3);
        assertEquals(1, once.get());
        scheduler.onResume();
        seconds(1);
        assertEquals(2, once.get());

        // clear drops tasks already scheduled, so this one never runs in the 2 s that follow.
        scheduler.schedulerOnce(cleared::incrementAndGet, 1);
        scheduler.clear();
        seconds(2);
        scheduler.destroy(); // off the timer: a later task never runs
        scheduler.schedulerOnce(cleared::incrementAndGet, 1);
        seconds(2);
        assertEquals(0, cleared.get());
    }

    @Test
    public void appUseTimeCountsEachSecondInFront() {
        timer.onPause(); // the app is not in front yet
        PersistenceData data = PersistenceData.getInstance();
        data.onStop(); // what was counted before is stored
        int before = data.getAppUseTime();
        // setup takes the lobby to resumed, and counting starts there. Pausing and stopping stores
        // the 5 s.
        ActivityController<StartGameActivity> lobby = Robolectric.buildActivity(StartGameActivity.class).setup();
        seconds(5);
        lobby.pause().stop(); // Home
        assertEquals(before + 5, data.getAppUseTime());
        seconds(6); // in the background: not counted
        lobby.restart().resume();
        seconds(3);
        // The 3 s not yet stored are added to the stored total while the lobby is still in front.
        assertEquals(before + 8, data.getAppUseTimeAddCurrentTime());
        lobby.pause().stop();
        assertEquals(before + 8, data.getAppUseTime());
    }

    @Test
    public void videoControllerStartsPlaybackOnTheThirdTick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View page = LayoutInflater.from(activity).inflate(R.layout.ms3_detail_pages, null);
        activity.setContentView(page); // the cover posts the start, as on the shown page
        VideoController video = new VideoController(activity, R.raw.baby, page);
        video.play(); // builds and prepares the player
        video.play(); // as on resume: starts it through the scheduler
        PlayerView view = page.findViewById(R.id.video_view);
        // At 2.5 s only two ticks have passed, so playback has not been requested. The extra 0.2 s
        // covers where the third tick falls.
        seconds(2.5);
        assertFalse(view.getPlayer().getPlayWhenReady());
        seconds(0.5 + 0.2);
        assertTrue(view.getPlayer().getPlayWhenReady());
        video.onDestroy();
    }
}
