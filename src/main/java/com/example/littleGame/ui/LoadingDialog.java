/*
 * Shows a loading layer over a parent view while a game archive is downloaded, unzipped and
 * started. After construction, load() hands the url and path to Downloader, whose progress drives
 * the bar. On success, downloadComplete() unzips into the app's games/<gameid>/ folder, records
 * the version and calls startMiniGame(), which runs the game and hides the layer two seconds later
 * through quit(). doUnzipRunGame() is a second path that unzips a given stream on the calling
 * thread. The activity is held weakly and must be a BaseActivity for the unzip steps.
 */
package com.example.littleGame.ui;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.littleGame.BaseActivity;
import com.example.littleGame.game.GameManager;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.Downloader;
import com.example.littleGame.utils.FileInner;
import com.example.littleGame.utils.Unzip;
import com.example.littleGame.utils.ZipUtils;
import com.dorvonia.dorvonia.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import wendu.dsbridge.CompletionHandler;

public class LoadingDialog {
    private final String TAG = "LoadingDialog";
    //游戏压缩包下载链接
    private String url;
    //缓存路径
    private String path;
    //游戏id
    private String gameid;
    /**
     * Weak, so a running download does not keep a closed activity reachable; most methods call
     * get() and need a non-null result.
     */
    private WeakReference<Activity> mContextReference;
    //加载的进度
    private ProgressBar mBar = null;
    private TextView tx = null;
    private View mView;
    private ImageView img = null;
    private ViewGroup parent;
    /**
     * The two frames that animation() alternates on the glow image.
     */
    private int[] images = {
            R.drawable.img1726709092523,
            R.drawable.img1726709092524

    };

    /**
     * Index of the frame last shown; it is -1 before the first swap.
     */
    private int effectImageIndex = -1;
    /**
     * Set by quit(); once it is true, a finished unzip no longer starts the game.
     */
    private boolean isQuit = false;

    public LoadingDialog(Activity activity, ViewGroup parent) {
        mContextReference = new WeakReference<>(activity);
        // With parent as root, the layout is attached to parent at once, so initView() can find
        // its views through the activity.
        mView = View.inflate(activity, R.layout.layout1726709092645, parent);
        mView.setVisibility(View.VISIBLE);
        this.parent = parent;
        initView();
    }

    private void initView() {
        Activity activity = mContextReference.get();
        // The bar and label are used a few lines below without checks, so their ids must be
        // present in the layout.
        img = activity.findViewById(R.id.loading_img);
        mBar = activity.findViewById(R.id.pb_main_download);
        tx = activity.findViewById(R.id.loading_label);
        mBar.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.jind).setVisibility(View.VISIBLE);
        tx.setText(R.string.loadingbar_name);
        View quitButton = activity.findViewById(R.id.btn_game_panel_quit);
        View loadingView = activity.findViewById(R.id.lading_view);

