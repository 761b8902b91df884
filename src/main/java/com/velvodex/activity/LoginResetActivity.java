/*
 * Collects an account, a new password and the child's name, sex, birthday and relation, checks
 * them, and sends a password-reset request packet (id 411) through EventCenter. The same activity
 * listens for event 412, the reset reply; on success it shows a loading dialog and starts a login
 * through LoginParse with the new password. It then waits for event 1, the sign-in result. On
 * success it saves the user and opens HomePageActivity. Listeners for 412 and 1 are added in
 * initData and removed in onDestroy, and the kindergarten model read from the intent is needed by
 * both the request and the saved user.
 */
package com.velvodex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.LoadingDialogUtils;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import com.velvodex.R;
import cn.velvodex.adapter.RegisterExpendListViewAdapter;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import com.velvodex.event.parse.LoginParse;
import cn.velvodex.model.RegisterSelectBean;
import com.velvodex.netty.client.Client;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.MD5;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.activity.HomePageActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 密码找回的第一步页面
 */
public class LoginResetActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener{

	/**
	 * Log tag built from the runtime class name.
	 */
	private final String TAG = this.getClass().getSimpleName();

	private EditText mAccount;// 账号
	private EditText mPassword;// 新密码
	private EditText mChildName;// 孩子姓名
	private Button mBtnNext;// 下一步
	private TextView mTextBirthday;// 生日选择
	private RelativeLayout mRelBirthday;// 生日
	private ExpandableListView exListViewSex, exListViewRelation;
	private RegisterExpendListViewAdapter sexAdapter, relationAdapter;
	private ArrayList<RegisterSelectBean> sexList, relationList;
	/**
	 * mChildSex and mChildRelation stay null until a child item is clicked, so checkChildInfoReq
	 * rejects them while the group still shows its prompt title.
	 */
	private String mChildSex, mChildRelation, maccount, mNewPassword;// 性别//与孩子关系//账号//新密码
	/**
	 * Static, so the value is shared by every instance of this activity and outlives the instance
	 * that set it.
	 */
	private static String mBabyName;
	/**
	 * Set only by the date picker, in year-month-day form without zero padding, for example
	 * 2015-3-7.
	 */
	private String mBirthday;
	private Activity mContext = LoginResetActivity.this;
	private AlertDialog dialogBirthday;
	/**
	 * Read from the "kinderModel" intent extra; its kindergarten id goes into both the reset
	 * request and the saved UserModel.
	 */
	private KindergartenModel mKinderModel;
	/**
	 * Singleton used to start the login once the reset has succeeded.
	 */
	private LoginParse mLoginParse;

	@Override
	public int layoutResID() {
		return R.layout.login_reset_password;
	}

	@Override
	public void initView() {
		mAccount = (EditText) findViewById(R.id.reset_first_account);
		mPassword = (EditText) findViewById(R.id.reset_first__new_password);
		mChildName = (EditText) findViewById(R.id.reset_first_child_name);
		mBtnNext = (Button) findViewById(R.id.reset_first_home_btn_next);
		mBtnNext.setOnClickListener(this);
		setTitleText(getResString(R.string.forget_password_titile));
		exListViewSex = (ExpandableListView) findViewById(R.id.reset_first_expendList_sex);
		exListViewRelation = (ExpandableListView) findViewById(R.id.reset_first_expendList_relationShip);
		mTextBirthday = (TextView) findViewById(R.id.reset_first_child_birthday_tv);
		mRelBirthday = (RelativeLayout) findViewById(R.id.reset_first_child_birthday_rel);
		mRelBirthday.setOnClickListener(this);
		mLoginParse = LoginParse.getInstance();
		mKinderModel = (KindergartenModel) getIntent()
				.getSerializableExtra("kinderModel");
	}

	@Override
	public void initData() {
        // Event 412 carries the reset reply and event 1 carries the sign-in result; onDestroy
        // removes the same pair.
        EventCenter.addEventUpdateListener((short) 412, this);
        EventCenter.addEventUpdateListener((short) 1, this);
		initSexExpendLv();
		initRelationExpendLv();
	}

