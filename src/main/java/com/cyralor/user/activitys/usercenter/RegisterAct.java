/*
 * Runs the phone-number sign-up screen. The user types a phone number, requests an SMS code,
 * enters the code and a password, accepts the agreement and submits. onClick validates the inputs
 * and hands them to Connect, which reports back through onSuccess with a request code that selects
 * the branch. After a successful registration the screen starts a login with the same phone and
 * password and copies the returned profile fields into storage through setString. On the login
 * reply it persists the cookie store into shared preferences. The userName and pwd fields carry
 * the values from the click that sent a request to the callbacks that use them later.
 */
package com.cyralor.user.activitys.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.base.MyApplication;
import com.cyralor.user.rules.RuleRegist;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.GlobleUtils;
import com.cyralor.user.utils.LoadingDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.RegularUtil;
import com.cyralor.user.utils.SharePrefUtil;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.utils.ToastUtil;
import com.cyralor.user.views.ClearEditText;

import java.net.HttpCookie;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.cookie.DbCookieStore;

/**
 * Acts both as the click target wired up by RegisterAct$$ViewBinder and as the HTTP callback for
 * every request it starts, so all replies arrive in onSuccess and onError.
 */
public class RegisterAct extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {


    @Bind(R.id.regist_phone)
    ClearEditText cdPhone;  //账号编辑框
    @Bind(R.id.regist_getauthcode)
    TextView getAuthCode;  //获取验证码
    @Bind(R.id.regist_authcode)
    ClearEditText cdCode;  //验证码编辑框
    @Bind(R.id.regist_pwd)
    ClearEditText cdPwd;  //密码编辑框
    @Bind(R.id.regist_checkBox)
    CheckBox CheckBox; //协议确认

    private LoadingDialog mDialog;

