/*
 * Exposes the game-facing static calls, most of which pass straight through to the channel plugin
 * from ChannelSdkManager or to feature managers, so ChannelSdk must be initialised first.
 * login(Context), login(Context, int) and accountSwitch(Context) share a 3000 ms debounce kept in
 * the static lastTime and currentTime fields. accountSwitch(Context) also takes a static
 * isLogining lock, which only releaseLoginLock clears. Calls without a context use the top context
 * that ChannelSdk.initMainActivity stored.
 */
package com.calvevia.sdk;

import android.app.Activity;
import android.content.Context;

import com.calvevia.sdk.callback.ExitListener;
import com.calvevia.sdk.callback.RealNameCallBack;
import com.calvevia.sdk.callback.ShieldListener;
import com.calvevia.sdk.cancellation.CancellationManager;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.forum.BBSMessage;
import com.calvevia.sdk.forum.ForumManager;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.login.LoginManager;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.pay.PayManager;
import com.calvevia.sdk.point.PointManager;
import com.calvevia.sdk.shield.ShieldManager;
import com.calvevia.sdk.upload.RoleUploadManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * sdk接口
 */
public class SdkFunction {
    public static final int LOGIN_ACTION_SWITCH = 1;
    /**
     * Time of the last accepted login or account switch; it starts at 0, so the first call always
     * passes.
     */
    private static long lastTime;
    private static final int INTERVAL = 3000;
    //是否是重新登录
    public static boolean isLogining;
    private static long currentTime;

    public static void login(Context context) {
        currentTime = System.currentTimeMillis();
        // Accepts only when more than INTERVAL ms have passed since the last accepted call. With
        // lastTime 8000, a call at 10000 (gap 2000) or 11000 (gap exactly 3000) is rejected and
        // lastTime stays 8000, while a call at 11001 is accepted.
        if (currentTime - lastTime > INTERVAL) {
            lastTime = currentTime;
            ChannelSdkManager.getPlugin().login(context);
        } else {
            Logger.debug().i("fast click click login reject");
        }
    }

    public static void login() {
        Context context = ChannelSdkManager.getInstance().getTopContext();
        login(context);
    }

    /**
     * 登录接口
     */
    public static void login(Context context, int action) {
        currentTime = System.currentTimeMillis();
        // Shares lastTime with login(Context) and accountSwitch(Context), so a login within 3000
        // ms of either is rejected.
        if (currentTime - lastTime > INTERVAL) {
            lastTime = currentTime;
            ChannelSdkManager.getPlugin().login(context, action);
        } else {
            Logger.debug().i("fast click login reject");
        }
    }

    public static void login(int action) {
        Context context = ChannelSdkManager.getInstance().getTopContext();
        login(context, action);
    }

    /**
     * 获取sdk登录数据
     */
    public static Map<String, Object> getLoginData() {
        return LoginManager.getInstance().getLoginData();
    }

    /**
     * 支付接口
     */
    public static void pay(Map payInfo) {
        // The plugin receives the pay map before PayManager creates the order from the same map.
        ChannelSdkManager.getPlugin().passPayInfo(payInfo);
        PayManager.getInstance().onCreaterOrder(payInfo);
    }

    /**
     * 退出接口
     * <p>
     * 配置开启渠道退出时交给渠道sdk处理，否则直接确认退出
     */
    public static void exit(final ExitListener listener) {
        // When channel exit is off the listener is confirmed directly, so listener must be
        // non-null in that branch.
        if (isChannelExit()) {
            ChannelSdkManager.getPlugin().onExit(listener);
        } else {
            listener.onConfirm();
        }
    }

