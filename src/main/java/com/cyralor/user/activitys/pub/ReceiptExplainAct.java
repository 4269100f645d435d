/*
 * Opens a page by URL in a WebView under the title "开票说明". start puts the URL into the Intent
 * under KET_EXPLAIN_URL, and onCreate reads it back and passes it to loadUrl.
 */
package com.cyralor.user.activitys.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;

public class ReceiptExplainAct extends BaseActivity {
    /**
     * Extra key shared by start and onCreate; both must use it for the URL to arrive.
     */
    private static String KET_EXPLAIN_URL="ket_explain_url";
    private WebView mWebView;

    public static void start(Activity activity,String url){
            Intent intent=new Intent(activity,ReceiptExplainAct.class);
            intent.putExtra(KET_EXPLAIN_URL,url);
            activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_receip_explain);
        String url=getIntent().getStringExtra(KET_EXPLAIN_URL);
        bindExit();
        setHeadName("开票说明");
        mWebView= (WebView) findViewById(R.id.webView);
        mWebView.loadUrl(url);
    }
}
