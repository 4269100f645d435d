/*
 * Lets the user enter an amount to withdraw from a balance passed in the launching Intent, and
 * enables the deposit button only while the entry lies inside the allowed range. initView parses
 * the balance into the money field once. The text watcher and the tv_all click both read that
 * field afterwards, so it must be set before any input arrives. Tapping tv_all copies the whole
 * balance into the field, which in turn runs the watcher.
 */
package com.cyralor.user.activitys.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.ClearEditText;

public class DepositAct extends BaseActivity {
    @Bind(R.id.cet_money)
    ClearEditText cetMoney;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.btn_deposit)
    Button btnDeposit;
    /**
     * Balance parsed from the Intent extra; it is the upper bound for the entered amount.
     */
    private float money;

    @OnClick({R.id.tv_all, R.id.btn_deposit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Uses Float's string form, e.g. 100.5f becomes "100.5"; setText also fires
                // onTextChanged on the watcher below.
                cetMoney.setText(money + "");
                btnDeposit.setBackgroundColor(Color.parseColor("#19a488"));
                break;
            case R.id.btn_deposit:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deposit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        bindExit();
        setHeadName(R.string.deposit);
        String moneyExtra = getIntent().getStringExtra("money");
        // The extra must contain 元, and the amount is the text before it, e.g. "100.5元" gives
        // "100.5" and money 100.5, while tvMoney shows "100.5元，".
        String amountText = moneyExtra.substring(0, moneyExtra.indexOf("元"));
        money = Float.parseFloat(amountText);
        tvMoney.setText(moneyExtra + "，");
        // Numeric keypad with a decimal point; TextUtil.setPricePoint is then applied to the same
        // field.
        cetMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TextUtil.setPricePoint(cetMoney);
        cetMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field disables the button and greys its text with the hint colour.
                if (cetMoney.getText().toString().isEmpty()) {
                    btnDeposit.setEnabled(false);
                    btnDeposit.setTextColor(getResources().getColor(R.color.hint));
                } else {
                    String ss = cetMoney.getText().toString();
                    float v = Float.parseFloat(ss);
                    // 0, and values above the balance, show a toast and disable the button as an
                    // empty field does.
                    if (!(0 < v && v <= money)) {
                        Toast.makeText(DepositAct.this, "输入金额超过余额", Toast.LENGTH_SHORT)
                                .show();
                        btnDeposit.setEnabled(false);
                        btnDeposit.setTextColor(getResources().getColor(R.color.hint));
                    } else {
                        btnDeposit.setEnabled(true);
                        btnDeposit.setTextColor(Color.WHITE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
