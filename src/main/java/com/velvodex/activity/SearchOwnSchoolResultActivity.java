/*
 * Shows a school search result passed in from the previous screen, pages through more results, and
 * logs the user into the school they pick. initData turns the GetOwnSchoolListRes in the intent
 * into SchoolListModel rows for the first page. Scrolling to the end asks GetOwnSchoolListParse
 * for the next page of 15 with context id 3. The reply, event 73, is appended to the same list,
 * and event 30 ends loading with an error toast. Picking a row saves the school id on the user
 * record, marks the user logged in, and opens either SetPasswordActivity or HomePageActivity.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.velvodex.protocol.HfProtocol;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import com.velvodex.adapter.LoginSelectSchoolAdapter;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.SchoolListModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetOwnSchoolListParse;
import cn.velvodex.utils.CommonActivityManager;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.T;
import cn.velvodex.view.MyListView;
import cn.velvodex.activity.HomePageActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchOwnSchoolResultActivity extends HFBaseActivity implements MyListView.OnLoadMoreListener, EventUpdateListener, AdapterView.OnItemClickListener {

    private List<SchoolListModel> mList = new ArrayList<>();
    private GetOwnSchoolListParse mGetOwnSchoolListParse;
    private MyListView mListView;
    private LoginSelectSchoolAdapter mAdapter;
    private String keyword;
    private Intent intent;
    private HfProtocol.GetOwnSchoolListRes mRes;

    @Override
    public int layoutResID() {
        return R.layout.search_result;
    }

    @Override
    public void initView() {

        getLeftImg().setVisibility(View.INVISIBLE);

        getLeftTvLin(getString(R.string.next),15f);

        mListView = (MyListView) findViewById(R.id.search_list);
        mListView.setOnItemClickListener(this);

        // Pull-to-refresh is off; load-more is on and is switched off in initData or update once a
        // short page arrives.
        mListView.setCanRefresh(false);
        mListView.setCanLoadMore(true);
        mListView.setAutoLoadMore(true);
        mListView.setOnLoadListener(this);
    }

    @Override
    public void initData() {

        mGetOwnSchoolListParse = GetOwnSchoolListParse.getInstance(this);
        EventCenter.addEventUpdateListener((short) 30, this);
        EventCenter.addEventUpdateListener((short) 73, this);   // 获取已登陆学校资料应答

        MyUserUtil.setSearchKindergartenInfo(false);

        keyword = (String) getIntent().getSerializableExtra("keyword");
        setTitleText(keyword);
        // The intent must carry this extra; if it is null, the loop below throws.
        mRes = (HfProtocol.GetOwnSchoolListRes) getIntent().getSerializableExtra("GetOwnSchoolListRes");
        for (int i = 0; i < mRes.getSchoolListList().size(); i++) {
            SchoolListModel model = new SchoolListModel();

            // A school with an empty name or an id of 0 leaves that field unset, so the model
            // keeps its default value.
            if (!TextUtils.isEmpty(mRes.getSchoolListList().get(i).getSchoolName())) {
                model.setSchoolName(mRes.getSchoolListList().get(i).getSchoolName());
            }
            if (mRes.getSchoolListList().get(i).getSchoolId() != 0) {
                model.setSchoolId(mRes.getSchoolListList().get(i).getSchoolId());
            }
            mList.add(model);
        }

        mAdapter = new LoginSelectSchoolAdapter(this);
        mListView.setAdapter(mAdapter);
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();

        // The page size is 15; a first page with fewer rows is the last one, so load-more is
        // switched off at once.
        if (mList.size() < 15) {
            mListView.setCanLoadMore(false);
            mListView.setAutoLoadMore(false);
        }
    }

    @Override
    public void onLoadMore() {

        // The next page number is derived from the row count, e.g. 30 rows gives (30 / 15) + 1 =
        // 3; 15 is the page size and 3 is the context id that update checks.
        mGetOwnSchoolListParse.getOwnSchoolListReq(keyword, (mList.size() / 15) + 1, 15, 3);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 73:
                HfProtocol.GetOwnSchoolListRes res = (HfProtocol.GetOwnSchoolListRes) event.getObject();
                // Event 73 can carry replies to other requests; only replies with context id 3
                // belong to this list.
                if (res.getContextId() != 3) return;
                // Page 1 came in through the intent, so only later pages are handled here.
                if (res.getPage() > 1) {
                    if (res.getSchoolListCount() <= 15) {
                        // A page with fewer than 15 rows is the last, and load-more stops; a full
                        // page of 15 leaves it on, and a page of more than 15 is skipped but still
                        // ends the loading indicator.
                        if (res.getSchoolListCount() < 15) {
                            mListView.setCanLoadMore(false);
                            mListView.setAutoLoadMore(false);
                        }
                        List<SchoolListModel> list = new ArrayList<>();
                        for (int i = 0; i < res.getSchoolListList().size(); i++) {
                            SchoolListModel model = new SchoolListModel();

                            if (!TextUtils.isEmpty(res.getSchoolListList().get(i).getSchoolName())) {
                                model.setSchoolName(res.getSchoolListList().get(i).getSchoolName());
                            }
                            if (res.getSchoolListList().get(i).getSchoolId() != 0) {
                                model.setSchoolId(res.getSchoolListList().get(i).getSchoolId());
                            }
                            list.add(model);
                        }
                        // The new rows are appended to mList before the adapter is given the list
                        // on the UI thread.
                        comparedWithUI(list);
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setList(mList);
                            }
                        });
                    }
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The load-more indicator is cleared for every reply with page > 1,
                            // whether or not rows were added.
                            mListView.onLoadMoreComplete();
                        }
                    });
                }
                break;
            case 30:
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // On timeout, the indicator is cleared so the user can scroll to try
                        // again.
                        mListView.onLoadMoreComplete();
                        T.showShort(SearchOwnSchoolResultActivity.this, "加载失败，请重新获取");
                    }
                });
                break;
        }
    }

    // 将新加载的数据追加到列表
    private void comparedWithUI(List<SchoolListModel> list) throws NullPointerException {

        // Rows are appended in the order the server sent them; an empty page adds nothing.
        if (list.size() > 0) {
            for (SchoolListModel model : list) {
                mList.add(model);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the two listeners registered in initData.
        super.onDestroy();
        EventCenter.removeListener((short) 73, this);   // 获取已登陆学校资料应答
        EventCenter.removeListener((short) 30, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted by one before the adapter lookup, so position 1 maps to the
        // first school.
        SchoolListModel model = (SchoolListModel) mAdapter.getItem(position - 1);
        MyUserUtil.setKindergartenId(model.getSchoolId());
        // The current user's stored record is loaded, given the chosen school id, and then saved
        // through saveMyUserModelAndGetRosterId.
        UserModel myUserModel = AppBaseDaoFactory.getUserDao(MyApp.getContext())
                .getUserById(MyUserUtil.getUserId());
        myUserModel.setUserId(MyUserUtil.getUserId());
        myUserModel.setKindergartenId(model.getSchoolId());
        MyUserUtil.setLogin(this, true);
        MyUserUtil.saveMyUserModelAndGetRosterId(myUserModel);
        // When isOrgPwd is true, the user is sent to SetPasswordActivity with changePassWord = 1;
        // otherwise to the home page. In both cases LoginSelectSchoolActivity and this screen are
        // closed.
        if (MyUserUtil.isOrgPwd()) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    T.showShort(SearchOwnSchoolResultActivity.this, R.string.login_password_modi);
                    Intent intent = new Intent(SearchOwnSchoolResultActivity.this, SetPasswordActivity.class);
                    intent.putExtra("changePassWord", 1);
                    startActivity(intent);
                    CommonActivityManager.getActivityManager().finishActivity(LoginSelectSchoolActivity.class);
                    CommonActivityManager.getActivityManager().popActivity(SearchOwnSchoolResultActivity.this);
                }
            });
        } else {
            startActivity(new Intent(this, HomePageActivity.class));
            CommonActivityManager.getActivityManager().finishActivity(LoginSelectSchoolActivity.class);
            CommonActivityManager.getActivityManager().popActivity(this);

        }
    }
}
