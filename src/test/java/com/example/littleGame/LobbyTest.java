package com.example.littleGame;

import static com.example.littleGame.LaunchTest.countLogs;
import static com.example.littleGame.LaunchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.dorvonia.dorvonia.R;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.ui.LoadingDialog;
import com.example.littleGame.ui.PermissionDialog;
import com.example.littleGame.utils.FileInner;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ProtocolWebViewActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import wendu.dsbridge.DWebView;

/** The lobby's jobs as the page reaches them: every JS call goes in through the bridge entry. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    private StartGameActivity activity;
    private DWebView web;
    private String files;
    /**
     * A counter that makes each callback name unique within a test: the first start uses cb1, the
     * next cb2, and so on. Completions of earlier calls are therefore never mistaken for the
     * current one.
     */
    private int callbacks;
    /**
     * The callback name of the latest start. Both async and reports read it, so a test may set it
     * back to an earlier name to read that call's reports.
     */
    private String cb;
    private HttpServer server;
    /**
     * Maps a request path to its response body. It is filled before serve() starts, and the server
     * threads only read it afterwards.
     */
    private final Map<String, byte[]> served = new HashMap<>();
    /**
     * The list is synchronized because the server handles requests on pool threads while the test
     * reads it.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @After
    public void stopServer() {
        // Only tests that call serve() create a server. stop(0) closes it at once, without waiting
        // for exchanges still running.
        if (server != null) {
            server.stop(0);
        }
    }

    private void open(Intent intent) {
        // Tests pass null for a plain start with no extras. Each call replaces activity, web and
        // files with those of the new activity.
        activity = Robolectric.buildActivity(StartGameActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.webview);
        files = activity.getFilesDir().getPath();
    }

    /** A synchronous call as the page makes it; answers its value. */
    private Object sync(String method, String data) throws Exception {
        // The whole reply is the assertion message, so a failure shows the error the bridge
        // returned. opt answers null when the reply carries no data field.
        JSONObject ret = new JSONObject(web.call(method, "{\"data\":" + data + "}"));
        assertEquals(ret.toString(), 0, ret.getInt("code"));
        return ret.opt("data");
    }

    /** Starts an asynchronous call; its callback name is kept in cb. */
    private void start(String method, String data) {
        cb = "cb" + (++callbacks);
        // The "_dscbstub" field names the page callback that receives this call's progress and
        // completion reports.
        web.call(method, "{\"data\":" + data + ",\"_dscbstub\":\"" + cb + "\"}");
    }

    /** An asynchronous call; waits for its completion and answers what the page got. */
    private String async(String method, String data) throws Exception {
        start(method, data);
        // Completion is only visible as a log line, and async work finishes on other threads or
        // later looper turns, so waitFor polls until the line appears.
        waitFor(() -> countLogs("DWebView", "complete " + cb + ": ") > 0);
        return reports("complete ").get(0);
    }

    /** What the page got on callback cb, as "complete " or "progress " reports. */
    private List<String> reports(String kind) {
        // For example, kind "complete " with cb "cb3" gives the prefix "complete cb3: ". The text
        // after the prefix is what the page received, in log order.
        String prefix = kind + cb + ": ";
        return ShadowLog.getLogsForTag("DWebView").stream().filter(l -> l.msg.startsWith(prefix))
                .map(l -> l.msg.substring(prefix.length())).collect(Collectors.toList());
    }

    /**
     * A loopback server answering the paths of served (404 otherwise) side by side, paths under
     * /slow/ pausing half-way; every request kept in asked.
     */
    private String serve() throws IOException {
        // Port 0 lets the system pick a free port. The chosen port is read back after start to
        // build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool serves requests side by side, so two overlapping downloads of the same
        // /slow/ file are both in progress at once.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            asked.add(ex.getRequestURI().toString());
            byte[] body = served.get(ex.getRequestURI().getPath());
            // A length of -1 means no response body, which is used for the 404 case.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (body != null) {
                    // The body is sent in two halves with a flush between them. For paths under
                    // /slow/, the handler sleeps 500 ms between the halves. The 50000-byte icon,
                    // for example, sends 25000 bytes, pauses, then sends the other 25000, which
                    // keeps its download open long enough for a second request to overlap it.
                    out.write(body, 0, body.length / 2);
                    out.flush();
                    if (ex.getRequestURI().getPath().startsWith("/slow/")) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    out.write(body, body.length / 2, body.length - body.length / 2);
                }
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Arguments alternate between entry name and entry text. An odd count makes
            // namesAndTexts[i + 1] throw ArrayIndexOutOfBoundsException.
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void backExtrasFullScreenVideoAndFileChooser() throws Exception {
        StartGameActivity.firstJumpToMall = false; // static: as in a fresh process
        // The body extra names a target page and the type extra is "formall". Startup must then
        // evaluate JavaScript that navigates to that page.
        open(new Intent().putExtra("body", "{\"extra\":{\"page\":\"shop\"}}").putExtra("type", "formall"));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("navigateToPage") && js.contains("shop"));
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // At 60 percent of page load the shop jump must not have been evaluated yet. It appears
        // only once progress reaches 100, so the jump waits for the page to finish loading.
        chrome.onProgressChanged(web, 60);
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("goToShop"));
        chrome.onProgressChanged(web, 100);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("goToShop"));

        // Showing a custom view swaps the video layout in over the normal layout and turns the
        // screen to landscape. Hiding it reverses both and returns to portrait.
        chrome.onShowCustomView(new View(activity), null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.videoLayout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // A one-element array holds the result because the lambda can only assign into an
        // effectively final variable.
        Uri[][] picked = new Uri[1][];
        chrome.onShowFileChooser(web, uris -> picked[0] = uris, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser intent is answered with RESULT_OK and a content URI. That URI must reach the
        // page's file callback as its first element.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/7")));
        assertEquals(Uri.parse("content://docs/7"), picked[0][0]);

        // The first back press only shows the quit toast and leaves the activity running. A second
        // press finishes it.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.quit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeCallsAnswerThePage() throws Exception {
        open(null);
        // The synchronous echo wraps the text in full-width brackets, while the asynchronous one
        // uses ASCII brackets with a space. This tells the two paths apart.
        assertEquals("hi\uff3bsyn call\uff3d", sync("testSyn", "\"hi\""));
        assertEquals("hi [ asyn call]", async("testAsyn", "\"hi\""));
        start("callProgress", "{}");
        // Twelve seconds of fake time lets the progress calls run to their end. The first progress
        // report must be "10", and there must be exactly one completion, "0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("10", reports("progress ").get(0));
        assertEquals(Collections.singletonList("0"), reports("complete "));
        // unknown, and not a @JavascriptInterface: answered as errors, nothing breaks
        assertEquals(-1, new JSONObject(web.call("noSuchMethod", "{}")).getInt("code"));
        assertEquals(-1, new JSONObject(web.call("testNever", "{\"data\":{\"msg\":\"x\"}}")).getInt("code"));
        // A notification that opens a pop page is passed on to the page as evaluated JavaScript
        // that registers the new-game notice.
        activity.notificationJsShowPopPage("{\"game\":\"birthday\"}");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("regNewGameNotice"));
    }

    @Test
    public void fileSystemThroughWxPaths() throws Exception {
        open(null);
        assertEquals("wx://user", sync("getUserDataPath", "{}"));
        assertEquals(files + "/users/100000/a.txt", sync("getRealPath", "{\"path\":\"wx://user/a.txt\"}"));
        assertEquals(files + "/caches/b.txt", sync("getRealPath", "{\"path\":\"wx://cache/b.txt\"}"));
        assertEquals(files + "/games/100000/res/c.txt", sync("getRealPath", "{\"path\":\"res/c.txt\"}"));

        // Synchronous writes answer a JSON boolean, while asynchronous ones answer the text
        // "true", because async results are read back from log text.
        assertEquals(true, sync("writeFileSync", "{\"path\":\"wx://user/a.txt\",\"data\":\"alpha\",\"encoding\":\"utf-8\"}"));
        assertEquals("alpha", sync("readFileSync", "{\"name\":\"wx://user/a.txt\"}"));
        assertEquals("true", async("writeFile", "{\"path\":\"res/c.txt\",\"data\":\"gamma\",\"encoding\":\"utf-8\"}"));
        assertEquals("gamma", async("readFile", "{\"name\":\"res/c.txt\",\"encoding\":\"utf-8\"}"));
        assertEquals(true, sync("exists", "{\"name\":\"res/c.txt\"}"));
        assertEquals(false, sync("exists", "{\"name\":\"wx://cache/b.txt\"}"));
        assertEquals(false, sync("fileExists", "{\"fileName\":\"save/a.json\"}"));
        sync("writeFileSync", "{\"path\":\"wx://user/save/a.json\",\"data\":\"{}\",\"encoding\":\"utf-8\"}");
        assertEquals(true, sync("fileExists", "{\"fileName\":\"save/a.json\"}"));
        assertEquals(true, sync("makeDir", "{\"path\":\"wx://user/d/e\"}"));
        assertTrue(new File(files + "/users/100000/d/e").isDirectory());

        // saveFile moves, copyFile copies
        assertEquals(files + "/caches/s/a.txt", async("saveFile", "{\"srcPath\":\"wx://user/a.txt\",\"destPath\":\"wx://cache/s/a.txt\"}"));
        assertFalse(new File(files + "/users/100000/a.txt").exists());
        async("copyFile", "{\"srcPath\":\"wx://cache/s/a.txt\",\"destPath\":\"wx://user/copy.txt\"}");
        assertEquals("alpha", FileInner.ReadFile(files + "/caches/s/a.txt", "utf-8"));
        assertEquals("alpha", FileInner.ReadFile(files + "/users/100000/copy.txt", "utf-8"));

        try (FileOutputStream out = new FileOutputStream(files + "/caches/g.zip")) {
            out.write(zip("z/one.txt", "one", "two.txt", "two!"));
        }
        // A successful unzip answers "null". The relative destPath "unz" lands under games/100000,
        // and the z/ folder inside the zip is kept.
        assertEquals("null", async("unzip", "{\"srcPath\":\"wx://cache/g.zip\",\"destPath\":\"unz\"}"));
        assertEquals("one", FileInner.ReadFile(files + "/games/100000/unz/z/one.txt", "utf-8"));
        sync("writeFileSync", "{\"path\":\"wx://cache/bad.zip\",\"data\":\"not a zip\",\"encoding\":\"utf-8\"}");
        // A file that is not a zip makes the unzip answer carry the exception name.
        assertTrue(async("unzip", "{\"srcPath\":\"wx://cache/bad.zip\",\"destPath\":\"bad\"}").contains("ZipException"));
        // The expected 12 is 5 + 3 + 4. It counts c.txt, unz/z/one.txt and unz/two.txt under
        // games/100000, and none of the "alpha" files in the users and caches directories.
        assertEquals(String.valueOf("gamma".length() + "one".length() + "two!".length()), async("getFileSizes", "{}"));

        assertEquals("true", async("deleteFile", "{\"name\":\"wx://user/copy.txt\"}"));
        assertFalse(new File(files + "/users/100000/copy.txt").exists());
        // After delMemorys the whole files/games tree is gone, so the size total falls to 0.
        assertEquals("true", async("delMemorys", "{}"));
        assertFalse(new File(files + "/games").exists());
        assertEquals("0", async("getFileSizes", "{}"));
    }

    @Test
    public void downloadsIntoTheCacheAndGamesStart() throws Exception {
        served.put("/a.txt", "downloaded".getBytes(StandardCharsets.UTF_8));
        // 5000 repeats of a 10-character text give 50000 bytes under /slow/, so its transfer
        // pauses for 500 ms half-way.
        served.put("/slow/icon.png", "downloaded".repeat(5000).getBytes(StandardCharsets.UTF_8));
        served.put("/game1.zip", zip("index.html", "<html>game1</html>"));
        String base = serve();
        open(null);
        // The stored version code is added to download URLs as the v query parameter, which is
        // checked below as /a.txt?v=7.
        sync("updateAppVersionCode", "{\"version_code\":7}");
        assertEquals("a.txt", async("downloadFile", "{\"url\":\"" + base + "/a.txt\",\"path\":\"wx://cache/a.txt\"}"));
        // The last progress report for the download must be 100.0.
        assertEquals("100.0", reports("progress ").get(reports("progress ").size() - 1));
        assertTrue(asked.toString(), asked.contains("/a.txt?v=7"));
        assertEquals("downloaded", FileInner.ReadFile(files + "/caches/a.txt", "utf-8"));
        // A 404 answer completes the download with "null", which is the text form of no file name.
        assertEquals("null", async("downloadFile", "{\"url\":\"" + base + "/none.txt\",\"path\":\"wx://cache/none.txt\"}"));
        // one file asked twice at once (a second game list while its icon downloads): both whole
        String icon = "{\"url\":\"" + base + "/slow/icon.png\",\"path\":\"wx://cache/icon.png\"}";
        start("downloadFile", icon);
        // The first download's callback name is saved because the following async call moves cb
        // on.
        String first = cb;
        assertEquals("icon.png", async("downloadFile", icon));
        // cb is set back to the first callback so that reports reads that download's completion,
        // which may arrive after the second one.
        cb = first;
        waitFor(() -> !reports("complete ").isEmpty());
        assertEquals("icon.png", reports("complete ").get(0));
        // The file must hold all 50000 characters even though two downloads wrote the same path at
        // the same time.
        assertEquals("downloaded".repeat(5000), FileInner.ReadFile(files + "/caches/icon.png", "utf-8"));

        // The loading layer animates without end: with frames that advance the clock themselves
        // Robolectric's idle() would never return, so frames wait for the clock (waitFor moves it)
        ShadowChoreographer.setPaused(true);
        // This call carries no callback stub. Its effect is seen through the loading layer, the
        // started game activity and the unzipped files, which go to files/games/game1 and not
        // under 100000.
        web.call("downloadGameFile", "{\"data\":{\"url\":\"" + base + "/game1.zip\",\"path\":\"wx://cache/game1\",\"gameid\":\"game1\"}}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layer).getVisibility());
        assertNotNull(activity.findViewById(R.id.pb_main_download));
        // waitFor moves the paused clock, so the progress updates and the activity start posted to
        // the main thread get to run.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("game1", game.getStringExtra("gameId"));
        assertEquals("<html>game1</html>", FileInner.ReadFile(files + "/games/game1/index.html", "utf-8"));

        // a game download whose activity was collected meanwhile: its progress and end are dropped
        LoadingDialog gone = new LoadingDialog(activity, activity.findViewById(R.id.loading_layer));
        // The dialog holds its activity through a weak reference. Clearing that reference by
        // reflection reproduces what happens after the activity has been garbage-collected.
        Field reference = LoadingDialog.class.getDeclaredField("mContextReference");
        reference.setAccessible(true);
        ((WeakReference<?>) reference.get(gone)).clear(); // as the collector does
        // With no activity left, the download still writes the file into the target directory,
        // which the wait below detects.
        gone.load(base + "/slow/icon.png", files + "/gone", "gone");
        waitFor(() -> new File(files + "/gone/icon.png").isFile());
        // none.zip is not in served and answers 404. The failure is only logged as loadFail, and
        // no game activity may start.
        gone.load(base + "/none.zip", files + "/gone", "none");
        waitFor(() -> countLogs("LoadingDialog", "loadFail") > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void localStorageItems() throws Exception {
        open(null);
        sync("ls.setItem", "{\"key\":\"a\",\"value\":\"1\"}");
        sync("ls.setItem", "{\"key\":\"b\",\"value\":\"2\"}");
        assertEquals("1", sync("ls.getItem", "{\"key\":\"a\"}"));
        sync("ls.removeItem", "{\"key\":\"a\"}");
        // A removed key reads back as the empty string, not as null, and the other key is left
        // untouched.
        assertEquals("", sync("ls.getItem", "{\"key\":\"a\"}"));
        assertEquals("2", sync("ls.getItem", "{\"key\":\"b\"}"));
        sync("ls.clear", "{}");
        assertEquals("", sync("ls.getItem", "{\"key\":\"b\"}"));
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        served.put("/icon1.png", new byte[]{1, 2, 3});
        String base = serve();
        open(null);
        // The device-info methods answer JSON text, which is parsed here to check single fields.
        JSONObject system = new JSONObject((String) sync("ad.getSystemInfo", "{}"));
        assertEquals("android", system.getString("platform"));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, system.getInt("screenWidth"));
        // With isHasOpenId "1" the reply includes a generated openid starting with "temp_". With
        // "0" the field is left out.
        JSONObject info = new JSONObject((String) sync("ad.get_android_info", "{\"isHasOpenId\":\"1\"}"));
        assertTrue(info.getString("openid").startsWith("temp_"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertFalse(new JSONObject((String) sync("ad.get_android_info", "{\"isHasOpenId\":\"0\"}")).has("openid"));
        assertEquals(Build.BRAND, new JSONObject(async("ad.get_android_info_more", "{}")).getString("brand"));
        assertEquals("1.0.21", sync("ad.getApkVersion", "{}"));
        assertEquals("777", new JSONObject((String) sync("getAppInfo", "{}")).getString("appId"));

        sync("ad.setPtimatyClip", "{\"content\":\"ID-42\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ID-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        FileInner.WriteFile(files + "/shot.png", "png", "utf-8");
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // The insert's URI follows from the resolver's ID counter. Registering a stream at that
        // URI captures the bytes that saveAlbum writes to the media store.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), album);
        // saveAlbum answers 1 after copying an existing file and 0 when the source file is
        // missing.
        assertEquals(1, sync("ad.saveAlbum", "{\"path\":\"" + files + "/shot.png\"}"));
        assertEquals("png", album.toString());
        assertEquals(0, sync("ad.saveAlbum", "{\"path\":\"" + files + "/none.png\"}"));

        // Robolectric's default active network is a connected mobile network. The network is
        // therefore available and mobile but not Wi-Fi, until the active network is set to null.
        assertEquals(true, sync("ad.isNetworkAvailable", "{}"));
        assertEquals(true, sync("isMobileConnected", "{}"));
        assertEquals(false, sync("isWifi", "{}"));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(false, sync("ad.isNetworkAvailable", "{}"));
        assertEquals(false, sync("isMobileConnected", "{}"));

        assertEquals("en", sync("getLanguageTag", "{}"));
        // setLanguageTag stores its mode as the audio language in PersistenceData.
        sync("setLanguageTag", "{\"mode\":\"zh\"}");
        assertEquals("zh", PersistenceData.getInstance().getAudioLanguage());
        assertEquals(Locale.getDefault().toString(), sync("getLocalLanguage", "{}"));
        assertTrue(((String) sync("getProtocolConfig", "{}")).contains("private.html"));
        // The answer must be the asset file's content, unchanged.
        assertEquals(FileInner.readAssetFile(activity, "heji.json"), sync("getHejiCofg", "{}"));

        assertEquals(false, sync("isAndroidGame", "{}"));
        assertEquals(true, sync("isErgeVersion", "{}"));
        // isOnlineVersion follows the saved cache flag each time it is called.
        PersistenceData.getInstance().saveIsOnlineVersionCache(true);
        assertEquals(true, sync("isOnlineVersion", "{}"));
        PersistenceData.getInstance().saveIsOnlineVersionCache(false);
        assertEquals(false, sync("isOnlineVersion", "{}"));
        assertEquals(false, sync("ad.getIsVip", "{}"));
        assertEquals(false, sync("ad.getEducationVip", "{}"));
        PersistenceData.getInstance().setVip(true);
        PersistenceData.getInstance().setEducationVip(true);
        assertEquals(true, sync("ad.getIsVip", "{}"));
        assertEquals(true, sync("ad.getEducationVip", "{}"));

        // the lobby's own entry (app id 100000); its icon is fetched into files/icons
        sync("ad.setMinigameList", "{\"data\":{\"id\":\"100000\",\"name\":\"Lobby\",\"imgurl\":\"" + base + "/icon1.png\"}}");
        assertEquals("Lobby", new JSONObject((String) sync("ad.getGameInfo", "{}")).getString("name"));
        waitFor(() -> new File(files + "/icons/icon1.png").isFile());
    }

    @Test
    public void protocolPagesLobbyAndPermissions() throws Exception {
        open(null);
        String[] titles = {"用户协议", "隐私政策", "联系我们"};
        for (int index = 1; index <= 3; index++) {
            // Protocol indexes run from 1 to 3 and pick the title at index - 1. Only index 2 loads
            // a URL; the other two pages load nothing.
            sync("showProtocol", "{\"index\":" + index + "}");
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProtocolWebViewActivity.class.getName(), intent.getComponent().getClassName());
            ProtocolWebViewActivity page = Robolectric.buildActivity(ProtocolWebViewActivity.class, intent).setup().get();
            assertEquals(titles[index - 1], page.getTitle().toString());
            assertEquals(index == 2 ? "http://policy.example/private.html" : "",
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.webtest)).getLastLoadedUrl());
            // The close button must finish the protocol page.
            page.findViewById(R.id.webClose).performClick();
            assertTrue(page.isFinishing());
        }
        // Opening the platform starts another instance of the lobby activity.
        sync("openMiniGamePlatform", "{}");
        assertEquals(StartGameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The view first loads about:blank, so that after reload the last loaded URL can only be
        // index.html if reload loaded it again.
        web.loadUrl("about:blank");
        sync("reload", "{}");
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());

        // asked once, answered through initSdks once
        start("requestPermissions", "{}");
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.READ_PHONE_STATE));
        assertTrue(reports("complete ").isEmpty());
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The same permission result is delivered twice with request code 100, yet the page must
        // get exactly one completion, "true".
        activity.onRequestPermissionsResult(100, asked, granted);
        activity.onRequestPermissionsResult(100, asked, granted);
        assertEquals(Collections.singletonList("true"), reports("complete "));

        // the permission dialog shows the labels it is given
        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.setYesOnClickListener("Allow", () -> { });
        dialog.setNoOnClickListener("Later", () -> { });
        dialog.show();
        assertEquals("Allow", ((TextView) dialog.findViewById(R.id.yes)).getText().toString());
        assertEquals("Later", ((TextView) dialog.findViewById(R.id.no)).getText().toString());
        dialog.dismiss();

        sync("quitMiniGame", "{}"); // a game's call: the lobby stays
        assertFalse(activity.isFinishing());
        sync("finishActivity", "{}");
        // finishActivity finishes the lobby itself, unlike quitMiniGame just above.
        assertTrue(activity.isFinishing());
    }
}
