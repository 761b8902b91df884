/*
 * Shows a list of social classroom activities that can be narrowed by city, area, category,
 * subcategory, time window and search keyword. Every filter value is kept in a field, and the full
 * set goes to GetActivityListParse.getActivityList each time one of them changes. Results come
 * back asynchronously as EventCenter events, which update() handles: 198 replaces the list, 10237
 * appends to it, 10238 shows the empty view, and 10200 asks GetActivityManager for category or
 * area lists. Listeners are registered in initView and removed in onDestroy, and initView must run
 * before initData because initData uses the drop-down adapter that initView creates.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.BaseActivity;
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
import cn.velvodex.utils.SystemBarTintManager;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.dropdownmenu.DropDownMenu;
import cn.velvodex.view.dropdownmenu.entity.FilterUrl;
import cn.velvodex.view.dropdownmenu.interfaces.OnFilterDoneListener;
import cn.velvodex.view.dropdownmenu.view.FixedTabIndicator;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SocialClassroomListActivity extends BaseActivity implements EventUpdateListener, OnFilterDoneListener, View.OnClickListener{

    private String TAG = getClass().getSimpleName();
    private DropMenuAdapter dropMenuAdapter;
    private DropDownMenu dropDownMenu;

    private MyListView campaignLv;
    private GetActivityListParse mGetActivityListParse;
    private GetActivityManager mManager;
    /**
     * The same list instance is passed into every getActivityList call, is filled by the 198 and
     * 10237 handlers, and is handed to the adapter through setList.
     */
    private List<SocialClassroomModel> activityList = new ArrayList<SocialClassroomModel>();
    private SocialClassroomListAdapter mAdapter;;

    private EditText mSeachEdit;
    private ImageView mSeachImage;
    private TextView loaclTv;
    /**
     * Stays null until either the stored location or the city picker supplies a name; the 10200
     * handler sends no request while it is empty.
     */
    private String pickCity;
    /**
     * Filter ids and times start at 0 and are sent unchanged with every request until an event
     * replaces them.
     */
    private int areaId=0;
    private int categoryId=0;
    private int subCategoryId=0;
    private int startTime=0;
    private int endTime=0;
    /**
     * Stays empty until the search button is pressed with non-empty text, and is then reused by
     * all later requests.
     */
    private String key="";
    private int mScreenHeight;
    /**
     * Matched in onActivityResult to recognise the city picker's result.
     */
    private static final  int REQUEST_CODE_CITYPICK = 1;
    private RelativeLayout mFilterContentView;
    private ImageView noDataIv;
    private TextView noDataTv;
    private LinearLayout noDataLl;
    private LinearLayout bv_back_lh;
    private LinearLayout ll_right_lh;
    private FixedTabIndicator.OnItemClickListener indicatorListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_classroom_list);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenHeight = dm.heightPixels;
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on, so the status bar tint is only set up
        // there.
        if (Build.VERSION.SDK_INT >= 19){
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.cr_title_bar_bg);//通知栏所需颜色
        }
        // Order matters: initView builds dropMenuAdapter, and initData calls setCityName on it.
        initView();
        initData();
    }

    public void initView() {

        // Each id registered here has a matching removeListener in onDestroy, so the two lists
        // must be kept in step.
        EventCenter.addEventUpdateListener((short) 198, this);
        EventCenter.addEventUpdateListener((short) 10237, this);
        EventCenter.addEventUpdateListener((short) 10200, this);
        EventCenter.addEventUpdateListener((short) 10232, this);
        EventCenter.addEventUpdateListener((short) 10233, this);
        EventCenter.addEventUpdateListener((short) 10234, this);
        EventCenter.addEventUpdateListener((short) 10236, this);
        EventCenter.addEventUpdateListener((short) 10238, this);
        bv_back_lh = (LinearLayout)findViewById(R.id.bv_back_lh);
        bv_back_lh.setOnClickListener(this);
        ll_right_lh = (LinearLayout)findViewById(R.id.ll_right_lh);
        ll_right_lh.setOnClickListener(this);
        mSeachEdit = (EditText)findViewById(R.id.hf_search_list_filter_edit);
        mSeachImage = (ImageView)findViewById(R.id.iv_seach);
        mSeachImage.setOnClickListener(this);
        loaclTv= (TextView)findViewById(R.id.btn_right_lh);
        mFilterContentView = (RelativeLayout)findViewById(R.id.mFilterContentView);
        noDataLl = (LinearLayout)findViewById(R.id.ll_no_data);
        // The empty view is shown from the start and is swapped for the list by the first 198
        // event.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView)findViewById(R.id.iv_no_data);
        noDataTv = (TextView)findViewById(R.id.tv_no_data);
        noDataTv.setText("无相关课程");
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        campaignLv = (MyListView) findViewById(R.id.lv_social_class);
        mAdapter = new SocialClassroomListAdapter(this);
        // Creates dropMenuAdapter, which initData and onActivityResult rely on.
        initFilterDropDownView();
    }

    public void initData() {
        mGetActivityListParse = GetActivityListParse.getInstance(this);
        mManager = GetActivityManager.getInstance(this);
        campaignLv.setAdapter(mAdapter);
        campaignLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        //设置定位地址
        if(!TextUtils.isEmpty(TokenUtils.get().getLocation().getCity())){
            pickCity = TokenUtils.get().getLocation().getCity();
            loaclTv.setText(pickCity);
            dropMenuAdapter.setCityName(pickCity);
        }
        // First load: all filter ids and times are 0 and the key is empty.
        mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId,
                subCategoryId, startTime, endTime, key, 1);
    }


    /**
     * 透明状态栏
     * @param on
     */
    private  void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets only the translucent bit and AND with its complement clears only that bit, so
        // other window flags are kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed params take effect only once they are written back to the window.
        win.setAttributes(winParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the city, the list and the filters untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CITYPICK:

                // The picked city is read from the "picked_city" extra.
                pickCity = data.getStringExtra("picked_city");
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared before the request, and the city is saved through
                        // TokenUtils as the last selection.
                        activityList.clear();
                        loaclTv.setText(pickCity);
                        dropMenuAdapter.setCityName(pickCity);
                        TokenUtils.get().setLastSelectCity(pickCity);
                        mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId,
                                subCategoryId, startTime, endTime, key, 5);
                    }
                });

                break;
            default:
                break;
        }

    }


    private void initFilterDropDownView(){
        // Tab order matters: index 0 is the category tab, 1 the city/area tab and 2 the time tab,
        // which onFilterDone checks by position.
        String headers[] = {"全部分类", "全城", "时间"};
        dropMenuAdapter = new DropMenuAdapter(this,headers,this);
        dropDownMenu.setMenuAdapter(dropMenuAdapter);
    }


    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // For tabs 0 and 1 the indicator text comes from the FilterUrl singleton, not from the
        // parameters; tab 2 keeps its text. The menu closes in every case.
        if(position==0||position==1){
            dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        }
        dropDownMenu.close();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_right_lh:
                // The chosen city comes back through onActivityResult under REQUEST_CODE_CITYPICK.
                startActivityForResult(new Intent(SocialClassroomListActivity.this,
                        CityPickerActivity.class), REQUEST_CODE_CITYPICK);
                break;
            case R.id.bv_back_lh:
                finish();
                break;
            case R.id.iv_seach:
                // With empty text a prompt is shown and no request is sent, and key keeps its
                // earlier value.
                if(!TextUtils.isEmpty(mSeachEdit.getText().toString())){
                    key = mSeachEdit .getText().toString();
                    //隐藏键盘
                    View view = getCurrentFocus();
                    // The keyboard is hidden only when some view has focus, because a token is
                    // needed.
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId,
                            subCategoryId, startTime, endTime, key, 6);
                }else{
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(),"请输入搜索关键字");
                        }
                    });
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void update(Event event) {
        // View changes are posted to the UI thread, while filter fields and requests are handled
        // on whatever thread delivers the event.
        switch (event.getId()) {
            case 10200:
                // The event carries an int: 0 requests the category list and 1 the area list, both
                // for pickCity; other values are ignored.
                int type = (int) event.getObject();
                switch (type){
                    case 0:
                        if(!TextUtils.isEmpty(pickCity)){
                            mManager.getActivityCategoryList(pickCity);
                        }
                        break;
                    case 1:
                        if(!TextUtils.isEmpty(pickCity)){
                            mManager.getActivityAreaList(pickCity);
                        }
                        break;
                }
                break;
            case 198:
                // The list is cleared at once on the calling thread but refilled in the posted
                // runnable, so it is briefly empty in between.
                activityList.clear();
                final List refreshDataList = (List)event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Switches from the empty view to the list on the first result.
                        if (noDataLl.getVisibility()==View.VISIBLE){
                            noDataLl.setVisibility(View.GONE);
                            campaignLv.setVisibility(View.VISIBLE);
                        }
                        activityList.addAll(refreshDataList);
                        mAdapter.setList(activityList);
                    }
                });
                break;
            case 10237:
                // 10237 appends without clearing, and notifyDataSetChanged is enough because the
                // adapter holds this same list.
                final List loadDataList = (List) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activityList.addAll(loadDataList);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 10238:
                // Only toggles visibility; activityList keeps whatever it held.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (noDataLl.getVisibility()==View.GONE){
                            noDataLl.setVisibility(View.VISIBLE);
                            campaignLv.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case 10232:
                // An area change triggers a new request at once.
                areaId = (int)event.getObject();
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId,
                        subCategoryId, startTime, endTime, key, 2);
                break;
            case 10233:
                // A category change only stores the id; the request is sent when the following
                // 10234 subcategory event arrives.
                categoryId = (int)event.getObject();
                break;
            case 10234:
                subCategoryId = (int)event.getObject();
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId,
                        subCategoryId, startTime, endTime, key, 3);
                break;
            case 10236:
                ActivityTimeFillterModel mActivityTimeFillterModel =(ActivityTimeFillterModel)event.getObject();
                // Start and end times are cast to int before being stored.
                startTime = (int)mActivityTimeFillterModel.getStartTime();
                endTime = (int)mActivityTimeFillterModel.getEndTime();
                mGetActivityListParse.getActivityList(activityList, true, pickCity, areaId, categoryId,
                        subCategoryId, startTime, endTime, key, 4);
                break;
      }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal mirrors the registrations in initView.
        EventCenter.removeListener((short) 198,this);
        EventCenter.removeListener((short) 10237,this);
        EventCenter.removeListener((short) 10200,this);
        EventCenter.removeListener((short) 10232,this);
        EventCenter.removeListener((short) 10233,this);
        EventCenter.removeListener((short) 10234,this);
        EventCenter.removeListener((short) 10236,this);
        EventCenter.removeListener((short) 10238,this);
        // The FilterUrl singleton is cleared so the next instance does not start with these
        // selections.
        FilterUrl.instance().clear();
        dropMenuAdapter.removeListeners();

    }


}
