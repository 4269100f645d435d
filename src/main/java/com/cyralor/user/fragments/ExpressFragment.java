/*
 * Runs the passenger's ride-hailing map screen inside MainActivity, from picking pickup and
 * destination through waiting, riding and paying. Clicks and picker popups fill shared fields,
 * data_finish gates calculateDistanceAndDuration, whose route result triggers a price estimate,
 * and addRideOrder places the order. Every server reply returns through onSuccess or onError,
 * keyed by a numeric request id. Order replies set the shared status string, which picks a
 * setTo...Step layout and decides whether location, camera and geocode callbacks still act. During
 * an order two Timers post to pollHandler to poll driver position, trace and price, and setToZeroStep
 * resets everything.
 */
package com.cyralor.user.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.cyralor.user.R;
import com.cyralor.user.activitys.pub.ActivityCode;
import com.cyralor.user.activitys.pub.CancleOrderReasonsAct;
import com.cyralor.user.activitys.pub.ChargeActivity;
import com.cyralor.user.activitys.pub.ComplainActivity;
import com.cyralor.user.activitys.pub.GlobalWarningAct;
import com.cyralor.user.activitys.pub.MainActivity;
import com.cyralor.user.activitys.pub.PayActivity;
import com.cyralor.user.activitys.usercenter.BookAgainEvent;
import com.cyralor.user.activitys.usercenter.LoginAct;
import com.cyralor.user.activitys.wind.AddressGoActivity;
import com.cyralor.user.adapters.CarTypeAdapter;
import com.cyralor.user.base.MyApplication;
import com.cyralor.user.entitys.AccessDriverBean;
import com.cyralor.user.entitys.CurrentDriverLocationEnt;
import com.cyralor.user.entitys.DriverWalkingTraceEnt;
import com.cyralor.user.entitys.ExpressCurrentOrderEnt;
import com.cyralor.user.entitys.MakeOrderOntimeEntity;
import com.cyralor.user.entitys.NormalUserOrderDetailEntity;
import com.cyralor.user.entitys.OrderDetailEntity;
import com.cyralor.user.entitys.OrderPriceEntity;
import com.cyralor.user.event.BegainTripEvent;
import com.cyralor.user.event.CancleOrderResonseEvent;
import com.cyralor.user.event.DriverCancleOrderEvent;
import com.cyralor.user.event.DriverRefuseEvent;
import com.cyralor.user.event.OrderOutDateEvent;
import com.cyralor.user.event.TripOverAndPayMoney;
import com.cyralor.user.event.WaitDriveEvent;
import com.cyralor.user.gaodemap.SensorEventHelper;
import com.cyralor.user.pub.AccessDriverCar;
import com.cyralor.user.pub.DriverTrajector;
import com.cyralor.user.pub.GetDeiverTarjectrHnadler;
import com.cyralor.user.utils.AMapLocationUtil;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.utils.DisplayUtil;
import com.cyralor.user.utils.GlobleUtils;
import com.cyralor.user.utils.MapUtil;
import com.cyralor.user.utils.MyAlertDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.PicUrlUtils;
import com.cyralor.user.utils.PrefUtils;
import com.cyralor.user.utils.RouteUtil;
import com.cyralor.user.utils.StarManager;
import com.cyralor.user.utils.SystemTools;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.AdressAndStateLayout;
import com.cyralor.user.views.CircularImage;
import com.cyralor.user.views.MyDialog;
import com.cyralor.user.views.wheel.AbstractWheel;
import com.cyralor.user.views.wheel.NumberAdapter;
import com.cyralor.user.views.wheel.WheelVerticalView;
import com.tools.ViewTools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the map, location, geocode, HTTP and trajectory callbacks itself, so this one
 * instance is the listener for everything it starts, and the host must be MainActivity, as
 * onAttach checks. status is empty while no order exists, and only then do onLocationChanged,
 * onCameraChange and onRegeocodeSearched update the pickup point.
 */
public class ExpressFragment extends BaseFragment implements View.OnClickListener, LocationSource, AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, MyHttpUtils.MyHttpCallback, GetDeiverTarjectrHnadler, MapUtil.onMoveListener {

    /**
     * Border and fill colours of the location-accuracy circle drawn by addCircle; a fill alpha of
     * 10 out of 255 keeps the map under the circle visible.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private static final String TAG = "hf";
    @Bind(R.id.express_map)
    MapView mapView;
    @Bind(R.id.express_location_btn)
    Button expressLocationBtn;
    @Bind(R.id.express_book_btn)
    TextView express_book_btn;
    @Bind(R.id.express_now_btn)
    TextView express_now_btn;
    @Bind(R.id.book_adress_state_layout)
    AdressAndStateLayout book_adress_state_layout;
    @Bind(R.id.book_time_text)
    TextView book_time_text;
    @Bind(R.id.apply_advance_btn)
    Button advance_btn;
    @Bind(R.id.window_head_right_image)
    ImageView windowHeadRightImage;
    @Bind(R.id.up_drive_layout)
    ImageView up_drive_layout;
    @Bind(R.id.down_drive_layout)
    ImageView down_drive_layout;
    @Bind(R.id.trip_end_text)
    TextView trip_end_text;
    @Bind(R.id.current_charging)
    TextView current_charging;
    @Bind(R.id.current_charging_layout)
    LinearLayout current_charging_layout;
    @Bind(R.id.window_head_left_image)
    ImageView window_head_left_image;
    /**
     * Title set on every marker this class adds; getInfoWindow does not read it and chooses the
     * window layout from status instead.
     */
    public static final String LOCATION_MARKER_FLAG = "mylocation";
    private LatLng latLonPoint_start;
    private LatLng latLonPoint_end;
    private Marker endMarker;
    /**
     * Markers of nearby cars from the last handleShowNearDriver reply; they are removed from the
     * map before the list is cleared, so no old car stays drawn.
     */
    private List<Marker> carList;
    private Marker carMarker;
    private LatLng myLatLng;
    private LinearLayout routeInfoWindowLayout;
    private LinearLayout driverComeInfoWindowLayout;

    @Bind(R.id.ll_book)
    LinearLayout llBook;
    @Bind(R.id.tv_book_time)
    TextView tvBookTime;
    @Bind(R.id.tv_add_fee)
    TextView tvAddFee;
    @Bind(R.id.tv_book_time_layout)
    LinearLayout tv_book_time_layout;
    @Bind(R.id.tv_address_start_text)
    TextView tv_address_start_text;
    @Bind(R.id.tv_address_end_text)
    TextView tv_address_end_text;
    @Bind(R.id.start)
    LinearLayout startLayout;
    @Bind(R.id.after_order_title_layout)
    LinearLayout afterOrderTitleLayout;
    @Bind(R.id.rl_total_cost)
    RelativeLayout rl_total_cost;
    @Bind(R.id.tv_choose_time_seat)
    TextView tv_choose_time_seat;
    @Bind(R.id.tv_choose_seat_text)
    TextView seat_num_text;
    @Bind(R.id.tv_choose_seat_text_layout)
    LinearLayout tv_choose_seat_text_layout;
    @Bind(R.id.seat_text_divier_view)
    View seat_text_divier_view;

    @Bind(R.id.tv_total_cost)
    TextView tv_total_cost;
    @Bind(R.id.ride_express_btn)
    Button ride_express_btn;
    /**
     * 高德地图
     **/
    private AMap aMap;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocodeSearch;
    private Marker marker;
    private String mLatitude;
    private String mLongitude;
    private View parentView;
    private View infoWindow;
    private String address;
    private Marker mLocMarker;
    private Marker centerMarker;
    private SensorEventHelper mSensorHelper;
    /**
     * Set on the first successful fix; only that fix fills the pickup fields, draws the markers
     * and centres the camera, while later fixes just move mLocMarker.
     */
    private boolean mFirstFix = false;
    /**
     * Lets the first-fix path ask for nearby drivers once; after that the DriverTrajector callback
     * keeps them refreshed.
     */
    private boolean isFirstGetNearCar = true;
    private RouteUtil mRouteUtil;
    private CarTypeAdapter adapter;
    private List<Map<String, Object>> list = new ArrayList<>();
    /**
     * 时间dialog
     **/
    private String dayString;
    private String hourString;
    private String minuteString;
    private String destination;
    private String region;
    /**
     * Panel inside the current popup; every popup builder reassigns it, and the outside-touch
     * check compares touch height against it.
     */
    private LinearLayout ll_popup;
    private ArrayList<String> hourList = new ArrayList<>();
    private ArrayList<String> minList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<String>();
    private ArrayList<String> carTypeList = new ArrayList<>();
    private AbstractWheel dayWheel, hourWheel, minWheel;

    /**
     * Shared by every bottom popup (time, tip, seat, duration and menu); each builder replaces it,
     * so the click handlers always act on the one built last.
     */
    private PopupWindow pop = null;
    private MainActivity mMainAct;
    private AccessDriverCar dercar;

    private int adult_num;
    /**
     * Current car type: 1 to 4 from setType, or 4 plus the wheel index once a tour duration is
     * confirmed in addTimeChoose, so it can reach 5 or 6; it is sent with estimates and orders and
     * drives the seat rules.
     */
    private int mType;
    private int fee_mode = 2;
    /**
     * Used only to delay the pickup update after a reverse-geocode result by 700 ms.
     */
    private Handler handler = new Handler();
    private boolean isMovingMarker = false;
    private ValueAnimator animator = null;
    private String order_id;
    /**
     * Server status of the current order as a string, empty when there is none. It is compared
     * with codes such as 1, 2, 3, 4, 11 and 12 across the class, so setToZeroStep must empty it to
     * bring back booking mode.
     */
    private String status = "";
    private String tel;
    /**
     * Tip amount in yuan as a string, set from the tip wheel; it is sent with every order and
     * stays empty until chosen.
     */
    private String mTip = "";
    /**
     * True while the booking tab is active; it makes data_finish and the order button require a
     * chosen time.
     */
    private boolean mIsBook;
    private String departure;
    private String dep_longitude;
    private String dep_latitude;
    /**
     * Scheduled departure as epoch seconds in a string, built by the time picker; empty means
     * none, which addRideOrder rejects for bookings.
     */
    private String departure_time;
    private float mDistance;
    private float mDuration;
    DriverTrajector mDriverTrajector;
    /**
     * Passed to each new DriverTrajector; set to 2 at start and again after a successful cancel.
     */
    private int mCarjectrtype;
    private String des_latitude;
    private String des_longitude;
    private String total_cost;
    private Intent intent;
    private String carpool_yes;
    private String carTypeString;
    private AbstractWheel carTypeWheel;
    private StarManager manager = new StarManager();
    private String user_id;
    private MyDialog booleanDialog = new MyDialog();
    /**
     * Set in onResume and cleared in onStop; it gates location fixes, driver polling and
     * nearby-car refresh.
     */
    private boolean isActive = true;
    private Marker begainMarker;
    private String order_dep_latitude;
    private String order_dep_longitude;
    /**
     * Seat count sent with estimates and orders; defaults to 1 and is overwritten from seatMap or
     * the seat wheel.
     */
    private int num_seat = 1;
    /**
     * Remembers the chosen seat count per car type, so switching tabs restores it; a null entry
     * makes setType clear the seat text so the user has to choose again.
     */
    private HashMap<Integer, Integer> seatMap = new HashMap<>();
    private DriveRouteResult mDriveRouteResult;//驾车路线查询结果
    private String cur_longitude;
    private String cur_latitude;
    private TextView mDrive_come_distance_text;
    private TextView mDrive_come_duration_text;
    private RouteUtil mDriverRouteUtil;
    private float mDriveDistance;
    /**
     * Driver route duration from the last DriverRoutListener result; it is shown divided by 60.
     */
    private float mDriveDuration = 0;
    /**
     * Two points, the previous then the current driver position, handed to MapUtil.smoothMove to
     * animate the car between polls.
     */
    private LinkedList<LatLng> mDriverSmoothPaths = new LinkedList<>();
    private TimerTask priceTask;
    private Timer priceTimer;
    /**
     * Driver position timestamps of the current and the previous poll; their difference sets how
     * long the smooth move lasts.
     */
    private String cur_time = "";
    private String last_time = "";
    /**
     * is_book flag of the shown order, 1 for a booked one; addBegainMarker and addEndMarker call
     * equals on it to pick icons, so it is reset to an empty string rather than left null.
     */
    private String mIs_book = "";
    private Circle mCircle;
    private TextView mFar_away_text;
    private TextView mHas_drive_text;
    private TimerTask mTimerTask;
    private Timer timer;
    private List<LatLng> mTraceList;
    private List<LatLng> mLatLngsOfPath;

