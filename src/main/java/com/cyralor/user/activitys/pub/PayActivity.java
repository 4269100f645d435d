/*
 * Lets the user pay for one order by Alipay, WeChat Pay or account balance, optionally with a
 * coupon. onCreate reads the order and user ids from the intent and requests the allowed methods
 * and amounts. Each server reply comes back through onSuccess or onError, which route on the
 * request code to handlers that fill the screen, page the coupon list or start the chosen payment.
 * Tapping a method stores it in payWay and recomputes the amount due, and the confirm button
 * snapshots that method and submits the order. Each success path ends in jumpToEvaluateActivity.
 */
package com.cyralor.user.activitys.pub;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.activitys.evaluate.EvaluateActivity;
import com.cyralor.user.adapters.OtherCouponAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.ActCouponEntity;
import com.cyralor.user.entitys.PayChooseEntity;
import com.cyralor.user.event.PaySuccessEvent;
import com.cyralor.user.event.WXPayStat;
import com.cyralor.user.newalipay.AliPayUtils;
import com.cyralor.user.newalipay.AuthResult;
import com.cyralor.user.newalipay.PayResult;
import com.cyralor.user.utils.AMapLocationUtil;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.GlobleUtils;
import com.cyralor.user.utils.LoadingDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.views.XListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tools.UsualTools;
import com.tools.ViewTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback, OtherCouponAdapter.OnCouponItemClickListener, SwipyRefreshLayout.OnRefreshListener {

    /**
     * The generated binder assigns these fields by name in onCreate and nulls them in onDestroy,
     * so they stay package-visible and must keep their names.
     */
    @Bind(R.id.window_head_right_image)
    ImageView windowHeadRightImage;
    @Bind(R.id.yue_pay)
    ImageView yuePay;
    @Bind(R.id.we_chat_pay)
    ImageView weChatPay;
    @Bind(R.id.ali_pay)
    ImageView aliPay;
    @Bind(R.id.post_btn)
    Button postBtn;
    /**
     * handlePayChoose sets each of these three rows visible only when the server's flag for that
     * method is 1, and it never hides them.
     */
    @Bind(R.id.alipay_layout)
    RelativeLayout alipay_layout;
    @Bind(R.id.wechat_layout)
    RelativeLayout wechat_layout;
    @Bind(R.id.cach_layout)
    RelativeLayout cach_layout;

    private IWXAPI api;
    /**
     * Order total parsed from order_amount. The coupon discount is subtracted from it to get
     * mCurrentFee.
     */
    private double fee; //订单总费用
    private String order_id;
    private String status;
    private String mUser_id;
    private List<ActCouponEntity.DataBean.RowsBean> list = new ArrayList<>();
    private OtherCouponAdapter mAdapter;
    /**
     * 0 means nothing chosen. onClick sets 1 for Alipay, 2 for WeChat and 6 for balance, and the
     * same code is sent to submitPay and drives the button text.
     */
    private int payWay = 0;//付款方式
    /**
     * Kept apart from payWay so that a reply arriving after the user taps another method is still
     * handled as the method that was actually submitted.
     */
    private int submittedPayWay = 0;//提交时的付款方式，支付回复按它处理
    private ActCouponEntity mCouponEnt;
    /**
     * Discount amount of the accepted coupon, 0 until onItemClick accepts one.
     */
    private double currentCoupon = 0;
    /**
     * Sent with submitPay. It stays null when no coupon was accepted.
     */
    private String couponId;
    /**
     * Set on the balance path. onResume checks it and sends the user on to evaluation.
     */
    public boolean paySuccess;
    private PayChooseEntity mPayChooseEntity;
    private Dialog mDialog;
    private SwipyRefreshLayout mLvCoupon;
    private PopupWindow pop = null;
    /**
     * Becomes false when the pay-choose reply lists no coupons, and the coupon row then only shows
     * a notice.
     */
    private boolean mHasCoupon = true;
    /**
     * 1-based coupon page. A bottom swipe raises it, and onError lowers it again when that coupon
     * request fails.
     */
    private int page = 1;
    /**
     * Parsed from pure_fee. Fixed coupons are capped at it, rate coupons are taken as a share of
     * it, and each coupon's minimum spend is compared against it.
     */
    private double pur_fee;
    private String mOrder_type = "";
    /**
     * Amount shown on the confirm button: fee minus currentCoupon, rounded to two decimals and
     * raised to 0 if negative.
     */
    private double mCurrentFee;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must run before initView, which sets listeners on the bound fields.
        ButterKnife.bind(this);
        // Registered here so WXPayStat events reach wXPaySuccess. onDestroy unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        status = intent.getStringExtra("status");
        mUser_id = intent.getStringExtra("user_id");
        Logger.i("dali", "status:" + status + ",order_id:" + order_id);
        // initView runs before initData so the views are wired when the pay-choose reply fills
        // them.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // When the balance path has already set paySuccess, resuming moves on to evaluation
        // instead of showing this screen again.
        if (paySuccess) {
            jumpToEvaluateActivity();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering happen here, so no event or view access should follow.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        mLoadingDialog = new LoadingDialog(this, "加载中...");
        mLoadingDialog.setCancelable(false);
        // This instance is the one handleSubmitPay uses to send the WeChat pay request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The reply comes back to onSuccess with GET_PAY_CHOOSE.
        Connect.getPayChoose(this, mUser_id, order_id, this);
    }

    private void initView() {
        setHeadName(getString(R.string.title_pay));
        bindExit();
        setHeadRightImg(R.drawable.more);
        // ticket_layout is not wired here. handlePayChoose attaches its listener only when coupons
        // exist.
        windowHeadRightImage.setOnClickListener(this);
        yuePay.setOnClickListener(this);
        weChatPay.setOnClickListener(this);
        aliPay.setOnClickListener(this);
        postBtn.setOnClickListener(this);
    }

    /**
     * Runs on the main thread for each WXPayStat on the default bus. State 0 goes to evaluation,
     * -1 shows failure and closes the screen, -2 shows cancel and leaves the screen open for
     * another try, and any other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wXPaySuccess(WXPayStat wxPayStat) {
        switch (wxPayStat.getState()) {
            case 0:
                jumpToEvaluateActivity();
                break;
            case -1:
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case -2:
                Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Posts PaySuccessEvent before starting EvaluateActivity for this order with -1. It then
     * finishes, so this screen is closed behind the evaluation screen.
     */
    private void jumpToEvaluateActivity() {
        EventBus.getDefault().post(new PaySuccessEvent());
        EvaluateActivity.startEvaluateAct(this, order_id, -1);
        finish();
    }

    /**
     * 支付界面的开启方式
     *
     * @param activity
     * @param order_id
     * @param status
     * @param user_id
     * @param requestCode
     */
    public static void startPayActivity(Activity activity, String order_id, String status, String user_id, int requestCode) {
        // Started for a result so that the caller gets its requestCode back when this screen
        // finishes. The three extra keys are the ones onCreate reads.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("status", status);
        intent.putExtra("user_id", user_id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the method icons, the confirm button, the coupon row, the header menu
        // and the popup entries, told apart by view id.
        switch (v.getId()) {
            //微信支付
            case R.id.we_chat_pay:
                // Recompute first so the button text shows the current amount after any coupon.
                reAcculateFee();
                payWay = 2;
                // resetSelect clears all three icons so only the tapped one stays selected.
                resetSelect();
                weChatPay.setSelected(true);
                ViewTools.setStringToButton(this, R.id.post_btn, "微信支付 " + mCurrentFee + " 元");
                break;
            //支付宝支付
            case R.id.ali_pay:
                reAcculateFee();
                payWay = 1;
                resetSelect();
                aliPay.setSelected(true);
                ViewTools.setStringToButton(this, R.id.post_btn, "支付宝支付 " + mCurrentFee + " 元");
                break;
            //确认支付按钮
            case R.id.post_btn:
                // 0 means no method has been tapped yet, so nothing is submitted.
                if (payWay == 0) {
                    UsualTools.showShortToast(this, "请选择一种支付方式");
                    break;
                }
                Logger.e("order_id:" + order_id + "couponId:" + couponId);
                // Snapshot the method now. handleSubmitPay switches on submittedPayWay, not on
                // payWay, which may change while the request is pending.
                submittedPayWay = payWay;
                // couponId is null when no coupon was accepted.
                Connect.submitPay(this, mUser_id, order_id, payWay, couponId, this);
                break;
            //选择优惠券按钮
            case R.id.ticket_layout:
                // mHasCoupon is false when the pay-choose reply had an empty coupon list.
                if (!mHasCoupon) {
                    Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), "暂无可用的优惠券", Snackbar.LENGTH_SHORT).show();
                    break;
                }
                creatCouponAct();
                break;
            //余额支付
            case R.id.yue_pay:
                reAcculateFee();
                payWay = 6;
                resetSelect();
                yuePay.setSelected(true);
                ViewTools.setStringToButton(this, R.id.post_btn, "余额支付 " + mCurrentFee + " 元");
                break;
            case R.id.window_head_right_image:
                showPopupWindow(windowHeadRightImage);
                break;
            case R.id.after_order_popup_service:
                //呼叫客服
                GlobleUtils.callPhone(this, "13800000000");
                // pop is the window built by the latest showPopupWindow, whose entries route their
                // clicks here.
                pop.dismiss();
                break;
            case R.id.after_order_popup_complain:
                ComplainActivity.startComplainAct(this, order_id);
                pop.dismiss();
                break;
            default:
                break;
        }
    }

    private void reAcculateFee() {
        // Example: fee 58.5 with currentCoupon 10 gives 48.5. Fee 10 with a coupon of 12 gives -2,
        // which the check below raises to 0.
        mCurrentFee = fee - currentCoupon;
        // Rounding half up to two places removes floating-point noise left by the subtraction
        // before the value is shown.
        mCurrentFee = new BigDecimal(mCurrentFee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Logger.i("余额:" + mCurrentFee);
        if (mCurrentFee < 0) {
            mCurrentFee = 0;
        }
    }

    /**
     * 创建选择优惠券的弹窗
     */
    private void creatCouponAct() {
        // A later opening reuses the dialog, clears the old rows and reloads from page 1, so the
        // list is rebuilt rather than appended to.
        if (mDialog != null) {
            mDialog.show();
            list.clear();
            page = 1;
            doRequest(page);
        } else {
            // The first opening builds the dialog once. The dialog and mLvCoupon are kept for
            // later openings and for the refresh callbacks.
            View view = LayoutInflater.from(this).inflate(R.layout.act_mycoupon, null);
            mDialog = new Dialog(this, R.style.DialogThemeAnimat);
            mDialog.setContentView(view);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mLvCoupon = (SwipyRefreshLayout) view.findViewById(R.id.lv_coupon);
            mLvCoupon.setOnRefreshListener(this);
            XListView xListView = (XListView) view.findViewById(R.id.lv_xlist_view);
            // Pulling is handled by the outer SwipyRefreshLayout through onRefresh, so the list's
            // own pull refresh is turned off.
            xListView.setPullRefreshEnable(false);
            //修改文字
            TextView tv_title = (TextView) view.findViewById(R.id.window_head_name);
            tv_title.setText("可用优惠券");
            // mAdapter was built over list in handlePayChoose. Coupon replies add rows to list and
            // notify the adapter.
            xListView.setAdapter(mAdapter);
            mDialog.show();
            doRequest(page);
        }
    }


    /**
     * 构建popupwindow弹出框
     *
     * @param parent
     */
    private void showPopupWindow(View parent) {
        //加载popupwindow布局
        // 一个自定义的布局，作为显示的内容
        View layout = LayoutInflater.from(this).inflate(
                R.layout.after_order_popupwindow, null);
        // 创建一个PopuWidow对象
        pop = new PopupWindow(layout,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 使其聚集
        pop.setFocusable(true);
        //透明
        Drawable dw = new BitmapDrawable(null, "");
        pop.setBackgroundDrawable(dw);
        // The display size comes from the context held in AMapLocationUtil.mContext, not from this
        // activity.
        WindowManager manager = (WindowManager) AMapLocationUtil.mContext.getSystemService(Context.WINDOW_SERVICE);
        // The horizontal offset is half the display width less half of what pop.getWidth returns.
        int xpos = manager.getDefaultDisplay().getWidth() / 2 - pop.getWidth() / 2;
        // 设置动画
        pop.setAnimationStyle(R.style.PopupAnimation);
        // 设置好参数之后再show
        pop.showAsDropDown(parent, xpos, -25);
        // Listeners are attached after showing. Both entries route to onClick, which dismisses
        // pop.
        layout.findViewById(R.id.after_order_popup_complain).setOnClickListener(this);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.after_order_popup_service);
        // The service entry is made visible here explicitly before it gets its listener.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(this);
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // Routes each reply by the request code given to Connect. Codes not listed are dropped.
        switch (whereRequest) {
            //获取支付方式
            case Connect.GET_PAY_CHOOSE:
                handlePayChoose(result, whereRequest);
                break;
            //获取优惠券
            case Connect.GET_COUPONS:
                handleGetCoupons(result, whereRequest);
                break;
            //提交订单
            case Connect.SUBMIT_PAY:
                handleSubmitPay(result);
                break;
            default:
                break;
        }
    }

    private void handleGetCoupons(String result, int whereRequest) {
        showMsg(result);
        try {
            // Stops the spinner before parsing, so it ends even when parsing throws.
            if (mLvCoupon != null && mLvCoupon.isRefreshing()) {
                mLvCoupon.setRefreshing(false);
            }
            mCouponEnt = new Gson().fromJson(result, ActCouponEntity.class);
            // A false code leaves list unchanged.
            if (!mCouponEnt.isCode()) {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            } else {
                // Page 1 replaces the rows, so a top refresh or a reopened dialog does not
                // duplicate them. Later pages append: pages 1 and 2 of five rows each give 10
                // rows.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(mCouponEnt.getData().getRows());
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("数据解析出错" + whereRequest + e.getMessage());
            Toast.makeText(this, "数据解析出错", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleSubmitPay(String result) {
        showMsg(result);
        try {
            JSONObject object = new JSONObject(result);
            // getBoolean throws JSONException when code is missing, which the outer catch handles.
            // A false code does nothing beyond showMsg.
            boolean code = object.getBoolean("code");
            if (code) {
                switch (submittedPayWay) {
                    case 1:
                        // The Alipay order fields under data.alipay go to the Alipay wrapper
                        // together with mHandler, the handler that takes the pay result.
                        JSONObject alipay = object.getJSONObject("data").getJSONObject("alipay");
                        String productName = alipay.getString("productName");
                        String productDescription = alipay.getString("productDescription");
                        out_trade_no = alipay.getString("out_trade_no");
                        String price = alipay.getString("price");
                        Logger.i(productName + "==" + productDescription + "==" + out_trade_no + "==" + price);
                        //支付宝支付
                        AliPayUtils.aliPay(this, productName, productDescription, price, out_trade_no, "https://payments.example/notify/alipay", mHandler);
                        break;
                    case 2:
                        // Checked before parsing, so a missing or outdated WeChat app gives its
                        // own message and no request is sent.
                        if (isWXAppInstalledAndSupported()) {
                            try {
                                JSONObject wxpay = object.getJSONObject("data").getJSONObject("wxpay");
                                // Each PayReq field is copied as a string from data.wxpay. A
                                // missing key throws and is caught by the inner catch.
                                PayReq req = new PayReq();
                                req.appId = wxpay.getString("appid");
                                req.partnerId = wxpay.getString("partnerid");
                                req.prepayId = wxpay.getString("prepayid");
                                req.nonceStr = wxpay.getString("noncestr");
                                req.timeStamp = wxpay.getString("timestamp");
                                req.packageValue = wxpay.getString("package");
                                req.sign = wxpay.getString("sign");
                                req.extData = "app data"; // optional
                                Toast.makeText(this, "正在调起微信支付", Toast.LENGTH_SHORT).show();
                                // The outcome is not handled here. wXPaySuccess reacts to the
                                // WXPayStat event instead.
                                api.sendReq(req);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请安装最新版本的微信端", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 6:
                        // Balance has no outside payment step, so a true code is treated as paid
                        // and goes straight to evaluation.
                        paySuccess = true;
                        jumpToEvaluateActivity();
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }

    //判断微信是否已安装并支持该接口
    private boolean isWXAppInstalledAndSupported() {
        // Uses its own IWXAPI instance, registered with the app id, to check both that WeChat is
        // installed and that it supports the API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
    }

    private void setRListener(int id) {
        // Makes this activity the click listener of the RelativeLayout with the given id.
        ViewTools.setRelativeLayoutListener(this, id, this);
    }

    private void handlePayChoose(String result, int whereRequest) {
        showMsg(result);
        try {
            // Parse errors and missing parts fall into the catch below, which shows one message.
            mPayChooseEntity = new Gson().fromJson(result, PayChooseEntity.class);
            // mOrder_type is read before the code check. onItemClick compares it with each
            // coupon's not_fit_cartype.
            mOrder_type = mPayChooseEntity.getData().getOrder_type();
            if (mPayChooseEntity.isCode()) {
                if (mPayChooseEntity.getData().getCoupon().size() == 0) {
                    mHasCoupon = false;
                    //没有可用优惠券
                    ViewTools.setStringToTextView(this, R.id.fee_count_text, "无可用优惠券");
                    ViewTools.setGone(this, R.id.fee_count_text_yuan);
                } else {
                    mHasCoupon = true;
                    //初始化Adapter
                    mAdapter = new OtherCouponAdapter(this, list);
                    mAdapter.setOnCouponItemClickListener(this);
                    // ticket_layout gets its click listener only in this branch.
                    setRListener(R.id.ticket_layout);
                }
                //填充详细数据
                String order_amount = mPayChooseEntity.getData().getOrder_amount();
                // parseDouble throws on a malformed amount, and the error lands in the catch.
                fee = Double.parseDouble(order_amount);
                pur_fee = Double.parseDouble(mPayChooseEntity.getData().getPure_fee());
                // Starts as the full fee unless a coupon was already accepted. It is not rounded
                // here.
                mCurrentFee = fee - currentCoupon;
                ViewTools.setStringToTextView(this, R.id.fee_text, "" + fee);
                //填充选择支付方式
                PayChooseEntity.DataBean.PayType pay_type = mPayChooseEntity.getData().getPay_type();
                int alipay = pay_type.getAlipay();
                int wxpay = pay_type.getWxpay();
                int remain = pay_type.getRemain();
                //设置可见
                if (alipay == 1) {
                    alipay_layout.setVisibility(View.VISIBLE);
                }
                if (wxpay == 1) {
                    wechat_layout.setVisibility(View.VISIBLE);
                }
                if (remain == 1) {
                    cach_layout.setVisibility(View.VISIBLE);
                }
                // The button text follows a method already picked. With none picked, it reads
                // plain pay.
                switch (payWay) {
                    case 1:
                        ViewTools.setStringToButton(this, R.id.post_btn, "支付宝支付" + mCurrentFee + "元");
                        break;
                    case 2:
                        ViewTools.setStringToButton(this, R.id.post_btn, "微信支付" + mCurrentFee + "元");
                        break;
                    case 6:
                        ViewTools.setStringToButton(this, R.id.post_btn, "余额支付" + mCurrentFee + "元");
                        break;
                    default:
                        ViewTools.setStringToButton(this, R.id.post_btn, "支付");
                        break;
                }
            } else {
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
            Logger.i(e.toString() + "\n" + whereRequest);
        }
    }

    /**
     * Clears all three method icons. Callers then select one, which keeps the choice exclusive.
     */
    private void resetSelect() {
        weChatPay.setSelected(false);
        yuePay.setSelected(false);
        aliPay.setSelected(false);
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        // Ends the coupon spinner whatever request failed.
        if (mLvCoupon != null && mLvCoupon.isRefreshing()) {
            mLvCoupon.setRefreshing(false);
        }
        // Undoes the page++ from a bottom swipe so the next swipe asks for the same page. If page
        // 3 fails, page drops back to 2 and the next swipe requests 3 again.
        if (whereRequest == Connect.GET_COUPONS && page > 1) {
            page--;
        }
        Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
        Logger.i(errorMsg + "\n" + whereRequest);
    }

    @Override
    public void onItemClick(int position) {
        // The dialog closes before the checks, so after a rejected coupon the user must reopen it.
        mDialog.dismiss();
        ActCouponEntity.DataBean.RowsBean rowsBean = list.get(position);
        String not_fit_cartype = rowsBean.getNot_fit_cartype();
        // Rejected when the coupon excludes this order's type.
        if (mOrder_type.equals(not_fit_cartype)) {
            Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), "对不起，该优惠卷不适用于此车型", Snackbar.LENGTH_SHORT).show();
        } else if (Double.parseDouble(rowsBean.getMin_limit_amount()) > pur_fee){
            Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), "该优惠劵的最低消费是："+rowsBean.getMin_limit_amount()+"元", Snackbar.LENGTH_SHORT).show();
        } else {
            // Only an accepted coupon replaces couponId.
            couponId = rowsBean.getId();
            String type = rowsBean.getType();
            // Type 1 is a fixed amount capped at pur_fee: an amount of 30 with a pur_fee of 20
            // gives 20.
            if ("1".equals(type)) {//优惠金额
                currentCoupon = Double.parseDouble(rowsBean.getAmount());
                if (currentCoupon >= pur_fee) {
                    currentCoupon = pur_fee;
                }
            } else if ("2".equals(type)) {//折扣
                // Type 2 is a rate, and the discount is the remaining share of pur_fee: a rate of
                // 0.8 on 50 gives 0.2 × 50 = 10 after rounding to two places.
                currentCoupon = (1 - Double.parseDouble(rowsBean.getAmount())) * pur_fee;
                currentCoupon = new BigDecimal(currentCoupon).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            ViewTools.setStringToTextView(this, R.id.fee_count_text, "-" + currentCoupon);
            // Same derivation as reAcculateFee: fee less the discount, rounded half up to two
            // places and raised to 0 if negative.
            mCurrentFee = fee - currentCoupon;
            mCurrentFee = new BigDecimal(mCurrentFee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (mCurrentFee < 0){
                mCurrentFee = 0;
            }
            // The button text changes only if a method is already chosen. Otherwise it waits until
            // a method is tapped.
            switch (payWay) {
                case 1:
                    ViewTools.setStringToButton(this, R.id.post_btn, "支付宝支付" + mCurrentFee + "元");
                    break;
                case 2:
                    ViewTools.setStringToButton(this, R.id.post_btn, "微信支付" + mCurrentFee + "元");
                    break;
                case 6:
                    ViewTools.setStringToButton(this, R.id.post_btn, "余额支付" + mCurrentFee + "元");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests one page of five coupons for the user id from getString. The reply arrives at
     * onSuccess with GET_COUPONS.
     */
    private void doRequest(int page) {
        Connect.getCoupons(this, getString("user_id"), null, null, page, 5, this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top swipe restarts from page 1, which handleGetCoupons treats as a replace.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            doRequest(page);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            //判断是否有下一页可加载
            if (mCouponEnt == null || mCouponEnt.getData() == null || !mCouponEnt.getData().isHas_more()) {
                // Reached when there is no coupon reply yet or the last reply said has_more is
                // false. No request is sent and the spinner is stopped.
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                if (mLvCoupon.isRefreshing()) {
                    mLvCoupon.setRefreshing(false);
                }
            } else {
                // Raised before the request. onError lowers it again if the request fails.
                page++;
                doRequest(page);
            }
        }
    }

    /**
     * Trade number from the latest Alipay submit reply.
     */
    private String out_trade_no;

    /**
     * what code that mHandler treats as a pay result. SDK_AUTH_FLAG below marks authorization
     * results.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Only resultStatus decides the outcome. resultInfo is only logged on failure.
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        jumpToEvaluateActivity();
                    } else {
                        // Any other status keeps the screen open and shows the status, so the user
                        // can try again.
                        Toast.makeText(PayActivity.this, "支付失败" + ":status:" + resultStatus, Toast.LENGTH_SHORT).show();
                        Logger.e(msg.toString() + "resultInfo=" + resultInfo);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
