/*
 * The user rates the driver of an order on this screen by choosing stars, tags, free text and an
 * anonymity flag, then submits them. onCreate binds the views, initView wires the listeners and
 * requests the tag sets, and initData requests the order detail. Both answers arrive in onSuccess
 * and are routed by request code. The star count picks which tag group fills the TagFlowLayout,
 * and the shared commnets list backs both the shown tags and the submitted tag names. The submit
 * and fare links are wired only after the order detail loads, and a successful submit returns
 * RESULT_OK and closes the screen.
 */
package com.cyralor.user.activitys.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.cyralor.user.R;
import com.cyralor.user.activitys.pub.ComplainActivity;
import com.cyralor.user.activitys.usercenter.FareDetailAct;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.CommentEntity;
import com.cyralor.user.entitys.OrderDetailEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.GlobleUtils;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.PicUrlUtils;
import com.cyralor.user.utils.StarManager;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.CircularImage;
import com.cyralor.user.views.ClearEditText;
import com.tools.ViewTools;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

public class EvaluateActivity extends BaseActivity implements MyHttpUtils.MyHttpCallback, View.OnClickListener {
    /**
     * Request codes that onSuccess compares with whereRequest to decide how each server response
     * is parsed.
     */
    private static final int EVALUATE_DRIVER = 39;
    private static final int GET_DETAIL_ORDER = 38;

    private static final int GET_LABELS = 64;

    @Bind(R.id.evaluate_edit_text)
    ClearEditText evaluateEditText;
    @Bind(R.id.evaluate_hide_name)
    CheckBox evaluateHideName;
    @Bind(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;
    @Bind(R.id.phone_on_line)
    ImageView phone_on_line;
    @Bind(R.id.star_select_layout)
    RatingBar ratingBar;
    @Bind(R.id.list_of_drvie_get)
    TextView list_of_drvie_get;
    /**
     * Starts as the intent extra and is replaced by the id in the order detail response; it is
     * later sent with the evaluation and passed to the fare and complaint screens.
     */
    private String mOrder_id;
    private String driver_id;
    private String mTel;

    private ImageView mImageView;
    /**
     * Stays null until the menu is first opened, so code that dismisses it must allow for no popup
     * existing yet.
     */
    private PopupWindow pop = null;
    private StarManager manager;

    private CommentEntity mCommentEntity;

    /**
     * Defaults to 5 to match the initial RatingBar value, so submitting without touching the stars
     * sends 5.
     */
    private int evaluateNum = 5;
    /**
     * 0 means the checkbox was never toggled, 1 means checked and 2 means unchecked, so the server
     * can get any of three values.
     */
    private int isHideName = 0;

    /**
     * Tag names for the currently selected star count; TagFlowLayout selection positions are
     * indexes into this list.
     */
    ArrayList<String> commnets = new ArrayList<>();
    private String mEvaluate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);

        // Key set by startEvaluateAct.
        mOrder_id = getIntent().getStringExtra("order_id");

