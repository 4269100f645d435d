/*
 * Shows and edits the user's profile: avatar, nickname, sex and phone are read from stored values
 * into the bound views at creation, and popups let the user change the first three. Each popup
 * builder replaces the shared pop field, and its buttons route back into onClick, which sends a
 * request through Connect with this activity as the callback. onSuccess picks the request by its
 * whereRequest code (11 nickname, 12 avatar upload, 13 sex). When getCode accepts the reply, it
 * writes the new value back to storage and the screen. Leaving by the header arrow or the back key
 * returns RESULT_OK with the stored id, nickname and avatar.
 */
package com.cyralor.user.activitys.usercenter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.LoadingDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.OpenCameraActivity;
import com.cyralor.user.utils.PicUrlUtils;
import com.cyralor.user.utils.SystemTools;
import com.cyralor.user.views.ClearEditText;
import com.cyralor.user.views.RoundImageView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawerDataAct extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {
    @Bind(R.id.window_head_left_image)
    ImageView windowHeadLeftImage;
    @Bind(R.id.img_head)
    RoundImageView imgHead;
    @Bind(R.id.tv_nick)
    TextView tvNick;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_section)
    TextView tvSection;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    /**
     * Shared by all three popups; each builder overwrites it, so the onClick cases that dismiss it
     * act on whichever popup was built last.
     */
    private PopupWindow pop = null;
    /**
     * Animated inner panel of the nickname or sex popup. The avatar builder never sets it, so it
     * can be null or left over from an earlier popup, which is why the avatar cases check for
     * null.
     */
    private LinearLayout ll_popup;
    private View parentView;
    private Intent intent;
    private static final String TAG = "hf";
    private Bitmap head;
    /**
     * Text typed in the nickname popup, kept until the code 11 reply succeeds and it is stored and
     * shown.
     */
    private String nicknameStr;
    /**
     * Label 男 or 女 chosen in the sex popup, applied only when the code 13 reply succeeds.
     */
    private String sexString;
    /**
     * 1 for 男 and 0 for 女; sent to the server as the string "1" or "0".
     */
    private int sexs;
    private String avatarStr;
    /**
     * Progress dialog shown while a request runs and dismissed in onSuccess or onError; each
     * submit creates a new one.
     */
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.act_personal_data, null);
        setContentView(parentView);
        // Binding must follow setContentView, since it looks views up in the inflated layout, and
        // must precede getSpData, which writes into them.
        ButterKnife.bind(this);
        getSpData();
        initView();

        //4.4沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    /**
     * OR-ing adds the translucent-status bit and AND-ing with its complement removes only that
     * bit, leaving other flags as they were; the attributes must be set back on the window for the
     * change to apply.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Fills the header views from stored values; an empty or missing value leaves the layout's own
     * text in place. The avatar and nickname are also kept in fields.
     */
    private void getSpData() {
        String phone = getString("phone");
        avatarStr = getString("userHead");
        String sexStr = getString("usersex");
        nicknameStr = getString("userNickName");
        if (!TextUtils.isEmpty(avatarStr)) {
            // Loads the avatar from its stored address with the inherited image loader and display
            // options.
            imageLoader.displayImage(avatarStr, imgHead, options, animateFirstListener);
        }
        if (!TextUtils.isEmpty(nicknameStr)) {
            tvNick.setText(nicknameStr);
        }
        if (!TextUtils.isEmpty(sexStr)) {
            tvSex.setText(sexStr);
        }
        if (!TextUtils.isEmpty(phone)) {
            tvMobile.setText(phone);
        }
    }

    private void initView() {
        setHeadName("个人资料");
        windowHeadLeftImage.setImageResource(R.mipmap.arrow_grey_left);
    }

    /**
     * Ends with the same result as the header arrow before finishing.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, "虚拟键返回", Toast.LENGTH_SHORT).show();
        returnData();
        finish();
    }

    /**
     * 返回Act之前
     */
    private void returnData() {
        // Values are read fresh from storage, so a nickname or avatar saved by onSuccess during
        // this visit is what the caller receives.
        intent = new Intent();
        intent.putExtra("userId", getString("user_id"));
        intent.putExtra("nickname", getString("userNickName"));
        intent.putExtra("avatar", getString("userHead"));
        Log.e(TAG, "回退前DDO=" + getString("userNickName") + "," + getString("user_id"));
        setResult(RESULT_OK, intent);
    }

    /**
     * Also receives clicks from popup buttons, which register this activity as their listener; ids
     * with no case do nothing.
     */
    @OnClick({R.id.rl_head, R.id.rl_nick, R.id.rl_sex, R.id.rl_section, R.id.tv_real_approve, R.id.tv_owner, R.id.ll_alter_pass, R.id.window_head_left_image})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head:
                changeAvatar();
                // changeAvatar only builds the popup, so it is shown here; the nickname popup
                // shows itself.
                pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_nick:
                setNikeName();
                break;
            case R.id.rl_sex:
                changeSex();
                pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                pop.setFocusable(true);
                ll_popup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                break;
            case R.id.tv_real_approve:
                startNewAct(RealApproveAct.class,false);
                break;

            case R.id.ll_alter_pass:
                startNewAct(ResetPwdAct.class);
                break;
            case R.id.window_head_left_image:
                returnData();
                finish();
                break;
            case R.id.item_popupwindows_camera://拍照
                // Sets the shared TAKE_PICTURE flag before launching; the photo comes back to
                // onActivityResult as request 1001.
                SystemTools.TAKE_PICTURE = true;
                Intent intent = new Intent(DrawerDataAct.this, OpenCameraActivity.class);
                startActivityForResult(intent, 1001);
                pop.dismiss();
                break;
            case R.id.item_popupwindows_Photo://从手机相册里选择
                // onActivityResult crops a gallery result that arrives as request 1002.
                SystemTools.getImageUrlFromPhone(DrawerDataAct.this);
                pop.dismiss();
                break;
            case R.id.item_popupwindows_cancel://取消
                pop.dismiss();
                // The avatar popup never sets ll_popup, so it may be null here.
                if (ll_popup != null)
                    ll_popup.clearAnimation();
                break;
            case R.id.nick_parent://昵称弹出框
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
            case R.id.avater_parent://头像弹出框
                pop.dismiss();
                if (ll_popup != null)
                    ll_popup.clearAnimation();
                break;
            case R.id.sex_parent://性别弹出框
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
            case R.id.item_popupwindows_nan://男
                // The dialog is shown and the request sent before the popup closes; the label and
                // stored value wait for onSuccess with code 13.
                sexs = 1;
                sexString = "男";//当点击男时传到页面显示
                mDialog = new LoadingDialog(DrawerDataAct.this, "正在提交数据...");
                mDialog.setCancelable(true);
                mDialog.show();
                doChangeSex(sexs);
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
            case R.id.item_popupwindows_nv://女
                sexs = 0;
                sexString = "女";//当点击女时传到页面显示
                mDialog = new LoadingDialog(DrawerDataAct.this, "正在提交数据...");
                mDialog.setCancelable(true);
                mDialog.show();
                doChangeSex(sexs);
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
        }

    }

    /**
     * Sends the stored user id and the sex as "1" or "0"; the reply returns to onSuccess or
     * onError.
     */
    private void doChangeSex(int sex) {
        Connect.alterSex(DrawerDataAct.this, getString("user_id"), sex + "", this);
    }

    /**
     * 修改头像，弹出框
     */
    private void changeAvatar() {
        // Builds, but does not show, the avatar popup: full screen, focusable and closed by an
        // outside touch, with its background and all three buttons routed to onClick.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        pop = new PopupWindow(DrawerDataAct.this);
        View view = getLayoutInflater().inflate(R.layout.popupwindows_avater, null);
        pop.setWidth(AbsoluteLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(AbsoluteLayout.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches and the back key can close the
        // popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setAnimationStyle(R.style.PopupAnimation);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.avater_parent);
        Button camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(this);
        camera.setOnClickListener(this);
        photo.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * 设置昵称，弹出框
     */
    private void setNikeName() {
        // Builds the nickname popup and shows it at once, anchored at the top. Its save handler
        // validates the text, and the close icon, the outer area and the back key dismiss it.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //获取自定义布局文件pop_set_nike.xml的视图
        View view = getLayoutInflater().inflate(R.layout.pop_set_nike,
                null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // 创建PopupWindow实例,MATCH_PARENT分别是宽度和高度
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setAnimationStyle(R.style.PopupAnimation);
        // 显示窗口
        pop.showAtLocation(view, Gravity.TOP, 0, 0); //设置layout在PopupWindow中显示的位置
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        ll_popup = (LinearLayout) view.findViewById(R.id.nick_pop);
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.nick_parent);
        parent.setOnClickListener(this);
        // Declared final so the anonymous save listener can read it.
        final ClearEditText nickName = (ClearEditText) view.findViewById(R.id.item_cet_nick);
        nickName.setFocusable(true);
        //获取焦点
        nickName.requestFocus();
        // Once the field has focus, the window is told to keep the soft keyboard visible.
        nickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    DrawerDataAct.this
                            .getWindow()
                            .setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        Button save = (Button) view.findViewById(R.id.item_btn_save);
        save.setOnClickListener(this);
        view.findViewById(R.id.item_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicknameStr = nickName.getText().toString();
                // With default flags \w covers only ASCII letters, digits and underscore. So
                // "abc_12" passes, while an empty string, a 17-character string, or text with
                // Chinese characters or spaces fails.
                if (!nicknameStr.matches("\\w{1,16}")) {
                    // On failure the hint becomes a prompt whose full length carries a color span
                    // of #81c435, and focus is moved back to the field.
                    CharSequence html = Html.fromHtml("<font color='blue'>请输入您的昵称！</font>");
                    ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.parseColor("#81c435"));
                    SpannableStringBuilder ssbuilder = new SpannableStringBuilder(html);
                    ssbuilder.setSpan(fgcspan, 0, html.length(), 0);
                    pop.setFocusable(false);
                    nickName.setHint(ssbuilder);
                    nickName.setFocusable(true);
                    nickName.requestFocus();
                } else {
                    // On valid input the dialog appears, the popup closes and the request is sent;
                    // the name is stored and shown only when onSuccess gets code 11.
                    mDialog = new LoadingDialog(DrawerDataAct.this, "正在提交数据...");
                    mDialog.setCancelable(true);
                    mDialog.show();

                    pop.dismiss();
                    Connect.alterNick(DrawerDataAct.this, getString("user_id"), nicknameStr, DrawerDataAct.this);
                    ll_popup.clearAnimation();
                }
            }
        });
        // A first back press (repeat count 0) closes the popup, clears pop and consumes the key;
        // other keys pass through.
        view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean backKeyState = false;
                //表示按返回键
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    pop.dismiss();
                    pop = null;
                    backKeyState = true;
                }
                return backKeyState;
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
            }
        });
    }

    /**
     * 改变性别，弹出框
     */
    private void changeSex() {
        // Builds the sex popup in the same way as the avatar one, and keeps its panel in ll_popup
        // so the choice handlers can clear its animation; onClick shows it.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        pop = new PopupWindow(DrawerDataAct.this);
        View view = getLayoutInflater().inflate(R.layout.popupwindows_sex, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.sex_popup);
        pop.setWidth(AbsoluteLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(AbsoluteLayout.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setAnimationStyle(R.style.PopupAnimation);
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.sex_parent);
        Button nan = (Button) view.findViewById(R.id.item_popupwindows_nan);
        Button nv = (Button) view.findViewById(R.id.item_popupwindows_nv);
        parent.setOnClickListener(this);
        nan.setOnClickListener(this);
        nv.setOnClickListener(this);
    }

    /**
     * Runs the avatar steps: a camera result (1001) or a gallery result (1002) is sent to cropping
     * at 500 by 500, and the crop result (1003) is uploaded and previewed. Results other than
     * RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001://返回拍照后的数据
                    // The camera step crops the shared SystemTools.imageUri rather than anything
                    // in the returned intent.
                    SystemTools.cropImageUri(DrawerDataAct.this, SystemTools.imageUri, 500, 500);
                    break;
                case 1002://返回相册中的数据
                    if (data != null) {
                        Uri uri = data.getData();
                        SystemTools.cropImageUri(this, uri, 500, 500);
                    }
                    break;
                case Connect.CROP_IMAGE_CODE://裁剪成功后
                    if (data != null) {
                        //上传至接口，并返回头像地址
                        Connect.headUpload(DrawerDataAct.this, getString("user_id"), "1",
                                SystemTools.HEAD_PATH, this);
                        // The upload sends the file at SystemTools.HEAD_PATH, while the preview is
                        // decoded from SystemTools.imageUri. On IOException, head keeps its
                        // earlier value.
                        try {
                            head = MediaStore.Images.Media.getBitmap(this.getContentResolver(), SystemTools.imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (head != null) {
                            imgHead.setImageBitmap(head);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Every reply is passed to showMsg first and the dialog is closed. whereRequest then picks
     * which value to update, and storage and screen change only when getCode accepts the reply.
     */
    @Override
    public void onSuccess(String result, int whereRequest) {
        showMsg(result);
        if (mDialog != null) {
            mDialog.dismiss();
        }
        switch (whereRequest) {        //专门判断发的什么请求
            case Connect.ALTERNICK:
                if (getCode(result)) {       //判断是否请求成功
                    setString("userNickName", nicknameStr);
                    tvNick.setText(nicknameStr);
                }
                break;
            case Connect.HEADUPLOAD://上传头像
                if (getCode(result)) {       //判断是否请求成功
                    String head_url = null;
                    try {
                        // Reads data.img_url, passes it through PicUrlUtils.matchPicUrl and stores
                        // it as userHead for returnData; the image view already shows the local
                        // crop. A malformed reply is printed and leaves the stored avatar
                        // unchanged.
                        head_url = new JSONObject(result).getJSONObject("data").getString("img_url");
                        head_url = PicUrlUtils.matchPicUrl(head_url);
                        setString("userHead", head_url);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case Connect.ALTERSEX:
                if (getCode(result)) {       //判断是否请求成功
                    setString("usersex", sexString);
                    tvSex.setText(sexString);
                }
                break;
        }
    }

    /**
     * Only closes the dialog; fields, storage and views keep their values.
     */
    @Override
    public void onError(String errorMsg, int whereRequest) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Handles the first back press itself: it builds the same result as returnData, finishes, and
     * consumes the key by returning true. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            intent = new Intent();
            intent.putExtra("userId", getString("user_id"));
            intent.putExtra("nickname", getString("userNickName"));
            intent.putExtra("avatar", getString("userHead"));
            Log.e(TAG, "回退前DDKD=" + getString("userNickName") + "," + getString("user_id"));
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
