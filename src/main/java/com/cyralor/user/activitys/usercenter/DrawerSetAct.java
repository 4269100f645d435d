/*
 * Settings from the drawer: opens the usual addresses, help and feedback, and about us, and signs
 * out. Signing out sends Connect.logout (which reads user_id from the preferences, so the stored
 * user is removed only once the reply is in), removes the same keys and cookie as MainActivity's
 * forced sign-out, posts "disconnect" to close the socket and returns an empty userId, which
 * MainActivity stores as user_id.
 */
package com.cyralor.user.activitys.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;

// 设置
public class DrawerSetAct extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_drawer_set);
        bindExit();
        setHeadName("设置");
        findViewById(R.id.tv_set_address).setOnClickListener(this);
        findViewById(R.id.tv_set_help).setOnClickListener(this);
        findViewById(R.id.tv_set_about).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_set_address:
                startNewAct(UsualAddressAct.class);
                break;
            case R.id.tv_set_help:
                startNewAct(HelpAndFbAct.class);
                break;
            case R.id.tv_set_about:
                AboutActivity.startAboutAsAct(this);
                break;
            case R.id.btn_logout:
                Connect.logout(this, getString("user_id"), this);
                break;
        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        showMsg(result);
        remove("user_id");
        SharePrefUtil.removeString(this, "cookie");
        remove("userHead");
        remove("userNickName");
        remove("phone");
        remove("address");
        remove("province");
        remove(Connect.ORDERID);
        remove("age");
        remove("usersex");
        remove("userName");
        remove("latitude");
        remove("longitude");
        EventBus.getDefault().post("disconnect");
        Intent intent = new Intent();
        intent.putExtra("userId", "");
        intent.putExtra("nickname", getString(R.string.nickname));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        ShowToast(getString(R.string.error_network));
    }
}
