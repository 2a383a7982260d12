/*
 * Runs the app's launch activity under Robolectric with native graphics against a local
 * GameServer, then prints what the main screen holds and renders the screen to a PNG file. The
 * server's HTTP client is installed before the activity is built, and the server is stopped in the
 * finally block whatever fails in between.
 */
package com.example.littleGame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorvonia.dorvonia.R;
import com.example.littleGame.model.DataManager;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import gameserver.GameServer;
import wendu.dsbridge.DWebView;

/**
 * The start example (README): starts the app as Android does, under Robolectric, against the
 * game-server stand-in on loopback, prints what the main screen holds and saves a screenshot of
 * it to target/main-screen.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        GameServer server = new GameServer().start();
        // The server's client is installed before the activity is built so that requests sent
        // during startup go to the loopback server.
        OkHttpUtils.initClient(server.client());
        try {
            StartGameActivity activity = Robolectric.buildActivity(StartGameActivity.class).setup().get();
            // Polls the login flag while draining the paused main looper. Each round runs whatever
            // has been posted, then sleeps 20 ms to give the server time to reply. After 100
            // rounds, at least 2 s, the test carries on anyway and prints false.
            for (int i = 0; i < 100 && !DataManager.getInstance().isAndroidLogin(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            DWebView web = activity.findViewById(R.id.webview);
            // The registered JavaScript objects sit in a private DWebView field and are read by
            // reflection. If the field name no longer matches, getDeclaredField throws
            // NoSuchFieldException.
            Field objects = DWebView.class.getDeclaredField("javaScriptNamespaceInterfaces");
            objects.setAccessible(true);
            System.out.println("Main screen: " + activity.getClass().getName());
            System.out.println("Logged in to the game server stand-in: " + DataManager.getInstance().isAndroidLogin());
            System.out.println("Loaded URL: " + shadowOf(web).getLastLoadedUrl());
            // Prints each namespace key with the class of the object bound to it.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) objects.get(web)).entrySet()) {
                System.out.println("JS object \"" + e.getKey() + "\": " + e.getValue().getClass().getName());
            }

            // The decor view is measured and laid out at exactly 540 by 960, so the view tree
            // fills the bitmap of the same size that is drawn below.
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 540, 960);
            Bitmap shot = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // The relative path resolves against the working directory, so target/ must exist
            // there, as it does under Maven. PNG is lossless, so the quality value of 100 has no
            // effect.
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/main-screen.png");
        } finally {
            server.stop();
        }
    }
}
