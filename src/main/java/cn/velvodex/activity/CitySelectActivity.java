/*
 * Shows a searchable, pinyin-sorted list of cities so the user can pick one and move on to
 * AreaSelectActivity, with the last chosen city pinned in a list header. Cities are first read
 * from the local CityDao on a background task, and a network city-list request goes out through
 * CitySelectParse. EventCenter callbacks then either reload the list from the DAO or switch to the
 * failure panel. Typed text filters the loaded list locally, while the search button sends a
 * server search whose response opens SearchResultActivity. When opened from a join-school flow,
 * the class chosen downstream is passed back to the caller.
 */
package cn.velvodex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.CityAdapter;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.CityDao;
import cn.velvodex.dao.model.CityModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.CitySelectParse;
import cn.velvodex.event.parse.SearchCityListParse;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.T;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtilsPublic;
import cn.velvodex.view.sortlistview.CharacterParser;
import cn.velvodex.view.sortlistview.CityPinyinComparator;
import cn.velvodex.view.sortlistview.ClearEditText;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listeners for event ids 67, 30 and 62 are registered in initData and removed in onDestroy;
 * update is the single entry point for all three.
 */
public class CitySelectActivity extends HFBaseActivity implements EventUpdateListener,SharedPrefConstant,View.OnClickListener{
    private static final String TAG= "CitySelectActivity";
    private Context context = this;
    private CityAdapter adapter;
    private ListView cityListView;
    private LinearLayout mLinSearch;
    private ClearEditText mClearEditText;
    private CharacterParser characterParser;
    private CityPinyinComparator pinyinComparator;
    /**
     * Most recently chosen city, found by matching the code saved under "cityLastCode" against the
     * loaded list; null means the header shows nothing and tapping it does nothing.
     */
    private CityModel mHeadCityModel;
    private View mHeadView;
    private TextView mFirstCityName;
    private TextView mTvRemind;
    /**
     * Replaced wholesale by each DAO load; the text filter reads from it, and an empty query hands
     * this same list back to the adapter.
     */
    private List<CityModel> cityList = new ArrayList<CityModel>();
    /**
     * Exactly one of loadingLayout, selectCityLayout and loadFailLayout is made visible at a time;
     * the event and load handlers rely on that to tell which state the screen is in.
     */
    private LinearLayout loadingLayout;
    private LinearLayout selectCityLayout;
    private LinearLayout loadFailLayout;
    private TextView loadingTextView;
    private TextView loadFailTextView;
    private CityDao mCityDao;

    // ==================== 搜索 ====================
    private boolean fromJoinSchool = false;
    private TextView mSearchBtn;
    private String keyword;
    /**
     * A single request code is used both for AreaSelectActivity and for SearchResultActivity, so
     * onActivityResult handles a class picked through either route the same way.
     */
    private int REQUEST_JOIN_SCHOOL_CODE = 1001;
    private SearchCityListParse mSearchParse;