    /**
     * Receives the messages posted from the two Timer threads, so each polling request starts on
     * this handler's thread: what 1 fetches the running price, and what 2 fetches driver position
     * and walking trace, skipped while the fragment is stopped.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getCurrentPrice();
            } else if (msg.what == 2) {
                if (isActive) {
                    getCurrentDriveLat();
                    getDriverWalkingTrace();
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Driver coordinates from the previous location poll, the start point of the next smooth move;
     * setToZeroStep empties them, so the first poll of a new order draws a static car instead.
     */
    private String last_dep_latitude;
    private String last_dep_longtitude;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mMainAct is used throughout for views, resources and dialogs, so any other host fails at
        // once with IllegalStateException.
        if (activity instanceof MainActivity) {
            mMainAct = (MainActivity) activity;
        } else {
            throw new IllegalStateException("这个碎片的容器必须是MainActivity!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; the @Subscribe methods below are delivered on
        // the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_express, container, false);
        infoWindow = inflater.inflate(R.layout.custom_info_window, container, false);
        // Both custom info-window layouts are built once and kept across view recreation, because
        // getInfoWindow hands the same instances to the map and the location and price handlers
        // write their text views directly.
        if (routeInfoWindowLayout == null) {
            routeInfoWindowLayout = (LinearLayout) LayoutInflater.from(mMainAct).inflate(R.layout.driver_route_inforwindow_layout, null);
            mFar_away_text = (TextView) routeInfoWindowLayout.findViewById(R.id.far_away_destination);
            mHas_drive_text = (TextView) routeInfoWindowLayout.findViewById(R.id.has_drive_distance);
        }

        if (driverComeInfoWindowLayout == null) {
            driverComeInfoWindowLayout = (LinearLayout) LayoutInflater.from(mMainAct).inflate(R.layout.driver_come_infowindow_layout, null);
            mDrive_come_distance_text = (TextView) driverComeInfoWindowLayout.findViewById(R.id.driver_come_inforwindow_distance_text);
            mDrive_come_duration_text = (TextView) driverComeInfoWindowLayout.findViewById(R.id.driver_come_inforwindow_durantion_text);
        }
        // Binding must come before init and initView, which read the bound map and text views, and
        // mapView.onCreate must run before getMap in init.
        ButterKnife.bind(this, parentView);
        mapView.onCreate(savedInstanceState);
        init();
        initView();
        return parentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        mapView.onResume();
        // Re-enables location handling, polling and nearby-car refresh, which onStop turned off.
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The helper is released and nulled here; onStart re-registers only a helper that still
        // exists.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        isActive = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocMarker != null) {
            mLocMarker.destroy();
        }
        if (centerMarker != null) {
            centerMarker.destroy();
        }
        // Drops any pending geocode runnable, stops the polling timers and drops their messages,
        // so none of them touch views after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        stopTimeTask();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mlocationClient != null) {
            mlocationClient.onDestroy();

        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Switches the car-type tab: restarts nearby-car polling, clears the shown price and duration,
     * shows the seat row for types 3 and 4 and the duration row only for 4. The seat count comes
     * from seatMap; type 1 restores 1, while type 3 after a reset finds null and blanks the seat
     * text. If the trip data is already complete, the route and price are computed again for the
     * new type.
     */
    public void setType(int type) {
        mType = type;
        getNearCar();
        tv_total_cost.setText("0.0");
        tv_choose_time_seat.setText("");
        if (type == 3) {
            tv_choose_seat_text_layout.setVisibility(View.VISIBLE);
            seat_text_divier_view.setVisibility(View.VISIBLE);
            tv_choose_time_seat.setVisibility(View.GONE);
        } else if (type == 4) {
            tv_choose_seat_text_layout.setVisibility(View.VISIBLE);
            seat_text_divier_view.setVisibility(View.VISIBLE);
            tv_choose_time_seat.setVisibility(View.VISIBLE);
        } else {
            tv_choose_seat_text_layout.setVisibility(View.GONE);
            seat_text_divier_view.setVisibility(View.GONE);
            tv_choose_time_seat.setVisibility(View.GONE);
        }

        Integer savedSeats = seatMap.get(type);
        if (savedSeats != null) {
            num_seat = savedSeats;
            // The remembered count is shown only while the seat text view is visible; num_seat is
            // updated either way.
            if (seat_num_text.getVisibility() == View.VISIBLE) {
                seat_num_text.setText(num_seat + "座");
            }
        } else {
            seat_num_text.setText("");
        }
        setRideBtnText(mType);
        if (data_finish()) {
            calculateDistanceAndDuration();
        }
    }

    public int getType() {
        return mType;
    }

    private void initView() {
        user_id = getString("user_id");
        // Starts in immediate mode with the now tab highlighted and the seat row hidden.
        express_now_btn.setTextColor(getResources().getColor(R.color.default_green_19b));
        express_now_btn.setSelected(true);
        express_book_btn.setTextColor(getResources().getColor(R.color.text_black_666));

        tv_choose_seat_text_layout.setVisibility(View.GONE);
        reSetSeatMap();

        setType(1);
        initAfterOrderTitle();
        // setType(1) has already built a DriverTrajector with mCarjectrtype still at its default
        // 0; the getNearCar below replaces it with one built with 2.
        mCarjectrtype = 2;
        getNearCar();
    }

    /**
     * Nearby cars are refreshed by DriverTrajector, which reports back through
     * deiverTarjectrcallback.
     */
    private void getNearCar() {
        driverTrajector();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The AMap instance and its listeners are set up only once; this fragment is the location
        // source, so the map calls activate to start the location client.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setZoomGesturesEnabled(true);//设置支持缩放手势
            aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
            // 设置定位监听
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
            // 设置定位的类型为定位模式，可以由定位、跟随或地图根据面向方向旋转几种
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setOnCameraChangeListener(this);
        }
        // A new sensor helper is made each time the view is created, because onStop discards the
        // previous one.
        mSensorHelper = new SensorEventHelper(mMainAct);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        // Centre-pin icons: the moving one while the map is dragged, the other once the address
        // under the pin has been resolved.
        movingDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.map_location_mov);
        successDescripter = BitmapDescriptorFactory
                .fromResource(R.mipmap.map_location_up);
        // Zoom 17 is the street-level zoom also used by the locate button, the first fix and
        // resetView.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(17);
        aMap.moveCamera(cameraUpdate);
        // Must exist before any DriverRoutListener callback, which clears and refills it.
        mLatLngsOfPath = new ArrayList<>();
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 获取附近车辆
     **/

    private void driverTrajector() {
        // Stops any running trajectory handler and always builds a fresh DriverTrajector with the
        // current mCarjectrtype, so a change of that field takes effect on the next call and only
        // one handler runs at a time.
        if (mDriverTrajector != null) { // 关掉上一个
            mDriverTrajector.stopHandler();
        }
        // 在同一次打车 第二次点击的时候，将前一次未销毁的handler停掉。
        if (mDriverTrajector == null) {
            mDriverTrajector = new DriverTrajector(mMainAct, "", mCarjectrtype);
            mDriverTrajector.setCarItemListener(this);
            mDriverTrajector.openHandler();
        } else {
            mDriverTrajector.stopHandler();
            mDriverTrajector = new DriverTrajector(mMainAct, "", mCarjectrtype);
            mDriverTrajector.setCarItemListener(this);
            mDriverTrajector.openHandler();
        }
    }

    public void stopGetNearCar() {
        if (mDriverTrajector != null) {
            mDriverTrajector.stopHandler();
        }
    }

