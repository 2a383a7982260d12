package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorvonia.dorvonia.R;
import com.example.littleGame.StartGameActivity;
import com.example.littleGame.game.GameManager;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.utils.HttpUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The in-game screen: runs the mini game named by the Intent extra "gameId" in the engine.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";

    // The game shown now; null until one runs.
    public String m_cur_gameid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout1726709092632);
        initUI();

        String gameId = getIntent().getStringExtra("gameId");
        Log.d(TAG, "onCreate: " + gameId);
        this.userId = "100000";
        this.appId = gameId;
        initGameUtil(gameId);
        // The lobby made sure the game is there; GameManager hands it to change_game.
        new GameManager(this, gameId)._runGame();
    }

    public void change_game(String appId, boolean landscape) {
        Log.d(TAG, "change_game: " + appId + " landscape=" + landscape);
        if (!appId.equals(this.appId)) {
            this.appId = appId;
            initGameUtil(appId);
        }
        m_cur_gameid = appId;
        runGame(appId, mGameUtil.getRealFilePath("games"), landscape);
        HttpUtils.onSubGameShow(appId);
        onMinigameShow(appId);
        showBannerAd(DataManager.getInstance().getBannerPosition());
    }

    /**
     * Ends the game: the hide is reported and, with backToLobby, the lobby comes to the front.
     */
    public void CloseGame(boolean backToLobby) {
        Log.d(TAG, "CloseGame: " + m_cur_gameid);
        HttpUtils.onSubGameHide(m_cur_gameid);
        if (backToLobby) {
            Intent intent = new Intent(this, StartGameActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }

    // The server's banner switch (dc_banner) for games.
    public boolean isShowBanner() {
        return DataManager.getInstance().getServerAdConfig(DataManager.DC_BANNER) != 0;
    }
}