        initView();
        initData();
    }

    private void initData() {
        Connect.getDetailOrder(this, getString("user_id"), mOrder_id, EvaluateActivity.this);
    }

    private void initView() {
        setHeadName("评价司机");
        bindExit();
        manager = new StarManager();
        ratingBar.setmClickable(true);
        // Matches evaluateNum's default and the five-star tag group that handleLabels loads first.
        ratingBar.setStar(5);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingBar.setStar(RatingCount);
                // The float is truncated, so 3.5 stars becomes 3, and that value is both stored
                // for submission and used to pick the tag group.
                evaluateNum = (int) RatingCount;
                handleLabelsWithStarNum(mCommentEntity, (int) RatingCount);
            }
        });

        mImageView = (ImageView) findViewById(R.id.window_head_right_image);
        mImageView.setOnClickListener(this);
        phone_on_line.setOnClickListener(this);
        setHeadRightImg(R.mipmap.more);

        evaluateHideName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked sends 1 and unchecked sends 2, replacing the untouched default of 0.
                    isHideName = 1;
                } else {
                    isHideName = 2;
                }
            }
        });
        // The tag request goes out before initData's order request, and onSuccess handles
        // whichever answer arrives first.
        Connect.getLabels(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Opens the screen for a result, so the caller gets RESULT_OK after a successful evaluation.
     */
    public static void startEvaluateAct(Activity activity, String order_id, int requestCode) {
        Intent intent = new Intent(activity, EvaluateActivity.class);
        intent.putExtra("order_id", order_id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        switch (whereRequest) {
            case GET_LABELS:
                handleLabels(result);
                break;
            case GET_DETAIL_ORDER:
                showMsg(result);
                try {
                    OrderDetailEntity orderDetailEntity = new Gson().fromJson(result, OrderDetailEntity.class);
                    // Only a truthy code fills the views and wires the buttons; if it is false the
                    // screen stays empty and the submit button does nothing.
                    if (orderDetailEntity.isCode()) {
                        mOrder_id = orderDetailEntity.getData().getId();
                        driver_id = orderDetailEntity.getData().getDriver_id();//司机ID
                        mTel = orderDetailEntity.getData().getTel();//司机电话
                        String avatar = orderDetailEntity.getData().getAvatar();//司机头像
                        String realname = orderDetailEntity.getData().getRealname();//司机姓名
                        String number = orderDetailEntity.getData().getNumber();
                        String level_star = orderDetailEntity.getData().getLevel_star();//星级
                        String count_work = orderDetailEntity.getData().getCount_work();//接单量
                        String fee = orderDetailEntity.getData().getPay_amount();
                        //防止空字符串出现
                        if (TextUtil.isEmpty(count_work)) {
                            count_work = "0";
                        }
                        list_of_drvie_get.setText(count_work + "单");
                        int avg_star = 5;
                        // For example, "4.6" rounds to 5 stars drawn, and "4" gives 4; a missing
                        // value draws 5 and is replaced by "5" so the label below reads "5.0".
                        if (level_star != null && !TextUtil.isEmpty(level_star)) {
                            avg_star = (int) Math.round(Double.parseDouble(level_star));//小数转化整数
                        } else {
                            level_star = "5";
                        }
                        // A decimal value is formatted through TextUtil.formatNumber, while a
                        // whole number such as "4" gets ".0" appended to show "4.0".
                        if (level_star != null && level_star.contains(".")) {
                            ViewTools.setStringToTextView(this, R.id.start_numb_text, TextUtil.formatNumber(Float.parseFloat(level_star)));
                        } else {
                            ViewTools.setStringToTextView(this, R.id.start_numb_text, level_star + ".0");
                        }
                        ViewTools.setStringToTextView(this, R.id.driver_name_text, realname);
                        ViewTools.setStringToTextView(this, R.id.describe_text, number);
                        ViewTools.setStringToTextView(this, R.id.fee_text, fee);
                        manager.addStar(this, (LinearLayout) findViewById(R.id.start), avg_star, new ArrayList(), null, false);
                        // Submit and fare detail respond only after this point, so an evaluation
                        // cannot be sent before driver_id and the server's order id are known.
                        ViewTools.setButtonListener(this, R.id.post_btn, this);
                        ViewTools.setTextViewListener(this, R.id.text_b, this);

                        // The separate try makes an avatar failure show its own toast instead of
                        // being reported as a parse failure by the outer catch.
                        try {
                            Picasso.with(this).load(PicUrlUtils.matchPicUrl(avatar)).placeholder(R.mipmap.driver_pic)
                                    .error(R.mipmap.driver_pic).into((CircularImage) findViewById(R.id.head_img));
                        } catch (Exception e) {
                            Toast.makeText(this, "司机头像加载有误", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
                    Logger.i("数据解析失败" + e.getMessage() + whereRequest);
                }
                break;
            case EVALUATE_DRIVER:
                showMsg(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // On success the popup is closed before finish so it does not outlive the
                    // activity's window.
                    if (object.getBoolean("code")) {
                        setResult(RESULT_OK);
                        if (pop != null) {
                            pop.dismiss();
                        }
                        finish();
                    }
                } catch (JSONException e) {
                }
                break;
        }
    }

    /**
     * 处理标签的信息
     * @param result 获取的服务器的返回信息
     */
    private void handleLabels(String result) {
        // Failure here only shows a toast, and mCommentEntity stays null so later star changes are
        // ignored.
        if (getCode(result)) {
            mCommentEntity = new Gson().fromJson(result, CommentEntity.class);
            // Always shows the five-star group first, matching the RatingBar's initial value.
            handleLabelsWithStarNum(mCommentEntity, 5);
        }else {
            Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }
    private void handleLabelsWithStarNum(CommentEntity commentEntity,int startNum) {
        // 标签尚未加载时不处理
        if (commentEntity == null) {
            // The RatingBar can change before the tag response arrives, so this returns without
            // touching the list.
            return;
        }
        CommentEntity.DataBean dataBean = commentEntity.getData();
        // Clearing first ensures tags from the previous star count never mix with the new group.
        commnets.clear();
        switch (startNum) {
            case 1:
                for (CommentEntity.DataBean._$1Bean bean : dataBean.get_$1()) {
                    commnets.add(bean.getName());
                }
                break;
            case 2:
                for (CommentEntity.DataBean._$2Bean bean : dataBean.get_$2()) {
                    commnets.add(bean.getName());
                }
                break;
            case 3:
                for (CommentEntity.DataBean._$3Bean bean : dataBean.get_$3()) {
                    commnets.add(bean.getName());
                }
                break;
            case 4:
                for (CommentEntity.DataBean._$4Bean bean : dataBean.get_$4()) {
                    commnets.add(bean.getName());
                }
                break;
            case 5:
                for (CommentEntity.DataBean._$5Bean bean : dataBean.get_$5()) {
                    commnets.add(bean.getName());
                }
                break;
            // Any other count, such as 0 from a truncated rating, falls back to the five-star
            // tags.
            default:
                for (CommentEntity.DataBean._$5Bean bean : dataBean.get_$5()) {
                    commnets.add(bean.getName());
                }
        }
        loadComment();
    }
    private void loadComment() {
        // A new adapter is built on every star change so the layout redraws from the refilled
        // commnets list.
        tag_flow_layout.setAdapter(new TagAdapter<String>(commnets) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(EvaluateActivity.this);
                tv.setTextSize(14);
                tv.setTextColor(getResources().getColor(R.color.text_black_aaa));
                tv.setBackground(getResources().getDrawable(R.drawable.main_bg_selector));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // DensityUtil.dip2px converts dp to pixels, so tag spacing stays the same across
                // screen densities.
                params.rightMargin = DensityUtil.dip2px(6);
                params.topMargin = DensityUtil.dip2px(3);
                params.bottomMargin = DensityUtil.dip2px(3);
                tv.setLayoutParams(params);
                tv.setPadding(DensityUtil.dip2px(17), DensityUtil.dip2px(7), DensityUtil.dip2px(17), DensityUtil.dip2px(7));
                tv.setText(s);

                return tv;
            }
        });
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        Logger.i(errorMsg + "===" + whereRequest);
        // Any failed request, including the tag or order load, logs the code and closes the
        // screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_btn://评价提交
                //process the data after the postEvaluate button is clicked,get the evaluationNum and Content
                clickPostEvaluate();
                break;
            case R.id.text_b://查看费用详情
                //先进入费用详情
                FareDetailAct.startFareDetailAct(this, mOrder_id);
                break;
            case R.id.window_head_right_image://弹出popmenu
                showPopupWindow(mImageView);
                break;
            case R.id.after_order_popup_service://联系客服
                GlobleUtils.callPhone(this, "10000000000");
                pop.dismiss();
                break;
            case R.id.after_order_popup_complain://投诉行程
                ComplainActivity.startComplainAct(this, mOrder_id);
                pop.dismiss();
                break;
        }
    }

    /**
     * 点击提交按钮，提交所选星级、标签和评价内容
     */
    private void clickPostEvaluate() {
        String content = evaluateEditText.getText().toString().trim();
        // The check uses the trimmed text, so 199 characters passes and 200 is rejected before any
        // request is built.
        if (content.length() >= 200) {
            Toast.makeText(this, "个性评价不能超过200个字符", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> commitList = new ArrayList<>();
        // Selected positions are mapped back to names through commnets, which holds the current
        // star count's group.
        Set<Integer> selectedList = tag_flow_layout.getSelectedList();
        Iterator<Integer> integerIterator = selectedList.iterator();
        while (integerIterator.hasNext()) {
            commitList.add(commnets.get(integerIterator.next()));
        }
        String[] array = commitList.toArray(new String[commitList.size()]);
        // Logs the exact values about to be sent.
        Logger.e(driver_id + "\n" + mOrder_id + "\n" + evaluateNum + "\n" + Arrays.toString(array) + "\n" + isHideName);
        // The server's answer comes back to onSuccess; only the EVALUATE_DRIVER branch there
        // finishes the screen.
        Connect.evaluateDriver(this, driver_id, getString("user_id"), mOrder_id, evaluateNum, content, array, isHideName, this);
    }


    private void showPopupWindow(View parent) {
        //创建并显示popWindow
        View layout = LayoutInflater.from(this).inflate(R.layout.after_order_popupwindow, null);
        // A new popup is built on every menu tap and stored in pop so the menu items and onSuccess
        // can dismiss it.
        pop = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The x offset is half the screen width minus half the popup's width value, and the
        // drop-down is also shifted up 25 pixels.
        int xpos = manager.getDefaultDisplay().getWidth() / 2 - pop.getWidth() / 2;
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.showAsDropDown(parent, xpos, -25);//指定在父视图下显示浮动窗口
        //指定点击事件监听
        layout.findViewById(R.id.after_order_popup_complain).setOnClickListener(EvaluateActivity.this);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.after_order_popup_service);
        // The service entry is made visible explicitly so the inflated layout always shows it on
        // this screen.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(EvaluateActivity.this);
    }
}
