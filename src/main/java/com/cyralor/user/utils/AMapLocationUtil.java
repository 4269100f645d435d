/*
 * Runs a one-shot location fix through the AMap location client and stores the result for the rest
 * of the app. initLocation saves the context and an optional TextView in static fields, builds a
 * client, attaches the shared listener and starts it. The listener writes latitude, longitude,
 * address, city code and city name into the estrongersoft_config preferences, then stops the
 * client. Since all state is static, a later initLocation releases the client of an earlier one
 * and replaces it and the view, and destroyLocation releases the client.
 */
package com.cyralor.user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class AMapLocationUtil {
    public final static String TAG = "hf";

    /**
     * The listener uses this for preferences and the failure toast, so initLocation must run
     * before any fix arrives.
     */
    public static Context mContext;

    public static AMapLocationClient locationClient = null;
    public static AMapLocationClientOption locationOption = new AMapLocationClientOption();
    public static TextView mTextView = null;

    static AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if(location != null){
                // A fix without an address writes nothing and leaves the client running.
                if (!TextUtil.isEmpty(location.getAddress())){
                    if (mTextView != null) mTextView.setText(location.getAddress());
                    SharedPreferences mySharedPreferences = mContext.getSharedPreferences("estrongersoft_config",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    editor.putString("latitude", String.valueOf(location.getLatitude()));
                    editor.putString("longitude", String.valueOf(location.getLongitude()));
                    editor.putString("address", String.valueOf(location.getAddress()));
                    editor.putString("city_code",String.valueOf(location.getCityCode()));
                    String fullCity = location.getCity();
                    // Keeps the part before the first 市. For example, 广州市 is stored as 广州, and a
                    // name without 市 is stored whole.
                    int index=fullCity.indexOf("市");
                    // 城市名不含"市"时保留完整名称
                    String city = index >= 0 ? fullCity.substring(0, index) : fullCity;
                    editor.putString("city", city);
                    // commit writes synchronously, so the values are saved before the client is
                    // stopped.
                    editor.commit();
                    if (locationClient != null) locationClient.stopLocation();
                }
            } else {
                // A null fix only shows this toast and stores nothing.
                Toast.makeText(mContext, "定位失败,请确认开启了定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public static void initLocation (Context context, TextView tv){
        destroyLocation();
        mContext = context;
        mTextView = tv;
        locationClient = new AMapLocationClient(mContext.getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationListener(locationListener);
        startLocation();
    }

    /**
     * Works like the two-argument form but leaves mTextView as an earlier call set it.
     */
    public static void initLocation (Context context){
        destroyLocation();
        mContext = context;
        locationClient = new AMapLocationClient(mContext.getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationListener(locationListener);
        startLocation();
    }

    /**
     * 配置默认的定位参数
     */
    private static AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(true);//设置单次定位
        return mOption;
    }

    private static void startLocation(){
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    // 停止定位
    private void stopLocation(){
        locationClient.stopLocation();
    }

    // 销毁定位
    public static void destroyLocation(){
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Clearing the fields means a later initLocation builds a fresh client.
            locationClient = null;
            locationOption = null;
        }
    }

    /************************** 坐标转换  ****************************/

    /**
     * 从 LatLonPoint 转换成 LatLng
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // Copies latitude and longitude from the search SDK's point type into the map SDK's
        // LatLng.
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
