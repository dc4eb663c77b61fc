/*
 * Shows the account cancellation web page in a portrait WebView. onCreate registers the activity
 * in CancellationManager.list and copies the uid, role, level, server and extend intent extras. It
 * then configures the WebView with JavaScript and a logoutWebview bridge, and loads the page with
 * those values plus the config's game id and channel as query parameters. initData must run before
 * initWebView, which builds the URL from the copied fields.
 */
package com.calvevia.sdk.cancellation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.calvevia.sdk.R;
import com.calvevia.sdk.config.Configurationer;

/**
 * 注销窗口
 */
public class CancellationActivity extends Activity {

    /**
     * Public and static, so whatever value it holds when initWebView runs becomes the base of the
     * loaded URL.
     */
    public static String url = "https://static.pub.example/cancellation/index.html";
    private WebView webView;
    private ImageView iv_close;

    private String uid,role_name,level,server_id,server_name,extend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiuwan_forum);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        webView = findViewById(R.id.forum_view);
        initData();
        initWebView();
        initEvent();
    }

    private void initData() {
        // Added on every creation, before any extras are read.
        CancellationManager.list.add(this);
        // A missing extra is null; for uid, level, server_id and extend that becomes the text null
        // in the URL.
        uid = getIntent().getStringExtra("uid");
        role_name = getIntent().getStringExtra("role_name");
        level = getIntent().getStringExtra("level");
        server_id = getIntent().getStringExtra("server_id");
        server_name = getIntent().getStringExtra("server_name");
        extend = getIntent().getStringExtra("extend");
    }

    private void initWebView() {
        webView.setScrollContainer(false);
        webView.setHorizontalScrollBarEnabled(false); //水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setBackgroundColor(Color.TRANSPARENT);
        //去除WebView拖动的阴影
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Page script calls AndroidInterfaceWeb through window.logoutWebview; the bridge is given
        // this activity.
        webView.addJavascriptInterface(new AndroidInterfaceWeb(this), "logoutWebview");
        WebSettings webSettings = webView.getSettings();
        // Without this the logoutWebview bridge cannot be called from the page.
        webSettings.setJavaScriptEnabled(true);// 可用JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setDatabaseEnabled(true); //开启 database storage API 功能
        webSettings.setDomStorageEnabled(true); //开启 DOM storage API 功能
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
        webSettings.setSavePassword(false); // 不保存密码
        webSettings.setSaveFormData(false); // 不保存表单数据
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Role and server names are URL-encoded. For example, uid 1001 and level 30 give
        // url?uid=1001&role_name=...&level=30&..., with game_id and channel taken from the loaded
        // config.
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        // uid, level, server_id and extend are appended without encoding, unlike role_name and
        // server_name, so reserved characters in them change the query.
        builder.append("?uid=" + uid);
        builder.append("&role_name=" + Uri.encode(role_name));
        builder.append("&level=" + level);
        builder.append("&server_id=" + server_id);
        builder.append("&server_name=" + Uri.encode(server_name));
        builder.append("&game_id=" + Configurationer.getInstance().getGame_appid());
        builder.append("&channel=" + Configurationer.getInstance().getSdkchannel());
        builder.append("&extend=" + extend);
        Log.e("sdkiiiii", "cancellation = " + builder.toString());
        webView.loadUrl(builder.toString());
    }

    /**
     * Empty; onCreate calls it after loading has started.
     */
    private void initEvent() {
    }


}
