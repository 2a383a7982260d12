package com.example.littleGame.model;

/**
 * Payment request of the wechat channel (SDKInterface.wechatPay); this edition has no such channel.
 */
public class PayInfo {
}
