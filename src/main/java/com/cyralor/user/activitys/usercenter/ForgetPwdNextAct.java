/*
 * Second step of password recovery: the user types a new password twice, and the screen sends it
 * together with the user name and SMS code. On click the inputs are validated, then a cancellable
 * loading dialog is shown and the request goes out with this activity as its callback. onSuccess
 * closes the dialog, shows the reply and finishes the screen once the reset succeeded; onError
 * closes the dialog and shows the network error.
 */
package com.cyralor.user.activitys.usercenter;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.LoadingDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.RegularUtil;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.ClearEditText;

public class ForgetPwdNextAct extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {

    @Bind(R.id.forgetpwdnext_pwd)
    ClearEditText cdPwd;
    @Bind(R.id.forgetpwdnext_againpwd)
    ClearEditText cdAgain;

    /**
     * A new dialog is created for each submit. onSuccess and onError check it for null before
     * dismissing it.
     */
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_forgetpwdnext);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        bindExit();
        setHeadName(R.string.pwd_forget);
    }

    @Override
    @OnClick({R.id.forgetpwdnext_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpwdnext_ok:

                String pwd = cdPwd.getText().toString();

                // The password rule lives in RegularUtil.isPassWord. Failing it marks the first
                // field and returns before the match check.
                if (!RegularUtil.isPassWord(pwd)) {
                    TextUtil.setEditError(cdPwd, getString(R.string.pwd_edit));
                    return;
                }
                // Compares the raw text of both fields, so any difference, including spaces,
                // counts as a mismatch.
                if (!pwd.equals(cdAgain.getText().toString())) {
                    TextUtil.setEditError(cdAgain, getString(R.string.pwd_err));
                    return;
                }

                mDialog = new LoadingDialog(this, "正在提交数据...");
                mDialog.setCancelable(true);

                mDialog.show();
                // The account name and SMS code come from getParamValue rather than from this
                // screen's fields, so they must already be stored under "userName" and "smsCode"
                // when the button is pressed.
                Connect.forgetPwd(this, getParamValue("userName").toString(), pwd, getParamValue("smsCode").toString(), this);

                break;
        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {

        if (mDialog != null)
            mDialog.dismiss();
        // The reply's message is shown, and the screen finishes only when the reset succeeded.
        showMsg(result);
        if (getCode(result))
            finish();
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {

        if (mDialog != null)
            mDialog.dismiss();
        ShowToast(getString(R.string.error_network));
    }
}
