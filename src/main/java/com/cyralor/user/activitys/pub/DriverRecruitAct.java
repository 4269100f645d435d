/*
 * Shows the driver recruitment page by loading a fixed address into a WebView. It reuses the
 * act_wallet_point layout, so that layout must contain a view with id webView. start needs only a
 * calling Activity and passes no extras.
 */
package com.cyralor.user.activitys.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;

/**
 * des: 司机招募
 */
public class DriverRecruitAct extends BaseActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DriverRecruitAct.class);
        activity.startActivity(intent);
    }
    private WebView mWebView;
    private final String url = "https://api.carservice.example/system/driver_recruit";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet_point);
        bindExit();
        setHeadName("司机招募");
        // The view is looked up by hand, since this screen uses no bound fields.
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.loadUrl(url);
    }
}
