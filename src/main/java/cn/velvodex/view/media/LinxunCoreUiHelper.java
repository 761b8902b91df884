/*
 * Handles tap-to-play and tap-to-stop of voice recordings through one shared, non-looping
 * MediaManager. It remembers the position, icon view, animation and sender side of what is
 * playing, so a second tap on the same item stops it and a tap on another item switches to it.
 * When a play method finds a sound playing, it stops it first, which fires the finish listener
 * left by the previous call. It then registers its own listener. A proximity sensor manager set
 * through setSensorManager is enabled when playback starts and disabled when it ends. It also
 * sizes a voice bubble from a 'path|time:duration' string.
 */
package cn.velvodex.view.media;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.ProximitySensorManager;
import cn.velvodex.utils.TimeRender;

import com.velvodex.activity.R;

public class LinxunCoreUiHelper {

    /**
     * Shared by all play methods. While it is null, every sensor enable and disable step is
     * skipped.
     */
    private static ProximitySensorManager mProximitySensorManager;

    /**
     * Looping is off, so each recording ends on its own and reaches the completion callback, which
     * drives the finish listener.
     */
    private static MediaManager sMediaManager = new MediaManager(false);

    /**
     * Toggles one chat voice message whose icon is recordPlayView. isFriend picks the incoming or
     * outgoing animation and idle icon. position identifies the item, so a repeated tap on it
     * stops it instead of restarting.
     */
    public static void playRecord(final Context context, String recordPath, final ImageView recordPlayView, final boolean isFriend, final int position) {
        AnimationDrawable animToMeDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.chat_broadcast_me);
        final AnimationDrawable animToFriendDrawble = (AnimationDrawable) context.getResources().getDrawable(R.drawable.chat_broadcast_friend);

        // This is the idle icon restored when the message stops: the incoming one for friends, the
        // outgoing one otherwise.
        int temResId = R.drawable.chatfrom_group_voice_playing_f3;
        if (isFriend) {
            temResId = R.drawable.chatfrom_group_voice_playing_f3;
        } else {
            temResId = R.drawable.chatto_voice_playing_f3;
        }

