// Stand-in for the cocos2d-x engine's Cocos2dxActivity (game engine; not rebuilt). It extends the
// app's BaseActivity (so that AppActivity is both) and, instead of an engine view, shows a plain
// placeholder naming the game it was asked to run, beneath the activity's own views (as the engine's
// game view lies), and records that game.
package org.cocos2dx.lib;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.littleGame.BaseActivity;

public class Cocos2dxActivity extends BaseActivity {
    private static final String TAG = "Cocos2dxActivity";
    private TextView gameView;
    private String runningGame;

    public void runGame(String appId, String gamePath, boolean landscape) {
        Log.d(TAG, "runGame: " + appId + " " + gamePath + " landscape=" + landscape);
        runningGame = appId;
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        if (gameView == null) {
            gameView = new TextView(this);
            gameView.setGravity(Gravity.CENTER);
            gameView.setBackgroundColor(Color.BLACK);
            gameView.setTextColor(Color.WHITE);
            ((ViewGroup) findViewById(android.R.id.content)).addView(gameView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        gameView.setText(appId + "\n" + gamePath);
    }

    /** App id of the game shown, or null when none has been run. */
    public String getRunningGame() {
        return runningGame;
    }
}
