/*
 * Shows the driver's current trip: departure time, route, a status label and the passengers on it.
 * onCreate requests the current trip. Its response, handled under case 5, fills the header from
 * the first entry of the nested data array and then requests the passengers for that order id.
 * That second response, handled under case 7, fills the adapter. The two requests therefore always
 * run in that order. If the first response fails or its array is empty, reading index 0 throws,
 * the exception is caught, and no passenger request is sent.
 */
package com.cyralor.user.activitys.wind;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyralor.user.R;
import com.cyralor.user.adapters.UserNearbyAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.UserNearbyEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.utils.FastJsonUtils;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述---司机行程详情
 */
public class JourneyDriverDetailListActivity extends BaseActivity implements View.OnClickListener,MyHttpUtils.MyHttpCallback{
    @Bind(R.id.journey_driver_detail_list_order_time_text)
    TextView journey_driver_detail_list_order_time_text;//该次行程的发车时间
    @Bind(R.id.journey_driver_detail_list_order_line_text)
    TextView journey_driver_detail_list_order_line_text;//起点到终点
    @Bind(R.id.journey_driver_detail_list_order_right_layout)
    TextView journey_driver_detail_list_order_right_layout;//订单状态提示
    @Bind(R.id.journey_driver_detail_list_user_nearby_hint_text)
    TextView journey_driver_detail_list_user_nearby_hint_text;//途中乘客数量提示
    @Bind(R.id.journey_driver_detail_list_user_nearby_recyclerview)
    RecyclerView journey_driver_detail_list_user_nearby_recyclerview;//本行程的乘客列表
    //------------末端物件定义
    private Context mContext = this;
    private UserNearbyAdapter userNearbyAdapter;
    /**
     * Shared with the adapter as one instance, and cleared and refilled in place.
     */
    private List<UserNearbyEntity> entityList = new ArrayList<>();//乘客集合实体
    /**
     * Holds the last order status parsed from the response. It stays 1 until a response arrives.
     */
    private int status = 1;
    /**
     * Id of the shown order. The same value is used to request its passengers.
     */
    private String order_id;
    //----------变量
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_driver_detail_list);
        ButterKnife.bind(this);
        initView();
        // Called after initView so the adapter and views exist before the response fills them.
        Connect.wDriverCurrent(this,this);
    }

    private void initView() {
        setHeadName(R.string.journey_detail);
        bindExit();
        setHeadRightImg(R.mipmap.message);//提示图信息
        userNearbyAdapter = new UserNearbyAdapter(mContext,entityList);
        journey_driver_detail_list_user_nearby_recyclerview.setFocusable(false);
        journey_driver_detail_list_user_nearby_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        journey_driver_detail_list_user_nearby_recyclerview.setAdapter(userNearbyAdapter);
        userNearbyAdapter.setOnItemClickListener(new UserNearbyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        userNearbyAdapter.setOnBtnClickListener(new UserNearbyAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(View view, int postion) {
            }
        });
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onSuccess(String result, int whereRequest) {
        showMsg(result);
        switch (whereRequest) {
            case Connect.WDRIVER_CURRENT://查询订单详情
                try {
                    if (getCode(result)){
                        JSONObject object = new JSONObject(result);
                        // The response nests an object under data, which in turn holds a data
                        // array of orders. Only the first order is used.
                        JSONObject dataObj = object.getJSONObject("data");
                        JSONArray jsonArray = dataObj.getJSONArray("data");
                        if (!(jsonArray == null | jsonArray.equals("null"))){
                            //存在数据，取第一条
                            JSONObject json = jsonArray.getJSONObject(0);

                            // The route text is departure, a dash, then destination, for example
                            // "A—B".
                            journey_driver_detail_list_order_line_text.setText(json.getString("departure")+"—"+json.getString("destination"));//起点到终点
                            journey_driver_detail_list_order_time_text.setText(Date_U.time(json.getString("departure_time")));//时间
                            order_id = json.getString("id");//订单ID
                            // status arrives as a string field and is parsed to an int for the
                            // switch below.
                            status = Integer.parseInt(json.getString("status"));
                            // Codes 1 and 2 both show "未接单". A code outside 0 to 9 matches no case
                            // and leaves the label's previous text as it was.
                            switch (status) {
                                case 0://已取消
                                    journey_driver_detail_list_order_right_layout.setText("已取消");
                                    break;
                                case 1:
                                    journey_driver_detail_list_order_right_layout.setText("未接单");
                                    break;
                                case 2:
                                    journey_driver_detail_list_order_right_layout.setText("未接单");
                                    break;
                                case 3://行程中
                                    journey_driver_detail_list_order_right_layout.setText("行程中");
                                    break;
                                case 4://已到达
                                    journey_driver_detail_list_order_right_layout.setText("已达到");
                                    break;
                                case 5://待支付
                                    journey_driver_detail_list_order_right_layout.setText("待支付");
                                    break;
                                case 6://已支付
                                    journey_driver_detail_list_order_right_layout.setText("已支付");
                                    break;
                                case 7://已评价
                                    journey_driver_detail_list_order_right_layout.setText("已评价");
                                    break;
                                case 8://已爽约
                                    journey_driver_detail_list_order_right_layout.setText("已爽约");
                                    break;
                                case 9://线上支付
                                    journey_driver_detail_list_order_right_layout.setText("线上支付");
                                    break;
                            }
                            // The passenger request is sent only after the order fields have been
                            // read, using the same id stored in order_id.
                            Connect.getCarpoolingUser(mContext, json.getString("id"), "1", "10", this);//行程中乘客列表
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case Connect.CARPOOUSER://行程中乘客列表
                // On success, data is read as text and parsed again with fastjson to take its rows
                // array of UserNearbyEntity; a reply without data leaves the list empty.
                if (getCode(result)) {
                    entityList.clear();
                    com.alibaba.fastjson.JSONObject object = null;
                    try {
                        object = FastJsonUtils.parseObject(new JSONObject(result).getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object != null) {
                        entityList.addAll(FastJsonUtils.getObjectsList(object.getString("rows"), UserNearbyEntity.class));
                    }
                    userNearbyAdapter.notifyDataSetChanged();
                    // The hint text and the list are shown or hidden together. A trip with no
                    // passengers shows neither.
                    if (entityList.size() > 0){
                        journey_driver_detail_list_user_nearby_recyclerview.setVisibility(View.VISIBLE);
                        journey_driver_detail_list_user_nearby_hint_text.setVisibility(View.VISIBLE);
                    }else {
                        journey_driver_detail_list_user_nearby_recyclerview.setVisibility(View.GONE);
                        journey_driver_detail_list_user_nearby_hint_text.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    @Override
    public void onError(String errorMsg, int whereRequest) {

    }
}
