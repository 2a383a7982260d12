/*
 * Plays a raw-resource video in a looping ExoPlayer inside a given view, with a cover image shown
 * whenever playback is stopped and a mute toggle, and reports playback milestones as analytics
 * events keyed by product id. play() builds the player through init() when none exists, and the
 * listener's STATE_READY then calls play() again, which goes through the scheduler to realPlay().
 * pause() saves the position, releases the player and reports the watched-time bucket, so the next
 * play() rebuilds the player and the BUFFERING handler seeks back to the saved position. Loop ends
 * and a final end are sent as "video_end" events.
 */
package org.cocos2dx.javascript.activitys.skin3;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.operation.Scheduler;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.dorvonia.dorvonia.R;

import org.cocos2dx.javascript.utils.AnalyticsHaiwi;

public class VideoController {


    private Player.Listener listener;
    private SimpleExoPlayer player;
    private Context context;
    private int videoRawID;
    private MediaItem mediaItem;
    private ImageView audioBtn;
    /**
     * audioOn outlives the player: init() applies it through updateVolume(), so a muted video
     * stays muted after pause() releases the player and play() rebuilds it.
     */
    private boolean audioOn = true;
    private View mainViwe;
    public boolean isVisible = false;
    private View imageIcon;
    private PlayerView playerView;
    private boolean isReday = false;
    /**
     * Playback position in milliseconds, captured by pause(). It is never reset here, so every
     * later BUFFERING state on a new player seeks back to it, and it also picks the time bucket in
     * onSendTimeInfoForServer().
     */
    private long timeline = 0;
    private String productId = "";
    /**
     * Upper edge of the last reported time bucket; a new report is sent only once timeline passes
     * it.
     */
    private long sendTime = 0;

