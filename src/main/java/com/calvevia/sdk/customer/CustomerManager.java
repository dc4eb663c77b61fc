/*
 * Builds the support page address from the user, server and role ids plus the configured game id,
 * and can open it with an ACTION_VIEW intent.
 */
package com.calvevia.sdk.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvevia.sdk.config.Configurationer;

public class CustomerManager {
    public static String url = "https://static.pub.example/customer/index.html";
    private static CustomerManager sInstance;

    public synchronized static CustomerManager getInstance() {
        if (sInstance == null) {
            sInstance = new CustomerManager();
        }
        return sInstance;
    }

    public String startCustomer(Activity context, String userId, String serverId, String roleId) {
        // Values are appended as given. For example, ids u, s and r with game 1001 give
        // url?uid=u&server_id=s&role_id=r&game_id=1001.
        return url + "?uid=" + userId + "&server_id=" + serverId + "&role_id=" + roleId
                + "&game_id=" + Configurationer.getInstance().getGame_appid();
    }

    public void startCustomerWithWeb(Activity context, String userId, String serverId, String roleId) {
        String address = startCustomer(context, userId, serverId, roleId);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }
}
