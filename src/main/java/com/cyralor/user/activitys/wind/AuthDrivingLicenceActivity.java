/*
 * Collects a driver's name, an 18-character licence number and a photo of the licence, uploads the
 * photo, and then submits all three before moving on to AuthCarLicenceActivity. Tapping the add
 * area builds a bottom popup offering camera, gallery or cancel. The picked image goes to cropping
 * (requests 1001 and 1002), and the crop result (1003) is size-checked and uploaded. A successful
 * upload (response 26) stores the server's img_url and shows the picture. The next button checks
 * name, number and img_url in that order, then sends the registration, whose response (27)
 * advances the flow.
 */
package com.cyralor.user.activitys.wind;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.LoadingDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.OpenCameraActivity;
import com.cyralor.user.utils.SystemTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证驾驶证页面
 */

public class AuthDrivingLicenceActivity extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {
    /**
     * Package-visible so the generated binder can assign them directly; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.auth_driving_licence_name_edit)
    EditText auth_driving_licence_name_edit;
    @Bind(R.id.auth_driving_licence_num_edit)
    EditText auth_driving_licence_num_edit;
    @Bind(R.id.auth_driving_licence_add_layout)
    LinearLayout auth_driving_licence_add_layout;
    @Bind(R.id.auth_driving_licence_image)
    ImageView auth_driving_licence_image;
    @Bind(R.id.auth_driving_licence_next_btn)
    TextView auth_driving_licence_next_btn;

    private LoadingDialog mDialog;

    private View parentView;
    /**
     * Both pop and ll_popup are rebuilt by changeAvatar on every tap of the add area, so they are
     * null until the first tap.
     */
    private PopupWindow pop = null;

    private Bitmap bitmap;
    /**
     * Stays empty until an upload response succeeds; the submit step refuses to run while it is
     * empty.
     */
    private String img_url = "";
    private LinearLayout ll_popup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept because the popup is anchored to it with showAtLocation.
        parentView = getLayoutInflater().inflate(R.layout.activity_auth_driving_licence, null);
        setContentView(parentView);
        // Must follow setContentView, since the binder looks the views up in the layout just set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        bindExit();
    }

    @OnClick({R.id.auth_driving_licence_add_layout, R.id.auth_driving_licence_next_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auth_driving_licence_add_layout:
                // These shared static names are set before the chooser opens, so a capture started
                // from it uses the licence file names rather than whatever was set last.
                Connect.FILENAME = "driving_license.jpg";
                Connect.PATHNAME = "/driving_license.jpg";
                changeAvatar();
                // Only valid after changeAvatar, which assigns ll_popup and pop.
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.auth_driving_licence_next_btn:
                String name = auth_driving_licence_name_edit.getText().toString().trim();
                if (name.isEmpty()) {
                    ShowToast("请输入您的姓名!");
                    return;
                }
                String dirving_licence = auth_driving_licence_num_edit.getText().toString().trim();
                // Exactly 17 digits followed by a digit, X or x, so "12345678901234567X" passes
                // while a 15-digit number or one with a letter in the middle is rejected.
                if (!dirving_licence.matches("^[0-9]{17}[Xx0-9]$")) {
                    ShowToast("请输入您的驾驶证号码!");
                    return;
                }
                // img_url is only set in the upload response handler, so this blocks submitting
                // before the server has accepted the photo.
                if (img_url.isEmpty()) {
                    ShowToast("您的驾驶证未提交成功，请重新提交!");
                    return;
                }
                mDialog = new LoadingDialog(this, "数据提交中...");
                mDialog.setCancelable(true);
                mDialog.show();
                // The activity is both the context and the callback; the reply comes back through
                // onSuccess under request 27.
                Connect.wDriverRegist(this, name, dirving_licence, img_url, this);
                break;
        }
    }

    // 弹出选择图片的窗口
    private void changeAvatar() {
        // A fresh popup and content view are built each time, replacing the previous ones.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable, along with focusable and outside-touchable, lets a touch outside
        // the window or the back key dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // A tap on the surrounding parent area closes the chooser like cancel.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sets the shared flag before launching the camera screen under request 1001,
                // which onActivityResult answers by cropping SystemTools.imageUri.
                SystemTools.TAKE_PICTURE = true;
                Intent intent = new Intent(AuthDrivingLicenceActivity.this, OpenCameraActivity.class);
                startActivityForResult(intent, 1001);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The gallery pick is expected back as request 1002, with the chosen image's Uri
                // in the result data.
                SystemTools.getImageUrlFromPhone(AuthDrivingLicenceActivity.this);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1001:    //调用相机拍照
                // Both camera and gallery results go through the same crop at 960 by 680, whose
                // result arrives as request 1003; a cancelled camera crops nothing.
                if (resultCode == RESULT_OK) {
                    SystemTools.cropImageUri(this, SystemTools.imageUri, 960, 680);
                }
                break;
            case 1002:    //调用相册
                if (data != null) {
                    SystemTools.cropImageUri(this, data.getData(), 960, 680);
                }
                break;
            case Connect.CROP_IMAGE_CODE:    //剪裁图片结果回调
                if (data != null) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only the dimensions are read into options; no pixel memory is allocated
                        // and decodeFile returns null.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(SystemTools.HEAD_PATH, options); //只读取图片尺寸
                        int height = options.outHeight;
                        int width = options.outWidth;
                        System.out.println("Bitmap Height == " + options.outHeight);

                        // A 960 by 680 crop passes, but 960 by 480 is rejected because one side is
                        // under 500. If the file cannot be decoded, both sizes are -1, so it is
                        // rejected too.
                        if (height < 500 || width < 500) {
                            ShowToast("图片太小，请选择其他图片");
                            break;
                        }
                        // Uploads the cropped file at SystemTools.HEAD_PATH as type 4; the reply
                        // reaches onSuccess as request 26.
                        Connect.wHeadUpload(this, getString("user_id"), 4, SystemTools.HEAD_PATH, this);   // 上传驾驶证照片
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onSuccess(String result, int whereRequest) {
        showMsg(result);
        switch (whereRequest) {
            case Connect.WHEADUPLOAD:    //上传驾驶证照片
                try {
                    if (getCode(result)) {
                        JSONObject jobData = new JSONObject(result).getJSONObject("data");
                        String head_url = jobData.getString("img_url");
                        // img_url is only assigned after this load, so if the load throws, img_url
                        // stays as before and submit remains blocked until a later upload
                        // succeeds.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), SystemTools.imageUri);

                        img_url = head_url;
                        if (bitmap != null) {
                            auth_driving_licence_image.setImageBitmap(bitmap);
                            auth_driving_licence_add_layout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Connect.WINDREGIST:    //验证驾驶证
                mDialog.dismiss();
                // A success or the exact already-registered message both lead to the car-licence
                // step; any other failure leaves the user on this screen.
                if (getCode(result)) {
                    startNewAct(AuthCarLicenceActivity.class);
                } else {
                    try {
                        if (new JSONObject(result).getString("msg").equals("您已经注册过顺风车主!")) {
                            startNewAct(AuthCarLicenceActivity.class);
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
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
