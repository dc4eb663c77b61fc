/*
 * Sends an init point with the device id, the device model and the OS release string through
 * PointManager on a background thread. The device id is null before MdidHandler.init runs.
 */
package com.calvevia.sdk.event;

import android.app.Activity;
import android.os.Build;

import com.calvevia.sdk.mdidbridge.MdidHandler;
import com.calvevia.sdk.point.PointManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InitEvent {

    public static void geetInitData(Activity activity) {
        Map<String, Object> point = new HashMap<>();
        point.put("event", "init");
        point.put("device_id", MdidHandler.getDeviceId());
        point.put("model", Build.MODEL);
        point.put("os", Build.VERSION.RELEASE);
        PointManager.getInstance().uploadPoint(new JSONObject(point));
    }
}
