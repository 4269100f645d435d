/*
 * Shows a web page whose address comes from the "url" parameter passed to this activity. The
 * WebView uses a wide viewport, fits the page to the screen on load and allows zoom.
 */
package com.cyralor.user.activitys.pub;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;

public class WebviewAct extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        bindExit();
        setHeadName(R.string.app_name);

        // If getParamValue returns null, toString throws here, so callers must supply "url".
        String url = getParamValue("url").toString();

        WebView webView = (WebView) findViewById(R.id.webview_url);
        webView.loadUrl(url);

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        settings.setSupportZoom(true);  // 支持缩放
    }

}
