/*
 * Activity that hosts the game shell page from the app assets in a DWebView and links it to native
 * code through three JavaScript objects: the default one, "ls" for storage and "ad" for ads.
 * onCreate sets the layout, then initActivity wires the bridge, the fullscreen-video chrome client
 * and any page named in a notification, and mainLogic loads the page and starts the ad SDK once
 * the user agreement is confirmed. Extras from the launching intent, or from a later onNewIntent,
 * can send the page to a named page or to the shop through JavaScript handlers. Two static flags,
 * shared by all instances, track the first finished page load and whether the shop is showing; the
 * shop flag stops interstitial ads on resume.
 */
package com.example.littleGame;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.ui.AndroidBug5497Workaround;
import com.example.littleGame.ui.LoadingDialog;
import com.example.littleGame.utils.AdApi;
import com.example.littleGame.utils.HttpUtils;
import com.example.littleGame.utils.JsApi;
import com.example.littleGame.utils.JsLocalStorageApi;
import com.dorvonia.dorvonia.R;

import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class StartGameActivity extends BaseActivity {


    /**
     * Set once the page first reports 100% progress and reset in onDestroy, so the launch intent
     * is checked for a shop jump only once for each activity instance.
     */
    static boolean firstJumpToMall = false;

    boolean isInStateBarUse = false;

    /**
     * Time of the last back press that showed the quit toast; 0 until the first press.
     */
    private long exitTime = 0;


    public DWebView dwebView;
    VideoEnabledWebChromeClient webChromeClient;


    /**
     * True from a shop jump in checkJumpHtmlPage until backToGameActivity; while true, onResume
     * does not try to show an interstitial ad.
     */
    static boolean isShowPayModel = false;

    /**
     * After the load starts, RunTimer hides the logo view 1.2 seconds later, whether or not the
     * page has finished loading.
     */
    public void loadWebViewUrl() {
        if (dwebView != null) {
            dwebView.loadUrl("file:///android_asset/index.html");
        }
        RunTimer();
    }

    void mainLogic() {
        loadWebViewUrl();
        // The ad SDK starts here only if the user agreement has already been confirmed; otherwise
        // this method does not start it.
        if(PersistenceData.getInstance().isConfirmUserAgreement()) {
            AdSdkInterfaceManager.getInstance().initSdk(this);
        }
    }


    @SuppressLint("JavascriptInterface")
    void initActivity() {
        initGameUtil(dwebView);
        // mGameUtil is created by initGameUtil on the line above, so that call has to come first.
        DWebView.setWebContentsDebuggingEnabled(mGameUtil.isDebug(this));
        dwebView.SetBackGroundPlay(true);
        dwebView.addJavascriptObject(new JsApi(this), null);
        dwebView.addJavascriptObject(new JsLocalStorageApi(this), "ls");
        dwebView.addJavascriptObject(new AdApi(this, null), "ad");
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = findViewById(R.id.videoLayout);

        // The chrome client takes over the webview while a video is shown full screen, using the
        // video layout and giving back the normal one when it ends.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, null, dwebView) {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress can reach 100 several times, and the static flag lets only the first
                // one check the launch intent for a shop jump.
                if (progress == 100) {
                    if (firstJumpToMall == false) {
                        firstJumpToMall = true;
                        checkJumpHtmlPage(getIntent());
                    }
                }

            }
        };
        // Full screen keeps the screen on, hides status bar content and forces landscape; leaving
        // it clears both window flags and goes back to portrait.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        webChromeClient.setContext(this);
        dwebView.setWebChromeClient(webChromeClient);
        dwebView.getSettings().setTextZoom(100);
        // Runs after the bridge objects and handlers are set up, because navigateToHtmlPage calls
        // a JavaScript handler on the same webview.
        initDeeplink();
        navigateToHtmlPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);

        // Both ids are written before the layout and initActivity, so the game helper created
        // there sees these values.
        this.userId = "100000";
        this.appId = "100000";
        setContentView(R.layout.layout1726709092634);
        dwebView = findViewById(R.id.webview);
        initActivity();
        mainLogic();

        // Passing null requests the game data without a callback in this activity.
        HttpUtils.allYYGamedata(null);
    }


    /**
     * Any failure while reading or parsing the "body" extra is swallowed, so a notification with a
     * bad payload just leaves the shell on its start page.
     */
    private void navigateToHtmlPage() {
        try {
            String body = getExtraBody();
            if (body != null) {
                dwebView.callHandler("navigateToPage", new Object[]{body}, null);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Expects a "body" extra holding JSON shaped like {"extra":{"page":"x"}} and returns "x"; it
     * returns null only when the intent has no extras at all.
     */
    private String getExtraBody() throws JSONException {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String body = (String) extras.get("body");
            JSONObject jsonObject = new JSONObject(body);
            JSONObject extra = jsonObject.getJSONObject("extra");
            return extra.getString("page");
        }
        return null;
    }

    /**
     * The result is passed on to the chrome client as well, so results meant for it reach it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (webChromeClient != null)
            webChromeClient.onResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * params must be a JSONObject holding url, path and gameid; a missing key throws JSONException
     * to the caller before any view changes.
     */
    public void showLoadingView(Object params) throws JSONException {
        JSONObject info = (JSONObject) params;
        final String url = info.getString("url");
        String path = info.getString("path");

        final String gameid = info.getString("gameid");
        // An empty path falls back to the cache location, which the game helper resolves to a real
        // directory on the device.
        final String _path = mGameUtil.parseRealPath(path.equals("") ? "wx://cache" : path);

        // Showing the loading layer and starting the download are posted to the UI thread, because
        // views may only be changed on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.loading_layer).setVisibility(View.VISIBLE);
                // 触发下载
                new LoadingDialog(StartGameActivity.this, findViewById(R.id.loading_layer)).load(url, _path, gameid);

            }
        });

    }


    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at 10000 ms shows the toast and
        // stores 10000; a press at 11500 ms (1500 apart) finishes, while one at 12500 ms (2500
        // apart) shows the toast again.
        if (System.currentTimeMillis() - this.exitTime > 2000L) {
            // 再按一次返回键退出
            if (isFinishing() == false)
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.quit),
                        Toast.LENGTH_SHORT).show();
            this.exitTime = System.currentTimeMillis();
            return;
        }

        // Finishes the activity and also removes its task from the recent apps list.
        finishAndRemoveTask();
    }


    /**
     * 1.2s后隐藏
     *
     */
    private void RunTimer() {

        // The Handler is created in onCreate on the main thread, so the hide runs there 1200 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = findViewById(R.id.log);
                view.setVisibility(View.INVISIBLE);
            }
        }, 1200);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dwebView.destroy();
        // Resetting the static flag lets the next instance check its own launch intent again once
        // its page loads.
        firstJumpToMall = false;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkJumpHtmlPage(intent);
    }



    /**
     * Only a "type" extra equal to "formall" marks the shop as showing and asks the page to open
     * it; any other value or no extras changes nothing.
     */
    public void checkJumpHtmlPage(Intent intent) {
        Bundle parm = intent.getExtras();
        if (parm != null) {
            String type = (String) parm.get("type");
            if (type != null) {
                if (type.equals("formall")) {
                    isShowPayModel = true;
                    dwebView.callHandler("goToShop",null,null);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Clears the shop flag so that later resumes can try to show interstitial ads again.
     */
    @Override
    public void backToGameActivity() {
        isShowPayModel = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        dwebView.onPause();

    }

    /**
     * The first onResume comes straight after onCreate, and this flag keeps that resume from
     * showing an interstitial ad.
     */
    boolean isFirstOnResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        dwebView.onResume();
        // An interstitial ad is only checked for when returning to the activity later, and not
        // while the shop is showing.
        if (mGameUtil != null && !isShowPayModel && !isFirstOnResume) {
            mGameUtil.checkShowInterstitialAd();
        }
        isFirstOnResume = false;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Passes the notification data to the page's "regNewGameNotice" handler; nothing happens if
     * the webview has not been set.
     */
    public void notificationJsShowPopPage(String notificationData){
        if(dwebView != null) {
            dwebView.callHandler("regNewGameNotice", new Object[]{notificationData});
        }
    }

    private void initDeeplink(){

    }
}
