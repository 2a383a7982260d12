package com.example.littleGame.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Login data of the main protocol (see HttpUtils.defaultLoginData): the dynamic config sits at
 * data.cfg.dynamic_cfg.
 */
public class MainData extends DataBase {

    public MainData() {
    }

    @Override
    protected JSONObject getDynamicCfg(JSONObject loginData) {
        JSONObject data = loginData == null ? null : loginData.getJSONObject("data");
        JSONObject cfg = data == null ? null : data.getJSONObject("cfg");
        return cfg == null ? null : cfg.getJSONObject("dynamic_cfg");
    }
}
