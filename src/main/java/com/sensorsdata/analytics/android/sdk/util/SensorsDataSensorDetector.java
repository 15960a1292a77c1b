/*
 * Keeps one process-wide detector that registers a single listener with the system sensor service
 * and caches the latest readings so callers can poll them later. Callers start the light and/or
 * orientation sensors, then read lux or tilt through the getters at any time. stopSensor
 * unregisters everything and lets the start methods register again. The listener writes lux into
 * its own field and writes tilt into the shared angle array, taken either from the legacy
 * orientation sensor or from accelerometer and magnetometer readings through a rotation matrix.
 * Readings are zero until the first matching sensor event arrives.
 */
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SALog;

/**
 * 介绍：传感器检测
 */
public class SensorsDataSensorDetector {
    private SensorManager mSensorManager;
    private SensorsListener sensorsListener;
    private static SensorsDataSensorDetector instance;
    /**
     * Set before registration is tried, so a repeated start call does nothing even if the sensor
     * was missing or registration failed; only stopSensor clears these flags.
     */
    private boolean isLightStarted = false;
    private boolean isOrienStarted = false;

    /**
     * Orientation in the order azimuth, pitch, roll. It holds radians when getOrientation fills
     * it; on the legacy orientation-sensor path the field is replaced by the event's own values
     * array.
     */
    private float[] angle = new float[3];
    /**
     * Latest raw vectors from the two sensors. Both are needed to build the rotation matrix, and
     * each stays zero until its sensor reports.
     */
    private float[] accelerometerValues = new float[3];
    private float[] magneticFieldValues = new float[3];

    /**
     * Only the application context is used, and the passed context is not kept. On failure both
     * fields stay null, so the start and stop methods do nothing and getLightLux returns -1.
     */
    private SensorsDataSensorDetector(Context context) {
        try {
            mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            sensorsListener = new SensorsListener();
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    /**
     * Creates the singleton on the first call; later calls return it whatever context they pass.
     */
    public static SensorsDataSensorDetector getInstance(Context context) {
        if (instance == null) {
            instance = new SensorsDataSensorDetector(context);
        }
        return instance;
    }

    private class SensorsListener implements SensorEventListener {

        private float lux;//亮度单位

        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();
            switch (sensorType) {
                case Sensor.TYPE_LIGHT:
                    lux = event.values[0];
                    break;
                case Sensor.TYPE_ACCELEROMETER:
                    accelerometerValues = event.values;
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    magneticFieldValues = event.values;
                    break;
                case Sensor.TYPE_ORIENTATION:
                    angle = event.values;
                    break;
                default:
                    break;
            }

            // An accelerometer or magnetometer event recomputes the orientation, pairing the new
            // vector with the most recent one from the other sensor.
            if (sensorType == Sensor.TYPE_ACCELEROMETER || sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                // 获取旋转矩阵
                float[] R = new float[9];
                try {
                    SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
                    // Writes azimuth, pitch and roll in radians into angle, replacing whatever the
                    // legacy sensor stored there.
                    SensorManager.getOrientation(R, angle);
                } catch (Exception e) {
                    SALog.printStackTrace(e);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * 开启光照传感器
     */
    public void startLightSensor() {
        if (isLightStarted) {
            return;
        }
        isLightStarted = true;
        if (mSensorManager != null) {
            try {
                Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                if (sensor != null) {
                    mSensorManager.registerListener(sensorsListener,
                            sensor,
                            SensorManager.SENSOR_DELAY_NORMAL);
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }
        }
    }

    /**
     * 开启获取前后倾角的传感器
     */
    public void startOrientationSensor() {
        if (isOrienStarted) {
            return;
        }
        isOrienStarted = true;
        if (mSensorManager != null) {
            try {
                // Below API 15 the orientation sensor is used directly. From 15 on, the listener
                // derives orientation from accelerometer events at game rate and magnetometer
                // events at UI rate.
                if (Build.VERSION.SDK_INT < 15) {
                    Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                    if (sensor != null) {
                        mSensorManager.registerListener(sensorsListener,
                                sensor,
                                SensorManager.SENSOR_DELAY_NORMAL);
                    }
                } else {
                    Sensor gyroSensor = mSensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    Sensor renometerSensor = mSensorManager
                            .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                    mSensorManager.registerListener(sensorsListener, gyroSensor,
                            SensorManager.SENSOR_DELAY_GAME);
                    mSensorManager.registerListener(sensorsListener, renometerSensor,
                            SensorManager.SENSOR_DELAY_UI);
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }
        }
    }

    /**
     * 停止传感器检测
     */
    public void stopSensor() {
        try {
            if (mSensorManager == null) {
                return;
            }
            isLightStarted = false;
            isOrienStarted = false;
            // Removes the one listener from every sensor it was registered for, so light and
            // orientation stop together; the cached readings are kept.
            mSensorManager.unregisterListener(sensorsListener);
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    /**
     * 获取光照强度
     *
     * @return 光照强度
     */
    public float getLightLux() {
        try {
            if (sensorsListener != null) {
                return sensorsListener.lux;
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        // -1 means the listener was never created. A working detector returns 0 before the first
        // light event.
        return -1;
    }

    /**
     * 获取三维空间的倾角 （X，Y，Z轴）
     *
     * @return 三维空间的倾角
     */
    public String getSlopeDimension() {
        // Reorders the angles to pitch, roll, azimuth, in whatever unit angle holds; e.g. angle
        // {0.5, 0.1, -0.2} gives "0.1,-0.2,0.5".
        return angle[1] + "," + angle[2] + "," + angle[0];
    }

    /**
     * 获取一维空间的倾角度数
     *
     * @return 一维空间的倾角度数
     */
    public double getSlopeAngle() {
        // Treats angle[0] as radians: 1.5708 gives about 90.0.
        return Math.toDegrees(angle[0]);
    }
}
