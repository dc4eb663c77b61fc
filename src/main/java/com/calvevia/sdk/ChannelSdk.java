/*
 * Provides the singleton entry point that sets up the SDK. init loads the channel config and
 * prepares the device-ID helper and the channel plugin, once per instance. initMainActivity then
 * wires the game's main activity into crash reporting, the announcement screen, activation
 * reporting, init data and the plugin. init must run before initMainActivity, because the latter
 * reads the loaded channel config and the plugin. Debug state is kept here and pushed to
 * Configurationer and Logger, and customer chat calls are handed to CustomerManager.
 */
package com.calvevia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvevia.sdk.annoucement.AnnoucementActivity;
import com.calvevia.sdk.buggly.BugReport;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.customer.CustomerManager;
import com.calvevia.sdk.event.ActiveEventHandler;
import com.calvevia.sdk.event.InitEvent;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.mdidbridge.MdidHandler;

import java.io.IOException;

import org.json.JSONException;

/**
 * 开发者直接使用的SDK接口
 */
public class ChannelSdk {
    /**
     * Static, so activation is reported at most once per process once the flag is set, however
     * many times initMainActivity runs; the flag is set only when a report actually runs.
     */
    private static boolean isActive;
    private static ChannelSdk sChannelSdk;
    private boolean isDebug;
    private Context mContext;
    private boolean isInited = false;
    private Activity mainActivity;
    /**
     * 获取ChannelSdk的单例实例
     *
     * @return ChannelSdk
     */
    public synchronized static ChannelSdk getInstance() {
        // Created lazily under the class lock, so concurrent first calls still share one instance.
        if (sChannelSdk == null) {
            sChannelSdk = new ChannelSdk();
        }
        return sChannelSdk;
    }

    /**
     * 获取sdk版本
     */
    public String getSdkVersion() {
        return "1.0.0";
    }


    /**
     * 初始化内容，包括加载配置文件等
     */
    public void init(Context context) {
        // A second init is ignored, including the context passed to it.
        if (isInited) {
            return;
        }
        mContext = context;
        try {
            Configurationer.getInstance().loadConfig(mContext);
        } catch (IOException e) {
            Log.e("Jiuwan_channel_sdk", "get channelconfig faild,please check");
            e.printStackTrace();
            // A missing or unparsable channel config ends the process here, so the later steps can
            // rely on the config having loaded.
            System.exit(0);
        } catch (JSONException e) {
            Log.e("Jiuwan_channel_sdk", "get config value exception please check");
            e.printStackTrace();
            System.exit(0);
        }
        // Debug mode starts from the config value; init(Context, boolean) overrides it afterwards.
        setDebug(Configurationer.getInstance().isDebug());
        // context must be an Application instance, otherwise this cast throws ClassCastException.
        MdidHandler.initApplication((Application) context);
        ChannelSdkManager.getInstance().initPlugin(context);
        ChannelSdkManager.getPlugin().initApplication(context);
        isInited = true;
    }
    public void initMainActivity(final Activity context){
        MdidHandler.init(context);
        BugReport.register(context);
        this.mainActivity= context;
        if(Configurationer.getChannelConf().isShowAnnouncement()){
            context.startActivity(new Intent(context,AnnoucementActivity.class));
        }
        if(!isActive){
            activeEvent(context);
        }
        InitEvent.geetInitData(context);
        ChannelSdkManager.getInstance().setTopContext(context);
        ChannelSdkManager.getPlugin().initActivity(context);
    }

    public String startChatting(Activity context, String userId, String serverId, String roleId){
        return CustomerManager.getInstance().startCustomer(context,userId,serverId,roleId);
    }

    public void startChatWeb(Activity context, String userId, String serverId, String roleId){
        CustomerManager.getInstance().startCustomerWithWeb(context,userId,serverId,roleId);
    }

    // 设备标识未就绪时延迟3秒再上报激活
    private void activeEvent(final Activity context){
        // If the device-ID helper reports ready, activation is sent at once; otherwise it is sent
        // on the main thread after 3000 ms, without checking readiness again.
        if(MdidHandler.isIsInit()){
           ActiveEventHandler.reportActive(context);
           isActive = true;
        }else{
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActiveEventHandler.reportActive(context);
                    isActive = true;
                }
            },3000);
        }
    }

    public Activity getMainActivity(){
        return mainActivity;
    }
    /**
     * 初始化内容，包括加载配置文件等
     */
    public void init(Context context, boolean isDebug) {
        // Even when init returns early because it already ran, the given debug flag is still
        // applied.
        init(context);
        setDebug(isDebug);
    }

    /**
     * 判断当前是否处于Debug模式
     *
     * @return true表示是，false表示否
     */
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 设置Debug模式
     *
     * @param isDebug true表示设置Debug，false表示关闭Debug
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        Configurationer.getInstance().setDebug(isDebug);
        Logger.setDebug(isDebug);
    }



}
