/*
 * Plays an audio item through a bound MusicService, with a seek bar, elapsed and total times, a
 * status label and a rotating cover. initView copies the intent extras into MusicService's static
 * fields, fills the text views, then starts and binds the service and builds the cover and the
 * play/pause handler. Once the service connects, a Handler runnable refreshes the times and seek
 * bar every 200 ms until onDestroy removes it. Event 10279 reports the loading state and event 79
 * the end of playback. The service's tag field, the TokenUtils playing flag and the local
 * tag1/tag2 flags together track whether audio, the animation and the refresh loop are running.
 */
package cn.velvodex.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.music.MusicService;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.xui.widget.imageview.RadiusImageView;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class MusicPlayActivity2 extends HFBaseActivity implements View.OnClickListener, EventUpdateListener {

    private String TAG=getClass().getSimpleName();
    private HFinalBitmap mFinalBitmap;
    private TextView musicTime,musicTotal,musicStatus;
    TextView tvAuthor,tvAnnouncer;
    TextView mDescript;
    private SeekBar seekBar;
    private MusicService musicService;//音乐播放服务类
    /**
     * All player positions are in milliseconds. The UTC zone makes the format read them as elapsed
     * time, for example 125000 ms gives "02:05". Without it, a local offset that is not a whole
     * number of hours would shift the minutes.
     */
    private SimpleDateFormat time = new SimpleDateFormat("mm:ss");//时间格式设置
    { time.setTimeZone(TimeZone.getTimeZone("UTC")); }
    /**
     * This stays false until the animator has been started once. After that, calls use resume
     * instead, so the rotation continues from its current angle rather than restarting at 0.
     */
    private boolean tag1 = false;//旋转动画标记
    /**
     * This guards the refresh loop so later taps and events do not post a second copy of runnable.
     */
    private boolean tag2 = false;//线程标记

    private ObjectAnimator animator;
    private ImageButton btnPlayOrPause;
    private String url ="";


    /**
     * The connection delivers the service instance. Until it fires, musicService is null, and the
     * click and event handlers check for that.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        //当Actvity与Service成功绑定会调用这个方法，成功获得service对象，获取music类
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            musicService = ((MusicService.MyBinder) iBinder).getService();
            Log.e("musicService", String.valueOf(musicService)+"");
            // The total time is set straight away from the player's duration, before the first
            // refresh tick.
            musicTotal.setText(time.format(musicService.mediaPlayer.getDuration()));//设置全部时间
            //开启线程显示进度条
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(musicService!=null){
                        musicService.tag = true;
                        Log.e(TAG,"musicService!=null"+"musicService!=null"+"musicService!=null"+"musicService!=null"+"musicService!=null"+"musicService!=null"+"musicService!=null"+"musicService!=null");
                        if(musicService.mediaPlayer!=null){
                            musicTime.setText(time.format(musicService.mediaPlayer.getCurrentPosition()));
                            if (!tag1) {
                                animator.start();
                                tag1 = true;
                            } else {
                                animator.resume();
                            }
                            handler.post(runnable);
                        }

                        btnPlayOrPause.setImageResource(R.drawable.btn_pause);
                        musicStatus.setText("播放");
                    }
                }
            });

        }

        //当Activity与Service连接断开时会调用这个方法
        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;

        }
    };


    /**
     * 绑定服务
     */
    private void bindServiceConnection() {
        // startService comes before bindService, so the service stays alive after unbindService in
        // onDestroy. It ends only through the stopService call there.
        Log.e(TAG,"bindServiceConnection");
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 部件ID赋值
     */
    private void findViewById() {
        EventCenter.addEventUpdateListener((short) 10279,this);//更新s加载状态。
        EventCenter.addEventUpdateListener((short) 79,this);//停止播放。
        mFinalBitmap = HFinalBitmap.create(MyApp.getContext());
        tvAuthor = (TextView)findViewById(R.id.tv_autuor);
        tvAnnouncer = (TextView)findViewById(R.id.tv_announcer);
        mDescript= (TextView)findViewById(R.id.tv_descript);
        musicTime = (TextView) findViewById(R.id.tv_start);
        musicTotal = (TextView) findViewById(R.id.tv_end);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        btnPlayOrPause = (ImageButton) findViewById(R.id.ib_play);
        musicStatus = (TextView)findViewById(R.id.tv_play_status);


        // The item's data is kept in MusicService's static fields rather than on this activity, so
        // other code reading MusicService sees the current item. Each opening of the screen
        // replaces them.
        MusicService.url = getIntent().getStringExtra("Uri");
        MusicService.title = getIntent().getStringExtra("Title");
        MusicService.author = getIntent().getStringExtra("Author");
        MusicService.name = getIntent().getStringExtra("Name");
        MusicService.icon = getIntent().getStringExtra("Icon");
        MusicService.announcer = getIntent().getStringExtra("Announcer");
        MusicService.descript = getIntent().getStringExtra("Descript");
        Log.e(TAG,"url======================="+MusicService.url);
        tvAuthor.setText(MusicService.author);
        tvAnnouncer.setText(MusicService.announcer);
        mDescript.setText("描述:"+MusicService.descript);
        setTitleText(MusicService.name);
        // The flag is set to playing before the service has connected or loaded anything.
        TokenUtils.get().setMediaIsPlay(true);
    }


    /**
     * 初始化
     */
    @Override
    public void initView() {
        // findViewById must run first, because the posted block and the seek bar listener use the
        // views and the stored url it sets up.
        findViewById();
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindServiceConnection();
               myListener();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The refresh loop's own setProgress calls arrive with
                // fromUser false, so they are not fed back into seekTo. The progress is in
                // milliseconds because the max is set to the duration.
                if (fromUser) {
                    //当拖动滑动条后改变播放进度
                    musicService.mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 图片旋转
     */
    private void myListener() {
        // A cached bitmap is used first. Otherwise an icon that parses as an integer is treated as
        // a resource id and turned into a 200×200 image url by ResManager, while any non-numeric
        // string is loaded as given through Glide.
        RadiusImageView img = (RadiusImageView)findViewById(R.id.iv_pic);
        if (!TextUtils.isEmpty(MusicService.icon)) {
            Bitmap bp = HFinalBitmap.getBitmapFromMemoryCache(MusicService.icon) ;
            if (bp != null) {
                img.setImageBitmap(bp) ;
            } else {
                String imgUrl = MusicService.icon;
                try{
                    // For example, icon "42" becomes ResManager.getImageUrl(42, 200, 200). A
                    // non-numeric value throws NumberFormatException and keeps the original
                    // string.
                    imgUrl = ResManager.getImageUrl(Integer.valueOf(MusicService.icon),200,200);
                }catch (NumberFormatException e){
                    imgUrl = MusicService.icon;
                }
                Glide.with(context)
                        .load(imgUrl)
                        .into(img);
            }
        }else {
            img.setImageDrawable(getResources().getDrawable(R.drawable.pictures_no));
        }

        //设置专辑图片旋转动画
        animator = ObjectAnimator.ofFloat(img, "rotation", 0.0F, 360.0F);
        //播放动画的时间
        animator.setDuration(10000);
        // 匀速旋转
        animator.setInterpolator(new LinearInterpolator());
        //不断重复
        animator.setRepeatCount(ValueAnimator.INFINITE);
        btnPlayOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the service connects are ignored. The seek bar is refreshed first so
                // the toggle begins from the current position.
                if (musicService == null) return;
                if(musicService.mediaPlayer!=null){
                    seekBar.setProgress(musicService.mediaPlayer.getCurrentPosition());//设置进度
                    seekBar.setMax(musicService.mediaPlayer.getDuration());
                }

                // The service's tag field is the playing flag. false means playOrPause resumes,
                // the pause icon shows and the cover turns. true means playOrPause pauses and the
                // animation stops.
                if (!musicService.tag){
                    btnPlayOrPause.setImageResource(R.drawable.btn_pause);
                    musicStatus.setText("播放");
                    musicService.playOrPause();//播放或暂停音乐
                    musicService.tag = true;
                    //动画播放
                    if (!tag1) {
                        animator.start();
                        tag1 = true;
                    } else {
                        animator.resume();
                    }
                }else {
                    btnPlayOrPause.setImageResource(R.drawable.btn_play);
                    musicStatus.setText("暂停");
                    musicService.playOrPause();//播放或暂停音乐
                    animator.pause();
                    musicService.tag = false;
                }
                //开启线程
                if (!tag2) {
                    handler.post(runnable);
                    tag2 = true;
                }
            }
        });


    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 进度条跟随线程
     */
    public Handler handler = new Handler();
    /**
     * Each run reads the current position and duration, updates both labels and the seek bar, then
     * posts itself again after 200 ms. It needs musicService and its mediaPlayer to be set, and it
     * keeps running until removeCallbacks in onDestroy.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            //获取当前音乐播放的位置
            musicTime.setText(time.format(musicService.mediaPlayer.getCurrentPosition() ));
            seekBar.setProgress(musicService.mediaPlayer.getCurrentPosition());//设置进度
            seekBar.setMax(musicService.mediaPlayer.getDuration());
            musicTotal.setText(time.format(musicService.mediaPlayer.getDuration()));//设置全部时间
            //每隔200毫秒发送一次消息，这样可以控制进度条更新的速度
            handler.postDelayed(runnable, 200);
        }
    };

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            // The event object is an int. The value 1 shows the loading text. Any other value
            // treats the audio as ready: it sets the bar, switches to the playing state, starts or
            // resumes the rotation, saves the url in TokenUtils and starts the refresh loop once.
            case 10279://音频加载状态
                final int  present_status=(int)event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(present_status==1){
                            musicStatus.setText("音频加载中...");
                        }else {
                            // This check sits inside the ready branch, because loading events can
                            // arrive before the service has connected.
                            if (musicService == null) return;
                            if(musicService.mediaPlayer!=null){
                                seekBar.setProgress(musicService.mediaPlayer.getCurrentPosition());//设置进度
                                seekBar.setMax(musicService.mediaPlayer.getDuration());
                            }
                            btnPlayOrPause.setImageResource(R.drawable.btn_pause);
                            musicStatus.setText("播放");
                            TokenUtils.get().setMediaIsPlay(true);
                            musicService.tag = true;
                            if (!tag1) {
                                animator.start();
                                tag1 = true;
                            } else {
                                animator.resume();
                            }
                            TokenUtils.get().setAudioUrl(MusicService.url);
                            //开启线程
                            if (!tag2) {
                                handler.post(runnable);
                                tag2 = true;
                            }
                        }
                    };
                });
                break;
            // When playback ends, the button returns to play and the rotation pauses at its angle.
            // The service tag is set to false, so the next tap resumes through playOrPause.
            case 79://播放完成
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        musicStatus.setText("播放完成");
                        btnPlayOrPause.setImageResource(R.drawable.btn_play);
                        animator.pause();
                        musicService.tag = false;
                        //开启线程
                        if (!tag2) {
                            handler.post(runnable);
                            tag2 = true;
                        }
                    }
                });

                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 10279,this);
        EventCenter.removeListener((short) 79,this);
        // The loop is removed before unbinding, so no refresh is left queued on the handler after
        // the screen is destroyed.
        handler.removeCallbacks(runnable);
        unbindService(serviceConnection);
        // The service is only stopped when nothing is playing; otherwise it is left running so
        // the audio continues.
        if (!TokenUtils.get().isMediaIsPlay()) {
            stopService(new Intent(this, MusicService.class));
            musicService.stop();
            TokenUtils.get().setMediaIsPlay(false);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_music_play;
    }

}
