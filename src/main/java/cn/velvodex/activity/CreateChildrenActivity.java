/*
 * Collects a child's name, sex, birthday and relationship to the user, checks them, and sends them
 * as a RegisterChildReq protobuf wrapped in packet 657 through EventCenter. Sex and relationship
 * are picked from single-group expandable lists, and the birthday comes from a number-picker
 * dialog. After sending, a loading dialog is shown and a 60-second Timer is armed to close it if
 * no answer comes. Replies reach update() through listeners for events 30 and 658, which initData
 * registers and onDestroy removes. A successful 658 reply opens JoinSchoolActivity for the new
 * child and finishes this screen.
 */
package cn.velvodex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.RegisterExpendListViewAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.RegisterSelectBean;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.LoadingDialogUtils;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.ViewUtils;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 创建子女账号
 */
public class CreateChildrenActivity extends HFBaseActivity implements
		View.OnClickListener, EventUpdateListener {
	private final String TAG = this.getClass().getSimpleName();

	private EditText mChildName;
	private ExpandableListView exListViewSex;
	private ExpandableListView exListViewRelation;
	private TextView mTextBirthday;
	private RelativeLayout mRelBirthday;
	private Button mBtnNext;
	/**
	 * These three stay null until the user picks a value, and checkChildInfoReq refuses to send
	 * while any of them is empty.
	 */
	private String mBirthday;
	private String mChildSex;
	private String mChildRelation;
	/**
	 * Static, so it is shared by every instance of this activity; it is written in
	 * checkChildInfoReq and only logged elsewhere.
	 */
	private static String mBabyName;
	private RegisterExpendListViewAdapter sexAdapter;
	private RegisterExpendListViewAdapter relationAdapter;
	private ArrayList<RegisterSelectBean> sexList;
	private ArrayList<RegisterSelectBean> relationList;
	private AlertDialog dialogBirthday;

	@Override
	public int layoutResID() {
		return R.layout.activity_create_children;
	}

	@Override
	public void initView() {

		mChildName = (EditText) findViewById(R.id.register_first_child_name);
		mBtnNext = (Button) findViewById(R.id.btn_submit);
		mBtnNext.setOnClickListener(this);
		setTitleText(getResString(R.string.create_children_account_text));
		exListViewSex = (ExpandableListView) findViewById(R.id.register_first_expendList_sex);
		exListViewRelation = (ExpandableListView) findViewById(R.id.register_first_expendList_relationShip);
		mTextBirthday = (TextView) findViewById(R.id.register_first_child_birthday_tv);
		mRelBirthday = (RelativeLayout) findViewById(R.id.register_first_child_birthday_rel);
		mRelBirthday.setOnClickListener(this);
		TokenUtils.get().setCanExit(false);
	}

	@Override
	public void initData() {
		// Both ids are delivered to update(); onDestroy removes the same two so a destroyed
		// activity stops receiving them.
		EventCenter.addEventUpdateListener((short) 30, this);
		EventCenter.addEventUpdateListener((short) 658, this);
		initSexExpendLv();
		initRelationExpendLv();
	}

	/**
	 * Builds a one-group list whose group header also shows the current choice: the header starts
	 * as the "select sex" prompt and is replaced by whichever child row is tapped.
	 */
	private void initSexExpendLv() {
		String[] sex = getResources().getStringArray(R.array.register_sex_array);
		RegisterSelectBean bean = new RegisterSelectBean();
		bean.setGroupName(getResString(R.string.register_select_sex));
		bean.setListSelects(sex);
		sexAdapter = new RegisterExpendListViewAdapter(this);
		sexList = new ArrayList<RegisterSelectBean>();
		sexList.add(bean);
		sexAdapter.setReisterList(sexList);
		exListViewSex.setAdapter(sexAdapter);
		exListViewSex
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

					@Override
					public void onGroupExpand(int groupPosition) {
						((RegisterSelectBean) sexAdapter.getGroup(groupPosition)).setExpend(true);
						ViewUtils.setExListViewHeight(exListViewSex);
						sexAdapter.notifyDataSetChanged();
					}
				});
		exListViewSex
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

					@Override
					public void onGroupCollapse(int groupPosition) {
						((RegisterSelectBean) sexAdapter.getGroup(groupPosition)).setExpend(false);
						ViewUtils.setExListViewHeight(exListViewSex);
						sexAdapter.notifyDataSetChanged();
					}
				});

		exListViewSex
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// The group is collapsed first and then renamed, so the closed header
						// shows the picked text; returning false leaves the click unconsumed.
						exListViewSex.collapseGroup(groupPosition);
						sexList.get(groupPosition).setGroupName(
								sexList.get(groupPosition).getSingleContant(
										childPosition));
						// mChildSex is read back from the renamed header, so it holds the exact
						// string from register_sex_array that was tapped.
						mChildSex = sexList.get(groupPosition).getGroupName();
						sexAdapter.notifyDataSetChanged();
						return false;
					}
				});
	}

	/**
	 * Same pattern as initSexExpendLv, applied to register_relation_array, with the result stored
	 * in mChildRelation.
	 */
	private void initRelationExpendLv() {
		String[] relation = getResources().getStringArray(
				R.array.register_relation_array);
		RegisterSelectBean bean = new RegisterSelectBean();
		bean.setGroupName(getResString(R.string.register_select_relationship));
		bean.setListSelects(relation);
		relationAdapter = new RegisterExpendListViewAdapter(this);
		relationList = new ArrayList<RegisterSelectBean>();
		relationList.add(bean);
		relationAdapter.setReisterList(relationList);
		exListViewRelation.setAdapter(relationAdapter);
		exListViewRelation
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

					@Override
					public void onGroupExpand(int groupPosition) {
						((RegisterSelectBean) relationAdapter.getGroup(groupPosition)).setExpend(true);
						ViewUtils.setExListViewHeight(exListViewRelation);
						relationAdapter.notifyDataSetChanged();
					}
				});
		exListViewRelation
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

					@Override
					public void onGroupCollapse(int groupPosition) {
						((RegisterSelectBean) relationAdapter.getGroup(groupPosition))
								.setExpend(false);
						ViewUtils.setExListViewHeight(exListViewRelation);
						relationAdapter.notifyDataSetChanged();
					}
				});

		exListViewRelation
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						exListViewRelation.collapseGroup(groupPosition);
						relationList
								.get(groupPosition)
								.setGroupName(
										relationList
												.get(groupPosition)
												.getSingleContant(childPosition));
						mChildRelation = relationList.get(groupPosition)
								.getGroupName();
						relationAdapter.notifyDataSetChanged();
						return false;
					}
				});
	}

	/**
	 * The string returned by the dialog is both shown and later sent unchanged as the birthday;
	 * pressing cancel keeps any earlier value.
	 */
	private void datePickerDialog() {

		new DialogUtil(CreateChildrenActivity.this)
				.birthDayNumberPickerDialog("请选择出生日期","确定", "取消", new DialogUtil.ClickNumberPickerYes() {
							@Override
							public void onClickNumberPickerYes(String birthDay) {
								Log.e(TAG, "xuanze shi " + birthDay);
								mBirthday = birthDay;
								mTextBirthday.setText(mBirthday);
							}
						}, new DialogUtil.ClickNo() {
							@Override
							public void onClickNo() {

							}
						});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit: {
			// Nothing is validated or sent while NettyClient reports no connection; only a toast
			// is shown.
			if (NettyClient.getInstance().hasConnected()) {
				// 提交子女账号信息
				checkChildInfoReq();
			} else {
				T.showShort(context, R.string.login_can_not);
			}
		}
			break;
		case R.id.register_first_child_birthday_rel: {
			datePickerDialog();
		}
			break;
		}
	}

	/**
	 * 检查输入的信息,并创建子女账号REQ
	 */
	private void checkChildInfoReq() {
		// Fields are checked in the order name, sex, birthday, relationship, and the first empty
		// one shows its toast and stops. The name is trimmed first, so a name made only of spaces
		// counts as empty.
		mBabyName = mChildName.getText().toString().trim();
		Log.e(TAG, "babyName:" + mBabyName);
		if (TextUtils.isEmpty(mBabyName)) {
			showToast(R.string.register_toast_chird_name);
			return;
		}
		if (TextUtils.isEmpty(mChildSex)) {
			showToast(R.string.register_select_sex);
			return;
		}
		if (TextUtils.isEmpty(mBirthday)) {
			showToast(R.string.register_select_date);
			return;
		}
		if (TextUtils.isEmpty(mChildRelation)) {
			showToast(R.string.register_select_relationship);
			return;
		}
		HfProtocol.RegisterChildReq.Builder registerChildReq = HfProtocol.RegisterChildReq
				.newBuilder();
		// The request is tied to the logged-in user id held by TokenUtils.
		registerChildReq.setUserId(TokenUtils.get().getUserId());
		// 生日
		registerChildReq.setBabyBirthday(mBirthday);
		// 姓名
		registerChildReq.setBabyName(mBabyName);
		// 性别
		if ("男孩".equals(mChildSex)) {
			// true only when the picked text equals "男孩" exactly; every other choice is sent as
			// false.
			registerChildReq.setBabySex(true);
		} else {
			registerChildReq.setBabySex(false);
		}
		// 关系
		registerChildReq.setRelations(mChildRelation);
		// The serialized request becomes the body of packet 657, which is handed to EventCenter as
		// a PacketEvent instead of being written to the socket here.
		Packet pkg = new Packet((short) 657);
		pkg.setBody(registerChildReq.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(pkg));
		// The timeout is armed before the dialog appears; a new submit cancels any older timer in
		// setTimerDialog.
		setTimerDialog();
		showLoadingProgressDialog();
		Log.e(TAG, "babyName3:" + mBabyName);
	}

	@Override
	public void update(final Event event) {
		// 1.创建子女账号成功之后，进入添加子女同学页面
		Log.e(TAG, "babyName4:" + mBabyName);
		// All UI work below is posted with runOnUiThread, so it runs on the main thread whichever
		// thread delivers the event.
		switch (event.getId()) {
		// Event 30 shows the hf_net_slow message and closes the loading dialog, which also cancels
		// the timeout.
		case 30: {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					T.showShort(CreateChildrenActivity.this,
							getString(R.string.hf_net_slow));
					dismissProgressDialog();
				}
			});
		}
			break;

		case 658: {
			try {
				// If parsing throws, the catch below only prints it, and the loading dialog stays
				// open until the 60-second timer closes it.
				final HfProtocol.RegisterChildRes res = HfProtocol.RegisterChildRes.parseFrom(((PacketEvent) event)
                        .getPacket().getBody());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog();
					}
				});
				if (res.getReturnCode() == 0) {
					// Success is return code 0. The next screen receives the baby id and name from
					// the response, not the typed name, and finish() removes this screen from the
					// back stack.
					Intent intent = new Intent(this, JoinSchoolActivity.class);
					intent.putExtra("isStudent", true);
					intent.putExtra("babyId", res.getBabyUserId());
					intent.putExtra("babyName", res.getBabyName());
					startActivity(intent);
					finish();
				} else {
					// Any non-zero code shows the server's errorInfo text and leaves the form
					// open, so the user can resubmit.
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							T.showShort(CreateChildrenActivity.this,
									res.getErrorInfo());
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			break;
		}
	}

	/**
	 * One-shot timeout that closes the loading dialog; set by setTimerDialog and cancelled by
	 * dismissProgressDialog and onDestroy.
	 */
	private Timer mTimer;
	private TimerTask mTimerTask;

	private void setTimerDialog() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				dismissProgressDialog();
				mTimer.cancel();
			}
		};
		// 1000 * 60 = 60 000 ms, so the dialog closes one minute after submit if no reply has
		// come.
		mTimer.schedule(mTimerTask, 1000 * 60);
	}

	public void showLoadingProgressDialog() {
		LoadingDialogUtils.show(this, getString(R.string.certification_loaging));
	}

	/**
	 * Cancelling the timer here means a reply that arrives in time also stops the pending timeout
	 * from running later.
	 */
	public final void dismissProgressDialog() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		LoadingDialogUtils.dismiss();
		LoadingDialogUtils.unInit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pops this activity from CommonActivityManager; returning false reports the key as
		// not consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonActivityManager.getActivityManager().popActivity(this);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.removeListener((short) 658, this);
		EventCenter.removeListener((short) 30, this);
		// Cancelled here as well, so the timeout cannot fire after the activity is gone.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

}
