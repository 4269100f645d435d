/*
 * Fetches the legal terms from the server and shows them as HTML in a WebView titled "法律条款". The
 * activity is both context and callback for Connect.getUserLaw, so the response arrives in
 * onSuccess, which renders the "data" field only when "code" is true.
 */
package com.cyralor.user.activitys.pub;

import android.os.Bundle;
import android.webkit.WebView;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LawActivity extends BaseActivity implements MyHttpUtils.MyHttpCallback {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law);
        webView = (WebView) findViewById(R.id.webView);
        getLaw();
        bindExit();
        setHeadName("法律条款");
    }

    private void getLaw() {
        // The activity is passed twice: once as the context and once as the MyHttpCallback that
        // receives the result.
        Connect.getUserLaw(this, this);

    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        try {
            JSONObject object = new JSONObject(result);
            // A false code leaves the WebView empty. A missing key throws JSONException, which is
            // only printed.
            boolean code = object.getBoolean("code");
            if (code) {
                String data = object.getString("data");
                webView.getSettings().setJavaScriptEnabled(true);
                // With a null base URL the HTML string is loaded directly, so relative links
                // inside it have no page address to resolve against.
                webView.loadDataWithBaseURL(null,data,"text/html","utf-8",null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {

    }
}
