package com.velvodex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.activity.HomePageActivity;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.SchoolListModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.Source;
import cn.velvodex.event.parse.GetOwnSchoolListParse;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.view.MyListView;
import com.velvodex.adapter.LoginSelectSchoolAdapter;
import com.velvodex.utils.MyUserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the school to enter among the user's own (GetOwnSchoolListReq 457, pages of 15, context 2):
 * the school chosen becomes the user's school and the home page opens, or, while the password is
 * still the initial one, the password screen. SearchOwnSchoolResultActivity does the same for a
 * search and closes this screen.
 */
public class LoginSelectSchoolActivity extends HFBaseActivity implements EventUpdateListener,
        MyListView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    private static final int PAGE_SIZE = 15;
    private final List<SchoolListModel> mList = new ArrayList<SchoolListModel>();
    private GetOwnSchoolListParse mGetOwnSchoolListParse;
    private LoginSelectSchoolAdapter mAdapter;
    private MyListView mListView;

    @Override
    public int layoutResID() {
        return R.layout.login_school_select;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.set_my_school));
        mListView = (MyListView) findViewById(R.id.login_school_select_listView);
        mListView.setCanRefresh(false);
        mListView.setCanLoadMore(true);
        mListView.setAutoLoadMore(true);
        mListView.setOnLoadListener(this);
        mListView.setOnItemClickListener(this);
        mAdapter = new LoginSelectSchoolAdapter(this);
        mAdapter.setList(mList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        EventCenter.addEventUpdateListener(Source.OWN_SCHOOL_LIST_LOADMORE_RESULT, this);
        EventCenter.addEventUpdateListener(Source.NET_ERROR, this);
        mGetOwnSchoolListParse = GetOwnSchoolListParse.getInstance(this);
        mGetOwnSchoolListParse.getOwnSchoolListReq("", 1, PAGE_SIZE, 2);
    }

    @Override
    public void onLoadMore() {
        mGetOwnSchoolListParse.getOwnSchoolListReq("", mList.size() / PAGE_SIZE + 1, PAGE_SIZE, 2);
    }

    @Override
    public void update(Event event) {
        findViewById(R.id.ll_loading).setVisibility(View.GONE);
        if (event.getId() == Source.NET_ERROR) {
            findViewById(R.id.ll_load_fail).setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            mListView.onLoadMoreComplete();
            return;
        }
        HfProtocol.GetOwnSchoolListRes res = (HfProtocol.GetOwnSchoolListRes) event.getObject();
        if (res.getContextId() != 2) {
            return;
        }
        for (HfProtocol.GetOwnSchoolListRes.School school : res.getSchoolListList()) {
            SchoolListModel model = new SchoolListModel();
            model.setSchoolId(school.getSchoolId());
            model.setSchoolName(school.getSchoolName());
            mList.add(model);
        }
        if (res.getSchoolListCount() < PAGE_SIZE) {
            mListView.setCanLoadMore(false);
            mListView.setAutoLoadMore(false);
        }
        mAdapter.notifyDataSetChanged();
        mListView.onLoadMoreComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SchoolListModel model = (SchoolListModel) mAdapter.getItem(position - mListView.getHeaderViewsCount());
        MyUserUtil.setKindergartenId(model.getSchoolId());
        UserModel user = AppBaseDaoFactory.getUserDao(MyApp.getContext()).getUserById(MyUserUtil.getUserId());
        user.setKindergartenId(model.getSchoolId());
        MyUserUtil.setLogin(this, true);
        MyUserUtil.saveMyUserModelAndGetRosterId(user);
        if (MyUserUtil.isOrgPwd()) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("changePassWord", 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, HomePageActivity.class));
        }
        CommonActivityManager.getActivityManager().popActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener(Source.OWN_SCHOOL_LIST_LOADMORE_RESULT, this);
        EventCenter.removeListener(Source.NET_ERROR, this);
    }
}
