/*
 * Sends the pay info as an order request. Only if the request succeeds does the plugin's pay
 * receive the whole reply object, on the main thread.
 */
package com.calvevia.sdk.pay;

import com.calvevia.sdk.http.HttpManager;
import com.calvevia.sdk.manager.ChannelSdkManager;

import java.util.Map;

import org.json.JSONObject;

public class PayManager {
    private static PayManager sInstance;

    public synchronized static PayManager getInstance() {
        if (sInstance == null) {
            sInstance = new PayManager();
        }
        return sInstance;
    }

    // 服务器下单后，带order_id交给渠道支付
    public void onCreaterOrder(Map payInfo) {
        HttpManager.post("order", new JSONObject(payInfo), new HttpManager.Callback() {
            @Override
            public void onResult(JSONObject result) {
                ChannelSdkManager.getPlugin().pay(result);
            }
        });
    }
}
