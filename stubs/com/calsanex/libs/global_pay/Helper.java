// Stand-in for the store billing module com.calsanex.libs.global_pay.Helper (not in this tree; the
// app reaches it only by reflection through ReflectionCallUtil, which makes a new instance for
// every call, so the state here is static). No store is reachable: every checkout answers unpaid
// ({"errcode":-1,...}, which the app treats as a cancelled checkout) and goods info answers "null".
package com.calsanex.libs.global_pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import wendu.dsbridge.CompletionHandler;

public class Helper {
    private static final String TAG = "global_pay.Helper";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static CompletionHandler launchBillingFlowHandler;

    /**
     * Purchase token that checkouts answer with. Only test code sets it (null = unpaid); the app
     * never does.
     */
    public static String paidToken = null;

    public Helper() {
    }

    /** Told (complete()) each time a checkout is launched. */
    public void registerLaunchBillingFlowHandler(CompletionHandler handler) {
        launchBillingFlowHandler = handler;
    }

    /** The app has re-checked the lost orders; the stand-in keeps none, so nothing is pending. */
    public void notificationLostOrderCheckOver() {
        Log.d(TAG, "notificationLostOrderCheckOver");
    }

    public void pay(Activity activity, String productId, CompletionHandler handler) {
        checkout("pay " + productId, productId, handler);
    }

    /** productId is "product:::order"; orderType is the product's status in the recharge list. */
    public void pay(Activity activity, String productId, int orderType, CompletionHandler handler) {
        checkout("pay " + productId + " type " + orderType, productId, handler);
    }

    public void subscribe(Activity activity, String productId, String planId, CompletionHandler handler) {
        checkout("subscribe " + productId + " plan " + planId, productId, handler);
    }

    /** Store prices of the products: none without a store. */
    @SuppressWarnings("unchecked")
    public void getGoodsInfo(ArrayList<String> productIds, final CompletionHandler handler) {
        Log.d(TAG, "getGoodsInfo " + productIds + ": store not available");
        mainHandler.post(() -> handler.complete("null"));
    }

    @SuppressWarnings("unchecked")
    private static void checkout(String what, String productId, final CompletionHandler handler) {
        final CompletionHandler launched = launchBillingFlowHandler;
        final JSONObject result = new JSONObject();
        if (paidToken == null) {
            result.put("errcode", -1);
            result.put("msg", "store billing is not available");
        } else {
            result.put("errcode", 0);
            result.put("token", paidToken);
            result.put("product_id", productId);
        }
        Log.d(TAG, what + ": " + result.toJSONString());
        mainHandler.post(() -> {
            if (launched != null) {
                launched.complete();
            }
            handler.complete(result.toJSONString());
        });
    }
}
