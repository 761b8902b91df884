/*
 * Shows one social classroom course: a tab strip over a ViewPager with three fragments, a banner
 * image, and bottom actions to phone, sign up and toggle a favourite. initView registers the
 * activity on EventCenter for event ids 10207, 10208 and 10239, and onDestroy removes the same
 * three. Event 10207 carries a SocialClassDetailModel whose fields are stored and whose lessons
 * are rebuilt into lessonList on the UI thread; the sign-up click then hands that list, the title,
 * the description and the banner id to SocialClassSelectTicketActivity. Favourite changes are sent
 * through SetFavouriteCourseParse, and event 10208 brings back a boolean result. initView must run
 * before initData, which uses the views and the fragment list that initView creates.
 */
package cn.velvodex.activity;

import android.content.Intent;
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

import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.SocialClassCommentFragment;
import cn.velvodex.activity.fragment.SocialClassHourFragment;
import cn.velvodex.activity.fragment.SocialClassRoomIntroduceFragment;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.SetFavouriteCourseParse;
import cn.velvodex.model.SocialClassDetailModel;
import cn.velvodex.model.SocialClassFeeModel;
import cn.velvodex.model.SocialClassLessonModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.utils.res.ResUrlType;

import com.astuetz.PagerSlidingTabStrip;
import com.velvodex.activity.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社会课堂详情
 */
public class SocialClassroomDetailActivity extends FragmentActivity implements View.OnClickListener, EventUpdateListener {


    private String TAG = this.getClass().getSimpleName();
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Order matters: index 0 is the introduction, 1 the lesson list and 2 the comments, matching
     * TITLES in MyPagerAdapter position for position.
     */
    private ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
    private ImageView backImage;
    private TextView titleText;

    /**
     * Color resource id (not a color value) for the tab text; changeColor resolves it and records
     * it here.
     */
    private int currentColor = R.color.cr_title_bar_bg;

    private LinearLayout signUpLl,consultLl,collectionLl;
    private ImageView collectionIv,courseBanner;
    private TextView collectionTv;
    /**
     * Favourite state from the last 10207 event, then updated only when a 10208 result confirms a
     * change.
     */
    private boolean isFavourite;
    private String className,classIntroduce;
    private int bannerId;
    private List<SocialClassLessonModel> lessonList =new ArrayList<>();

    private SetFavouriteCourseParse mSetFavouriteCourseParse;

