/*
 * Exposed to page JavaScript. Its methods finish every activity recorded in
 * CancellationManager.list, and logout also clears the SDK login.
 */
package com.calvevia.sdk.cancellation;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.calvevia.sdk.SdkFunction;

public class AndroidInterfaceWeb {
    private Activity mActivity;

    public AndroidInterfaceWeb(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void close() {
        // JavaScript interface calls arrive off the UI thread, so finishing the activities is
        // posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Activity activity : CancellationManager.list) {
                    activity.finish();
                }
                CancellationManager.list.clear();
            }
        });
    }

    // 账号注销完成后由页面调用
    @JavascriptInterface
    public void logout() {
        close();
        SdkFunction.logout();
    }
}