    /**
     * Set in onClick from the inputs (the phone watcher leaves them alone), then read again
     * when the register reply starts the login and when the login reply forwards them to
     * Register1Act.
     */
    private String userName, pwd, smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regist);
        // Binding must come before initView, which touches the bound views; ButterKnife.bind fills
        // them through RegisterAct$$ViewBinder.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    private void initView() {
        bindExit();
        setHeadName(R.string.register);
        TextUtil.saveDownTime(getAuthCode, cdPhone);
        TextUtil.editInput(this, cdPhone);
        cdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches below switch the background and the enabled state together, so the
                // get-code button accepts taps only while the text is exactly 13 characters long.
                String phoneText = cdPhone.getText().toString();
                TextUtil.phoneNumAddSpace(cdPhone);
                // 带空格的手机号长度为 13 时才可获取验证码
                if (phoneText.length() == 13) {
                    getAuthCode.setBackgroundResource(R.mipmap.authcode_yellow);
                    getAuthCode.setEnabled(true);
                } else {
                    getAuthCode.setBackgroundResource(R.mipmap.authcode_hei);
                    getAuthCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.regist_getauthcode, R.id.regist_ok, R.id.regist_agreement})
    @Override
    public void onClick(View v) {

        // All three inputs and the checkbox are read on every click, whichever view was tapped, so
        // each request sees the current text.
        userName = TextUtil.replaceBlank(cdPhone);
        smsCode = cdCode.getText().toString();
        pwd = cdPwd.getText().toString();
        boolean readProtocol = CheckBox.isChecked();
        switch (v.getId()) {
            case R.id.regist_getauthcode:
                // An invalid phone marks cdPhone with an error and sends no SMS request.
                if (!RegularUtil.isPhone(userName)) {
                    TextUtil.setEditError(cdPhone, getString(R.string.edit_phone));
                    break;
                }
                Connect.getSmsCode(this, userName, 1, this);
                break;
            case R.id.regist_agreement:
                startNewAct(RuleRegist.class);
                break;

            case R.id.regist_ok:

                // Checks run in the order phone, code, password, agreement, and each failure
                // breaks out. Only the first problem is reported, and doPostreq runs only when all
                // four pass.
                if (!RegularUtil.isPhone(userName)) {
                    TextUtil.setEditError(cdPhone, getString(R.string.edit_phone));
                    break;
                }

                if (!RegularUtil.isCode(smsCode)) {
                    TextUtil.setEditError(cdCode, getString(R.string.edit_code));
                    break;
                }

                if (!RegularUtil.isPassWord(pwd)) {
                    TextUtil.setEditError(cdPwd, getString(R.string.pwd_edit));
                    break;
                }

                if (!readProtocol) {
                    Toast.makeText(this, "请您仔细阅读用户协议", Toast.LENGTH_SHORT).show();
                    break;
                }
                doPostreq();
                break;
        }
    }


    /**
     * Sends the register request with the values captured by the last onClick; the reply is
     * handled in onSuccess.
     */
    public void doPostreq() {
        Connect.register(this, userName, smsCode, pwd, this);
    }



    @Override
    public void onSuccess(String result, int whereRequest) {
        // whereRequest selects which earlier request this reply belongs to; codes with no case are
        // ignored.
        switch (whereRequest) {
            // Shows the server message, and only when getCode accepts the reply starts
            // TextUtil.countDownTime on the get-code button.
            case Connect.GET_SMS_CODE:
                showMsg(result);
                if (getCode(result)) {
                    TextUtil.countDownTime(getAuthCode, cdPhone);
                }
                break;

            // Login reply: status 8 in data opens Register1Act with the phone and password as
            // extras, and any other status opens nothing.
            case Connect.LOGIN:
                Log.i("测试", "登陆->" + result);
                if (getCode(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject data = json.getJSONObject("data");
                        int status = data.getInt("status");
                        switch (status) {
                            case 8:
                                ToastUtil.showShort(this, "请完善资料");
                                Intent intent = new Intent(this, Register1Act.class);
                                intent.putExtra("username", userName);
                                intent.putExtra("pwd", pwd);
                                startActivity(intent);
                                break;
                        }
                        // Runs for every status, so this screen closes after any parsed login
                        // reply; a JSONException skips finish but still lets the cookies below be
                        // saved.
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Cookies come from the shared store on MyApplication; each max age is logged,
                    // then the list is flattened into one string.
                    DbCookieStore instance = MyApplication.instance;
                    List<HttpCookie> cookies = instance.getCookies();
                    for (int i = 0; i < cookies.size(); i++) {
                        Logger.t ( "cooikerTag" ).i ( cookies.get ( i ).getMaxAge()+"" );
                    }
                    if (cookies.size() > 0) {
                        // List.toString gives "[a, b]"; dropping the first and last characters and
                        // turning commas into semicolons yields "a; b", which is saved under the
                        // key cookie.
                        String cookieString = cookies.toString().substring(1, cookies.toString().length() - 1).replaceAll(",", ";");
                        SharePrefUtil.saveString(this, "cookie", cookieString);
                    }
                }
                break;
            // Register reply: on success it starts the login request at once, then copies user_id,
            // the phone and the profile fields from data into storage via setString.
            case Connect.REGISTER:
                showMsg(result);
                try {
                    if (getCode(result)) {
                        // The login reply comes back into this same callback; userName and pwd are
                        // the values from the register click.
                        Connect.loginNoPro(RegisterAct.this, userName, pwd, GlobleUtils.getDeviceId(RegisterAct.this), RegisterAct.this);
                        JSONObject data = new JSONObject(result).getJSONObject("data");
                        try {
                            String id = data.getString("user_id");
                            setString("user_id", id);
                            setString("accounts", userName);
                            // Masks the middle digits: for 12345678901, characters 0 to 2 and
                            // everything from index 7 give 123****8901.
                            String phoneHead = userName.substring(0, 3);
                            String phoneTail = userName.substring(7, userName.length());
                            String phone = phoneHead + "****" + phoneTail;

                            setString("phone", phone);
                            // org.json's getString throws JSONException for a missing key rather
                            // than returning null, so an absent realname or sex jumps to the inner
                            // catch and skips the fields after it.
                            if (data.getString("realname") != null) {
                                setString("userName", data.getString("realname"));
                            }

                            String sex = data.getString("sex");
                            if (sex != null) {
                                // A sex value of "1" stores 男 and "0" stores 女; any other value
                                // leaves usersex unchanged.
                                if (sex.equals("1")) {
                                    setString("usersex", "男");
                                } else if (sex.equals("0")) {
                                    setString("usersex", "女");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showMsg(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        // Every failed request, whatever its code, only shows the error text; no field or button
        // state is reset.
        showMsg(errorMsg);
    }
}
