package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dorvonia.dorvonia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void appStartsFromItsManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ActivityController<StartGameActivity> c = Robolectric.buildActivity(StartGameActivity.class).setup();
        StartGameActivity activity = c.get();
        DWebView web = activity.findViewById(R.id.webview);
        assertNotNull(web);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.call("getAppInfo", "{}").contains("\"code\":0"));
        assertTrue(web.call("ls.getItem", "{\"data\":{\"key\":\"k\"}}").contains("\"code\":0"));
        assertTrue(web.call("ad.getApkVersion", "{}").contains("\"code\":0"));
        View log = activity.findViewById(R.id.log);
        assertEquals(View.VISIBLE, log.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(View.INVISIBLE, log.getVisibility());
    }
}
