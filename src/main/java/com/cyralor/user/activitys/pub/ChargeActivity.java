/*
 * Lets the user top up a balance. The user picks Alipay (payWay 1) or WeChat Pay (payWay 2),
 * enters an amount and submits it through Connect.submitCharge. handleSubmitPay reads the server
 * reply and passes the order parameters to the matching payment SDK. Alipay results come back as
 * messages to mHandler. WeChat results arrive as WXPayStat events on the EventBus, which this
 * screen registers for in onCreate and unregisters in onDestroy. The reply is read by the payWay
 * that was submitted, even if the user has tapped the other method since.
 */
package com.cyralor.user.activitys.pub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.event.WXPayStat;
import com.cyralor.user.newalipay.AliPayUtils;
import com.cyralor.user.newalipay.AuthResult;
import com.cyralor.user.newalipay.PayResult;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tools.UsualTools;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {

    /**
     * The amount extra is only a prefill: initData copies it into etAmount, and the user can edit
     * it before submitting.
     */
    public static void startChargeActivity(Context context, String amount) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Bind(R.id.we_chat_pay)
    ImageView weChatPay;
    @Bind(R.id.ali_pay)
    ImageView aliPay;
    @Bind(R.id.post_btn)
    Button postBtn;
    @Bind(R.id.et_amount)
    EditText etAmount;

    /**
     * Holds 0 until a method is tapped, and submitting is refused while it is 0. The same value is
     * sent to submitCharge and kept in submittedPayWay, which picks the reply branch.
     */
    private int payWay = 0;
    private int submittedPayWay = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        // Views must be bound before initView and initData touch them, and the bus registration
        // lets wXPaySuccess receive events while the screen exists.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        if (paySuccess) {
            finish();
        }
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and stops event delivery, so no WXPayStat event reaches a
        // destroyed screen.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
    private IWXAPI api;
    private void initData() {
        // This client is kept in api and later used by handleSubmitPay to send the WeChat pay
        // request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        etAmount.setText(getIntent().getStringExtra("amount"));
    }

    private void initView() {
        setHeadName("充值");
        bindExit();
        weChatPay.setOnClickListener(this);
        aliPay.setOnClickListener(this);
        postBtn.setOnClickListener(this);
    }
    public boolean paySuccess;
    /**
     * Runs on the main thread, so it can safely show toasts and call finish. State 0 closes the
     * screen silently, -1 shows a failure toast and closes it, and -2 shows a cancel toast but
     * stays open so the user can retry. Any other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wXPaySuccess(WXPayStat wxPayStat) {
        switch (wxPayStat.getState()) {
            case 0: //成功
                finish();
                break;
            case -1:
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case -2:
                Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.we_chat_pay:
                // Each method tap sets payWay first, then clears both icons, so only the tapped
                // icon shows as selected.
                payWay = 2;
                resetSelect();
                weChatPay.setSelected(true);
                break;
            case R.id.ali_pay:
                payWay = 1;
                resetSelect();
                aliPay.setSelected(true);
                break;
            case R.id.post_btn:
                // Only a blank or whitespace-only amount is rejected here, and no number format is
                // checked. The untrimmed text is what gets submitted.
                if (etAmount.getText().toString().trim().equals("")) {
                    UsualTools.showShortToast(this, "请输入充值金额");
                    return;
                }
                if (payWay == 0) {
                    UsualTools.showShortToast(this, "请选择一种支付方式");
                    return;
                }
                submittedPayWay = payWay;
                Connect.submitCharge(this, payWay,etAmount.getText().toString(), this);
                break;
        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // Only replies tagged 36 are handled, and replies for any other request id are ignored.
        switch (whereRequest) {
            case Connect.SUBMIT_PAY://支付
                handleSubmitPay(result);
                break;
        }
    }

    /**
     * Expects JSON with a boolean "code". When it is true, the method reads data.alipay or
     * data.wxpay according to submittedPayWay. A false code does nothing beyond showMsg. A missing
     * key throws JSONException, which is caught, printed and told with a toast, so a malformed reply
     * leaves the screen unchanged.
     */
    private void handleSubmitPay(String result) {
        Log.i("http", "支付结果->" + result);
        showMsg(result);
        try {
            JSONObject object = new JSONObject(result);
            boolean code = object.getBoolean("code");
            if (code) {
                switch (submittedPayWay) {
                    case 1:
                        JSONObject aliPay = object.getJSONObject("data").getJSONObject("alipay");
                        String productName = aliPay.getString("productName");
                        String productDescription = aliPay.getString("productDescription");
                        // The trade number is kept in a field as well as being passed to the
                        // Alipay call.
                        out_trade_no = aliPay.getString("out_trade_no");
                        String price = aliPay.getString("price");
                        Logger.i(productName+"=="+productDescription+"=="+out_trade_no+"=="+price);
                        String notify = "https://api.carservice.example/notify/alipay";
                        // Passes mHandler, whose handleMessage treats SDK_PAY_FLAG messages as the
                        // Alipay result map.
                        AliPayUtils.aliPay(this,productName, productDescription, price,out_trade_no ,notify, mHandler);
                        break;
                    case 2:
                        // Stops before any request is built when WeChat is missing or too old for
                        // the pay API, telling the user to install it.
                        if (!isWXAppInstalledAndSupported()) {
                            Toast.makeText(this, "请安装最新版本的微信端", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            JSONObject wxpay = object.getJSONObject("data").getJSONObject("wxpay");
                            // Each PayReq field is copied one to one from the keys of data.wxpay,
                            // and extData is a fixed string.
                            PayReq req = new PayReq();
                            req.appId = wxpay.getString("appid");
                            req.partnerId = wxpay.getString("partnerid");
                            req.prepayId = wxpay.getString("prepayid");
                            req.nonceStr = wxpay.getString("noncestr");
                            req.timeStamp = wxpay.getString("timestamp");
                            req.packageValue = wxpay.getString("package");
                            req.sign = wxpay.getString("sign");
                            req.extData = "app data";
                            Toast.makeText(this, "正在调起微信支付", Toast.LENGTH_SHORT).show();
                            api.sendReq(req);
                            // Returns at once, because the outcome is not known yet; wXPaySuccess
                            // reacts when a WXPayStat event arrives.
                            return;
                        } catch (Exception e) {
                            // Any failure while building or sending the request is printed and
                            // told with a toast, and the screen stays open.
                            e.printStackTrace();
                            Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isWXAppInstalledAndSupported() {
        // Builds a separate client just for the check, and returns true only when WeChat is
        // installed and also reports support for the API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
    }

    private void resetSelect() {
        weChatPay.setSelected(false);
        aliPay.setSelected(false);
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        // Shows the same network error for every request id; the raw message and id only go to the
        // log.
        Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
        Logger.i(errorMsg+"\n"+whereRequest);
    }

    /**
     * These are the message.what values that handleMessage switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private String out_trade_no;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is cast without a check, so the sender must post a Map of String to
                    // String.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ChargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only status 9000 closes the screen. Every other status shows a toast
                        // with the status and keeps the screen open.
                        finish();
                    } else {
                        Toast.makeText(ChargeActivity.this, "支付失败:status:" + resultStatus, Toast.LENGTH_SHORT).show();
                        Logger.e(msg.toString()+"resultInfo="+resultInfo);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Both branches show the auth code, so a failed authorization still
                        // displays whatever code the result holds.
                        Toast.makeText(ChargeActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ChargeActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
}
