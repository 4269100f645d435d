/*
 * Activity that shows the user agreement. onCreate requests it through Connect.getUserLaw, and
 * onSuccess renders the returned HTML in a WebView. Errors and replies that are not JSON leave the
 * page empty.
 */
package com.cyralor.user.rules;

import android.os.Bundle;
import android.webkit.WebView;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RuleRegist extends BaseActivity implements MyHttpUtils.MyHttpCallback {

	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_law);
		webView = (WebView) findViewById(R.id.webView);
		getLaw();
		bindExit();
		setHeadName(R.string.use_agreement);
	}

	private void getLaw() {
		Connect.getUserLaw(this,this);
	}

	@Override
	public void onSuccess(String result, int whereRequest) {
		try {
			JSONObject object=new JSONObject(result);
			// The reply must carry a boolean code and, when it is true, an HTML string under data.
			// A false code shows nothing.
			boolean code=object.getBoolean("code");
			if (code) {
				String data = object.getString("data");
				webView.getSettings().setJavaScriptEnabled(true);
				// With a null base URL the WebView treats the page as about:blank.
				webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String errorMsg, int whereRequest) {

	}

}
