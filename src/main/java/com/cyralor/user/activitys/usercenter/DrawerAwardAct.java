/*
 * Loads share-award details from the server and lets the user share them through a popup. initView
 * starts the request via Connect.shareAward with this activity as the callback. For request code
 * 9, onSuccess parses the data object into the share fields and shows the QR image and
 * description. The share button builds the popup from those fields on the first click and only
 * reopens it afterwards; a reply that comes after that first click hands the popup its content.
 * ButterKnife bindings are released in onDestroy.
 */
package com.cyralor.user.activitys.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.PicUrlUtils;
import com.cyralor.user.views.SharePopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawerAwardAct extends BaseActivity implements MyHttpUtils.MyHttpCallback {
    @Bind(R.id.iv_qrCode)
    ImageView ivQrCode;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    /**
     * Created lazily on the first share click and reused after that.
     */
    private SharePopupWindow mSharePopupwindow;
    private String title, content, logo_img, qrcode, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_drawer_award);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        setHeadName(R.string.award);
        bindExit();
        // The result arrives in onSuccess or onError together with the request code.
        Connect.shareAward(this, this);
    }

    @OnClick(R.id.btn_share)
    public void onClick(View view) {
        if (mSharePopupwindow == null) {
            mSharePopupwindow = new SharePopupWindow(this);
            // title and url are each passed twice to fill the six-argument setShareContent.
            mSharePopupwindow.setShareContent(title, url, content, logo_img, title, url);
            Logger.e(title + "==" + logo_img + "===" + content + "===" + qrcode + "===" + title + "===" + url);
            mSharePopupwindow.initPopupwindow(view);
        } else {
            mSharePopupwindow.showPopupwindow(view);
        }
    }

    @Override
    public void onSuccess(String json, int whereRequest) {
        showMsg(json);
        // Code 9 identifies the share-award request; other codes are ignored.
        switch (whereRequest) {
            // share award request
            case Connect.SHARE:
                boolean code = getCode(json);
                if (code) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");
                        title = data.getString("title");
                        content = data.getString("content");
                        logo_img = data.getString("logo_img");
                        // Image paths pass through PicUrlUtils.matchPicUrl before they are
                        // displayed or shared.
                        logo_img = PicUrlUtils.matchPicUrl(logo_img);
                        qrcode = data.getString("qrcode");
                        qrcode = PicUrlUtils.matchPicUrl(qrcode);
                        url = data.getString("url");
                        imageLoader.displayImage(qrcode, ivQrCode);
                        tvDescription.setText(data.getString("description"));
                        if (mSharePopupwindow != null) {
                            mSharePopupwindow.setShareContent(title, url, content, logo_img, title, url);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String url, int whereRequest) {

    }
}
