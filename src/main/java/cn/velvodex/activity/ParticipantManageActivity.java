/*
 * Lists the members who signed up for an event and lets the user email the roster. initData reads
 * eventId from the intent, with a default of 0, and requests the member list from
 * GetEventMemberListParse. Event 113 brings the list, which is shown; if it is empty, a toast
 * appears and CommonActivityManager pops this screen. The export button opens a text dialog, sends
 * the typed address with eventId to GetActivityRosterParse, and event 143 confirms with a
 * one-button dialog.
 */
package cn.velvodex.activity;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.ParticipantManageAdapter;
import cn.velvodex.dao.model.EventItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetActivityRosterParse;
import cn.velvodex.event.parse.GetEventMemberListParse;
import cn.velvodex.model.EventMemberModel;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.T;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名人员管理
 */
public class ParticipantManageActivity extends HFBaseActivity implements EventUpdateListener {

    private String TAG = getClass().getSimpleName();
    private MyListView campaignLv;
    private TextView exportTv;
    private ParticipantManageAdapter mAdapter;
    private List<EventItem> eventList = new ArrayList<>();
    private GetEventMemberListParse getEventMemberListParse;
    private int eventId = 0;
    private List<EventMemberModel> memberModelList = new ArrayList<>();
    private GetActivityRosterParse mGetActivityRosterParse;

    @Override
    public void initView() {
        setTitleText(getString(R.string.participant_manage));
        // The listeners are added in initView, before initData sends the member-list request, and
        // onDestroy removes both.
        EventCenter.addEventUpdateListener((short) 113, this);
        EventCenter.addEventUpdateListener((short) 143, this);

        campaignLv = (MyListView) findViewById(R.id.lv_campaign);
        exportTv = (TextView) findViewById(R.id.tv_export);
        mAdapter = new ParticipantManageAdapter(this);
    }

    @Override
    public void initData() {
        // A missing extra gives 0, and the request below is sent with that value.
        eventId = getIntent().getIntExtra("eventId", 0);
        getEventMemberListParse = GetEventMemberListParse.getInstance(this);
        getEventMemberListParse.getEventMemberList(eventId);
        mGetActivityRosterParse = GetActivityRosterParse.getInstance(this);
        // The adapter is attached while it is still empty; event 113 fills it and attaches it
        // again.
        campaignLv.setAdapter(mAdapter);
        exportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil mDialogUtil = new DialogUtil(ParticipantManageActivity.this);
                mDialogUtil.customEditDialog("请输入邮箱", "发送", "取消", InputType.TYPE_CLASS_TEXT, new DialogUtil.ClickEditYes() {
                    @Override
                    public void onClickEditYes(String inputEmail) {
                        // The typed text is passed on as it is, together with the eventId read in
                        // initData.
                        mGetActivityRosterParse.getActivityRoster(inputEmail, eventId);
                    }
                }, new DialogUtil.ClickNo() {

                    @Override
                    public void onClickNo() {
                    }
                });
            }
        });
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 113:
                // An unchecked cast into the field; the runnable reads the field when it runs.
                memberModelList = (List<EventMemberModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty list is shown; an empty one shows a toast and removes this
                        // screen through CommonActivityManager.
                        if (memberModelList.size() > 0) {
                            mAdapter.setList(memberModelList);
                            campaignLv.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            T.showShort(ParticipantManageActivity.this,"还没有人报名呢");
                            CommonActivityManager.getActivityManager().popActivity(ParticipantManageActivity.this);
                        }
                    }
                });

                break;
            case 143: {
                // The activity's runOnUiThread is used here, while case 113 posts through MyApp;
                // both run the dialog on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog("已发送到邮箱! 如遇到网络延迟,请耐心等待", true);
                    }
                });
            }
            break;
        }
    }

    private void dialog(String message, boolean cancelable) {
        // The button handler is empty, so the dialog only shows the message; cancelable decides
        // whether it can be dismissed without pressing the button.
        new DialogUtil(this).customOneBtnDialog(cancelable, message, "确定", new DialogUtil.ClickYes() {
            @Override
            public void onClickYes() {
            }

        });
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_participant_manage;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registrations in initView.
        EventCenter.removeListener((short) 113, this);
        EventCenter.removeListener((short) 143, this);
    }
}
