/*
 * Runs a phone-plus-SMS-code check for two flows chosen by the "TYPE" intent extra: "reset" and
 * "passward". The watcher callbacks enable the get-code link and the confirm button only when the
 * field lengths fit. onClick validates the input and sends either the code request or the code
 * check, both answering through this class's onSuccess and onError. The code flag, set after a
 * successful code request, keeps typing from re-enabling the get-code link. A successful check
 * either returns RESULT_OK to the caller or forwards the phone and code to ForgetPwdNextAct.
 */
package com.cyralor.user.activitys.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.RegularUtil;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.ClearEditText;

public class VerifyCodeAct extends BaseActivity implements TextWatcher, MyHttpUtils.MyHttpCallback {
    @Bind(R.id.cd_phone)
    ClearEditText cdPhone;
    @Bind(R.id.cd_code)
    ClearEditText cdCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.btn_sure)
    Button btnSure;
    private static final String TAG = "hf";

    private String username;
    private String smsCode;
    /**
     * Set only in onSuccess case 1, and nothing in this class clears it, so the get-code link
     * stays disabled by the watcher for the rest of this screen.
     */
    private boolean code;
    /**
     * Read with equals() on every branch, so the launching intent must supply the "TYPE" extra;
     * only "reset" and "passward" lead anywhere on success.
     */
    private String TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verify_code);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        bindExit();
        TextUtil.editInput(this, cdPhone);
        Intent intent = getIntent();
        TYPE = intent.getStringExtra("TYPE");
        // The title and button text use one resource for "reset" and the other for every other
        // TYPE value.
        setHeadName(TYPE.equals("reset")?R.string.sms_code:R.string.pwd_forget);
        btnSure.setText(TYPE.equals("reset")?R.string.sure:R.string.next_step);//设备重置显示确定,密码重置显示下一步
        // A prefilled phone is shown, and the get-code link is enabled at once only if the raw
        // extra is exactly 13 characters long.
        if (intent.getStringExtra("phone") != null) {
            username = intent.getStringExtra("phone");
            cdPhone.setText(username);
            TextUtil.phoneNumAddSpace(cdPhone);
            if (username.length() == 13) {
                tvGetCode.setEnabled(true);
            }
        }
        // Called before the watchers are attached, so changes it makes to the views do not run
        // afterTextChanged.
        TextUtil.saveDownTime(tvGetCode, cdPhone);
        cdPhone.addTextChangedListener(this);
        cdCode.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are re-read on every edit in either field, so the enabled state always
        // reflects the current text of both.
        username = cdPhone.getText().toString().trim();
        smsCode = cdCode.getText().toString().trim();
        if (!code&&username.length() == 13) {
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setEnabled(false);
        }
        // The confirm button needs a 4-character code and a 13-character trimmed phone text;
        // otherwise it is disabled and greyed.
        if (smsCode.length() == 4 && username.length() == 13) {
            btnSure.setEnabled(true);
            btnSure.setTextColor(Color.WHITE);
        } else {
            btnSure.setEnabled(false);
            btnSure.setTextColor(Color.parseColor("#cbcbcb"));
        }
    }


    @OnClick({R.id.tv_get_code, R.id.btn_sure})
    public void onClick(View view) {
        // Blanks are stripped here before validation, unlike the watcher, which only trims the
        // text and compares the length with 13.
        username = TextUtil.replaceBlank(cdPhone);
        smsCode = cdCode.getText().toString().trim();//验证码
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (!RegularUtil.isPhone(username)) {
                    TextUtil.setEditError(cdPhone, getString(R.string.edit_phone));
                } else {
                    // The second argument is "5" for reset and "2" otherwise; the link stays
                    // disabled while the request runs, and focus moves to the code field with the
                    // soft keyboard forced visible.
                    Connect.getSmsCode(this, username, TYPE.equals("reset")?"5":"2", this);
                    tvGetCode.setFocusable(false);
                    tvGetCode.setEnabled(false);
                    cdCode.setFocusable(true);
                    cdCode.requestFocus();
                    cdCode.setEnabled(true);
                    cdCode.setFocusableInTouchMode(true);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                break;
            case R.id.btn_sure:
                if (!RegularUtil.isPhone(username)) {
                    TextUtil.setEditError(cdPhone, getString(R.string.edit_phone));
                    break;
                }
                if (!RegularUtil.isCode(smsCode)) {
                    TextUtil.setEditError(cdCode, getString(R.string.edit_code));
                    break;
                }
                // CHK_SMS_CODE is the whereRequest tag that onSuccess matches; for reset
                // the sms_type value is null.
                Connect.threeParams(this, "username", username, "sms_type", TYPE.equals("reset")?null:"2",
                        "sms_code", smsCode, Connect.CHK_SMS_CODE, null, TYPE.equals("reset")? "https://account.example/login/reset_device":"https://account.example/login/chk_sms_code", this );

                break;
        }

    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // Every response is shown to the user before it is routed by its request tag.
        showMsg(result);
        switch (whereRequest){
            case Connect.GET_SMS_CODE:
                // A successful code request sets the code flag and starts the countdown on the
                // link.
                if (getCode(result)) {
                    code = getCode(result);
                    TextUtil.countDownTime(tvGetCode, cdPhone);
                }
                break;
            case Connect.CHK_SMS_CODE:
                if (getCode(result)) {
                    if(TYPE.equals("reset")){
                        setResult(RESULT_OK);
                        finish();
                    }else if (TYPE.equals("passward")){
                        Intent intent = new Intent(this,ForgetPwdNextAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("userName", username);
                        bundle.putString("smsCode", smsCode);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        showMsg(errorMsg);
    }
}
