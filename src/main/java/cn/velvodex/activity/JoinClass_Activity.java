/*
 * Lets a user join a class. A class chosen on CitySelectActivity returns classId and a display
 * name, a name is typed in, and one of three mutually exclusive checkboxes sets the role.
 * Submitting with role 0 hands off to SelectChildrenActivity. Roles 1 and 2 send a join request
 * through JoinClassParse using the current user id. Outcomes come back as EventCenter events 134
 * to 137, registered in initData and removed in onDestroy, and each is shown in a one-button
 * dialog.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.base.CustomCaptureActivity;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.JoinClassParse;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

/**
 * 加入班级
 *
 */
public class JoinClass_Activity extends HFBaseActivity implements EventUpdateListener {

    private static final String TAG = "JoinClass_Activity";
    private LinearLayout line;
    /**
     * Request code for class selection; onActivityResult acts only on results with this code.
     */
    private int REQUEST_JOIN_SCHOOL_CODE = 1001;
    /**
     * Passed as the "fromJoinSchool" extra to CitySelectActivity.
     */
    private boolean fromJoinSchool = true;
    private TextView seclect_result, hf_base_text_right;
    private ImageButton saoma;
    private CheckBox checkbox1, checkbox2, checkbox3;
    private EditText input_name;
    /**
     * Set by changeListener: checkbox1 gives 0, checkbox2 gives 2 and checkbox3 gives 1, so box
     * order and role numbers differ.
     */
    private int role; // 角色 0.选择孩子 1.学生 2.老师
    /**
     * classId 0 means no class chosen yet, and validateData rejects it. babyId comes from the
     * intent but is replaced by the user id for roles 1 and 2.
     */
    private int babyId, classId;
    /**
     * Starts as the "babyName" extra; validateData replaces it with the trimmed typed name before
     * any submit.
     */
    private String nickName;
    private JoinClassParse mJoinClassParse;
    private boolean isStudent = false;


    @Override
    public void initView() {
        setTitleText("加入班级");
        line = (LinearLayout) findViewById(R.id.line);
        line.setOnClickListener(listener);
        seclect_result = (TextView) findViewById(R.id.seclect_result);
        saoma = (ImageButton) findViewById(R.id.saoma);
        saoma.setOnClickListener(listener);
        input_name = (EditText) findViewById(R.id.input_name);
        checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
        checkbox1.setOnCheckedChangeListener(changeListener);
        checkbox2 = (CheckBox) findViewById(R.id.checkbox2);
        checkbox2.setOnCheckedChangeListener(changeListener);
        checkbox3 = (CheckBox) findViewById(R.id.checkbox3);
        checkbox3.setOnCheckedChangeListener(changeListener);

        findViewById(R.id.hf_base_right_lin).setVisibility(View.VISIBLE);
        hf_base_text_right = (TextView) findViewById(R.id.hf_base_text_right);
        hf_base_text_right.setText("提交");

        // Checking checkbox1 below runs changeListener, which sets role 0 and clears the other two
        // boxes, so the screen opens with role 0 selected.
        hf_base_text_right.setOnClickListener(listener);
        //默认勾选第一个身份(角色 0)
        checkbox1.setChecked(true);
    }


