/*
 * Plays one audio item through the shared IHfMediaPlayer and shows its author, announcer,
 * description and cover image. initView finds the views and registers for event 79. onResume then
 * copies the intent extras into static fields, hands the seek bar and time labels to the player
 * and starts the uri. A playing flag held in TokenUtils is shared by onResume, the two buttons and
 * onDestroy, and it decides whether the player is stopped when the screen closes. Event 79 only
 * resets the button icon.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.music.IHfMediaPlayer;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import java.util.Timer;

/**
 * 播放音乐
 *
 */
public class MusicPlayActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener {
    private String TAG=getClass().getSimpleName();
    private IHfMediaPlayer mediaPlayer;
    private HFinalBitmap mFinalBitMap;
    private Timer mTimer = new Timer();
    private SeekBar seekBar;
    /**
     * These are static, so they hold the last opened item for every instance. Each onResume
     * overwrites them from the intent, and a missing extra becomes null.
     */
    public static String title, uri, author,name,icon,descript,announcer;
    TextView mAuthor,mAnnouncer,endTv,startTv,tvAuthor,tvAnnouncer;
    TextView mDescript;
    ImageView mIcon;
    ImageButton mPlay,mStop;

    /**
     * This runs on every resume, not only the first, so coming back to the screen calls Start
     * again with the same uri and sets the flag back to true. It uses the views that initView
     * assigned, so initView must have run before it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /** 读取播放参数并开始播放 **/
        Intent args = getIntent();
        MusicPlayActivity.title = args.getStringExtra("Title");
        MusicPlayActivity.uri = args.getStringExtra("Uri");
        MusicPlayActivity.author = args.getStringExtra("Author");
        MusicPlayActivity.name = args.getStringExtra("Name");
        MusicPlayActivity.icon = args.getStringExtra("Icon");
        MusicPlayActivity.announcer = args.getStringExtra("Announcer");
        MusicPlayActivity.descript = args.getStringExtra("Descript");

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        mediaPlayer = IHfMediaPlayer.getInstance(this);
        mediaPlayer.SetSeekBar(seekBar);
        mediaPlayer.SetStartTime(startTv);
        mediaPlayer.SetEndTime(endTv);
        mediaPlayer.Start(uri);
        mPlay.setImageResource(R.drawable.btn_pause);
        tvAuthor.setText(author);
        tvAnnouncer.setText(announcer);
        mDescript.setText("描述:"+descript);
        setTitleText(name);
        //图片
        mFinalBitMap = HFinalBitmap.create(MyApp.getContext());
        // The memory cache is checked first so a cached cover shows at once. Otherwise
        // classDisplay loads it into mIcon, and a null or empty icon falls back to the placeholder
        // drawable.
        if (!TextUtils.isEmpty(icon)) {
            Bitmap bp = HFinalBitmap.getBitmapFromMemoryCache(icon) ;
            if (bp != null) {
                mIcon.setImageBitmap(bp) ;
            } else {
                mFinalBitMap.classDisplay(mIcon, icon);
            }
        }else {
            mIcon.setImageDrawable(getResources().getDrawable(R.drawable.pictures_no));
        }
        TokenUtils.get().setMediaIsPlay(true);
    }

    @Override
    public void initView() {
        // This registration is paired with removeListener in onDestroy, so the listener is not
        // left registered after the screen is gone.
        EventCenter.addEventUpdateListener((short) 79,this);//停止播放。
          /** 找到界面控件 **/
        mAuthor=(TextView)findViewById(R.id.id_autuor);
        mAnnouncer=(TextView)findViewById(R.id.id_announcer);
        tvAuthor = (TextView)findViewById(R.id.tv_autuor);
        tvAnnouncer = (TextView)findViewById(R.id.tv_announcer);
        mDescript= (TextView)findViewById(R.id.tv_descript);
        mIcon=(ImageView)findViewById(R.id.iv_pic);
        startTv = (TextView) this.findViewById(R.id.tv_start);
        endTv = (TextView) this.findViewById(R.id.tv_end);
        mPlay=(ImageButton) findViewById(R.id.ib_play);
        mStop=(ImageButton)findViewById(R.id.ib_stop);

        mPlay.setOnClickListener(this);
        mStop.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ib_play) {
            // The shared flag decides the toggle, not the player. When it is true, the button
            // pauses and shows the play icon. When it is false, it calls Start with the stored uri
            // and shows the pause icon.
            if (TokenUtils.get().isMediaIsPlay()) {
                mediaPlayer.pause();
                mPlay.setImageResource(R.drawable.btn_play);
                TokenUtils.get().setMediaIsPlay(false);
            } else {
                mPlay.setImageResource(R.drawable.btn_pause);
                mediaPlayer.Start(uri);
                TokenUtils.get().setMediaIsPlay(true);
            }
        }else if (v.getId()==R.id.ib_stop){
            // Stop resets the flag to false, so the next tap on the play button takes the Start
            // branch.
            mediaPlayer.Stop();
            TokenUtils.get().setMediaIsPlay(false);
            mPlay.setImageResource(R.drawable.btn_play);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_music_play;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 79) {
            // The icon change is posted through MyApp.runOnUiThread so the view is touched on the
            // UI thread, whichever thread delivers the event.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPlay.setImageResource(R.drawable.btn_play);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 79, this);
        // The player is stopped here only when the flag reads false. While it reads true, the
        // player is left as it is after the screen closes.
        if (!TokenUtils.get().isMediaIsPlay()) {
            mediaPlayer.Stop();
            TokenUtils.get().setMediaIsPlay(false);
            mPlay.setImageResource(R.drawable.btn_play);
        }
    }
}
