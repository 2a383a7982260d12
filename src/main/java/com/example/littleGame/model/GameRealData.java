/*
 * Plain data holder for one game entry in the persisted collect and history lists. Its public
 * field names double as the JSON keys, so renaming a field changes the stored format.
 */
package com.example.littleGame.model;

/**
 * A game as kept in the "collect" and "history" lists of PersistenceData (fastjson, public fields).
 */
public class GameRealData {
    public String game_name;
    public String real_name;
    public String pic_url;
    public String down_url;
    public String version;
    public String is_show;
    public String real_name_zh;

    /**
     * No-argument constructor so fastjson can create the object before it fills in the fields.
     */
    public GameRealData() {
    }

    public GameRealData(String game_name, String real_name, String pic_url, String down_url,
                        String version, String is_show) {
        this.game_name = game_name;
        this.real_name = real_name;
        this.pic_url = pic_url;
        this.down_url = down_url;
        this.version = version;
        this.is_show = is_show;
    }

    public GameRealData(String game_name, String real_name, String pic_url, String down_url,
                        String version, String is_show, String real_name_zh) {
        // Delegates the first six fields, so only real_name_zh is set here; the six-argument form
        // leaves real_name_zh null.
        this(game_name, real_name, pic_url, down_url, version, is_show);
        this.real_name_zh = real_name_zh;
    }
}
