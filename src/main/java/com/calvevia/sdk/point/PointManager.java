/*
 * Sends one analytics point to the point action as fire and forget. No callback is given, so the
 * reply is dropped and failures only reach the log.
 */
package com.calvevia.sdk.point;

import com.calvevia.sdk.http.HttpManager;

import org.json.JSONObject;

public class PointManager {
    private static PointManager sInstance;

    public synchronized static PointManager getInstance() {
        if (sInstance == null) {
            sInstance = new PointManager();
        }
        return sInstance;
    }

    public void uploadPoint(JSONObject point) {
        HttpManager.post("point", point, null);
    }
}