    @Override
    public void initData() {
        super.initData();
        // Each id registered here, including 1125, is removed again in onDestroy.
        EventCenter.addEventUpdateListener((short) 137, this);
        EventCenter.addEventUpdateListener((short) 134, this);
        EventCenter.addEventUpdateListener((short) 136, this);
        EventCenter.addEventUpdateListener((short) 135, this);
        mJoinClassParse = JoinClassParse.getInstance(this);
        EventCenter.addEventUpdateListener((short) 1125, this);

        Intent intent = this.getIntent();
        // Missing extras give false, null and 0.
        isStudent = intent.getBooleanExtra("isStudent", false);
        nickName = intent.getStringExtra("babyName");
        babyId = intent.getIntExtra("babyId",0);
        int parentId = TokenUtils.get().getUserId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or foreign result leaves classId and the shown class name as they were; a
        // result without "classId" sets it back to 0.
        if (resultCode == this.RESULT_OK && requestCode == REQUEST_JOIN_SCHOOL_CODE) {
            classId = intent.getIntExtra("classId", 0);
            String name = intent.getStringExtra("name");
            seclect_result.setText(name);
        }
    }


    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == hf_base_text_right) {
                if (validateData()) {
                    // Role 0 passes the chosen class id and shown class name on to
                    // SelectChildrenActivity. Roles 1 and 2 send the request directly, with the
                    // user id, typed name and role number.
                    if (role == 0) {
                        Intent intent = new Intent();
                        intent.setClass(JoinClass_Activity.this, SelectChildrenActivity.class);
                        intent.putExtra("classId", classId);
                        intent.putExtra("className", seclect_result.getText().toString());
                        startActivity(intent);
                    } else if (role == 1) {
                        babyId = TokenUtils.get().getUserId();
                        Log.e("我是学生", babyId + "++++" + role + "++++" + nickName);
                        mJoinClassParse.joinClass(babyId, role, classId, nickName);
                    } else if (role == 2) {
                        babyId = TokenUtils.get().getUserId();
                        Log.e("我是老师", babyId + "++++" + role + "++++" + nickName);
                        mJoinClassParse.joinClass(babyId, role, classId, nickName);
                    }
                }
            } else if (v == line) {

                //选择学校
                Intent intent = new Intent(JoinClass_Activity.this, CitySelectActivity.class);
                intent.putExtra("fromJoinSchool", fromJoinSchool);
                startActivityForResult(intent, REQUEST_JOIN_SCHOOL_CODE);

            } else if (v == saoma) {
                // Starts the QR scanner with 100 as its request number and a custom theme.
                CustomCaptureActivity.start(JoinClass_Activity.this, 100, R.style.XQRCodeTheme_Custom);
            }
        }
    };

    private CheckBox.OnCheckedChangeListener changeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking one box unchecks the other two. Their unchecked callbacks change nothing,
            // so there is no loop. Unchecking the only checked box leaves role at its last value.
            if (buttonView == checkbox1) {
                if (isChecked) {
                    role = 0;
                    checkbox2.setChecked(false);
                    checkbox3.setChecked(false);
                }
            } else if (buttonView == checkbox2) {
                if (isChecked) {
                    role = 2;
                    checkbox1.setChecked(false);
                    checkbox3.setChecked(false);
                }
            } else if (buttonView == checkbox3) {
                if (isChecked) {
                    role = 1;
                    checkbox1.setChecked(false);
                    checkbox2.setChecked(false);
                }
            }
        }
    };


    @Override
    public int layoutResID() {
        return R.layout.joinclss_activity;
    }


    //扫描二维码回调
    public void onQrcodeResult(Intent data) {
        Log.d(TAG, "onQrCodeResult: ................intent=" + data);

    }

    /**
     * 验证页面数据
     */
    public boolean validateData() {
        // The class is checked before the name, so with neither set only the class prompt appears.
        // The name is stored only when the class check passes.
        if (classId == 0) {
            T.showShort(JoinClass_Activity.this, "请选择所在班级");
            return false;
        }
        nickName = input_name.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            T.showShort(JoinClass_Activity.this, "请输入姓名");
            return false;
        }
        return true;
    }


    @Override
    public void update(Event event) {

        // Each outcome posts its dialog to the UI thread. Ids 134 and 137 pass isExit true, and
        // 135 and 136 pass false.
        switch (event.getId()) {
            case 136: // 加入班级被拒绝
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog("加入班级被拒绝", false);
                    }
                });
                break;
            case 135: // 已经在此班级中
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog("已经在此班级中", false);
                    }
                });
                break;
            case 134: // 加入班级成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog("加入班级成功", true);
                    }
                });
                break;
            case 137: // 申请已提交,等待审核
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog("提交成功!等待学校审核,审核结果将在公告中显示,注意查收", true);
                    }
                });
                break;
        }
    }

    /**
     * Shows a single "确定" button. isExit is handed to DialogUtil, and the click callback itself
     * does nothing.
     */
    private void dialog(String msg, final boolean isExit) {
        DialogUtil myDialog = new DialogUtil(this);
        myDialog.customOneBtnDialog(isExit, msg, "确定", new DialogUtil.ClickYes() {
            public void onClickYes() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all five registrations made in initData.
        EventCenter.removeListener((short) 1125, this);
        EventCenter.removeListener((short) 134, this);
        EventCenter.removeListener((short) 135, this);
        EventCenter.removeListener((short) 136, this);
        EventCenter.removeListener((short) 137, this);
    }
}
