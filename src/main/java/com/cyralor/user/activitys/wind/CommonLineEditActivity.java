/*
 * Lets a rider create a saved route or edit one. The departure and destination are picked in
 * AddressGoActivity, the rider types a name, and a departure time is chosen from three wheels in a
 * bottom popup. The route is then sent through Connect.addWay or Connect.editWay. The "new" intent
 * extra picks the mode at start: edit mode fills the fields from a serialized CommonLineEntity,
 * while new mode seeds the departure from getString values. Address picks return through
 * onActivityResult, and a reply that getCode accepts closes the screen. Alongside this, an AMap
 * view acts as its own LocationSource: activate starts a location client whose fixes reach
 * onLocationChanged, which places one marker and moves the camera.
 */
package com.cyralor.user.activitys.wind;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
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
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cyralor.user.R;
import com.cyralor.user.adapters.CarTypeAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.CommonLineEntity;
import com.cyralor.user.gaodemap.SensorEventHelper;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.wheel.AbstractWheel;
import com.cyralor.user.views.wheel.NumberAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonLineEditActivity extends BaseActivity implements View.OnClickListener, LocationSource, AMapLocationListener, MyHttpUtils.MyHttpCallback {

    @Bind(R.id.common_line_edit_map)MapView mapView;
    @Bind(R.id.common_line_edit_address_start_text) TextView common_line_edit_address_start_text;
    @Bind(R.id.common_line_edit_address_end_text) TextView common_line_edit_address_end_text;
    @Bind(R.id.common_line_edit_cartype_text) EditText common_line_edit_cartype_text;
    @Bind(R.id.common_line_edit_time_text) TextView common_line_edit_time_text;
    @Bind(R.id.common_line_edit_time_layout) RelativeLayout common_line_edit_time_layout;
    @Bind(R.id.common_line_edit_c_layout) LinearLayout common_line_edit_c_layout;
    @Bind(R.id.ride_common_line_edit_btn)TextView ride_common_line_edit_btn;

    private CarTypeAdapter adapter;
    private List<Map<String, Object>> list = new ArrayList<>();
    private AMap aMap;
    private Circle mCircle;
    private Marker mLocMarker;
    private SensorEventHelper mSensorHelper;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private String mLatitude;
    private String mLongitude;
    private LatLng myLatLng;
    /**
     * Title given to the single location marker in addMarker, so that marker can be told apart
     * from other markers on the map.
     */
    public static final String LOCATION_MARKER_FLAG = "mylocation";
    /**
     * True for a new route, and also when the "new" extra is absent. It decides whether submit
     * adds or edits, and whether the submit button and time row start hidden.
     */
    private boolean is_new;
    /**
     * Coordinates are kept as strings because that is how they are handed to Connect. dep_hourmin
     * holds only "HH:MM", without the day label shown on screen.
     */
    private String dep_latitude,dep_longitude,des_latitude,des_longitude,user_id,dep_hourmin;
    private String departure,destination;
    private CommonLineEntity commonLineEntity;
    /**
     * Server id of the route being edited; set only in edit mode and sent only with editWay.
     */
    private String id;
    /**
     * Kept after inflation so the time popup can be anchored to the bottom of the root view with
     * showAtLocation.
     */
    private View parentView;

    /**
     * Wheel item lists. initAdapter appends to them, so onClick clears them before each rebuild of
     * the popup.
     */
    private ArrayList<String> hourList = new ArrayList<>();
    private ArrayList<String> minList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();
    private AbstractWheel dayWheel, hourWheel, minWheel;
    private String dayString,hourString,minuteString;
    private LinearLayout ll_popup;
    /**
     * Replaced by a new instance each time the time row is tapped; stays null until the first tap.
     */
    private PopupWindow pop = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated by hand and stored before setContentView because the time popup
        // later needs it as its anchor.
        parentView = getLayoutInflater().inflate(R.layout.activity_common_line_edit, null);
        setContentView(parentView);
        // Must run before initView and init, which read the bound fields; until then they are
        // null.
        ButterKnife.bind(this);
        // MapView needs its onCreate with the saved state before init calls getMap.
        mapView.onCreate(savedInstanceState);
        initView();
        init();
    }

    private void initView(){
        bindExit();
        // Reads the mode from the intent, fills the fields for that mode, then wires the click
        // handlers and reads user_id.
        is_new = getIntent().getBooleanExtra("new",true);
        if (is_new) {
            setHeadName("新增常用路线");
            ride_common_line_edit_btn.setVisibility(View.GONE);
            common_line_edit_c_layout.setVisibility(View.GONE);
            // In new mode the departure comes from the getString values. The submit button and
            // time row stay hidden until onActivityResult has both addresses.
            dep_longitude = getString("longitude");
            dep_latitude = getString("latitude");
            departure = getString("address");

        }else{
            setHeadName("修改常用路线");
            ride_common_line_edit_btn.setVisibility(View.VISIBLE);
            common_line_edit_c_layout.setVisibility(View.VISIBLE);
            // Edit mode relies on the "line" extra; if it is missing, commonLineEntity is null and
            // the first getter call throws.
            commonLineEntity = (CommonLineEntity)getIntent().getSerializableExtra("line");
            dep_hourmin = commonLineEntity.getDep_hourmin();
            departure = commonLineEntity.getDeparture();
            destination = commonLineEntity.getDestination();
            dep_longitude = commonLineEntity.getDep_longitude();
            dep_latitude = commonLineEntity.getDep_latitude();
            des_longitude = commonLineEntity.getDes_longitude();
            des_latitude = commonLineEntity.getDes_latitude();
            id = commonLineEntity.getId();
            common_line_edit_address_start_text.setText(departure);
            common_line_edit_address_end_text.setText(destination);
            common_line_edit_time_text.setText(dep_hourmin);
            common_line_edit_cartype_text.setText(commonLineEntity.getName());
        }
        // Runs in both modes after the branch, so the start label shows the departure the branch
        // set: the current address for a new route, the saved one when editing.
        common_line_edit_address_start_text.setText(departure);
        mLatitude = getString("latitude");
        mLongitude = getString("longitude");

        // Both strings must parse as decimal numbers, or Double.valueOf throws and onCreate fails.
        myLatLng = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));

        common_line_edit_address_start_text.setOnClickListener(this);
        common_line_edit_address_end_text.setOnClickListener(this);
        common_line_edit_time_layout.setOnClickListener(this);
        ride_common_line_edit_btn.setOnClickListener(this);

        user_id = getString("user_id");
    }

    @Override
    public void onClick(View v) {
        // Request codes 11 and 22 tell onActivityResult whether the pick returns the departure or
        // the destination.
        switch (v.getId()){
            case R.id.common_line_edit_address_start_text:
                Intent start = new Intent(this,AddressGoActivity.class);
                startActivityForResult(start,11);
                break;
            case R.id.common_line_edit_address_end_text:
                Intent end = new Intent(this,AddressGoActivity.class);
                startActivityForResult(end,22);
                break;
            case R.id.common_line_edit_time_layout:
                // Cleared first because setGodata calls initAdapter, which appends; without this,
                // each tap would add another 24 hours, 6 minutes and 3 days to the wheels.
                hourList.clear();
                minList.clear();
                dayList.clear();
                setGodata();
                // ll_popup and pop are only set by setGodata, so the animation and showAtLocation
                // must come after that call.
                ll_popup.startAnimation(AnimationUtils.loadAnimation(CommonLineEditActivity.this, R.anim.push_bottom_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ride_common_line_edit_btn:
                // Checks start, destination, name and time in that order. The first empty one
                // shows a toast and returns without sending a request.
                if (TextUtil.isEmpty(common_line_edit_address_start_text.getText().toString().trim())){
                    ShowToast("请选择出发地！");
                    return;
                }
                if (TextUtil.isEmpty(common_line_edit_address_end_text.getText().toString().trim())){
                    ShowToast("请选择目的地！");
                    return;
                }
                String line_name = common_line_edit_cartype_text.getText().toString().trim();
                if (TextUtil.isEmpty(line_name)){
                    ShowToast("请为路线取个名字！");
                    return;
                }
                if (TextUtil.isEmpty(common_line_edit_time_text.getText().toString().trim())){
                    ShowToast("请选择时间！");
                    return;
                }
                // Passes this activity as the MyHttpCallback, so the server reply comes back
                // through onSuccess or onError.
                if (is_new){
                    Connect.addWay(CommonLineEditActivity.this,user_id,line_name,dep_latitude,des_longitude,des_latitude,dep_hourmin,departure,destination,dep_longitude,CommonLineEditActivity.this);
                }else {
                    Connect.editWay(CommonLineEditActivity.this,user_id,id,line_name,dep_latitude,des_longitude,des_latitude,dep_hourmin,departure,destination,dep_longitude,CommonLineEditActivity.this);
                }
                break;
        }
    }

    @Override
    protected void  onActivityResult(final int requestCode, final int resultCode,
                                     final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick changes nothing. A missing coordinate
        // extra defaults to 0.0 and is stored as "0.0".
        if (resultCode == RESULT_OK) {
            final String address = data.getStringExtra("address");
            final Double latitude = data.getDoubleExtra("latitude", 0.0);
            final Double longitude = data.getDoubleExtra("longitude", 0.0);
            switch (requestCode){
                case 11:
                    departure = address;
                    dep_longitude = String.valueOf(longitude);
                    dep_latitude = String.valueOf(latitude);
                    common_line_edit_address_start_text.setText(address);
                    // In new mode the submit button and time row appear once both address labels
                    // are non-empty, whichever address is picked second.
                    if (is_new&(!TextUtil.isEmpty(common_line_edit_address_end_text.getText().toString().trim()))){
                        ride_common_line_edit_btn.setVisibility(View.VISIBLE);
                        common_line_edit_c_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 22:
                    destination = address;
                    des_longitude = String.valueOf(longitude);
                    des_latitude = String.valueOf(latitude);
                    common_line_edit_address_end_text.setText(address);
                    if (is_new&(!TextUtil.isEmpty(common_line_edit_address_start_text.getText().toString().trim()))){
                        ride_common_line_edit_btn.setVisibility(View.VISIBLE);
                        common_line_edit_c_layout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // The raw reply is always shown through showMsg. In both request cases the screen closes
        // only when getCode(result) is true; otherwise it stays open so the user can submit again.
        showMsg(result);
        switch (whereRequest){
            case Connect.ADDWAY:
                if (getCode(result)){
                    finish();
                }
                break;
            case Connect.EDTIWAY:
                if (getCode(result)){
                    finish();
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {

    }

    private void init() {
        // The map is fetched only once. setLocationSource(this) together with
        // setMyLocationEnabled(true) makes AMap call activate, which starts the location client.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setZoomGesturesEnabled(true);
            //设置定位监听
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        }
        // A fresh helper is created here; onLocationChanged later hands it the location marker.
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    //添加marker覆盖物
    private void addMarkersToMap() {
        MarkerOptions upMarkerOption = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(myLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_up))
                .draggable(true)
                .period(50);
        MarkerOptions downMarkerOption = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(myLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_down))
                .draggable(true)
                .period(50);
        ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
        markerOptionlst.add(downMarkerOption);

        aMap.addMarkers(markerOptionlst, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // onPause drops the helper, so a new one is made here; the next first fix hands it the
        // marker again.
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
        }
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The helper is unregistered and dropped, and deactivate stops and destroys the location
        // client so no fixes arrive while paused. Resetting mFirstFix makes the next fix zoom the
        // camera again.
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
        // The client is normally already null here because onPause called deactivate; the check
        // covers the case where it is not.
        if (null != mLocMarker) {
            mLocMarker.destroy();
        }
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    private void setGodata() {
        // Builds the popup, its view and its wheels from scratch on every call; the previous
        // PopupWindow is simply replaced.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.popupwindows_ride_time,
                null);
        initAdapter(view);
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, combined with focusable and outside-touchable, lets an outside
        // tap or the back key dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button cancel = (Button) view.findViewById(R.id.date_cancel);
        Button confirm = (Button) view.findViewById(R.id.date_confirm);

        parent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // An ACTION_UP whose y lies below the visible ll_popup counts as a tap on the
                // surrounding area and dismisses the popup. Returning true consumes every touch on
                // parent.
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
                // Wheel positions index straight into the lists. For example, day 1, hour 8 and
                // minute 3 show dayList.get(1) followed by "08:30" on the label, while dep_hourmin
                // becomes "08:30" with no day.
                int dayid = dayWheel.getCurrentItem();
                int hourid = hourWheel.getCurrentItem();
                int minid = minWheel.getCurrentItem();

                dayString = dayList.get(dayid);
                hourString = hourList.get(hourid);
                minuteString = minList.get(minid);
                common_line_edit_time_text.setText(dayString + hourString.replace("点", "")
                        + ":" + minuteString.replace("分", ""));
                dep_hourmin = hourString.replace("点", "")
                        + ":" + minuteString.replace("分", "");
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    private void initAdapter(View view) {
        // Zero-pads single digits before adding the hour suffix: i=7 gives "07", while i=15 stays
        // "15".
        for (int i = 0; i < 24; i++) {
            String h = "" + i;
            if (h.length() == 1){
                h = "0" + i;
            }
            hourList.add(h + "点");
        }
        // Six ten-minute steps from 0 to 50.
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
        hourWheel = (AbstractWheel) view.findViewById(R.id.min_wheel);
        minWheel = (AbstractWheel) view.findViewById(R.id.sec_wheel);

        NumberAdapter dayAdapter = new NumberAdapter(this, dayList);
        NumberAdapter hourAdapter = new NumberAdapter(this, hourList);
        NumberAdapter minAdapter = new NumberAdapter(this, minList);

        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minWheel.setViewAdapter(minAdapter);

        // Starts on the first day, hour index 24/2=12 ("12点") and minute index 6/2=3 ("30分").
        dayWheel.setCurrentItem(0);
        hourWheel.setCurrentItem(hourList.size() / 2);
        minWheel.setCurrentItem(minList.size() / 2);
    }

    private boolean mFirstFix = false;
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored after deactivate has cleared mListener. An error code of 0 means
        // success; anything else is only logged.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                LatLng location = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                // On the first fix, the marker is added and the camera zooms to level 18. Later
                // fixes move the marker and pan the camera, keeping the current zoom.
                if (!mFirstFix) {
                    mFirstFix = true;
                    addCircle(location, amapLocation.getAccuracy());
                    addMarker(location);//添加定位图标
                    if (mSensorHelper != null) {
                        mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
                    }
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18));
                } else {
                    // the accuracy circle is never created, so it may be missing
                    if (mCircle != null) {
                        mCircle.setCenter(location);
                        mCircle.setRadius(amapLocation.getAccuracy());
                    }
                    // mLocMarker exists here because the first-fix branch created it. After a
                    // resume, addMarker returns early and the old marker is reused.
                    mLocMarker.setPosition(location);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // AMap calls this once location is enabled. A client is built only when none exists:
        // high-accuracy mode, with this activity as listener. startLocation then delivers repeated
        // fixes to onLocationChanged.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing mlocationClient lets the next activate build a fresh client instead of reusing
        // the destroyed one.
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
        // Guarantees a single location marker; later calls leave it in place and onLocationChanged
        // moves it instead.
        if (mLocMarker != null) {
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.map_location_down);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);

        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        options.anchor(0.5f,0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);
        mLocMarker.setTitle(LOCATION_MARKER_FLAG);
    }
}
