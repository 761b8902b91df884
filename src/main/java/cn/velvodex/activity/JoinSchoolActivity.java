/*
 * Lets the user join a class: a class is picked through a picker screen, a name is edited in a
 * text field, and submit sends a join request through JoinClassParse. Intent extras seed the name,
 * member id, role and any preselected class, and picker results overwrite the class id and its
 * label. The server's answer comes back as one of the four events registered in initData, and each
 * is shown as a dialog; onDestroy drops the same four registrations.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.JoinClassParse;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

public class JoinSchoolActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener {
	private String TAG = getClass().getSimpleName();
	private TextView classSelectTv,classAlreadySetTv;
	private EditText nameEdit;
	private Button submitBtn;
	private LinearLayout classSettingLl;
	private JoinClassParse mJoinClassParse;
	/**
	 * classId 0 means no class has been chosen yet.
	 */
	private int classId, babyId;
	private String nickName,className;
	private boolean fromSchoolList;
	private KindergartenModel kinderModel;
	private String combinationName;
	/**
	 * Both pickers use this one request code, so onActivityResult handles their results in a
	 * single branch.
	 */
	private int REQUEST_JOIN_SCHOOL_CODE = 1001;
	private boolean isStudent=false;
	private boolean fromJoinSchool=true;

	@Override
	public void initView() {
		setTitleText("加入班级");
		classSettingLl = (LinearLayout)findViewById(R.id.ll_class_setting);
		classSelectTv = (TextView)findViewById(R.id.tv_class_select);
		classAlreadySetTv = (TextView)findViewById(R.id.tv_class_already_set);
		nameEdit = (EditText)findViewById(R.id.edit_name);
		submitBtn = (Button)findViewById(R.id.submit_btn);
		classSettingLl.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		
	}

	@Override
	public void initData() {
		EventCenter.addEventUpdateListener((short) 137, this);
		EventCenter.addEventUpdateListener((short) 134, this);
		EventCenter.addEventUpdateListener((short) 135, this);
		EventCenter.addEventUpdateListener((short) 136, this);
		mJoinClassParse  = JoinClassParse.getInstance(this);
		Intent intent = getIntent();
		isStudent = intent.getBooleanExtra("isStudent", false);
		nickName = intent.getStringExtra("babyName");
		babyId = intent.getIntExtra("babyId", 0);
		// The field is only prefilled; the name actually sent is read back from it in
		// validateData.
		nameEdit.setText(nickName);
		
		fromSchoolList = getIntent().getBooleanExtra("fromSchoolList", false);
		kinderModel = (KindergartenModel) getIntent().getSerializableExtra("kinderModel");
		combinationName=getIntent().getStringExtra("combinationName");
		if (!TextUtils.isEmpty(combinationName)){
			classSelectTv.setText(combinationName+"班级");
		}
		// Set after combinationName, so a className extra replaces that label: with
		// combinationName "A" and className "B" the text shows "B".
		className=getIntent().getStringExtra("className");
		if (!TextUtils.isEmpty(className)){
			classSelectTv.setText(className);
		}
		classId = getIntent().getIntExtra("classId",0);
	}
	
	@Override
	public int layoutResID() {
		return R.layout.activity_join_school;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_class_setting:
			// Opened from a school list, the school is already known, so the user goes straight to
			// class selection; otherwise the user starts from city selection.
			if (fromSchoolList){
				Intent intent =new Intent(this,ClassSelectActivity.class);
				intent.putExtra("kinderModel", kinderModel);
				intent.putExtra("combinationName",combinationName);
				startActivityForResult(intent,REQUEST_JOIN_SCHOOL_CODE);
			}else{
				Intent intent = new Intent(this, CitySelectActivity.class);
				intent.putExtra("fromJoinSchool", fromJoinSchool);
				startActivityForResult(intent,REQUEST_JOIN_SCHOOL_CODE);
			}
			 
			break;
		case R.id.submit_btn:
			if (validateData()) {
				// Role 1 is sent for a student and 2 for anyone else.
				int role = 0;
				if (isStudent){
					role =1 ;
				}else{
					role = 2;
				}
				Log.e(TAG, "role==="+role);
				// A missing member id falls back to the logged-in user's id before the request is
				// built.
				if (babyId == 0){
					babyId = TokenUtils.get().getUserId();
				}
				mJoinClassParse.joinClass(babyId,role,classId,nickName);
			}
			
			break;

		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or unrelated results leave the chosen class unchanged.
		if (resultCode == RESULT_OK && requestCode == REQUEST_JOIN_SCHOOL_CODE) {
			classId = data.getIntExtra("classId",0);
			String name=data.getStringExtra("name");
			classSelectTv.setText(name);
			classAlreadySetTv.setHint("已设置");
			classAlreadySetTv.setVisibility(View.VISIBLE);
		}
	}
	
	public boolean validateData() {
		// Checks run in order and stop at the first failure with a short toast, so the class is
		// checked before the name.
		if (classId == 0) {
			T.showShort(this, "请选择所在班级");
			return false;
		}
		
		// Trimmed, so a name made only of spaces counts as empty and is rejected.
		nickName = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			T.showShort(this, "请输入姓名");
			return false;
		}
		return true;
	}

	@Override
	public void update(Event event) {
		// Each dialog is posted through runOnUiThread, so it is built on the UI thread whichever
		// thread delivers the event; 134 and 137 show a success dialog, the latter saying the
		// request awaits school review, while 135 and 136 show failure dialogs.
		switch (event.getId()) {
		case 134:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dialog("加入班级成功",true);
				}
			});
			break;
		case 135:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dialog("已经在此班级中",false);
				}
			});
			break;
		case 136:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dialog("加入班级被拒绝",false);
				}
			});
			break;
		case 137:
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dialog("提交成功!等待学校审核,审核结果将在公告中显示,注意查收",true);
				}
			});
			break;
		default:
			break;
		}
	}
	
	private void dialog(String content,boolean success) {
		// The confirm handler is empty, so nothing in this class reacts to the tap.
		new DialogUtil(this).customOneBtnDialog(success,content, "确定", new DialogUtil.ClickYes() {
			
			@Override
			public void onClickYes() {
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.removeListener((short) 134, this);
		EventCenter.removeListener((short) 135, this);
		EventCenter.removeListener((short) 136, this);
		EventCenter.removeListener((short) 137, this);
	}

}