	// 初始化性别扩展列表
	private void initSexExpendLv() {
		// The sex list is one group whose title starts as the prompt and whose children are the
		// entries of the string array.
		String[] strs = getResources().getStringArray(
				R.array.register_sex_array);
		RegisterSelectBean bean = new RegisterSelectBean();
		bean.setGroupName(getResString(R.string.register_select_sex));
		bean.setListSelects(strs);
		sexAdapter = new RegisterExpendListViewAdapter(this);
		sexList = new ArrayList<RegisterSelectBean>();
		sexList.add(bean);
		sexAdapter.setReisterList(sexList);
		exListViewSex.setAdapter(sexAdapter);

		// Expanding and collapsing flag the bean and recompute the list height, then refresh the
		// adapter so the new state is drawn.
		exListViewSex
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
					@Override
					public void onGroupExpand(int groupPosition) {
						((RegisterSelectBean) LoginResetActivity.this.sexAdapter
								.getGroup(groupPosition)).setExpend(true);
						ViewUtils.setExListViewHeight(LoginResetActivity.this.exListViewSex);
						sexAdapter.notifyDataSetChanged();
					}
				});

		exListViewSex
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
					@Override
					public void onGroupCollapse(int groupPosition) {
						((RegisterSelectBean) LoginResetActivity.this.sexAdapter
								.getGroup(groupPosition)).setExpend(false);
						ViewUtils.setExListViewHeight(LoginResetActivity.this.exListViewSex);
						sexAdapter.notifyDataSetChanged();
					}
				});
		exListViewSex.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// On a pick the group collapses and its title is replaced by the chosen text;
				// mChildSex is read back from that title, so the header and the field always
				// agree.
				exListViewSex.collapseGroup(groupPosition);
				sexList.get(groupPosition).setGroupName(
						sexList.get(groupPosition).getSingleContant(childPosition));
				mChildSex = sexList.get(groupPosition).getGroupName();
				sexAdapter.notifyDataSetChanged();
				return false;
			}
		});
	}

	// 初始化与孩子关系扩展列表
	private void initRelationExpendLv() {
		String[] strs = getResources().getStringArray(
				R.array.register_relation_array);
		RegisterSelectBean bean = new RegisterSelectBean();
		bean.setGroupName(getResString(R.string.register_select_relationship));
		bean.setListSelects(strs);
		relationAdapter = new RegisterExpendListViewAdapter(this);
		relationList = new ArrayList<RegisterSelectBean>();
		relationList.add(bean);
		relationAdapter.setReisterList(relationList);
		exListViewRelation.setAdapter(relationAdapter);

		exListViewRelation
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
					@Override
					public void onGroupExpand(int groupPosition) {
						((RegisterSelectBean) LoginResetActivity.this.relationAdapter
								.getGroup(groupPosition)).setExpend(true);
						ViewUtils.setExListViewHeight(LoginResetActivity.this.exListViewRelation);
						relationAdapter.notifyDataSetChanged();
					}
				});

		exListViewRelation
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
					@Override
					public void onGroupCollapse(int groupPosition) {
						((RegisterSelectBean) LoginResetActivity.this.relationAdapter
								.getGroup(groupPosition)).setExpend(false);
						ViewUtils.setExListViewHeight(LoginResetActivity.this.exListViewRelation);
						relationAdapter.notifyDataSetChanged();
					}
				});
		exListViewRelation
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// Same pattern as the sex list: the chosen text becomes the group title
						// and is copied into mChildRelation.
						exListViewRelation.collapseGroup(groupPosition);
						relationList.get(groupPosition).setGroupName(
								relationList.get(groupPosition).getSingleContant(
										childPosition));
						mChildRelation = relationList.get(groupPosition).getGroupName();
						relationAdapter.notifyDataSetChanged();
						return false;
					}
				});
	}

	private void datePickerDialog() {
		final Calendar c = Calendar.getInstance();
		// The dialog is built only once, so its starting date is the date of the first opening.
		if (dialogBirthday == null)
			dialogBirthday = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// DatePicker months are zero-based, so March arrives as 2 and becomes
							// "2015-3-7".
							mBirthday = year + "-" + (monthOfYear + 1) + "-"
									+ dayOfMonth;
							mTextBirthday.setText(mBirthday);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
		dialogBirthday.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_first_home_btn_next:// 下一步
			// The request is built only while the client reports a connection; otherwise only a
			// toast is shown.
			if (Client.getInstance().isConnection()) {
				checkChildInfoReq();
			} else {
				T.showShort(context, R.string.login_can_not);
			}
			break;
		case R.id.reset_first_child_birthday_rel:// 生日按钮
			datePickerDialog();
			break;
		default:
			break;
		}
	}

	// 验证输入信息
	private void checkChildInfoReq() {
		// The trimmed account and password are kept in fields because update reuses them for the
		// follow-up login and the saved user.
		mBabyName = mChildName.getText().toString().trim();
		maccount = mAccount.getText().toString().trim();
		mNewPassword = mPassword.getText().toString().trim();
		Log.e(TAG, "孩子1:" + mBabyName + "账号：" + maccount);
		if (TextUtils.isEmpty(maccount)) {
			showToast(R.string.reset_password_acctount);
			return;
		}
		// Checks the length of the untrimmed EditText text, which must be exactly 11 characters.
		if (mAccount.length() != 11) {
			showToast(R.string.register_toast_phone_error);
			return;
		}
		if (TextUtils.isEmpty(mNewPassword)) {
			showToast(R.string.reset_new_password);
			return;
		}
		// 新密码不能是账号后六位
		String md5 = maccount.substring(maccount.length() - 6);
		if(mNewPassword.equals(md5)){
			showToast(R.string.set_pwd_simple);
			return;
		}
		// Checks run in order and each one returns after its toast, so only the first missing
		// field is reported.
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

		// 验证账号和孩子信息是否正确
		HfProtocol.ResetPasswordReq.Builder request = HfProtocol.ResetPasswordReq
				.newBuilder();
		request.setAccount(maccount);
		// The password is sent as a lowercased MD5 hex string; the saved user later stores MD5
		// output without lowercasing.
		request.setNewPassword(MD5.getMD5(mNewPassword).toLowerCase(Locale.getDefault()));
		request.setKindergartenId(mKinderModel.getKindergartenId());
		request.setBabyBirthday(mBirthday);
		request.setBabyName(mBabyName);
		// The sex flag is true only when the chosen text equals the literal "男孩"; any other choice
		// sends false.
		if ("男孩".equals(mChildSex)) {
			request.setBabySex(true);
		} else {
			request.setBabySex(false);
		}

		// The serialized request goes out as packet 411 through EventCenter; its reply comes back
		// as event 412 in update.
		Packet packet = new Packet(
				(short) 411);
		packet.setBody(request.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
		Log.e(TAG, "孩子2:" + mBabyName);

	}

	// 提交重置密码回调-更新并且自动登录
	@Override
	public void update(Event evt) {
		Log.e(TAG, "孩子:" + mBabyName);
		switch (evt.getId()) {
		case 1:
			try {
				// LoginParse hands on the SigninV2Res of the login that follows the reset
				final HfProtocol.SigninV2Res signinRes = (HfProtocol.SigninV2Res) evt.getObject();

				Log.e(TAG, "结果是什么?" + signinRes.getResult());
				// The toast and progress dialog are cleared first, whatever the sign-in result.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						T.hideToast();
						dismissProgressDialog();
					}
				});

				// Result 0 means success. The UserModel combines reply fields with the local
				// account, kindergarten id and password, and gets an empty device id, before the
				// login flag is set and the user is saved.
				if (signinRes.getResult() == 0) {
					Log.e(TAG, "登陆后返回的结果" + signinRes.getResult());
					{
						// the V2 reply carries no school list
						UserModel mUser = new UserModel();
						mUser.setUserId(signinRes.getUserId());
						mUser.setKindergartenId(mKinderModel.getKindergartenId());
						mUser.setUserName(signinRes.getUserName());
						mUser.setAccount(maccount);
						mUser.setMd5Password(MD5.getMD5(mNewPassword));
						mUser.setIconUrl(String.valueOf(signinRes.getUserIcon()));
						mUser.setUserLevel(signinRes.getUserLevel());
						mUser.setDeviceId("");
						MyUserUtil.setLogin(mContext,true);
						MyUserUtil.saveMyUserModelAndGetRosterId(mUser);
						// Opens the home page, then pops this activity from the activity manager.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								// 跳转主页
								Intent intent = new Intent(mContext,
										HomePageActivity.class);
								mContext.startActivity(intent);
								CommonActivityManager
										.getActivityManager().popActivity(mContext);
							}
						});
						
					}

				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Only results 1 to 4 have messages; any other nonzero result shows
							// nothing.
							switch (signinRes.getResult()) {
							case 1:
								showToast(R.string.login_error_one);
								break;
							case 2:
								showToast(R.string.login_error_two);
								break;
							case 3:
								T.showShort(
										mContext,
										getString(R.string.login_error_three));
								break;
							case 4:
								T.showShort(mContext,
										getString(R.string.login_error_four));
								break;
							}
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 412:
			try {
				// The reply body is parsed from the PacketEvent's packet.
				HfProtocol.ResetPasswordRes resetRes = HfProtocol.ResetPasswordRes
						.parseFrom(((PacketEvent) evt).getPacket().getBody());
				Log.e(TAG, "返回结果" + resetRes.getResult());
				// On success, the login uses the plain new password with empty extra arguments;
				// its outcome arrives later as event 1.
				if (resetRes.getResult()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showToast(R.string.register_cheng);
							showLoadingProgressDialog();
						}
					});
					MyUserUtil.getLoginUser(MyApp.getContext());
					mLoginParse.loginAction(maccount, mNewPassword,"", "", "");
				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							showToast(R.string.register_info_error);
						}
					});
				}
				// Called after both branches, on the thread that delivered the event.
				dismissProgressDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

	}

	/**
	 * Shows the loading dialog with the login-waiting text.
	 */
	public void showLoadingProgressDialog() {
		LoadingDialogUtils.show(mContext, getString(R.string.login_waiting));
	}

	/**
	 * Dismisses the loading dialog and then calls unInit on LoadingDialogUtils.
	 */
	public final void dismissProgressDialog() {
		LoadingDialogUtils.dismiss();
		LoadingDialogUtils.unInit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key pops this activity through the activity manager; false is returned for
		// every key.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			CommonActivityManager.getActivityManager().popActivity(this);
			break;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// Removes both listeners added in initData, so later 412 or 1 events no longer reach this
		// destroyed activity.
		super.onDestroy();
        EventCenter.removeListener((short) 412, this);
        EventCenter.removeListener((short) 1, this);
	}

}
