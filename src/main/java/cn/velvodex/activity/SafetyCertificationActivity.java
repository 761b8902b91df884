/*
 * Collects a child's name, sex, birthday and relationship to the user, then asks the server to
 * confirm the child at the chosen kindergarten. The inputs are checked in order and sent as a
 * CheckChildInfoReq in packet 206 through EventCenter, and a one-minute timer caps the loading
 * dialog. The activity listens for event 207, the reply, and event 30, shown as a slow-network
 * toast. A reply with a non-empty baby list saves the baby name locally and opens
 * SafetyCertificationSecondActivity. The listeners and the timer are released in onDestroy.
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
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.dao.model.UserModel;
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

public class SafetyCertificationActivity extends HFBaseActivity
		implements
			View.OnClickListener,
			EventUpdateListener {

	private final String TAG = this.getClass().getSimpleName();
	private KindergartenModel mKinderModel;
	private EditText mChildName;
	private ExpandableListView exListViewSex;
	private ExpandableListView exListViewRelation;
	private AlertDialog dialogBirthday;
	private RegisterExpendListViewAdapter sexAdapter;
	private RegisterExpendListViewAdapter relationAdapter;
	private ArrayList<RegisterSelectBean> sexList;
	private ArrayList<RegisterSelectBean> relationList;
	private Button mBtnNext;
	// 性别
	private String mChildSex;
	// 出生年月日
	private String mBirthday;
	// 孩子与用户的关系
	private String mChildRelation;
	/**
	 * Static, so the value is shared by every instance. It is written when a request is built and
	 * read again when the reply arrives.
	 */
	private static String mBabyName;
	private Timer mTimer;
	private TimerTask mTimerTask;
	private RelativeLayout mRelBirthday;
	private TextView mTextBirthday;

	@Override
	public void initView() {
		getLeftImg().setVisibility(View.INVISIBLE);
		getLeftTvLin(getString(R.string.next), 15);
		mChildName = (EditText) findViewById(R.id.register_first_child_name);
		mBtnNext = (Button) findViewById(R.id.register_first_home_btn_next);
		mBtnNext.setOnClickListener(this);
		setTitleText(getResString(R.string.login_home_btn_safeauth));
		exListViewSex = (ExpandableListView) findViewById(R.id.register_first_expendList_sex);
		exListViewRelation = (ExpandableListView) findViewById(R.id.register_first_expendList_relationShip);
		mTextBirthday = (TextView) findViewById(R.id.register_first_child_birthday_tv);
		mRelBirthday = (RelativeLayout) findViewById(R.id.register_first_child_birthday_rel);
		mRelBirthday.setOnClickListener(this);
		Intent intent = getIntent();
		// This kindergarten supplies the id for the request, and checkChildInfoReq needs it to be
		// non-null.
		mKinderModel = (KindergartenModel) intent.getSerializableExtra("kinderModel");
		TokenUtils.get().setCanExit(false);

	}

	@Override
	public void initData() {
		// Both registrations must match the removeListener calls in onDestroy, or this activity
		// keeps receiving events after it is gone.
		EventCenter.addEventUpdateListener((short) 30, this);
		EventCenter.addEventUpdateListener((short) 207, this);
		// 初始化孩子性别
		initSexExpendLv();
		// 初始化孩子和用户关系
		initRelationExpendLv();

	}

	/**
	 * 初始化孩子性别
	 */
	private void initSexExpendLv() {
		// The list has one group whose title starts as the prompt and whose children are the sex
		// options from resources.
		String[] array = getResources().getStringArray(R.array.register_sex_array);
		final RegisterSelectBean regTypeZero = new RegisterSelectBean();
		regTypeZero.setGroupName(getResString(R.string.register_select_sex));
		regTypeZero.setListSelects(array);
		sexAdapter = new RegisterExpendListViewAdapter(this);
		sexList = new ArrayList<>();
		sexList.add(regTypeZero);
		sexAdapter.setReisterList(sexList);
		// 设置数据适配器
		exListViewSex.setAdapter(sexAdapter);
		// 展开事件监听器
		exListViewSex.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			// 动态设置listview的高度
			@Override
			public void onGroupExpand(int groupPosition) {
				RegisterSelectBean group = (RegisterSelectBean) sexAdapter.getGroup(groupPosition);
				group.setExpend(true);
				// The flag is set before the height is recomputed, so the list's size follows the
				// expanded state.
				ViewUtils.setExListViewHeight(exListViewSex);
				sexAdapter.notifyDataSetChanged();
			}
		});

		// 折叠事件监听器
		exListViewSex.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			// 动态设置listview的高度
			@Override
			public void onGroupCollapse(int groupPosition) {
				RegisterSelectBean group = (RegisterSelectBean) sexAdapter.getGroup(groupPosition);
				group.setExpend(false);
				ViewUtils.setExListViewHeight(exListViewSex);
				sexAdapter.notifyDataSetChanged();
			}
		});

		// 子项点击事件监听器
		exListViewSex.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				exListViewSex.collapseGroup(groupPosition);
				// The chosen option replaces the group title, and mChildSex is read back from that
				// title. It stays null until the user makes a pick.
				sexList.get(groupPosition).setGroupName(sexList.get(groupPosition).getSingleContant(childPosition));
				mChildSex =sexList.get(groupPosition).getGroupName();
				sexAdapter.notifyDataSetChanged();
				// Returning false leaves the click unconsumed.
				return false;
			}
		});
	}

	/**
	 * 初始化孩子和用户关系
	 */
	private void initRelationExpendLv() {
		// Built the same way as the sex list, but with the relationship options.
		String[] array = getResources().getStringArray(R.array.register_relation_array);
		final RegisterSelectBean regTypeZero = new RegisterSelectBean();
		regTypeZero.setGroupName(getResString(R.string.register_select_relationship));
		regTypeZero.setListSelects(array);
		relationAdapter = new RegisterExpendListViewAdapter(this);
		relationList = new ArrayList<>();
		relationList.add(regTypeZero);
		relationAdapter.setReisterList(relationList);
		// 设置数据适配器
		exListViewRelation.setAdapter(relationAdapter);
		// 展开事件监听器
		exListViewRelation.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			// 动态设置listview的高度
			@Override
			public void onGroupExpand(int groupPosition) {
				RegisterSelectBean group = (RegisterSelectBean) relationAdapter.getGroup(groupPosition);
				group.setExpend(true);
				ViewUtils.setExListViewHeight(exListViewRelation);
				relationAdapter.notifyDataSetChanged();
			}
		});

		// 折叠事件监听器
		exListViewRelation.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			// 动态设置listview的高度
			@Override
			public void onGroupCollapse(int groupPosition) {
				RegisterSelectBean group = (RegisterSelectBean) relationAdapter.getGroup(groupPosition);
				group.setExpend(false);
				ViewUtils.setExListViewHeight(exListViewRelation);
				relationAdapter.notifyDataSetChanged();
			}
		});

		// 子项点击事件监听器
		exListViewRelation.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				exListViewRelation.collapseGroup(groupPosition);
				relationList.get(groupPosition).setGroupName(relationList.get(groupPosition).getSingleContant(childPosition));
				// The relationship is not put into the request. It is only passed on to the next
				// screen.
				mChildRelation = relationList.get(groupPosition).getGroupName();
				relationAdapter.notifyDataSetChanged();
				return false;
			}
		});
	}

	private void datePickerDialog() {
		DialogUtil dialogUtil = new DialogUtil(this);
		dialogUtil.birthDayNumberPickerDialog("请选择出生日期", "确定", "取消", new DialogUtil.ClickNumberPickerYes() {
			@Override
			public void onClickNumberPickerYes(String date) {
				Log.e(TAG, "xuanze shi " + date);
				// The picker's string is stored as is and sent as the birthday, and it also
				// becomes the visible label.
				mBirthday = date;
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
			case R.id.register_first_home_btn_next :
				// The request is attempted only over a live NettyClient connection. The timer is
				// set first, so each tap restarts the one-minute cutoff.
				if (NettyClient.getInstance().hasConnected()) {
					// 设置超时关闭加载Dialog的定时器
					setTimerDialog();
					// 请求服务器
					checkChildInfoReq();
				} else {
					T.showShort(context, R.string.login_can_not);
				}

				break;
			case R.id.register_first_child_birthday_rel :
				// 日期选择器dialog
				datePickerDialog();
				break;

		}
	}

	// 验证性别、生日、关系信息
	private void checkChildInfoReq() {
		// The name is trimmed, so input made only of spaces counts as empty.
		mBabyName = mChildName.getText().toString().trim();
		Log.e(TAG,"babyName:"+mBabyName);
		// Checks run in the order name, sex, birthday, relationship. The first empty one shows its
		// toast and nothing is sent.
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
		// 请求验证孩子信息
		HfProtocol.CheckChildInfoReq.Builder builder = HfProtocol.CheckChildInfoReq.newBuilder();
		// 幼儿园id
		builder.setKindergartenId(mKinderModel.getKindergartenId());
		// 孩子生日
		builder.setBabyBirthday(mBirthday);
		// 孩子名字
		builder.setBabyName(mBabyName);

		// Only the exact text 男孩 sends true. Any other chosen option sends false.
		if ("男孩".equals(mChildSex)) {
			// 是真表示男孩
			builder.setBabySex(true);
		} else {
			builder.setBabySex(false);
		}

		// The protobuf body goes out under packet id 206 as a PacketEvent. The reply is expected
		// as event 207, handled in update.
		Packet packet = new Packet((short) 206);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
		showLoadingProgressDialog();
		Log.e(TAG,"babyName3:"+mBabyName);
	}

	@Override
	public void update(Event event) {
		Log.e(TAG,"babyName4:"+mBabyName);
		switch (event.getId()) {

			// Event 30 shows the slow-network toast and closes the loading dialog on the UI
			// thread.
			case 30 : {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						T.showShort(SafetyCertificationActivity.this, getString(R.string.hf_net_slow));
						dismissProgressDialog();
					}
				});
				break;
			}
			case 207 : {
				try {
					PacketEvent pk = (PacketEvent) event;
					// If parsing throws, the catch only prints the error. The loading dialog is
					// then left for the one-minute timer to close.
					HfProtocol.CheckChildInfoRes childInfoRes = HfProtocol.CheckChildInfoRes.parseFrom(pk.getPacket().getBody());

					Log.e(TAG,"CheckChildInfoRes:"+childInfoRes.getBabyListList().size()+childInfoRes.getBabyListCount());
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							dismissProgressDialog();
						}
					});
					// A non-zero baby count means the details matched. The name is saved in
					// TokenUtils and in the user table before moving on.
					if (0 != childInfoRes.getBabyListCount()) {
						//存储孩子姓名，安全认证后跟新用户babyName字段
						TokenUtils.get().setBabyName(mBabyName);
						UserModel model = new UserModel();
						model.setUserId(TokenUtils.get().getUserId());
						model.setBabyName(mBabyName);
						AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateBabyName(model);
						Intent intent = new Intent(this, SafetyCertificationSecondActivity.class);
						intent.putExtra("kinderModel", mKinderModel);
						intent.putExtra("babyName", mBabyName);
						intent.putExtra("relations", mChildRelation);
						// The full reply is forwarded so the next screen has the matched class
						// list.
						intent.putExtra("classList", childInfoRes);
						startActivity(intent);
					} else {
						// 孩子信息不匹配提示
						MyApp.getInstance().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showToast(R.string.register_chird_info_error);
							}
						});

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}

	}

	/**
	 * 设置超时关闭加载Dialog的定时器
	 */
	private void setTimerDialog() {
		// Any earlier timer is cancelled first, so only one timeout is ever pending. A new Timer
		// is created because a cancelled Timer cannot schedule more tasks.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		mTimerTask = new TimerTask() {

			@Override
			public void run() {
				// 关闭dialog
				dismissProgressDialog();
				// 取消定时器
				mTimer.cancel();
			}
		};
		// After 60000 ms the task closes the dialog and cancels its own timer, which ends the
		// timer's thread.
		mTimer.schedule(mTimerTask, 60000);
		// 一分钟后取消定时器
	}

	/**
	 * 显示连接服务器的Dialog
	 */
	public void showLoadingProgressDialog() {
		LoadingDialogUtils.show(this, getString(R.string.certification_loaging));
	}

	/**
	 * 关闭连接服务器的Dialog
	 */
	public final void dismissProgressDialog() {
		LoadingDialogUtils.dismiss();
		LoadingDialogUtils.unInit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				// Back removes this activity from CommonActivityManager. Returning false for every
				// key still lets the default key handling run.
				CommonActivityManager.getActivityManager().popActivity(this);
				break;
		}
		return false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.removeListener((short) 207, this);
		EventCenter.removeListener((short) 30, this);
		// Cancelling here stops a pending timeout from firing after the screen is destroyed.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	@Override
	public int layoutResID() {

		return R.layout.register_testing_contact;
	}

}
