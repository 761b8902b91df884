/*
 * Shows a screen with three image buttons, each opening another activity. onCreateView reuses one
 * cached root view when the view is recreated, detaching it from any old parent first. initViews
 * wires all three images to this fragment's onClick. onAttach requires the host activity to
 * implement ITitleLayoutListener.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.activity.CampaignListActivity;
import cn.velvodex.activity.ChatActivity;
import cn.velvodex.activity.SocialClassActivity;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.HfMessageUtil;

import com.velvodex.activity.R;

public class FindFragment extends HFBaseFragment implements EventUpdateListener,
        View.OnClickListener {
    private ITitleLayoutListener titleLayoutListener;
    private View rootView;
    private ImageView socialClassIv, homeClassIv, schoolCampaignIv;
    private static final String TAG = FindFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept between onCreateView calls, so the same view tree is returned each
        // time.
        rootView = getRootView(inflater);
        initViews(rootView);

        return rootView;
    }

    /**
     * A view can have only one parent. Reusing the cached view without removing it from its
     * previous container would make the framework throw IllegalStateException when it is attached
     * again.
     */
    public View getRootView(LayoutInflater inflater) {
        if (rootView == null) {
            // Inflating with a null root means the layout_* attributes of the XML root are not
            // applied against any container.
            rootView = inflater.inflate(R.layout.find_home_fragment, null);
        } else {
            Log.e(TAG, "视图还存在吗");
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * This runs on every onCreateView, so the same views and click listener are assigned again
     * even when the root was reused.
     */
    public void initViews(View rootView) {
        socialClassIv = (ImageView) rootView.findViewById(R.id.iv_social_class);
        socialClassIv.setOnClickListener(this);
        homeClassIv = (ImageView) rootView.findViewById(R.id.iv_home_class);
        homeClassIv.setOnClickListener(this);
        schoolCampaignIv = (ImageView) rootView
                .findViewById(R.id.iv_school_campaign);
        schoolCampaignIv.setOnClickListener(this);
    }

    @Override
    public void showTitle(ITitleLayoutListener titleLayoutListener,
                          boolean canGoBack) {

    }

    /**
     * The cast fails at attach time when the activity lacks the interface; the rethrow keeps the
     * ClassCastException type but names the activity in the message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            titleLayoutListener = (ITitleLayoutListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ITitleLayoutListener");
        }
    }

    @Override
    public void update(Event ev) {

    }

    @Override
    public void onClick(View view) {
        // A fresh Intent is filled on each click, and ids not listed in the switch do nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_social_class://社团大班
                intent.setClass(getActivity(), SocialClassActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_home_class://家园班
                intent.setClass(getActivity(), ChatActivity.class);
                // The second button opens a chat directly. It passes a MsgItem for an ad-type
                // audience, using one fixed id as both audience and recipient and the current time
                // as the message time, plus an extra under HfMessageUtil.FROM_WHERE that marks
                // where the chat was opened from.
                MsgItem msgItem = new MsgItem();
                msgItem.setAudienceType(AudienceType.AUDIENCE_AD);
                msgItem.setGroupType(GroupType.AD);
                msgItem.setName("示例商家");
                msgItem.setAudienceId("1652247");
                msgItem.setToId("1652247");
                msgItem.setMsgTime(System.currentTimeMillis());
                intent.putExtra("msgItem", msgItem);
                intent.putExtra(HfMessageUtil.FROM_WHERE, HfMessageUtil.IS_FROM_CONTANT);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_school_campaign://校园活动
                intent.setClass(getActivity(), CampaignListActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

}
