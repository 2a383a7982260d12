package com.example.littleGame.game;

public class GameConst {
    /**
     * true: the main server protocol (MainHttp, MainData); false: the encrypted /jm.php protocol
     * (FakerHttp, FakerData). Read when HttpUtils.init and DataManager's constructor run.
     */
    public static boolean IS_YYWL_MAIN_ACOUNT = false;
}
