/*
 * Shows a filterable, searchable list of SocialClassroomModel entries for a chosen city, and keeps
 * that list in step with events from EventCenter. onAttach must run first to supply the title bar
 * listener. onCreateView then builds the views in initViews, which also creates the drop-down
 * adapter, before initData reads the stored city and asks GetActivityListParse for the first page.
 * Every query (search, pull-to-refresh, load-more, city pick, filter change) calls getActivityList
 * with the same shared fields pickCity, areaId, categoryId, subCategoryId, startTime, endTime and
 * key. Results come back as events handled in update, and the eight event ids registered in
 * initViews are removed again in onDestroy.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.MyApp;
import cn.velvodex.activity.CityPickerActivity;
import cn.velvodex.activity.SocialClassAddClasshourActivity;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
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

public class SocialClassFragment extends HFBaseFragment implements EventUpdateListener, View.OnClickListener, OnFilterDoneListener {
    /**
     * Null until a city comes from the stored last choice, the location or the picker; every fetch
     * and the category and area lookups in update read it.
     */
    private String pickCity;
    private View rootView;
    private LinearLayout ll_left_lh;
    private LinearLayout ll_right_lh;

    private TextView loaclTv;
    private static final int REQUEST_CODE_CITYPICK = 1;
    private ITitleLayoutListener titleLayoutListener;
    private TextView noDataTv;
    private ImageView noDataIv;
    private LinearLayout noDataLl;
    private EditText mSeachEdit;
    private ImageView mSeachImage;
    private RelativeLayout mFilterContentView;
    private int mScreenHeight;
    private DropDownMenu dropDownMenu;
    private FixedTabIndicator.OnItemClickListener indicatorListener;
    private DropMenuAdapter dropMenuAdapter;
    private SocialClassroomListAdapter mAdapter;
    private MyListView campaignLv;
    private GetActivityListParse mGetActivityListParse;
    /**
     * One list is shared by the adapter and getActivityList: event 198 replaces its contents,
     * event 10237 appends to it, and a city pick clears it.
     */
    private List<SocialClassroomModel> activityList = new ArrayList<>();
    private GetActivityManager mManager;
    private RefreshLayout refreshLayout;
    private String TAG = this.getClass().getSimpleName();

    /**
     * These filter values are sent with every fetch and start at 0. Each one is overwritten by a
     * single case in update, so a filter stays in effect until it is replaced.
     */
    private int areaId = 0;
    private int categoryId = 0;
    private int subCategoryId = 0;
    private int startTime = 0;
    private int endTime = 0;
    /**
     * Empty until a search is submitted; after that it goes with every later fetch, including
     * refresh and load-more.
     */
    private String key = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getRootView has to run before initViews, because initViews looks up children of the
        // returned view.
        rootView = getRootView(inflater);
        initViews(rootView);
        initData();
        return rootView;
    }

    /**
     * Reuses the inflated view when the fragment's view is recreated. The old parent must be
     * detached first, since Android rejects adding a view that already has a parent.
     */
    public View getRootView(LayoutInflater inflater){
        if(null == rootView){
            rootView = inflater.inflate(R.layout.activity_social_classroom_list, null);
        }else {
            Log.e(TAG, "视图还存在吗");
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    public void initViews(View v) {
        // Each registration here is matched by a removeListener call in onDestroy, and update has
        // a case for each of these ids.
        EventCenter.addEventUpdateListener((short) 198, this);
        EventCenter.addEventUpdateListener((short) 10237, this);
        EventCenter.addEventUpdateListener((short) 10200, this);
        EventCenter.addEventUpdateListener((short) 10232, this);
        EventCenter.addEventUpdateListener((short) 10233, this);
        EventCenter.addEventUpdateListener((short) 10234, this);
        EventCenter.addEventUpdateListener((short) 10236, this);
        EventCenter.addEventUpdateListener((short) 10238, this);

        // titleLayoutListener is set in onAttach, so it is non-null by the time this runs.
        loaclTv = titleLayoutListener.getLeftText();
        ll_left_lh = titleLayoutListener.getLeftTvLin("", 16);
        ll_left_lh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CityPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CITYPICK);
            }
        });
        // only users with the publishing privilege get the publish button
        if ((TokenUtils.get().getUserPrivileges() & 0x4000) != 0) {
            ll_right_lh = titleLayoutListener.getRightTvLin("发布",16);
            ll_right_lh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SocialClassAddClasshourActivity.class);
                    startActivity(intent);
                }
            });
        }
        mSeachEdit = v.findViewById(R.id.hf_search_list_filter_edit);
        mSeachImage = v.findViewById(R.id.iv_seach);
        mSeachImage.setOnClickListener(this);
        mFilterContentView = v.findViewById(R.id.mFilterContentView);

        noDataLl = (LinearLayout)v.findViewById(R.id.ll_no_data);
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView)v.findViewById(R.id.iv_no_data);
        noDataTv = (TextView)v.findViewById(R.id.tv_no_data);
        noDataTv.setText("无相关课程");

        dropDownMenu = v.findViewById(R.id.dropDownMenu);

        campaignLv = v.findViewById(R.id.lv_social_class);
        mAdapter = new SocialClassroomListAdapter(getActivity());

        mSeachEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. Returning false lets the editor carry on
                // with its default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                        key = mSeachEdit.getText().toString();
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager inputManager = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(),  0);
                    }
                    // Uses the current filters plus the new key.
                    mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 9);
                }
                return false;
            }
        });

        refreshLayout = v.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 8);
                // The spinner closes after a fixed 2000 ms delay, not when results arrive.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // The only call site that passes false as the second argument; every other query
                // passes true.
                mGetActivityListParse.getActivityList(activityList, false, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 7);
                refreshlayout.finishLoadmore(2000);
            }
        });
        // Creates dropMenuAdapter, which initData uses when it sets the city, so initViews has to
        // run before initData.
        initFilterDropDownView();
    }

    public void initData() {
        // The listeners set in initViews read mGetActivityListParse when they fire, not when they
        // are set, so assigning it here after them is enough.
        mGetActivityListParse = GetActivityListParse.getInstance(getActivity());
        mManager = GetActivityManager.getInstance(getActivity());

        campaignLv.setAdapter(mAdapter);
        campaignLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        //判断并设置地址
        if(!TextUtils.isEmpty(TokenUtils.get().getLastSelectCity())){
            pickCity = TokenUtils.get().getLastSelectCity();
            loaclTv.setText(pickCity);
            dropMenuAdapter.setCityName(pickCity);
        }else if (! TextUtils.isEmpty(TokenUtils.get().getLocation().getCity())){
            pickCity = TokenUtils.get().getLocation().getCity();
            loaclTv.setText(pickCity);
            dropMenuAdapter.setCityName(pickCity);
        }else {
            loaclTv.setText("定位");
        }
        // City priority is the last picked city, then the located city. When both are empty the
        // label shows the placeholder text and pickCity stays null, yet this first fetch still
        // runs; for example, with no stored or located city, getActivityList receives a null city
        // and all filters at 0.
        mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 1);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must provide the title bar. A host of the wrong type fails here
            // with a message naming it, rather than later in initViews.
            titleLayoutListener = (ITitleLayoutListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ITitleLayoutListener");
        }
    }

    @Override
    public void showTitle(ITitleLayoutListener titleLayoutListener, boolean isVisibleToUser) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current city and list as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if(requestCode == REQUEST_CODE_CITYPICK){
            // The picker returns the city under the extra key picked_city.
            pickCity = data.getStringExtra("picked_city");
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list is cleared and the adapter notified before the new fetch, so
                    // entries for the old city leave the screen. The choice is also saved, so
                    // initData picks it up first next time.
                    activityList.clear();
                    mAdapter.setList(activityList);
                    mAdapter.notifyDataSetChanged();
                    loaclTv.setText(pickCity);//定位设置
                    dropMenuAdapter.setCityName(pickCity);
                    TokenUtils.get().setLastSelectCity(pickCity);
                    mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 5);
                }
            });
        }
    }

    /**
     * 初始化下边过滤条件
     */
    private void initFilterDropDownView() {
        String names[] = {"全部分类", "全城", "时间"};
        // The fragment passes itself as the OnFilterDoneListener, so each choice comes back
        // through onFilterDone.
        dropMenuAdapter = new DropMenuAdapter(MyApp.getContext(), names, this);
        dropDownMenu.setMenuAdapter(dropMenuAdapter);
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // Only positions 0 and 1 copy the chosen title from the FilterUrl singleton onto their
        // indicator; any other position just closes the menu.
        if (position == 0 || position == 1) {
            dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        }
        dropDownMenu.close();
    }

    @Override
    public void update(Event event) {
        // Cases that touch views or the adapter do that work inside runOnUiThread. The filter
        // cases only store a value and, except 10233, start a fetch directly.
        switch (event.getId()) {
            case 198:
                final List refreshDataList=(List) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the whole list. The first time data arrives, the no-data
                        // placeholder is hidden and the list shown; then the new entries are
                        // copied in and the adapter notified.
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
            case 10237:
                final List loadDataList =(List) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appends a further page to the existing entries and hands the list to the
                        // adapter again.
                        activityList.addAll(loadDataList);
                        mAdapter.setList(activityList);
                    }
                });
                break;
            case 10200:
                // The object is an int selector: 0 requests the category list and 1 the area list
                // for the current city. Any other value, or an empty city, does nothing.
                int type=(int)event.getObject();
                if(type==0){
                    if(!TextUtils.isEmpty(pickCity)){
                        mManager.getActivityCategoryList(pickCity);
                    }
                }else if (type == 1){
                    if(!TextUtils.isEmpty(pickCity)){
                        mManager.getActivityAreaList(pickCity);
                    }
                }
                break;
            case 10232:
                // A new area starts a fresh fetch at once.
                areaId =  (int)event.getObject();
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 2);
                break;
            case 10233:
                // Only stores the category; it is sent with the next fetch, for example the one
                // case 10234 starts.
                categoryId  = (int)event.getObject();
                break;
            case 10234:
                subCategoryId = (int)event.getObject();
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 3);
                break;
            case 10236:
                ActivityTimeFillterModel timeFillterModel = (ActivityTimeFillterModel) event.getObject();
                // Both times come from the model and are cast to int before being stored.
                startTime = (int)(timeFillterModel.getStartTime());
                endTime = (int)(timeFillterModel.getEndTime());
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 4);
                break;
            case 10238:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the no-data placeholder and hides the list; the entries in
                        // activityList are left unchanged.
                        if (noDataLl.getVisibility() == View.GONE) {
                            noDataLl.setVisibility(View.VISIBLE);
                            campaignLv.setVisibility(View.GONE);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes exactly the eight ids registered in initViews. It then resets the shared
        // FilterUrl singleton and the adapter's listeners, so a later instance does not inherit
        // this one's filter state.
        EventCenter.removeListener((short) 198, this);
        EventCenter.removeListener((short) 10237, this);
        EventCenter.removeListener((short) 10200, this);
        EventCenter.removeListener((short) 10232, this);
        EventCenter.removeListener((short) 10233, this);
        EventCenter.removeListener((short) 10234, this);
        EventCenter.removeListener((short) 10236, this);
        EventCenter.removeListener((short) 10238, this);
        //清空数据
        FilterUrl.instance().clear();
        //移除监听
        dropMenuAdapter.removeListeners();
    }

    @Override
    public void onClick(View view) {
        // Only the search icon is registered with this listener; it repeats the editor's search
        // action, reading the key and hiding the keyboard before fetching.
        switch (view.getId()) {
            case R.id.iv_seach:
                key = mSeachEdit.getText().toString();
                View curV = getActivity().getCurrentFocus();
                if (curV != null) {
                    InputMethodManager inputManager = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(curV.getWindowToken(), 0);
                }
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId, subCategoryId, startTime, endTime, key, 6);
                break;
        }
    }

}
