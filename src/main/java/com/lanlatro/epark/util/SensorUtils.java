/*
 * Reports the device heading from the orientation sensor to one listener. start() registers this
 * object with the sensor manager and stop() unregisters it, so calls should be paired to stop
 * updates. onSensorChanged filters out changes of one degree or less before calling the listener.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器：手机朝向（0~360度）变化时回调
 */
public class SensorUtils implements SensorEventListener {

    private final SensorManager mSensorManager;
    private OnOrientationListener mListener;
    /**
     * The last reported heading, starting at 0. A first reading within one degree of 0 is not
     * reported.
     */
    private float mLastX;

    public SensorUtils(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        mListener = listener;
    }

    public void start() {
        if (mSensorManager == null) return;
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // A device without this sensor type leaves the listener unregistered and silent.
        if (sensor != null) mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        if (mSensorManager != null) mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) return;
        float x = event.values[SensorManager.DATA_X];
        // 变化超过1度才回调
        if (Math.abs(x - mLastX) > 1.0f) {
            mLastX = x;
            if (mListener != null) mListener.onOrientationChanged(x);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
