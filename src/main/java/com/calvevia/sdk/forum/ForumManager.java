/*
 * Opens the forum page for the signed-in uid and asks the server for the unread count. Both read
 * the login map held by LoginManager.
 */
package com.calvevia.sdk.forum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.http.HttpManager;
import com.calvevia.sdk.login.LoginManager;

import org.json.JSONObject;

public class ForumManager {

    public static String url = "https://static.pub.example/forum/index.html";

    public static void launchForum(Activity activity) {
        // With no login, get("uid") is null and the address carries uid=null.
        String address = url + "?uid=" + LoginManager.getInstance().getLoginData().get("uid")
                + "&game_id=" + Configurationer.getInstance().getGame_appid();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    // 未读消息数
    public static void getBBSNum(final BBSMessage message) {
        // The login map is sent as the body, and a reply without num reports 0.
        HttpManager.post("bbs", new JSONObject(LoginManager.getInstance().getLoginData()), new HttpManager.Callback() {
            @Override
            public void onResult(JSONObject result) {
                message.onMessage(result.optInt("num"));
            }
        });
    }
}
