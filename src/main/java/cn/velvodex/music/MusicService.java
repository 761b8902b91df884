/*
 * Bound service that hands itself out through MyBinder, so a client can call playOrPause, stop and
 * setUrl directly. The constructor loads the static url asynchronously and dispatches event 10279
 * with object 1. Once onPrepared starts playback, it dispatches the same event with object 2.
 * Completion dispatches event 79 and clears the stored play flag and audio URL. Event 10281 stops
 * playback; that listener is registered in the constructor and removed in onDestroy. Track
 * metadata lives in public static fields shared by every instance.
 */
package cn.velvodex.music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.TokenUtils;

public class MusicService extends Service implements MediaPlayer.OnPreparedListener ,EventUpdateListener ,MediaPlayer.OnCompletionListener ,MediaPlayer.OnErrorListener {



	public static String title;
	public static String url ,icon;
	public static String name ;
	public static String announcer;
	public static String author ;
	public static String descript ;
	public boolean tag=false;

    public MyBinder binder = new MyBinder();

    public class MyBinder extends Binder{
        public MusicService getService(){
            return MusicService.this;
        }
    }
    public MediaPlayer mediaPlayer;

    public MusicService() {
        //注册事件 控制语音播放
        EventCenter.addEventUpdateListener((short) 10281,this);
        mediaPlayer =  new MediaPlayer();
        try {
            // url is read here in the constructor, so it must be assigned before the service is
            // created; calling setUrl afterwards changes only the static field, not this player's
            // source.
            mediaPlayer.setDataSource(url);
            //异步加载
            mediaPlayer.prepareAsync();
            //通知播放状态：预加载中
            Event event = new Event();
            event.setId((short) 10279);
            event.setObject(1);
            EventCenter.dispatch(event);
            //为了提高页面按钮响应快被动开始异步播放
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //播放结束接口
    @Override
    public void onCompletion(MediaPlayer mp) {
        Event event = new Event();
        event.setId((short) 79);
        EventCenter.dispatch(event);
        TokenUtils.get().setMediaIsPlay(false);
        TokenUtils.get().setAudioUrl("");
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        //通知播放状态：已开始播放
        Event event = new Event();
        event.setId((short) 10279);
        event.setObject(2);
        EventCenter.dispatch(event);
    }

    /**
     * Toggles according to the player's actual state rather than the stored flag, then writes the
     * new state back to that flag.
     */
    public void playOrPause(){
        if (mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            TokenUtils.get().setMediaIsPlay(false);
        }else {
            mediaPlayer.start();
            TokenUtils.get().setMediaIsPlay(true);
        }

    }
    //停止
    public void stop(){
        if (null!=mediaPlayer){
            mediaPlayer.stop();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        MusicService.url = url;
    }

	@Override
	public void update(Event event) {
		if(event.getId()==10281)
		{
			stop();
		}
	}

    @Override
    public  void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 10281,this);
    }

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false tells MediaPlayer the error was not handled, so it then calls the
		// completion listener and onCompletion also runs after a failure.
		return false;
	}
}