    /**
     * Set only from event 10207; until then it keeps the int default 0, which the favourite click
     * handlers would send.
     */
    private int courseId;//课程ID

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_classroom_detail);

        initView();
        initData();



    }

    public void initView() {
        // Set to false while this screen is open; onDestroy sets it back to true.
        TokenUtils.get().setCanExit(false);
        // Each id registered here has a matching removeListener in onDestroy, so a new id must be
        // added in both places.
        EventCenter.addEventUpdateListener( (short) 10207,this);
        EventCenter.addEventUpdateListener( (short) 10208,this);
        EventCenter.addEventUpdateListener( (short) 10239,this);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.viewPager);
        backImage = (ImageView) findViewById(R.id.iv_left_btn);
        titleText = (TextView) findViewById(R.id.tv_title_text);
        titleText.setText("课堂详情");

        signUpLl = (LinearLayout) findViewById(R.id.llayout_sign_up);
        signUpLl.setOnClickListener(this);//报名

        collectionIv = (ImageView) findViewById(R.id.iv_collection);
        collectionTv = (TextView) findViewById(R.id.tv_collection);

        consultLl = (LinearLayout) findViewById(R.id.llayout_consult);
        consultLl.setOnClickListener(this);//咨询

        collectionLl = (LinearLayout) findViewById(R.id.llayout_collection);
        collectionLl.setOnClickListener(this);//收藏

        courseBanner = (ImageView) findViewById(R.id.iv_campaign_poster);

        SocialClassRoomIntroduceFragment introduceFragment = new SocialClassRoomIntroduceFragment();
        SocialClassHourFragment hourFragment = new SocialClassHourFragment();
        SocialClassCommentFragment commentFragment = new SocialClassCommentFragment();

        // A fragment added here also needs a title in MyPagerAdapter.TITLES, because getPageTitle
        // indexes that array by position and a fourth page would throw
        // ArrayIndexOutOfBoundsException.
        fragmentlist.add(introduceFragment);
        fragmentlist.add(hourFragment);
        fragmentlist.add(commentFragment);

    }

    public void initData() {

        mSetFavouriteCourseParse = SetFavouriteCourseParse.getInstance(this);
        // Bitmap loader used later to show the course banner once event 10207 supplies its id.
        mFinalBitMap = HFinalBitmap.create(this);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentlist);
        pager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive from any page, so switching
        // tabs does not recreate them.
        pager.setOffscreenPageLimit(2);
        // Converts 5 dp to pixels for the current display and truncates. For example, at a density
        // of 2.0 this gives 10 px.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                        .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // PagerSlidingTabStrip reads the pager's adapter here, so the adapter must already be set;
        // it builds its tabs from getPageTitle.
        tabs.setViewPager(pager);
        changeColor(currentColor);
        setPageChangeListener();

    }

    
    /**
     * 描述：根据传入参数改变标签文字的颜色
     *
     * @param newColor
     */
    private void changeColor(int newColor) {
        // getColor turns the stored resource id into an actual color before it is applied to the
        // tab text.
        tabs.setTextColor(getResources().getColor(newColor));
        currentColor = newColor;
    }

    public void setPageChangeListener() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The collection button has no case here. Until event 10207 replaces its listener, a tap
        // on it falls through to default and does nothing.
        switch (v.getId()){
            case R.id.llayout_consult:
                // phoneNumber starts as "" and is filled only by event 10207, so a tap before the
                // details arrive shows the retry message.
                if (!TextUtils.isEmpty(phoneNumber)){
                    HFUtil.MakePhone(SocialClassroomDetailActivity.this,phoneNumber);
                }else {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "课堂详情加载有误,请重试");
                        }
                    });
                }
                break;
            case R.id.llayout_sign_up:
                Intent intent = new Intent();
                intent.setClass(SocialClassroomDetailActivity.this,SocialClassSelectTicketActivity.class);
                // ArrayList is Serializable, and the cast lets the extra accept it. The lesson and
                // fee models inside must also be serializable for the extra to be written. Before
                // any 10207 event the list is empty.
                intent.putExtra("lessonList", (Serializable)lessonList);
                intent.putExtra("className",className);
                intent.putExtra("classIntroduce",classIntroduce);
                intent.putExtra("bannerId",bannerId);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Written in update and read in onClick; the empty default marks details that have not loaded
     * yet.
     */
    String phoneNumber="";
    private HFinalBitmap mFinalBitMap;
    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 10207:
                // The event object for id 10207 must be a SocialClassDetailModel, or this cast
                // throws ClassCastException.
                final SocialClassDetailModel detailModel = (SocialClassDetailModel) event.getObject();
                // These fields are assigned on the thread that delivers the event, before the UI
                // work below is posted.
                phoneNumber = detailModel.getCourseTel();
                isFavourite = detailModel.isbFavourite();
                courseId = detailModel.getCourseId();
                className = detailModel.getCourseTitle();
                classIntroduce = detailModel.getCourseDesc();
                bannerId = detailModel.getCourseBannerId();

                // List rebuilding and view changes are posted through MyApp's runOnUiThread
                // because views are touched here.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes a repeated 10207 event replace the lessons instead
                        // of appending duplicates.
                        lessonList.clear();
                        if (detailModel.getLessonList().size()>0){
                            for (HfProtocol.GetActivityDetailsRes.Lesson lesson:detailModel.getLessonList()){
                                SocialClassLessonModel lessonModel = new SocialClassLessonModel();
                                lessonModel.setLessonId(lesson.getLessonId());
                                lessonModel.setTeacher(lesson.getTeacher());
                                lessonModel.setTeacherId(lesson.getTeacherId());
                                lessonModel.setTotalCount(lesson.getTotalCount());
                                lessonModel.setJoinedCount(lesson.getJoinedCount());
                                lessonModel.setStartTime(lesson.getStartTime());
                                // Every lesson starts unselected for the ticket selection screen.
                                lessonModel.setSelected(false);
                                List<SocialClassFeeModel> feeList = new ArrayList<>();
                                Log.e(TAG, "lesson.getFeeListCount()=="+"="+lesson.getFeeListCount());
                                if (lesson.getFeeListCount()>0){
                                    for (HfProtocol.GetActivityDetailsRes.Fee fee:lesson.getFeeListList()){
                                        SocialClassFeeModel feeModel = new SocialClassFeeModel();
                                        feeModel.setFeeId(fee.getFeeId());
                                        feeModel.setFeePrice(fee.getFeePrice());
                                        feeModel.setFeeLabel(fee.getFeeLabel());
                                        // The model's fee count is taken from the protocol's
                                        // getFreeCount field.
                                        feeModel.setFeeCount(fee.getFreeCount());
                                        feeList.add(feeModel);
                                    }
                                }

                                lessonModel.setFeeList(feeList);
                                lessonList.add(lessonModel);

                            }
                        }

                        // A banner id of 0 means there is no banner, so the bundled default
                        // picture is shown instead.
                        if (detailModel.getCourseBannerId() != 0){
                            int mWidth = ViewUtils.getScreenWidth(SocialClassroomDetailActivity.this);
                            int marginWidth = mWidth - ViewUtils.dip2px(SocialClassroomDetailActivity.this, 0);
                            // Height is the width minus the dip2px margin, divided by 1.5 and
                            // truncated. For example, an available width of 1080 px gives a height
                            // of 720 px.
                            int height = (int) ((mWidth - ViewUtils.dip2px(SocialClassroomDetailActivity.this, 0)) / 1.5);
                            int width  = marginWidth;

                            Log.e(TAG, "detailModel.getCourseBannerId()==="+detailModel.getCourseBannerId()+"para.width ==="+width
                                    +"para.height==="+height);

                                // The banner id, converted to a string, is the key passed to the
                                // loader together with the target size and
                                // ResUrlType.HEAD_PHOTO_GET.
                                mFinalBitMap.display( courseBanner,
                                        String.valueOf(detailModel.getCourseBannerId()), width, height, ResUrlType.HEAD_PHOTO_GET,true );
                        }else{
                            courseBanner.setImageResource(R.drawable.class_social_defult_pic);
                        }



                        // The listener set here replaces the activity listener from initView. Each
                        // tap sends the opposite of the current state: false removes the
                        // favourite, true adds it.
                        if (detailModel.isbFavourite()){
                            collectionTv.setText("已收藏");
                            collectionIv.setImageResource(R.drawable.activity_collectioned_icon);
                            collectionLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSetFavouriteCourseParse.setFavouriteCourse(courseId,false);
                                }
                            });

                        }else {
                            collectionTv.setText("收藏");
                            collectionIv.setImageResource(R.drawable.activity_collection_icon);
                            collectionLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSetFavouriteCourseParse.setFavouriteCourse(courseId,true);
                                }
                            });
                        }
                    }
                });
                break;
            case 10208:
                // Event 10208 carries a boolean, read here as the favourite state the server now
                // reports.
                final boolean favouriteResult = (boolean) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is compared with the current state. When the course is a
                        // favourite, false means removal succeeded and true means it failed. When
                        // it is not a favourite, true means adding succeeded and false means it
                        // failed. Only success updates isFavourite, the label, the icon and the
                        // click direction.
                        if (isFavourite){//已收藏
                            if (!favouriteResult){//取消收藏成功
                                isFavourite = favouriteResult;
                                collectionTv.setText("收藏");
                                collectionIv.setImageResource(R.drawable.activity_collection_icon);
                                // Rebinding the click handler flips the next request. After a
                                // removal, a tap asks to add the favourite again.
                                collectionLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mSetFavouriteCourseParse.setFavouriteCourse(courseId,true);
                                    }
                                });
                            }else {
                                T.showShort(MyApp.getContext(), "取消收藏失败,请重试");
                            }
                        }else {//未收藏
                            if (!favouriteResult){//失败
                                T.showShort(MyApp.getContext(), "收藏失败,请重试");
                            }else {//收藏成功
                                isFavourite = favouriteResult;
                                collectionTv.setText("已收藏");
                                collectionIv.setImageResource(R.drawable.activity_collectioned_icon);
                                collectionLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mSetFavouriteCourseParse.setFavouriteCourse(courseId,false);
                                    }
                                });
                            }
                        }
                    }
                });
                break;

            // Event 10239 closes this screen and carries no data.
            case 10239:
                finish();
                break;
            default:
                break;
        }
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the flag set to false in initView, then removes the three listeners so
        // EventCenter stops calling a destroyed activity.
        TokenUtils.get().setCanExit(true);
        EventCenter.removeListener((short) 10207, this);
        EventCenter.removeListener((short) 10208, this);
        EventCenter.removeListener((short) 10239, this);
    }
    /**
     * Holds the same list instance as the activity, so getCount and getItem follow fragmentlist as
     * built in initView.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentlist;

        /**
         * The length must equal the number of fragments, and the titles follow fragmentlist's
         * order.
         */
        private final String[] TITLES = { "介绍","课时列表", "评价"};

        public MyPagerAdapter(FragmentManager fm,
                              ArrayList<Fragment> fragmentlist) {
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
}
