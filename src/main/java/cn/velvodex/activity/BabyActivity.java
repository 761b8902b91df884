/*
 * Shows a paged, rotating gallery of month entries read from the local month DAO, and switches the
 * pager's backdrop between a colour and an empty-state drawable as the list fills or empties.
 * initView wires the views, registers this activity for nine event ids and ends with initData,
 * which starts the first background load; onDestroy removes the same nine ids. Each event either
 * reloads the list from the database, asks the month parser for a fresh month list, moves the
 * pager, or empties the pager. mListSliding is the list handed to the adapter; it is replaced on
 * every reload and cleared in place on empty events. Load callbacks discard their result once
 * onDestroy has set the adapter and pager to null.
 */
package cn.velvodex.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.BabyImgAdapter;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.BabyMonthDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BabyMonthModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.BabyMonthAndPhotoParser;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.HomePageSelectedMenu;
import cn.velvodex.view.ViewpagerAnimation.RotateYTransformer;
import cn.velvodex.view.selectimg.CutImageActivity;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own listener for both the event center and view clicks; takePhoto and
 * seleteLocationPhoto, used by the menu, are not defined here and come from CutImageActivity.
 */
public class BabyActivity extends CutImageActivity implements EventUpdateListener,View.OnClickListener {
    private static final String TAG = BabyActivity.class.getSimpleName();
    private BabyMonthDao mBabyMonthDao;
    private ImageView rightTi,imgRight;
    private ViewPager viewPager;
    private RelativeLayout babyUnverifiedLayout;
    private ImageView  unverifiedBg;
    private Button unverifiedBtn;
    private RelativeLayout viewPagerContainer;
    private BabyImgAdapter mImgAdapter;
    /**
     * Starts as null, so the adapter first receives a null list; each reload assigns the DAO's
     * list, while clear() empties whichever list the adapter currently holds.
     */
    private List<BabyMonthModel> mListSliding;
    private HomePageSelectedMenu menu;
    private AlertDialog mdialogCalen;
    private TextView tvYear;
    private View rootView;
    /**
     * Used only as the pager's offscreen limit.
     */
    private static int TOTAL_COUNT = 3;
    @Override
    public void initView() {
        setTitleText("回忆胶卷");
        mBabyMonthDao = DaoFactory.getBabyMonthDao(MyApp.getContext());
        // Keep this set of ids matched with the removals in onDestroy; both lists hold the same
        // nine ids.
        EventCenter.addEventUpdateListener((short) 13, this);
        EventCenter.addEventUpdateListener((short) 16, this);
        EventCenter.addEventUpdateListener((short) 28, this);
        EventCenter.addEventUpdateListener((short) 10248, this);
        EventCenter.addEventUpdateListener((short) 36, this);
        EventCenter.addEventUpdateListener((short) 38, this);
        EventCenter.addEventUpdateListener((short) 39, this);
        EventCenter.addEventUpdateListener((short) 46, this);
        EventCenter.addEventUpdateListener((short) 47, this);
        // The year label comes from its own layout inflated with no parent; its clicks reach
        // onClick and then dateDialog.
        View mViewYear = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.adapter_baby_sliding_year, null);
        tvYear = (TextView) mViewYear.findViewById(R.id.tv_year);
        rightTi = getRightImg();
        rightTi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 1 users get a message instead of the menu; initUnverifiedData also hides
                // this button for them.
                if (TokenUtils.get().getUserLevel() == 1) {
                    T.showShort(BabyActivity.this, getString(R.string.user_level_error));
                } else {
                    menu.show(v);
                }
            }
        });
        // Creates menu, which the button's click handler above dereferences.
        initPopupWindow();

        tvYear.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPagerContainer = (RelativeLayout) findViewById(R.id.pager_layout);
        viewPagerContainer.setBackgroundResource(R.drawable.baby_month_no_photo);
        mImgAdapter = new BabyImgAdapter(this);
        mImgAdapter.setPicList(mListSliding);
        babyUnverifiedLayout = (RelativeLayout) findViewById(R.id.baby_unverified);
        unverifiedBg = (ImageView) findViewById(R.id.unverified_bg);
        unverifiedBtn = (Button) findViewById(R.id.unverified_btn);
        unverifiedBtn.setOnClickListener(this);

        viewPager.setAdapter(mImgAdapter);
        // 设置缓存的页面数量
        viewPager.setOffscreenPageLimit(TOTAL_COUNT);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.baby_page_margin));
        // 监听page的改变
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (viewPagerContainer != null) {
                    // Redraws the container on every scroll step so it stays in step with the
                    // moving pages.
                    viewPagerContainer.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Passing true makes ViewPager draw pages in reverse order while the transformer is
        // applied.
        viewPager.setPageTransformer(true, new RotateYTransformer(45));
        // Runs last because the load's callback uses the adapter, pager and container set up
        // above.
        initData();
    }

    @Override
    public void initData() {
        refreshBabyMonthListView();
    }

    public void initUnverifiedData(){
        // Posted through the application's runOnUiThread, so the view changes run on the UI thread
        // whichever thread calls this, including update for id 39.
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 on the level 1 branch, where the camera icon is not set.
                int mDefailtImg = 0;
                if (TokenUtils.get().getUserLevel() == 1) {
                    babyUnverifiedLayout.setVisibility(View.VISIBLE);
                    unverifiedBg.setImageResource(R.drawable.baby_unverified_bg);
                    rightTi.setVisibility(View.GONE);
                } else {
                    babyUnverifiedLayout.setVisibility(View.GONE);
                    mDefailtImg = R.drawable.image_camera;
                    rightTi.setImageResource(mDefailtImg);
                    rightTi.setVisibility(View.VISIBLE);
                }


            }
        });

    }

    @Override
    public int layoutResID() {
        return R.layout.baby_home;
    }

    @Override
    public void saveImagePath(List<String> path) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        Intent intent = new Intent(BabyActivity.this, BabyPublicPtoActivity.class);
        intent.putStringArrayListExtra("imgList", (ArrayList<String>) path);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume走了");
        // Re-checks the user level every time the screen returns, for example after
        // SelectIdentityActivity.
        initUnverifiedData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"babymonth ondestroy");
        if (null != mListSliding) {
            // Empties the list the adapter also references, before the pager and adapter are
            // dropped; pending load callbacks then see the nulls and return early.
            mListSliding.clear();
        }
        viewPager.setAdapter(null);
        mImgAdapter = null;
        viewPager = null;
            EventCenter.removeListener((short) 13, this);
            EventCenter.removeListener((short) 16, this);
            EventCenter.removeListener((short) 28, this);
            EventCenter.removeListener((short) 36, this);
            EventCenter.removeListener((short) 38, this);
            EventCenter.removeListener((short) 39, this);
            EventCenter.removeListener((short) 46, this);
            EventCenter.removeListener((short) 47, this);
            EventCenter.removeListener((short) 10248, this);

    }

    @Override
    public void onClick(View resId) {

        // Only the year label and the unverified button route clicks here; any other id is
        // ignored.
        switch (resId.getId()) {
            case R.id.tv_year:
                dateDialog();
                break;
            case R.id.unverified_btn:
                startActivity(new Intent(BabyActivity.this,SelectIdentityActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 更新消息
     *
     * @param event 事件
     */
    @Override
    public void update(Event event) {
        {
            switch (event.getId()) {
                case 28:// 保存
                    Log.e(TAG, "宝宝画报有新保存");
                    // Id 28 only asks the parser for the month list; nothing is reloaded locally
                    // here.
                    BabyMonthAndPhotoParser.getInstance(MyApp.getContext()).babyBookGetMonthList();
                    break;
                case 16:// page选择同步
                    // The payload must be an Integer or the cast throws; the page change is
                    // applied directly on the calling thread, not posted.
                    int temp = (Integer) event.getObject();
                    viewPager.setCurrentItem(temp);
                    break;
                case 13:
                    Log.e(TAG,"接收到更新信息");
                    // Ids 13 and 46 both call refreshNative, which reloads from the database
                    // without the closing parser request that refreshBabyMonthListView makes.
                    refreshNative();
                    break;
                case 38:
                    // Id 38 empties the list, rebinds the adapter and shows the empty-state
                    // drawable, the same steps used for 10248.
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListSliding.clear();
                            mImgAdapter.setPicList(mListSliding);
                            viewPager.setAdapter(mImgAdapter);
                            viewPagerContainer.setBackgroundResource(R.drawable.baby_month_no_photo);
                            Log.e(TAG, "refreshBabyMonthListView==========1");
                        }
                    });
                    break;
                case 39:
                    // Id 39 re-applies the user-level layout before reloading, so the unverified
                    // view and camera button match the current level.
                    initUnverifiedData();
                    refreshBabyMonthListView();
                    break;
                case 36:
                    refreshBabyMonthListView();
                    break;
                case 46:
                    refreshNative();
                    break;
                case 47:
                    // Id 47 starts a database reload and then deliberately falls through into the
                    // 10248 branch, which posts the emptying of the list.
                    refreshBabyMonthListView();
                    // 继续执行下面的清空处理
                case 10248:
                    Log.e(TAG,"BABY_BOOK_MONTH_NODATA");
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListSliding.clear();
                            mImgAdapter.setPicList(mListSliding);
                            viewPager.setAdapter(mImgAdapter);
                            viewPagerContainer.setBackgroundResource(R.drawable.baby_month_no_photo);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The lock covers only creating and starting the task; the database read and onPostExecute run
     * outside it.
     */
    private synchronized void refreshBabyMonthListView() {
        new AsyncTask<String, Integer, List<BabyMonthModel>>() {
            @Override
            protected List<BabyMonthModel> doInBackground(String... params) {
                // The DAO read runs on the AsyncTask's background thread; the result is applied in
                // onPostExecute on the UI thread.
                return mBabyMonthDao.getAllMonthList();
            }

            @Override
            protected void onPostExecute(List<BabyMonthModel> baby_monthModels) {
                super.onPostExecute(baby_monthModels);
                // Stops here once onDestroy has nulled the adapter or pager.
                if (mImgAdapter == null || viewPager == null) {
                    return;
                }
                Log.e(TAG,"refreshBabyMonthListView==========2");
                Log.e(TAG, "refreshBabyMonthListView" + baby_monthModels.size());
                // This first check looks at the old list only: an empty or null old list keeps the
                // placeholder, while a non-empty one is cleared and given the colour background.
                if (mListSliding == null || mListSliding.size() == 0) {
                    mImgAdapter.setPicList(mListSliding);
                    viewPagerContainer.setBackgroundResource(R.drawable.baby_month_no_photo);

                } else {
                    mListSliding.clear();
                    viewPagerContainer.setBackgroundResource(R.color.baby_month_bg);

                }
                // Old list of 4 entries with a new result of 0: the first block clears the 4 and
                // sets the colour, then the second block below switches to the placeholder
                // drawable.
                mListSliding = baby_monthModels;
                Log.e(TAG, mListSliding.size() + "有多少张照片");
                if (mListSliding == null || mListSliding.size() == 0) {
                    mImgAdapter.setPicList(mListSliding);
                    viewPagerContainer.setBackgroundResource(R.drawable.baby_month_no_photo);
                } else {

                    // Only the non-empty case re-sets the adapter, which makes the pager rebuild
                    // its pages from the new list.
                    mImgAdapter.setPicList(mListSliding);
                    viewPager.setAdapter(mImgAdapter);
                    viewPagerContainer.setBackgroundResource(R.color.baby_month_bg);
                }
                // After the local data is shown, asks the parser for the month list again.
                BabyMonthAndPhotoParser.getInstance(MyApp.getContext()).babyBookGetMonthList();

            }
        }.execute();
    }
    /**
     * Builds the dialog once, starting on today's date, and reuses it on later calls.
     */
    private void datePickerDialog() {
        Calendar c = Calendar.getInstance();
        if (null == mdialogCalen) {
            mdialogCalen = new DatePickerDialog(MyApp.getContext(), new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Log.e(TAG, "选择的年份是"+year);
                    // Requests the month list only while the socket client reports a connection;
                    // otherwise it shows the connect-server message.
                    if (NettyClient.getInstance().hasConnected()) {
                        BabyMonthAndPhotoParser.getInstance(MyApp.getContext()).babyBookGetMonthList();
                    } else {
                        T.showShort(MyApp.getContext(), R.string.connect_server_string);
                    }
                }

            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        // show() runs before the search so the dialog's decor view already holds its content.
        mdialogCalen.show();

        DatePicker dp = findDatePicker((ViewGroup) mdialogCalen.getWindow().getDecorView());
        // Hides the second and third children of the first group nested in the picker, leaving the
        // first visible; this relies on the platform's internal DatePicker layout, and a different
        // nesting would break these casts.
        if (dp != null) {
            ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }
    }
    /**
     * Depth-first search in child order: returns the first DatePicker found, or null when the
     * group is null or holds none.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }
    private void dateDialog(){
        // Opens a number picker for the year; confirming requests the month list when the socket
        // client is connected and otherwise shows the connect-server message, and cancelling does
        // nothing.
        DialogUtil dialogUtil = new DialogUtil(MyApp.getContext());
        dialogUtil.customNumberPickerDialog("请选择年份", "确定", "取消", new DialogUtil.ClickNumberPickerYes() {
            @Override
            public void onClickNumberPickerYes(String num) {
                if (NettyClient.getInstance().hasConnected()) {
                    BabyMonthAndPhotoParser.getInstance(MyApp.getContext()).babyBookGetMonthList();
                } else {
                    T.showShort(MyApp.getContext(), R.string.connect_server_string);
                }
            }
        }, new DialogUtil.ClickNo() {
            @Override
            public void onClickNo() {

            }
        });
    }
    /**
     * Same load as refreshBabyMonthListView but without its logging and without the closing parser
     * request, so ids 13 and 46 only redraw from the database.
     */
    private synchronized void refreshNative() {
        new AsyncTask<String, Integer, List<BabyMonthModel>>() {
            @Override
            protected List<BabyMonthModel> doInBackground(String... params) {
                return mBabyMonthDao.getAllMonthList();
            }

            @Override
            protected void onPostExecute(List<BabyMonthModel> baby_monthModels) {
                super.onPostExecute(baby_monthModels);
                if (mImgAdapter == null || viewPager == null) {
                    return;
                }
                if (mListSliding == null || mListSliding.size() == 0) {
                    mImgAdapter.setPicList(mListSliding);
                    viewPagerContainer.setBackgroundResource(R.drawable.baby_month_no_photo);
                } else {
                    mListSliding.clear();
                    viewPagerContainer.setBackgroundResource(R.color.baby_month_bg);

                }
                mListSliding = baby_monthModels;
                if (mListSliding == null || mListSliding.size() == 0) {
                    mImgAdapter.setPicList(mListSliding);
                    viewPagerContainer.setBackgroundResource(R.drawable.baby_month_no_photo);
                } else {
                    mImgAdapter.setPicList(mListSliding);
                    viewPager.setAdapter(mImgAdapter);

                    viewPagerContainer.setBackgroundResource(R.color.baby_month_bg);
                }

            }
        }.execute();
    }
    /**
     * Creates the menu that the right-hand button opens; the menu reports the clicked item's view
     * id.
     */
    private void initPopupWindow() {
        menu = new HomePageSelectedMenu(this);
        menu.setListener(new HomePageSelectedMenu.onItemClickListener() {
            @Override
            public void onItemClick(int resId) {
                switch (resId) {
                    case R.id.ll_camera:
                        takePhoto();//拍照
                        break;
                    case R.id.ll_gallery:
                        seleteLocationPhoto();//相册
                        break;
                    case R.id.class_social_item_dismiss:
                        // The guide flag is reset and written to the user DAO only while it is 1,
                        // so later dismissals write nothing.
                        if (TokenUtils.get().getBabyGuide() == 1) {
                            TokenUtils.get().setBabyGuide(0);
                            UserModel u = new UserModel();
                            u.setUserId(TokenUtils.get().getUserId());
                            u.setBabyGuide(0);
                            AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateBabyGuide(u);
                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }
}
