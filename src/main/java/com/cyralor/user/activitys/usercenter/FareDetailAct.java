/*
 * Shows the fare breakdown of one order. A caller passes an order id through startFareDetailAct,
 * and onStart requests the fee detail once. onSuccess then parses the JSON reply with Gson and
 * writes each amount into the bound text views. The activity is its own HTTP callback, so the
 * request tag 40 is what routes the reply to the fare parsing branch. The views are filled by
 * ButterKnife.bind in onCreate, which runs before onStart sends the request.
 */
package com.cyralor.user.activitys.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.FareDatilEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

public class FareDetailAct extends BaseActivity implements MyHttpUtils.MyHttpCallback {

    /**
     * Holds the integer part of the order total; tvCostPoint below holds the decimal part with its
     * leading dot.
     */
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.tv_cost_point)
    TextView tvCostPoint;
    @Bind(R.id.tv_step)
    TextView tvStep;
    @Bind(R.id.tv_mileage)
    TextView tvMileage;
    @Bind(R.id.tv_m_cost)
    TextView tvMCost;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_t_cost)
    TextView tvTCost; //时间费用
    @Bind(R.id.tv_other_fare)
    TextView tv_other_fare;//其他费用
    @Bind(R.id.tv_tip_fare)
    TextView tv_tip_fare;//司机小费
    @Bind(R.id.tv_other_fee_remark)
    TextView other_fee_remark;//其他费用备注
    @Bind(R.id.tv_extra_fee)
    TextView tv_extra_fee;//额外费用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_fare_detail);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Guards onStart so the fee request is sent only on the first start, not again each time the
     * user returns to this screen from another one.
     */
    private boolean isFirst = true;

    @Override
    protected void onStart() {
        super.onStart();

        if (isFirst) {
            isFirst = false;

            // The id comes from the extra that startFareDetailAct stores under the same "order_id"
            // key; if the keys differ, getStringExtra returns null.
            String order_id = getIntent().getStringExtra("order_id");
            Connect.getFeeDetail(this, order_id, this);
        }

    }

    private void initView() {

        bindExit();
        setHeadName(R.string.faredetail);
    }


    /**
     * Entry point for other screens: it wraps the order id in the intent so onStart can read it
     * back.
     */
    public static void startFareDetailAct(Activity activity, String order_id) {
        Intent intent = new Intent(activity, FareDetailAct.class);
        intent.putExtra("order_id", order_id);
        activity.startActivity(intent);
    }


    @Override
    public void onSuccess(String result, int whereRequest) {


        // Only the reply tagged 40 is handled; any other tag matches no case and is ignored.
        switch (whereRequest) {
            case Connect.FEE_DETAIL:// 费用明细


                // Any exception thrown while parsing or reading the fields lands in the catch
                // below, which shows a toast and logs the message with the tag.
                try {
                    FareDatilEntity fareDetailentity = new Gson().fromJson(result, FareDatilEntity.class);
                    // When the server's code is false nothing is written, so the views keep their
                    // layout defaults.
                    if (fareDetailentity.isCode()) {

                        String order_amount = fareDetailentity.getData().getOrder_amount();//订单总金额

                        String starting_fee = fareDetailentity.getData().getStarting_fee();//起步费
                        String mileage_fee = fareDetailentity.getData().getMileage_fee();//按公里费用
                        String mileage_num = fareDetailentity.getData().getMileage_num();//总里程    公里
                        String timer_fee = fareDetailentity.getData().getTimer_fee();//按时长费用
                        String time_num = fareDetailentity.getData().getTimer_num();//总时长   分钟
                        String other_fee = fareDetailentity.getData().getOther_fee();//其他费用
                        String driver_tip = fareDetailentity.getData().getDriver_tips();//司机小费
                        String remark = fareDetailentity.getData().getRemark();//其他费用备注
                        String extra_fee = fareDetailentity.getData().getExtra_fee();//额外费用

                        // Splits the total at the dot so the integer and decimal parts can be
                        // shown apart. For example, "23.50" gives "23" and ".50". A total with no
                        // dot goes wholly into tvCost, and tvCostPoint keeps its layout text.
                        if (order_amount.contains(".")) {
                            String[] split = order_amount.split("\\.");
                            tvCost.setText(split[0]);
                            tvCostPoint.setText("." + split[1]);
                        } else {
                            tvCost.setText(order_amount);
                        }
                        // Each amount is shown exactly as returned, with the 元 suffix appended; no
                        // number formatting or rounding is applied.
                        tvStep.setText(starting_fee + "元");//起步费
                        tvMCost.setText(mileage_fee + "元");//里程费
                        tvTCost.setText(timer_fee + "元");//时长费
                        tv_other_fare.setText(other_fee + "元");//其他费用
                        // The labels carry the quantity: time_num in minutes and mileage_num in
                        // kilometres, so a time_num of 12 gives "时长(12分钟)".
                        tvTime.setText("时长(" + time_num + "分钟)");
                        tvMileage.setText("里程(" + mileage_num + "公里)");

                        tv_tip_fare.setText(driver_tip + "元");//司机小费
                        tv_extra_fee.setText(extra_fee + "元");//额外费用
                        // The remark view is made visible only when there is text. It is never
                        // hidden here, so for an empty remark it keeps its layout visibility.
                        if (!TextUtils.isEmpty(remark)){//其他费用备注
                            other_fee_remark.setVisibility(View.VISIBLE);
                            other_fee_remark.setText(remark);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "数据解析异常", Toast.LENGTH_SHORT).show();
                    Logger.e(e.getMessage() + "数据解析异常" + whereRequest);

                }
                break;


        }


    }


    @Override
    public void onError(String errorMsg, int whereRequest) {

    }
}
