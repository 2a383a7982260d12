// Stand-in for okhttp-utils' RequestCall (not served by the registry): runs one request on the
// shared client's thread pool, parses the answer there and delivers the result on the main thread.
package com.zhy.http.okhttp.request;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final String TAG = "RequestCall";
    private final Request request;
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** A non-2xx answer, a network failure or a parse failure reaches callback.onError. */
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendFail(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(c, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    Object result = callback.parseNetworkResponse(response, id);
                    utils.getDelivery().post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    sendFail(c, e);
                } finally {
                    response.close();
                }
            }

            private void sendFail(Call c, Exception e) {
                Log.d(TAG, request.url() + ": " + e);
                utils.getDelivery().post(() -> callback.onError(c, e, id));
            }
        });
    }
}
