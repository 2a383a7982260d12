package com.example.littleGame.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Login data of the /jm.php protocol: FakerHttp normalises it so the dynamic config sits at
 * data.dynamic_cfg.
 */
public class FakerData extends DataBase {

    public FakerData() {
    }

    @Override
    protected JSONObject getDynamicCfg(JSONObject loginData) {
        JSONObject data = loginData == null ? null : loginData.getJSONObject("data");
        return data == null ? null : data.getJSONObject("dynamic_cfg");
    }
}
