/*
 * The wallet: shows the balance that my_information returns and opens the balance details, the
 * coupons, the withdraw form and the recharge. The balance is asked for once on creation; the
 * details and the withdraw form need it, so they open only after it has arrived.
 */
package com.cyralor.user.activitys.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.activitys.pub.ChargeActivity;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 我的钱包
public class MyWalletAct extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {

    /**
     * Request code for MyCouponAct, which returns nothing to this screen.
     */
    private static final int MY_COUPON = 1;

    private TextView tvBalance;
    /**
     * data.balance of the last reply, e.g. "12.00"; null until it arrives.
     */
    private String mBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mywallet);
        bindExit();
        setHeadName("我的钱包");
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        findViewById(R.id.tv_wallet_balance).setOnClickListener(this);
        findViewById(R.id.tv_wallet_coupon).setOnClickListener(this);
        findViewById(R.id.tv_wallet_deposit).setOnClickListener(this);
        findViewById(R.id.tv_wallet_recharge).setOnClickListener(this);
        Connect.myInformation(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wallet_balance:
                if (mBalance != null) {
                    MyBalanceAct.startMyBalanceAct(this, mBalance);
                }
                break;
            case R.id.tv_wallet_coupon:
                MyCouponAct.startMyCouponAct(this, MY_COUPON);
                break;
            case R.id.tv_wallet_deposit:
                // DepositAct reads the amount before the 元 of its "money" extra.
                if (mBalance != null) {
                    Intent intent = new Intent(this, DepositAct.class);
                    intent.putExtra("money", mBalance + "元");
                    startActivity(intent);
                }
                break;
            case R.id.tv_wallet_recharge:
                ChargeActivity.startChargeActivity(this, "");
                break;
        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        if (!getCode(result)) {
            showMsg(result);
            return;
        }
        try {
            mBalance = new JSONObject(result).getJSONObject("data").getString("balance");
            tvBalance.setText(mBalance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        ShowToast(getString(R.string.error_network));
    }
}
