/*
 * Bean for one cross-promotion entry. fastjson maps JSON keys onto it through the getter and
 * setter pairs, whose underscored names give properties such as real_name and pic_url.
 */
package com.example.littleGame.model;

/**
 * A cross-promotion entry of the login data's navigate_list / inter_navigate_list (fastjson bean).
 */
public class NavigateData {
    /**
     * appid is an int, so an entry without that key leaves it at 0 rather than null.
     */
    private int appid;
    private String real_name;
    private String pic_url;
    private String banner_cover_url;
    private String package_name;
    private String down_url;

    /**
     * Public no-argument constructor that lets fastjson create the bean before calling the
     * setters.
     */
    public NavigateData() {
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getBanner_cover_url() {
        return banner_cover_url;
    }

    public void setBanner_cover_url(String banner_cover_url) {
        this.banner_cover_url = banner_cover_url;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }
}
