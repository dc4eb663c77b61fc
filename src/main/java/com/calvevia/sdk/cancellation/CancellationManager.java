/*
 * Starts the cancellation page and copies six fields of the given JSON into the Intent extras. The
 * list is shared with AndroidInterfaceWeb, which finishes and clears every activity in it.
 */
package com.calvevia.sdk.cancellation;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CancellationManager {
    // 打开中的注销窗口
    public static List<Activity> list = new ArrayList<>();
    private static CancellationManager sInstance;

    public synchronized static CancellationManager getInstance() {
        if (sInstance == null) {
            sInstance = new CancellationManager();
        }
        return sInstance;
    }

    public void openCancellation(Activity activity, JSONObject logoutConfig) {
        Intent intent = new Intent(activity, CancellationActivity.class);
        String[] keys = {"uid", "role_name", "level", "server_id", "server_name", "extend"};
        for (String key : keys) {
            // A missing key becomes a null extra, and a number such as level 30 is stored as the
            // string "30".
            intent.putExtra(key, logoutConfig.optString(key, null));
        }
        activity.startActivity(intent);
    }
}
