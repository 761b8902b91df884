/*
 * Shows the list of campaigns the user has published. initViews registers for 111 events, asks the
 * parser for the list and attaches the adapter. Each 111 event then replaces the list and hands it
 * to the adapter on the UI thread. The listener is removed in onDestroyView.
 */
package cn.velvodex.activity.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.CampaignManageAdapter;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.dao.model.EventItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetEventListParse;

import com.velvodex.activity.databinding.FragmentCampaignManageBinding;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

@Page(name = "发布的活动")
public class CampaignManageFragment extends BaseFragment<FragmentCampaignManageBinding> implements EventUpdateListener {
    private String TAG = this.getClass().getSimpleName();
    private Context mContext;
    //活动adapter
    private CampaignManageAdapter mAdapter;
    //活动item
    private List<EventItem> eventList = new ArrayList<>();
    //获取活动list
    private GetEventListParse mGetEventListParse;

    @Override
    public void initViews() {
        mContext = getContext();
        // The listener is added before the list is requested, so a reply that comes back quickly
        // still reaches update.
        EventCenter.addEventUpdateListener((short) 111, this);
        mAdapter = new CampaignManageAdapter(mContext);
        mGetEventListParse = GetEventListParse.getInstance(mContext);
        //获取活动列表
        mGetEventListParse.getEventList(eventList, 1, true);
        binding.lvCampaign.setAdapter(mAdapter);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 111:
                //获取活动列表
                eventList = (List<EventItem>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setList(eventList);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected FragmentCampaignManageBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentCampaignManageBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed together with the view, matching the registration in initViews, so later 111
        // events no longer reach this fragment.
        EventCenter.removeListener((short) 111, this);
    }
}
