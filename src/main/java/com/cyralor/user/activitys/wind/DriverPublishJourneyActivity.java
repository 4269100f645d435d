/*
 * Lets a driver publish a trip. The start point comes from the data the screen opens with, and
 * start and end can be picked again through AddressGoActivity. Seat count and departure time come
 * from popup wheels at the bottom, and the form is sent with Connect.windSchedule.
 * onActivityResult opens the seat picker once both ends are set, and the seat confirm opens the
 * time picker while no time is set. Both pickers share pop and ll_popup and rebuild them on every
 * open. The activity is also the map's LocationSource and draws a location marker from
 * AMapLocationClient fixes between activate and deactivate.
 */
package com.cyralor.user.activitys.wind;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.amap.api.maps.model.BitmapDescriptor;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//司机发布行程

public class DriverPublishJourneyActivity extends BaseActivity implements View.OnClickListener,
		 LocationSource, AMapLocationListener, MyHttpUtils.MyHttpCallback {


	private AMap aMap;

	@Bind(R.id.publish_journey_map)
	MapView mapView;


	@Bind(R.id.publish_journey_location_btn)
	Button publish_journey_location_btn;

	@Bind(R.id.publish_journey_address_start_text)
	TextView publish_journey_address_start_text;//出发地
	@Bind(R.id.publish_journey_address_end_text)
	TextView publish_journey_address_end_text;//目的地
	@Bind(R.id.publish_journey_cartype_text)
	TextView publish_journey_cartype_text;//车座

	@Bind(R.id.publish_journey_cartype_layout)
	RelativeLayout publish_journey_cartype_layout;
	@Bind(R.id.publish_journey_time_text)
	TextView publish_journey_time_text;//时间
	@Bind(R.id.publish_journey_time_layout)
	RelativeLayout publish_journey_time_layout;


	@Bind(R.id.publish_journey_c_layout)
	LinearLayout publish_journey_c_layout;

	@Bind(R.id.ride_publish_journey_btn)
	TextView ride_publish_journey_btn;

	public static final String LOCATION_MARKER_FLAG = "mylocation";
	/**
	 * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
	 */
	private OnLocationChangedListener mListener;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;

	private float distance;

	private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
	private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
	private LatLng myLatLng;
	private Marker marker;
	private Marker mLocMarker;

	private String mLatitude;
	private String mLongitude;

	private View parentView;
	/**
	 * Start and end points used for the straight-line distance; the start is seeded in initView,
	 * the end only after a destination pick.
	 */
	private LatLng latLonPoint_start;
	private LatLng latLonPoint_end;
	private String region;

	//弹出
	private String dayString;
	private String hourString;
	private String minuteString;

	private AbstractWheel carTypeWheel;
	private String carTypeString;
	private AbstractWheel dayWheel;
	private AbstractWheel hourWheel;
	private AbstractWheel minWheel;


	/**
	 * Content panel of whichever popup was built last; the touch handler compares against its
	 * height, and open and close animations run on it.
	 */
	private LinearLayout ll_popup;
	// 添加列表数据的集合
	private List<Map<String,Object>> list = new ArrayList<>();

	private SensorEventHelper mSensorHelper;
	private Circle mCircle;
	/**
	 * Chooses between first-fix handling (place the marker, zoom to 18) and later fixes (move and
	 * pan only); onPause resets it.
	 */
	private boolean mFirstFix = false;

	private ArrayList<String> hourList = new ArrayList<>();
	private ArrayList<String> minList = new ArrayList<>();
	private ArrayList<String> dayList = new ArrayList<>();
	private ArrayList<String> carTypeList = new ArrayList<>();
	private PopupWindow pop = null;
	private String departure, destination;
	private String dep_longitude, dep_latitude;//出发地经纬度
	private String des_latitude, des_longitude;//目的地经纬度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = getLayoutInflater().inflate(R.layout.activity_driver_publish_journey, null);
		setContentView(parentView);
		ButterKnife.bind(this);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		initView();
		init();
	}

	/**
	 * Reads the current address and coordinates through getString and seeds both myLatLng and the
	 * start point with them, so a trip can start here without opening the picker. Double.valueOf
	 * throws if either coordinate string is not numeric.
	 */
	private void initView() {
		setHeadName(R.string.publish_journey);
		bindExit();
		publish_journey_address_start_text.setText(getString("address"));//当前位置（出发地）
		departure = getString("address");
		mLatitude = getString("latitude");
		mLongitude = getString("longitude");
		myLatLng = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
		latLonPoint_start = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
		dep_longitude = getString("longitude");
		dep_latitude = getString("latitude");
		publish_journey_address_start_text.setOnClickListener(this);//出发地
		publish_journey_address_end_text.setOnClickListener(this);//目的地
		publish_journey_time_layout.setOnClickListener(this);
		publish_journey_cartype_layout.setOnClickListener(this);
		ride_publish_journey_btn.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			// Request codes 111 and 222 tell onActivityResult whether the picked address is the
			// start or the end.
			case R.id.publish_journey_address_start_text:
				intent = new Intent(this, AddressGoActivity.class);
				startActivityForResult(intent, 111);
				break;
			case R.id.publish_journey_address_end_text:
				intent = new Intent(this, AddressGoActivity.class);
				startActivityForResult(intent, 222);
				break;
			case R.id.publish_journey_cartype_layout:
				setCarType();
				ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.publish_journey_time_layout:
				// initAdapter appends to these lists, so they are emptied first; otherwise each
				// opening would repeat the hours, minutes and days.
				hourList.clear();
				minList.clear();
				dayList.clear();
				setGodata();
				ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.ride_publish_journey_btn:
				//提交
				//发布行程接口
				String start_address = publish_journey_address_start_text.getText().toString().trim();
				if (TextUtil.isEmpty(start_address)) {
					ShowToast("请选择出发地！");
					return;
				}
				String end_address = publish_journey_address_end_text.getText().toString().trim();
				if (TextUtil.isEmpty(end_address)) {
					ShowToast("请选择目的地！");
					return;
				}
				String line_name = publish_journey_cartype_text.getText().toString().trim();
				if (TextUtil.isEmpty(line_name)) {
					ShowToast("请选择车座！");
					return;
				}
				String time = publish_journey_time_text.getText().toString().trim();
				if (TextUtil.isEmpty(time)) {
					ShowToast("请选择时间！");
					return;
				}
				// departure_time and adult_num are set only by the time and seat confirm buttons,
				// which also fill the texts checked above; the reply arrives in onSuccess or
				// onError.
				Connect.windSchedule(this, departure_time, departure, des_latitude, dep_longitude, dep_latitude, destination, des_longitude, adult_num, this);

				break;

		}

	}

	/**
	 * Departure timestamp as a decimal string, built by the time picker's confirm and then shifted
	 * by whole days.
	 */
	private String departure_time;
	/**
	 * Seat count parsed from the chosen seat label, e.g. 3 from 3座.
	 */
	private int adult_num;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			final String address = data.getStringExtra("address");
			Double latitude = data.getDoubleExtra("latitude", 0);
			Double longitude = data.getDoubleExtra("longitude", 0);
			region = data.getStringExtra("city_code");
			switch (requestCode) {
				case 111:
					departure = address;
					dep_longitude = String.valueOf(longitude);
					dep_latitude = String.valueOf(latitude);
					latLonPoint_start = new LatLng(latitude, longitude);
					publish_journey_address_start_text.setText(address);
					// Once both ends are set, the submit button and the options layout appear, the
					// seat picker opens, and the straight-line distance between the two points is
					// stored in distance.
					if (!TextUtil.isEmpty(publish_journey_address_end_text.getText().toString().trim())) {
						ride_publish_journey_btn.setVisibility(View.VISIBLE);
						publish_journey_c_layout.setVisibility(View.VISIBLE);
						setCarType();
						ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
						pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
						distance = AMapUtils. calculateLineDistance(latLonPoint_start,latLonPoint_end);
					}
					break;
				case 222:
					// Same steps as the start case, applied to the destination, and gated on the
					// start text being non-empty.
					destination = address;
					des_longitude = String.valueOf(longitude);
					des_latitude = String.valueOf(latitude);
					latLonPoint_end = new LatLng(latitude, longitude);
					publish_journey_address_end_text.setText(address);
					if (!TextUtil.isEmpty(publish_journey_address_start_text.getText().toString().trim())) {
						ride_publish_journey_btn.setVisibility(View.VISIBLE);
						publish_journey_c_layout.setVisibility(View.VISIBLE);
						setCarType();
						ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
						pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
						distance = AMapUtils. calculateLineDistance(latLonPoint_start,latLonPoint_end);
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onSuccess(String result, int whereRequest) {
		if (getCode(result)) {
			showMsg(result);
			finish();
		} else {
			showMsg(result);
		}
	}

	@Override
	public void onError(String errorMsg, int whereRequest) {
		ShowToast(getString(R.string.error_network));
	}

	@Override
	protected void onPause() {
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
		if (null != mLocMarker) {
			mLocMarker.destroy();
		}
		mapView.onDestroy();
		if (null != mlocationClient) {
			mlocationClient.onDestroy();
		}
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



	private void init() {
		// The map is set up once: zoom buttons and the built-in locate button are hidden and pinch
		// zoom stays on. Enabling the location layer makes the map call activate on this activity.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.getUiSettings().setZoomControlsEnabled(false);
			aMap.getUiSettings().setZoomGesturesEnabled(true);
			aMap.setLocationSource(this);// 设置定位监听
			aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
			aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
			// 设置定位的类型为定位模式
			aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		}
		mSensorHelper = new SensorEventHelper(this);
		if (mSensorHelper != null) {
			mSensorHelper.registerSensorListener();

		}
	}

	private void addMarkersToMap() {
		MarkerOptions upMarkerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(myLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_up))
				.draggable(true).period(50);
		MarkerOptions downMarkerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(myLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_down))
				.draggable(true).period(50);
		ArrayList<MarkerOptions> markerOptionlst = new ArrayList<>();
		markerOptionlst.add(downMarkerOption);

		List<Marker> markerlst = aMap.addMarkers(markerOptionlst, true);
		marker = markerlst.get(0);
		marker.showInfoWindow();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				LatLng location = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
				if (!mFirstFix) {
					mFirstFix = true;
					addCircle(location, amapLocation.getAccuracy());//添加定位精度圆
					addMarker(location);//添加定位图标
					if (mSensorHelper != null) {
						mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
					}
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18.0f));
				} else {
					// 精度圆未绘制时为空
					if (mCircle != null) {
						mCircle.setCenter(location);
						mCircle.setRadius(amapLocation.getAccuracy());
					}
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
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			mlocationClient.setLocationListener(this);
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置高精度的定位模式
			mlocationClient.setLocationOption(mLocationOption);// 设置定位参数
			mlocationClient.startLocation();// 启动定位
		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}

	private void addCircle(LatLng latlng, double radius) {
	}

	/**
	 * Creates the location marker only once; later calls return early, so the marker survives
	 * pauses and is moved by onLocationChanged instead. Its title is LOCATION_MARKER_FLAG.
	 */
	private void addMarker(LatLng latlng) {
		if (mLocMarker != null) {
			return;
		}
		Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.map_location_down);
		BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
		MarkerOptions options = new MarkerOptions();
		options.icon(des);
		options.anchor(0.5f, 0.5f);
		options.position(latlng);
		mLocMarker = aMap.addMarker(options);
		mLocMarker.setTitle(LOCATION_MARKER_FLAG);
	}


	/**
	 * Builds a new time popup on each call and stores it in pop and ll_popup, replacing the popup
	 * those fields held before. Callers clear the three lists first and show pop afterwards.
	 */
	private void setGodata() {
		pop = new PopupWindow(DriverPublishJourneyActivity.this);
		View view = getLayoutInflater().inflate(R.layout.popupwindows_ride_time, null);
		initAdapter(view);
		ll_popup = (LinearLayout) view.findViewById(R.id._popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button cancel = (Button) view.findViewById(R.id.date_cancel);
		Button confirm = (Button) view.findViewById(R.id.date_confirm);
		parent.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// Touches land on the full-screen parent; a finger lifted below the content
				// panel's height counts as outside and dismisses. Returning true consumes every
				// touch, so none reaches the views behind.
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
				// Example: day 1, hour 8, minute 3 gives the label 明天08:30 and the time 08:30:00,
				// which is joined to today's date with a comma before Date_U.getEpochSeconds converts it.
				int dayid = dayWheel.getCurrentItem();
				int hourid = hourWheel.getCurrentItem();
				int minid = minWheel.getCurrentItem();
				dayString = dayList.get(dayid);
				hourString = hourList.get(hourid);
				minuteString = minList.get(minid);
				publish_journey_time_text.setText(dayString + hourString.replace("点", "") + ":" + minuteString.replace("分", ""));

				pop.dismiss();
				ll_popup.clearAnimation();
				String time = hourString.replace("点", "") + ":" + minuteString.replace("分", "") + ":00";
				String date = Date_U.getTodayDate();
				String dataTime = date + ","+ time;
				departure_time = Date_U.getEpochSeconds(dataTime);
				// The time is always computed against today's date, so day index 1 adds 86400 (one
				// day in seconds) and index 2 adds 2 × 86400 to the parsed integer.
				if(dayid==1){
					int departure_time_int=Integer.parseInt(departure_time)+86400;
					departure_time=Integer.toString(departure_time_int);
				}else if(dayid==2){
					int departure_time_int=Integer.parseInt(departure_time)+86400*2;
					departure_time=Integer.toString(departure_time_int);
				}

			}
		});

	}

	/**
	 * Fills hours 00 to 23 with the 点 suffix, minutes in steps of ten with 分, and three day
	 * labels. The wheels start at day 0, hour index 12 (12点) and minute index 3 (30分). The lists
	 * are appended to, never replaced.
	 */
	private void initAdapter(View view) {
		for (int i = 0; i < 24; i++) {//小时
			String h = i + "";
			// Single-digit hours get a leading zero, e.g. 5 becomes 05点, so every hour label has
			// two digits.
			if (h.length() == 1) {
				h = "0" + i;
			}
			hourList.add(h + "点");
		}
		minList.add("0" + "分");
		minList.add("10" + "分");
		minList.add("20" + "分");
		minList.add("30" + "分");
		minList.add("40" + "分");
		minList.add("50" + "分");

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
		dayWheel.setCurrentItem(0);
		hourWheel.setCurrentItem(hourList.size() / 2);
		minWheel.setCurrentItem(minList.size() / 2);
	}

	/**
	 * Builds the popup the same way as setGodata but with the seat wheel, and likewise replaces
	 * pop and ll_popup.
	 */
	private void setCarType() {
		pop = new PopupWindow(DriverPublishJourneyActivity.this);
		View view = getLayoutInflater().inflate(R.layout.popupwindows_cart_seat, null);
		initCarTypeAdapter(view);
		ll_popup = (LinearLayout) view.findViewById(R.id._popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button cancel = (Button) view.findViewById(R.id.date_cancel);
		Button confirm = (Button) view.findViewById(R.id.date_confirm);
		parent.setOnTouchListener(new View.OnTouchListener() {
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
				// Strips the 座 suffix so the label parses as an int. If no time is set yet, the
				// time picker opens at once, continuing the seats-then-time sequence.
				carTypeString = carTypeList.get(carTypeWheel.getCurrentItem());
				publish_journey_cartype_text.setText(carTypeString);
				pop.dismiss();
				ll_popup.clearAnimation();
				adult_num = Integer.parseInt(carTypeString.replace("座", ""));
				if (TextUtil.isEmpty(publish_journey_time_text.getText().toString().trim())) {
					hourList.clear();
					minList.clear();
					dayList.clear();
					setGodata();
					ll_popup.startAnimation(AnimationUtils.loadAnimation(DriverPublishJourneyActivity.this, R.anim.push_bottom_in));
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				}
			}
		});

	}

	private CarTypeAdapter adapter;

	/**
	 * Refills carTypeList with the seat labels 1座 to 7座 and starts the wheel on the first.
	 */
	private void initCarTypeAdapter(View view) {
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
