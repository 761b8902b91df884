/*
 * Handles the notification's button broadcasts. "btn_start" flips the stored play flag, redraws
 * the notification with the new state, then starts or pauses playback according to the old flag.
 * "btn_stop" stops playback, removes notification 0, and clears the stored flag and audio URL.
 */
package cn.velvodex.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.velvodex.utils.TokenUtils;

public class HfMediaReceiver extends BroadcastReceiver {
	private String TAG = this.getClass().getSimpleName();
	String uri= null;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		boolean isPlay = TokenUtils.get().isMediaIsPlay();
		if (("btn_start").equals(action) ) {
			//点击播放按钮，相应操作
			Log.e(TAG, " isPlay111="+isPlay);
			TokenUtils.get().setMediaIsPlay(isPlay?false:true);
			Log.e(TAG, " isPlay222="+TokenUtils.get().isMediaIsPlay());
			HfMediaNotification.getInstance(context).showNotify(true,TokenUtils.get().isMediaIsPlay());
			// Branches on the value read before the toggle: false means playback was off, so the
			// URI carried by the broadcast is started.
			if(!isPlay)
			{				
				uri=intent.getStringExtra("audioUri");
				IHfMediaPlayer.getInstance(context).Start(uri);
			}
			else
				IHfMediaPlayer.getInstance(context).pause();
		
           } else if (("btn_stop").equals(action)) {
		// 点击停止按钮，相应操作
        	IHfMediaPlayer.getInstance(context).Stop();
        	HfMediaNotification.mNotificationManager.cancel(0);
        	TokenUtils.get().setMediaIsPlay(false);
	        TokenUtils.get().setAudioUrl("");
		}
      
		
	}
}