    public VideoController(Context context, int videoRawID, View mainViwe) {
        this.videoRawID = videoRawID;
        this.context = context;
        this.mainViwe = mainViwe;
        // The layout must contain these ids; imageIcon is the cover that is visible while the
        // video is not playing.
        imageIcon = mainViwe.findViewById(R.id.bigItem_img1);
        playerView = mainViwe.findViewById(R.id.video_view);
        audioBtn = mainViwe.findViewById(R.id.audio_btn);
        scheduler = new Scheduler();
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    void updateVolume() {
        if (player != null)
            player.setVolume(audioOn ? 1f : 0f);
    }

    /**
     * The listener is removed before the release, and player ends up null, so the next play() goes
     * through init() again.
     */
    public void clear() {
        isReday = false;
        mediaItem = null;
        if (player != null) {
            player.stop();
            if (listener != null)
                player.removeListener(listener);
            player.release();
            player = null;
        }
    }

    public void init() {
        player = new SimpleExoPlayer.Builder(context).build();
        listener =  new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Log.d("jsw", "onPlaybackStateChanged: STATE_IDLE");
                        break;
                    case Player.STATE_BUFFERING:
                        Log.d("jsw", "onPlaybackStateChanged: STATE_BUFFERING");
                        // Only a player rebuilt after a pause has a saved position, so seeking
                        // here resumes where playback stopped instead of from zero.
                        if (timeline > 0) {
                            player.seekTo(timeline);
                        }
                        break;
                    case Player.STATE_READY:
                        Log.d("jsw", "onPlaybackStateChanged: STATE_READY");
                        isReday = true;
                        // player is not null at this point, so this call takes the scheduled path
                        // to realPlay() rather than rebuilding the player.
                        play();
                        break;
                    case Player.STATE_ENDED:
                        Log.d("Cocos2dxActivity", "onPlaybackStateChanged: STATE_ENDED");
                        sendData("video_end");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                // The video repeats (REPEAT_MODE_ALL), so each end arrives here, not as STATE_ENDED.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                    sendData("video_end");
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying){
                    // The cover is hidden 200 ms after playback starts, on the cover view's own
                    // message queue, and the main view takes focus.
                    imageIcon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainViwe.requestFocus();
                            imageIcon.setVisibility(View.INVISIBLE);
                        }
                    }, 200);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Log.e("jsw", "onPlayerError: ", error);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                Log.e("jsw", "onPlayerErrorChanged: ", error);
            }
        };
        player.addListener(listener);
        playerView.setUseController(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        playerView.setVisibility(View.VISIBLE);
        // 设置媒体源
        mediaItem = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(videoRawID));
        player.setMediaItem(mediaItem);

        playerView.setPlayer(player);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        updateVolume();
        // 准备播放
        player.prepare();

    }

    public void onDestroy() {
        if (player != null)
            clear();
    }


    public void onPause() {
        pause();
    }

    public void onResume() {
        play();
    }

    Scheduler scheduler = null;

    /**
     * Starting is two-step. With no player, this only builds and prepares one, and playback begins
     * when STATE_READY calls back here. With a player, it calls scheduler.clear() and then
     * schedules realPlay() once with the value 3.
     */
    public void play() {
        if (player == null) {
            init();
        } else {
            if (scheduler != null){
                scheduler.clear();
                scheduler.schedulerOnce(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("jsw", "realPlay: "+productId);
                        realPlay();
                    }
                }, 3);
            }

            Log.d("jsw", "play: 2222 "+productId);
        }
    }

    private void realPlay(){
        if (imageIcon!= null){
            // player is read again when the 150 ms delay ends, because pause() or clear() may have
            // released and nulled it in the meantime.
            imageIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (player != null){
                        player.play();
                    }
                }
            }, 150);
        }
    }

    /**
     * Unlike pause(), this saves no position and sends no time report, so a later play() resumes
     * from the last position pause() stored, or from the start if there is none.
     */
    public void pauseAndClear(){
        Log.d("jsw", "pauseAndClear: ");
        if (player != null)
            clear();
        if (imageIcon != null)
            imageIcon.setVisibility(View.VISIBLE);
    }

    public void pause() {
        if (scheduler != null){
            Log.d("jsw", "pause: 000000  "+productId);
            scheduler.clear();
        }
        // Only a playing player is released here; one that is still preparing is left as is,
        // though the cover is still shown.
        if (player != null && player.isPlaying()) {
            timeline = player.getCurrentPosition();
            Log.d("jsw", "pause: " + timeline);
            player.pause();
            // The player is released rather than kept paused, so resuming depends on timeline and
            // the BUFFERING seek.
            clear();
            onSendTimeInfoForServer();
        }
        if (imageIcon != null)
            imageIcon.setVisibility(View.VISIBLE);
    }

    public void onSendTimeInfoForServer(){
        // Reports the watched-time bucket; sendTime keeps a bucket from being reported twice
        if (timeline > sendTime){
            if (timeline > 5000 && timeline < 10000){
                sendTime = 9999;
                sendData("video_5s");
            } else if (timeline > 10000 && timeline < 15000){
                sendTime = 14999;
                sendData("video_10s");
            }else if (timeline > 15000 && timeline < 20000){
                sendTime = 19999;
                sendData("video_15s");
            }else if (timeline > 20000 && timeline < 25000){
                sendTime = 24999;
                sendData("video_20s");
            }else if (timeline > 25000 && timeline < 30000){
                sendTime = 29999;
                sendData("video_25s");
            }else if (timeline > 30000){
                sendTime = 200000;
                sendData("video_30s");
            }
        }
    }

    public void sendData(String id){
        // productId "abc" with id "video_5s" gives the event name "abc_video_5s"; with no product
        // id set, the name starts with "_".
        String key = productId + "_" + id;
        JSONObject jsonObject = new JSONObject();
        // The payload carries a fixed appid and the send time in milliseconds as a string.
        jsonObject.put("appid", "777");
        jsonObject.put("time", System.currentTimeMillis() + "");
        AnalyticsHaiwi.getInstance().addCustomEvent(key, jsonObject);
    }

    /**
     * The volume and icon are set for the new state before audioOn flips, so each branch tests the
     * old state.
     */
    public void onAudioClick() {
        if (audioOn) {
            if (player != null) {
                player.setVolume(0f);
            }
            if (audioBtn != null)
                audioBtn.setImageResource(R.drawable.ms3_bigheji_audio_off);
        } else {
            if (player != null) {
                player.setVolume(1f);
            }
            if (audioBtn != null)
                audioBtn.setImageResource(R.drawable.ms3_bigheji_audio_on);
        }
        audioOn = !audioOn;

    }
}
