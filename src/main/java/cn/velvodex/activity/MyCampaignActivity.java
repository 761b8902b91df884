/*
 * A menu screen with three rows, each opening another activity: campaign management, order list,
 * and social classroom class hours. initView finds the rows, and initData then attaches this
 * activity as their click listener and creates the one Intent that every click reuses.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventUpdateListener;

import com.velvodex.activity.R;

/**
 * 我的活动
 *
 */
public class MyCampaignActivity extends HFBaseActivity implements EventUpdateListener,View.OnClickListener {
    private String TAG=getClass().getSimpleName();
    private RelativeLayout campaignManageRl;//活动管理
    private RelativeLayout participantManageRl;//参与人管理
    private RelativeLayout socialClassroomRl;//社课管理
    private View publishClassRoomV;
    private Intent intent;

    @Override
    public void initView() {
        // The title comes from the set_my_orders string resource.
        setTitleText(getString(R.string.set_my_orders));
        campaignManageRl = (RelativeLayout)findViewById(R.id.rl_campaign_manage);
        participantManageRl = (RelativeLayout)findViewById(R.id.rl_order_manage);
        socialClassroomRl = (RelativeLayout)findViewById(R.id.rl_social_classroom);
        publishClassRoomV = findViewById(R.id.v_publish_classroom);
    }

    @Override
    public void initData() {
        campaignManageRl.setOnClickListener(this);
        participantManageRl.setOnClickListener(this);
        socialClassroomRl.setOnClickListener(this);
        intent = new Intent();
    }

    @Override
    public void onClick(View v) {
        // Each case only changes the target class on the same Intent before starting it. Clicks
        // from any other view fall through and do nothing.
        switch (v.getId()){
            case R.id.rl_campaign_manage:
                intent.setClass(this,SchoolCampaignActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_order_manage:
                intent.setClass(this,SocialClassOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_social_classroom:
                intent.setClass(this,SocialClassAddClasshourActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void update(Event event) {
        // No event id is handled here, so update has no effect.
        switch (event.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_my_campaign;
    }
}
