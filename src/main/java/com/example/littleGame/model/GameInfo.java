/*
 * Plain holder for one game's id, names, image URL, download URL, version and aid, filled through
 * constructors, setters or by copying another GameInfo.
 */
package com.example.littleGame.model;

/**
 * Game Info
 */
public class GameInfo {
    private String id;
    private String name;
    private String name_zh;

    private String imgurl;
    private String downUrl;
    private String version;
    private String aid;

    /**
     * Leaves every field null, including aid, unlike the other constructors.
     */
    public GameInfo(){

    }
    public GameInfo(String id, String name, String imgurl, String downUrl, String version) {
        this.id = id;
        this.name = name;
        this.imgurl = imgurl;
        this.downUrl = downUrl;
        this.version = version;
        // Both argument constructors and setGameInfo give aid the same fixed value instead of
        // taking it from the caller.
        setAid("777");
    }

    public GameInfo(String id, String name, String imgurl, String downUrl, String version,String name_zh) {
        this.id = id;
        this.name = name;
        this.imgurl = imgurl;
        this.downUrl = downUrl;
        this.version = version;
        this.name_zh=name_zh;
        setAid("777");
    }

    /**
     * Copies id, name, image, download URL and version; name_zh keeps its old value and aid is
     * reset to the fixed value, not copied.
     */
    public void setGameInfo(GameInfo config) {
        this.id = config.getId();
        this.name = config.getName();
        this.imgurl = config.getImgurl();
        this.downUrl = config.getDownUrl();
        this.version = config.getVersion();
        setAid("777");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName_zh() {
        // A missing Chinese name comes back as an empty string, so callers never get null here.
        if(name_zh==null){
            return "";
        }
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }
}
