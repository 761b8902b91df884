/*
 * Unbound service that plays the URI passed in the "uri" extra on the shared HfMediaPlayer. The
 * first start prepares the source asynchronously and begins playback in onPrepared; later starts,
 * while mp is still set, only resume. Event 75 stops the player and clears mp, so the next start
 * prepares from scratch. The service registers for that event in onCreate and unregisters in
 * onDestroy.
 */
package cn.velvodex.music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.TokenUtils;

import java.io.IOException;

/**
 * 语音播放服务
 */
public class HfMediaService extends Service implements EventUpdateListener {

	HfMediaPlayer mp;
    @Override
    public void onCreate() {
        super.onCreate();
        //监听停止播放事件
        EventCenter.addEventUpdateListener((short) 75,this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags,startId);
        if(intent != null){
                String resource=intent.getStringExtra("uri");
                try {
                	// A non-null mp means a source is already loaded, so the new extra is ignored
                	// and playback resumes.
                	if(mp!=null)
                	{
                		mp.start();
                	}
                	else{
                    mp = HfMediaPlayer.getInstance();
                    // reset returns the shared player to the idle state, so setDataSource is
                    // accepted even after earlier use.
                    mp.reset();
                    mp.setDataSource(resource);
                    mp.prepareAsync();                    
                    //播放开始，通知活动
                    Event event = new Event();
                    event.setId((short) 10272);
    			    EventCenter.dispatch(event);
    			    TokenUtils.get().setAudioUrl(resource);
                    //为了提高页面按钮相应快被动开始异步播放
                    mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                	}
                } catch ( IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                    e.printStackTrace();
                }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent can
        // then be null, and the null check above skips it.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
    	if(mp!=null)
    	{
            //播放结束
    		mp.stop();
    		mp.release();    		
    	}
        EventCenter.removeListener((short) 75,this); 
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

	@Override
	public void update(Event event) {
		if(event.getId()==75)
		{
			if(mp!=null)
	    	{
				mp.stop();
				mp=null;
	    	}
		}
	}

}