    /**
     * 点击事件
     **/
    @Override
    @OnClick({R.id.phone_on_line, R.id.window_head_left_image, R.id.window_head_right_image,
            R.id.express_location_btn, R.id.express_now_btn, R.id.express_book_btn, R.id.tv_book_time_layout, R.id.tv_address_start_text
            , R.id.tv_address_end_text, R.id.tv_choose_seat_text, R.id.tv_choose_time_seat, R.id.tv_add_fee, R.id.ride_express_btn,
            R.id.up_drive_layout, R.id.down_drive_layout, R.id.apply_advance_btn})
    public void onClick(View view) {
        // One handler serves the ButterKnife-bound views and views wired by hand (popup rows, the
        // cancel and phone buttons through ViewTools), which is why it has cases for ids missing
        // from @OnClick.
        switch (view.getId()) {
            case R.id.phone_on_line:
                GlobleUtils.callPhone(mMainAct, tel);
                break;
            case R.id.window_head_left_image:
                clickWindowHeadLeftImg();
                break;
            case R.id.window_head_right_image:
                // The rows shown in the menu popup depend on the current status.
                showPopupWindow(windowHeadRightImage);
                break;
            case R.id.after_horder_cancle_btn:
                cancleCallCar();
                break;
            case R.id.after_order_popup_add_tip:
                addTip();
                // addTip first replaces pop and ll_popup with the tip wheel, so the animation and
                // showAtLocation act on that new popup.
                ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.after_order_popup_cancle_order:
                cancleCallCar();
                pop.dismiss();

                break;
            case R.id.after_order_popup_service:
                GlobleUtils.callPhone(mMainAct, "13000000000");
                pop.dismiss();
                break;
            case R.id.after_order_popup_complain:
                ComplainActivity.startComplainAct(mMainAct, order_id);
                pop.dismiss();

                break;
            case R.id.express_location_btn:
                if (SystemTools.isNetworkAvailable(getActivity())) {
                    // Needs a first fix: until onLocationChanged sets myLatLng, the button does
                    // nothing. The centre pin is pinned back to the middle of the map view in
                    // pixels, so it stays under the screen centre while the camera animates.
                    if (myLatLng != null) {
                        mLocMarker.setPosition(myLatLng);
                        // 设置为高德的定位坐标系
                        centerMarker.setPosition(myLatLng);
                        centerMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(myLatLng, 17);
                        aMap.animateCamera(update);
                    }
                } else {
                    Toast.makeText(getActivity(), "网络异常，无法定位！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.express_book_btn:
                // Switching to booking rebuilds the three picker lists, cleared first because
                // initAdapter appends, and opens the time picker; mIsBook becomes true even if the
                // picker is then cancelled.
                express_book_btn.setSelected(true);
                express_now_btn.setSelected(false);
                express_now_btn.setTextColor(getResources().getColor(R.color.text_black_666));
                express_book_btn.setTextColor(getResources().getColor(R.color.default_green_19b));

                hourList.clear();
                minList.clear();
                dayList.clear();
                setGodata();
                ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                mIsBook = true;
                break;
            case R.id.express_now_btn://立即用车
                // Immediate mode drops any chosen booking time and hides the time row.
                departure_time = "";
                llBook.setVisibility(View.GONE);
                express_book_btn.setSelected(false);
                express_now_btn.setSelected(true);
                express_now_btn.setTextColor(getResources().getColor(R.color.default_green_19b));
                express_book_btn.setTextColor(getResources().getColor(R.color.text_black_666));
                mIsBook = false;
                break;

            case R.id.tv_book_time_layout://选择时间

                hourList.clear();
                minList.clear();
                dayList.clear();
                setGodata();
                ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_address_start_text:

                Intent start = new Intent(getActivity(), AddressGoActivity.class);
                // Request code 111 returns the pickup to onActivityResult.
                startActivityForResult(start, 111);

                break;
            case R.id.tv_address_end_text:
                // Choosing a destination needs a stored user id; without one, login opens with
                // request 6, and onActivityResult then opens the destination picker by itself.
                if (!getString("user_id").isEmpty()) {
                    Intent end = new Intent(getActivity(), AddressGoActivity.class);
                    startActivityForResult(end, 222);
                } else {
                    intent = new Intent(getActivity(), LoginAct.class);
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.tv_choose_seat_text:
                clickChooseSeat();
                break;
            case R.id.tv_choose_time_seat:
                clickChooseTripTime();
                break;
            case R.id.tv_add_fee://加小费
                addTip();

                ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ride_express_btn://呼叫车辆
                // Checks run in order: pickup, destination, then a time when booking; each failure
                // shows a toast and stops. A missing user id opens login with request 7 instead of
                // addRideOrder.
                String start_address = tv_address_start_text.getText().toString().trim();
                if (TextUtil.isEmpty(start_address)) {
                    ShowToast("请选择出发地！");
                    break;
                }
                String end_address = tv_address_end_text.getText().toString().trim();
                if (TextUtil.isEmpty(end_address)) {
                    ShowToast("请选择目的地！");
                    break;
                }
                String time = tvBookTime.getText().toString().trim();
                if (TextUtil.isEmpty(time) && mIsBook) {
                    ShowToast("请选择时间！");
                    break;
                }
                if (getString("user_id").isEmpty()) {
                    intent = new Intent(getActivity(), LoginAct.class);
                    startActivityForResult(intent, 7);
                    break;
                }
                addRideOrder();
                break;
            case R.id.up_drive_layout:
                changeDriveLayout(false);
                break;
            case R.id.down_drive_layout:
                changeDriveLayout(true);
                break;
            case R.id.apply_advance_btn://申请提前下行程
                clickApplyAdvanceBtn();
                break;
        }
    }


    private void clickChooseTripTime() {
        // Builds the tour-duration wheel into pop and slides it up from the bottom.
        addTimeChoose();
        ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void clickChooseSeat() {
        // Builds the seat wheel for the current mType and slides it up from the bottom.
        addSeatNum();
        ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void clickApplyAdvanceBtn() {
        // Asks for confirmation before calling Connect.startTripNow with the stored order id; the
        // reply comes back through onSuccess.
        booleanDialog.createBooleanDialog(mMainAct, mMainAct.getString(R.string.advance_trip_sure_info), "是",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Connect.startTripNow(mMainAct, getString("order_id"), ExpressFragment.this);
                        booleanDialog.dismiss();
                    }
                }, null);
        booleanDialog.show();
    }

    private void clickWindowHeadLeftImg() {
        setToZeroStep();
    }

    private void changeDriveLayout(boolean isShow) {
        // true shows the full driver panel with the on-the-way title and hides the compact header,
        // false does the reverse; the two arrow views swap so only the one that toggles back is
        // visible.
        if (isShow) {
            ViewTools.setVisible(mMainAct, R.id.driver_layout);
            setMyTitle(mMainAct.getResources().getString(R.string.ater_order_on_myway));
            ViewTools.setGone(mMainAct, R.id.window_head_layout);
        } else {
            ViewTools.setGone(mMainAct, R.id.driver_layout);
            ViewTools.setGone(mMainAct, R.id.window_head_name);
            ViewTools.setVisible(mMainAct, R.id.window_head_layout);
        }
        up_drive_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        down_drive_layout.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    public void getDetailOrder(Context context, String user_id, String order_id, MyHttpUtils.MyHttpCallback callback) {
        Connect.getDetailOrder(context, user_id, order_id, callback);
    }

    /**
     * 按历史订单重新下单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookAgain(BookAgainEvent bookAgainEvent) {
        // Places a past order again with its stored values. A booked order whose departure_time,
        // in epoch seconds, is not after now is refused; departure 1000 with now at 1500 gives the
        // expired toast. Numeric fields are parsed directly, so a malformed value throws out of
        // this subscriber.
        NormalUserOrderDetailEntity.DataBean.OrderBean orderBean = bookAgainEvent.getOrderDetailEntity().getData().getOrder();
        String is_book = orderBean.getIs_book();
        boolean isBook = "1".equals(is_book);
        String departure_time = orderBean.getDeparture_time();
        if (isBook && Long.parseLong(departure_time) <= System.currentTimeMillis() / 1000) {
            Toast.makeText(mMainAct, "当前预约单已经过期，您可以下新的预约单", Toast.LENGTH_SHORT).show();
        } else {
            int type = Integer.parseInt(orderBean.getOrder_type());
            String dep_latitude = orderBean.getDep_latitude();
            String dep_longitude = orderBean.getDep_longitude();
            String departure = orderBean.getDeparture();
            String des_latitude = orderBean.getDes_latitude();
            String des_longitude = orderBean.getDes_longitude();
            String destination = orderBean.getDestination();
            String mTip = orderBean.getDriver_tips();
            String region = orderBean.getRegion();
            float mDistance = Float.parseFloat(orderBean.getDistance());
            float mDuration = Float.parseFloat(orderBean.getDuration());
            int seat = Integer.parseInt(orderBean.getSeat_num());

            // Booked orders go through fastBookOrder with the old departure time, others through
            // fastOrder; both replies come back to onSuccess.
            if (isBook) {
                Connect.fastBookOrder(getContext(), type, getString("user_id"), departure, des_latitude, dep_longitude, dep_latitude, destination, des_longitude, region, mDistance, mDuration, departure_time, seat, this, mTip);
            } else {
                Connect.fastOrder(getContext(), type, getString("user_id"), departure, des_latitude, dep_longitude, dep_latitude, destination, des_longitude, region, mDistance, mDuration, seat, this, mTip);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void waitDrive(WaitDriveEvent event) {
        // Reads order_id from the pushed JSON and asks for the order detail, which returns through
        // onSuccess; a malformed message only logs and shows a toast.
        String message = event.getMessage();
        try {
            JSONObject jsonObject = new JSONObject(message);
            String orderId = jsonObject.getString("order_id");
            getDetailOrder(mMainAct, getString("user_id"), orderId, ExpressFragment.this);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("解析出错waitDrive");
            Toast.makeText(mMainAct, "解析出错waitDrive", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void begainTrip(BegainTripEvent event) {
        // Trip start, payment and getCurrentOrder all fetch the current order again and let
        // handleExpressCurrentOrder choose the layout from its status.
        Connect.expressCurrentOrder(mMainAct, user_id, this);
    }
    public void getCurrentOrder() {
        Connect.expressCurrentOrder(mMainAct, user_id, this);

    }
    /**
     * 支付完成被动刷新当前订单的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payMoney(TripOverAndPayMoney event) {
        Connect.expressCurrentOrder(mMainAct, user_id, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverCancleOrder(DriverCancleOrderEvent driverCancleOrderEvent) {
        // Returns to booking mode before telling the user.
        setToZeroStep();
        Toast.makeText(mMainAct, "司机取消订单", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverRefuse(DriverRefuseEvent driverRefuseEvent) {
        // Undoes the disabled state left by handleApplyAdvanceTrip, so the request can be sent
        // again.
        advance_btn.setText(getString(R.string.apply_to_advance_trip));
        advance_btn.setBackgroundResource(R.drawable.btn_green);
        advance_btn.setClickable(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderOutDate(OrderOutDateEvent orderOutDateEvent) {
        // The screen is reset only when the expired order is the one on screen, but the warning
        // activity opens for every expiry message.
        String msg = orderOutDateEvent.getMsg();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String orderId = jsonObject.getString("order_id");
            if (orderId.equals(order_id)) {
                setToZeroStep();
            }
            GlobalWarningAct.startGlobalWarningAct(mMainAct, msg, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doCancleOrder(CancleOrderResonseEvent cancleOrderResonseEvent) {
        // Cancels the stored order with the reasons chosen in CancleOrderReasonsAct;
        // handleCancleOrder resets the screen on success.
        Connect.cancleOrder(mMainAct, getString("order_id"), cancleOrderResonseEvent.getResenseList(), this);
    }

    public void initAfterOrderTitle() {
        // Wires the header buttons to onClick: the left arrow resets to booking and the right icon
        // opens the order menu.
        windowHeadRightImage.setOnClickListener(this);
        windowHeadRightImage.setImageDrawable(mMainAct.getResources().getDrawable(R.drawable.more));
        window_head_left_image.setImageResource(R.mipmap.arrow_grey_left);
        window_head_left_image.setOnClickListener(this);
    }
    private void showPopupWindow(View parent) {
        // Builds a fresh menu popup below parent on every call. The complaint row is always wired;
        // one more row is shown by status: add tip for 1, cancel for 2 and 12, customer service
        // otherwise.
        View layout = LayoutInflater.from(mMainAct).inflate(R.layout.after_order_popupwindow, null);
        pop = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager w = (WindowManager) AMapLocationUtil.mContext.getSystemService(Context.WINDOW_SERVICE);
        // Horizontal offset meant to centre the popup on the display width.
        int xpos = (w.getDefaultDisplay().getWidth() / 2) - (pop.getWidth() / 2);
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.showAsDropDown(parent, xpos, -25);

        LinearLayout linearLayout;
        layout.findViewById(R.id.after_order_popup_complain).setOnClickListener(this);
        switch (status) {
            case "1":
                linearLayout = (LinearLayout) layout.findViewById(R.id.after_order_popup_add_tip);
                break;
            case "2":
            case "12":
                linearLayout = (LinearLayout) layout.findViewById(R.id.after_order_popup_cancle_order);
                break;
            case "3":
                linearLayout = (LinearLayout) layout.findViewById(R.id.after_order_popup_service);
                break;
            default:
                linearLayout = (LinearLayout) layout.findViewById(R.id.after_order_popup_service);
                break;
        }
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(this);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result with data is read the same way; missing coordinates default to 0.0, and
        // region is overwritten from citycode for every request code, the login ones included.
        if (data != null) {
            Bundle extras = data.getExtras();
            String address;
            Double latitude;
            Double longitude;
            address = extras.getString("address");
            latitude = extras.getDouble("latitude", 0.0);
            longitude = extras.getDouble("longitude", 0.0);
            region = data.getStringExtra("citycode");

            switch (requestCode) {
                // 111 is the pickup picker and 222 the destination picker; each stores the name,
                // the coordinates as strings and a LatLng, then recalculates once everything
                // needed is filled.
                case 111:
                    departure = address;
                    dep_longitude = String.valueOf(longitude);
                    dep_latitude = String.valueOf(latitude);
                    latLonPoint_start = new LatLng(latitude, longitude);
                    tv_address_start_text.setText(address);
                    if (data_finish()) {
                        calculateDistanceAndDuration();
                    }
                    break;
                case 222:
                    destination = address;
                    des_longitude = String.valueOf(longitude);
                    des_latitude = String.valueOf(latitude);
                    latLonPoint_end = new LatLng(latitude, longitude);
                    tv_address_end_text.setText(address);
                    if (data_finish()) {
                        calculateDistanceAndDuration();
                    }
                    break;
                // 6 is the login started from the destination field, after which the destination
                // picker opens with 222; 7 is the login started from the order button and only
                // stores the id.
                case 6:
                    user_id = data.getStringExtra("userId");
                    Log.e(TAG, "user_id2EAR=" + user_id);
                    Intent end = new Intent(getActivity(), AddressGoActivity.class);
                    startActivityForResult(end, 222);
                    break;
                case 7:
                    user_id = data.getStringExtra("userId");
                    Log.e(TAG, "user_id3EAR=" + user_id);
                    break;
            }

        }
    }

    /**
     * True when pickup and destination texts are filled, a time is shown or the mode is immediate,
     * and, for types 3 and 4 only, a seat count is shown. Booking mode with both addresses but no
     * time gives false.
     */
    private boolean data_finish() {
        boolean isFinish = false;
        String start_address = tv_address_start_text.getText().toString().trim();
        String end_address = tv_address_end_text.getText().toString().trim();
        String time = tvBookTime.getText().toString().trim();
        if (!TextUtil.isEmpty(start_address) && !TextUtil.isEmpty(end_address) && (!TextUtil.isEmpty(time) || !mIsBook)) {
            if (mType == 3 || mType == 4) {
                String seat = seat_num_text.getText().toString().trim();
                if (TextUtil.isEmpty(seat)) {
                    return isFinish;
                }
            }
            isFinish = true;
        }
        return isFinish;
    }

    /**
     * Sends route distance, duration and seats for the server estimate, which onSuccess handles as
     * request 16.
     */
    private void cosEstimate() {
        Connect.doEstimate(getContext(), mType, dep_latitude, dep_longitude, des_latitude, des_longitude, mDistance, mDuration, num_seat, this);
    }

    private void addRideOrder() {
        // Types 3 and above need a seat count. A booking needs departure_time more than 10 minutes
        // ahead: now in milliseconds plus 600000, divided by 1000, gives the limit in epoch
        // seconds. At now 1000000 s, 1000600 is refused and 1000601 accepted. The time is cleared
        // right after a booking request.
        if (mType == 3 || mType >= 4) {
            String numString = seat_num_text.getText().toString().trim();
            if (TextUtil.isEmpty(numString)) {
                Toast.makeText(mMainAct, "请选择要座位数", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (mIsBook) {
            if (departure_time.equals("")) {
                Toast.makeText(mMainAct, "请选择预约时间", Toast.LENGTH_SHORT).show();
            } else {
                boolean isRightTime = Integer.parseInt(departure_time) > (System.currentTimeMillis() + 10 * 60 * 1000) / 1000;
                if (!isRightTime) {
                    Toast.makeText(mMainAct, "预约时间至少要提前10分钟", Toast.LENGTH_SHORT).show();
                } else {
                    Connect.fastBookOrder(getContext(), mType, user_id, departure, des_latitude, dep_longitude, dep_latitude, destination, des_longitude, region, mDistance, mDuration, departure_time, num_seat, this, mTip);
                    departure_time = "";
                    tvBookTime.setText("");
                }
            }

        } else {
            Connect.fastOrder(getContext(), mType, user_id, departure, des_latitude, dep_longitude, dep_latitude, destination, des_longitude, region, mDistance, mDuration, num_seat, this, mTip);
        }
    }

    /**
     * Offers a top-up of the amount the server reported; confirming opens ChargeActivity with that
     * amount.
     */
    private void noBalanceDialog(String msg, final String recharge_amount) {
        final MyAlertDialog dialog = new MyAlertDialog(AMapLocationUtil.mContext);
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setPositiveButton("马上充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeActivity.startChargeActivity(AMapLocationUtil.mContext, recharge_amount);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        Log.i("http", whereRequest + "->" + result);
        switch (whereRequest) {
            case Connect.FAST_ORDER:// 下单
                handleFastOrder(result);
                break;
            case Connect.FASTESTIMATE:// 预估价格
                try {
                    // The estimate is shown and the order button revealed only when the reply's
                    // code is successful.
                    if (getCode(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        total_cost = jsonObject.getJSONObject("data").getJSONObject("total_amount").getString("total_cost");
                        tv_total_cost.setText(total_cost);
                        rl_total_cost.setVisibility(View.VISIBLE);
                        ride_express_btn.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Connect.EXPRESS_CURRENT_ORDER:
                handleExpressCurrentOrder(result);

                break;
            case Connect.ORDER_TRACK:
                handleExpressCurrentPrice(result);
                break;
            case Connect.GET_DETAIL_ORDER:
                handleOrderDetail(result);
                break;
            case Connect.CANCLE_ORDER:
                handleCancleOrder(result);
                break;
            case Connect.GET_NEAR_DRIVER:
                handleShowNearDriver(result);
                break;
            case Connect.GET_DRIVER_LOCATION:
                handleGetDriverLocation(result, whereRequest);
                break;
            case Connect.ADD_TIP:
                showMsg(result);
                break;
            case Connect.GET_WALKING_TRACE:
                handleGetWalkingTrace(result, whereRequest);
                break;
            case Connect.APPLY_ADVANCE_TRIP:
                handleApplyAdvanceTrip(result, whereRequest);
                break;

        }
    }

    /**
     * Either way the button is disabled, with text saying whether the request went through; only
     * DriverRefuseEvent or resetView makes it clickable again.
     */
    private void handleApplyAdvanceTrip(String result, int where) {
        showMsg(result);
        if (getCode(result)) {
            advance_btn.setText(getString(R.string.has_apply_to_advance_trip));
            advance_btn.setBackgroundResource(R.color.slogan);
            advance_btn.setClickable(false);
        } else {
            advance_btn.setText(getString(R.string.can_not_apply_to_advance));
            advance_btn.setBackgroundResource(R.color.slogan);
            advance_btn.setClickable(false);
        }
    }

    /**
     * Rebuilds the driver's travelled trace only when the reply has at least two points, appends
     * the latest polled driver position, then draws it as a 25-wide polyline. With fewer points or
     * a failed code, the previous trace is drawn again; parse errors are caught and logged.
     */
    private void handleGetWalkingTrace(String result, int whereRequest) {
        try {
            if (mTraceList == null) {
                mTraceList = new ArrayList<>();
            }
            DriverWalkingTraceEnt traceEnt = new Gson().fromJson(result, DriverWalkingTraceEnt.class);
            if (traceEnt.isCode()) {
                List<DriverWalkingTraceEnt.DataBean> traceEntData = traceEnt.getData();
                if (mDriverRouteUtil == null) {
                    mDriverRouteUtil = new RouteUtil(mMainAct);
                    mDriverRouteUtil.setOnDriveListener(new DriverRoutListener());
                }
                if (traceEntData != null && traceEntData.size() > 1) {
                    mTraceList.clear();
                    for (DriverWalkingTraceEnt.DataBean dataBean : traceEntData) {
                        mTraceList.add(new LatLng(Double.parseDouble(dataBean.getLatitude()), Double.parseDouble(dataBean.getLongitude())));
                    }
                    if (!TextUtil.isEmpty(cur_latitude) && !TextUtil.isEmpty(cur_longitude)) {
                        mTraceList.add(new LatLng(Double.parseDouble(cur_latitude), Double.parseDouble(cur_longitude)));
                    }
                }
            }
            mDriverRouteUtil.addPloyline(aMap, mTraceList, 25, mMainAct.getResources().getColor(R.color.slogan));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("数据解析异常" + whereRequest + "==" + e.getMessage());
        }
    }

    /**
     * aMap.clear removes every marker, circle and line, so the marker fields are nulled to let the
     * add methods, which create only while null, draw them again. The user-location and centre
     * pins come back only when status is neither 3 nor 4.
     */
    private void reShowBeforMarker() {
        aMap.clear();
        mLocMarker = null;
        centerMarker = null;
        begainMarker = null;
        endMarker = null;
        carMarker = null;
        if (!status.equals("3") && !status.equals("4")) {
            addMarker(myLatLng);
            addMarkers(myLatLng);
        }
    }

    /**
     * On each poll it clears and redraws the base markers and the pickup marker, then draws by
     * status the route from the driver to the destination (3, 4) or to the pickup (2, 12). The car
     * then slides from the previous position to the new one, or is placed statically when there
     * was no previous poll.
     */
    private void handleGetDriverLocation(String result, int where) {
        try {
            CurrentDriverLocationEnt ent = new Gson().fromJson(result, CurrentDriverLocationEnt.class);
            if (ent.isCode()) {
                reShowBeforMarker();
                cur_longitude = ent.getData().getCur_longitude();
                cur_latitude = ent.getData().getCur_latitude();
                cur_time = ent.getData().getCur_lasttime();
                double cur_latitude_double = Double.parseDouble(cur_latitude);
                double cur_longitude_double = Double.parseDouble(cur_longitude);
                double order_dep_latitude_double = Double.parseDouble(order_dep_latitude);
                double order_dep_longitude_double = Double.parseDouble(order_dep_longitude);
                addBegainMarker(new LatLng(order_dep_latitude_double, order_dep_longitude_double));
                switch (status) {
                    case "3":
                    case "4":
                        addEndMarker(new LatLng(Double.parseDouble(des_latitude), Double.parseDouble(des_longitude)));
                        LatLonPoint startPointOnWay = new LatLonPoint(cur_latitude_double, cur_longitude_double);
                        LatLonPoint endPointOnWay = new LatLonPoint(Double.parseDouble(des_latitude), Double.parseDouble(des_longitude));
                        showDriverRoute(startPointOnWay, endPointOnWay);
                        Logger.e("mDriveDistance" + mDriveDistance + "mDriveDuration" + mDriveDuration);
                        break;
                    case "2":
                    case "12":
                        LatLonPoint startPointIsComing = new LatLonPoint(cur_latitude_double, cur_longitude_double);
                        LatLonPoint endPointIsComing = new LatLonPoint(order_dep_latitude_double, order_dep_longitude_double);
                        showDriverRoute(startPointIsComing, endPointIsComing);
                        Logger.i("mDriveDistance" + mDriveDistance + "mDriveDuration" + mDriveDuration);
                        // These texts use the distance and duration last stored by
                        // DriverRoutListener; the duration is divided by 60, so 600 shows as 10.
                        mDrive_come_distance_text.setText(TextUtil.formatNumber(mDriveDistance));
                        mDrive_come_duration_text.setText(TextUtil.formatNumber(mDriveDuration / 60));
                        break;
                }
                mDriverSmoothPaths.clear();
                if (!TextUtil.isEmpty(last_dep_longtitude) && !TextUtil.isEmpty(last_dep_latitude) && !TextUtil.isEmpty(last_time)) {
                    double last_dep_longtitude_double = Double.parseDouble(last_dep_longtitude);
                    double last_dep_latitude_double = Double.parseDouble(last_dep_latitude);
                    long cur_time_long = Long.parseLong(cur_time);
                    long last_time_long = Long.parseLong(last_time);
                    mDriverSmoothPaths.add(new LatLng(last_dep_latitude_double, last_dep_longtitude_double));
                    mDriverSmoothPaths.add(new LatLng(cur_latitude_double, cur_longitude_double));
                    // The cast applies to the difference before the division by 1000; timestamps
                    // 25000 and 15000 give 10 for the smooth move.
                    int time = (int) (cur_time_long - last_time_long) / 1000;
                    MapUtil.smoothMove(aMap, mDriverSmoothPaths, time, true, ExpressFragment.this);
                } else {
                    addCarMark(new LatLng(cur_latitude_double, cur_longitude_double));
                }
                // The current values become the start point of the next poll's smooth move.
                last_dep_latitude = cur_latitude;
                last_dep_longtitude = cur_longitude;
                last_time = cur_time;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("数据解析异常" + where + "=== " + e.getMessage());
        }
    }

    /**
     * Same status dispatch as handleExpressCurrentOrder, but it passes the detail entity to
     * setToThirdStep, so a booked order with is_book 1 shows the booking panel instead of starting
     * driver polling. order_id is saved to preferences only for statuses 2, 12, 4 and 3.
     */
    private void handleOrderDetail(String result) {
        try {
            OrderDetailEntity expressOrder = new Gson().fromJson(result, OrderDetailEntity.class);
            if (expressOrder.isCode()) {
                status = expressOrder.getData().getStatus();
                order_dep_longitude = expressOrder.getData().getDep_longitude();
                order_dep_latitude = expressOrder.getData().getDep_latitude();
                des_latitude = expressOrder.getData().getDes_latitude();
                des_longitude = expressOrder.getData().getDes_longitude();
                // Centres the camera on the order's pickup at zoom 18 before any layout change.
                goTo(Double.valueOf(order_dep_latitude), Double.valueOf(order_dep_longitude));
                String realname = expressOrder.getData().getRealname();
                String number = expressOrder.getData().getNumber();
                String avatar = expressOrder.getData().getAvatar();
                String conutFinish = expressOrder.getData().getCount_work();
                String level_star = expressOrder.getData().getLevel_star();
                int avg_star = 0;
                if (!TextUtil.isEmpty(level_star)) {
                    // Rating rounded to a whole number of stars: 4.6 draws 5, an empty rating
                    // draws 0.
                    avg_star = (int) Math.round(Double.parseDouble(level_star));
                }
                tel = expressOrder.getData().getTel();
                String describe = expressOrder.getData().getCar_model();
                mIs_book = expressOrder.getData().getIs_book();
                order_id = expressOrder.getData().getId();
                if (status.equals("1")) {
                    setToSecondStep();
                } else if (status.equals("2") || status.equals("12") || status.equals("4")) {
                    setString("order_id", order_id);
                    setToThirdStep(realname, number, avatar, describe, level_star, avg_star, conutFinish, mIs_book, true, expressOrder);
                } else if (status.equals("3")) {
                    order_id = expressOrder.getData().getId();
                    setString("order_id", order_id);
                    setToForthStep(realname, number, avatar, describe, level_star, avg_star, conutFinish, mIs_book);
                } else if (status.equals("11")) {
                    setToArriveDestination(realname, number, avatar, describe, level_star, avg_star, conutFinish, expressOrder.getData().getOrder_amount());
                } else if (status.equals("5") || status.equals("9")) {
                    setToFifthStep(expressOrder.getData().getId(), status);
                } else if (status.equals("8")) {
                    setToZeroStep();
                    Toast.makeText(mMainAct, "订单被司机取消", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("数据解析异常handleOrderDetail");
        }
    }

    /**
     * Trip finished but not paid: shows driver info and the final amount, redraws the base markers
     * and stops both polling timers.
     */
    private void setToArriveDestination(String realname, String number, String avatar, String describe, String level_star, int avg_star, String conutFinish, String order_amount) {
        Snackbar.make(mMainAct.getWindow().getDecorView().findViewById(android.R.id.content),
                mMainAct.getString(R.string.trip_end_wait_to_pay), Snackbar.LENGTH_LONG).show();
        setDriveInfo(realname, number, avatar, describe, level_star, avg_star, conutFinish);
        reShowBeforMarker();
        stopTimeTask();
        trip_end_text.setVisibility(View.VISIBLE);
        ViewTools.setGone(mMainAct, R.id.window_head_layout);
        current_charging_layout.setVisibility(View.VISIBLE);
        current_charging.setText(order_amount);
        setMyTitle(mMainAct.getResources().getString(R.string.journey_finish));
        up_drive_layout.setVisibility(View.GONE);
        down_drive_layout.setVisibility(View.GONE);
    }

    /**
     * Each successful reply replaces the nearby cars: old markers leave the map first, then one
     * AccessDriverCar per entry draws a marker for mType and that marker is kept in carList.
     */
    private void handleShowNearDriver(String result) {
        try {
            AccessDriverBean accessDriverBean = new Gson().fromJson(result, AccessDriverBean.class);
            if (accessDriverBean.isCode()) {
                if (aMap != null) {
                    if (carList == null) {
                        carList = new ArrayList<>();
                    }
                    for (int i = 0; i < carList.size(); i++) {
                        carList.get(i).remove();
                    }
                    carList.clear();
                    if (accessDriverBean.getData() != null) {
                        for (int i = 0; i < accessDriverBean.getData().size(); i++) {
                            dercar = new AccessDriverCar(mMainAct, aMap, mType);
                            dercar.showMrak(accessDriverBean.getData().get(i).getLine());
                            carList.add(dercar.getMarks());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("数据解析异常handleShowNearDriver" + e.getMessage());
        }
    }

    /**
     * Updates the running fare and, once the route info window exists, the distance driven so far;
     * a failed code shows the server message.
     */
    private void handleExpressCurrentPrice(String result) {
        try {
            OrderPriceEntity priceEntity = new Gson().fromJson(result, OrderPriceEntity.class);
            if (priceEntity.isCode()) {
                String total_amount = priceEntity.getData().getTotal_amount();
                String total_distance = priceEntity.getData().getTotal_distance();
                current_charging.setText(total_amount);
                if (mFar_away_text != null && mHas_drive_text != null) {
                    mHas_drive_text.setText(total_distance);
                } else {
                    Logger.i("为空？？？？");
                }
            } else {
                showMsg(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("数据解析异常handleExpressCurrentPrice");
        }

    }

    /**
     * Cancels every pending runnable on the application main handler first, which includes a retry
     * queued by onError for request 30. A successful reply stores the order fields, saves order_id
     * and calls by status: 1 setToSecondStep, 2, 12 and 4 setToThirdStep, 3 setToForthStep, 11
     * setToArriveDestination, 5 and 9 setToFifthStep, 8 setToZeroStep. Other statuses leave the
     * layout as it is.
     */
    public void handleExpressCurrentOrder(String result) {
        MyApplication.getMainHandle().removeCallbacksAndMessages(null);
        try {
            ExpressCurrentOrderEnt expressOrder = new Gson().fromJson(result, ExpressCurrentOrderEnt.class);
            if (expressOrder.isCode()) {
                order_id = expressOrder.getData().getId();
                status = expressOrder.getData().getStatus();
                order_dep_longitude = expressOrder.getData().getDep_longitude();
                order_dep_latitude = expressOrder.getData().getDep_latitude();
                des_latitude = expressOrder.getData().getDes_latitude();
                des_longitude = expressOrder.getData().getDes_longitude();
                goTo(Double.valueOf(order_dep_latitude), Double.valueOf(order_dep_longitude));
                setString("order_id", order_id);
                String realname = expressOrder.getData().getRealname();
                String number = expressOrder.getData().getNumber();
                String avatar = expressOrder.getData().getAvatar();
                String conutFinish = expressOrder.getData().getCount_finish();
                String level_star = expressOrder.getData().getLevel_star();
                int avg_star = 0;
                if (!TextUtil.isEmpty(level_star)) {
                    avg_star = (int) Math.round(Double.parseDouble(level_star));
                }
                tel = expressOrder.getData().getTel();
                String describe = expressOrder.getData().getCar_model();
                mIs_book = expressOrder.getData().getIs_book();
                if (status.equals("1")) {
                    setToSecondStep();
                } else if (status.equals("2") || status.equals("12") || status.equals("4")) {
                    setToThirdStep(realname, number, avatar, describe, level_star, avg_star, conutFinish, mIs_book, true, null);
                } else if (status.equals("3")) {
                    setToForthStep(realname, number, avatar, describe, level_star, avg_star, conutFinish, mIs_book);
                } else if (status.equals("11")) {
                    setToArriveDestination(realname, number, avatar, describe, level_star, avg_star, conutFinish, expressOrder.getData().getOrder_amount());
                } else if (status.equals("5") || status.equals("9")) {
                    setToFifthStep(order_id, status);
                } else if (status.equals("8")) {
                    setToZeroStep();
                    Toast.makeText(mMainAct, "订单被司机取消", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ShowToast("数据解析异常");
            Logger.i("数据解析异常handleExpressCurrentOrder");
        }

    }

    /**
     * Jumps the camera without animation to zoom 18, with no tilt or bearing.
     */
    private void goTo(double latitude, double longitude) {
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 18, 0, 0)));
    }

    /**
     * On success it stores the new order id, sets status to 1 and shows the waiting layout. On
     * failure, a data object carrying recharge_amount opens the top-up dialog with the server's
     * message.
     */
    private void handleFastOrder(String result) {
        showMsg(result);
        if (getCode(result)) {
            try {
                MakeOrderOntimeEntity makeOrderOntimeEntity = new Gson().fromJson(result, MakeOrderOntimeEntity.class);
                order_id = (makeOrderOntimeEntity.getData().getOrder_id()) + "";
                setString("order_id", order_id);
                status = "1";
                setToSecondStep();
            } catch (Exception e) {
                e.printStackTrace();
                ShowToast("数据解析异常");
                Logger.i("数据解析异常handleFastOrder");
            }

        } else {
            showMsg(result);
            try {
                JSONObject data = new JSONObject(result).getJSONObject("data");
                Log.i("dali", "是否->" + data.has("recharge_amount"));
                if (data.has("recharge_amount")) {
                    noBalanceDialog(data.getString("message"), data.getString("recharge_amount"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the main title and the bottom booking panel during an order; resetView restores them.
     */
    public void setMainAndBottomLayoutVisible(boolean isShow) {
        mMainAct.setMainActTitleVisble(isShow);
        expressBottomLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Waiting layout: booking panel hidden, cancel button wired to onClick, and the destination
     * text cleared, so data_finish stays false until a new destination is chosen.
     */
    private void setToSecondStep() {// 等待接单
        setMainAndBottomLayoutVisible(false);
        ViewTools.setVisible(mMainAct, R.id.after_horder_cancle_btn);
        ViewTools.setImageViewListener(mMainAct, R.id.after_horder_cancle_btn, this);
        tv_address_end_text.setText("");
        afterOrderTitleLayout.setVisibility(View.VISIBLE);
        setMyTitle(mMainAct.getResources().getString(R.string.after_order_title_call_driver));
    }

    private void setToThirdStep(String name, String number, String url, String describe, String level_star,
                                int num, String countFinsh, String isBook, boolean isShowDialog, @Nullable OrderDetailEntity orderDetailEntity) {

        // Driver assigned: the accepted snackbar is skipped for status 12. A booked order with a
        // detail entity shows the booking panel; anything else starts the 10-second driver
        // polling.
        if (isShowDialog && !"12".equals(status)) {
            Snackbar.make(mMainAct.getWindow().getDecorView().findViewById(android.R.id.content), "司机已经接单，马上就来！", Snackbar.LENGTH_LONG).show();
        }
        book_time_text.setVisibility(View.GONE);
        advance_btn.setVisibility(View.GONE);
        book_adress_state_layout.setVisibility(View.GONE);
        setDriveInfo(name, number, url, describe, level_star, num, countFinsh);
        if ("1".equals(isBook) && orderDetailEntity != null) {
            setToBookOrderStep(orderDetailEntity);
        } else {
            setMyTitle(mMainAct.getResources().getString(R.string.ater_order_title_wating));
            getDriverLatEveryMin();
        }
    }

    /**
     * Shared driver panel for every step after acceptance: stops nearby-car polling and removes
     * those markers, hides the cancel button, draws the rounded star count and fills name, number,
     * car model and finished-order count; the avatar loads through Picasso with a placeholder.
     */
    private void setDriveInfo(String name, String number, String url, String describe, String level_star,
                              int num, String countFinsh) {
        setMainAndBottomLayoutVisible(false);
        afterOrderTitleLayout.setVisibility(View.VISIBLE);
        stopGetNearCar();
        if (aMap != null) {
            if (carList == null) {
                carList = new ArrayList<>();
            }
            for (int i = 0; i < carList.size(); i++) {
                carList.get(i).remove();
            }
            carList.clear();
        }
        ViewTools.setGone(mMainAct, R.id.after_horder_cancle_btn);
        ViewTools.setVisible(mMainAct, R.id.driver_layout);
        Logger.t("success").i("地址为" + url + "星星数量num=" + num + "==" + countFinsh + "level_star==" + level_star);
        manager.addStar(mMainAct, startLayout, num, new ArrayList<>(), null, false);
        ViewTools.setStringToTextView(mMainAct, R.id.driver_name_text, name + " · " + number);
        ViewTools.setStringToTextView(mMainAct, R.id.describe_text, describe);
        // A rating with a decimal point goes through formatNumber, while a whole one gets .0
        // appended, so 5 shows as 5.0.
        if (null != level_star && level_star.contains(".")) {
            ViewTools.setStringToTextView(mMainAct, R.id.start_numb_text, TextUtil.formatNumber(Float.parseFloat(level_star)));
        } else {
            ViewTools.setStringToTextView(mMainAct, R.id.start_numb_text, level_star + ".0");

        }
        ViewTools.setStringToTextView(mMainAct, R.id.list_of_drvie_get, countFinsh + "单");
        ViewTools.setImageViewListener(mMainAct, R.id.phone_on_line, this);
        if (url != null && !url.equals("")) {
            try {
                String newUri = PicUrlUtils.matchPicUrl(url);
                Picasso.with(mMainAct)
                        .load(newUri)
                        .placeholder(R.mipmap.driver_pic)
                        .error(R.mipmap.driver_pic)
                        .into((CircularImage) mMainAct.findViewById(R.id.head_img));
            } catch (Exception e) {
                Toast.makeText(mMainAct, "司机的头像加载有误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows a booked order: addresses, time and car type in the booking layout, begin and end
     * markers, the planned route, and the countdown text built below.
     */
    private void setToBookOrderStep(OrderDetailEntity orderDetailEntity) {
        setMyTitle("预约等待");
        book_adress_state_layout.setVisibility(View.VISIBLE);
        OrderDetailEntity.DataBean dataBean = orderDetailEntity.getData();

        book_adress_state_layout.setRouteAddressText(dataBean.getDeparture());
        book_adress_state_layout.setRouteDestinationText(dataBean.getDestination());
        book_adress_state_layout.setRouteDataText(Date_U.timeChinese(dataBean.getDeparture_time()));
        book_adress_state_layout.setCarTypeText(switchCarType(dataBean.getOrder_type()));

        book_time_text.setVisibility(View.VISIBLE);
        advance_btn.setVisibility(View.VISIBLE);
        advance_btn.setText(getString(R.string.apply_to_advance_trip));
        advance_btn.setBackgroundResource(R.drawable.btn_green);
        aMap.clear();
        addBegainMarker(new LatLng(Double.parseDouble(dataBean.getDep_latitude()), Double.parseDouble(dataBean.getDep_longitude())));
        addEndMarker(new LatLng(Double.parseDouble(dataBean.getDes_latitude()), Double.parseDouble(dataBean.getDes_longitude())));
        LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(dataBean.getDep_latitude()), Double.parseDouble(dataBean.getDep_longitude()));
        LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(dataBean.getDes_latitude()), Double.parseDouble(dataBean.getDes_longitude()));
        showDriverRoute(startPoint, endPoint);
        long book_time = Long.parseLong(dataBean.getDeparture_time());
        long current_tiem = System.currentTimeMillis();
        // Milliseconds left until departure, clamped to 0 once passed.
        long time = book_time * 1000 - current_tiem;
        Logger.d(time + "==" + current_tiem + "==" + book_time * 1000);
        if (time <= 0) {
            time = 0;
        }
        String[] timestamp = Date_U.timeArray(time);
        Logger.d(timestamp.length);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StringBuilder stringBuilder = new StringBuilder();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtil.sp2px(mMainAct, 20));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mMainAct.getResources().getColor(R.color.main));
        // Less than a day away on the same calendar day shows today with the clock time enlarged
        // and coloured from the last space on. Otherwise days, hours and minutes are shown, each
        // number styled; for 1 day 3 hours 20 minutes the spans cover 1, 3 and 20, found by the
        // unit characters' indexes in the copy held in stringBuilder.
        if ("0".equals(timestamp[2]) && time != 0 && Date_U.isSameDay(current_tiem, book_time * 1000)) {
            builder.append("预约时间: 今天 ");
            stringBuilder.append("预约时间: 今天 ");
            String dateForm = Date_U.timeOnlyHour(dataBean.getDeparture_time());
            builder.append(dateForm);
            builder.setSpan(foregroundColorSpan, stringBuilder.lastIndexOf(" ") + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(sizeSpan, stringBuilder.lastIndexOf(" "), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            builder.append("距离开始: ");
            builder.append(timestamp[2]).append("天");
            builder.append(timestamp[3]).append("小时");
            builder.append(timestamp[4]).append("分钟");
            stringBuilder.append(builder.toString());
            builder.setSpan(foregroundColorSpan, stringBuilder.indexOf(" ") + 1, stringBuilder.indexOf("天"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(sizeSpan, stringBuilder.indexOf(" "), stringBuilder.indexOf("天"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(mMainAct.getResources().getColor(R.color.main)), stringBuilder.indexOf("天") + 1, stringBuilder.indexOf("小"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mMainAct, 20)), stringBuilder.indexOf("天") + 1, stringBuilder.indexOf("小"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(mMainAct.getResources().getColor(R.color.main)), stringBuilder.indexOf("时") + 1, stringBuilder.indexOf("分"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mMainAct, 20)), stringBuilder.indexOf("时") + 1, stringBuilder.indexOf("分"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        book_time_text.setText(builder);
    }

    private void setToForthStep(String name, String number, String url, String describe, String level_star,
                                int num, String countFinsh, String isBook) {
        // Trip under way: starts driver polling every 10 s and price polling every 30 s, resets
        // the drive duration, and fills the compact header with the driver's name and avatar.
        Snackbar.make(mMainAct.getWindow().getDecorView().findViewById(android.R.id.content), "行程已开始，如有需要或取消行程请联系司机，祝您行程愉快！", Snackbar.LENGTH_LONG).show();
        setDriveInfo(name, number, url, describe, level_star, num, countFinsh);
        getDriverLatEveryMin();
        mDriveDuration = 0;
        getPriceEveryMin();
        ViewTools.setStringToTextView(mMainAct, R.id.window_head_layout_drive_name, name);
        current_charging_layout.setVisibility(View.VISIBLE);
        setMyTitle(mMainAct.getResources().getString(R.string.ater_order_on_myway));
        up_drive_layout.setVisibility(View.VISIBLE);
        if (url != null && !url.equals("")) {

            String newUri = PicUrlUtils.matchPicUrl(url);
            Picasso.with(mMainAct)
                    .load(newUri)
                    .placeholder(R.mipmap.driver_pic)
                    .error(R.mipmap.driver_pic)
                    .into((CircularImage) mMainAct.findViewById(R.id.window_head_drive_pic));

        }
    }

    private void showDriverRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        // The driver route helper is created on first use with DriverRoutListener drawing each
        // result; every call starts a new route search.
        if (mDriverRouteUtil == null) {
            mDriverRouteUtil = new RouteUtil(getActivity(), startPoint, endPoint);
            mDriverRouteUtil.setOnDriveListener(new DriverRoutListener());
        }
        mDriverRouteUtil.routeSearch(startPoint, endPoint);
    }

    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    @Override
    public void onMove(Marker driverMoveOrderMark, double drivergoOrderDistance) {

    }

    private void getDriverWalkingTrace() {
        Connect.getWalkingLocation(mMainAct, 1, getString("order_id"), this);
    }

    private void getCurrentDriveLat() {
        Connect.getDriverCurrentLocation(mMainAct, order_id, this);
    }

    private void getCurrentPrice() {
        Connect.getOrderPrice(mMainAct, order_id, this);
    }

    private void getPriceEveryMin() {
        // Starts only when no timer is running; the first tick comes after 1 ms, then every 30000
        // ms. stopTimeTask nulls the fields so a later trip can start it again.
        if (priceTimer == null) {
            priceTimer = new Timer();
            priceTask = new TimerTask() {
                @Override
                public void run() {
                    Message mess = Message.obtain();
                    mess.what = 1;
                    pollHandler.sendMessage(mess);
                }
            };
            priceTimer.schedule(priceTask, 1, 30000);
        }
    }

    private void getDriverLatEveryMin() {
        // Same pattern as getPriceEveryMin, with a 10000 ms period and message 2.
        if (timer == null) {
            timer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message mess = Message.obtain();
                    mess.what = 2;
                    pollHandler.sendMessage(mess);
                }
            };
            timer.schedule(mTimerTask, 1, 10000);
        }
    }

    private void setToFifthStep(String order_id, String status) {
        // Hands the order to PayActivity and returns the screen to booking mode at once.
        jumpToPayActivity(order_id, status);
        setToZeroStep();
    }

    private void setToZeroStep() {
        // Back to booking mode: status is emptied first so location and camera callbacks act
        // again, nearby polling restarts, the view is reset, per-order fields are cleared and both
        // polling timers stop.
        status = "";
        mIs_book = "";
        getNearCar();
        resetView();
        tel = "";
        mDistance = 0;
        mDuration = 0;
        mTip = "";
        departure_time = "";
        des_latitude = "";
        des_longitude = "";
        total_cost = "";
        mIsBook = false;
        destination = "";
        dayString = "";
        hourString = "";
        minuteString = "";
        tvBookTime.setText("");
        tvAddFee.setText("加小费");
        mDriveDuration = 0;
        mDriveDistance = 0;
        last_dep_longtitude = "";
        last_dep_latitude = "";
        cur_longitude = "";
        cur_latitude = "";
        cur_time = "";
        num_seat = 1;
        stopTimeTask();
    }

    public void stopTimeTask() {
        // Cancels both timers and tasks and clears pollHandler's queue, so a poll that was already
        // posted does not still run.
        if (priceTimer != null) {
            priceTimer.cancel();
            priceTimer = null;
        }
        if (priceTask != null) {
            priceTask.cancel();
            priceTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
    }

    private void resetView() {
        // Redraws the base markers, recentres on the last fix at zoom 17, restores the booking
        // panel on the immediate tab and hides every in-order view; seats return to the
        // reSetSeatMap defaults.
        reShowBeforMarker();
        if (mSensorHelper != null) {
            mSensorHelper.setCurrentMarker(mLocMarker);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 17));
        setMainAndBottomLayoutVisible(true);
        afterOrderTitleLayout.setVisibility(View.GONE);
        ViewTools.setGone(mMainAct, R.id.after_horder_cancle_btn);
        ViewTools.setGone(mMainAct, R.id.driver_layout);
        current_charging_layout.setVisibility(View.GONE);
        up_drive_layout.setVisibility(View.GONE);
        ViewTools.setGone(mMainAct, R.id.window_head_layout);
        down_drive_layout.setVisibility(View.GONE);
        rl_total_cost.setVisibility(View.GONE);
        ride_express_btn.setVisibility(View.GONE);
        book_adress_state_layout.setVisibility(View.GONE);
        book_time_text.setVisibility(View.GONE);
        advance_btn.setVisibility(View.GONE);
        advance_btn.setBackgroundResource(R.drawable.btn_green);
        advance_btn.setClickable(true);
        trip_end_text.setVisibility(View.GONE);
        seat_num_text.setText("");
        reSetSeatMap();
        llBook.setVisibility(View.GONE);
        express_book_btn.setSelected(false);
        express_now_btn.setSelected(true);
        express_now_btn.setTextColor(getResources().getColor(R.color.default_green_19b));
        express_book_btn.setTextColor(getResources().getColor(R.color.text_black_666));
        tv_address_end_text.setText("");
    }

    private void reSetSeatMap() {
        // Types 1 and 2 default to one seat; 3 and 4 store null so the user must pick.
        seatMap.put(1, 1);
        seatMap.put(2, 1);
        seatMap.put(3, null);
        seatMap.put(4, null);
    }

    private void jumpToPayActivity(String order_id, String status) {
        // user_id falls back to 0 when none is stored; ActivityCode.PAY_CODE is passed through
        // unchanged to PayActivity.
        PayActivity.startPayActivity(mMainAct, order_id, status, PrefUtils.getString(MyApplication.sContext, "user_id", "0"), ActivityCode.PAY_CODE);
    }

    private void handleCancleOrder(String result) {
        showMsg(result);
        // Only a successful cancel resets the screen; a failure only shows the server message.
        if (getCode(result)) {
            mCarjectrtype = 2;
            setToZeroStep();
        }
    }

    @Override
    public void onError(String about, int whereRequest) {
        // A failed order request (17) returns to immediate mode and clears any booking time; a
        // failed current-order request (30) retries getCurrentOrder after 4 seconds on the
        // application main handler. Every error also logs and shows a network-error toast.
        switch (whereRequest) {
            case Connect.FAST_ORDER:
                departure_time = "";
                llBook.setVisibility(View.GONE);
                tvBookTime.setText("");
                mIsBook = false;
                express_book_btn.setSelected(false);
                express_now_btn.setSelected(true);
                express_now_btn.setTextColor(getResources().getColor(R.color.default_green_19b));
                express_book_btn.setTextColor(getResources().getColor(R.color.text_black_666));
                break;
            case Connect.EXPRESS_CURRENT_ORDER:
                MyApplication.getMainHandle().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("重新获取订单");
                        getCurrentOrder();

                    }
                }, 4 * 1000);


                break;
        }
        Logger.e(mMainAct.getString(R.string.error_network) + whereRequest + "==" + about);
        Toast.makeText(mMainAct, mMainAct.getString(R.string.error_network), Toast.LENGTH_SHORT).show();
    }

    // 添加一个图钉marker
    private void addMarkerToMap(LatLng latlng, String title, String markerFlag) {
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).position(latlng)
                .title(title).snippet(markerFlag)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_location_up)));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    // 定位操作
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Ignored while an order exists, while the map has no listener or while stopped. Each good
        // fix updates myLatLng and the location marker; the first fix also sets the pickup, stores
        // the city, draws circle and markers, centres the camera and asks once for nearby drivers.
        if (TextUtil.isEmpty(status)) {
            if (mListener != null && amapLocation != null) {
                if (!isActive) {
                    return;
                }
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    mLatitude = String.valueOf(amapLocation.getLatitude());
                    mLongitude = String.valueOf(amapLocation.getLongitude());
                    myLatLng = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));// 方便其他位置使用

                    if (mLocMarker != null) {
                        mLocMarker.setPosition(myLatLng);
                    }
                    if (!mFirstFix) {
                        mFirstFix = true;
                        // 地图第一次就定位到当前位置
                        String fullAddress = amapLocation.getAddress();
                        // When 市 is absent, indexOf gives -1, so the substring starts at 0 and the
                        // whole address is kept; the city below likewise keeps the whole value
                        // when the suffix is missing.
                        address = fullAddress.substring(fullAddress.indexOf("市") + 1);
                        departure = address;
                        tv_address_start_text.setText(address);
                        dep_longitude = String.valueOf(amapLocation.getLongitude());
                        dep_latitude = String.valueOf(amapLocation.getLatitude());
                        region = amapLocation.getCityCode();


                        String cityName = amapLocation.getCity();
                        int cityEnd = cityName.indexOf("市");
                        String city = cityEnd >= 0 ? cityName.substring(0, cityEnd) : cityName;
                        mMainAct.putString("city", city);
                        addCircle(myLatLng, amapLocation.getAccuracy());// 添加定位精度圆
                        addMarker(myLatLng);// 添加定位图标
                        addMarkers(myLatLng);
                        if (mSensorHelper != null) {
                            mSensorHelper.setCurrentMarker(mLocMarker);// 定位雷达小图标
                        }
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 17));
                        if (isFirstGetNearCar) {
                            if (mLongitude != null && mLatitude != null) {
                                if (TextUtil.isEmpty(status) || status.equals("0") || status.equals("8")) {
                                    Connect.getNearDriver(mMainAct, mLongitude, mLatitude, 1, this);
                                }
                                isFirstGetNearCar = false;
                            }
                        }

                    }
                } else {
                    Toast.makeText(mMainAct, "定位失败" + amapLocation.getErrorInfo(), Toast.LENGTH_SHORT).show();
                    String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                    Logger.e(errText);

                }
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Called by the map once this class is its location source; creates a single high-accuracy
        // client reporting every 5 seconds, and later calls only swap the listener.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(5 * 1000);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls it, so the next activate creates a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private void addCircle(LatLng latlng, double radius) {
        // Accuracy circle around the fix, with the radius taken from the location's accuracy.
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.getCenter();
        options.radius(radius);
        aMap.addCircle(options);
    }

    private void addBegainMarker(LatLng latlng) {
        // Created only while the field is null; reShowBeforMarker nulls it so the next redraw
        // creates it again. Booked orders get the map pin icon instead of the start icon, and the
        // end marker follows the same rule.
        if (begainMarker == null) {
            MarkerOptions options = new MarkerOptions();
            if (mIs_book.equals("1")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_up));
            } else {
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.start));
            }
            options.anchor(0.5f, 0.5f);
            options.position(latlng);
            begainMarker = aMap.addMarker(options);
            begainMarker.setTitle(LOCATION_MARKER_FLAG);
        }
    }

    private void addEndMarker(LatLng latlng) {
        if (endMarker == null) {
            MarkerOptions options = new MarkerOptions();
            if (mIs_book.equals("1")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_mov));
            } else {
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.end));
            }
            options.anchor(0.5f, 0.5f);
            options.position(latlng);
            endMarker = aMap.addMarker(options);
            endMarker.setTitle(LOCATION_MARKER_FLAG);
        }
    }

    private void addCarMark(LatLng latlng) {
        // The car marker opens its info window right away, and getInfoWindow picks that window's
        // layout from status.
        if (carMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.express_car_2x));
            options.anchor(0.5f, 0.5f);
            options.position(latlng);
            carMarker = aMap.addMarker(options);
            carMarker.showInfoWindow();
            carMarker.setTitle(LOCATION_MARKER_FLAG);
        }
    }

    private void addMarker(LatLng latlng) {
        if (mLocMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_down));
            options.anchor(0.5f, 0.5f);
            options.position(latlng);
            mLocMarker = aMap.addMarker(options);
            mLocMarker.setTitle(LOCATION_MARKER_FLAG);
        }
    }

    private void addMarkers(LatLng mLatLng) {
        // Uses myLatLng, not its parameter, and is placed by pixels at the middle of the map view;
        // its icon switches between the moving and resolved descriptors during drags.
        if (centerMarker == null) {
            MarkerOptions centerMarkoptions = new MarkerOptions().position(myLatLng).icon(successDescripter);
            centerMarker = aMap.addMarker(centerMarkoptions);
            // 设置Marker postion方法设置的位置与Marker的显示位置存在一定偏差
            // 调用setPositionByPixels 方法来指定Marker的准确位置
            // 该方法有两个参数（X,Y）,X 向右为正方向 Y向下为正方向
            // 此处设置Marker显示在地图的中部
            centerMarker.setPositionByPixels(mapView.getWidth() / 2,
                    mapView.getHeight() / 2);
            centerMarker.setTitle(LOCATION_MARKER_FLAG);
        }
    }

    private BitmapDescriptor movingDescriptor;
    private BitmapDescriptor successDescripter;

    @Bind(R.id.express_bottom_layout)
    LinearLayout expressBottomLayout;

    private void setGodata() {

        // Builds a fresh day, hour and minute popup into pop and ll_popup; a touch released below
        // ll_popup's height, outside the panel, closes it.
        pop = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.popupwindows_ride_time, null);
        initAdapter(view);

        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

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
                llBook.setVisibility(View.VISIBLE);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int dayid = dayWheel.getCurrentItem();
                int hourid = hourWheel.getCurrentItem();
                int minid = minWheel.getCurrentItem();

                // Joins today's date with the chosen hour and minute, converts the result to epoch
                // seconds, then adds 86400 for index 1 or twice that for index 2. Index 1 at 08:00
                // gives today's 08:00 plus 86400, which must still be more than 10 minutes ahead
                // to be accepted.
                dayString = dayList.get(dayid);
                hourString = hourList.get(hourid);
                minuteString = minList.get(minid);
                String time = hourString.replace("点", "") + ":"
                        + minuteString.replace("分", "") + ":00";
                String date = Date_U.getTodayDate();
                String dataTime = date + "," + time;
                departure_time = Date_U.getEpochSeconds(dataTime);
                int departure_time_int = 0;
                if (dayid == 1) {
                    departure_time_int = Integer.parseInt(departure_time) + 24 * 60 * 60;
                    departure_time = Integer.toString(departure_time_int);
                } else if (dayid == 2) {
                    departure_time_int = Integer.parseInt(departure_time)
                            + 2 * 24 * 60 * 60;
                    departure_time = Integer.toString(departure_time_int);
                } else if (dayid == 0) {
                    departure_time_int = Integer.parseInt(departure_time);
                }
                boolean isRightTime = departure_time_int > (System.currentTimeMillis() + 10 * 60 * 1000) / 1000;
                if (!isRightTime) {
                    Toast.makeText(mMainAct, "预约时间至少要提前10分钟", Toast.LENGTH_SHORT).show();
                } else {
                    // This text is what data_finish and the order button check in booking mode.
                    tvBookTime.setText(dayString + "\t\t"
                            + hourString.replace("点", "") + ":"
                            + minuteString.replace("分", ""));
                    llBook.setVisibility(View.VISIBLE);
                    if (data_finish()) {
                        calculateDistanceAndDuration();
                        ride_express_btn.setVisibility(View.VISIBLE);
                    }
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
            }
        });
    }

    private void setRideBtnText(int type) {
        // Types outside 1 to 4 leave the button text as it was.
        if (ride_express_btn != null) {
            switch (type) {
                case 1:
                    ride_express_btn.setText("呼叫快车");
                    break;
                case 2:
                    ride_express_btn.setText("呼叫出租车");
                    break;
                case 3:
                    ride_express_btn.setText("呼叫专车");
                    break;
                case 4:
                    ride_express_btn.setText("呼叫旅游车");
                    break;
            }
        }

    }

    /**
     * 选择出行时间
     */
    public void addTimeChoose() {
        // Replaces any open popup with a tour-duration wheel from the tour_time_list array.
        // Confirming sets mType to 4 plus the wheel index, so the first entry keeps 4 and the next
        // two give 5 and 6.
        if (pop != null) {
            pop.dismiss();
            pop = null;
        }
        pop = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.popupwindows_ride_tip, null);
        final WheelVerticalView timeWheel = (WheelVerticalView) view.findViewById(R.id.tip_wheel);
        final ArrayList<String> time_list = new ArrayList<>();
        String[] time_array = mMainAct.getResources().getStringArray(R.array.tour_time_list);
        for (int i = 0; i < time_array.length; i++) {
            time_list.add(time_array[i]);
        }
        NumberAdapter seatAdapter = new NumberAdapter(getActivity(), time_list);
        timeWheel.setViewAdapter(seatAdapter);
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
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
                int time_item = timeWheel.getCurrentItem();
                String time = time_list.get(time_item);
                tv_choose_time_seat.setText(time);
                mType = time_item + 4;
                pop.dismiss();
                ll_popup.clearAnimation();
                if (data_finish()) {
                    calculateDistanceAndDuration();
                }
            }
        });

    }

    /**
     * 座位数设置
     */
    public void addSeatNum() {
        // Any open popup is dismissed and replaced. Type 3 lists special_num_seat_list in reverse
        // order; types 4 and up list 55 down to 12 seats (67 - i for i from 12 to 55, 44 entries);
        // other types get an empty wheel.
        if (pop != null) {
            pop.dismiss();
            pop = null;
        }
        pop = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.popupwindows_ride_tip, null);
        final WheelVerticalView seatWheel = (WheelVerticalView) view.findViewById(R.id.tip_wheel);
        final ArrayList<String> seat_num_list = new ArrayList<>();
        if (mType == 3) {
            String[] num_seat_array = mMainAct.getResources().getStringArray(R.array.special_num_seat_list);
            for (int i = 0; i < num_seat_array.length; i++) {
                seat_num_list.add(num_seat_array[num_seat_array.length - i - 1] + "座");
            }
        } else if (mType >= 4) {
            for (int i = 12; i < 56; i++) {
                seat_num_list.add(67 - i + "座");
            }
        }
        NumberAdapter seatAdapter = new NumberAdapter(getActivity(), seat_num_list);
        seatWheel.setViewAdapter(seatAdapter);
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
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
                // The number before 座 becomes num_seat and is remembered for this type, so 45座
                // gives 45.
                int seat_item = seatWheel.getCurrentItem();
                String seat = seat_num_list.get(seat_item);
                String newSeat = seat.substring(0, seat.indexOf("座"));
                num_seat = Integer.parseInt(newSeat);
                seatMap.put(mType, num_seat);
                seat_num_text.setText(seat);
                pop.dismiss();
                ll_popup.clearAnimation();
                if (data_finish()) {
                    calculateDistanceAndDuration();
                }
            }
        });

    }

    /**
     * 加小费
     */
    public void addTip() {
        // Tip wheel of 11 entries, 0 to 50 yuan in steps of 5.
        if (pop != null) {
            pop.dismiss();
            pop = null;
        }
        pop = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.popupwindows_ride_tip, null);
        final WheelVerticalView tipWheel = (WheelVerticalView) view.findViewById(R.id.tip_wheel);
        final ArrayList<String> tipList = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            tipList.add(5 * i + "元");
        }
        NumberAdapter tipAdapter = new NumberAdapter(getActivity(), tipList);
        tipWheel.setViewAdapter(tipAdapter);
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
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
                int tip_pos = tipWheel.getCurrentItem();
                // The index times 5 is the amount, so index 3 gives 15. While an order waits at
                // status 1, a non-zero tip is sent at once; otherwise it is only kept for the next
                // order.
                mTip = 5 * tip_pos + "";
                String tip = tipList.get(tip_pos);
                tvAddFee.setText("小费:" + tip);
                pop.dismiss();
                ll_popup.clearAnimation();
                if (status.equals("1") && !mTip.equals("0")) {
                    Connect.doAddTip(mMainAct, order_id, mTip, ExpressFragment.this);
                }
            }
        });
    }

    private void initAdapter(View view) {

        // Fills the picker lists, which the callers clear first: hours 00 to 23 zero-padded,
        // minutes in 10-minute steps, and the next three calendar days. The wheels start on the
        // first day, index 12 of 24 hours and index 3 of 6 minutes, the 30 entry.
        for (int i = 0; i < 24; i++) {
            String h = "" + i;
            if (h.length() == 1) {
                h = "0" + i;
            }
            hourList.add(h + "点");
        }
        minList.add("00分");
        minList.add("10分");
        minList.add("20分");
        minList.add("30分");
        minList.add("40分");
        minList.add("50分");
        dayList.add(Date_U.getDateTimeByMillisecond("" + System.currentTimeMillis(), "MM月dd日"));
        dayList.add(Date_U.getDateTimeByMillisecond("" + (System.currentTimeMillis() + 24 * 60 * 60 * 1000), "MM月dd日"));
        dayList.add(Date_U.getDateTimeByMillisecond("" + (System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000), "MM月dd日"));
        dayWheel = (AbstractWheel) view.findViewById(R.id.day_wheel);
        hourWheel = (AbstractWheel) view.findViewById(R.id.min_wheel);
        minWheel = (AbstractWheel) view.findViewById(R.id.sec_wheel);
        NumberAdapter dayAdapter = new NumberAdapter(getActivity(), dayList);
        NumberAdapter hourAdapter = new NumberAdapter(getActivity(), hourList);
        NumberAdapter minAdapter = new NumberAdapter(getActivity(), minList);
        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minWheel.setViewAdapter(minAdapter);
        dayWheel.setCurrentItem(0);
        hourWheel.setCurrentItem(hourList.size() / 2);
        minWheel.setCurrentItem(minList.size() / 2);
    }

    @Override
    public View getInfoContents(Marker marker) {

        return infoWindow;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // One custom window per phase: route info for statuses 3 and 4, driver-coming info for 2
        // and 12, the default layout otherwise.
        switch (status) {
            case "3":
            case "4":
                return routeInfoWindowLayout;
            case "2":
            case "12":
                return driverComeInfoWindowLayout;

            default:
                return infoWindow;
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        infoWindow.setVisibility(View.VISIBLE);// 在onMarkerClick中先将infowindow设置为显示状态
        // Returning false keeps the map's own click handling.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        infoWindow.setVisibility(View.GONE);// 点击隐藏infowindow
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only in booking mode: the first movement of a drag switches the centre pin to the moving
        // icon, and isMovingMarker blocks repeats until animMarker clears it.
        if (TextUtil.isEmpty(status)) {
            if (centerMarker != null) {
                setMovingMarker();
            }
        }

    }

    private void setMovingMarker() {
        if (!isMovingMarker) {
            isMovingMarker = true;
            if (centerMarker != null) {
                centerMarker.setIcon(movingDescriptor);
            }
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Reverse-geocodes the new map centre within 50 m, with the result arriving in
        // onRegeocodeSearched, and bounces the centre pin.
        if (TextUtil.isEmpty(status)) {
            LatLonPoint point = new LatLonPoint(position.target.latitude, position.target.longitude);
            RegeocodeQuery query = new RegeocodeQuery(point, 50, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
            if (centerMarker != null) {
                animMarker();
            }
        }

    }

    @SuppressLint("NewApi")
    private void animMarker() {

        // The animator is built once from the map view height at that moment and reused. It lifts
        // the pin 30 px from mid-height and back, 150 ms each way with one reverse repeat, then
        // sets the moving icon until the geocode result sets the resolved icon.
        isMovingMarker = false;
        if (animator != null) {
            animator.start();
        } else {

            animator = ValueAnimator.ofFloat(mapView.getHeight() / 2,
                    mapView.getHeight() / 2 - 30);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(150);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    centerMarker.setPositionByPixels(mapView.getWidth() / 2, Math.round(value));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    centerMarker.setIcon(movingDescriptor);
                }
            });
            animator.start();
        }
    }

    @SuppressLint("NewApi")
    private void endAnim() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    @Override
    public void onRegeocodeSearched(final RegeocodeResult regeocodeResult, int rCode) {
        if (TextUtil.isEmpty(status)) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                // Each result cancels the previous pending update and waits 700 ms, so during
                // quick successive drags only the last result changes the pickup. The short
                // address removes the province, city and district names from the formatted
                // address, leaving the street part.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endAnim();
                        if (centerMarker != null) {
                            centerMarker.setIcon(successDescripter);
                        }
                        RegeocodeAddress regeocodeAddress = regeocodeResult
                                .getRegeocodeAddress();
                        String formatAddress = regeocodeResult
                                .getRegeocodeAddress().getFormatAddress();
                        String shortAdd = formatAddress.replace(
                                regeocodeAddress.getProvince(), "").replace(
                                regeocodeAddress.getCity(), "").replace(
                                regeocodeAddress.getDistrict(), "");
                        departure = shortAdd;
                        LatLonPoint point = regeocodeResult.getRegeocodeQuery()
                                .getPoint();
                        dep_latitude = "" + point.getLatitude();
                        dep_longitude = "" + point.getLongitude();
                        tv_address_start_text.setText(shortAdd);
                        if (data_finish()) {
                            calculateDistanceAndDuration();
                        }
                    }
                }, 700);
            } else {
                Toast.makeText(getActivity(), "网络异常，无法定位！", Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    private void calculateDistanceAndDuration() {
        // Needs a destination, otherwise the distance is zeroed. The helper and its listener are
        // created once; each search stores distance and duration, and only a positive distance
        // while no order exists, status empty or 0, requests the estimate.
        if (!TextUtil.isEmpty(destination)) {
            LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(dep_latitude), Double.parseDouble(dep_longitude));
            LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(des_latitude), Double.parseDouble(des_longitude));
            if (mRouteUtil == null) {
                mRouteUtil = new RouteUtil(getActivity(), startPoint, endPoint);
                mRouteUtil.setOnDriveListener(new RouteUtil.onDriveListener() {
                    @Override
                    public void onSearchListener(DriveRouteResult result) {
                        mDriveRouteResult = result;
                        mDistance = mRouteUtil.calculateDistance(result);
                        mDuration = mRouteUtil.calculateDuration(result);
                        if (mDistance > 0 && (status.equals("0") || TextUtil.isEmpty(status))) {
                            cosEstimate();
                        }
                    }
                });
            }
            mRouteUtil.routeSearch(startPoint, endPoint);
        } else {
            mDistance = 0;
        }
    }

    public void cancleCallCar() {
        CancleOrderReasonsAct.start(mMainAct);
    }

    @Override
    public void deiverTarjectrcallback(String infor, int type) {
        // Only type 2 acts: while active and located, it refreshes nearby drivers for mType when
        // there is no order or its status is 0, 8 or 1.
        switch (type) {
            case 0:

                break;
            case 1:

                break;
            case 2:
                if (isActive) {
                    if (mLongitude != null && mLatitude != null) {
                        if (TextUtil.isEmpty(status) || status.equals("0") || status.equals("8") || status.equals("1")) {
                            Connect.getNearDriver(mMainAct, mLongitude, mLatitude, mType, this);
                        }
                    }
                }
                break;
        }
    }

    private String switchCarType(String order_type) {
        // Unknown codes fall back to the same label as code 1.
        String carType = "快车";
        switch (order_type) {
            case "1":
                carType = "快车";
                break;
            case "2":
                carType = "出租车";
                break;
            case "3":
                carType = "专车";
                break;
            case "4":
                carType = "旅游车";
                break;
            case "5":
                carType = "旅游车-日租";
                break;
            case "6":
                carType = "旅游车-半日租";
                break;
        }
        return carType;
    }

    /**
     * Stores the driver route result with its duration and distance, and for status 3 shows the
     * remaining time divided by 60. It then flattens every step polyline of the first path into
     * mLatLngsOfPath and draws it 25 wide in the route colour.
     */
    private class DriverRoutListener implements RouteUtil.onDriveListener {

        @Override
        public void onSearchListener(DriveRouteResult result) {
            mDriveRouteResult = result;
            mDriveDuration = mDriverRouteUtil.calculateDuration(result);
            mDriveDistance = mDriverRouteUtil.calculateDistance(result);
            mLatLngsOfPath.clear();
            if (mFar_away_text != null && status.equals("3")) {
                mFar_away_text.setText(TextUtil.formatNumber(mDriveDuration / 60));
            }
            DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
            List<DriveStep> driveStepslList = drivePath.getSteps();
            for (DriveStep step : driveStepslList) {
                List<LatLonPoint> latLonPoints = step.getPolyline();
                for (LatLonPoint latLonPoint : latLonPoints) {
                    mLatLngsOfPath.add(convertToLatLng(latLonPoint));
                }
            }
            mDriverRouteUtil.addPloyline(aMap, mLatLngsOfPath, 25, mMainAct.getResources().getColor(R.color.route_color));
        }
    }
}
