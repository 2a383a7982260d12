package com.example.littleGame.utils;

import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.GameInfo;

/**
 * The game another game asked to open (runOtherMiniGameByScene) with the scene and extra data it
 * hands over; the opened game reads them once through runExtraInfo.
 */
public class GoToOtherGameManager {
    private static final GoToOtherGameManager instance = new GoToOtherGameManager();

    // "" when no game is waiting: callers compare the name with compareTo
    private String nextGameName = "";
    private String nextGameScene;
    private String nextGameExtra;

    public static GoToOtherGameManager getInstance() {
        return instance;
    }

    public void setNextGameInfo(String name, String scene, String extra) {
        nextGameName = name;
        nextGameScene = scene;
        nextGameExtra = extra;
    }

    public String getNextGameName() {
        return nextGameName;
    }

    public Object getNextGameScene() {
        return nextGameScene;
    }

    public Object getNextGameExtra() {
        return nextGameExtra;
    }

    public void clearNextGameInfo() {
        nextGameName = "";
        nextGameScene = null;
        nextGameExtra = null;
    }

    /** Answers the known game's GameInfo, or an error when the game list does not hold it. */
    public void getGameData(String name, HttpResponseCall call) {
        GameInfo gameInfo = DataManager.getInstance().getGameInfo(name);
        if (gameInfo != null) {
            call.onResponse(gameInfo);
        } else {
            call.onError(new Exception("unknown game: " + name));
        }
    }
}
