/*
 * Runs the phone-and-password sign-in screen. afterTextChanged enables the submit button only for
 * a spaced 11-digit number and a password of six or more characters. onClick checks both again
 * before Connect.login sends them with the device id. The reply comes back to onSuccess tagged 3:
 * on success it saves cookies and profile values through setString and closes the screen, and on a
 * device_false failure it opens VerifyCodeAct to reset. The username and pwd fields are shared, so
 * onSuccess uses whatever onClick last read.
 */
package com.cyralor.user.activitys.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.base.MyApplication;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.GlobleUtils;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.PicUrlUtils;
import com.cyralor.user.utils.RegularUtil;
import com.cyralor.user.utils.SharePrefUtil;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.utils.ToastUtil;
import com.cyralor.user.views.ClearEditText;

import java.net.HttpCookie;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.cookie.DbCookieStore;

public class LoginAct extends BaseActivity implements View.OnClickListener, TextWatcher, MyHttpUtils.MyHttpCallback {

    private static final String TAG = "hf";

    @Bind(R.id.login_phone)
    ClearEditText cdPhone;
    @Bind(R.id.login_pwd)
    ClearEditText cdPwd;
    @Bind(R.id.login_ok)
    Button btnSure;
    private String username;
    private String pwd;
    private Intent intent;
    private String userId;
    /**
     * Values for VerifyCodeAct's "TYPE" extra: PASSWARD comes from the forget link and RESET from
     * a device_false login reply. PHONE is the extra key for the number.
     */
    public static final String PASSWARD = "passward";
    public static final String RESET = "reset";
    public static final String PHONE = "phone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initView() {
        bindExit();
        setHeadName(R.string.login);
        // Reads back the text onSuccess saved under "accounts" after the last successful login, so
        // the phone field comes prefilled.
        String mob = getString("accounts");

