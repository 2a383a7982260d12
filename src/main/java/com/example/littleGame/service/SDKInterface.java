/*
 * Contract for the channel SDK operations an activity implements. The login, payment, order and
 * logout calls report back asynchronously through a dsbridge CompletionHandler with a String
 * result. openCommonMall, backToGameActivity and showBannerAd take no callback.
 */
package com.example.littleGame.service;

import com.example.littleGame.model.PayInfo;

import wendu.dsbridge.CompletionHandler;

/**
 * The channel SDK calls that an activity (BaseActivity) provides.
 */
public interface SDKInterface {

    void openCommonMall();

    void huaweiLogin(CompletionHandler<String> resultCallback);

    void huaweiAutoLogin(CompletionHandler<String> resultCallback);

    void huaweiLogout(CompletionHandler<String> resultCallback);

    void huaweiPay(String json, String privateKey, CompletionHandler<String> resultCallback);

    void alipay(String json, CompletionHandler<String> resultCallback);

    /**
     * The only method that takes a typed PayInfo rather than a JSON string.
     */
    void wechatPay(PayInfo payInfo, CompletionHandler<String> resultCallback);

    void wechatAppPay(String json, CompletionHandler<String> resultCallback);

    void xiaomiPay(String json, CompletionHandler<String> resultCallback);

    void notifyOrderOver(String orderId, CompletionHandler<String> callback);

    void checkMissOrders(CompletionHandler<String> callback);

    void logout(CompletionHandler<String> resultCallback);

    void miLogin(CompletionHandler<String> resultCallback);

    void miAutoLogin(CompletionHandler<String> resultCallback);

    void oneClickLogin(CompletionHandler<String> resultCallback);

    void backToGameActivity();

    void showBannerAd(int pos);
}
