/*
 * Facade the UI uses to drive audio playback and show its progress. It is a lazily created
 * singleton bound to the shared HfMediaPlayer and HfMediaNotification. Start hands the URI to
 * HfMediaService, Stop and Reset dispatch event 75, which that service handles, and pause acts on
 * the player directly. A Timer fires every second and posts to a Handler that updates both time
 * labels and the seek bar. The seek bar and both TextViews must be supplied through SetSeekBar,
 * SetStartTime and SetEndTime before playback, because the timer, the handler and the listeners
 * dereference them directly.
 */
package cn.velvodex.music;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放接口
 */
final public class IHfMediaPlayer  implements  MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,EventUpdateListener  {

	private String TAG = this.getClass().getSimpleName(); 
	HfMediaPlayer mplayer;
   private HfMediaNotification mNotify;
    private Context ext;
    private SeekBar seekBar;
    private Timer mTimer = new Timer();
    private boolean isSeekBarChanging;//互斥变量，防止进度条与定时器冲突。
    private TextView endTime;
	private TextView startTime;
	private static IHfMediaPlayer sInstance;

	public static synchronized IHfMediaPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IHfMediaPlayer(context.getApplicationContext());
        }
        return sInstance;
    }
	IHfMediaPlayer(Context context)
	{
		ext=context;
		// Registers for event 10272, which HfMediaService dispatches right after prepareAsync, so
		// the seek bar's maximum can be set.
		mNotify = HfMediaNotification.getInstance(context); 
		//监听播放开始事件
		EventCenter.addEventUpdateListener((short) 10272,this);
		
		try {
			mplayer = HfMediaPlayer.getInstance();	
			mplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mplayer.setOnBufferingUpdateListener(this);
			mplayer.setOnPreparedListener(this);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The timer starts immediately, runs on its own thread every 1000 ms and lives as long as
		// the singleton.
		mTimer.schedule(timerTask, 0,1000);
	}
	public void Start(String uri)
	{
		Intent intent = new Intent(ext,HfMediaService.class);
		intent.putExtra("uri", uri);
        ext.startService(intent);
	}
	
	public void Stop()
	{
		Event event = new Event();
    	event.setId((short) 75);
    	EventCenter.dispatch(event);
	}
	
	/**
	 * Dispatches the same event as Stop.
	 */
	public void Reset() {
		Event event = new Event();
	    event.setId((short) 75);
	    EventCenter.dispatch(event);
	}
	  public void pause() {
		  // Pauses only while the player is playing; otherwise the call does nothing.
		  if(mplayer!=null)
		  {
			  if (mplayer.isPlaying()) {
			      mplayer.pause();
			  }
		  }
	   }

	  public void SetSeekBar(SeekBar skb)
	{
		seekBar=skb;
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		{
			 @Override
		        	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		        	}

		            @Override
		        	public void onStartTrackingTouch(SeekBar seekBar) {
		                isSeekBarChanging = true;
		        	}

		            @Override
		        	public void onStopTrackingTouch(SeekBar seekBar) {
		        		isSeekBarChanging = false;
		        		// Seek bar units are milliseconds, because update sets the maximum to the
		        		// duration, so the progress passes straight to seekTo.
		        		mplayer.seekTo(seekBar.getProgress());	
		        			        		
		        		startTime.setText(calculateTime(mplayer.getCurrentPosition() / 1000));
		        		
					}
		        }); 
		
	}
	
	TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
        	if(mplayer==null)
        		return;
            // Skips the tick when playback is paused or the bar is being pressed, so a drag in
            // progress is not overwritten; the Handler then does the UI work on the thread that
            // created it.
            if (!mplayer.isPlaying() || seekBar.isPressed()) return;
            handler.sendEmptyMessage(0);
        }
    };
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int position = mplayer.getCurrentPosition();
            int duration = mplayer.getDuration();

                    startTime.setText(calculateTime(position / 1000));
                    endTime.setText(calculateTime(duration / 1000));
            if(!isSeekBarChanging) {
                seekBar.setProgress(mplayer.getCurrentPosition());
            }
        }
    };

	public void SetEndTime(TextView end)
	{
		endTime=end;
	}
	
	public void SetStartTime(TextView start)
	{
		startTime=start;
	}
	
	/**
	 * Formats whole seconds as mm:ss with zero padding: 125 gives minute 2 and second 5, so
	 * "02:05"; 45 gives "00:45"; a minute count of 100 or more prints all its digits, so 6000
	 * gives "100:00".
	 */
	public String calculateTime(int time) {
        if(time>=60) {
            int minute;//分
            int second;//秒
            minute=time/60;
            second=time%60;
            if(minute>=0&&minute<10) {
                //如果分钟的时间小于10
                if(second>=0&&second<10) {
                    //如果秒钟的时间小于10
                    return "0"+minute+":"+"0"+second+"";
                }else {
                    //如果秒钟的时间大于等于10
                    return "0" + minute + ":" + second + "";
                }
            }else {
                //如果分钟的时间大于等于10
                if(second>=0&&second<10) {
                    //如果秒钟的时间小于10
                    return minute+":"+"0"+second+"";
                }else {
                    //如果秒钟的时间大于等于10
                    return minute+":"+second+"";
                }

            }
        }else if(time<60){
            //如果时间数小于60s
            if(time>=0&&time<10) {
                return "00:" + "0" + time + "";
            }else {
                return "00:"+time;
            }
        }
        return null;
    }
	

    public void SetAuthor( String author)
    {
    	mNotify.SetAuthor(author);
    	
    }
    public void SetInfo(String info)
    {
    	mNotify.SetInfo(info);
    	
    }
    
    public void SetIcon(String icon)
    {
    	
    	mNotify.SetIcon(icon);
    	
    }
	
	/**
	 * 通过onPrepared播放
	 */
	@Override
	public void onPrepared(MediaPlayer player) {
		mplayer.start();
		Log.e("mediaPlayer", "onPrepared");
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int bufferingProgress) {
		seekBar.setSecondaryProgress(bufferingProgress);
		try {
			// Scales the playback position to the seek bar's range; a zero duration throws
			// ArithmeticException, which is caught, and the result is only logged.
			int currentProgress=seekBar.getMax()*mplayer.getCurrentPosition()/mplayer.getDuration();
			Log.e(currentProgress+"% play", bufferingProgress + " buffer");
		} catch (ArithmeticException e) {
			e.printStackTrace();
		}
		}
	@Override
	public void update(Event event) {
		if(event.getId()==10272)
		{
			// Duration is in milliseconds, which puts the seek bar on the same scale as
			// getCurrentPosition.
			int duration=mplayer.getDuration();
			
			seekBar.setMax(duration);
		}
		
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		
	}	
}