    /**
     * 账号切换接口
     */
    public static void accountSwitch(Context context) {
        currentTime = System.currentTimeMillis();
        // The debounce window is updated before the lock check, so a call rejected by isLogining
        // still restarts the 3000 ms window.
        if (currentTime - lastTime > INTERVAL) {
            lastTime = currentTime;
        } else {
            Logger.debug().i("fast click login reject");
            return;
        }
        if (isLogining) {
            Logger.debug().i("is relogin reject");
            return;
        }
        // Set before the plugin call and cleared only by releaseLoginLock, so every later switch
        // is rejected until then.
        isLogining = true;
        ChannelSdkManager.getPlugin().accountSwitch(context);
    }

    public static void accountSwitch() {
        Context context = ChannelSdkManager.getInstance().getTopContext();
        // Goes to the plugin directly, without the debounce or the isLogining lock used by
        // accountSwitch(Context).
        ChannelSdkManager.getPlugin().accountSwitch(context);
    }

    /**
     * 是否由渠道处理退出
     */
    public static boolean isChannelExit() {
        return Configurationer.getChannelConf().isSdkexit();
    }

    /**
     * 是否支持账号切换
     */
    public static boolean isSupportAccountSwitch() {
        return Configurationer.getChannelConf().isAccountswitch();
    }

    /**
     * 角色提交信息
     */
    public static void uploadRole(Map roleInfo) {
        RoleUploadManager.getInstance().uploadRole(roleInfo);
    }

    /**
     * 登出
     */
    public static void logout() {
        ChannelSdkManager.getPlugin().logout();
    }

    /**
     * 获取用于游戏角色绑定的关联数据
     */
    public static Map<String, Object> getIdentity() {

        return ChannelSdkManager.getPlugin().getIdentityInfo();
    }

    /**
     * 获取渠道名称
     */
    public static String getChannelName() {
        return Configurationer.getInstance().getSdkchannel();
    }

    /**
     * 释放重新登录锁
     */
    public static void releaseLoginLock() {
        // Lets accountSwitch(Context) proceed again; it does not reset the debounce time.
        isLogining = false;
    }

    /**
     * 上传自定义事件
     */
    public static void uploadPoint(JSONObject jsonPoint) {
        PointManager.getInstance().uploadPoint(jsonPoint);
    }

    /**
     * 渠道实名认证
     */
    public static void realNameVerify(RealNameCallBack callBack) {
        ChannelSdkManager.getPlugin().verifyRealName(callBack);
    }

    /**
     * 跳转休闲专区
     */
    public static void jumpLeisureSubject() {
        ChannelSdkManager.getPlugin().jumpLeisureSubject();
    }

    /**
     * 是否需要显示跳转专区相关内容
     */
    public static boolean isNeedJump() {
        return ChannelSdkManager.getPlugin().isNeedJump();
    }

    /**
     * 开启客服包
     */
    public static void startCustomService() {
        ChannelSdkManager.getPlugin().startCustomService();
    }

    //-----社区sdk------------
    public static void openForum(Activity activity) {
        ForumManager.launchForum(activity);
    }

    public static void getBBSNum(BBSMessage messages) {
        ForumManager.getBBSNum(messages);
    }
    //-----社区sdk  end-------------
    //-----客服sdk------------

    public static String startChatting(Activity activity, String uid, String server_id, String role_name){
        // role_name is passed in the roleId position of ChannelSdk.startChatting.
        return ChannelSdk.getInstance().startChatting(activity,uid,server_id,role_name);
    }

    public static void startChatWeb(Activity activity, String uid, String server_id, String extra){
        // extra is passed in the roleId position of ChannelSdk.startChatWeb.
        ChannelSdk.getInstance().startChatWeb(activity,uid,server_id,extra);
    }
    //---------客服sdk  end-------------

   public static void checkShield(String text,ShieldListener listener){
        ShieldManager.getCheckString(text,listener);
   }

    /**
     * 账号注销弹框
     *
     * @param activity     当前activity
     * @param logoutConfig 服务器信息
     */
    public static void openCancellation(Activity activity, JSONObject logoutConfig) {
        CancellationManager.getInstance().openCancellation(activity, logoutConfig);
    }
}
