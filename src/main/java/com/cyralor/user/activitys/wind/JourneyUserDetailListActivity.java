/*
 * Shows the signed-in user's current ride order and a list of drivers, and lets the user send a
 * request to one of them. The screen uses a chain of requests: onCreate asks for the current order
 * (request 1), and a successful reply fills the header fields, stores order_id, and asks for the
 * first page of drivers (request 2). A reply to request 2 refills the shared entityList, which
 * backs the adapter, and a row button sends a request for that driver (request 3). All replies
 * come back through onSuccess, which picks the case by the request code passed to Connect.
 */
package com.cyralor.user.activitys.wind;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyralor.user.R;
import com.cyralor.user.activitys.usercenter.MessageAct;
import com.cyralor.user.adapters.DriverNearbyAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.DriverNearbyEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.utils.FastJsonUtils;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyUserDetailListActivity extends BaseActivity implements MyHttpUtils.MyHttpCallback {

    /**
     * These views are assigned when ButterKnife.bind runs in onCreate and stay null before that,
     * so initView and the callbacks depend on bind having run first.
     */
    @Bind(R.id.journey_user_detail_pending_time_text)
    TextView journey_user_detail_pending_time_text;
    @Bind(R.id.journey_user_detail_time_text)
    TextView journey_user_detail_time_text;
    @Bind(R.id.journey_user_detail_num_text)
    TextView journey_user_detail_num_text;
    @Bind(R.id.journey_user_detail_address_start_text)
    TextView journey_user_detail_address_start_text;
    @Bind(R.id.journey_user_detail_address_end_text)
    TextView journey_user_detail_address_end_text;
    @Bind(R.id.journey_user_detail_address_layout)
    LinearLayout journey_user_detail_address_layout;
    @Bind(R.id.journey_user_detail_money_text)
    TextView journey_user_detail_money_text;
    @Bind(R.id.journey_user_detail_add_tip_btn)
    ImageView journey_user_detail_add_tip_btn;
    @Bind(R.id.journey_user_detail_driver_nearby_text)
    TextView journey_user_detail_driver_nearby_text;
    @Bind(R.id.journey_user_detail_recyclerview)
    RecyclerView journey_user_detail_recyclerview;

    private String user_id;
    /**
     * Stays null until request 1 succeeds; a row button pressed earlier sends it as null.
     */
    private String order_id;
    /**
     * The adapter holds this same list instance, so the list is only cleared and refilled, never
     * reassigned, or the adapter would keep showing the old rows.
     */
    private List<DriverNearbyEntity> entityList = new ArrayList<DriverNearbyEntity>();
    private DriverNearbyAdapter driverNearbyAdapter;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_user_detail_list);
        // Binding must come before initView, which configures the bound RecyclerView.
        ButterKnife.bind(this);

        initView();

        SharedPreferences shared = getSharedPreferences("estrongersoft_config", MODE_PRIVATE);
        String userID = shared.getString("user_id", "");
        // Request code 1 routes the reply to the first case of onSuccess; an empty user_id is sent
        // if none is stored.
        Connect.oneParams(this, "user_id", userID, 1, null,
                "https://api.rideapp.example/ride/driver/orders/current", this);
    }

    private void initView() {
        setHeadName(R.string.journey_detail);
        bindExit();
        setHeadRightImg(R.mipmap.message);
        SharedPreferences shared = getSharedPreferences("estrongersoft_config", MODE_PRIVATE);
        user_id = shared.getString("user_id", "");
        driverNearbyAdapter = new DriverNearbyAdapter(mContext, entityList);
        journey_user_detail_recyclerview.setFocusable(false);
        journey_user_detail_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        journey_user_detail_recyclerview.setAdapter(driverNearbyAdapter);
        // Row taps do nothing; only the row button starts a request.
        driverNearbyAdapter.setOnItemClickListener(new DriverNearbyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        driverNearbyAdapter.setOnBtnClickListener(new DriverNearbyAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(View view, int postion) {
                // The position indexes entityList directly, which matches the adapter rows because
                // both use the same list.
                String driver_id = entityList.get(postion).getDriver_id();
                // Request code 3 with wish set to 1; the reply only produces a message in
                // onSuccess.
                Connect.fourParams(JourneyUserDetailListActivity.this, "user_id", user_id, "order_id", order_id,
                        "driver_id", driver_id, "wish", 1, 3, null,
                        "https://api.rideapp.example/ride/orders/wish_driver", JourneyUserDetailListActivity.this);
            }
        });
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        switch (whereRequest) {
            case 1: //当前行程
                try {
                    if (getCode(result)) {
                        JSONObject object = new JSONObject(result);
                        JSONObject data = object.getJSONObject("data");
                        if (data == null | data.equals("null")) {
                            return;
                        }
                        // Each getString throws JSONException if its key is missing; the catch
                        // then logs it, and views set before the missing key keep their new text.
                        JSONObject data_son = data.getJSONObject("data");
                        journey_user_detail_time_text.setText(Date_U.time(data_son.getString("departure_time")));
                        journey_user_detail_num_text.setText(data_son.getString("guest_num") + "人*拼座");
                        journey_user_detail_address_start_text.setText(data_son.getString("departure"));
                        journey_user_detail_address_end_text.setText(data_son.getString("destination"));
                        journey_user_detail_money_text.setText(data_son.getString("order_amount"));
                        // Must be stored before request 2, which sends it, and it is reused later
                        // by row button requests.
                        order_id = data_son.getString("id");
                        // Only page 1 with 10 rows is requested, with request code 2, so at most
                        // the first ten drivers appear.
                        Connect.fourParams(this, "user_id", user_id, "order_id", order_id, "page", 1, "page_count",
                                10, 2, null, "https://api.rideapp.example/ride/orders/get_carpooling", this);
                    } else {
                        showMsg(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2: //附近司机
                try {
                    if (getCode(result)) {
                        // Clearing first makes a repeated reply replace the rows instead of
                        // appending duplicates.
                        entityList.clear();
                        JSONObject object = new JSONObject(result);
                        com.alibaba.fastjson.JSONObject data = FastJsonUtils.parseObject(object.getString("data"));
                        entityList.addAll(FastJsonUtils.getObjectsList(data.getString("rows"), DriverNearbyEntity.class));
                        driverNearbyAdapter.notifyDataSetChanged();
                        // With no rows, both the list and its heading are hidden.
                        if(entityList.size() > 0){
                            journey_user_detail_recyclerview.setVisibility(View.VISIBLE);
                            journey_user_detail_driver_nearby_text.setVisibility(View.VISIBLE);
                        } else {
                            journey_user_detail_recyclerview.setVisibility(View.GONE);
                            journey_user_detail_driver_nearby_text.setVisibility(View.GONE);
                        }
                    } else {
                        showMsg(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3: //申请拼车
                // The reply text is shown whether or not getCode accepts it.
                if (getCode(result)) {
                    showMsg(result);
                } else {
                    showMsg(result);
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {

    }

    /**
     * The header's right-hand image opens MessageAct.
     */
    @OnClick(R.id.window_head_right_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.window_head_right_image:
                startNewAct(MessageAct.class);
                break;
        }
    }
}
