/*
 * Lets a signed-in user change the password. The confirm button checks the old password, the new
 * one and its repeat, then sends all three with the stored user_id through Connect.resetPwd. The
 * reply comes back to this activity as the HTTP callback, which shows it and closes the screen.
 */
package com.cyralor.user.activitys.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.RegularUtil;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.ClearEditText;

/**
 * 密码修改界面
 */
public class ResetPwdAct extends BaseActivity implements MyHttpUtils.MyHttpCallback {

    @Bind(R.id.edt_oldPwd)
    ClearEditText edtOldPwd;
    @Bind(R.id.edt_newPwd)
    ClearEditText edtNewPwd;
    @Bind(R.id.edt_againPwd)
    ClearEditText edtAgainPwd;
    /**
     * Bound as a plain field, so its listener is attached in initView rather than by the binder.
     */
    @Bind(R.id.pwdmodifica_ok)
    Button mOk;  //确定修改密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_amendpwd);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        bindExit();
        setHeadName(R.string.alter_pass);
        TextUtil.editInput(this, edtOldPwd);

        // 修改密码
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set only on mOk, so the id switch always takes this case.
                switch (v.getId()) {
                    case R.id.pwdmodifica_ok:
                        String oldpwdStr = edtOldPwd.getText().toString();   //旧密码
                        String newpwdStr = edtNewPwd.getText().toString();   // 新密码
                        String agenewpwdStr = edtAgainPwd.getText().toString();  //再次输入的新密码
                        // Checks stop at the first failure and mark that field: the old password
                        // format, then the new password format, then the repeat must equal the new
                        // password exactly.
                        if (!RegularUtil.isPassWord(oldpwdStr)) {
                            TextUtil.setEditError(edtOldPwd, getString(R.string.pwd_edit));
                            break;
                        }
                        if (!RegularUtil.isPassWord(newpwdStr)) {
                            TextUtil.setEditError(edtNewPwd, getString(R.string.pwd_edit));
                            break;
                        }
                        if (!agenewpwdStr.equals(newpwdStr)) {
                            TextUtil.setEditError(edtAgainPwd, getString(R.string.pwd_err));
                            break;
                        }

                        // user_id is read with getString under the same key that RegisterAct
                        // writes with setString.
                        Connect.resetPwd(ResetPwdAct.this, getString("user_id"), oldpwdStr,
                                newpwdStr, agenewpwdStr, ResetPwdAct.this);
                        break;
                }

            }
        });

    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // Any server reply, whatever its content, is shown and then the screen closes.
        showMsg(result);
        finish();
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {

    }

}
