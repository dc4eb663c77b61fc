/*
 * Holds three channel switches, read once in the constructor from the channel_conf object of the
 * config file. A missing switch reads as false, and nothing changes the switches later.
 */
package com.calvevia.sdk.config;

import org.json.JSONObject;

public class ChannelConf {
    private boolean showAnnouncement;
    private boolean sdkexit;
    private boolean accountswitch;

    public ChannelConf(JSONObject conf) {
        showAnnouncement = conf.optBoolean("showAnnouncement");
        sdkexit = conf.optBoolean("sdkexit");
        accountswitch = conf.optBoolean("accountswitch");
    }

    public boolean isShowAnnouncement() {
        return showAnnouncement;
    }

    public boolean isSdkexit() {
        return sdkexit;
    }

    public boolean isAccountswitch() {
        return accountswitch;
    }
}
