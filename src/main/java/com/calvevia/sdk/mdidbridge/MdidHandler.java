/*
 * Keeps the Android ID as the device id once init runs. isIsInit reports whether it is set, and
 * getDeviceId returns null before that.
 */
package com.calvevia.sdk.mdidbridge;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

public class MdidHandler {
    private static Application sApplication;
    private static String deviceId;

    public static void initApplication(Application application) {
        sApplication = application;
    }

    public static void init(Activity activity) {
        // If Settings.Secure has no ANDROID_ID, the id stays null.
        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isIsInit() {
        return deviceId != null;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
