/*
 * Installs a default uncaught-exception handler. It first queues a crash point carrying the stack
 * trace, then passes the exception on to whatever handler was installed before.
 */
package com.calvevia.sdk.buggly;

import android.app.Activity;
import android.util.Log;

import com.calvevia.sdk.point.PointManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BugReport {

    public static void register(Activity activity) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Map<String, Object> point = new HashMap<>();
                point.put("event", "crash");
                point.put("stack", Log.getStackTraceString(throwable));
                // uploadPoint returns once the request thread has started, so the upload runs at
                // the same time as the previous handler.
                PointManager.getInstance().uploadPoint(new JSONObject(point));
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
