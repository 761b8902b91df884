/*
 * Screen where a parent links a child account by entering the child's account number, password and
 * a relationship picked from an expandable list, and unlinks an already linked child by swiping
 * its row. Entered values pass through validateData and then go to AssociateChildParse; a
 * swipe-menu tap sends that row's user id to UnAssociateChildParse. Results come back through
 * EventCenter: update handles events 132, 133, 138 and 200 on the UI thread. Each resume requests
 * the children list again. Listeners are registered in initView and initData and removed in
 * onDestroy.
 */
package com.velvodex.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import cn.velvodex.util.RegexUtils;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import cn.velvodex.adapter.RegisterExpendListViewAdapter;
import cn.velvodex.adapter.RelationChildrenListAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import com.velvodex.event.parse.AssociateChildParse;
import cn.velvodex.event.parse.GetMyChildrenParse;
import com.velvodex.event.parse.UnAssociateChildParse;
import cn.velvodex.model.ChildInfo;
import cn.velvodex.model.RegisterSelectBean;
import com.velvodex.netty.client.Client;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.Util4PullToRefresh;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.view.swipelistview.SwipeMenu;
import cn.velvodex.view.swipelistview.SwipeMenuCreator;
import cn.velvodex.view.swipelistview.SwipeMenuItem;
import cn.velvodex.view.swipelistview.SwipeMenuListView;
import cn.velvodex.activity.RelationChildrenActivity;

import java.util.ArrayList;
import java.util.List;

