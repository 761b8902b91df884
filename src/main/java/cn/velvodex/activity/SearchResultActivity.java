/*
 * Shows the matches of a region-and-school search and lets the user drill into one of them. The
 * first page of matches comes in the launching intent. Later pages are requested as the list
 * scrolls and come back through the event center, where only responses tagged with context 4 are
 * appended to the shared mList. A tap on a match either requests kindergarten details, whose reply
 * event opens the school brief screen, or opens area or school selection directly. When the screen
 * is started from the join-school flow, each child screen is started for a result, and that result
 * is handed back to this screen's caller.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.SearchResultAdapter;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.AreaDao;
import cn.velvodex.dao.CityDao;
import cn.velvodex.dao.model.AreaModel;
import cn.velvodex.dao.model.CityModel;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.dao.model.MatchModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.KindgartenListAndInfoParse;
import cn.velvodex.event.parse.SearchCityListParse;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:搜索结果界面
 */
public class SearchResultActivity extends HFBaseActivity implements MyListView.OnLoadMoreListener, EventUpdateListener, AdapterView.OnItemClickListener {
    /**
     * Paging list with refresh disabled and automatic load-more turned on; a short or empty page
     * later turns load-more off.
     */
    private MyListView mListView;
    private String keyword;
    private SearchResultAdapter mAdapter;
    /**
     * Every row shown, in display order; later pages are appended to it, and its size drives the
     * next page number in onLoadMore.
     */
    private List<MatchModel> mList = new ArrayList<>();
    private CityDao mCityDao;
    private SearchCityListParse mSearchParse;
    /**
     * First page of results, taken from the launching intent; update declares a local of the same
     * name for later pages.
     */
    private HfProtocol.SearchCityListRes mRes;
    private AreaDao mAreaDao;
    private KindgartenListAndInfoParse mKinderParse;
    /**
     * Reused for whichever screen the latest tap or detail reply opens.
     */
    private Intent intent;
    /**
     * When true, child screens are started for a result with REQUEST_JOIN_SCHOOL_CODE instead of
     * being started plainly.
     */
    private boolean fromJoinSchool = false;
    /**
     * Match path of the last tapped row plus a trailing slash; it is read again when the
     * kindergarten detail reply arrives, so it must be set before that request goes out.
     */
    private String combinationName;
    private int REQUEST_JOIN_SCHOOL_CODE = 1001;

    @Override
    public void initView() {
        // The left slot shows the "next" text in place of the back image.
        getLeftImg().setVisibility(View.INVISIBLE);
        getLeftTvLin(getString(R.string.next), 15.0f);
        mListView = (MyListView) findViewById(R.id.search_list);
        mListView.setOnItemClickListener(this);
        mListView.setCanRefresh(false);
        mListView.setCanLoadMore(true);
        mListView.setAutoLoadMore(true);
        mListView.setOnLoadListener(this);
    }

    @Override
    public void initData() {
        mSearchParse = SearchCityListParse.getInstance(this);
        mKinderParse = KindgartenListAndInfoParse.getInstance(this);
        mCityDao = AppBaseDaoFactory.getCityDao(this);
        mAreaDao = AppBaseDaoFactory.getAreaDao(this);
        // The three listeners registered here are removed in onDestroy; events 67 and 68 drive
        // paging and navigation in update.
        EventCenter.addEventUpdateListener((short) 30, this);
        EventCenter.addEventUpdateListener((short) 67, this);
        EventCenter.addEventUpdateListener((short) 68, this);
        TokenUtils.get().setSearchKindergartenInfo(false);//是否请求选中幼儿园的详情信息（点击后是否跳转到学校简介页面）

        fromJoinSchool = getIntent().getBooleanExtra("fromJoinSchool", false);

        // The keyword is both the title and the query for every later page request.
        keyword = (String) getIntent().getSerializableExtra("keyword");//用户的输入内容
        setTitleText(keyword);
        // The caller must supply this response; the loop below reads its items without a null
        // check.
        mRes = (HfProtocol.SearchCityListRes) getIntent().getSerializableExtra("SearchRes");

        // Each item is copied into a MatchModel, and a field is set only when the item has a
        // non-empty city code or path or a non-zero kid, so missing values keep the model's
        // defaults.
        for (int i = 0; i < mRes.getItemsList().size(); i++) {
            MatchModel mMatchModel = new MatchModel();
            HfProtocol.SearchCityListRes.MatchItem mItem = mRes.getItemsList().get(i);

            if (!TextUtils.isEmpty(mItem.getCityCode())) {
                mMatchModel.setCityCode(mItem.getCityCode());
            }

            if (mItem.getKid() != 0) {
                mMatchModel.setKid(mItem.getKid());
            }

            if (!TextUtils.isEmpty(mItem.getMatchPath())) {
                mMatchModel.setMatchPath(mItem.getMatchPath());
            }
            Log.e("Searchesult", mItem.getMatchPath());
            mList.add(mMatchModel);
        }
        // The adapter shares mList, so appending to mList and calling setList again refreshes the
        // rows.
        mAdapter = new SearchResultAdapter(SearchResultActivity.this, mList);
        mListView.setAdapter(mAdapter);
        mAdapter.setList(mList);
    }


