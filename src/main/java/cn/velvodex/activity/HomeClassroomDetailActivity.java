/*
 * Shows one course: a player at the top, three tabbed pages below, a sign-up bar and an audio
 * button in the title bar. onCreate runs initView first, which reads the intent extras and builds
 * the fragments, and then initData, which prepares the player, the pager and the sensor objects.
 * The activity registers with EventCenter for ids 10274, 10275 and 10277, and update dispatches
 * each one. A lesson event rebuilds the player and the audio state, an order event opens
 * PayActivity, and a resource-flag event toggles the sign-up bar. The isVideo flag decides whether
 * pause, resume and destroy touch the video player, and TokenUtils holds state shared with the
 * rest of the app.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.HomeClassCommentFragment;
import cn.velvodex.activity.fragment.HomeClassHourFragment;
import cn.velvodex.base.webview.AgentWebFragment;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.MCOrderParse;
import cn.velvodex.model.HomeClassHourModel;
import cn.velvodex.model.MCOrderModel;
import cn.velvodex.music.MusicService;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.view.JZVideoPlayer.MyJZVideoPlayerStandard;

import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.util.ArrayList;

public class HomeClassroomDetailActivity extends FragmentActivity implements View.OnClickListener, EventUpdateListener {

    /**
     * Taken from the runtime class's simple name and used only as the Log.e tag.
     */
    private String TAG = getClass().getSimpleName();

    private ViewPager pager;
    private ImageView backImage; // 返回
    private TextView titleText;
    private ImageView rightImage;
    private LinearLayout signUpLl;
    private TextView priceTv;

    private MyPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabs;
    private HFinalBitmap mFinalBitMap;
    /**
     * Filled in initView and handed to MyPagerAdapter as the same list, so its order must match
     * the adapter's three titles.
     */
    private ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
    /**
     * Holds a color resource id, not a color value; changeColor resolves it through
     * getResources().
     */
    private int currentColor = R.color.cr_title_bar_bg;

    private int courseId;
    private String courseName;
    private String teacherName;
    private String price;

    /**
     * These flags are rebuilt from bit masks in update. The flag comments in update give the
     * meaning of bits 1, 2 and 4.
     */
    private boolean needBuyCourse = false;//是否需要购买该课程
    private boolean needBuyLesson = false;//是否需要购买该课时
    private boolean hasLessonAudio = false;
    private boolean hasLessonVideo = false;
    /**
     * Set to true only when a lesson event carries a non-empty video URL. A lesson with neither
     * URL leaves it unchanged, and it gates the player calls in onResume, onPause and onDestroy.
     */
    private boolean isVideo = false;

    private MyJZVideoPlayerStandard jzVideoPlayerStandard;

    private MCOrderParse mcOrderParse;

    /**
     * Updated only when a lesson's audio bit is set, then passed to MusicPlayActivity2 as intent
     * extras. lessonLogo is a numeric id that ResManager turns into an image URL.
     */
    private String audioUrl;
    private String lessonName;
    private String lessonDesc;
    private int lessonLogo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_classroom_detail);
        // Must come before initData, which uses the views found here and the fragment list built
        // here.
        initView();
        initData();
    }

    public void initView() {
        // Each of these ids is removed again in onDestroy, so an id added here needs a matching
        // removal there.
        EventCenter.addEventUpdateListener((short) 10274, this);
        EventCenter.addEventUpdateListener((short) 10275, this);
        EventCenter.addEventUpdateListener((short) 10277, this);
        // Stays false while this screen exists and is set back to true in onDestroy.
        TokenUtils.get().setCanExit(false);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.viewPager);
        backImage = (ImageView) findViewById(R.id.iv_left_btn);
        titleText = (TextView) findViewById(R.id.tv_title_text);
        signUpLl = (LinearLayout) findViewById(R.id.llayout_sign_up);
        signUpLl.setOnClickListener(this);
        priceTv = (TextView) findViewById(R.id.tv_price);

        // Defaults to 0 when the extra is absent, and that value is then sent with the order
        // request.
        courseId = getIntent().getIntExtra("courseId", 0);
        courseName = getIntent().getStringExtra("courseName");
        teacherName = getIntent().getStringExtra("teacherName");
        price = getIntent().getStringExtra("price");

        if (TextUtils.isEmpty(courseName)) {
            titleText.setText("课堂详情");
        } else {
            titleText.setText(courseName);
        }

        rightImage = (ImageView) findViewById(R.id.iv_right_btn);
        rightImage.setImageResource(R.drawable.home_class_audio_icon);
        // Hidden at start; audioState is the only method here that makes it visible again.
        rightImage.setVisibility(View.GONE);
        rightImage.setOnClickListener(this);
        jzVideoPlayerStandard = (MyJZVideoPlayerStandard) findViewById(R.id.jz_video);

        // The web page is the first tab. Its URL is stored under the key only when the dataUrl
        // extra is non-empty; otherwise the fragment gets no arguments.
        AgentWebFragment frag = new AgentWebFragment();
        frag.setHideTitle(true);
        String webUrl = getIntent().getStringExtra("dataUrl");
        if (!TextUtils.isEmpty(webUrl)) {
            Bundle mBundle = new Bundle();
            mBundle.putString("cn.velvodex.base.webview.key_url", webUrl);
            frag.setArguments(mBundle);
        }
        HomeClassHourFragment mClassHourGoodFragment = new HomeClassHourFragment();
        HomeClassCommentFragment homeClassCommentFragment = new HomeClassCommentFragment();
        // Order fixes the tab index: 0 is the web detail, 1 the lesson list, 2 the comments.
        fragmentlist.add(frag);
        fragmentlist.add(mClassHourGoodFragment);
        fragmentlist.add(homeClassCommentFragment);
    }

    public void initData() {

        // When TokenUtils holds a micro audio model, the player is set up from its audio URL and
        // title, its thumbnail and background are set, and playback starts at once.
        if (TokenUtils.get().getMicroAudioModel() != null) {
            // The logo is turned into a string and parsed back to int, so a non-numeric value
            // throws NumberFormatException. The image is sized to screen width by 200 dp in
            // pixels.
            String logoLink = ResManager.getImageUrl(Integer.parseInt(TokenUtils.get().getMicroAudioModel().getLessonLogo() + ""), ViewUtils.getScreenWidth(this), ViewUtils.dip2px(this, 200));
            jzVideoPlayerStandard.setUp(TokenUtils.get().getMicroAudioModel().getAudioUrl()
                    , 0, TokenUtils.get().getMicroAudioModel().getLessonTitle());
            Glide.with(this).load(logoLink).into(jzVideoPlayerStandard.thumbImageView);
            jzVideoPlayerStandard.onEvent(4);
            JZMediaManager.start();
            jzVideoPlayerStandard.onStatePlaying();
            jzVideoPlayerStandard.setBackGroundImage(logoLink);
        }

        mFinalBitMap = HFinalBitmap.create(this);
        mcOrderParse = MCOrderParse.getInstance(this);

        // Both objects must exist before onResume, which registers the listener with this manager;
        // calling them from onCreate guarantees that.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new JZVideoPlayer.JZAutoFullscreenListener();

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        priceTv.setText(price);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentlist);
        pager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every fragment attached whichever tab is shown.
        pager.setOffscreenPageLimit(2);
        // Converts 5 dp to pixels and truncates; for example, density 2.0 gives 10 px and density
        // 1.5 gives 7 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setViewPager(pager);
        changeColor(currentColor);
        setPageChangeListener();
    }

    /**
     * newColor is a resource id, so it is resolved to a color before being applied to the tab
     * text.
     */
    private void changeColor(int newColor) {
        tabs.setTextColor(getResources().getColor(newColor));
        currentColor = newColor;

    }

    public void setPageChangeListener() {
        // All three callbacks are empty, so page changes trigger no extra work.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llayout_sign_up:
                // Requests an order for courseId. update handles event 10275 carrying an
                // MCOrderModel by opening PayActivity.
                mcOrderParse.createMCOrderReq(courseId);
                break;
            case R.id.iv_right_btn:
                // hasLessonAudio comes from the last lesson or resource-flag event. Without audio
                // only a toast is posted through the app's UI-thread runner, and no screen opens.
                if (!hasLessonAudio) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cn.velvodex.utils.T.showShort(MyApp.getContext(), "当前课时没有音频文件");
                        }
                    });
                    return;
                }
                if(!TextUtils.isEmpty(audioUrl)){
                    // When the lesson's audio differs from the URL in TokenUtils, the play flag is
                    // cleared, MusicService is stopped and event 10281 is sent. All of this
                    // happens before the music screen starts.
                    if(!audioUrl.equals(TokenUtils.get().getAudioUrl())){
                        TokenUtils.get().setMediaIsPlay(false);
                        stopService(new Intent(HomeClassroomDetailActivity.this, MusicService.class));
                        Event playEvent = new Event();
                        playEvent.setId((short) 10281);
                        EventCenter.dispatch(playEvent);
                    }
                }
                // Icon is the numeric logo id sent as a string, and teacherName fills both Author
                // and Announcer.
                Intent musicIntent = new Intent();
                musicIntent.setClass(this, MusicPlayActivity2.class);
                musicIntent.setAction("music");
                musicIntent.putExtra("Title", courseName);
                musicIntent.putExtra("Uri", audioUrl);
                musicIntent.putExtra("Author", teacherName);
                musicIntent.putExtra("Name", lessonName);
                musicIntent.putExtra("Icon", String.valueOf(lessonLogo));
                musicIntent.putExtra("Announcer", teacherName);
                musicIntent.putExtra("Descript", lessonDesc);
                startActivity(musicIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 10274://课时回调
                // The event object must be a HomeClassHourModel, or the cast throws
                // ClassCastException.
                final HomeClassHourModel vedioModel = (HomeClassHourModel) event.getObject();
                Log.e(TAG, "vedioModel.getName===" + vedioModel.getLessonTitle());

                if (TokenUtils.get().getMicroAudioModel() != null) {
                    // Players are released only when the stored audio lesson differs from the
                    // selected one, so selecting the same lesson keeps its playback.
                    if (TokenUtils.get().getMicroAudioModel().getLessonId() != vedioModel.getLessonId()) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
                Log.e(TAG, "vedioModel.getVideoUrl()===" + vedioModel.getVideoUrl());
                //课时标记(1:可发音频;2:可发视频;4:需购买)
                int lessonFlags = vedioModel.getFlags();
                // For example, flags 5 (1|4) give needBuyLesson true, hasLessonAudio true and
                // hasLessonVideo false.
                if ((lessonFlags & 0x4) != 0) {
                    needBuyLesson = true;
                } else {
                    needBuyLesson = false;
                }

                if ((lessonFlags & 0x1) != 0) {
                    hasLessonAudio = true;
                    // When the audio bit is clear these fields keep the previous lesson's values,
                    // but hasLessonAudio false stops the audio button from using them.
                    audioUrl = vedioModel.getAudioUrl();
                    lessonName = vedioModel.getLessonTitle();
                    lessonDesc = vedioModel.getLessonDesc();
                    lessonLogo = vedioModel.getLessonLogo();
                } else {
                    hasLessonAudio = false;
                }
                if ((lessonFlags & 0x2) != 0) {
                    hasLessonVideo = true;
                } else {
                    hasLessonVideo = false;
                }
                jzVideoPlayerStandard.setHasLessonVideo(hasLessonVideo);
                jzVideoPlayerStandard.setLessonFlag(needBuyLesson);

                String logoLink = ResManager.getImageUrl(vedioModel.getLessonLogo(), ViewUtils.getScreenWidth(this), ViewUtils.dip2px(this, 200));
                String videoUrl = "";
                // A video URL takes priority over an audio URL. With neither, setUp receives an
                // empty string and isVideo keeps its earlier value.
                if (!TextUtils.isEmpty(vedioModel.getVideoUrl())) { //视频回调
                    isVideo = true;
                    videoUrl = vedioModel.getVideoUrl();
                    jzVideoPlayerStandard.setMicroAudioModel(null);
                    jzVideoPlayerStandard.setBackGroundGone();
                } else if (!TextUtils.isEmpty(vedioModel.getAudioUrl())) { //音频回调
                    isVideo = false;
                    videoUrl = vedioModel.getAudioUrl();
                    jzVideoPlayerStandard.setMicroAudioModel(vedioModel);
                    jzVideoPlayerStandard.setBackGroundImage(logoLink);
                } else { //都不拥有的情况
                    jzVideoPlayerStandard.setMicroAudioModel(null);
                }
                jzVideoPlayerStandard.setUp(videoUrl, 0,
                        vedioModel.getLessonTitle());
                Glide.with(this).load(logoLink).into(jzVideoPlayerStandard.thumbImageView);
                break;
            case 10275://订单回调
                // The pay screen gets the total fee, the order and platform ids and the course
                // name from this model.
                MCOrderModel mcOrderModel = (MCOrderModel) event.getObject();
                Intent intent = new Intent();
                intent.setClass(this, PayActivity.class);
                intent.putExtra("fromType", 7);
                intent.putExtra("orderPrice", mcOrderModel.getTotalFee());
                intent.putExtra("className",courseName);
                intent.putExtra("orderId", mcOrderModel.getOrderId());
                intent.putExtra("platformId", mcOrderModel.getPlatformId());
                startActivity(intent);
                break;
            case 10277:
                // The object is unboxed to int, so it must be a non-null Integer.
                final int resourceFlag = (int) event.getObject();
                // Views are changed inside a Runnable posted through MyApp's runOnUiThread. For
                // example, flag 6 shows the sign-up bar and sets needBuyCourse, clears audio and
                // sets video.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ((resourceFlag & 0x4) != 0) {
                            signUpLl.setVisibility(View.VISIBLE);
                            needBuyCourse = true;
                        } else {
                            signUpLl.setVisibility(View.GONE);
                            needBuyCourse = false;
                        }

                        if ((resourceFlag & 0x1) != 0) {
                            hasLessonAudio = true;
                        } else {
                            hasLessonAudio = false;
                        }

                        if ((resourceFlag & 0x2) != 0) {
                            hasLessonVideo = true;
                        } else {
                            hasLessonVideo = false;
                        }
                        jzVideoPlayerStandard.setHasLessonVideo(hasLessonVideo);
                        jzVideoPlayerStandard.setCourseFlag(needBuyCourse);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The arguments are copied into finals that shadow the fields, so the fields stay unchanged.
     * If the course must be bought, the button shows only for an owned lesson with audio; if it is
     * owned, the button always shows.
     */
    public void audioState(boolean haveAudio, boolean buyLesson, boolean buyCourse) {
        final boolean hasLessonAudio = haveAudio;
        final boolean needBuyLesson = buyLesson;
        final boolean needBuyCourse = buyCourse;
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //需要购买课程
                if (needBuyCourse) {
                    //已拥有课时且有音频
                    if (!needBuyLesson && hasLessonAudio) {
                        //展示音频播放器
                        rightImage.setVisibility(View.VISIBLE);
                    } else {
                        rightImage.setVisibility(View.GONE);
                    }
                } else {//已拥有课程
                    rightImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * getPageTitle indexes a three-entry array, so the list must hold at most three fragments or
     * it throws ArrayIndexOutOfBoundsException.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"课程详情", "课程目录", "评价"};
        private ArrayList<Fragment> fragmentlist;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentlist) {
            super(fm);
            this.fragmentlist = fragmentlist;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentlist.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes exactly the ids registered in initView, so this activity gets no events after it
        // is destroyed.
        EventCenter.removeListener((short) 10274, this);
        EventCenter.removeListener((short) 10275, this);
        EventCenter.removeListener((short) 10277, this);
        // Players are released only when the last lesson chosen was a video.
        if (isVideo) {
            JZVideoPlayer.releaseAllVideos();
        }
        TokenUtils.get().setCanExit(true);
    }

    /**
     * Assigned in initData and used in the resume and pause methods.
     */
    JZVideoPlayer.JZAutoFullscreenListener mSensorEventListener;
    SensorManager mSensorManager;

    @Override
    protected void onResume() {
        super.onResume();
        // The accelerometer feeds the player's auto-fullscreen listener only between onResume and
        // onPause.
        Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (isVideo) {
            Log.e(TAG, "goOnPlayOnResume");
            JZVideoPlayer.goOnPlayOnResume();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity is not finished.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);
        if (isVideo) {
            Log.e(TAG, "goOnPlayOnPause");
            // Saved progress is cleared before playback pauses, and only in video mode.
            JZVideoPlayer.clearSavedProgress(this, null);
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

}