        TextUtil.editInput(this, cdPhone);
        if (!TextUtils.isEmpty(mob)) {
            // The saved text already holds display spaces, so they are stripped and the 11 digits
            // regrouped 3-4-4, e.g. "12345678901" becomes "123 4567 8901".
            String digits = mob.replace(" ", "");
            Log.i("测试", "电话->" + mob);
            cdPhone.setText(digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7, 11));
            cdPhone.setTextColor(getResources().getColor(R.color.text));
        }

        TextUtil.phoneNumAddSpace(cdPhone);

        cdPhone.addTextChangedListener(this);
        cdPwd.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in either field and re-reads both, so the button always reflects
        // the current pair.
        username = cdPhone.getText().toString().trim();
        pwd = cdPwd.getText().toString().trim();

        // 手机号(含空格)不是13位或密码少于6位时不可点击
        if (username.length() != 13 || pwd.length() < 6) {
            // Example: "123 4567 890" is 12 characters, so the button stays disabled until the
            // eleventh digit brings it to 13.
            btnSure.setEnabled(false);
            btnSure.setTextColor(Color.parseColor("#cbcbcb"));
        } else {
            btnSure.setEnabled(true);
            btnSure.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @OnClick({R.id.window_head_left_image, R.id.login_forget, R.id.login_ok, R.id.login_registered})
    @Override
    public void onClick(View v) {

        // Read on every click so the forget-password branch can pass the typed number on; at this
        // point username still holds the display spaces.
        username = cdPhone.getText().toString().trim();
        pwd = cdPwd.getText().toString().trim();

        switch (v.getId()) {
            // 登录
            case R.id.login_ok:
                // For sign-in the number is re-read through TextUtil.replaceBlank, and that value,
                // not the spaced one, is validated and sent.
                username = TextUtil.replaceBlank(cdPhone);
                if (!RegularUtil.isPhone(username)) {
                    TextUtil.setEditError(cdPhone, getString(R.string.edit_phone));
                    return;
                }
                // Each failed check puts an error on the offending field and returns before any
                // request is made.
                if (!RegularUtil.isPassWord(pwd)) {
                    TextUtil.setEditError(cdPwd, getString(R.string.chk_pwd));
                    return;
                }
                // This activity is the callback, so the reply arrives in onSuccess or onError.
                Connect.login(this, username, pwd, GlobleUtils.getDeviceId(this), this);
                break;
            // 注册
            case R.id.login_registered:
                startNewAct(RegisterAct.class);
                break;
            case R.id.login_forget:
                intent = new Intent(this, VerifyCodeAct.class);
                intent.putExtra("TYPE", PASSWARD);
                if (username != null) {
                    intent.putExtra(PHONE, username);
                }
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {

        Log.e("cooikerTag", "onSuccess=" + result);
        showMsg(result);

        switch (whereRequest) {
            case Connect.LOGIN:

                // getCode from BaseActivity chooses the branch. Both branches parse the same reply
                // and expect a "data" object in it.
                if (getCode(result)) {

                    // 存储cookie信息
                    DbCookieStore instance = MyApplication.instance;
                    // Cookies are read from the DbCookieStore held in MyApplication.instance; each
                    // cookie's max age is only logged.
                    List<HttpCookie> cookies = instance.getCookies();

                    for (int i = 0; i < cookies.size(); i++) {
                        Logger.t("cooikerTag").i(cookies.get(i).getMaxAge() + "");
                    }

                    Log.e("cooikerTag", "cookie count=" + cookies.size());

                    if (cookies.size() > 0) {
                        // List.toString gives "[a, b]". Dropping the brackets and turning commas
                        // into semicolons gives a header-style string, e.g. "[k1=v1, k2=v2]"
                        // becomes "k1=v1; k2=v2", saved under "cookie". Nothing is saved when the
                        // store is empty.
                        String cookieString = cookies.toString().substring(1, cookies.toString().length() -
                                1).replaceAll(",", ";");
                        SharePrefUtil.saveString(this, "cookie", cookieString);
                        Log.e("cooikerTag", "cookie saved");
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.getJSONObject("data");

                        // Other screens read this key back; MyBalanceAct uses it to decide whether
                        // to fetch or ask for login.
                        userId = data.getString("user_id");
                        setString("user_id", userId);
                        String mobile = data.getString("username");
                        // The spaced field text is stored, and initView strips and regroups it on
                        // the next visit.
                        setString("accounts", cdPhone.getText().toString().trim());
                        // Masks the middle four digits, e.g. "12345678901" becomes "123****8901";
                        // the username needs at least seven characters.
                        String phone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());

                        setString("phone", phone);
                        if (!data.isNull("avatar")) {
                            setString("userHead", PicUrlUtils.matchPicUrl(data.getString("avatar")));
                        }
                        if (!data.isNull("nickname")) {
                            setString("userNickName", data.getString("nickname"));
                        }
                        if (!data.isNull("realname")) {
                            setString("userName", data.getString("realname"));
                        }
                        if (!data.isNull("age")) {
                            setString("age", data.getString("age"));
                        }

                        // Only "1" and "0" map to a stored label; any other value leaves "usersex"
                        // unchanged.
                        String sex = data.getString("sex");
                        if (sex != null) {
                            if (sex.equals("1")) {
                                setString("usersex", "男");
                            } else if (sex.equals("0")) {
                                setString("usersex", "女");
                            }
                        }

                        // Subscribers on the default EventBus receive the "netStateChanged" string
                        // after each successful login.
                        EventBus.getDefault().post("netStateChanged");
                        // Status 8 opens Register1Act with the credentials to complete the
                        // profile. Every status then reaches finish(), so once the data parses
                        // this screen closes.
                        int status = data.getInt("status");
                        switch (status) {
                            case 8:
                                ToastUtil.showShort(this, "请完善资料");
                                Intent intent = new Intent(this, Register1Act.class);
                                intent.putExtra("username", username);
                                intent.putExtra("pwd", pwd);
                                startActivity(intent);
                                break;
                        }
                        setResult(RESULT_OK, new Intent().putExtra("userId", userId));
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Only a data.data of "device_false" acts here: VerifyCodeAct opens in
                        // RESET mode with the typed number, under request code 0.
                        if (data.getString("data").equals("device_false")) {
                            intent = new Intent(this, VerifyCodeAct.class);
                            intent.putExtra("TYPE", RESET);
                            intent.putExtra(PHONE, cdPhone.getText().toString().trim());
                            startActivityForResult(intent, 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                break;
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {

    }
}
