/*
 * Shows the app version and a contact phone number, and checks for updates when the user asks.
 * initModule displays the installed versionName and requests the about-us data, and tapping the
 * layout requests update info. Both replies come through onSuccess, told apart by request code: 44
 * fills in the phone number and 63 goes to handUpDataApp. That method compares versions and,
 * depending on the server's status, offers an optional-update dialog, starts the download at once
 * or refuses. The fields mUrl, mVer and mContent carry the reply's values to the dialog and to the
 * download.
 */
package com.cyralor.user.activitys.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.AboutUsEntitys;
import com.cyralor.user.entitys.AppUpDataEntity;
import com.cyralor.user.pub.download.UpdateManager;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.GlobleUtils;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.CustomDialogUtils;

import org.xutils.x;

public class AboutActivity extends BaseActivity implements MyHttpUtils.MyHttpCallback, View.OnClickListener {
    @Bind(R.id.about_us_version)
    TextView aboutUsVersion;
    @Bind(R.id.about_us_layout_rl)
    RelativeLayout aboutUsLayoutRl;
    @Bind(R.id.about_us_tellnum)
    TextView aboutUsTellnum;
    /**
     * Download address from the latest update reply. upDataApp reads it, so it must be set before
     * either download path runs.
     */
    private String mUrl;
    /**
     * Update notes from the latest update reply, shown in the optional-update dialog.
     */
    private String mContent;
    /**
     * Server's version string from the latest update reply. It is compared with the installed
     * version and shown in the dialog.
     */
    private String mVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initModule();
    }

    /**
     * Starts this screen from an Activity without passing extras.
     */
    public static void startAboutAsAct(Activity act) {
        Intent intent = new Intent(act, AboutActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        CustomDialogUtils.hideDialog();
    }

    public void initModule() {
        bindExit();
        setHeadName("关于我们");
        aboutUsLayoutRl.setOnClickListener(this);
        ///获取版本号并显示
        try {
            // The app looks up its own package name, so NameNotFoundException is not expected. If
            // it does occur, the version text stays as the layout set it.
            aboutUsVersion.setText("版本: v" + x.app().getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Sent every time the screen is created, and the reply arrives as request code 44.
        Connect.aboutUs(this, this);

    }


    @Override
    public void onSuccess(String result, int whereRequest) {
        switch (whereRequest) {
            case Connect.APP_UPDATA:
                //检测版本
                handUpDataApp(result, whereRequest);
                break;
            case Connect.ABOUT_US:
                // getCode decides whether the reply is accepted. When it returns false, this
                // branch shows nothing.
                boolean isOk = getCode(result);
                if (isOk) {
                    try {
                        AboutUsEntitys aboutUsEntitys = new Gson().fromJson(result, AboutUsEntitys.class);
                        aboutUsTellnum.setText(aboutUsEntitys.getData().getTel());
                    } catch (Exception e) {
                        Logger.e("数据解析异常" + whereRequest + e.getMessage());
                        Toast.makeText(AboutActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        // Both request codes share this one message, with the raw errorMsg appended to it.
        Toast.makeText(AboutActivity.this, getString(R.string.error_network) + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_us_layout_rl:
                // Each tap sends a new update request, and the reply arrives as request code 63.
                Connect.appUpData(this, this);
                break;
        }
    }


    private void handUpDataApp(String result, int whereRequest) {
        Logger.e(result);
        AppUpDataEntity appUpDataEntity = null;
        try {
            appUpDataEntity = new Gson().fromJson(result, AppUpDataEntity.class);
        } catch (JsonParseException e) {
            // A reply that is not JSON stays null, so the parse-error toast below shows.
        }
        if (appUpDataEntity == null) {
            Toast.makeText(AboutActivity.this, "解析出错" + whereRequest, Toast.LENGTH_SHORT).show();
        } else {
            if (!appUpDataEntity.isCode()) {
                Toast.makeText(AboutActivity.this, appUpDataEntity.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            AppUpDataEntity.DataBean data = appUpDataEntity.getData();
            mVer = data.getVer();
            mContent = data.getContent();
            String oldVer = GlobleUtils.getVersionName(AboutActivity.this);//获得当前版本号
            Logger.e(mVer + "===" + oldVer);
            boolean canNotUpdata;
            // A missing installed version or an empty server version counts as no update, so
            // compareVersion only runs when both values are present.
            if (oldVer == null || TextUtil.isEmpty(mVer)) {
                canNotUpdata = true;
            } else {
                //比较当前版本号与URL版本号
                int compareVersion = GlobleUtils.compareVersion(mVer, oldVer);
                //判断当前版本是否比URL中的版本低 是：1更新 0无更新位
                canNotUpdata = !(compareVersion == 1);
            }
            //无更新
            if (canNotUpdata) {
                Toast.makeText(AboutActivity.this, "暂无新版本", Toast.LENGTH_SHORT).show();
            } else {
                //用户选择是否需要更新
                String status = data.getStatus();
                // Set before the switch, so the dialog's button, which calls upDataApp later,
                // finds the address already in place.
                mUrl = data.getUrl();
                // A status other than "1", "2" or "9" matches no case, so nothing is shown.
                switch (status) {
                    //可选更新
                    case "1":
                        adviseUpDataApp();
                        break;
                    //强制更新
                    case "2":
                        upDataApp();
                        break;
                    //禁止更新
                    case "9":
                        Toast.makeText(AboutActivity.this, "此版本禁止更新", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

    /**
     * Builds the optional-update dialog from mVer and mContent. The update button hides the dialog
     * before starting the download, and the cancel button only hides it.
     */
    private void adviseUpDataApp() {
        View inflate = View.inflate(AboutActivity.this, R.layout.dialog_update, null);
        TextView tv_version = ((TextView) inflate.findViewById(R.id.tv_version));
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_update_content);
        tv_version.setText("速道打车已更新到" + mVer + "版本");
        tv_content.setText(mContent);
        Button bt_app = ((Button) inflate.findViewById(R.id.bt_up_app));
        bt_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogUtils.hideDialog();
                upDataApp();
            }
        });
        Button bt_cancle = ((Button) inflate.findViewById(R.id.bt_cancle));
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogUtils.hideDialog();
            }
        });


        CustomDialogUtils.showCustomViewDialog(AboutActivity.this, inflate, 2, 1.0f, 2, 1.0f, false);
    }

    private void upDataApp() {
        // A new UpdateManager is created on each call, using the current mUrl.
        UpdateManager manager = new UpdateManager(AboutActivity.this, mUrl);
        // 显示下载对话框
        manager.showDownloadDialog();
    }
}
