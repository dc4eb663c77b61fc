/*
 * Loads the asset channelconfig.json into a singleton and serves its values: the server base URL,
 * plugin class name, channel, game id and debug flag. Before loadConfig runs, the getters return
 * null or false.
 */
package com.calvevia.sdk.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class Configurationer {
    private static Configurationer sInstance;
    private static ChannelConf channelConf;
    private boolean debug;
    private String sdkchannel;
    private String game_appid;
    private String plugin;
    private String server;

    public synchronized static Configurationer getInstance() {
        if (sInstance == null) {
            sInstance = new Configurationer();
        }
        return sInstance;
    }

    public void loadConfig(Context context) throws IOException, JSONException {
        InputStream in = context.getAssets().open("channelconfig.json");
        // The \\A delimiter matches only at the start of input, so next() returns the whole file
        // as one token. An empty file makes next() throw NoSuchElementException.
        JSONObject config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        debug = config.optBoolean("debug");
        // getString throws JSONException when any of these four keys is missing, while debug falls
        // back to false.
        sdkchannel = config.getString("sdkchannel");
        game_appid = config.getString("game_appid");
        plugin = config.getString("plugin");
        server = config.getString("server");
        channelConf = new ChannelConf(config.getJSONObject("channel_conf"));
    }

    public static ChannelConf getChannelConf() {
        return channelConf;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getSdkchannel() {
        return sdkchannel;
    }

    public String getGame_appid() {
        return game_appid;
    }

    public String getPlugin() {
        return plugin;
    }

    public String getServer() {
        return server;
    }
}
