/*
 * Plain data holder for one recharge product: product and sub-game identifiers, price and price
 * text, day and free-day counts, label, status and tj codes, a tj URL and two intro texts.
 * fastjson fills an instance by calling the setter for each JSON key present. Other code reads it
 * back through the getters; priceText and intro can be set but have no getter here.
 */
package org.cocos2dx.javascript.pay;

/**
 * One item of the server's recharge list, mapped by fastjson (setters named after the JSON keys).
 */
public class RechargeData {
    /**
     * Reference fields whose key is absent from the JSON keep their default of null.
     */
    private String product_id;
    /**
     * A float holds a decimal price such as 0.99 only approximately, so round or format it before
     * showing or comparing it.
     */
    private float price;
    private String priceText;
    private String sub_game_id;
    private String sub_product_id;
    /**
     * Int fields whose key is absent from the JSON keep their default of 0, so 0 cannot be told
     * apart from a missing key.
     */
    private int day;
    private int label_id;
    private int status;
    private int free_day;
    private int tj_status;
    private String tj_url;
    private String intro;
    private String intro_en;

    /**
     * fastjson creates the object through this no-argument constructor and then calls the setters.
     */
    public RechargeData() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getSub_game_id() {
        return sub_game_id;
    }

    public void setSub_game_id(String sub_game_id) {
        this.sub_game_id = sub_game_id;
    }

    public String getSub_product_id() {
        return sub_product_id;
    }

    public void setSub_product_id(String sub_product_id) {
        this.sub_product_id = sub_product_id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getLabel_id() {
        return label_id;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFree_day() {
        return free_day;
    }

    public void setFree_day(int free_day) {
        this.free_day = free_day;
    }

    public int getTj_status() {
        return tj_status;
    }

    public void setTj_status(int tj_status) {
        this.tj_status = tj_status;
    }

    public String getTj_url() {
        return tj_url;
    }

    public void setTj_url(String tj_url) {
        this.tj_url = tj_url;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro_en() {
        return intro_en;
    }

    public void setIntro_en(String intro_en) {
        this.intro_en = intro_en;
    }
}
