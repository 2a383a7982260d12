/*
 * Serves as the shared base Activity for the game screens. It keeps the screen on, tracks network
 * state through NetStateChangeReceiver, and forwards lifecycle events to the timer, HTTP and ad
 * managers. It also wires up the loading overlay, the hidden debug tap, the quit button, the
 * purchase guide, the reward-video guide and a text input field. Subclasses call an initGameUtil
 * overload to create the GameUtil that later scene, ad and VIP checks read. Permission checks
 * always end in initSdks, which completes a registered callback once. The reward-video guide keeps
 * a view count per room in guideVideoAdShowInfo; GuideVideoAd selects the room, and isXiaozhenLock
 * reports whether that room has reached ten views.
 */
package com.example.littleGame;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONArray;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PayInfo;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.net.NetStateChangeObserver;
import com.example.littleGame.net.NetStateChangeReceiver;
import com.example.littleGame.net.NetworkType;
import com.example.littleGame.net.NetworkUtil;
import com.example.littleGame.operation.MainTimer;
import com.example.littleGame.service.SDKInterface;
import com.example.littleGame.tester.DebugHelper;
import com.example.littleGame.utils.HttpUtils;
import com.dorvonia.dorvonia.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AllAppTask;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;
import org.cocos2dx.javascript.pay.PayActivity;
import org.cocos2dx.javascript.service.SDKConfig;
import org.cocos2dx.javascript.utils.AnalyticsHaiwi;
import org.cocos2dx.javascript.utils.CCJsApi;
import org.cocos2dx.javascript.utils.DeviceInfoCollect;
import org.cocos2dx.javascript.utils.ReflectionCallUtil;
import org.cocos2dx.lib.Utils;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class BaseActivity extends Activity implements SDKInterface, NetStateChangeObserver {

    /**
     * Created by one of the initGameUtil overloads. onResume, onPause, getSceneName, showBannerAd
     * and onMinigameShow read it, and showBannerAd and onMinigameShow call methods on it without a
     * null check, so it must be set before they run.
     */
    public GameUtil mGameUtil;
    public String appId = "";// 记录小游戏id
    public String userId = "";// 用户ID

    /**
     * Static, so all instances share it. It is reset on every onResume and on every touch of the
     * loading overlay, so it holds the time of the latest resume or touch.
     */
    public static long touchTime = System.currentTimeMillis();
    /**
     * Written only in onResume, at the same instant as touchTime.
     */
    public static long onResumeTime = System.currentTimeMillis();
    /**
     * The single press animation currently tracked by setClickAction. clearAnimation cancels it
     * before a new one starts, so at most one is held at a time, across every view that uses
     * setClickAction.
     */
    private Animation animation;

    /**
     * Set by setRequestPermissionsCallbck and consumed by initSdks, which completes it with "true"
     * and then clears it, so each registration fires at most once.
     */
    private CompletionHandler<String> permissionsCallbck;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Rebuilt on every checkAndRequestPermissions call so that it holds only the permissions not
     * yet granted.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Time of the last quit toast. onBackPressed shows another toast only when more than 2000 ms
     * have passed since this time.
     */
    private long exitTime = 0;
    private Handler delayedHandler; // 用于延时关闭按钮
    private String nativeAdId = "";
    /**
     * Number of consecutive quick taps on the debug button. It resets when a gap exceeds 2000 ms
     * or when the count reaches 20.
     */
    private int clickNum;
    private long clickTime = System.currentTimeMillis();

    private Runnable delayedRunnable;
    /**
     * Builds GameUtil from the current appId and the web view. appId is read at this moment, so it
     * must already be assigned.
     */
    public void initGameUtil(DWebView webView) {
        mGameUtil = new GameUtil(appId, webView, this);
    }

    /**
     * Alternative setup that passes a unit string and this activity instead of an appId and a web
     * view.
     */
    public void initGameUtil(String unit) {
        mGameUtil = new GameUtil(unit, this);
    }

    public GameUtil getGameUtil() {
        return this.mGameUtil;
    }

    /**
     * Cache with three states: -1 means not yet known, 0 means disconnected and 1 means connected.
     * isNetConnected fills it lazily, and the two network callbacks overwrite it.
     */
    int netConnected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        /*保持屏幕常亮*/

        initSdks();
        // The receiver is registered once per creation and unregistered in onDestroy. The observer
        // is added and removed separately in onResume and onPause.
        NetStateChangeReceiver.registerReceiver(this);
        Log.d("background", "onCreate: ");

    }

    /**
     * Schedules closeTitleLayer to run 10000 ms later. Each call replaces both delayedHandler and
     * delayedRunnable, so closeDelayedTimer can cancel only the most recently scheduled task.
     */
    public void delayedCloseTitleLayer() {
        // 创建Handler
        delayedHandler = new Handler();
        // 创建延时执行任务
        delayedRunnable = new Runnable() {
            @Override
            public void run() {
                // 在这里指定延时执行的逻辑
                BaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeTitleLayer();
                    }
                });

            }
        };

        // 延时10秒执行
        delayedHandler.postDelayed(delayedRunnable, 10000L);
    }

    /**
     * Removes the pending close task and drops both references. A second call does nothing,
     * because delayedHandler is then null.
     */
    public void closeDelayedTimer(){
        // 在需要的时候取消延时任务，例如在某个条件满足时

        if (delayedHandler != null) {
            delayedHandler.removeCallbacks(delayedRunnable);
            delayedHandler = null;
            delayedRunnable = null;
        }
    }

    /**
     * Opens url as a local file path on the calling thread, then decodes the bitmap, shows the
     * view and closes the stream on the UI thread. If the file cannot be opened, the exception is
     * printed and the view is left as it was.
     */
    public void setIcon(ImageView coollectIcon, String url) {
        try
        {
            InputStream is = new FileInputStream(url);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    coollectIcon.setImageBitmap(BitmapFactory.decodeStream(is));
                    coollectIcon.setVisibility(View.VISIBLE);
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void clearAnimation() {
        if (animation != null)
        {
            animation.cancel();
            animation = null;
        }
    }

    /**
     * Adds a press effect to a view: scale_down plays on ACTION_DOWN and scale_up on ACTION_UP,
     * and any running press animation is cancelled first. Returning false leaves the touch
     * unconsumed, so the click listeners that callers set on the same view still fire.
     */
    public void setClickAction(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    clearAnimation();
                    animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_down);
                    v.startAnimation(animation);
                }
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    clearAnimation();
                    animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_up);
                    v.startAnimation(animation);
                }

                return false;
            }
        });
    }

    /**
     * 开始sdk
     */
    public void initSdks() {
        // Called from onCreate, from the all-granted path and from the permission result. With no
        // registered callback it does nothing. The callback receives "true" whatever the user
        // chose in the permission dialog.
        if (permissionsCallbck != null) {
            permissionsCallbck.complete("true");
            permissionsCallbck = null;
        }
    }

    public void setRequestPermissionsCallbck(CompletionHandler<String> permissionsCallbck) {
        this.permissionsCallbck = permissionsCallbck;
    }



    /**
     *请求自定义组成的权限列表
    */
    public void checkAndRequestPermissions() {

        // Clearing first stops permissions collected by an earlier call from being requested
        // again.
        mNeedRequestPMSList.clear();
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(permission);
            }
        }

        // When both permissions are already granted, no dialog appears and initSdks runs at once.
        // Otherwise the answer comes back through onRequestPermissionsResult with
        // REQUEST_PERMISSIONS_CODE.
        if (mNeedRequestPMSList.size() == 0) {
            initSdks();
        }else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for REQUEST_PERMISSIONS_CODE save the request time and continue to
        // initSdks, and this happens whatever was granted. Every result, whatever its code, still
        // reaches super and DeviceInfoCollect.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            Log.e("PERMISSIONS", "permissions: " + permissions.toString());
            Log.e("PERMISSIONS", "grantResults: " + grantResults.toString());
            PersistenceData.getInstance().saveRequestPermissionsTime();
            initSdks();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DeviceInfoCollect.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // Both timestamps take the same instant, so time since the last touch is counted from the
        // resume.
        onResumeTime = touchTime = System.currentTimeMillis();
        super.onResume();
        HttpUtils.onResume(this.mGameUtil);
        MainTimer.getInstance().onResume();
        ReflectionCallUtil.stepSdkContext(this);
        AdSdkInterfaceManager.getInstance().onResume(this);
        // Paired with unRegisterObserver in onPause, so network callbacks arrive only while the
        // activity is in the foreground. netConnected keeps its last value across a pause.
        NetStateChangeReceiver.registerObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainTimer.getInstance().onPause();
        // While the activity is finishing, the HTTP and ad managers do not get a pause call. The
        // timer and the network observer are paused either way.
        if (!isFinishing()) {
            HttpUtils.onPause(this.mGameUtil);
            AdSdkInterfaceManager.getInstance().onPause(this);
        }
        NetStateChangeReceiver.unRegisterObserver(this);

        Log.d("background", "onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearAnimation();
        destroyAds();
        Log.d("background", "onDestroy: ");

        // Pairs with registerReceiver in onCreate.
        NetStateChangeReceiver.unRegisterReceiver(this);
    }

    private void destroyAds() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("background", "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
        // 21284 is the request code that openCommonMall uses; its result needs no action here.
        // Only 20481 leads anywhere, to initTitleLayer.
        if (requestCode == 21284) {
        } else if (requestCode == 20481) {
            initTitleLayer();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("background", "onRestart: ");
    }

    @Override
    protected void onStop(){

        // PersistenceData is notified before super.onStop runs.
        PersistenceData.getInstance().onStop();
        Log.d("background", "onStop: ");
        super.onStop();
    }
    @Override
    public void onBackPressed() {

        Log.d("background", "onBackPressed: ");

        // super.onBackPressed is never called, so Back does not close the activity; it only shows
        // the quit toast. Presses within 2000 ms of the last toast are ignored. For example, with
        // a toast at t=0, a press at t=1500 does nothing, while a press at t=2500 shows the toast
        // again and moves exitTime to 2500.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            // The toast is skipped while the activity is finishing, but exitTime is still updated.
            if (!isFinishing()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.quit) , Toast.LENGTH_SHORT).show();
            }
            exitTime = System.currentTimeMillis();
        }


    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Log.d("background", "onNewIntent: ");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("background", "onConfigurationChanged: ");
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("background", "onRestoreInstanceState: ");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("background", "onSaveInstanceState: ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("background", "onStart: ");
    }


    /**
     * Count of completed reward videos for each room, kept in memory by this instance.
     * GuideVideoAd creates each entry with 0, and the video button's callback increments it.
     */
    Map<String, Integer> guideVideoAdShowInfo = new HashMap<>();
    /**
     * The room chosen by the latest GuideVideoAd call. The video button and updateAdNumText both
     * read it.
     */
    private String currentRoomId = "";

    public void saveNativeAdId(String nativeId) {
        nativeAdId = nativeId;
    }

    /**
     * StartGameActivity always gets the fixed name "main-erge". Other activities get GameUtil's
     * app id, or an empty string when GameUtil has not been created.
     */
    public String getSceneName() {
        if(this instanceof StartGameActivity) {
            return "main-erge";
        }
        else if(getGameUtil() != null){
            return getGameUtil().getAppId();
        }
        else {
            return "";
        }
    }

    /**
     * Queries NetworkUtil only while the cache is -1. After the first answer, or after any network
     * callback, the cached 0 or 1 is returned without a new check.
     */
    public boolean isNetConnected() {
        if (netConnected == -1) {
            if (NetworkUtil.getNetworkType(this) == NetworkType.NETWORK_NO) {
                netConnected = 0;
            } else {
                netConnected = 1;
            }
        }
        return netConnected == 1;
    }

    /**
     * The configured id is first mapped through GameUtil.getModifiedGameId and then compared.
     * appid is the argument to equals, so a null appid gives false.
     */
    boolean isMainMiniGame(String appid) {
        String mainGameId = GameUtil.getModifiedGameId(this, SDKConfig.YYWL_APP_ID);
        return mainGameId.equals(appid);
    }
    @Override
    public void onNetDisconnected() {
        netConnected = 0;
        if(this instanceof AppActivity) {
            String gameId = ((AppActivity)this).m_cur_gameid;
            AnalyticsHaiwi.getInstance().saveNetStatus(isMainMiniGame(gameId));
        }
        else if (this instanceof StartGameActivity)
        {
            AnalyticsHaiwi.getInstance().saveNetStatus(true);
        }
        else {
            AnalyticsHaiwi.getInstance().saveNetStatus(false);
        }
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        netConnected = 1;
        Log.d("background", "onNetConnected: ");
    }

    /**
     * Needs a layout that contains loading_parent, debug_button and btn_game_panel_quit, because
     * those views are used without null checks. The buy and video guide layouts and editText are
     * optional and are skipped when absent. The quit handler casts this activity to AppActivity.
     */
    public void initUI() {


        findViewById(R.id.loading_parent).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the overlay records activity and drops the input field's focus,
                // which submits the text through the focus listener. Returning false lets the
                // touch continue to other handlers.
                touchTime = System.currentTimeMillis();
                clearEditForce();
                return false;
            }
        });

        View debug_button = findViewById(R.id.debug_button);
        debug_button.setVisibility(View.INVISIBLE);

        debug_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap more than 2000 ms after the previous one only restarts the timer. Each
                // quicker tap adds one, and reaching 20 opens the debug helper and resets the
                // count. For example, with taps 1 s apart after a long pause, the first tap only
                // restarts the timer and the next twenty reach clickNum 20.
                long nowTime = System.currentTimeMillis();
                if (nowTime - clickTime > 2000) {
                    clickNum = 0;
                    clickTime = nowTime;
                    return;
                }

                clickTime = nowTime;
                clickNum++;
                // 检查是否一直触发
                if (clickNum >= 20) {
                    clickNum = 0;
                    // 只有一直触发才走onOpenDebug
                    onOpenDebug();
                }
            }
        });

        ImageView quit = findViewById(R.id.btn_game_panel_quit);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden before CloseGame runs, so a second tap cannot reach it
                // during shutdown.
                quit.setVisibility(View.INVISIBLE);
                ((AppActivity)BaseActivity.this).CloseGame(true);
            }
        });
        setClickAction(quit);
        ConstraintLayout buy_guide_layout = findViewById(R.id.buy_guide_layout);
        if(buy_guide_layout != null) {

            buy_guide_layout.setVisibility(View.INVISIBLE);
            // Being long-clickable makes the overlay consume touches, so they do not fall through
            // to the views beneath it while it is shown.
            buy_guide_layout.setLongClickable(true);


            ConstraintLayout common_layout = buy_guide_layout.findViewById(R.id.common_layout);
            ConstraintLayout free_buy_layout = buy_guide_layout.findViewById(R.id.free_buy_layout);


            ImageView free_buy_btn = free_buy_layout.findViewById(R.id.free_buy_btn);
            setClickAction(free_buy_btn);
            free_buy_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("BASE", "onClick:11111111111111 ");
                    buy_guide_layout.setVisibility(View.INVISIBLE);
                    // Opens PayActivity with a Bundle under the key "data" that has isAutoBuyFree
                    // set to true.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setClass(BaseActivity.this, PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAutoBuyFree", true);  // key
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                }
            });

            // Both close buttons only hide the guide overlay; neither opens anything.
            ImageView guide_close2 = free_buy_layout.findViewById(R.id.guide_close2);
            setClickAction(guide_close2);
            guide_close2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy_guide_layout.setVisibility(View.INVISIBLE);
                }
            });

            ImageView guide_close = common_layout.findViewById(R.id.guide_close);
            setClickAction(guide_close);
            guide_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy_guide_layout.setVisibility(View.INVISIBLE);
                }
            });

            ImageView buy_guide_mall_btn = common_layout.findViewById(R.id.buy_guide_btn);
            setClickAction(buy_guide_mall_btn);
            // Hides the guide before opening the mall, which returns through onActivityResult with
            // 21284.
            buy_guide_mall_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("BASE", "onClick:11111111111111 ");
                    buy_guide_layout.setVisibility(View.INVISIBLE);
                    openCommonMall();
                }
            });
        }

        // Starts hidden; updateAdNumText is what makes it visible.
        ConstraintLayout video_guide_layout = findViewById(R.id.video_guide_layout);
        if (video_guide_layout != null) {
            video_guide_layout.setVisibility(View.INVISIBLE);

            ImageView buy_guide_mall_btn = video_guide_layout.findViewById(R.id.buy_guide_mall_btn);
            ImageView video_guide_btn = video_guide_layout.findViewById(R.id.video_guide_btn);
            ImageView video_close = video_guide_layout.findViewById(R.id.video_close);

            // 点击动画
            setClickAction(buy_guide_mall_btn);
            setClickAction(video_guide_btn);
            setClickAction(video_close);

            buy_guide_mall_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommonMall();
                }
            });

            video_guide_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the String form of complete acts on the result. The no-argument
                    // complete and the progress callbacks are ignored.
                    AdSdkInterfaceManager.getInstance().showRewardVideoAd(BaseActivity.this, new CompletionHandler<String>() {
                        @Override
                        public void complete(String value) {
                            if ("1".equals(value))
                            {
                                // Only a "1" result counts. GuideVideoAd must have added
                                // currentRoomId first, since unboxing a missing entry throws. The
                                // JS unlock callback fires on the tenth counted view only.
                                int num = guideVideoAdShowInfo.get(currentRoomId) + 1;
                                guideVideoAdShowInfo.put(currentRoomId, num);
                                if (num == 10)
                                {
                                    CCJsApi.callJsCallback("xiaozhen_unlock", "1", -1);
                                }
                            }
                        }

                        @Override
                        public void complete() {

                        }

                        @Override
                        public void setProgressData(String value) {

                        }
                    });
                }
            });

            video_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports "-1" to the same JS callback that the tenth view reports "1" to. The
                    // overlay itself stays visible.
                    CCJsApi.callJsCallback("xiaozhen_unlock", "-1", -1);
                }
            });


            // The field is looked up across the whole activity, but its listeners are attached
            // only when video_guide_layout exists.
            final EditText editText = findViewById(R.id.editText);
            if(editText != null) {
                editText.setSingleLine();
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Done, Send and Next all end editing by clearing focus; the focus
                        // listener then submits the text and hides the field.
                        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT)
                        {
                            editText.clearFocus();
                            return true;
                        }
                        return false;
                    }
                });

                editText.setOnKeyListener(new View.OnKeyListener() { // key 事件
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Back on key-up ends editing in the same way. Consuming the key keeps it
                        // from reaching onBackPressed while the field has focus.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            editText.clearFocus();
                            return true;
                        }
                        return false;
                    }
                });



                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Gaining focus, as showEdit does, opens the soft keyboard. Losing focus
                        // hides the keyboard, passes the text to AllAppTask.onEditReturn, hides
                        // the navigation buttons, and then hides and empties the field. Empty text
                        // is reported as well.
                        if (hasFocus) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        } else {
                            /* 强制隐藏 */
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            AllAppTask.onEditReturn(editText.getText().toString());

                            Utils.hideVirtualButton();
                            editText.setVisibility(View.INVISIBLE);
                            editText.getText().clear();
                        }
                    }
                });
            }
        }
    }

    /**
     * Making the field visible and then requesting focus triggers the focus listener, which opens
     * the keyboard.
     */
    public void showEdit()
    {
        EditText editText = findViewById(R.id.editText);
        if(editText != null) {
            editText.setVisibility(View.VISIBLE);
            editText.requestFocus();
        }
    }

    /**
     * Does nothing if the field does not currently have focus; otherwise it triggers the submit
     * path in the focus listener.
     */
    public void clearEditForce()
    {
        EditText editText = findViewById(R.id.editText);
        if(editText != null) {
            editText.clearFocus();
        }
    }
    /**
     * Shows the video guide with the current room's count, formatted for example as "3/ 10".
     * currentRoomId must already have an entry, which GuideVideoAd ensures before it calls this
     * method.
     */
    public void updateAdNumText()
    {
        ConstraintLayout video_guide_layout = findViewById(R.id.video_guide_layout);
        if (video_guide_layout != null) {
            video_guide_layout.setVisibility(View.VISIBLE);
            TextView textView = video_guide_layout.findViewById(R.id.video_num_text);
            textView.setText(String.format("%d/ 10", guideVideoAdShowInfo.get(currentRoomId)));
        }
    }

    /**
     * Adds a zero entry only for a room not seen before, so returning to a room keeps its count.
     * It then selects the room and shows the guide.
     */
    public void GuideVideoAd(String roomId) {
        // 第一次下载后需要看10次广告才能解锁
        if (!guideVideoAdShowInfo.containsKey(roomId)) {
            guideVideoAdShowInfo.put(roomId, 0);
        }

        currentRoomId = roomId;
        updateAdNumText();
    }
    /**
     * A room counts as locked until it has an entry of at least 10. For example, an unknown room
     * gives true, a count of 9 gives true and a count of 10 gives false. The containsKey test runs
     * first, so get is never unboxed for a missing key.
     */
    public boolean isXiaozhenLock(String roomId)
    {
        return !guideVideoAdShowInfo.containsKey(roomId) || guideVideoAdShowInfo.get(roomId) < 10;
    }

    /**
     * Acts only for non-VIP users, and reads getGameUtil() without a null check. The buy guide
     * appears on the first show of the main mini game in this instance, while checkShowAds runs on
     * every non-VIP show.
     */
    public void onMinigameShow(String gameId)
    {
        if(!getGameUtil().getIsVipC()) {
            if (isMainMiniGame(gameId)) {
                if(!isFirstShowGame)
                {
                    isFirstShowGame = true;
                    visibleBuyGuideLayout();
                }
            }
            checkShowAds();
        }
    }

    /**
     * Private, set to true only in onMinigameShow and not reset, so the buy guide appears at most
     * once per activity instance.
     */
    private boolean isFirstShowGame = false;
    public void visibleBuyGuideLayout()
    {
        // Unlike initUI, this has no null check, so the layout must contain buy_guide_layout.
        ConstraintLayout buy_guide_layout = findViewById(R.id.buy_guide_layout);
        buy_guide_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void openCommonMall()
    {
        startActivityForResult(new Intent(this, org.cocos2dx.javascript.activitys.skin3.DIYCollectionMall3.class), 21284);
    }



    @Override
    public void huaweiLogin(CompletionHandler<String> resultCallback) {

    }

    @Override
    public void huaweiAutoLogin(CompletionHandler<String> resultCallback) {

    }

    @Override
    public void huaweiLogout(CompletionHandler<String> resultCallback) {

    }

    @Override
    public void huaweiPay(String json, String privateKey, CompletionHandler<String> resultCallback) {

    }


    @Override
    public void alipay(String json, CompletionHandler<String> resultCallback) {}

    @Override
    public void wechatPay(PayInfo payInfo, CompletionHandler<String> resultCallback) {

    }

    @Override
    public void wechatAppPay(String json, CompletionHandler<String> resultCallback) {

    }

    @Override
    public void xiaomiPay(String json, CompletionHandler<String> resultCallback) {

    }

    @Override
    public void notifyOrderOver(String orderId, CompletionHandler<String> callback) {

    }

    @Override
    public void checkMissOrders(CompletionHandler<String> callback) {

    }

    @Override
    public void logout(CompletionHandler<String> resultCallback) {

    }

    @Override
    public void miLogin(CompletionHandler<String> resultCallback) {

    }

    @Override
    public void miAutoLogin(CompletionHandler<String> resultCallback) {

    }

    @Override
    public void oneClickLogin(CompletionHandler<String> resultCallback) {

    }

    public void getThirdAuth(int type, CompletionHandler<String> resultCallback) {

    }

    @Override
    public void backToGameActivity() {

    }

    public void pauseWebview() {

    }

    public void resumeWebview() {

    }

    @Override
    public void showBannerAd(int pos) {
        // Reads the ad switch config. When index 1 is 0, a native ad is shown only if index 0 is
        // 1, and the method returns in both cases. Otherwise, AppActivity's isShowBanner,
        // GameUtil's isOpenBIAds, VIP status and a missing bannerLayout can each stop the call
        // before the banner is shown at pos.
        JSONArray appCfgData = DataManager.getInstance().getAdSwitchConfig();
        int isglb = appCfgData.getInteger(1);
        if (isglb == 0) {
            int isporidayPopWin = appCfgData.getInteger(0);
            if (isporidayPopWin == 1) {
                AdSdkInterfaceManager.getInstance().showNativeAd(this);
            }
            return;
        }

        // 游戏内小游戏关闭banner直接返回
        if (this instanceof AppActivity) {
            if (!((AppActivity)this).isShowBanner()) {
                return;
            }
        }

        if (!mGameUtil.isOpenBIAds()) {
            return;
        }

        LinearLayout bannerLayout = findViewById(R.id.bannerLayout);
        if (mGameUtil.getIsVip() || bannerLayout == null) {
            return;
        }
        // The click listener passed with the banner does nothing, so clicks are handled entirely
        // by the ad manager.
        AdSdkInterfaceManager.getInstance().showBannerAds(this, bannerLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, pos);
    }

    public void checkShowAds()
    {

    }

    @Deprecated
    public void initTitleLayer(){

    }

    @Deprecated
    public void closeTitleLayer(){

    }

    /**
     * Reached only through twenty quick taps on the debug button in initUI.
     */
    public void onOpenDebug() {
        DebugHelper.init(this);
    }

    public void openShareBoard(String title, String url, String imageUrl, CompletionHandler<Boolean> statusCallback) {

    }


    @Deprecated
    private void permissionTipsDialog() {
    }

    protected void OnReset() {

    }

}
