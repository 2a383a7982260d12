package com.example.littleGame.operation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One timer for the app: ticks once a second on the main thread and runs every registered
 * runnable on each tick. It ticks from its creation until onPause, and again after onResume; the
 * app's activities resume and pause it as they come to and leave the front, so the ticks are
 * counted as the app's foreground time.
 */
public class MainTimer {
    private static final String TAG = "MainTimer";
    private static final long TICK_MS = 1000L;

    private static MainTimer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Runnable> listeners = new LinkedHashMap<>();
    private int nextId = 0;
    private boolean running = false;
    private int foregroundSeconds = 0;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            foregroundSeconds++;
            for (Runnable listener : copyListeners()) {
                listener.run();
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public static synchronized MainTimer getInstance() {
        if (instance == null) {
            instance = new MainTimer();
        }
        return instance;
    }

    private MainTimer() {
        onResume();
    }

    private synchronized ArrayList<Runnable> copyListeners() {
        return new ArrayList<>(listeners.values());
    }

    /**
     * Runs the runnable on every tick until off is called with the returned id.
     */
    public synchronized int on(Runnable runnable) {
        nextId++;
        listeners.put(nextId, runnable);
        return nextId;
    }

    public synchronized void off(int id) {
        listeners.remove(id);
    }

    public void onResume() {
        if (running) {
            return;
        }
        running = true;
        Log.d(TAG, "onResume");
        handler.postDelayed(tick, TICK_MS);
    }

    public void onPause() {
        running = false;
        Log.d(TAG, "onPause");
        handler.removeCallbacks(tick);
    }

    /**
     * Seconds ticked so far (time spent resumed).
     */
    public int getAppForegroundTime() {
        return foregroundSeconds;
    }
}