    @Override
    public void initView(){
        mCityDao = AppBaseDaoFactory.getCityDao(this);
        getLeftImg().setVisibility(View.INVISIBLE);
        getLeftTvLin(getString(R.string.class_social_item_dismiss),17);
        setTitleText(getResString(R.string.login_select_city_title));
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        loadingLayout.setVisibility(View.VISIBLE);
        selectCityLayout = (LinearLayout) findViewById(R.id.ll_select_city);
        selectCityLayout.setVisibility(View.GONE);
        loadingTextView = (TextView) findViewById(R.id.tv_loading);
        loadingTextView.setText("城市列表正在加载中,请稍后");
        loadFailLayout = (LinearLayout) findViewById(R.id.ll_load_fail);
        loadFailLayout.setVisibility(View.GONE);
        // Tapping the failure panel retries only when a network is available; otherwise it stays
        // on the failure panel and shows a toast.
        loadFailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NetUtils.isNetworkAvailable(context)){
                    Log.e(TAG,"activity地区列表请求");
                    loadFailLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    selectCityLayout.setVisibility(View.GONE);
                    CitySelectParse.getInstance(CitySelectActivity.this).getCityListReq();
                }else {
                    loadFailLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    selectCityLayout.setVisibility(View.GONE);
                    T.showShort(getApplicationContext(),getResString(R.string.hf_net_error_toast));
                }
            }
        });
        loadFailTextView = (TextView) findViewById(R.id.tv_load_fail);
        loadFailTextView.setText("出错了,点击重新加载");
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new CityPinyinComparator();
        mLinSearch = (LinearLayout)findViewById(R.id.hf_search_list_lin);
        cityListView = (ListView) findViewById(R.id.city_lvcity);
        // The header is added before setAdapter, so it takes list position 0 and shifts every city
        // row down by the header count.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.login_city_select_item_head, null);
        cityListView.addHeaderView(mHeadView);
        mFirstCityName = (TextView)mHeadView.findViewById(R.id.city_select_last_name);
        mTvRemind = (TextView)mHeadView.findViewById(R.id.city_select_reminder_tv);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header. It reopens the remembered city without saving it
                // again, because it already came from the saved code.
                if(i == 0){
                    // 表头：最近选择的城市，可能尚未有记录
                    if(mHeadCityModel != null){
                        startIntent(mHeadCityModel);
                    }
                    return;
                }
                // Converts a list position to an adapter index: with one header, tapped position 3
                // becomes city 2 in the adapter.
                int num = cityListView.getHeaderViewsCount();
                i = i - num;
                CityModel cityModel = (CityModel)adapter.getItem(i);
                // The code is saved before navigating so that the header shows this city when the
                // screen resumes.
                saveLastCity(cityModel);
                startIntent(cityModel);
            }
        });
        adapter = new CityAdapter(this, cityList);
        cityListView.setAdapter(adapter);
        mSearchBtn = (TextView) findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(this);
        mClearEditText = (ClearEditText) findViewById(R.id.hf_search_list_filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData(){
        mSearchParse = SearchCityListParse.getInstance(this);
        /*注册事件*/
        EventCenter.addEventUpdateListener((short) 67, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        EventCenter.addEventUpdateListener((short) 62, this);
        fromJoinSchool = getIntent().getBooleanExtra("fromJoinSchool",false);
        // The cached list is loaded and, in parallel, a fresh request is always sent. Event 62
        // later reloads the DAO, which presumably holds the new data by then.
        refreshDaoAndReqListView();
        CitySelectParse.getInstance(this).getCityListReq();
    }

    private synchronized void refreshDaoAndReqListView() {
        // The DAO query runs in doInBackground, off the UI thread; onPostExecute applies the
        // result on the UI thread.
        new AsyncTask<String, Integer, List<CityModel>>() {
            @Override
            protected List<CityModel> doInBackground(String... strings) {
                return mCityDao.getCityList();
            }

            @Override
            protected void onPostExecute(List<CityModel> cityModels) {
                super.onPostExecute(cityModels);
                // A null result returns without changing any panel, so the screen stays in the
                // loading state.
                if(cityModels == null){
                    return;
                }
                cityList = cityModels;
                updateHeadModel(cityList);
                // The list is sorted in place after the header lookup, so the adapter shows cities
                // in the order set by CityPinyinComparator.
                Collections.sort(cityList, pinyinComparator);
                adapter.setList(cityList);
                cityListView.setAdapter(adapter);
            if (cityList.size() != 0) {
                loadFailLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                selectCityLayout.setVisibility(View.VISIBLE);
            }
            // An empty cache leaves the list panel hidden, so this falls through to the same
            // retry-or-fail choice as the failure panel's click handler.
            if (selectCityLayout.getVisibility() != View.VISIBLE) {
                if (NetUtils.isNetworkAvailable(context)) {
                    Log.e(TAG, "activity地区列表请求");
                    loadFailLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    selectCityLayout.setVisibility(View.GONE);
                    CitySelectParse.getInstance(CitySelectActivity.this).getCityListReq();
                } else {
                    loadFailLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    selectCityLayout.setVisibility(View.GONE);
                    T.showShort(getApplicationContext(), getResString(R.string.hf_net_error_toast));
                }
            }
            }
        }.execute();
    }

    /**
     * Same DAO reload as refreshDaoAndReqListView, but an empty or null result is simply ignored:
     * it keeps the current list and never changes panels or sends a request.
     */
    private synchronized void refreshDaoListView() {
        new AsyncTask<String, Integer, List<CityModel>>() {
            @Override
            protected List<CityModel> doInBackground(String... strings) {
                return mCityDao.getCityList();
            }

            @Override
            protected void onPostExecute(List<CityModel> cityModels) {
                super.onPostExecute(cityModels);
                if(cityModels == null || cityModels.size() == 0)
                    return;
                cityList = cityModels;
                updateHeadModel(cityList);
                Collections.sort(cityList, pinyinComparator);
                adapter.setList(cityList);
                cityListView.setAdapter(adapter);
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is refreshed on every return to this screen, so a city chosen before leaving
        // shows up as the recent city.
        updateHeadModel(cityList);
    }

    private void getHeadModel(List<CityModel> cityModels){
        if(cityModels == null){
            return;
        }
        // Falls back to an empty string when nothing has been saved, so no city matches unless a
        // city code is empty. A match stops the loop at the first city with that code.
        String cityLastCode = (String)SpUtilsPublic.get(this,"cityLastCode","");
        for (CityModel item: cityModels) {
            if(item.getCityCode().equals(cityLastCode)){
                mHeadCityModel = item;
                break;
            }
        }
    }

    /**
     * Reads the saved code and then shows or hides the header text to match, which is why it runs
     * after every list load and on resume.
     */
    private void updateHeadModel(List<CityModel> cityList){
        getHeadModel(cityList);
        if(mHeadCityModel != null){
            showFirstView();
        }else{
            hideFirstView();
        }
    }

    private void showFirstView(){
        mFirstCityName.setVisibility(View.VISIBLE);
        mFirstCityName.setText(mHeadCityModel.getCityName());
        mTvRemind.setVisibility(View.VISIBLE);
    }

    private void hideFirstView(){
        mFirstCityName.setVisibility(View.GONE);
        mTvRemind.setVisibility(View.GONE);
    }

    private void saveLastCity(CityModel cityModel){
        String cityCode = cityModel.getCityCode();
        SpUtilsPublic.put(this,"cityLastCode",cityCode);
    }

    /**
     * The path prefix is the city name plus a slash; for "Wuhan", AreaSelectActivity receives
     * "Wuhan/". Only in the join-school flow is a result expected, so only that branch uses
     * startActivityForResult.
     */
    private void startIntent(CityModel cityModel){
        Intent intent = new Intent(context, AreaSelectActivity.class);
        String cityName = cityModel.getCityName();
        String combinationName = cityName + "/";
        intent.putExtra("CityModel", cityModel);
        intent.putExtra("combinationName", combinationName);
        if(fromJoinSchool){
            intent.putExtra("fromJoinSchool", fromJoinSchool);
            startActivityForResult(intent, REQUEST_JOIN_SCHOOL_CODE);
        }else{
            context.startActivity(intent);
        }
    }

    private List<CityModel> filledData(List<HfProtocol.GetCityListRes.CityItem> list){
        List<CityModel> mSortList = new ArrayList<CityModel>();
        for (int i = 0; i < list.size(); i++) {
            CityModel city = new CityModel();
            HfProtocol.GetCityListRes.CityItem item = list.get(i);
            city.setCityName(item.getCityName());
            city.setCityCode(item.getCityCode());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(item.getCityName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                city.setSortLetters(sortString.toUpperCase());
            } else {
                city.setSortLetters("#");
            }
            mSortList.add(city);
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<CityModel> filterDateList = new ArrayList<CityModel>();
        if (TextUtils.isEmpty(filterStr)) {
            if(mHeadCityModel != null){
                showFirstView();
            }else{
                hideFirstView();
            }
            mLinSearch.setVisibility(View.VISIBLE);
            // This hands back cityList itself, not a copy, so the sort below reorders cityList
            // too.
            filterDateList = cityList;
        } else {
            mLinSearch.setVisibility(View.GONE);
            hideFirstView();
            filterDateList.clear();
            for (CityModel city : cityList) {
                String name = city.getCityName();
                // A city matches if the query appears anywhere in its name or if its pinyin starts
                // with the query. For example, "bei" matches by pinyin prefix, while a Chinese
                // substring matches by name.
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(city);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.setList(filterDateList);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.search_btn){
            // The keyword is stored in a field because the asynchronous event 67 handler forwards
            // it to SearchResultActivity.
            keyword = mClearEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                // The search result comes back later through update, as event 67, not from this
                // call.
                mSearchParse.searchCityListReq(keyword,1,15,1);
            }else {
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(CitySelectActivity.this, "请输入您要搜索的关键字");
                    }
                });
            }
        }
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            // The city list request has succeeded: show the list panel, then reload cities from
            // the DAO in the background. The header update here uses the list already in memory,
            // before that reload finishes.
            case 62:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadFailLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        selectCityLayout.setVisibility(View.VISIBLE);
                        // 获取最近城市
                        updateHeadModel(cityList);
                    }
                });
                // Runs outside the runOnUiThread block. AsyncTask still delivers onPostExecute on
                // the UI thread.
                refreshDaoListView();
                break;
            case 30:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure only replaces the loading panel. If cached cities are already on
                        // screen, a failed request leaves them visible.
                        if(loadingLayout.getVisibility() == View.VISIBLE) {
                            loadFailLayout.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                            selectCityLayout.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case 67:
                // Event 67 carries a SearchCityListRes. Responses whose context id is not 1 are
                // dropped, as are pages other than 1.
                final HfProtocol.SearchCityListRes res = (HfProtocol.SearchCityListRes)event.getObject();
                if (res.getContextId() != 1) {
                    return;
                }
                if(res.getPage() == 1) {
                    // A non-empty first page opens the results screen, which receives the response
                    // itself and the keyword. An empty one only shows a toast asking for a
                    // different keyword.
                    if(res.getItemsList().size() > 0) {
                        Intent intent = new Intent(this, SearchResultActivity.class);
                        intent.putExtra("SearchRes", res);
                        intent.putExtra("keyword", keyword);
                        if(fromJoinSchool){
                            intent.putExtra("fromJoinSchool", fromJoinSchool);
                            startActivityForResult(intent, REQUEST_JOIN_SCHOOL_CODE);
                        }else{
                            startActivity(intent);
                        }
                    }else{
                        MyApp.getInstance().runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                T.showShort(CitySelectActivity.this, "未匹配到搜索结果，请您更换关键词后重新搜索");
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only to RESULT_OK on the shared request code. It copies classId (0 if absent)
        // and name into this activity's own result, then pops this activity so the caller receives
        // them.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_JOIN_SCHOOL_CODE){
                int classId = data.getIntExtra("classId",0);
                String className = data.getStringExtra("name");
                Intent intent = new Intent();
                intent.putExtra("classId",classId);
                intent.putExtra("name",className);
                setResult(RESULT_OK, intent);
                CommonActivityManager.getActivityManager().popActivity(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same three ids as initData, so EventCenter stops delivering events to
        // this finished activity.
        EventCenter.removeListener((short) 67, this);
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 62, this);
    }

    @Override
    public int layoutResID() {
        // Layout whose ids are looked up in initView; the list panel, loading panel, failure panel
        // and search views must all exist in it.
        return R.layout.login_city_select;
    }
}
