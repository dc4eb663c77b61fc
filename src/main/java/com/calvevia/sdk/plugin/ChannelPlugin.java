/*
 * Contract a channel integration implements. ChannelSdkManager builds the configured
 * implementation by reflection, so it needs a public no-argument constructor, and the SDK routes
 * login, switching, payment, exit and identity calls through it.
 */
package com.calvevia.sdk.plugin;

import android.app.Activity;
import android.content.Context;

import com.calvevia.sdk.callback.ExitListener;
import com.calvevia.sdk.callback.RealNameCallBack;

import java.util.Map;

import org.json.JSONObject;

public interface ChannelPlugin {
    void initApplication(Context context);

    void initActivity(Activity activity);

    void login(Context context);

    void login(Context context, int action);

    void passPayInfo(Map payInfo);

    void pay(JSONObject order);

    void onExit(ExitListener listener);

    void accountSwitch(Context context);

    void logout();

    Map<String, Object> getIdentityInfo();

    void verifyRealName(RealNameCallBack callBack);

    void jumpLeisureSubject();

    boolean isNeedJump();

    void startCustomService();
}
