/*
 * Writes to one fixed log tag through a shared instance. Error messages print whatever setDebug
 * last set.
 */
package com.calvevia.sdk.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Jiuwan_channel_sdk";
    private static Logger sInstance = new Logger();
    /**
     * The flag is static, so it is shared by every caller and starts false.
     */
    private static boolean isDebug;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static Logger debug() {
        return sInstance;
    }

    // 只在debug模式输出
    public void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
