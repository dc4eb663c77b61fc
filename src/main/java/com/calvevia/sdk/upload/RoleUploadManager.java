/*
 * Posts the role info map as JSON to the role action and ignores the reply. HttpManager adds
 * game_id and channel to the body.
 */
package com.calvevia.sdk.upload;

import com.calvevia.sdk.http.HttpManager;

import java.util.Map;

import org.json.JSONObject;

public class RoleUploadManager {
    private static RoleUploadManager sInstance;

    public synchronized static RoleUploadManager getInstance() {
        if (sInstance == null) {
            sInstance = new RoleUploadManager();
        }
        return sInstance;
    }

    public void uploadRole(Map roleInfo) {
        HttpManager.post("role", new JSONObject(roleInfo), null);
    }
}
