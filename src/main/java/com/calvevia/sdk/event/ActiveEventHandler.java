/*
 * Sends an active point carrying the device id on a background thread. The device id is null until
 * MdidHandler.init has run.
 */
package com.calvevia.sdk.event;

import android.app.Activity;

import com.calvevia.sdk.mdidbridge.MdidHandler;
import com.calvevia.sdk.point.PointManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActiveEventHandler {

    public static void reportActive(Activity activity) {
        Map<String, Object> point = new HashMap<>();
        point.put("event", "active");
        point.put("device_id", MdidHandler.getDeviceId());
        PointManager.getInstance().uploadPoint(new JSONObject(point));
    }
}
