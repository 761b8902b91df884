/*
 * A menu page with two rows, hosted as a fragment registered through the @Page annotation. The
 * campaign-management row opens CampaignManageFragment and the order-management row opens
 * CampaignOrderListFragment, both through openNewPage. The layout comes from the generated view
 * binding.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.velvodex.activity.fragment.CampaignManageFragment;
import cn.velvodex.base.BaseFragment;

import com.velvodex.activity.R;
import com.velvodex.activity.databinding.ActivitySchoolCampaignBinding;
import com.xuexiang.xpage.annotation.Page;

/**
 * The name given here is the title under which the page is registered with the paging library.
 */
@Page(name = "校园活动")
public class SchoolCampaignActivity extends BaseFragment<ActivitySchoolCampaignBinding> implements View.OnClickListener {
    private String TAG = this.getClass().getSimpleName();


    private RelativeLayout campaignManageRl;
    private RelativeLayout participantManageRl;

    private Intent intent;


    @Override
    public void initViews() {
        // The ids must exist in the bound layout, since each click is routed by comparing the view
        // id in onClick.
        campaignManageRl = (RelativeLayout) findViewById(R.id.rl_campaign_manage);
        participantManageRl = (RelativeLayout) findViewById(R.id.rl_order_manage);
        campaignManageRl.setOnClickListener(this);
        participantManageRl .setOnClickListener(this);
        intent = new Intent();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any view id other than these two is ignored.
        if (id == R.id.rl_campaign_manage) {
            openNewPage(CampaignManageFragment.class);
        } else if (id == R.id.rl_order_manage) {
            openNewPage(CampaignOrderListFragment.class);
        }
    }

    @Override
    protected ActivitySchoolCampaignBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        // Passes false for attachToRoot, so the hosting code attaches the inflated view.
        return ActivitySchoolCampaignBinding.inflate(inflater,container,false) ;
    }
}
