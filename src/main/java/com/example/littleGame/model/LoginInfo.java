package com.example.littleGame.model;

/**
 * Stored login user, kept as JSON under the "login" key of PersistenceData.
 */
public class LoginInfo {
    private String openId = "";

    public LoginInfo() {
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
