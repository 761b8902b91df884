/*
 * Builds and posts a custom media-control notification for audio playback. Callers first store the
 * author, info, audio URI and icon path on the single application-wide instance, then call
 * showNotify. That method fills a RemoteViews layout from those fields, wires the start and stop
 * buttons to broadcasts with the actions "btn_start" and "btn_stop", and posts the result under
 * notification id 0. The NotificationManager is kept in a public static field so HfMediaReceiver
 * can cancel the same id.
 */
package cn.velvodex.music;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.velvodex.MyApp;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

public class HfMediaNotification  {
	private static HfMediaNotification sInstance;
	
    private Context mContext;
    public static NotificationManager mNotificationManager;
    
    Notification mNotification;
    RemoteViews mRemoteViews;
   
	/**
	 * Read once, when the instance is created; showNotify uses its own isPlay parameter, which
	 * hides this field inside that method.
	 */
	boolean isPlay = TokenUtils.get().isMediaIsPlay();
    private String  mIconUri ,mAuthor ,mInfo ,mAudioUri;

    HfMediaNotification(Context context) {
        mContext = context;
    }
    
    /**
     * Creates the single instance lazily from the application context, so holding it does not keep
     * an Activity alive; synchronized stops two threads from creating separate instances.
     */
    public static synchronized HfMediaNotification getInstance(Context context) {
        if (sInstance == null) {
        	sInstance = new HfMediaNotification(context.getApplicationContext());
        }
        return sInstance;
    }

    public void SetAuthor(String author)
    {
    	mAuthor= author;
    }
   
    public void SetInfo(String info)
    {
    	mInfo= info;    	
    }
    public void SetUri(String uri)
    {
    	mAudioUri = uri;	
    }
    
    public void SetIcon(String icon )
    {
    	mIconUri = icon;
    	
    }
    /**
     * notify only decides whether the built notification is posted; isPlay picks the pause icon
     * when true and the play icon when false.
     */
    public void showNotify(boolean notify ,boolean isPlay)
    {
    	
    	NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
		mRemoteViews = new RemoteViews(MyApp.getContext()
				.getPackageName(), R.layout.view_custom_button);  
		// The icon bitmap is looked up in the memory cache by its URI, and the lookup is skipped
		// when no icon was set.
		if(!TextUtils.isEmpty(mIconUri))
		{
			Bitmap bitmap= HFinalBitmap.getBitmapFromMemoryCache(mIconUri);
						
			Log.e("HfNotifition", "mIconUri==="+mIconUri);
	    	mRemoteViews.setImageViewBitmap(R.id.iv_pic,bitmap);
		}
	
		mRemoteViews.setTextViewText(R.id.tv_author, mAuthor);
		mRemoteViews.setTextViewText(R.id.tv_name,mInfo);
		
		if (Build.VERSION.SDK_INT <= 9) {  // android 2.3及以下     不显示按钮
			mRemoteViews.setViewVisibility(R.id.ll_custom_button, View.GONE);
		} else { // android 3.0及以上 显示按钮
			mRemoteViews.setViewVisibility(R.id.ll_custom_button, View.VISIBLE); 
			Log.e("HfNotifition", "isPlay:1 ="+isPlay);
			
			if(isPlay)
				mRemoteViews.setImageViewResource(R.id.btn_start, R.drawable.btn_pause);
			else
				mRemoteViews.setImageViewResource(R.id.btn_start, R.drawable.btn_play);			
	
		}
		//开始或暂停
		Intent buttonIntent = new Intent();
		buttonIntent.putExtra("audioUri", mAudioUri);
		buttonIntent.setAction("btn_start");
		// Request codes 0 and 1 keep the two PendingIntents distinct; with FLAG_UPDATE_CURRENT, a
		// repeated call replaces the extras of the existing start intent, so the button sends the
		// latest audio URI.
		PendingIntent intent_prev = PendingIntent.getBroadcast(
				mContext, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mRemoteViews.setOnClickPendingIntent(R.id.btn_start, intent_prev);
		//停止
		Intent buttonIntent2 = new Intent();
		buttonIntent2.setAction("btn_stop");
		PendingIntent intent_stop = PendingIntent.getBroadcast(
				MyApp.getContext(), 1, buttonIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
		mRemoteViews.setOnClickPendingIntent(R.id.btn_stop, intent_stop);
		            
		builder.setContent(mRemoteViews)
                .setWhen(System.currentTimeMillis()) 
                .setTicker("你有新的消息") 
                .setPriority(Notification.PRIORITY_DEFAULT) 
                .setOngoing(true) //true，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                  .setSmallIcon(R.drawable.pictures_no);

          Notification nn = builder.build();
          nn.flags = Notification.FLAG_ONGOING_EVENT;
          nn.flags = Notification.FLAG_NO_CLEAR;
          mNotification=nn;
       
    	mNotificationManager = (NotificationManager) MyApp.getContext(). getSystemService(Context. NOTIFICATION_SERVICE);
	    // Posting under id 0 replaces any earlier notification with that id; HfMediaReceiver
	    // cancels the same id when the stop button is pressed.
	    if (notify)
		  mNotificationManager. notify( 0, mNotification);
	    
    	
     }

    public void showNotifyWithSound() {
    }
}
