package cn.velvodex.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Raises and lowers the music volume one step, showing the system volume panel (the home page's
 * volume keys).
 */
public class AudioUtil {

    private static AudioUtil sInstance;
    private final AudioManager mAudioManager;

    private AudioUtil(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioUtil(context);
        }
        return sInstance;
    }

    public void raiseMusicVolume() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void lowerMusicVolume() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}
