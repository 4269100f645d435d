/*
 * Lets a rider set up and publish a journey on a map screen. The start defaults to the location
 * passed in, and both addresses can be picked through AddressGoActivity. Seat count and departure
 * time are chosen on bottom wheel popups. Whenever a choice leaves all four fields filled
 * (data_finish), Connect.pubCosEstimate fetches the carpool and no-carpool prices; publishing
 * sends Connect.pubSchedule with the price that matches fee_mode. Both replies arrive in
 * onSuccess, told apart by request code. Separately, the map's location layer starts and stops an
 * AMapLocationClient through activate/deactivate, and each fix moves a single location marker.
 */
package com.cyralor.user.activitys.wind;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cyralor.user.R;
import com.cyralor.user.adapters.CarTypeAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.gaodemap.SensorEventHelper;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.wheel.AbstractWheel;
import com.cyralor.user.views.wheel.NumberAdapter;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, map location source, location-client listener and HTTP callback,
 * so every request below passes this as both context and callback.
 */
public class UserPublishJourneyActivity extends BaseActivity implements View.OnClickListener,
        LocationSource, AMapLocationListener, MyHttpUtils.MyHttpCallback {
    /**
     * Root of the inflated layout, kept because both popups are shown anchored to its bottom.
     */
    private View parentView;
    @Bind(R.id.publish_journey_map)
    MapView mapView;
    @Bind(R.id.publish_journey_address_start_text)
    TextView publish_journey_address_start_text;
    @Bind(R.id.publish_journey_address_end_text)
    TextView publish_journey_address_end_text;
    @Bind(R.id.publish_journey_cartype_text)
    TextView publish_journey_cartype_text;
    @Bind(R.id.publish_journey_cartype_layout)
    RelativeLayout publish_journey_cartype_layout;
    @Bind(R.id.publish_journey_time_text)
    TextView publish_journey_time_text;
    @Bind(R.id.publish_journey_time_layout)
    RelativeLayout publish_journey_time_layout;
    @Bind(R.id.publish_journey_c_layout)
    LinearLayout publish_journey_c_layout;
    @Bind(R.id.publish_journey_carpool_switch)
    ToggleButton publish_journey_carpool_switch;
    @Bind(R.id.publish_journey_carpool_success_text)
    TextView publish_journey_carpool_success_text;
    @Bind(R.id.publish_journey_carpool_fail_text)
    TextView publish_journey_carpool_fail_text;
    @Bind(R.id.publish_journey_carpool_yes_layout)
    LinearLayout publish_journey_carpool_yes_layout;
    @Bind(R.id.publish_journey_carpool_no_text)
    TextView publish_journey_carpool_no_text;
    @Bind(R.id.publish_journey_carpool_no_layout)
    LinearLayout publish_journey_carpool_no_layout;
    @Bind(R.id.publish_journey_d_layout)
    LinearLayout publish_journey_d_layout;
    @Bind(R.id.ride_publish_journey_btn)
    TextView ride_publish_journey_btn;
    /**
     * Position parsed from the incoming latitude and longitude; read only by addMarkersToMap.
     */
    private LatLng myLatLng;
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * The one location marker: created on the first fix, only moved afterwards, and destroyed in
     * onDestroy.
     */
    private Marker mLocMarker;
    private Marker marker;
    private SensorEventHelper mSensorHelper;
    private Circle mCircle;
    private AMap aMap;
    public static final String LOCATION_MARKER_FLAG = "mylocation";
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * False until the first successful fix after start or after onPause; it decides whether the
     * next fix creates the marker and zooms to 18 or only recenters.
     */
    private boolean mFirstFix = false;
    /**
     * Backing lists for the time wheels. initAdapter appends to them, so callers clear them before
     * rebuilding the time popup.
     */
    private ArrayList<String> hourList = new ArrayList<String>();
    private ArrayList<String> minList = new ArrayList<String>();
    private ArrayList<String> dayList = new ArrayList<String>();
    /**
     * Seat labels 1座 to 7座; the confirm handler strips 座 to get adult_num.
     */
    private ArrayList<String> carTypeList = new ArrayList<String>();
    private CarTypeAdapter adapter;
    /**
     * Shared by both popups. setCarType and setGodata each replace pop and ll_popup, and every
     * handler reads these fields, so they act on whichever popup was built last.
     */
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private String hourString;
    private String minuteString;
    private String dayString;
    private String carTypeString;
    private AbstractWheel hourWheel;
    private AbstractWheel minWheel;
    private AbstractWheel dayWheel;
    private AbstractWheel carTypeWheel;
    /**
     * Prices from the last estimate for fee_mode 1 and 2. Both are null until an estimate
     * succeeds, and one of them is sent on publish.
     */
    private String carpool_no;
    private String carpool_yes;
    private String mLatitude;// 纬度
    private String mLongitude;// 经度
    /**
     * Departure as a numeric string from Date_U.getEpochSeconds, shifted by whole days in seconds for
     * tomorrow or the day after; null until a time is confirmed.
     */
    private String departure_time;
    private String departure;
    private String destination;
    /**
     * Coordinates are kept as strings because both Connect calls take them that way.
     */
    private String dep_longitude;
    private String dep_latitude;
    private String des_longitude;
    private String des_latitude;
    private LatLng latLonPoint_start;// 出发地经纬度
    private LatLng latLonPoint_end;// 目的地经纬度
    /**
     * Stays 0 until a seat count is confirmed.
     */
    private int adult_num;// 座位
    /**
     * Straight-line metres between start and end. It is computed only once both addresses are
     * chosen and stays 0 before that.
     */
    private float distance;// 路程
    /**
     * Overwritten by every address result, so the estimate uses the city code of whichever address
     * was picked last.
     */
    private String region;// 城市编码
    /**
     * These same values key the prices in the estimate reply: "1" and "2" under total_amount.
     */
    private int fee_mode = 2;// 拼车与不拼车：2 拼车，1 不拼车

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_user_publish_journey, null);
        setContentView(parentView);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before init calls getMap; the other
        // lifecycle methods forward to it the same way.
        mapView.onCreate(savedInstanceState);
        // initView must run first, because it reads the incoming location that becomes the default
        // start.
        initView();
        init();// 定位
    }

    private void initView() {
        setHeadName(R.string.publish_journey);
        bindExit();
        // The incoming address and coordinates become the default departure, so the start text is
        // filled from the outset and publish never requires picking a start.
        publish_journey_address_start_text.setText(getString("address"));
        departure = getString("address");
        // 当前位置作为默认出发地
        mLatitude = getString("latitude");// 纬度
        mLongitude = getString("longitude");// 经度
        // Double.valueOf throws NumberFormatException if the passed latitude or longitude is not
        // numeric.
        myLatLng = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
        latLonPoint_start = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
        dep_longitude = getString("longitude");
        dep_latitude = getString("latitude");
        publish_journey_address_start_text.setOnClickListener(this);
        publish_journey_address_end_text.setOnClickListener(this);
        publish_journey_time_layout.setOnClickListener(this);
        publish_journey_cartype_layout.setOnClickListener(this);
        ride_publish_journey_btn.setOnClickListener(this);
        // 是否拼车
        publish_journey_carpool_switch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    // 打开
                    publish_journey_carpool_no_layout.setVisibility(View.GONE);
                    publish_journey_carpool_yes_layout.setVisibility(View.VISIBLE);
                    fee_mode = 2;
                } else {
                    // 关闭
                    publish_journey_carpool_no_layout.setVisibility(View.VISIBLE);
                    publish_journey_carpool_yes_layout.setVisibility(View.GONE);
                    fee_mode = 1;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
        case R.id.publish_journey_address_start_text:// 出发地
            intent = new Intent(this, AddressGoActivity.class);
            // Request codes 111 and 222 tell onActivityResult whether the picked address is the
            // start or the end.
            startActivityForResult(intent, 111);
            break;
        case R.id.publish_journey_address_end_text:// 目的地
            intent = new Intent(this, AddressGoActivity.class);
            startActivityForResult(intent, 222);
            break;
        case R.id.publish_journey_cartype_layout:// 车座数
            // setCarType builds a fresh popup and reassigns pop and ll_popup, so it must run
            // before the animation and show calls.
            setCarType();
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_bottom_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            break;

        case R.id.publish_journey_time_layout:
            // Cleared first because initAdapter, called from setGodata, appends to these lists;
            // without this the wheel entries would repeat on every opening.
            hourList.clear();
            minList.clear();
            dayList.clear();
            setGodata();
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_bottom_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            break;
        case R.id.ride_publish_journey_btn:
            // Fields are checked in the order start, end, seats, time, and only the first missing
            // one is reported.
            if (TextUtil.isEmpty(publish_journey_address_start_text.getText()
                    .toString().trim())) {
                ShowToast("请选择出发地！");
            } else if (TextUtil.isEmpty(publish_journey_address_end_text
                    .getText().toString().trim())) {
                ShowToast("请选择目的地！");
            } else if (TextUtil.isEmpty(publish_journey_cartype_text.getText()
                    .toString().trim())) {
                ShowToast("请选择车座！");
            } else if (TextUtil.isEmpty(publish_journey_time_text.getText()
                    .toString().trim())) {
                ShowToast("请选择时间！");
            } else {
                // Sends carpool_no when fee_mode is 1 and carpool_yes otherwise; either one is
                // null if no estimate has succeeded. The reply arrives in onSuccess as request 22.
                Connect.pubSchedule(this,
                        getString("user_id"),
                        departure,
                        destination,
                        departure_time,
                        dep_longitude,
                        dep_latitude,
                        des_longitude,
                        des_latitude,
                        ((fee_mode == 1) ? carpool_no
                                : carpool_yes), adult_num, fee_mode, distance,
                        this);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            // Missing coordinate extras default to 0.
            Double latitude = data.getDoubleExtra("latitude", 0);
            Double longitude = data.getDoubleExtra("longitude", 0);
            region = data.getStringExtra("citycode");
            switch (requestCode) {
            case 111:
                departure = address;// 出发地
                dep_longitude = String.valueOf(longitude);
                dep_latitude = String.valueOf(latitude);

                // 出发地经纬度
                latLonPoint_start = new LatLng(latitude, longitude);

                publish_journey_address_start_text.setText(address);
                // If the end is already chosen, the seat popup opens at once and the distance is
                // computed. Confirming seats then opens the time popup, so the user is walked
                // through the remaining fields.
                if (!TextUtil.isEmpty(publish_journey_address_end_text.getText()
                        .toString().trim())) {
                    ride_publish_journey_btn.setVisibility(View.VISIBLE);
                    publish_journey_c_layout.setVisibility(View.VISIBLE);
                    // 座位弹出框
                    setCarType();
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.push_bottom_in));
                    pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                    // 计算两点间直线距离,单位：米
                    distance = AMapUtils.calculateLineDistance(latLonPoint_start,
                            latLonPoint_end);
                }
                // Re-estimates only when seats and time are also set, for example when an address
                // is changed after the form was complete.
                if (data_finish()) {
                    publish_journey_d_layout.setVisibility(View.VISIBLE);
                    cosEstimate();
                }
                break;
            // Mirrors the start branch with start and end swapped.
            case 222:
                destination = address;// 目的地
                des_longitude = String.valueOf(longitude);
                des_latitude = String.valueOf(latitude);
                // 目的地经纬度
                latLonPoint_end = new LatLng(latitude, longitude);

                publish_journey_address_end_text.setText(address);
                if (!TextUtil.isEmpty(publish_journey_address_start_text
                        .getText().toString().trim())) {
                    ride_publish_journey_btn.setVisibility(View.VISIBLE);
                    publish_journey_c_layout.setVisibility(View.VISIBLE);
                    // 座位弹出框
                    setCarType();
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.push_bottom_in));
                    pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

                    // 计算两点间直线距离,单位：米
                    distance = AMapUtils.calculateLineDistance(latLonPoint_start,
                            latLonPoint_end);
                }
                if (data_finish()) {
                    publish_journey_d_layout.setVisibility(View.VISIBLE);
                    cosEstimate();
                }
                break;
            }
        }
    }

    // 判断四个参数是否完整
    private boolean data_finish() {

        // Completion is judged from the displayed texts, not the backing fields, so a field counts
        // as set as soon as its TextView shows something.
        String start_address = publish_journey_address_start_text.getText().toString()
                .trim();
        String end_address = publish_journey_address_end_text.getText().toString().trim();
        String line_name = publish_journey_cartype_text.getText().toString().trim();
        String time = publish_journey_time_text.getText().toString().trim();
        if (!TextUtil.isEmpty(start_address) && !TextUtil.isEmpty(end_address)
                && !TextUtil.isEmpty(line_name) && !TextUtil.isEmpty(time)) {
            return true;
        } else {
            return false;
        }

    }

    // 行程预估
    private void cosEstimate() {
        // Uses departure_time, adult_num, fee_mode, distance and region as they stand at call
        // time; the reply arrives in onSuccess as request 21.
        Connect.pubCosEstimate(this, departure_time, dep_longitude, dep_latitude,
                des_longitude, des_latitude, adult_num, 0, region, fee_mode,
                distance, this);
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        try {
            switch (whereRequest) {
            case Connect.PUB_COST:// 行程预估
                // getCode decides success; on failure the raw reply goes to showMsg and the prices
                // stay unchanged.
                if (getCode(result)) {
                    JSONObject obj = new JSONObject(result);
                    JSONObject data = obj.getJSONObject("data");
                    // total_amount maps fee_mode values to prices, "1" for no carpool and "2" for
                    // carpool. For example, {"1":"30","2":"20"} shows 30 and 20, and the fail line
                    // reads 拼不成30元.
                    JSONObject total_amount = data.getJSONObject("total_amount");
                    carpool_no = total_amount.getString("1");
                    carpool_yes = total_amount.getString("2");
                    publish_journey_carpool_no_text.setText(carpool_no);
                    publish_journey_carpool_success_text.setText(carpool_yes);
                    publish_journey_carpool_fail_text.setText("拼不成" + carpool_no + "元");
                } else {
                    showMsg(result);
                }
                break;
            case Connect.PUBSCHEDULE:// 发布行程
                // On success the message is shown and the screen closes; on failure the screen
                // stays open for another attempt.
                if (getCode(result)) {
                    showMsg(result);
                    finish();
                } else {
                    showMsg(result);
                }
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {

    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The guard limits map setup to once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示控制按钮
            aMap.getUiSettings().setZoomGesturesEnabled(true);
            // 属性设置
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        }
        // The sensor helper rotates the location marker once onLocationChanged hands it
        // mLocMarker.
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap() {
        MarkerOptions upMarkerOption = new MarkerOptions().anchor(0.5f, 0.5f)
                .position(myLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_up))
                .draggable(true)
                .period(50);

        MarkerOptions downMarkerOption = new MarkerOptions().anchor(0.5f, 0.5f)
                .position(myLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_down))
                .draggable(true)
                .period(50);

        // Only downMarkerOption, with the map_location_down icon at myLatLng, is added, and the
        // returned marker shows its info window.
        ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
        markerOptionlst.add(downMarkerOption);
        marker = aMap.addMarkers(markerOptionlst, true).get(0);
        marker.showInfoWindow();// 设置默认显示一个infowindow
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
        }
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    protected void onPause() {
        // Pausing drops the sensor helper (onResume makes a new one) and stops location through
        // deactivate. mFirstFix is reset so the next fix zooms the camera again.
        super.onPause();
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        mapView.onPause();
        deactivate();
        mFirstFix = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the marker, then the map, then the location client; the null check covers the
        // client having already been cleared by deactivate.
        if (mLocMarker != null) {
            mLocMarker.destroy();
        }
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    // 定位成功后回调函数
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate has cleared mListener are ignored; error code 0 means
        // success.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                LatLng location = new LatLng(amapLocation.getLatitude(),
                        amapLocation.getLongitude());
                // The first fix creates the marker, hands it to the sensor helper and zooms to 18.
                // Later fixes only move the marker and the camera and keep the current zoom.
                if (!mFirstFix) {
                    mFirstFix = true;
                    addCircle(location, amapLocation.getAccuracy()); // 添加定位精度圆
                    addMarker(location); // 添加定位图标
                    if (mSensorHelper != null) {
                        mSensorHelper.setCurrentMarker(mLocMarker); // 定位图标旋转
                    }
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18));
                } else {
                    if (mCircle != null) {
                        mCircle.setCenter(location);
                        mCircle.setRadius(amapLocation.getAccuracy());
                    }
                    mLocMarker.setPosition(location);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
                }

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The client is created and started only when none exists, so activating again while
        // running only replaces the listener.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();// 启动定位
        }
    }

    @Override
    public void deactivate() {
        // Stopping, destroying and nulling the client lets the next activate build a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private void addCircle(LatLng latlng, double radius) {

    }

    private void addMarker(LatLng latlng) {
        // Returns early so only one location marker exists; later fixes reposition it.
        if (mLocMarker != null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(this.getResources(), R.mipmap.map_location_down)));
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);
        mLocMarker.setTitle(LOCATION_MARKER_FLAG);
    }

    // 时间弹出框
    private void setGodata() {
        // Builds a new time popup on each call. The caller must clear hourList, minList and
        // dayList first because initAdapter appends.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.popupwindows_ride_time,
                null);
        initAdapter(view);
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets the window
        // close on touches outside it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view
                .findViewById(R.id.parent);
        Button cancel = (Button) view.findViewById(R.id.date_cancel);
        Button confirm = (Button) view.findViewById(R.id.date_confirm);
        // Measured in parent's coordinates, a release at a y greater than ll_popup's height
        // dismisses. With a 400px panel, lifting at y=520 closes and y=300 does not. Returning
        // true consumes every touch on parent.
        parent.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = ll_popup.getHeight();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        pop.dismiss();
                        ll_popup.clearAnimation();
                    }
                }
                return true;

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The wheel indices pick from the same lists the adapters show: day 0 is today, 1
                // tomorrow and 2 the day after.
                int dayid = dayWheel.getCurrentItem();
                int hourid = hourWheel.getCurrentItem();
                int minid = minWheel.getCurrentItem();
                dayString = dayList.get(dayid);
                hourString = hourList.get(hourid);
                minuteString = minList.get(minid);
                // The display strips the 点 and 分 suffixes: 明天, 08点 and 30分 give 明天08:30, while 0分
                // gives a single 0, as in 08:0.
                publish_journey_time_text.setText(dayString
                        + hourString.replace("点", "") + ":"
                        + minuteString.replace("分", ""));

                pop.dismiss();
                ll_popup.clearAnimation();

                // time becomes, for example, 08:30:00 and is joined to today's date as date,time
                // for Date_U.getEpochSeconds. The result is treated as seconds, so tomorrow adds 86400
                // and the day after 172800.
                String time = hourString.replace("点", "") + ":" + minuteString.replace("分", "") + ":00";
                String date = Date_U.getTodayDate();

                String dataTime = date + "," + time;
                departure_time = Date_U.getEpochSeconds(dataTime);
                if (dayid == 1) {// 明天
                    int departure_time_int = Integer.parseInt(departure_time) + 24 * 60 * 60;
                    departure_time = Integer.toString(departure_time_int);
                } else if (dayid == 2) {// 后天
                    int departure_time_int = Integer.parseInt(departure_time) + 2 * 24 * 60 * 60;
                    departure_time = Integer.toString(departure_time_int);
                }
                // Confirming a time re-estimates only if the address and seat fields are filled
                // too.
                if (data_finish()) {
                    publish_journey_d_layout.setVisibility(View.VISIBLE);
                    cosEstimate();
                }
            }
        });
    }

    private void initAdapter(View view) {
        // Hours are zero-padded to two digits: i=5 gives 05点 and i=14 gives 14点.
        for (int i = 0; i < 24; i++) {
            String h = i + "";
            if (h.length() == 1) {
                h = 0 + "" + i;
            }
            hourList.add(h + "点");
        }

        // Minutes run in steps of ten, from 0 to 50.
        minList.add("0分");
        minList.add("10分");
        minList.add("20分");
        minList.add("30分");
        minList.add("40分");
        minList.add("50分");

        dayList.add("今天");
        dayList.add("明天");
        dayList.add("后天");

        dayWheel = (AbstractWheel) view.findViewById(R.id.day_wheel);
        // hourWheel takes the view with id min_wheel, and minWheel the one with id sec_wheel.
        hourWheel = (AbstractWheel) view.findViewById(R.id.min_wheel);
        minWheel = (AbstractWheel) view.findViewById(R.id.sec_wheel);

        NumberAdapter dayAdapter = new NumberAdapter(this, dayList);
        NumberAdapter hourAdapter = new NumberAdapter(this, hourList);
        NumberAdapter minAdapter = new NumberAdapter(this, minList);

        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minWheel.setViewAdapter(minAdapter);

        dayWheel.setCurrentItem(0);
        // Defaults to the middle entries: hour index 12 (12点), minute index 3 (30分), and day index
        // 0 (今天).
        hourWheel.setCurrentItem(hourList.size() / 2);
        minWheel.setCurrentItem(minList.size() / 2);
    }

    // 座位弹出框
    private void setCarType() {
        // Same popup setup as setGodata, with the seat layout and a single wheel.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.popupwindows_cart_seat,
                null);
        initCarTypeAdapter(view);
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view
                .findViewById(R.id.parent);
        Button cancel = (Button) view.findViewById(R.id.date_cancel);
        Button confirm = (Button) view.findViewById(R.id.date_confirm);
        parent.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = ll_popup.getHeight();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        pop.dismiss();
                        ll_popup.clearAnimation();
                    }
                }
                return true;

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                carTypeString = carTypeList.get(carTypeWheel.getCurrentItem());
                publish_journey_cartype_text.setText(carTypeString);

                pop.dismiss();
                ll_popup.clearAnimation();

                // Stripping 座 gives the seat count, so 3座 becomes 3.
                adult_num = Integer.parseInt(carTypeString.replace("座", ""));// 座位
                // Estimates here only if a time is already shown, for example when seats are
                // changed after the form was complete.
                if (data_finish()) {
                    publish_journey_d_layout.setVisibility(View.VISIBLE);
                    cosEstimate();
                }
                // 接着弹出时间选择框
                hourList.clear();
                minList.clear();
                dayList.clear();
                setGodata();
                ll_popup.startAnimation(AnimationUtils.loadAnimation(UserPublishJourneyActivity.this,
                        R.anim.push_bottom_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initCarTypeAdapter(View view) {
        // Unlike the time lists, this list is cleared here, so rebuilding never repeats seats; the
        // wheel starts at 1座.
        carTypeList.clear();
        carTypeList.add("1座");
        carTypeList.add("2座");
        carTypeList.add("3座");
        carTypeList.add("4座");
        carTypeList.add("5座");
        carTypeList.add("6座");
        carTypeList.add("7座");

        carTypeWheel = (AbstractWheel) view.findViewById(R.id.cartype_wheel);

        NumberAdapter carTypeAdapter = new NumberAdapter(this, carTypeList);

        carTypeWheel.setViewAdapter(carTypeAdapter);

        carTypeWheel.setCurrentItem(0);
    }
}
