/*
 * Shows the details of one ride order to the passenger and offers the actions allowed for it.
 * startRouteDetailAct passes the order id and type as extras; onCreate reads them, and initView
 * sends the detail request with this activity as the callback. onSuccess parses the detail into
 * mOrderDetailEntity. That entity then decides the status label, which panels show, the driver and
 * evaluation data, whether delete is allowed and what rebooking posts. Button and popup taps all
 * go through onClick. A finished evaluation or a successful delete posts an UpDataMyRouteListEvent
 * and closes the screen.
 */
package com.cyralor.user.activitys.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.cyralor.user.R;
import com.cyralor.user.activitys.evaluate.EvaluateActivity;
import com.cyralor.user.activitys.pub.ComplainActivity;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.pub.PayActivity;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.NormalUserOrderDetailEntity;
import com.cyralor.user.event.UpDataMyRouteListEvent;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.utils.DisplayUtil;
import com.cyralor.user.utils.GlobleUtils;
import com.cyralor.user.utils.LoadingDialog;
import com.cyralor.user.utils.MyAlertDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.PicUrlUtils;
import com.cyralor.user.utils.StarManager;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.CircularImage;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both the click and the HTTP callback interfaces, so popup rows, bound buttons and
 * network results all come back to this instance.
 */
public class RouteDetailAct extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {

    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.item_route_date)
    TextView itemRouteDate;
    @Bind(R.id.tv_car_type)
    TextView tvCarType;
    @Bind(R.id.item_route_address)
    TextView itemRouteAddress;
    @Bind(R.id.item_route_destination)
    TextView itemRouteDestination;
    @Bind(R.id.item_route_state)
    TextView itemRouteState;
    @Bind(R.id.head_img)
    CircularImage headImg;
    @Bind(R.id.driver_name_text)
    TextView driverNameText;
    @Bind(R.id.describe_text)
    TextView describeText;
    @Bind(R.id.start)
    LinearLayout start;
    @Bind(R.id.start_numb_text)
    TextView startNumbText;
    @Bind(R.id.list_of_drvie_get)
    TextView listOfDrvieGet;
    @Bind(R.id.phone_on_line)
    ImageView phoneOnLine;
    @Bind(R.id.driver_layout)
    RelativeLayout driverLayout;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.tv_cost_detail)
    TextView tvCostDetail;
    @Bind(R.id.ratingbar)
    RatingBar ratingBar;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @Bind(R.id.personal_evaluate)
    TextView personalEvaluate;
    @Bind(R.id.ll_finish)
    LinearLayout llFinishLayout;
    @Bind(R.id.ll_cancle)
    LinearLayout llCancle;
    @Bind(R.id.routedetail_visible)
    LinearLayout routedetailVisible;
    @Bind(R.id.window_head_right_image)
    ImageView windowHeadRightImage;
    @Bind(R.id.booke_again)
    Button booke_again;
    @Bind(R.id.go_evaluate)
    Button go_evaluate;
    /**
     * Copied from the order only when the status is 6 or 7.
     */
    private String tel;
    private MyAlertDialog alertDialog;
    /**
     * Stays null until the header menu is first opened. The popup-row cases in onClick can only
     * fire from inside that popup, so by then it is set.
     */
    private PopupWindow pop = null;
    private LoadingDialog mDialog;
    private String order_id;
    private Intent intent;
    /**
     * Car-type code that switchCarType maps to a label; it is also forwarded to the detail
     * request.
     */
    private String order_type;
    /**
     * Request code for the evaluate screen; onActivityResult matches it.
     */
    private static final int GO_EVALUTATE = 100;
    /**
     * Created in onCreate, before the detail request is sent, so loadDrvierData can always use it.
     */
    private StarManager mStarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_routedetail);
        // Binding has to come before initView, which writes to tvCarType right away.
        ButterKnife.bind(this);
        //星星加载
        mStarManager = new StarManager();
        Intent intent = getIntent();
        // Both extras come from startRouteDetailAct. order_type must be non-null, because
        // switchCarType switches on it and a switch on a null String throws NullPointerException.
        order_type = intent.getStringExtra("order_type");
        order_id = intent.getStringExtra("order_id");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field through the binder's unbind, so views are no longer
        // referenced after destroy.
        ButterKnife.unbind(this);
    }

    /**
     * Launches for a result, so the caller gets onActivityResult with the given requestCode.
     */
    public static void startRouteDetailAct(Activity activity, String order_id, String order_type, int requestCode) {
        Intent intent = new Intent(activity, RouteDetailAct.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_type", order_type);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initView() {
        bindExit();
        setHeadName(R.string.routedetail);
        setHeadRightImg(R.mipmap.point_three);
        tvCarType.setText(switchCarType(order_type));
        // clickReBook reuses this one dialog instance each time instead of building a new one.
        mMyAlertDialog = new MyAlertDialog(this);
        // The response comes back through onSuccess, which fills the screen.
        Connect.getUserOrderDetail(this, order_id, "", order_type, this);

    }

    /**
     * Handles the annotation-bound views and also the popup rows, whose listeners showPopWindow
     * sets to this activity.
     */
    @OnClick({R.id.go_evaluate, R.id.tv_cost_detail, R.id.booke_again,
            R.id.window_head_right_image, R.id.phone_on_line})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cost_detail:
                //查看费用明细
                FareDetailAct.startFareDetailAct(this, order_id);
                break;
            case R.id.go_evaluate:
                //去评价
                EvaluateActivity.startEvaluateAct(this, order_id, GO_EVALUTATE);
                break;
            case R.id.booke_again:
                //重新预约
                clickReBook();
                break;
            case R.id.window_head_right_image:
                //显示popWindow
                showPopWindow(windowHeadRightImage);
                break;
            case R.id.tv_service:
                //电话客服
                GlobleUtils.callPhone(RouteDetailAct.this, "12345678900");
                pop.dismiss();
                break;
            case R.id.tv_complain:
                //投诉
                ComplainActivity.startComplainAct(RouteDetailAct.this, order_id);
                pop.dismiss();
                break;
            // Delete is checked against the loaded status first. The popup is dismissed whether or
            // not the delete dialog follows.
            case R.id.tv_delete:
                if (!isThisOrderCanDelete()) {
                    Toast.makeText(this, "此订单不能删除", Toast.LENGTH_SHORT).show();
                    pop.dismiss();
                    return;
                }
                deleteDialog();
                pop.dismiss();
                break;
        }
    }

    /**
     * Reused dialog for the rebook confirmation, created in initView.
     */
    private MyAlertDialog mMyAlertDialog;

    /**
     * Asks for confirmation. On confirm it posts a BookAgainEvent carrying mOrderDetailEntity
     * (still null if the detail has not loaded) and then brings MainActivity forward.
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above it, this one included.
     */
    private void clickReBook() {
        mMyAlertDialog.setMessage("是否要重新预约？");
        mMyAlertDialog.setCancelable(true);
        mMyAlertDialog.setMessageSize(15f);
        mMyAlertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyAlertDialog.dismiss();
            }
        });
        mMyAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyAlertDialog.dismiss();
                EventBus.getDefault().post(new BookAgainEvent(mOrderDetailEntity));
                Intent intent = new Intent(RouteDetailAct.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        mMyAlertDialog.show();
        // The height is changed after show(), pinning the dialog window to 130 dp converted to
        // pixels.
        Window window = mMyAlertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = DisplayUtil.dip2px(this, 130);
        window.setAttributes(lp);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the evaluate screen acts here: it posts list event 2 and closes.
        // Every other result is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case GO_EVALUTATE:
                        EventBus.getDefault().post(new UpDataMyRouteListEvent(2));
                        finish();
                        break;

                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only once the detail has loaded and the status is none of 3, 4, 5, 6 or 12. For
     * example, "7" or "0" returns true, "4" returns false, and a detail that has not loaded
     * returns false.
     */
    private boolean isThisOrderCanDelete() {
        if (mOrderDetailEntity != null) {
            String status = mOrderDetailEntity.getData().getOrder().getStatus();
            if (!status.equals("3") && !status.equals("4") && !status.equals("5") && !status.equals("6") && !status.equals("12")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new dialog on each call. Confirm sends the delete request and then dismisses; the
     * outcome arrives later in onSuccess.
     */
    private void deleteDialog() {
        alertDialog = new MyAlertDialog(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("您是否确认删除订单？");
        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder();
                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The reply comes back through this activity's onSuccess.
     */
    private void deleteOrder() {
        Connect.deleteOrder(this, order_id, "", this);
    }

    /**
     * Inflates the header menu as a focusable popup under the target and wires its three rows back
     * to onClick.
     */
    private void showPopWindow(View target) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_detail, null);
        pop = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Horizontal offset from the anchor's left edge, about half the screen width. The y offset
        // of -25 lifts the popup 25 px over the anchor.
        int xpos = wm.getDefaultDisplay().getWidth() / 2 - pop.getWidth() / 2;
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.showAsDropDown(target, xpos, -25);
        // Listeners are attached after inflating so each row's tap reaches onClick by its view id.
        TextView service = (TextView) rootView.findViewById(R.id.tv_service);
        TextView complain = (TextView) rootView.findViewById(R.id.tv_complain);
        TextView delete = (TextView) rootView.findViewById(R.id.tv_delete);
        service.setOnClickListener(this);
        complain.setOnClickListener(this);
        delete.setOnClickListener(this);
    }


    @Override
    public void onSuccess(String result, int whereRequest) {
        // Request 47 carries the order detail. For request 45 the message is shown, and only a
        // true code refreshes the route list (event 1) and closes the screen.
        switch (whereRequest) {
            case Connect.USER_ORDER_DETAIL:
                handleOrderDetail(result, whereRequest);
                break;
            case Connect.DELETE_ORDER:
                showMsg(result);
                boolean code = getCode(result);
                if (code) {
                    //更新本地
                    EventBus.getDefault().post(new UpDataMyRouteListEvent(1));
                    finish();
                }

                break;
        }
    }

    /**
     * Null until a detail response parses. isThisOrderCanDelete and the rebook event read it.
     */
    private NormalUserOrderDetailEntity mOrderDetailEntity;

    /**
     * Parses the detail JSON and fills the screen. The status number picks the label text and
     * colour, and then which of the cancel, finish and driver panels show.
     */
    private void handleOrderDetail(String result, int whereRequest) {
        showMsg(result);
        try {
            Gson gson = new Gson();
            mOrderDetailEntity = gson.fromJson(result, NormalUserOrderDetailEntity.class);
            // A false code shows an error toast with the request number and leaves every view as
            // it was.
            if (!mOrderDetailEntity.isCode()) {
                Toast.makeText(this, "出错了" + whereRequest, Toast.LENGTH_SHORT).show();
            } else {
                NormalUserOrderDetailEntity.DataBean dataBean = mOrderDetailEntity.getData();
                itemRouteDate.setText(Date_U.timeChinese(dataBean.getOrder().getDeparture_time()));
                itemRouteAddress.setText(dataBean.getOrder().getDeparture());
                itemRouteDestination.setText(dataBean.getOrder().getDestination());


                // A status that is not numeric throws NumberFormatException. The catch below
                // handles it after the date and addresses are already set.
                int status = Integer.parseInt(dataBean.getOrder().getStatus());
                switch (status) {
                    case 0:
                        itemRouteState.setText("已关闭");
                        itemRouteState.setTextColor(Color.GRAY);
                        break;
                    case 1:
                        itemRouteState.setText("等待接单");
                        itemRouteState.setTextColor(Color.GRAY);
                        break;
                    case 2:
                        itemRouteState.setText("等待接驾");
                        itemRouteState.setTextColor(Color.parseColor("#ffba27"));
                        break;
                    case 3:
                        itemRouteState.setText("已经接客");
                        itemRouteState.setTextColor(Color.GREEN);
                        break;
                    case 4:
                        itemRouteState.setText("正在路上");
                        itemRouteState.setTextColor(Color.rgb(255, 97, 0));
                        break;
                    case 5:
                        itemRouteState.setText("待支付");
                        itemRouteState.setTextColor(Color.rgb(255, 97, 0));
                        // Status 5 (awaiting payment) opens the payment screen at once with type
                        // "5" and closes this one, so the detail is not left on screen.
                        PayActivity.startPayActivity(this, order_id, "5", getString("user_id"), -1);
                        finish();
                        break;
                    case 6:
                        itemRouteState.setText("待评价");
                        itemRouteState.setTextColor(Color.rgb(0, 155, 255));
                        break;
                    case 7:
                        itemRouteState.setText("已完成");
                        itemRouteState.setTextColor(Color.rgb(169, 169, 169));
                        break;
                    case 8:
                        itemRouteState.setText("司机取消订单");
                        itemRouteState.setTextColor(Color.rgb(169, 169, 169));
                        break;
                    case 10:
                        itemRouteState.setText("已完成");
                        itemRouteState.setTextColor(Color.rgb(169, 169, 169));
                        break;
                    case 12:
                        itemRouteState.setText("等待预约");
                        itemRouteState.setTextColor(Color.rgb(169, 169, 169));
                        break;
                }


                // 0表示已关闭  8表示司机取消订单
                if (status == 0) {
                    llCancle.setVisibility(View.VISIBLE);
                    driverLayout.setVisibility(View.GONE);
                } else if (status == 8) {
                    llCancle.setVisibility(View.VISIBLE);
                    driverLayout.setVisibility(View.VISIBLE);
                    loadDrvierData(dataBean);
                } else if (status == 6) {
                    llFinishLayout.setVisibility(View.VISIBLE);
                    driverLayout.setVisibility(View.VISIBLE);
                    loadDrvierData(dataBean);
                    go_evaluate.setVisibility(View.VISIBLE);
                    tel = dataBean.getOrder().getTel();
                    tvCost.setText(dataBean.getOrder().getOrder_amount());
                    personalEvaluate.setVisibility(View.GONE);
                    mFlowLayout.setVisibility(View.GONE);
                } else if (status == 7) {
                    llFinishLayout.setVisibility(View.VISIBLE);
                    driverLayout.setVisibility(View.VISIBLE);
                    loadDrvierData(dataBean);
                    //加载费用
                    tel = dataBean.getOrder().getTel();
                    tvCost.setText(dataBean.getOrder().getOrder_amount());
                    personalEvaluate.setVisibility(View.VISIBLE);
                    mFlowLayout.setVisibility(View.VISIBLE);
                    loadEvaluateContent(mFlowLayout, dataBean);
                    String content = dataBean.getAssessment().getContent();
                    // Non-empty content is quoted after two spaces, so good becomes   "good".
                    // Empty content leaves the text view unchanged.
                    if (!TextUtil.isEmpty(content)) {
                        personalEvaluate.setText("  \"" + content + "\"");
                    }


                }


            }
        } catch (Exception e) {
            // Malformed JSON, a missing nested object or a bad number all end here. The error is
            // only logged, and the screen keeps whatever was filled so far.
            e.printStackTrace();
            Logger.e(e.getMessage() + "数据解析异常" + whereRequest);
        }
    }

    /**
     * Sets an adapter that turns each assessment label into a 14sp TextView with 10 dp horizontal
     * and 7 dp vertical padding.
     */
    private void loadEvaluateContent(TagFlowLayout flowLayout, NormalUserOrderDetailEntity.DataBean dataBean) {
        mFlowLayout.setAdapter(new TagAdapter<String>(dataBean.getAssessment().getLabel()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(RouteDetailAct.this);
                tv.setTextSize(14);
                tv.setTextColor(getResources().getColor(R.color.heise));
                tv.setBackground(getResources().getDrawable(R.drawable.main_bg_selector));
                tv.setPadding(DisplayUtil.dip2px(RouteDetailAct.this, 10), DisplayUtil.dip2px(RouteDetailAct.this, 7), DisplayUtil.dip2px(RouteDetailAct.this, 10), DisplayUtil.dip2px(RouteDetailAct.this, 7));
                tv.setText(s);
                return tv;
            }

        });
    }

    /**
     * Fills the driver panel. A missing or empty star level counts as "5". Otherwise the level is
     * parsed and rounded for the star row, while the rating bar gets the truncated value.
     */
    private void loadDrvierData(NormalUserOrderDetailEntity.DataBean dataBean) {
        String uri = dataBean.getOrder().getAvatar();
        String level_star = dataBean.getOrder().getLevel_star();
        int avg_star = 5;
        //针对数据库为null
        if (level_star == null || TextUtil.isEmpty(level_star)) {
            level_star = "5";
        } else {
            // For example, "4.6" rounds to 5 stars here.
            avg_star = (int) Math.round(Double.parseDouble(level_star));
        }
        driverNameText.setText(dataBean.getOrder().getNickname() + "·" + dataBean.getOrder().getNumber());
        describeText.setText(dataBean.getOrder().getCar_model());
        // A decimal level is formatted by TextUtil. A whole level gets ".0" appended, so "4" shows
        // as "4.0" and the default shows "5.0".
        if (level_star != null && level_star.contains(".")) {
            startNumbText.setText(TextUtil.formatNumber(Float.parseFloat(level_star)));
        } else {
            startNumbText.setText(level_star + ".0");
        }
        String count_finish = dataBean.getOrder().getCount_finish();
        // An empty finished count is shown as "0单".
        if (TextUtil.isEmpty(count_finish)) {
            count_finish = "0";
        }
        listOfDrvieGet.setText(count_finish + "单");
        // The star row uses the rounded avg_star, but the rating bar casts down. So "4.6" gives 5
        // drawn stars but 4 on the bar.
        mStarManager.addStar(this, start, avg_star, new ArrayList<>(), null, false);
        ratingBar.setmClickable(false);
        ratingBar.setStarCount(5);
        ratingBar.setStar((int) Double.parseDouble(level_star));

        //设置头像
        if (uri != null) {
            try {
                Picasso.with(this).load(PicUrlUtils.matchPicUrl(uri)).placeholder(R.mipmap.driver_pic).error(R.mipmap.driver_pic).into(headImg);
            } catch (Exception e) {
                Toast.makeText(this, "司机头像加载有误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {

    }


    /**
     * Maps codes "1" to "6" to car-type labels. Any other code keeps the default "快车".
     */
    private String switchCarType(String carType) {
        String car = "快车";
        switch (carType) {
            case "1":
                car = "快车";
                break;
            case "2":
                car = "出租车";
                break;
            case "3":
                car = "专车";
                break;
            case "4":
                car = "旅游车";
                break;
            case "5":
                car = "旅游车-日租";
                break;
            case "6":
                car = "旅游车-半日租";
                break;

        }
        return car;
    }
}