        // The quit button and the touch blocker may be absent from the layout, hence the null
        // checks.
        if (quitButton != null) {
            quitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quit();
                }
            });
        }

        if (loadingView != null) {
            // Returning true consumes every touch, so taps do not reach the views behind the
            // loading layer.
            loadingView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(false);
        animation.setStartOffset(0);
        if (animation != null) {
            ImageView imageView = activity.findViewById(R.id.loading_img_effect);
            if (imageView != null) {
                imageView.startAnimation(animation);
            }
        }

        // Starts the repeating fade-and-swap cycle on the second glow image.
        this.animation();

        ImageView childImg = activity.findViewById(R.id.loading_img);
        // Moves the loading image up 50 px over 1 s and back down, repeating forever.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -50);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setInterpolator(new LinearInterpolator());
        childImg.setAnimation(translateAnimation);
    }

    private void animation() {
        ImageView effectImg = mContextReference.get().findViewById(R.id.loading_img_effect_ani);

        // Each cycle works like this: when the fade-out starts, the next frame is set and an 800
        // ms fade-in is started on the same view; when the fade-in ends, animation() is called
        // again, so the cycle repeats.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(800);
        effectImg.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Wraps the index so the frames go 0, 1, 0, 1. From -1 or 0 it steps up by one,
                // and from 1 it resets to -1 and steps to 0.
                if (effectImageIndex >= 1) {
                    effectImageIndex = -1;
                }
                effectImg.setImageResource(images[++effectImageIndex]);
                AlphaAnimation endAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                endAlphaAnimation.setFillAfter(true);
                endAlphaAnimation.setDuration(800);
                effectImg.startAnimation(endAlphaAnimation);
                endAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LoadingDialog.this.animation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 开启任务下载游戏文件
     *
     * @param url    下载地址
     * @param path   存储路径
     * @param gameid 游戏ID
     */
    public void load(String url, String path, String gameid) {
        // The fields are stored first because the private load() and the later callbacks read
        // them.
        this.gameid = gameid;
        this.url = url;
        this.path = path;
        load();
    }

    private void load() {
        // Download callback: a non-null result is the cached file's name and is passed on only
        // while the activity is alive and not finishing; a null result means failure.
        CompletionHandler mHandler = new CompletionHandler() {
            @Override
            public void complete(Object result) {
                if (result != null) {
                    if (mContextReference.get() instanceof Activity
                            && mContextReference.get() != null
                            && !mContextReference.get().isFinishing()) {
                        downloadComplete(String.valueOf(result), gameid);
                    }
                } else {
                    loadFail();
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(Object value) {
                final String progressStr = String.valueOf(value);
                // Progress may be any object whose text is a number, and it is truncated to an
                // int. For example, "57.8" gives 57; text that is not a number throws
                // NumberFormatException.
                int progress = (int) Float.parseFloat(progressStr);
                updateLoadProgress(progress);
            }
        };
        Downloader.addLoadTask(path, url, mHandler, true);

    }

    /**
     * Posts the view work to the UI thread, because download progress can arrive on another
     * thread.
     */
    private void updateLoadProgress(final int progress) {
        // Views are only touched on the UI thread; once the activity is gone there are none.
        Activity activity = mContextReference.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBar.setProgress(progress);
                // For example, 89 keeps the loading text, while 90 or more shows the unzip text.
                if (progress >= 90) {
                    tx.setText(R.string.loadingbar_jieya);
                }
            }
        });
    }

    /**
     * Also makes the label visible; it touches views directly, so it must be called on the UI
     * thread.
     */
    public void setText(int id) {
        tx.setText(id);
        tx.setVisibility(View.VISIBLE);
    }

    private void downloadComplete(String result, String gameid) {
        // The cast requires a BaseActivity; otherwise a ClassCastException stops this method
        // before the unzip is set up.
        GameUtil gameUtil = ((BaseActivity) (mContextReference.get())).getGameUtil();
        CompletionHandler mHandler = new CompletionHandler() {
            // Unzip callback: a non-null result is an error text that only gets logged and leaves
            // the layer shown; null means success.
            @Override
            public void complete(Object result) {
                if (result != null) {
                    unZipFail(String.valueOf(result));
                } else {
                    // If quit() ran during the unzip, every success step below is skipped.
                    if (isQuit) {
                        return;
                    }
                    // Order: mark the url done, delete the game's caches folder, store the version
                    // for gameid, then start the game (runGame compares that version).
                    PersistenceData.getInstance().updateQuietDownloadOkList(url);
                    FileInner.DeleteFile(new GameManager(mContextReference.get(), gameid).getRealFilePath("caches"));
                    String version = DataManager.getInstance().getVersion(gameid);
                    gameUtil.setGameVersion(gameid, version);
                    startMiniGame();
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(Object value) {

            }
        };

        String[] inputs = new String[2];
        GameManager gameManager = new GameManager(mContextReference.get(), gameid);
        inputs[0] = gameManager.parseRealPath("wx://cache/" + result);// 解压文件所在路径
        inputs[1] = mContextReference.get().getFilesDir().getPath() + "/games/" + gameid + "/"; // 解压到路径

        // Creates the target folder before the unzip is handed the paths.
        gameManager.createDirs("games", gameid);
        // Unzip receives the source and target through execute() and reports back through
        // mHandler.
        Unzip mAsyncTask = new Unzip(mHandler);
        mAsyncTask.execute(inputs);
    }

    /**
     * Makes the same label change that updateLoadProgress makes at 90, but touches the view
     * directly.
     */
    public void showUnziping() {
        tx.setText(R.string.loadingbar_jieya);
    }

    /**
     * Unzips on the calling thread, then starts the game and hides the layer at once. The version
     * is stored only afterwards, and only if no IOException was thrown. The startMiniGame timer
     * calls quit() a second time two seconds later.
     */
    public void doUnzipRunGame(InputStream inputStream, String gameid) {
        String gamePath = mContextReference.get().getFilesDir().getPath() + "/games/" + gameid + "/";
        GameUtil gameUtil = ((BaseActivity) (mContextReference.get())).getGameUtil();
        gameUtil.createDirs("games", gameid);
        try {
            ZipUtils.unZipByStream(inputStream, gamePath);
            this.startMiniGame();
            this.quit();
            String version = DataManager.getInstance().getVersion(gameid);
            gameUtil.setGameVersion(gameid, version);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadFail() {
        Log.e(TAG, "loadFail : ");
        // The toast is skipped when the activity is gone or finishing; the layer stays up either
        // way.
        if (mContextReference.get() != null && !mContextReference.get().isFinishing()) {
            String tips = mContextReference.get().getResources().getString(R.string.download_fail);
            Toast.makeText(mContextReference.get().getApplicationContext(), tips, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only logs; the loading layer is not hidden here.
     */
    private void unZipFail(String result) {
        Log.e(TAG, "unZipFail : " + result);
    }

    private void startMiniGame() {
        mContextReference.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The game history is recorded for gameid before runGame().
                GameManager gameManager = new GameManager(mContextReference.get(), gameid);
                gameManager.setGameHistory(gameid);
                gameManager.runGame();
                // A new Timer is made for each start. After 2 s, quit() runs on the timer thread
                // and posts the view work back to the UI thread; then the timer's thread ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        quit();
                        timer.cancel();
                    }
                }, 2 * 1000);
            }
        });
    }

    public void quit() {
        // Set before anything else, so even when the activity is finishing and nothing gets
        // hidden, a later unzip success still skips starting the game.
        isQuit = true;
        try {
            if (mContextReference.get() != null && !mContextReference.get().isFinishing()) {
                mContextReference.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the activity can be released between posting and
                        // running.
                        if (mContextReference.get() != null) {
                            View layout = mContextReference.get().findViewById(R.id.loading_layer);
                            if (layout != null) {
                                layout.setVisibility(View.INVISIBLE);
                            }
                        }

                        if (parent != null) {
                            // Removes every child of parent, not only the loading layout.
                            parent.removeAllViews();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GONE also frees the space the operation buttons took; nothing happens when the id is absent,
     * but the activity must still be alive.
     */
    public void hideOprationBtn() {
        View mButtonsView = mContextReference.get().findViewById(R.id.oprationLayer);
        if (mButtonsView != null) {
            mButtonsView.setVisibility(View.GONE);
        }
    }

}
