/*
 * Callback that ShieldManager.getCheckString calls on the main thread with the server's text.
 */
package com.calvevia.sdk.callback;

public interface ShieldListener {
    void onResult(String text);
}
