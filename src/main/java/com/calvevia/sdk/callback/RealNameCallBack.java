/*
 * Callback passed to ChannelPlugin.verifyRealName, which reports the outcome as one boolean.
 */
package com.calvevia.sdk.callback;

public interface RealNameCallBack {
    void onResult(boolean verified);
}
