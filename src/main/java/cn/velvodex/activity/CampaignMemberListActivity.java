/*
 * Shows the people signed up for an event, using a list that the starting Intent supplies under
 * "memberModelList". initView creates the list view and its adapter, and initData then fills that
 * adapter, so initData depends on initView having run first.
 */
package cn.velvodex.activity;

import android.content.Intent;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.adapter.CampaignMemberListAdapter;
import cn.velvodex.dao.model.EventItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.model.EventMemberModel;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名人员界面
 */
public class CampaignMemberListActivity extends HFBaseActivity implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private List<EventItem> eventList = new ArrayList<>();
    private List<EventMemberModel> memberModelList = new ArrayList<>();
    private CampaignMemberListAdapter mAdapter;
    private MyListView memberLv;

    @Override
    public void initView() {
        setTitleText("报名人");
        memberLv = findViewById(R.id.lv_member);
        mAdapter = new CampaignMemberListAdapter(this);
    }


    @Override
    public void initData() {
        Intent intent =getIntent();
        // This is an unchecked cast: the sender must put a serializable List of EventMemberModel
        // under this key. The list it returns replaces the empty list set up in the field
        // initializer.
        memberModelList= (List<EventMemberModel>) intent.getSerializableExtra("memberModelList");
        mAdapter.setList(memberModelList);
        // The adapter is given its data before it is attached, so the first time the list lays out
        // it already shows the members.
        memberLv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public int layoutResID() {
        return R.layout.activity_campaign_member_list;
    }

    @Override
    public void update(Event event) {

        switch (event.getId()){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
