/*
 * Shows the schools the logged-in user belongs to and opens the card-binding member screen for the
 * one tapped. initData registers three events and sends one school-list request. Replies (106) and
 * pushed updates (107) are both turned into ContactSchoolModel entries and merged into schoolList
 * on the UI thread. Event 149 instead shows a toast asking the user to join a school or class
 * first, then closes this screen.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class KqCardSchoolActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener{
	private String TAG = getClass().getSimpleName();
	private ListView mListView;
	private MySchoolAdapter mAdapter;
	private Activity context = this;
	/**
	 * Changed only on the UI thread, inside the runnables posted from update.
	 */
	private List<ContactSchoolModel> schoolList = new ArrayList<ContactSchoolModel>();

	@Override
	public int layoutResID() {
		return R.layout.activity_kq_card_school;
	}
	
	@Override
	public void initView() {
		setTitleText("我的学校");
		mListView = (ListView)findViewById(R.id.my_school_listView);
		mAdapter = new MySchoolAdapter(context);
		mAdapter.setList(schoolList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		EventCenter.addEventUpdateListener((short) 106, this);
		EventCenter.addEventUpdateListener((short) 149, this);
		EventCenter.addEventUpdateListener((short) 107, this);
		getContactSchoolList(GlobalVar.MY_SCHOOL_GET_SCHOOL_LIST);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(KqCardSchoolActivity.this,KqCardMemberActivity.class);
				// Set before the next screen starts, so any code reading the kindergarten id sees
				// the tapped school.
				TokenUtils.get().setKindergartenId(schoolList.get(position).getSchoolId());
				intent.putExtra("schoolId", schoolList.get(position).getSchoolId());
				intent.putExtra("schoolName", schoolList.get(position).getSchoolName());
				KqCardSchoolActivity.this.startActivity(intent);
			}
		});
	}

	@Override
	public void update(Event event) {
		switch (event.getId()){
			case 106:
				HfProtocol.GetOwnSchoolListV2Res mGetOwnSchoolListV2Res = (HfProtocol.GetOwnSchoolListV2Res) event.getObject();
				final List<ContactSchoolModel> replySchools = new ArrayList<ContactSchoolModel>();
				// A null reply or an empty school list yields no new entries, though the adapter
				// is still refreshed.
				if (mGetOwnSchoolListV2Res != null && mGetOwnSchoolListV2Res.getSchoolListCount() !=0) {
					// Models are built on the thread that delivers the event; only the merge into
					// schoolList is posted to the UI thread.
					for (HfProtocol.GetOwnSchoolListV2Res.School schoolModel : mGetOwnSchoolListV2Res.getSchoolListList()) {
						ContactSchoolModel model = new ContactSchoolModel();
						model.setSchoolName(schoolModel.getSchoolName());
						model.setSchoolId(schoolModel.getSchoolId());
						model.setSchoolIcon(schoolModel.getSchoolIcon());
						replySchools.add(model);
					}
				}
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (ContactSchoolModel model : replySchools) {
							// contains goes by ContactSchoolModel's equals, so a school that both
							// a reply and a push carry is not added twice.
							if (!schoolList.contains(model)){
								schoolList.add(model);
							}
						}
						mAdapter.setList(schoolList);
						mAdapter.notifyDataSetChanged();
					}
				});
				break;
			case 107:
				// Pushed updates are handled the same way as replies and merged into the same
				// list; entries are only ever added, never removed.
				HfProtocol.NotifyOwnSchoolListV2Data mNotifyOwnSchoolListV2Data = (HfProtocol.NotifyOwnSchoolListV2Data) event.getObject();
				final List<ContactSchoolModel> notifiedSchools = new ArrayList<ContactSchoolModel>();
				if (mNotifyOwnSchoolListV2Data != null && mNotifyOwnSchoolListV2Data.getSchoolListCount() !=0) {
					for (HfProtocol.NotifyOwnSchoolListV2Data.School schoolModel : mNotifyOwnSchoolListV2Data.getSchoolListList()) {
						ContactSchoolModel model = new ContactSchoolModel();
						model.setSchoolName(schoolModel.getSchoolName());
						model.setSchoolId(schoolModel.getSchoolId());
						model.setSchoolIcon(schoolModel.getSchoolIcon());
						notifiedSchools.add(model);
					}
				}
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (ContactSchoolModel model : notifiedSchools) {
							if (!schoolList.contains(model)){
								schoolList.add(model);
							}
						}
						mAdapter.setList(schoolList);
						mAdapter.notifyDataSetChanged();
					}
				});
				break;
			case 149:
				MyApp.getInstance().runOnUiThread(new Runnable(){
					@Override
					public void run(){
						T.showShort(MyApp.getContext(),"请先加入学校或班级");
						// Closes this activity through the shared activity manager rather than by
						// calling finish directly.
						CommonActivityManager.getActivityManager().finishActivity(KqCardSchoolActivity.class);
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.join_new_school_rl:
				// No extras are passed, so JoinSchoolActivity starts with fromSchoolList false,
				// and its class setting opens the city picker.
				Intent intent = new Intent(this, JoinSchoolActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	public void getContactSchoolList(int contextId){
		HfProtocol.GetOwnSchoolListV2Req.Builder builder = HfProtocol.GetOwnSchoolListV2Req.newBuilder();
		builder.setUserId(TokenUtils.get().getUserId());
		// Anchor 0 is sent with every request; contextId is passed through as given, which is
		// GlobalVar.MY_SCHOOL_GET_SCHOOL_LIST when called from initData.
		builder.setClientAnchor(0);
		builder.setContextId(contextId);
		Log.e(TAG, "userId=="+TokenUtils.get().getUserId()+"serverAnchor==0");
		// The request is serialized into a packet of type 477 and handed to EventCenter as a
		// PacketEvent.
		Packet packet = new Packet((short) 477);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the three registrations in initData.
		EventCenter.removeListener((short) 106, this);
		EventCenter.removeListener((short) 107, this);
		EventCenter.removeListener((short) 149, this);
	}

}
