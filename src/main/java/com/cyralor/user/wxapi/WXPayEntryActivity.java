/*
 * Receives WeChat payment results. Each intent that starts or reaches this activity is handed to
 * the IWXAPI instance, which calls back into onResp. onResp logs the response, shows a toast and
 * posts a WXPayStat event with the error code, then closes the activity.
 */
package com.cyralor.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyralor.user.event.WXPayStat;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tools.UsualTools;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信交互操作
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just delivered to an
        // existing instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        UsualTools.showPrintMsg("req");
    }

    @Override
    public void onResp(BaseResp resp) {
        UsualTools.showPrintMsg("errCode=" + resp.errCode);
        UsualTools.showPrintMsg("errStr=" + resp.errStr);
        UsualTools.showPrintMsg("openId=" + resp.openId);
        UsualTools.showPrintMsg("transaction=" + resp.transaction);
        // Only codes 0, -1 and -2 produce a toast and an event; any other code just finishes
        // silently.
        if (resp.errCode == 0) {
            UsualTools.showShortToast(WXPayEntryActivity.this, "支付成功");
            EventBus.getDefault().post(new WXPayStat(0));
        } else if (resp.errCode == -1) {
            UsualTools.showShortToast(WXPayEntryActivity.this, "支付失败");
            EventBus.getDefault().post(new WXPayStat(-1));
        } else if (resp.errCode == -2) {
            UsualTools.showShortToast(WXPayEntryActivity.this, "取消支付");
            EventBus.getDefault().post(new WXPayStat(-2));
        }
        // Runs for every code, so the activity never lingers after a response.
        finish();
    }
}
