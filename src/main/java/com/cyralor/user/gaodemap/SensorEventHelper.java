/*
 * Turns the "my location" marker with the device's heading. While registered it listens to the
 * device's accelerometer and magnetic field sensors, works out the compass heading of the top of
 * the screen (corrected for the screen rotation) and, at most every 100 ms and only when the
 * heading moved by 3 degrees or more, turns the current marker to it. AMap turns markers
 * anticlockwise from north, hence 360 minus the heading. A null marker stops the turning.
 */
package com.cyralor.user.gaodemap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

public class SensorEventHelper implements SensorEventListener {

    private static final int TIME_SENSOR = 100;
    private static final float MIN_ANGLE_CHANGE = 3f;

    private final Context mContext;
    private final SensorManager mSensorManager;
    private final Sensor mAccelerometer;
    private final Sensor mMagneticField;
    private final float[] mGravity = new float[3];
    private final float[] mGeomagnetic = new float[3];
    private final float[] mRotation = new float[9];
    private final float[] mOrientation = new float[3];
    private boolean mHasGravity;
    private boolean mHasGeomagnetic;
    private long lastTime = 0;
    private float mAngle = -1;
    private Marker mMarker;

    public SensorEventHelper(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager == null ? null
                : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagneticField = mSensorManager == null ? null
                : mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /** Starts listening; a device without both sensors leaves the marker as it is. */
    public void registerSensorListener() {
        if (mAccelerometer == null || mMagneticField == null) {
            return;
        }
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this, mMagneticField, SensorManager.SENSOR_DELAY_UI);
    }

    public void unRegisterSensorListener() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        mHasGravity = false;
        mHasGeomagnetic = false;
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
        if (mMarker != null && mAngle >= 0) {
            mMarker.setRotateAngle(360 - mAngle);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, mGravity, 0, 3);
            mHasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, mGeomagnetic, 0, 3);
            mHasGeomagnetic = true;
        }
        if (!mHasGravity || !mHasGeomagnetic
                || System.currentTimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        if (!SensorManager.getRotationMatrix(mRotation, null, mGravity, mGeomagnetic)) {
            return;
        }
        SensorManager.getOrientation(mRotation, mOrientation);
        float angle = (float) Math.toDegrees(mOrientation[0]) + getScreenRotationOnPhone();
        angle = (angle % 360 + 360) % 360;
        float change = Math.abs(angle - mAngle);
        if (mAngle >= 0 && Math.min(change, 360 - change) < MIN_ANGLE_CHANGE) {
            return;
        }
        lastTime = System.currentTimeMillis();
        mAngle = angle;
        if (mMarker != null) {
            mMarker.setRotateAngle(360 - mAngle);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** The screen's turn from the device's natural orientation, in degrees. */
    private int getScreenRotationOnPhone() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
