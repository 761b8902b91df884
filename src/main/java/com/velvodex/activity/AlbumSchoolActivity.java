/*
 * Lists the schools the current user belongs to and forwards the chosen school to the next album
 * screen, picked by the fromPhotoService extra. initData registers for events with id 197 and
 * sends a request packet through EventCenter. update() handles the reply. With no schools it shows
 * an empty-state overlay. With exactly one school it opens the next screen directly and finishes.
 * With more, it fills schoolList and refreshes the adapter on the UI thread. Modes 1 and 2 lead to
 * AlbumTempActivity with the school id, name and mode, mode 3 leads to AlbumClassActivity with
 * only the id, and any other value starts nothing.
 */
package com.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.MySchoolAdapter;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;

import java.util.ArrayList;
import java.util.List;

/*
 * 描述：用户绑定的学校列表页
 */
public class AlbumSchoolActivity extends HFBaseActivity implements EventUpdateListener,View.OnClickListener{

    private String TAG = getClass().getSimpleName();

    /**
     * The activity itself, handed to the adapter as its context.
     */
    private Activity context = AlbumSchoolActivity.this;
    /**
     * Shared with the adapter through setList; it is filled only when the reply holds more than
     * one school.
     */
    private List<ContactSchoolModel> schoolList = new ArrayList<ContactSchoolModel>();
    private ListView mListView;
    private MySchoolAdapter mAdapter;
    private LinearLayout noDataLl;
    private TextView noDataTv;
    private ImageView noDataIv;
    /**
     * Defaults to 0 when the extra is absent, which matches no case in either switch.
     */
    private int fromPhotoService = 0;

    @Override
    public int layoutResID() {
        return R.layout.activity_album_school;
    }

    @Override
    public void initView() {

        setTitleText(getResString(R.string.album_school));
        //遮罩层
        noDataLl = (LinearLayout) findViewById(R.id.ll_no_data);
        noDataTv = (TextView) findViewById(R.id.tv_no_data);
        //遮罩文字赋值
        noDataTv.setText("您还没有加入学校呢");
        noDataIv = (ImageView) findViewById(R.id.iv_no_data);

        mListView = (ListView) findViewById(R.id.my_school_listView);
        mAdapter = new MySchoolAdapter(context);
        mAdapter.setList(schoolList);
        mListView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        // Registered before the request is sent, so the reply finds the listener in place whenever
        // it arrives.
        EventCenter.addEventUpdateListener((short) 197, this);
        getContactSchoolList(GlobalVar.ALBUM_GET_SCHOOL_LIST);

        fromPhotoService = getIntent().getIntExtra("fromPhotoService",0);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Cases 1 and 2 share a branch. The intent built above is replaced there, while
                // case 3 reuses it.
                switch (fromPhotoService){
                    case 1:
                    case 2:
                        intent = new Intent();
                        intent.setClass(AlbumSchoolActivity.this,AlbumTempActivity.class);
                        intent.putExtra("schoolId",schoolList.get(position).getSchoolId());
                        intent.putExtra("schoolName", schoolList.get(position).getSchoolName());
                        intent.putExtra("fromPhotoService", fromPhotoService);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(AlbumSchoolActivity.this, AlbumClassActivity.class);
                        intent.putExtra("schoolId",schoolList.get(position).getSchoolId());
                        startActivity(intent);
                        break;
                }

            }
        });
    }

    @Override
    public void update(Event event) {
        // Overlay and list changes are posted through MyApp's runOnUiThread, so they reach the
        // views on the UI thread.
        if (event.getId() == 197) {
            final HfProtocol.GetOwnSchoolListV2Res protoRes = (HfProtocol.GetOwnSchoolListV2Res) event.getObject();
            if (protoRes != null) {
                // No schools: the overlay replaces the list, and only when the overlay is still
                // GONE.
                if (protoRes.getSchoolListCount() == 0) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(noDataLl.getVisibility() == View.GONE) {
                                noDataLl.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            }

                        }
                    });

                } else if (protoRes.getSchoolListCount() == 1) {
                    //只有一个学校，直接跳转到班级页面或直接跳到成册界面
                    Intent intent = new Intent();
                    // With a single school the list is skipped and this screen finishes after
                    // starting the next one. For any mode other than 1–3, nothing starts and the
                    // screen stays open.
                    switch (fromPhotoService){
                        case 1:
                        case 2:
                            intent.setClass(this, AlbumTempActivity.class);
                            intent.putExtra("schoolId",protoRes.getSchoolList(0).getSchoolId());
                            intent.putExtra("schoolName", protoRes.getSchoolList(0).getSchoolName());
                            intent.putExtra("fromPhotoService", fromPhotoService);
                            startActivity(intent);
                            finish();
                            break;
                        case 3:
                            intent.setClass(this,AlbumClassActivity.class);
                            intent.putExtra("schoolId",protoRes.getSchoolList(0).getSchoolId());
                            startActivity(intent);
                            finish();
                            break;
                    }


                } else {

                    // Each school becomes a ContactSchoolModel. contains compares with that
                    // class's equals, so duplicates are skipped only as far as equals treats them
                    // as equal.
                    for (HfProtocol.GetOwnSchoolListV2Res.School info : protoRes.getSchoolListList()) {
                        ContactSchoolModel model = new ContactSchoolModel();
                        model.setSchoolName(info.getSchoolName());
                        model.setSchoolId(info.getSchoolId());
                        model.setSchoolIcon(info.getSchoolIcon());
                        if (!schoolList.contains(model)) {
                            schoolList.add(model);
                        }
                    }

                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hides the overlay if an earlier empty reply showed it, then
                            // refreshes the adapter with the updated list.
                            if(noDataLl.getVisibility()==View.VISIBLE) {
                                noDataLl.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                            }
                            mAdapter.setList(schoolList);
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                }
            } else {
                // A null reply object shows only a toast, leaving the list as it was.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(MyApp.getContext(), "班级列表获取失败,请返回重试");
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }

    /**
     * Builds the request with the current user's id, a client anchor of 0 and the caller's context
     * id. It then wraps the bytes in a Packet and dispatches it. The reply comes back later
     * through update().
     */
    public void getContactSchoolList(int contextId) {
        HfProtocol.GetOwnSchoolListV2Req.Builder builder =
                HfProtocol.GetOwnSchoolListV2Req
                        .newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setClientAnchor(0);
        builder.setContextId(contextId);
        Log.e(TAG, "userId==" + TokenUtils.get().getUserId() + "serverAnchor==0");

        Packet p = new Packet((short) 477);
        p.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(p));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so later replies do not reach a destroyed activity.
        EventCenter.removeListener((short) 197,AlbumSchoolActivity.this);
    }

}
