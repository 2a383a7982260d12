package org.cocos2dx.javascript.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.utils.HttpResponseCall;
import com.example.littleGame.utils.HttpUtils;

import wendu.dsbridge.CompletionHandler;

/**
 * Buys without a screen of its own. With "isAutoBuyFree" in the Bundle extra "data" it buys the
 * free-trial item (fetching the recharge list first when it is not known yet), shows the answer and
 * finishes.
 */
public class PayActivity extends Activity {
    private static final String TAG = "PayActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getBundleExtra("data");
        if (data == null || !data.getBoolean("isAutoBuyFree")) {
            Log.d(TAG, "onCreate: nothing to buy");
            finish();
        } else if (DataManager.getInstance().getFreeBuyData() != null) {
            buyFree();
        } else {
            // The recharge list is not known yet: fetched after login as the mall does it.
            HttpUtils.registerLoginCallback(login -> HttpUtils.rechrgeInfo(new HttpResponseCall() {
                @Override
                public void onResponse(Object response) {
                    runOnUiThread(PayActivity.this::buyFree);
                }

                @Override
                public void onError(Exception e) {
                    runOnUiThread(PayActivity.this::buyFree);
                }
            }, DataManager.getInstance().mydateVerision));
        }
    }

    private void buyFree() {
        RechargeData freeData = DataManager.getInstance().getFreeBuyData();
        if (freeData == null) {
            Log.d(TAG, "buyFree: nothing to buy");
            finish();
            return;
        }

        // Same order form as the mall's.
        JSONObject object = new JSONObject();
        object.put("product_id", freeData.getProduct_id());
        object.put("sub_game_id", freeData.getSub_game_id());
        HttpUtils.payLogic_other_google(object.toJSONString(), new CompletionHandler<String>() {
            @Override
            public void complete(final String retValue) {
                Log.d(TAG, "complete: " + retValue);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), retValue, Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(String value) {
            }
        }, this);
    }
}
