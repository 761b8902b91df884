/*
 * Shows a filterable list of social classroom entries for one city, with search, pull-to-refresh,
 * load-more and a drop-down filter menu. Every fetch goes through
 * mGetActivityListParse.getActivityList with the current filter fields, and results come back
 * asynchronously as events handled in update(). Event 198 replaces the list, 10237 appends to it
 * and 10238 shows the empty panel, while the filter events 10232 to 10236 update the filter fields
 * and refetch. initData relies on dropMenuAdapter and loaclTv, which initView creates, so initView
 * must run first. The eight event registrations made in initView are undone in onDestroy.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.DropMenuAdapter;
import cn.velvodex.adapter.SocialClassroomListAdapter;
import cn.velvodex.dao.model.GetActivityManager;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetActivityListParse;
import cn.velvodex.model.ActivityTimeFillterModel;
import cn.velvodex.model.SocialClassroomModel;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.dropdownmenu.DropDownMenu;
import cn.velvodex.view.dropdownmenu.entity.FilterUrl;
import cn.velvodex.view.dropdownmenu.interfaces.OnFilterDoneListener;
import cn.velvodex.view.dropdownmenu.view.FixedTabIndicator;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SocialClassActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener, OnFilterDoneListener {
    private String TAG = getClass().getSimpleName();
    private Activity context = this;
    /**
     * Request code sent when opening the city picker; onActivityResult only acts on results that
     * carry this code.
     */
    private static final int REQUEST_CODE_CITYPICK = 1;

    private MyListView campaignLv;
    private SocialClassroomListAdapter mAdapter;
    private LinearLayout noDataLl;
    private ImageView noDataIv;
    private TextView noDataTv;
    private TextView loaclTv;
    private LinearLayout ll_right_lh;
    private TextView publishTv;

    private EditText mSeachEdit;
    private ImageView mSeachImage;

    /**
     * This one list object is passed to every fetch call and handed to the adapter, and update()
     * clears or appends to it on the UI thread.
     */
    private List<SocialClassroomModel> activityList = new ArrayList<>();
    /**
     * The filter fields start at 0 and are overwritten by the filter events. Every fetch sends all
     * of them together, so changing one filter keeps the values of the others.
     */
    private int areaId = 0;
    private int categoryId = 0;
    private int subCategoryId = 0;
    private int startTime = 0;
    private int endTime = 0;
    /**
     * Search text starts empty and is replaced only when a search is submitted from the keyboard
     * or the search icon.
     */
    private String key = "";
    private GetActivityManager mManager;
    //筛选
    private RelativeLayout mFilterContentView;// 筛选的ContentView
    private DropDownMenu dropDownMenu;// 菜单栏
    private int mScreenHeight;
    private DropMenuAdapter dropMenuAdapter;// 下拉菜单的适配器
    //数据接口
    private GetActivityListParse mGetActivityListParse;
    /**
     * Stays null when no saved city and no located city exist. While it is null, event 10200
     * requests no area or category lists.
     */
    private String pickCity;

    private RefreshLayout refreshLayout;
    private FixedTabIndicator.OnItemClickListener indicatorListener;
    private View dividerLine;
    private View rootView;

    @Override
    public int layoutResID() {
        return R.layout.activity_social_classroom_list;
    }

    @Override
    public void initView() {
        setTitleText(getResString(R.string.social_classroom));
        // Each id registered here has a matching removeListener call in onDestroy; adding an id
        // means adding its removal there too.
        EventCenter.addEventUpdateListener((short) 198, this);
        EventCenter.addEventUpdateListener((short) 10237, this);
        EventCenter.addEventUpdateListener((short) 10200, this);
        EventCenter.addEventUpdateListener((short) 10232, this);
        EventCenter.addEventUpdateListener((short) 10233, this);
        EventCenter.addEventUpdateListener((short) 10234, this);
        EventCenter.addEventUpdateListener((short) 10236, this);
        EventCenter.addEventUpdateListener((short) 10238, this);
        // The header's right-hand text shows the current city, and tapping the enclosing layout
        // (ll_right_lh) opens the city picker.
        loaclTv = getRightText();

        ll_right_lh = getRightLin();
        ll_right_lh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//选城市
                Intent intent = new Intent(context, CityPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CITYPICK);
            }
        });
        //权限处理:判断权限值是否包含课程模块
        //16384
        if ((TokenUtils.get().getUserPrivileges() & 16384) != 0) {
            publishTv = getRightText1();
            publishTv.setTextSize(16f);
            dividerLine = getTextViewDividerView();
            dividerLine.setVisibility(View.VISIBLE);
            publishTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SocialClassAddClasshourActivity.class);
                    startActivity(intent);
                }
            });
        }

        mSeachEdit = (EditText) findViewById(R.id.hf_search_list_filter_edit);
        mSeachImage = (ImageView) findViewById(R.id.iv_seach);
        mSeachImage.setOnClickListener(this);
        mFilterContentView = (RelativeLayout) findViewById(R.id.mFilterContentView);

        noDataLl = (LinearLayout) findViewById(R.id.ll_no_data);
        // The empty panel is visible from the start and is hidden only when event 198 delivers
        // data.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) findViewById(R.id.iv_no_data);
        noDataTv = (TextView) findViewById(R.id.tv_no_data);
        noDataTv.setText("无相关课程");

        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        campaignLv = (MyListView) findViewById(R.id.lv_social_class);
        mAdapter = new SocialClassroomListAdapter(context);

        mSeachEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Reacts only to the keyboard's search action. Returning false leaves the event
                // unconsumed, so default editor handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    key = mSeachEdit.getText().toString();
                    //隐藏键盘
                    View view = context.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Among the fetch calls in this class, the boolean is false only in the
                    // load-more call; all others pass true. The trailing number differs at each
                    // call site.
                    mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 9);
                }
                return false;
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 8);
                // Closes the refresh spinner after a 2000 ms delay, whether or not the fetch has
                // finished by then.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Passes false, unlike every other fetch call; its results are expected through
                // event 10237, which appends instead of replacing.
                mGetActivityListParse.getActivityList(activityList, false, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 7);
                refreshlayout.finishLoadmore(2000);
            }
        });
        // Creates dropMenuAdapter, which initData and onActivityResult call setCityName on. Moving
        // this out of initView would leave it null at those calls.
        initFilterDropDownView();
    }

    @Override
    public void initData() {
        mGetActivityListParse = GetActivityListParse.getInstance(context);
        mManager = GetActivityManager.getInstance(context);

        campaignLv.setAdapter(mAdapter);
        campaignLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        if (!TextUtils.isEmpty(TokenUtils.get().getLastSelectCity())) {
            pickCity = TokenUtils.get().getLastSelectCity();
            loaclTv.setText(pickCity);
            dropMenuAdapter.setCityName(pickCity);
        } else if (!TextUtils.isEmpty(TokenUtils.get().getLocation().getCity())) {
            pickCity = TokenUtils.get().getLocation().getCity();
            loaclTv.setText(pickCity);
            dropMenuAdapter.setCityName(pickCity);
        } else {
            loaclTv.setText("定位");
        }
        //初始化列表数据
        mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the city, list and filters unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Clears the visible list before refetching, so entries from the old city are not shown
        // while the new ones load. The city is also saved so that the next launch starts with it.
        if (requestCode == REQUEST_CODE_CITYPICK) {//选择城市
            pickCity = data.getStringExtra("picked_city");
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activityList.clear();
                    mAdapter.setList(activityList);
                    mAdapter.notifyDataSetChanged();
                    loaclTv.setText(pickCity);
                    dropMenuAdapter.setCityName(pickCity);
                    TokenUtils.get().setLastSelectCity(pickCity);
                    //重新加载数据
                    mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 5);
                }
            });
        }
    }

    private void initFilterDropDownView() {
        // Tab titles, in order: all categories, whole city, time.
        String headers[] = {"全部分类", "全城", "时间"};
        dropMenuAdapter = new DropMenuAdapter(MyApp.getContext(), headers, this);
        dropDownMenu.setMenuAdapter(dropMenuAdapter);
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // For the first two tabs, the indicator text is taken from the shared FilterUrl instance;
        // the third tab only closes the menu. The menu closes in every case.
        if (position == 0 || position == 1) {
            dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        }
        dropDownMenu.close();
    }

    @Override
    public void update(Event event) {
        // Branches that touch views or activityList post their work to the UI thread. Branches
        // that only set filter fields and start a fetch run on the calling thread.
        switch (event.getId()) {
            case 10237:
                final List<SocialClassroomModel> queryDataList = (List<SocialClassroomModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Event 10237 appends a page of results to the current list.
                        activityList.addAll(queryDataList);
                        mAdapter.setList(activityList);
                    }
                });
                break;
            case 198:
                final List<SocialClassroomModel> refreshDataList = (List<SocialClassroomModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Event 198 replaces the whole list. On the first data it also swaps the
                        // empty panel out for the list.
                        activityList.clear();
                        mAdapter.setList(activityList);

                        if (noDataLl.getVisibility() == View.VISIBLE) {
                            noDataLl.setVisibility(View.GONE);
                            campaignLv.setVisibility(View.VISIBLE);
                        }
                        activityList.addAll(refreshDataList);
                        mAdapter.setList(activityList);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 10200:
                // The integer selects which lookup list to load for the current city: 0 loads
                // categories, 1 loads areas, and other values do nothing.
                int pickType = (int) event.getObject();
                switch (pickType) {
                    case 0:
                        if (!TextUtils.isEmpty(pickCity)) {
                            mManager.getActivityCategoryList(pickCity);
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(pickCity)) {
                            mManager.getActivityAreaList(pickCity);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 10232:
                areaId = (int) event.getObject();
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 2);
                break;
            case 10233:
                // Storing the category alone does not refetch; the fetch happens when event 10234
                // sets the subcategory, which sends both values.
                categoryId = (int) event.getObject();
                break;
            case 10234:
                subCategoryId = (int) event.getObject();
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 3);
                break;
            case 10236:
                ActivityTimeFillterModel fillterModel = (ActivityTimeFillterModel) event.getObject();
                // The time filter values are cast to int to fit the int fields, then sent along
                // with the other filters.
                startTime = (int) (fillterModel.getStartTime());
                endTime = (int) (fillterModel.getEndTime());
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 4);
                break;
            case 10238:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Event 10238 shows the empty panel and hides the list; activityList
                        // itself is left as it was.
                        if (noDataLl.getVisibility() == View.GONE) {
                            noDataLl.setVisibility(View.VISIBLE);
                            campaignLv.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_seach:
                // Same steps as the keyboard search action: read the key, hide the keyboard, then
                // refetch.
                key = mSeachEdit.getText().toString();
                //隐藏键盘
                View view1 = context.getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 6);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 198, this);
        EventCenter.removeListener((short) 10237, this);
        EventCenter.removeListener((short) 10200, this);
        EventCenter.removeListener((short) 10232, this);
        EventCenter.removeListener((short) 10233, this);
        EventCenter.removeListener((short) 10234, this);
        EventCenter.removeListener((short) 10236, this);
        EventCenter.removeListener((short) 10238, this);
        // Clears the shared filter selections so that a later instance of this screen starts
        // without them, then detaches the menu adapter's listeners.
        FilterUrl.instance().clear();
        dropMenuAdapter.removeListeners();
    }
}