        final AnimationDrawable temAnimation = isFriend ? animToFriendDrawble : animToMeDrawable;
        final int temResId2 = temResId;
        // Stopping first runs the previous call's finish listener, which resets its icon.
        // stopSound also rewinds the stored animation to its first frame.
        if (sMediaManager.isPlaying()) {
            Log.d("info","在播放，停止播放");
            sMediaManager.stopSound();
            GlobalVar.canRecordPlay = false;
            // A different item was tapped, so playback switches to it. A tap on the item already
            // playing falls to the else branch and leaves everything stopped.
            if (sMediaManager.getPrePostion() != position) {
                boolean result = sMediaManager.playSound(recordPath, context);
                // Restores the previous item's idle icon using the sender side stored with it,
                // since isFriend has not been overwritten yet.
                if (sMediaManager.getPreImageView() != null) {
                    sMediaManager.getPreImageView().setImageResource(sMediaManager.isFriend() ? R.drawable.chatfrom_group_voice_playing_f3 : R.drawable.chatto_voice_playing_f3);
                }
                if (result) {
                    if (mProximitySensorManager != null ) {
                        mProximitySensorManager.enable();
	            		Log.d("info", "打开距离感应器");
	            	}
                    recordPlayView.setImageDrawable(temAnimation);
                    temAnimation.start();
                    // Stored state is replaced only after a successful start, so a failed switch
                    // keeps the old item's state.
                    sMediaManager.setPreAnimationDrawble(temAnimation);
                    sMediaManager.setPrePostion(position);
                    sMediaManager.setPreImageView(recordPlayView);
                    sMediaManager.setFriend(isFriend);
                } else {
                    recordPlayView.setImageResource(temResId2);
                }
            } else {
                // Same item tapped while playing: this shows its idle icon and clears stored
                // state, so the next tap starts fresh.
                recordPlayView.setImageResource(temResId2);
                sMediaManager.setPreAnimationDrawble(null);
                sMediaManager.setPrePostion(-1);
                sMediaManager.setPreImageView(null);
                sMediaManager.setFriend(false);
            }
        } else {
            Log.d("info","没播放，开始播放");
            // State is stored before starting, unlike in the switch branch, so it stays set even
            // when playSound reports failure.
            sMediaManager.setPreAnimationDrawble(temAnimation);
            sMediaManager.setPrePostion(position);
            sMediaManager.setPreImageView(recordPlayView);
            sMediaManager.setFriend(isFriend);
            boolean result = sMediaManager.playSound(recordPath, context);
            Log.i("info", "result:" + result);
            // True only means preparation was queued. The sound starts later, in
            // MediaManager.onPrepared.
            if (result) {
            	if(mProximitySensorManager != null) {
            		Log.d("info", "播放结果result:" + result);
            		Log.d("info","没有播放：打开距离感应器");
            		mProximitySensorManager.enable();
            	}
                recordPlayView.setImageDrawable(temAnimation);
                temAnimation.start();
            } else {
                recordPlayView.setImageResource(temResId2);
            }
        }
        // Replaces any earlier listener. It fires when this sound completes or when a later call
        // or stopRecord stops it, and it stops this call's animation and restores its idle icon.
        sMediaManager.setOnPalyFinishListener(new MediaManager.OnPalyFinishListener() {
            @Override
            public void onFinish(MediaPlayer mediaPlayer) {
                if (temAnimation != null) {
                    temAnimation.stop();
                    recordPlayView.setImageResource(temResId2);
                    if(mProximitySensorManager!=null){
                    	GlobalVar.canRecordPlay = false;
                    	mProximitySensorManager.disable(true);
		            	Log.d("info", "关闭距离感应器");
                    }
                }
            }
        });
    }

    /**
     * Same toggle flow as the chat variant, for a voice attached to a picture. It swaps fixed
     * icons instead of running an animation, and it tracks only the position and view.
     */
    public static void playPicRecord(final Context context, String recordPath, final ImageView recordPlayView, final int position) {
        if (sMediaManager.isPlaying()) {
            Log.d("info","在播放，停止播放");
            sMediaManager.stopSound();
            GlobalVar.canRecordPlay = false;
            if (sMediaManager.getPrePostion() != position) {
                boolean result = sMediaManager.playSound(recordPath, context);
                if (result) {
                    if (mProximitySensorManager != null ) {
                        mProximitySensorManager.enable();
	            		Log.d("info", "打开距离感应器");
	            	}
                    recordPlayView.setImageResource(R.drawable.dialog_play_icon);
                    sMediaManager.setPrePostion(position);
                    sMediaManager.setPreImageView(recordPlayView);
                } else {
                    recordPlayView.setImageResource(R.drawable.dialog_play_icon);
                }
            } else {
                recordPlayView.setImageResource(R.drawable.dialog_play_icon);
                sMediaManager.setPreAnimationDrawble(null);
                sMediaManager.setPrePostion(-1);
                sMediaManager.setPreImageView(null);
                sMediaManager.setFriend(false);
            }
        } else {
            Log.d("info","没播放，开始播放");
            // Position and view are stored before playing, so they stay set even if playSound
            // returns false.
            sMediaManager.setPrePostion(position);
            sMediaManager.setPreImageView(recordPlayView);
            boolean result = sMediaManager.playSound(recordPath, context);
            Log.i("info", "result:" + result);
            if (result) {
            	if(mProximitySensorManager != null) {
            		Log.d("info", "播放结果result:" + result);
            		Log.d("info","没有播放：打开距离感应器");
            		mProximitySensorManager.enable();
            	}
                recordPlayView.setImageResource(R.drawable.pic_voice_played_icon);
            } else {
                recordPlayView.setImageResource(R.drawable.pic_voice_played_icon);
            }
        }
        // Fires on completion or on a later stop, and resets this view to the play icon.
        sMediaManager.setOnPalyFinishListener(new MediaManager.OnPalyFinishListener() {
            @Override
            public void onFinish(MediaPlayer mediaPlayer) {
                    recordPlayView.setImageResource(R.drawable.pic_playvoice_icon);
                    if(mProximitySensorManager!=null){
                    	GlobalVar.canRecordPlay = false;
                    	mProximitySensorManager.disable(true);
		            	Log.d("info", "关闭距离感应器");
                    }
            }
        });
    }

    /**
     * View-less variant. It toggles playback by position alone and manages only the proximity
     * sensor.
     */
    public static void playRecord(final Context context, String recordPath, final int position) {
        if (sMediaManager.isPlaying()) {
            Log.d("info","在播放，停止播放");
            sMediaManager.stopSound();
            GlobalVar.canRecordPlay = false;
            // Unlike the other variants, a failed switch here leaves the old position stored.
            if (sMediaManager.getPrePostion() != position) {
                boolean result = sMediaManager.playSound(recordPath, context);
                if (result) {
                    if (mProximitySensorManager != null ) {
                        mProximitySensorManager.enable();
	            		Log.d("info", "打开距离感应器");
	            	}
                    sMediaManager.setPrePostion(position);
                }
            } else {
                sMediaManager.setPreAnimationDrawble(null);
                sMediaManager.setPrePostion(-1);
                sMediaManager.setPreImageView(null);
                sMediaManager.setFriend(false);
            }
        } else {
            Log.d("info","没播放，开始播放");
            sMediaManager.setPrePostion(position);
            boolean result = sMediaManager.playSound(recordPath, context);
            Log.i("info", "result:" + result);
            if (result) {
            	if(mProximitySensorManager != null) {
            		Log.d("info", "播放结果result:" + result);
            		Log.d("info","没有播放：打开距离感应器");
            		mProximitySensorManager.enable();
            	}
            }
        }
        // There is no view to reset, so the listener handles only the sensor.
        sMediaManager.setOnPalyFinishListener(new MediaManager.OnPalyFinishListener() {
            @Override
            public void onFinish(MediaPlayer mediaPlayer) {
                    if(mProximitySensorManager!=null){
                    	GlobalVar.canRecordPlay = false;
                    	mProximitySensorManager.disable(true);
		            	Log.d("info", "关闭距离感应器");
                    }
            }
        });
    }

    /**
     * Goes through MediaManager.stopSound, so the current finish listener still runs and resets
     * its icon and sensor.
     */
    public static void stopRecord() {
        if (sMediaManager != null) {
            sMediaManager.stopSound();
        }
    }


    /**
     * 根据语音文件的长度修改语音显示的长度
     *
     * @param durationInfo 语音描述信息：语音路径|time:时长
     * @param textView 语音描述文本
     * @param voiceLinearlayout 语音长度显示的布局
     */
    public static void fitRecordLength(Context context, String durationInfo, TextView textView, View voiceLinearlayout) {
        // Any null argument makes the call do nothing. So does a string that does not split into
        // exactly two parts.
        if (durationInfo != null && textView != null && voiceLinearlayout != null) {
            String[] strings = splitResourceInfo(durationInfo);
            if (isValidSplittedResourceInfo(strings)) {
                textView.setText(strings[1]);
                long seconds = TimeRender.getSencond(strings[1]);
                int result = HFUtil.getScreenResolutionWidth(context);
                ViewGroup.LayoutParams layoutParams = voiceLinearlayout.getLayoutParams();
                // A view without layout params gets fresh wrap-content params, and only their
                // width is then set.
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Width is bucketed by seconds. Under 11 it takes a quarter of the HFUtil width,
                // under 21 a third, under 31 a half, otherwise three quarters. With a width of
                // 1080 and 15 seconds, 1080 * 1 / 3 = 360, since integer math multiplies before
                // dividing.
                if (seconds < 11) {
                    layoutParams.width = result * 1 / 4;
                } else if (seconds < 21) {
                    layoutParams.width = result * 1 / 3;
                } else if (seconds < 31) {
                    layoutParams.width = result * 1 / 2;
                } else {
                    layoutParams.width = result * 3 / 4;
                }
                voiceLinearlayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 语音文件分割
     */
    public static String[] splitResourceInfo(String resourceInfo) {
        if (resourceInfo == null) {
            return null;
        }
        // The pipe is escaped because split takes a regular expression, where a bare | means
        // alternation. 'a.amr|time:12' gives ['a.amr', '12']. 'a.amr|time:' gives only ['a.amr'],
        // because trailing empty strings are dropped.
        String regexStr = "\\|time:";
        return resourceInfo.split(regexStr);

    }

    /**
     *  分割后的语音文件的格式是否正确
     */
    public static boolean isValidSplittedResourceInfo(String[] resourceInfoArray) {
        // Only exactly two parts pass. Null, a string without the marker (one part) or one with
        // the marker twice (three parts) is rejected.
        if (resourceInfoArray == null) {
            return false;
        } else if (resourceInfoArray.length == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置距离传感器的管理者
     * @param sensorManager 距离传感器的管理者
     */
    public static void setSensorManager(ProximitySensorManager sensorManager) {
        // Stored statically, so it applies to every later play call until replaced. Passing null
        // turns sensor handling off.
        mProximitySensorManager = sensorManager;
    }

    public static ProximitySensorManager getmProximitySensorManager() {
        return mProximitySensorManager;
    }

    public static MediaManager getsMediaManager() {
        return sMediaManager;
    }

}