    @Override
    public int layoutResID() {
        return R.layout.search_result;
    }

    @Override
    public void onLoadMore() {
        // Requests page mList.size() / 15 + 1 at 15 rows per page under context 4: with 15 rows
        // shown this asks for page 2, with 30 for page 3, and with a partial 22 the integer
        // division still asks for page 2.
        mSearchParse.searchCityListReq(keyword, mList.size() / 15 + 1, 15, 4);

    }

    @Override
    public void update(Event event) {
        // View changes are posted with runOnUiThread here rather than made directly in this
        // callback.
        switch (event.getId()) {
            // A failure event ends the pending load-more and shows a retry toast; the rows already
            // shown stay.
            case 30:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onLoadMoreComplete();
                        T.showShort(SearchResultActivity.this, "加载失败，请重新获取");

                    }
                });
                break;
            case 67:
                HfProtocol.SearchCityListRes mRes = (HfProtocol.SearchCityListRes) event.getObject();
                // Only responses tagged with context 4, the one onLoadMore sends, are handled
                // here.
                if (mRes.getContextId() != 4) {
                    break;
                }
                // Page 1 or lower is taken as the end of results: loading stops, load-more is
                // switched off and a no-more-schools toast is shown.
                if (mRes.getPage() > 1) {

                    if (mRes.getItemsList().size() <= 15) {
                        // A page shorter than 15 rows is the last one, so load-more is turned off
                        // before appending; a full page of 15 leaves it on.
                        if (mRes.getItemsList().size() < 15) {
                            mListView.setCanLoadMore(false);
                            mListView.setAutoLoadMore(false);
                        }
                        // This local list shadows the field, which is why the UI runnable names
                        // SearchResultActivity.this.mList explicitly.
                        List<MatchModel> mList = new ArrayList<MatchModel>();
                        for (int i = 0; i < mRes.getItemsList().size(); i++) {
                            MatchModel mMatchModel = new MatchModel();
                            HfProtocol.SearchCityListRes.MatchItem mItem = mRes.getItemsList().get(i);

                            if (!TextUtils.isEmpty(mItem.getCityCode())) {
                                mMatchModel.setCityCode(mItem.getCityCode());
                            }

                            if (mItem.getKid() != 0) {
                                mMatchModel.setKid(mItem.getKid());
                            }

                            if (!TextUtils.isEmpty(mItem.getMatchPath())) {
                                mMatchModel.setMatchPath(mItem.getMatchPath());
                            }
                            Log.e("SearchresultList", mItem.getMatchPath());
                            mList.add(mMatchModel);
                        }
                        // Rows are appended on this thread before the UI runnable hands the grown
                        // list to the adapter.
                        comparedWithUI(mList);//追加到已显示的数据后面
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setList(SearchResultActivity.this.mList);
                                mListView.onLoadMoreComplete();

                            }
                        });
                    }
                } else {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onLoadMoreComplete();
                            mListView.setCanLoadMore(false);
                            mListView.setAutoLoadMore(false);
                            T.showShort(SearchResultActivity.this, "没有更多学校了");
                        }
                    });
                }
                break;
            case 68:
                // These details answer the request sent for a tapped row with a non-zero kid;
                // combinationName still holds that row's path.
                KindergartenModel kinderModel = (KindergartenModel) event.getObject();
                intent = new Intent(this, LoginSchoolBriefActivity.class);
                intent.putExtra("combinationName", combinationName);
                intent.putExtra("kinderModel", kinderModel);
                if (fromJoinSchool) {
                    intent.putExtra("fromJoinSchool", fromJoinSchool);
                    startActivityForResult(intent, REQUEST_JOIN_SCHOOL_CODE);
                } else {
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * 将新加载的数据追加到已显示的列表
     */
    private void comparedWithUI(List<MatchModel> result) throws NullPointerException {
        // An empty page leaves mList unchanged; otherwise the new rows follow the existing ones in
        // response order.
        if (result.size() > 0) {
            for (MatchModel mMatchModel : result) {
                mList.add(mMatchModel);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same three event ids added in initData, so this finished screen stops
        // receiving updates.
        EventCenter.removeListener((short) 67, this);
        EventCenter.removeListener((short) 68, this);
        EventCenter.removeListener((short) 30, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a network connection the tap only shows a toast and does nothing else.
        if (!NetUtils.isNetworkAvailable(this)) {
            T.showShort(getApplicationContext(), getResString(R.string.hf_net_error_toast));
            return;
        }
        // List positions are one ahead of mList indexes, so position 1 selects mList.get(0).
        MatchModel mModel = mList.get(position - 1);
        Log.e("SearchResult", "mModel.getCityCode==" + mModel.getCityCode() + ",mModel.getKid==" + mModel.getKid() + ",mModel.getMatchPath==" + mModel.getMatchPath());
        // The match path with a trailing slash is passed on to whichever screen opens next.
        combinationName = mModel.getMatchPath() + "/";
        // A kid makes this a school row: its details are requested asynchronously, and a screen
        // opens only when event 68 replies.
        if (mModel.getKid() != 0) {//KId不存在，省市区,Kid存在，详细学校
            KindergartenModel mKindergarten = new KindergartenModel();
            mKindergarten.setKindergartenId(mModel.getKid());
            mKindergarten.setAreaCode(mModel.getCityCode());
            // The flag is set just before the request; initData reset it to false when this screen
            // started.
            TokenUtils.get().setSearchKindergartenInfo(true);
            mKinderParse.getKindergartenInfo(mKindergarten);
        } else {//K2或者K4或者k6
            // City code length picks the next screen: 2 or 4 characters open area selection, 6
            // open school selection, and any other length leaves the tap without effect.
            if (mModel.getCityCode().length() == 2 || mModel.getCityCode().length() == 4) {//切换到选择省市区的界面
                CityModel mCity = mCityDao.getCityById(mModel.getCityCode());
                intent = new Intent(this, AreaSelectActivity.class);
                intent.putExtra("combinationName", combinationName);
                // A city found locally with a non-empty code is passed whole; otherwise a
                // CityModel holding only the searched code is sent.
                if (mCity != null && !TextUtils.isEmpty(mCity.getCityCode()))
                    intent.putExtra("CityModel", mCity);
                else {
                    CityModel mSearchCity = new CityModel();
                    mSearchCity.setCityCode(mModel.getCityCode());
                    intent.putExtra("CityModel", mSearchCity);
                }
                // Any open area and school selection screens are finished first, so the new area
                // selection does not stack on top of older ones.
                CommonActivityManager.getActivityManager().finishActivity(AreaSelectActivity.class);
                CommonActivityManager.getActivityManager().finishActivity(SchoolSelectActivity.class);
                if (fromJoinSchool) {//选择学校
                    intent.putExtra("fromJoinSchool", fromJoinSchool);
                    startActivityForResult(intent, REQUEST_JOIN_SCHOOL_CODE);
                } else {
                    startActivity(intent);
                }

            } else if (mModel.getCityCode().length() == 6) {
                AreaModel mArea = mAreaDao.getAreaById(mModel.getCityCode());
                intent = new Intent(this, SchoolSelectActivity.class);

                // The stored area is used only when it has both a code and a name; otherwise one
                // is built from the row's code, with the match path as its name.
                if (mArea != null && !TextUtils.isEmpty(mArea.getAreaCode()) && !TextUtils.isEmpty(mArea.getAreaName())) {
                    intent.putExtra("areaModel", mArea);
                    Log.e("SearchResult", "22222222" + mArea.getAreaCode());
                } else {
                    AreaModel mSearchArea = new AreaModel();
                    mSearchArea.setAreaCode(mModel.getCityCode());
                    mSearchArea.setAreaName(mModel.getMatchPath());
                    intent.putExtra("combinationName", combinationName);//只有省市区的地址
                    intent.putExtra("areaModel", mSearchArea);//包含areaCode,areaName
                    Log.e("SearchResult", "11111111" + mSearchArea.getAreaCode());
                }
                // Only the school selection screen is finished on this path; an open area
                // selection stays in place.
                CommonActivityManager.getActivityManager().finishActivity(SchoolSelectActivity.class);
                if (fromJoinSchool) {//选择学校
                    intent.putExtra("fromJoinSchool", fromJoinSchool);
                    startActivityForResult(intent, REQUEST_JOIN_SCHOOL_CODE);
                } else {
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the join-school request is handled: the class id (0 when absent)
        // and the name are copied into this screen's own result, and the screen is popped so the
        // reply travels on to its caller.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_JOIN_SCHOOL_CODE) {//选择年级班级学校返回数据
                int classId = data.getIntExtra("classId", 0);
                String className = data.getStringExtra("name");
                Intent intent = new Intent();
                intent.putExtra("classId", classId);
                intent.putExtra("name", className);
                setResult(RESULT_OK, intent);
                CommonActivityManager.getActivityManager().popActivity(this);
            }
        }
    }
}
