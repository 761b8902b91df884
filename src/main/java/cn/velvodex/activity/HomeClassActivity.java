/*
 * Lists home classroom courses with keyword search, pull-to-refresh and load-more. Every fetch
 * goes through MCGetListParse.getHomeClassList, passing the shared homeClassList, the filter
 * fields and the search key. Results come back through EventCenter to update, where id 10268 is
 * refresh success, 10269 is load-more success and 10270 is refresh failure. update applies each
 * result on the UI thread, toggling between the list and the no-data view. initView registers the
 * three event ids and builds the widgets, initData obtains the parser and starts the first load,
 * and onDestroy unregisters the ids.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.HomeClassroomListAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.MCGetListParse;
import cn.velvodex.model.HomeClassChannelModel;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeClassActivity extends HFBaseActivity implements EventUpdateListener  ,View.OnClickListener {
    private String TAG = getClass().getSimpleName();

    private MyListView homeClassLv;
    private Activity context = this;
    private HomeClassroomListAdapter mAdapter;
    private List<HomeClassChannelModel> homeClassList = new ArrayList<>();

    private LinearLayout noDataLl;
    private ImageView noDataIv;
    private TextView noDataTv;
    private RefreshLayout refreshLayout;

    private EditText mSeachEdit;
    private ImageView mSeachImage;

    private MCGetListParse mMCGetListParse;
    private int mScreenHeight;
    /**
     * The category, sub-category and tag filters stay 0 throughout this file; only key changes,
     * taken from the search box.
     */
    private  int tagId=0;
    private int categoryId=0;
    private int subCategoryId=0;
    private String key="";

    @Override
    public void initView () {
        setTitleText(getResString(R.string.home_classroom));

        // Registering here lets refresh and load-more results reach update; the same three ids are
        // removed in onDestroy.
        EventCenter.addEventUpdateListener((short) 10268, this);
        EventCenter.addEventUpdateListener((short) 10269, this);
        EventCenter.addEventUpdateListener((short) 10270, this);


        mSeachEdit = findViewById(R.id.hf_search_list_filter_edit);
        mSeachImage = findViewById(R.id.iv_seach);
        mSeachImage.setOnClickListener(this);
        /*
         * 无数据提示
         */
        noDataLl = findViewById(R.id.ll_no_data);
        // The no-data view starts visible and stays so until the first non-empty refresh result
        // hides it.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = findViewById(R.id.iv_no_data);
        noDataTv = findViewById(R.id.tv_no_data);
        noDataTv.setText("无相关课程");

        homeClassLv = findViewById(R.id.lv_home_class);
        mAdapter = new HomeClassroomListAdapter(context);

        mSeachEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a query; other editor actions fall
                // through untouched.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    key = mSeachEdit.getText().toString();
                    View view = context.getCurrentFocus();
                    if (view != null) {
                        // Hides the soft keyboard using the focused view's window token; this is
                        // skipped when nothing has focus.
                        InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(MyApp.getContext().INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Like refresh and the first load, a search passes true as the second
                    // argument; only load-more passes false. The last argument differs at each
                    // call site (1 through 5).
                    mMCGetListParse.getHomeClassList(homeClassList, true,categoryId,subCategoryId,tagId,key, 5);
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });



        /*
         * 刷新
         */
        refreshLayout = findViewById (R.id.refreshLayout);
        refreshLayout.setRefreshFooter (new BallPulseFooter (context).setSpinnerStyle (SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener (new OnRefreshListener () {
            @Override
            public void onRefresh (RefreshLayout refreshlayout) {
                /*
                 * 调用接口获取首页课程列表
                 */
                mMCGetListParse.getHomeClassList (homeClassList,true,categoryId,subCategoryId,tagId,key, 4);
                /*
                 * 刷新完成
                 */
                refreshlayout.finishRefresh (2000);
            }
        });
        /*
         * 加载
         * */
        refreshLayout.setOnLoadmoreListener (new OnLoadmoreListener () {
            @Override
            public void onLoadmore (RefreshLayout refreshlayout) {
                /*
                 * 调用接口获取首页课程列表
                 */
                mMCGetListParse.getHomeClassList (homeClassList,false,categoryId,subCategoryId,tagId,key, 3);
                /*
                 * 加载完成
                 */
                refreshlayout.finishLoadmore (2000);
            }
        });
    }

    @Override
    public void initData () {
        // mMCGetListParse is assigned only here, yet the search and refresh callbacks set up in
        // initView call it, so they depend on initData having run.
        mMCGetListParse = MCGetListParse.getInstance(context);
        homeClassLv.setAdapter(mAdapter);
        homeClassLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        /*
         * 调用接口获取首页课程列表
         */
        mMCGetListParse.getHomeClassList(homeClassList, true, categoryId, subCategoryId, tagId, key, 1);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            /*
             * 刷新 成功
             * */
            case 10268:
                final List refreshDataList = (List) event.getObject();
                /*
                 * runOnUiThread 可以确保 run 方法内的所有东西都可以在UI线程中运行
                 * */
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the list and pushing it empty first means old and new items
                        // never mix; the later setList and notifyDataSetChanged show only the new
                        // result.
                        homeClassList.clear();
                        mAdapter.setList(homeClassList);

                        // An empty refreshed list shows the no-data view; otherwise it is hidden.
                        if (refreshDataList.isEmpty()) {
                            noDataLl.setVisibility(View.VISIBLE);
                            homeClassLv.setVisibility(View.GONE);
                        } else if (noDataLl.getVisibility() == View.VISIBLE) {
                            Log.e(TAG, "noDataLl.getVisibility() == View.VISIBLE");
                            noDataLl.setVisibility(View.GONE);
                            homeClassLv.setVisibility(View.VISIBLE);
                        }

                        homeClassList.addAll(refreshDataList);
                        mAdapter.setList(homeClassList);
                        mAdapter.notifyDataSetChanged();
                    }
                });

                break;

            /*
             * 加载 成功
             */
            case 10269: {

                final List loadDataList = (List) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appends to what is already shown. The no-data view is not touched, so an
                        // empty load-more leaves the screen as it was.
                        homeClassList.addAll(loadDataList);
                        mAdapter.setList(homeClassList);
                    }
                });

                break;
            }

            /*
             * 刷新 失败
             */
            case 10270:

                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the no-data view only if it is currently hidden. homeClassList is
                        // not cleared, so earlier items stay in the adapter while the list is
                        // hidden.
                        if (noDataLl.getVisibility() == View.GONE) {
                            noDataLl.setVisibility(View.VISIBLE);
                            homeClassLv.setVisibility(View.GONE);
                        }
                    }
                });

                break;
        }
    }


    @Override
    public int layoutResID () {
        return R.layout.activity_home_classroom_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_seach:
                // The search icon reads the same key as the keyboard search, so both paths query
                // with identical text.
                key = mSeachEdit.getText().toString();
                View view = context.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(MyApp.getContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                mMCGetListParse.getHomeClassList(homeClassList, true,categoryId,subCategoryId,tagId,key, 2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes exactly the three ids registered in initView, so this activity receives no more
        // events once destroyed.
        EventCenter.removeListener((short) 10268, this);
        EventCenter.removeListener((short) 10269, this);
        EventCenter.removeListener((short) 10270, this);
    }
}
