/*
 * Lists campaigns and opens one campaign's detail screen when a row is tapped. The list is
 * requested from GetEventListParse on every onResume. The response arrives as event 111 and
 * replaces both eventList and the adapter's list on the UI thread. A publish button, which opens
 * PublishCampaignActivity, is shown only when the user's privileges include bit 0x8000.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.CampaignListAdapter;
import cn.velvodex.dao.model.EventItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetEventListParse;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CampaignListActivity extends HFBaseActivity implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private MyListView campaignLv;
    private CampaignListAdapter mAdapter;
    private GetEventListParse mGetEventListParse;
    private List<EventItem> eventList = new ArrayList<EventItem>();
    private ImageView mImageRight;

    @Override
    public void initView() {
        EventCenter.addEventUpdateListener((short)111, this);
        setTitleText("校园活动");
        campaignLv = (MyListView) findViewById(R.id.lv_campaign);
        mAdapter = new CampaignListAdapter(this);
        mImageRight = getRightImg();
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_campaign_list;
    }

    @Override
    public void initData() {
        mGetEventListParse = GetEventListParse.getInstance(this);
        campaignLv.setAdapter(mAdapter);
        campaignLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(CampaignListActivity.this,CampaignDetailActivity.class);
                // The clicked position is shifted down by one before indexing the adapter list, so
                // position 1 maps to the first campaign.
                intent.putExtra("eventId",mAdapter.getList().get(position-1).getEventId());
                startActivity(intent);
            }
        });
        // privilege bit that allows publishing campaigns
        if ((TokenUtils.get().getUserPrivileges() & 0x8000) != 0) {
            mImageRight.setVisibility(View.VISIBLE);
            mImageRight.setImageResource(R.drawable.send_notify);
            mImageRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CampaignListActivity.this, PublishCampaignActivity.class);
                    startActivity(intent);
                }
            });
        }else {
            mImageRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting the list again on every resume also refreshes it when the user comes back
        // from a detail or publish screen.
        mGetEventListParse.getEventList(eventList, 0,true);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 111:
                // The field is reassigned to the event's list before it is posted to the adapter.
                eventList = (List<EventItem>)event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setList(eventList);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the event 111 listener added in initView.
        EventCenter.removeListener((short)111, this);
    }
}
