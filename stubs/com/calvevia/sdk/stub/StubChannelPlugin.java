// Stand-in for a channel's sign-in and billing SDK: local accounts stub<n>, every payment unpaid.
package com.calvevia.sdk.stub;

import android.app.Activity;
import android.content.Context;
import com.calvevia.sdk.callback.ExitListener;
import com.calvevia.sdk.callback.RealNameCallBack;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.login.LoginManager;
import com.calvevia.sdk.plugin.ChannelPlugin;
import java.util.*;
import org.json.JSONObject;

public class StubChannelPlugin implements ChannelPlugin {
    public static List<String> calls = new ArrayList<>();
    public static JSONObject order;
    private static int accounts;

    private void signIn(String call) {
        calls.add(call);
        Map<String, Object> data = new HashMap<>();
        data.put("uid", "stub" + ++accounts);
        data.put("token", UUID.randomUUID().toString());
        LoginManager.getInstance().setLoginData(data);
    }

    public void initApplication(Context context) { calls.add("initApplication"); }
    public void initActivity(Activity activity) { calls.add("initActivity"); }
    public void login(Context context) { signIn("login"); }
    public void login(Context context, int action) { signIn("login:" + action); }
    public void accountSwitch(Context context) { signIn("accountSwitch"); }
    public void passPayInfo(Map info) { calls.add("passPayInfo"); }
    public void jumpLeisureSubject() { calls.add("jumpLeisureSubject"); }
    public boolean isNeedJump() { calls.add("isNeedJump"); return false; }
    public void startCustomService() { calls.add("startCustomService"); }
    public void onExit(ExitListener listener) { calls.add("onExit"); listener.onConfirm(); }
    public void verifyRealName(RealNameCallBack callBack) { calls.add("verifyRealName"); callBack.onResult(false); }

    public void pay(JSONObject order) {
        calls.add("pay");
        StubChannelPlugin.order = order;
        Logger.debug().e("stub billing: order " + order.optString("order_id") + " unpaid");
    }

    public void logout() {
        calls.add("logout");
        LoginManager.getInstance().setLoginData(new HashMap<>());
    }

    public Map<String, Object> getIdentityInfo() {
        calls.add("getIdentityInfo");
        Map<String, Object> identity = new HashMap<>(LoginManager.getInstance().getLoginData());
        identity.remove("token");
        identity.put("channel", Configurationer.getInstance().getSdkchannel());
        return identity;
    }
}
