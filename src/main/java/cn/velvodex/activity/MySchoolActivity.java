/*
 * Lists the user's schools. initData adds listeners for events 106 and 107, then sends a
 * GetOwnSchoolListV2Req as packet 477 through EventCenter. The reply (106) and the push
 * notification (107) both add their schools to schoolList, skipping any entry that contains()
 * already finds. Tapping a school stores its id as the kindergarten id in TokenUtils and opens
 * MySchoolInfoActivity with the school's id and name. The join-school entry opens
 * SelectIdentityActivity and is hidden when the user's privileges lack bit 2.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.MySchoolAdapter;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.ScrollListView2;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的幼儿园
 */
public class MySchoolActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    private Activity context = MySchoolActivity.this;
    private ScrollListView2 mListView;
    private MySchoolAdapter mAdapter;
    /**
     * The adapter gets this same list through setList. Entries are only ever added, never removed,
     * and the duplicate check depends on how ContactSchoolModel implements equals.
     */
    private List<ContactSchoolModel> schoolList = new ArrayList<>();
    private RelativeLayout joinNewSchoolRl;
    private View joinSchoolLine;

    @Override
    public void initView() {
        setTitleText(getResString(R.string.set_my_school));
        //加入新学校入口
        joinNewSchoolRl = (RelativeLayout) findViewById(R.id.join_new_school_rl);
        joinNewSchoolRl.setOnClickListener(this);
        joinSchoolLine = findViewById(R.id.join_school_line);

        //无权限隐藏加入学校入口
        if ((TokenUtils.get()
                .getUserPrivileges() & 2) == 0) {
            // A bitwise test of bit 2: privileges 5 (binary 101) give 5 & 2 = 0, so the entry and
            // its divider are hidden; privileges 6 (binary 110) give 2, so they stay visible.
            Log.e(TAG, "UserPrivileges===" + TokenUtils.get().getUserPrivileges() + "JoinSchool常量===2");
            joinNewSchoolRl.setVisibility(View.GONE);
            joinSchoolLine.setVisibility(View.GONE);
        }

        mListView = (ScrollListView2) findViewById(R.id.my_school_listView);
        mAdapter = new MySchoolAdapter(context);
        // The adapter is bound to the empty list at first, so the list stays empty until event 106
        // or 107 fills it.
        mAdapter.setList(schoolList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The listeners are added before the request is dispatched, so a listener is in place when
        // the reply comes in.
        EventCenter.addEventUpdateListener((short) 106, this);
        EventCenter.addEventUpdateListener((short) 107, this);
        getContactSchoolList(GlobalVar.MY_SCHOOL_GET_SCHOOL_LIST);

        //条目点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {
                Intent intent = new Intent(MySchoolActivity.this, MySchoolInfoActivity.class);
                // The kindergarten id is set before the info screen opens; MySchoolInfoActivity
                // sets it again from the school id in its reply.
                TokenUtils.get().setKindergartenId(schoolList.get(pos).getSchoolId());
                intent.putExtra("schoolId", schoolList.get(pos).getSchoolId()
                );
                intent.putExtra("schoolName", schoolList.get(pos).getSchoolName()
                );
                startActivity(intent);
            }
        });
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 106:
                final HfProtocol.GetOwnSchoolListV2Res getOwnSchoolListV2Res = (HfProtocol.GetOwnSchoolListV2Res) event.getObject();
                // A null reply or one with no schools skips the merge, but the adapter is still
                // refreshed below.
                if (getOwnSchoolListV2Res != null && getOwnSchoolListV2Res.getSchoolListCount() != 0) {
                    for (HfProtocol.GetOwnSchoolListV2Res.School school : getOwnSchoolListV2Res.getSchoolListList()) {
                        ContactSchoolModel schoolData = new ContactSchoolModel();
                        schoolData.setSchoolName(school.getSchoolName());
                        schoolData.setSchoolId(school.getSchoolId());
                        schoolData.setSchoolIcon(school.getSchoolIcon());
                        // New entries are added only if not already present, so receiving the same
                        // school again from 106 or 107 does not duplicate it, as long as equals
                        // treats them as equal.
                        if (!schoolList.contains(schoolData)) {
                            schoolList.add(schoolData);
                        }
                    }
                }


                // The adapter is updated through runOnUiThread, while the merge above runs on the
                // thread that delivered the event.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setList(schoolList);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 107:
                final HfProtocol.NotifyOwnSchoolListV2Data mNotifyOwnSchoolListV2 = (HfProtocol.NotifyOwnSchoolListV2Data) event.getObject();
                // Same merge as case 106, using the notification's school entries.
                if (mNotifyOwnSchoolListV2 != null && mNotifyOwnSchoolListV2.getSchoolListCount() != 0) {
                    for (HfProtocol.NotifyOwnSchoolListV2Data.School school : mNotifyOwnSchoolListV2.getSchoolListList()) {
                        ContactSchoolModel schoolData = new ContactSchoolModel();
                        schoolData.setSchoolName(school.getSchoolName());
                        schoolData.setSchoolId(school.getSchoolId());
                        schoolData.setSchoolIcon(school.getSchoolIcon());
                        if (!schoolList.contains(schoolData)) {
                            schoolList.add(schoolData);
                        }
                    }
                }

                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setList(schoolList);
                        mAdapter.notifyDataSetChanged();
                    }
                });

                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.join_new_school_rl) {
            startActivity(new Intent(this, SelectIdentityActivity.class));
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.my_school;
    }

    /**
     * 获取我的学校列表
     *
     * @param contextId
     */
    public void getContactSchoolList(int contextId) {

        HfProtocol.GetOwnSchoolListV2Req.Builder getContactSchoolListReq = HfProtocol.GetOwnSchoolListV2Req.newBuilder();
        getContactSchoolListReq.setUserId(TokenUtils.get().getUserId());
        // The client anchor is always 0 here; contextId comes from the caller, and initData passes
        // GlobalVar.MY_SCHOOL_GET_SCHOOL_LIST.
        getContactSchoolListReq.setClientAnchor(0);
        getContactSchoolListReq.setContextId(contextId);
        Log.e(TAG, "userId==" + TokenUtils.get().getUserId() + "serverAnchor==" + 0);
        // Packet type 477 carries the serialized request, which is handed to EventCenter as a
        // PacketEvent.
        Packet packet = new Packet((short) 477);
        packet.setBody(getContactSchoolListReq.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registrations in initData.
        EventCenter.removeListener((short) 106, this);
        EventCenter.removeListener((short) 107, this);
    }
}
