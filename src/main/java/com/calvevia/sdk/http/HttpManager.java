/*
 * Sends each request as a JSON POST to the configured server string plus the action name, on a new
 * thread per call. The parsed JSON reply goes to the callback on the main thread. On an I/O or
 * JSON failure, only an error is logged and the callback is never called.
 */
package com.calvevia.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    public interface Callback {
        void onResult(JSONObject result);
    }

    public static void post(final String action, final JSONObject params, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // These two fields are written into the caller's params object itself before
                    // it is sent.
                    params.put("game_id", Configurationer.getInstance().getGame_appid());
                    params.put("channel", Configurationer.getInstance().getSdkchannel());
                    // The action is appended to the server string directly, so a server ending in
                    // a slash plus "order" gives a path ending in /order.
                    HttpURLConnection connection = (HttpURLConnection) new URL(Configurationer.getInstance().getServer() + action).openConnection();
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(params.toString().getBytes("UTF-8"));
                    out.close();
                    InputStream in = connection.getInputStream();
                    final JSONObject result = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    in.close();
                    // A null callback, as PointManager and RoleUploadManager pass, skips delivery.
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    Logger.debug().e("post " + action + " failed: " + e);
                }
            }
        }).start();
    }
}
