/*
 * Fetches wallet tip content once on creation and shows it as HTML in a WebView under a fixed
 * title. onSuccess parses the reply and loads its html into the page, while onError only shows the
 * network error string.
 */
package com.cyralor.user.activitys.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.WalletTipsEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

// 钱包提示
public class MyWalletPointAct extends BaseActivity implements MyHttpUtils.MyHttpCallback {

    private WebView mWebView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyWalletPointAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet_point);
        bindExit();
        setHeadName("钱包提示");
        mWebView = (WebView) findViewById(R.id.webView);
        Connect.walletTips(this, this);
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        WalletTipsEntity tipsEntity = new Gson().fromJson(result, WalletTipsEntity.class);
        // A successful code also shows the reply's message as a toast. The HTML loads whenever
        // parsing yields an object with data, whatever the code.
        if (tipsEntity != null && tipsEntity.getData() != null) {
            if (tipsEntity.isCode()) {
                Toast.makeText(this, tipsEntity.getMsg(), Toast.LENGTH_SHORT).show();
            }
            mWebView.getSettings().setJavaScriptEnabled(true);
            // Uses a null base URL and a null history URL. The string is treated as UTF-8 HTML,
            // with JavaScript turned on just before.
            mWebView.loadDataWithBaseURL(null, tipsEntity.getData().getHtml(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
    }
}
