/*
 * Creates the channel plugin by reflection from the class name in the loaded config and keeps it
 * in a static field, along with the activity set as top context.
 */
package com.calvevia.sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.plugin.ChannelPlugin;

public class ChannelSdkManager {
    private static ChannelSdkManager sInstance;
    private static ChannelPlugin plugin;
    private Activity topContext;

    public synchronized static ChannelSdkManager getInstance() {
        if (sInstance == null) {
            sInstance = new ChannelSdkManager();
        }
        return sInstance;
    }

    // 按配置中的类名创建渠道插件
    public void initPlugin(Context context) {
        try {
            // Needs a public no-argument constructor. Any reflective failure is only logged,
            // leaving the previous plugin, or null, in place.
            plugin = (ChannelPlugin) Class.forName(Configurationer.getInstance().getPlugin()).newInstance();
        } catch (ReflectiveOperationException e) {
            Logger.debug().e("create plugin failed: " + e);
        }
    }

    public static ChannelPlugin getPlugin() {
        return plugin;
    }

    public void setTopContext(Activity activity) {
        topContext = activity;
    }

    public Activity getTopContext() {
        return topContext;
    }
}
