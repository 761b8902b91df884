/*
 * Lists the kindergartens of one area, passed in as an AreaModel extra, so the user can pick one
 * for a detail screen or search by keyword. initData registers for six EventCenter ids and asks
 * KindgartenListAndInfoParse for the area's list. Events then read pages of ten rows from
 * KindergartenDao, starting at the current size of mArrayList. Each page is either merged into
 * that list or handed back for detail requests, as kindergartenListIsUpdate decides when the read
 * finishes. The loading, failure, no-data and list layouts are switched by each branch to match
 * the outcome. In join mode, picks and search results are started for a result that is passed back
 * to this screen's caller.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.SchoolSelectAdapter;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.KindergartenDao;
import cn.velvodex.dao.model.AreaModel;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.KindgartenListAndInfoParse;
import cn.velvodex.event.parse.SearchCityListParse;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.sortlistview.ClearEditText;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SchoolSelectActivity extends HFBaseActivity implements AdapterView.OnItemClickListener, SharedPrefConstant,
        EventUpdateListener, MyListView.OnLoadMoreListener, View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    /**
     * Alias for this activity, used inside the anonymous listeners and tasks where this would be
     * the inner object.
     */
    private Activity context = this;
    private SchoolSelectAdapter mAdapter;
    private KindgartenListAndInfoParse mKinderParse;
    private AreaModel mAreaModel;
    /**
     * Backing list for the adapter and the offset for paging: its size is the startNumber of the
     * next DAO page. Merges change it in place, while getDaoListView and refreshListView replace
     * it with the list they load.
     */
    private List<KindergartenModel> mArrayList = new ArrayList<KindergartenModel>();
    private KindergartenDao mKinderDao;
    private LinearLayout loadingLayout, selectSchoolLayout, noDataLayout;
    private TextView loadingTextView;
    private LinearLayout loadFailLayout;
    private TextView loadFailTextView;
    private MyListView mListView;
    /**
     * Received from the previous screen and never reassigned here; onItemClick only reads it.
     */
    private String combinationName;
    private boolean kindergartenListIsUpdate; // true时对取出的数据请求详细信息,false时直接显示
    /**
     * This is set by onLoadMore and cleared when any page arrives while the list is visible.
     */
    private boolean isLoadMore = false;

    // 搜索
    private LinearLayout mLinSearch;
    private ClearEditText mClearEditText;
    private TextView mSearchBtn;
    /**
     * Trimmed search text, kept so the result screen opened for event 67 gets the same keyword
     * that was sent.
     */
    private String keyword;
    private SearchCityListParse mSearchParse;
    private boolean fromJoinSchool = false; // 是否来自加入学校
    private int REQUEST_JOIN_SCHOOL_CODE = 1001;// 加入学校的请求码

    public void initView() {

        TokenUtils.get().setSearchKindergartenInfo(false);

        getLeftImg().setVisibility(View.INVISIBLE);
        getLeftTvLin(getString(R.string.next), 15.0F);
        mLinSearch = (LinearLayout) findViewById(R.id.hf_search_list_lin);
        mClearEditText = (ClearEditText) findViewById(R.id.hf_search_list_filter_edit);
        mSearchBtn = (TextView) findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(this);

        // Results of these requests are consumed in update, which reads event objects such as the
        // search response whose context id must match the 3 sent by onClick.
        mKinderParse = KindgartenListAndInfoParse.getInstance(this);
        mSearchParse = SearchCityListParse.getInstance(this);

        mKinderDao = AppBaseDaoFactory.getKindergartenDao(this);

        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        // Start in the loading state with the list hidden until an event decides what to show.
        loadingLayout.setVisibility(View.VISIBLE);
        selectSchoolLayout = (LinearLayout) findViewById(R.id.ll_select_school);
        selectSchoolLayout.setVisibility(View.GONE);
        loadingTextView = (TextView) findViewById(R.id.tv_loading);
        loadingTextView.setText("学校列表正在加载中,请稍后");
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);

        loadFailLayout = (LinearLayout) findViewById(R.id.ll_load_fail);
        loadFailLayout.setVisibility(View.GONE);
        // Tapping the failure view retries the area request when a network is up; otherwise it
        // stays on the failure view and shows the network error toast.
        loadFailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkAvailable(context)) { // 网络已经连接
                    Log.e(TAG, "activity地区列表请求");
                    loadFailLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    selectSchoolLayout.setVisibility(View.GONE);
                    mKinderParse.getKindergartenListReq(mAreaModel);
                } else {
                    loadFailLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    selectSchoolLayout.setVisibility(View.GONE);
                    T.showShort(
                            getApplicationContext(),
                            getResString(R.string.hf_net_error_toast));
                }

            }
        });
        loadFailTextView = (TextView) findViewById(R.id.tv_load_fail);
        loadFailTextView.setText("出错了,点击重新加载");

        mListView = (MyListView) findViewById(R.id.login_school_select_listView);

        // Only onTextChanged does work: each edit shows or hides mLinSearch through filterData.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i2,
                                      int i3, int i4) {

                filterData(charSequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 不允许下拉刷新,滑到底部自动加载更多
        mListView.setCanRefresh(false);
        mListView.setCanLoadMore(true);
        mListView.setAutoLoadMore(true);
        // Scrolling to the end calls onLoadMore on this activity.
        mListView.setOnLoadListener(this);

    }

    @Override
    public int layoutResID() {
        return R.layout.school_select;
    }

    @Override
    public void initData() {

        // 监听
        EventCenter.addEventUpdateListener((short) 69, this);
        // These ids must match the ones removed in onDestroy; update has a case for each of 6, 30,
        // 65, 66, 67 and 69.
        EventCenter.addEventUpdateListener((short) 65, this);
        EventCenter.addEventUpdateListener((short) 66, this);
        EventCenter.addEventUpdateListener((short) 6, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        EventCenter.addEventUpdateListener((short) 67, this);

        Intent intent = getIntent();
        // The areaModel extra is required: the log below dereferences it, as do every DAO query
        // and list request, so a missing extra fails here.
        mAreaModel = (AreaModel) intent.getSerializableExtra("areaModel");
        combinationName = intent.getStringExtra("combinationName");
        // A missing extra means false, the plain browse flow.
        fromJoinSchool = intent.getBooleanExtra("fromJoinSchool", false);
        Log.e(TAG, mAreaModel.getAreaCode() + "名字" + mAreaModel.getAreaName());
        setTitleText(mAreaModel.getAreaName());
        mAdapter = new SchoolSelectAdapter(this);
        // setList is called again after every change below, whether mArrayList was replaced or
        // edited in place.
        mAdapter.setList(mArrayList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // First request for the area; the screen stays on the loading view until an event arrives.
        mKinderParse.getKindergartenListReq(mAreaModel);

    }

    /**
     * 输入内容为空时显示搜索栏,否则隐藏
     */
    private void filterData(String filterStr) {
        // Whitespace-only text is not empty here, so it hides the bar.
        if (TextUtils.isEmpty(filterStr)) {
            mLinSearch.setVisibility(View.VISIBLE);
        } else {
            mLinSearch.setVisibility(View.GONE);
        }
    }

    // item点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent(context, LoginSchoolBriefActivity.class);

        // The adapter index is one less than the list position, so position 1 maps to adapter item
        // 0. The picked model receives this screen's area code before it goes into the intent.
        KindergartenModel kindModel = (KindergartenModel) mAdapter.getItem(position - 1);
        Log.e(TAG, "----" + kindModel.getName());
        kindModel.setAreaCode(mAreaModel.getAreaCode());
        intent.putExtra("kinderModel", kindModel);
        // The school name is appended to a copy, so the field keeps the received area path.
        // "Area/" is passed as "Area/A/" after picking A, then "Area/B/" if B is picked after
        // coming back.
        intent.putExtra("combinationName", combinationName + kindModel.getName() + "/");
        Log.e(TAG, TAG + ":" + kindModel.getAreaCode());
        // In join mode the detail screen is started for REQUEST_JOIN_SCHOOL_CODE, so its result
        // returns to onActivityResult; otherwise it is a plain start and no result is read.
        if (fromJoinSchool) {
            intent.putExtra("fromJoinSchool", fromJoinSchool);
            startActivityForResult(intent, REQUEST_JOIN_SCHOOL_CODE);
        } else {
            context.startActivity(intent);
        }


    }

    private void getDaoListView() {
        // Loads the area's schools off the main thread through the parser and shows them only when
        // the list is non-empty. If the list layout is still not visible afterwards, it sends a
        // network request or falls back to the failure view.
        AsyncTask<String, Integer, List<KindergartenModel>> asyncTask = new AsyncTask<String, Integer, List<KindergartenModel>>() {
            @Override
            protected List<KindergartenModel> doInBackground(String... params) {

                // 数据库中获取数据
                return mKinderParse.getKinderList(mAreaModel.getAreaCode());
            }

            @Override
            protected void onPostExecute(List<KindergartenModel> arrayList) {
                // The field takes the loaded list as is, so later paging offsets and merges use
                // this new list.
                mArrayList = arrayList;
                if (mArrayList != null && mArrayList.size() > 0) {
                    Log.e(TAG, mArrayList.size() + "" + mAreaModel.getKinderMark());

                    mAdapter.setList(mArrayList);
                    mAdapter.notifyDataSetChanged();
                }
                // 学校列表未显示时重新请求
                if (selectSchoolLayout.getVisibility()!=View.VISIBLE) {

                    // Same branch as the failure view's click listener: request when online,
                    // failure view and toast when not.
                    if (NetUtils.isNetworkAvailable(context)) { // 网络已经连接
                        Log.e(TAG, "activity地区列表请求");
                        loadFailLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        selectSchoolLayout.setVisibility(View.GONE);
                        mKinderParse.getKindergartenListReq(mAreaModel);
                    } else {
                        loadFailLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        selectSchoolLayout.setVisibility(View.GONE);
                        T.showShort(
                                getApplicationContext(),
                                getResString(R.string.hf_net_error_toast));
                    }
                }
            }
        };
        asyncTask.execute();

    }


    @Override
    public void update(Event event) {
        // Events are handled by id: 6 and 66 show the next page directly, 65 sends it for details,
        // 30 and 69 switch layouts, and 67 handles search responses.
        switch (event.getId()) {
            case 6:
                Log.e(TAG, "单独的");
                final String observableFromDb = (String) event.getObject();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadFailLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        selectSchoolLayout.setVisibility(View.VISIBLE);

                        // The flag is cleared so the page read next is shown rather than sent for
                        // details, and the list layout is made visible first.
                        kindergartenListIsUpdate = false;
                        getKindergartenFromDao(mArrayList.size(), 10);
                    }
                });
                break;
            case 65:
                // With the flag set, a non-empty page is passed to getKindergartenListInfo instead
                // of being merged, so mArrayList does not grow and the offset stays the same.
                kindergartenListIsUpdate = true;
                // 分页获取幼儿园列表
                getKindergartenFromDao(mArrayList.size(), 10);
                break;

            case 66:
                kindergartenListIsUpdate = false;
                getKindergartenFromDao(mArrayList.size(), 10);
                break;

            case 30: // 加载失败

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure replaces only the loading view; if the list is already shown
                        // it stays as is.
                        if (loadingLayout.getVisibility() == View.VISIBLE) {
                            loadFailLayout.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                            selectSchoolLayout.setVisibility(View.GONE);
                        }


                    }
                });

                break;

            case 69: // 无数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadFailLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        selectSchoolLayout.setVisibility(View.VISIBLE);
                        // This is the only place mListView is hidden. Pages shown later make it
                        // visible again, while a page sent for details finds it hidden and turns
                        // the screen to the loading or failure view.
                        mListView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                });
                break;

            case 67:// 搜索结果
                final HfProtocol.SearchCityListRes searchRes = (HfProtocol.SearchCityListRes) event.getObject();
                if (searchRes.getContextId() != 3) { // 只处理本页发起的搜索
                    return;
                }
                // Only the first page opens the result screen; later pages of the same search are
                // ignored here.
                if (searchRes.getPage() == 1) { // 第一页

                    int size = searchRes.getItemsList().size();
                    if (size > 0) {
                        // 跳转到结果页
                        Intent searchResult = new Intent(this, SearchResultActivity.class);
                        searchResult.putExtra("SearchRes", searchRes); // 搜索结果
                        searchResult.putExtra("keyword", keyword);
                        // In join mode the result screen is started for REQUEST_JOIN_SCHOOL_CODE,
                        // so a school joined from it is forwarded by onActivityResult too.
                        if (fromJoinSchool) {
                            searchResult.putExtra("fromJoinSchool", fromJoinSchool);
                            startActivityForResult(searchResult, REQUEST_JOIN_SCHOOL_CODE);
                        } else {
                            startActivity(searchResult);
                        }
                    } else {
                        // An empty first page only shows a hint and leaves this screen as it is.
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(SchoolSelectActivity.this, "未匹配到搜索结果，请您更换关键词后重新搜索");
                            }
                        });
                    }
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消事件监听
        EventCenter.removeListener((short) 69, this);
        EventCenter.removeListener((short) 65, this);
        EventCenter.removeListener((short) 66, this);
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 6, this);
        EventCenter.removeListener((short) 67, this);
    }

    // 刷新列表
    private synchronized void refreshListView(final String areaCode) {
        // Reloads the list for the given area code through the parser and replaces mArrayList with
        // it. Unlike getDaoListView it passes the result to the adapter even when empty and
        // changes no layout. synchronized covers only building and starting the task.
        AsyncTask<String, Integer, List<KindergartenModel>> asyncTask = new AsyncTask<String, Integer, List<KindergartenModel>>() {
            @Override
            protected List<KindergartenModel> doInBackground(String... params) {
                // 数据库中获取数据
                return mKinderParse.getKinderList(areaCode);
            }

            @Override
            protected void onPostExecute(List<KindergartenModel> arrayList) {
                super.onPostExecute(arrayList);
                mArrayList = arrayList;
                mAdapter.setList(mArrayList);
                mAdapter.notifyDataSetChanged();
            }
        };
        asyncTask.execute();
    }

    // 获取幼儿园的方法 startNumber:数据库获取起始位置，count:每次分页获取数量
    private synchronized void getKindergartenFromDao(final int startNumber,
                                                     final int count) {
        // Reads count rows of this area from the DAO, starting at startNumber, off the main
        // thread. What happens to the page depends on kindergartenListIsUpdate as read when the
        // task finishes, not when it starts, so onLoadMore can still set it after this call.
        AsyncTask<String, Integer, List<KindergartenModel>> asyncTask = new AsyncTask<String, Integer, List<KindergartenModel>>() {
            @Override
            protected List<KindergartenModel> doInBackground(String... params) {
                // 数据库中获取数据
                List<KindergartenModel> modelList = mKinderDao
                        .getKindergartenList(startNumber, count, mAreaModel.getAreaCode());
                Log.e(TAG, "getKindergartenList---------------------"
                        + modelList.size() + ",startNumber===" + startNumber + ",count===" + count + ",areaCode===" + mAreaModel.getAreaCode());
                return modelList;
            }

            @Override
            protected void onPostExecute(final List<KindergartenModel> arrayList) {
                super.onPostExecute(arrayList);
                // A null page ends here without completing the load-more footer.
                if (arrayList == null) {
                    return;
                }

                if (arrayList.size() > 0) {
                    if (kindergartenListIsUpdate) {
                        Log.e(TAG, "1111111111111");
                        // 增量更新
                        mKinderParse.getKindergartenListInfo(arrayList);
                    } else {
                        // The merge runs before setList so the adapter gets the merged list.
                        comparedWithUI(arrayList);
                        Log.e(TAG, "22222222222222");
                        loadFailLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        selectSchoolLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.VISIBLE);
                        mAdapter.setList(mArrayList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty page still shows the list layout with whatever mArrayList already
                    // holds.
                    loadFailLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    selectSchoolLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.setList(mArrayList);
                    mAdapter.notifyDataSetChanged();
                }

                // Runs for every non-null page: ends the load-more footer, then picks a message or
                // a state from mListView's visibility.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onLoadMoreComplete();
                        if (mListView.getVisibility() == View.VISIBLE) {

                            // "No more schools" is shown only for an empty page requested by
                            // scrolling, and the scroll flag is cleared for every visible page.
                            if (arrayList.size() == 0 && isLoadMore) {
                                T.showShort(SchoolSelectActivity.this, "无更多学校");
                            }
                            isLoadMore = false;
                        } else {
                            // Unlike the retry click, this branch only switches views and sends no
                            // request.
                            if (NetUtils.isNetworkAvailable(context)) { // 网络已经连接
                                Log.e(TAG, "activity地区列表请求");
                                loadFailLayout.setVisibility(View.GONE);
                                loadingLayout.setVisibility(View.VISIBLE);
                                selectSchoolLayout.setVisibility(View.GONE);
                            } else {
                                loadFailLayout.setVisibility(View.VISIBLE);
                                loadingLayout.setVisibility(View.GONE);
                                selectSchoolLayout.setVisibility(View.GONE);
                                T.showShort(
                                        getApplicationContext(),
                                        getResString(R.string.hf_net_error_toast));
                            }
                        }
                    }
                });

            }
        };
        asyncTask.execute();
    }

    // 与界面列表比对,已有的幼儿园替换为新对象,没有且有名字的追加
    private void comparedWithUI(List<KindergartenModel> arrayList)
            throws NullPointerException {
        // Example: list ids [1, 2] and page [2, 3] give [1, new 2, 3]. A matched model replaces
        // the old one whatever its name, while an unmatched model with an empty name is dropped.
        // If a page repeats id 3, the first is appended and the second replaces it.
        if (arrayList.size() > 0) {
            for (KindergartenModel model : arrayList) {
                boolean isUpdate = false;
                int kindergartenId = model.getKindergartenId();
                // Scans from the end and stops at the first match, so with duplicate ids in the
                // list only the last one is replaced.
                for (int i = mArrayList.size() - 1; i >= 0; i--) {
                    KindergartenModel modelListObject = mArrayList.get(i);
                    if (kindergartenId == modelListObject.getKindergartenId()) {
                        // The whole object is swapped for the page's model, unlike setKinderModel,
                        // which copies fields into the listed one.
                        mArrayList.set(i, model);
                        isUpdate = true;
                        break;
                    }
                }

                if (isUpdate == false && !TextUtils.isEmpty(model.getName())) {
                    mArrayList.add(model);
                }

            }

        }
    }

    // 更新视图
    private synchronized void refreshListViewData(Event event) {
        // Merges one model from the event: a match by id gets its flagged fields copied in place
        // by setKinderModel, and anything else is appended whatever its name, unlike
        // comparedWithUI. The adapter refresh is posted through MyApp.
        KindergartenModel model = (KindergartenModel) event.getObject();
        boolean isUpdate = false;
        for (KindergartenModel modelListObject : mArrayList) {
            if (model.getKindergartenId() == modelListObject
                    .getKindergartenId()) {
                isUpdate = true;
                setKinderModel(modelListObject, model);
                break;
            }
        }

        // 列表中不存在的幼儿园直接添加
        if (isUpdate == false) {
            mArrayList.add(model);
        }

        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setList(mArrayList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setKinderModel(KindergartenModel modelListObject,
                                KindergartenModel model) {
        // Copies a field only when its has-flag is set, so a partial model leaves the other fields
        // of the listed one as they were.
        if (model.isHasKindergartenId())
            modelListObject.setKindergartenId(model.getKindergartenId());
        if (model.isHasName())
            modelListObject.setName(model.getName());
        if (model.isHasPhone())
            modelListObject.setPhone(model.getPhone());
        if (model.isHasAddress())
            modelListObject.setAdress(model.getAdress());
        if (model.isHasLogoUrl())
            modelListObject.setLogoUri(model.getLogoUri());
        if (model.isHasDetails())
            modelListObject.setDetails(model.getDetails());
        if (model.isHasOthers())
            modelListObject.setDetails(model.getOthers());
        if (model.isHasMark())
            modelListObject.setKindMark(model.getKinderMark());

    }

    @Override
    public void onLoadMore() {
        // The offset is the list size, so 30 loaded schools ask for rows 30 to 39. Setting
        // kindergartenListIsUpdate after the call still applies, since it is read in
        // onPostExecute; a non-empty page then goes to detail requests, and isLoadMore lets an
        // empty page show the no-more toast.
        isLoadMore = true;
        getKindergartenFromDao(mArrayList.size(), 10);
        kindergartenListIsUpdate = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // Text is trimmed, so spaces alone count as empty and only show the hint.
                keyword = mClearEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // The last argument 3 is the context id that update checks for event 67; only
                    // that response's first page opens the result screen.
                    mSearchParse.searchCityListReq(keyword, 1,
                            15, 3);

                } else {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(SchoolSelectActivity.this, "请输入您要搜索的关键字");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful join result is forwarded, whether it came from a detail pick or a
        // search result: the class id, 0 when missing, and the name go back to this screen's
        // caller and the screen is popped.
        if (resultCode == RESULT_OK && requestCode == REQUEST_JOIN_SCHOOL_CODE) {
            int classid = data.getIntExtra("classId", 0);
            String className = data.getStringExtra("name");

            Intent intent = new Intent();
            intent.putExtra("classId", classid);
            intent.putExtra("name", className);
            setResult(RESULT_OK, intent);
            CommonActivityManager.getActivityManager().popActivity(this);
        }
    }

}
