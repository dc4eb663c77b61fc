/*
 * Receives the unread forum message count, which is delivered on the main thread.
 */
package com.calvevia.sdk.forum;

public interface BBSMessage {
    void onMessage(int num);
}
