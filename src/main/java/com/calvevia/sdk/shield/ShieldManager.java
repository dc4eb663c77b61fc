/*
 * Sends text to the server's shield action and hands the returned text field to the listener on
 * the main thread. If the reply has no text, the listener gets an empty string.
 */
package com.calvevia.sdk.shield;

import com.calvevia.sdk.callback.ShieldListener;
import com.calvevia.sdk.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShieldManager {

    public static void getCheckString(String text, final ShieldListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("text", text);
        HttpManager.post("shield", new JSONObject(params), new HttpManager.Callback() {
            @Override
            public void onResult(JSONObject result) {
                listener.onResult(result.optString("text"));
            }
        });
    }
}