public class RelationChildAccountActivity extends HFBaseActivity implements
		View.OnClickListener, EventUpdateListener {
	private String TAG = getClass().getSimpleName();

	@Override
	public int layoutResID() {
		return R.layout.activity_children_account;
	}

	private Button sureBtn;
	private EditText childAccountEdit, childPasswordEdit;
	private ExpandableListView exListViewRelation;
	private RelationChildrenListAdapter mAdapter;
	private SwipeMenuListView childrenLv;
	/**
	 * Obtained when the activity is constructed, with this activity passed in; the swipe menu uses
	 * it to request unlinking.
	 */
	private UnAssociateChildParse mUnAssociateChildParse = UnAssociateChildParse
			.getInstance(this);

	/**
	 * validateData fills the account and password, and the relation list's child click fills the
	 * relation; associateChild sends all three.
	 */
	private String mChildMobile;
	private String mChildPassWord;
	private String mChildRelation;

	private RegisterExpendListViewAdapter relationAdapter;
	private ArrayList<RegisterSelectBean> relationList;
	private AssociateChildParse mAssociateChildParse;

	private GetMyChildrenParse mGetMyChildrenParse = GetMyChildrenParse.getInstance();
	
	/**
	 * Rows shown in childrenLv. It is replaced on the UI thread when event 132 arrives, and it is
	 * indexed by swipe position when unlinking, so it must stay the same list that the adapter
	 * holds.
	 */
	private List<ChildInfo> childrenList = new ArrayList<ChildInfo>();
	
	@Override
	public void initView() {
		setTitleText(getString(R.string.relation_children));
		// Registers for event 132, whose payload update treats as the children list.
		EventCenter.addEventUpdateListener((short) 132, this);
		childAccountEdit = (EditText) findViewById(R.id.edit_kid_account);
		childAccountEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Append the check digit once the 17th digit has been typed
				if (count == 1 && start == 16 && s.length() == 17
						&& RegexUtils.isNumeric(s.toString())) {
					// Setting the text fires onTextChanged again with start 0 and an 18-character
					// string, so the check above fails and the digit is appended only once. For
					// example, when 17 digits are typed one at a time, the 17th insertion has
					// start 16 and count 1.
					String accountId = s.toString();
					accountId += RegexUtils.getVerifyId(s.toString());
					childAccountEdit.setText(accountId);
					childAccountEdit.invalidate();
					childPasswordEdit.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
		childPasswordEdit = (EditText) findViewById(R.id.edit_kid_password);
		exListViewRelation = (ExpandableListView) findViewById(R.id.expendList_relationShip);
		mAdapter = new RelationChildrenListAdapter(this);
		sureBtn = (Button) findViewById(R.id.sure_btn);
		sureBtn.setOnClickListener(this);
		// The swipe list uses the same adapter that receives the children list, and
		// initSwipeMenuItem then adds the unlink action to each row.
		childrenLv = (SwipeMenuListView) findViewById(R.id.children_lv);
		childrenLv.setAdapter(mAdapter);
		initSwipeMenuItem(childrenLv);
	}

	/**
	 * Gives every row one red swipe action, 90dp wide. Tapping it asks the server to unlink the
	 * child at that row, but only while Client reports a connection; otherwise a toast is shown
	 * and nothing is sent.
	 */
	private void initSwipeMenuItem(SwipeMenuListView childrenLv) {
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {

				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.RED));
				// set item width
				openItem.setWidth(Util4PullToRefresh.dip2px(
						RelationChildAccountActivity.this, 90.0F));
				// set item title

				openItem.setTitle("解除关联");
				// set item title fontsize
				openItem.setTitleSize(14);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);

			}
		};
		childrenLv.setMenuCreator(creator);
		childrenLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				if (Client.getInstance().isConnection()) {
					// position indexes childrenList, the list last handed to mAdapter, so the row
					// and the child match.
					ChildInfo childInfo = childrenList.get(position);
					mUnAssociateChildParse.UnAssociateChild(childInfo
							.getUserId());
				} else {
					T.showShort(RelationChildAccountActivity.this, "服务器连接异常,请稍后重试");
				}
				return false;
			}
		});

	}

	@Override
	public void initData() {
		// Events 133 and 200 lead to success dialogs and 138 leads to a failure dialog; see
		// update.
		EventCenter.addEventUpdateListener((short) 133, this);
		EventCenter.addEventUpdateListener((short) 138, this);
		EventCenter.addEventUpdateListener((short) 200, this);

		mAssociateChildParse = AssociateChildParse
				.getInstance(RelationChildAccountActivity.this);
		initRelationExpendLv();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the linked children list is requested again each time the
		// screen returns to the front.
		mGetMyChildrenParse.getMyChildren();		
	}

	/**
	 * Builds a single-group expandable list. Its header starts as the selection prompt and its
	 * children are the relation strings from resources. Expanding or collapsing resizes the list
	 * view, and picking a child copies that text into both the header and mChildRelation.
	 */
	private void initRelationExpendLv() {
		String[] relations = getResources()
				.getStringArray(R.array.register_relation_array);
		RegisterSelectBean params = new RegisterSelectBean();
		params.setGroupName(getResString(R.string.register_select_relationship));
		params.setListSelects(relations);
		relationAdapter = new RegisterExpendListViewAdapter(this);
		relationList = new ArrayList<RegisterSelectBean>();
		relationList.add(params);
		relationAdapter.setReisterList(relationList);
		exListViewRelation.setAdapter(relationAdapter);
		exListViewRelation
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
					@Override
					public void onGroupExpand(int groupPosition) {
						RegisterSelectBean params = (RegisterSelectBean) relationAdapter
								.getGroup(groupPosition);
						params.setExpend(true);
						ViewUtils.setExListViewHeight(exListViewRelation);
						relationAdapter.notifyDataSetChanged();

					}
				});
		exListViewRelation
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
					@Override
					public void onGroupCollapse(int groupPosition) {
						RegisterSelectBean params = (RegisterSelectBean) relationAdapter
								.getGroup(groupPosition);
						params.setExpend(false);
						ViewUtils.setExListViewHeight(exListViewRelation);
						relationAdapter.notifyDataSetChanged();
					}
				});
		exListViewRelation.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Collapses the group first, then renames it to the chosen child; picking child 0,
				// for example, sets the header to the first array entry. mChildRelation reads the
				// header back, so it stays null until a child is picked.
				exListViewRelation.collapseGroup(groupPosition);
				relationList.get(groupPosition)
						.setGroupName(
								relationList.get(groupPosition)
										.getSingleContant(childPosition));
				mChildRelation = relationList.get(groupPosition).getGroupName();
				relationAdapter.notifyDataSetChanged();
				return false;
			}
		});
	}

	/**
	 * Trims both fields into the member variables and checks account, password and relation in
	 * that order. The first empty one shows a toast and returns false. The relation counts as
	 * empty until a relation child has been clicked.
	 */
	public boolean validateData() {
		mChildMobile = childAccountEdit.getText().toString().trim();
		mChildPassWord = childPasswordEdit.getText().toString().trim();

		if (TextUtils.isEmpty(mChildMobile)) {
            T.showShort(this, "请输入孩子账号");
			return false;
		} else if (TextUtils.isEmpty(mChildPassWord)) {
            T.showShort(this, "请输入孩子密码");
			return false;
		} else if (TextUtils.isEmpty(mChildRelation)) {
            T.showShort(this, "请选择亲属关系");
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_btn:
			if (validateData()) {
				// Sends the values that validateData has just stored.
				mAssociateChildParse.associateChild(mChildRelation, mChildMobile,
						mChildPassWord);		
			}			
			break;

		default:
			break;
		}
	}

	/**
	 * Each handler posts its UI work to the main thread through MyApp, so delivery from any thread
	 * is handled. Events 133 and 200 show a dialog whose confirmation closes this screen, while
	 * 138 shows one that only dismisses.
	 */
	@Override
	public void update(Event event) {
		switch (event.getId()) {
		case 133:
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog("关联成功", true);					
				}
			});
			break;
		case 200:
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog("解除关联成功", true);					
				}
			});
			break;
		case 132:
			// The list is assigned and handed to the adapter together on the main thread.
			final List<ChildInfo> newChildrenList = (List<ChildInfo>) event.getObject();
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					childrenList = newChildrenList;
					mAdapter.setList(childrenList);
					mAdapter.notifyDataSetInvalidated();
				}
			});
			break;
		case 138:
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog("关联失败,您填写的信息不正确.", false);
				}
			});
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows a one-button dialog. Confirming a success finishes this activity and also
	 * RelationChildrenActivity through CommonActivityManager. Confirming a failure leaves both
	 * screens open so the input can be corrected.
	 */
	private void dialog(String text, final boolean success) {
		new DialogUtil(this).customOneBtnDialog(success, text, "确定",
				new DialogUtil.ClickYes() {
					@Override
					public void onClickYes() {
						if (success) {
							finish();
							CommonActivityManager.getActivityManager().finishActivity(
									RelationChildrenActivity.class);
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes all four registrations made in initView and initData, so EventCenter stops
		// calling a destroyed activity.
		EventCenter.removeListener((short) 200, this);
		EventCenter.removeListener((short) 133, this);
		EventCenter.removeListener((short) 138, this);
		EventCenter.removeListener((short) 132, this);

	}
}
