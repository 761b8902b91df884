package cn.velvodex.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

import cn.velvodex.MyApp;

/**
 * The proximity sensor while a voice message plays (LinxunCoreUiHelper enables it for the
 * playback and disables it after): with the phone at the ear the sound goes to the earpiece,
 * away from it to the speaker.
 */
public class ProximitySensorManager implements SensorEventListener {

    private final SensorManager mSensorManager = (SensorManager) MyApp.getContext().getSystemService(Context.SENSOR_SERVICE);
    private final AudioManager mAudioManager = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);
    private boolean mNear;
    private boolean mDisableWhenFar;

    public void enable() {
        mDisableWhenFar = false;
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /** With waitForFarState, a phone still at the ear keeps the sensor until it is taken away. */
    public void disable(boolean waitForFarState) {
        if (waitForFarState && mNear) {
            mDisableWhenFar = true;
        } else {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        mNear = event.values[0] < event.sensor.getMaximumRange();
        mAudioManager.setSpeakerphoneOn(!mNear);
        if (!mNear && mDisableWhenFar) {
            disable(false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
