/*
 * Lets the user pick a role (parent, teacher or student) and hands the school and class context on
 * to the next screen. initData fills the fields from the launching intent's extras and, if the
 * intent carries a data URI, takes the class id and name from its query parameters. onClick copies
 * these same fields into a new intent. A parent goes to SelectChildrenActivity, while teacher and
 * student both go to JoinSchoolActivity and differ only by the isStudent flag. On back, if the
 * shared activity manager counts a single activity, the home page is opened before this one is
 * popped.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.HfMessageUtil;

import com.velvodex.activity.R;

public class SelectIdentityActivity extends HFBaseActivity implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();

    private Button parentBtn;
    private Button studentBtn;
    private Button teacherBtn;

    /**
     * These fields are set once in initData and forwarded unchanged by every button in onClick.
     */
    private boolean fromSchoolList;
    private KindergartenModel kinderModel;
    private String combinationName;
    /**
     * Stays 0 unless a data URI supplies a numeric classid.
     */
    private int classId;
    /**
     * Starts as an empty string, but once a data URI is present it is replaced by the classname
     * parameter, which is null when that parameter is absent.
     */
    private String className = "";

    @Override
    public int layoutResID() {
        return R.layout.activity_select_identity;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.select_identity));

        parentBtn = (Button) findViewById(R.id.btn_parent);
        parentBtn.setOnClickListener(this);
        teacherBtn = (Button) findViewById(R.id.btn_teacher);
        teacherBtn.setOnClickListener(this);
        studentBtn = (Button) findViewById(R.id.btn_student);
        studentBtn.setOnClickListener(this);

    }

    @Override
    public void initData() {

        // Defaults to false when the launching intent has no such extra.
        fromSchoolList = getIntent().getBooleanExtra("fromSchoolList", false);
        kinderModel = (KindergartenModel) getIntent().getSerializableExtra("kinderModel");
        combinationName = getIntent().getStringExtra("combinationName");

        Uri uri = getIntent().getData();
        // Class id and name come from the URI only; without a data URI they keep their initial
        // values of 0 and "".
        if (uri!=null){

            String strClassId = uri.getQueryParameter("classid");
            className = uri.getQueryParameter("classname");
            Log.e(TAG,"classId==="+classId+"className==="+className);
            // A missing, empty or non-numeric "classid" maps to 0.
            if (TextUtils.isEmpty(strClassId)){
                classId = 0;
            }else{
                try {
                    // For example, "42" becomes 42, while "4a" throws and falls through to 0.
                    classId = Integer.parseInt(strClassId);
                } catch (NumberFormatException e) {
                    classId = 0;
                }
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // One intent is built per click; only its target class and the isStudent extra vary by
        // button.
        Intent intent = new Intent();
        switch (v.getId()) {
            // The parent path sends no isStudent extra, unlike the two JoinSchoolActivity paths.
            case R.id.btn_parent:
                intent.setClass(SelectIdentityActivity.this, SelectChildrenActivity.class);
                intent.putExtra("kinderModel", kinderModel);
                intent.putExtra("fromSchoolList", fromSchoolList);
                intent.putExtra("combinationName", combinationName);
                intent.putExtra("classId",classId);
                intent.putExtra("className",className);
                startActivity(intent);
                break;
            case R.id.btn_teacher:
                intent.setClass(SelectIdentityActivity.this, JoinSchoolActivity.class);
                intent.putExtra("kinderModel", kinderModel);
                intent.putExtra("combinationName", combinationName);
                intent.putExtra("fromSchoolList", fromSchoolList);
                // Teacher and student reach the same screen, told apart only by this flag.
                intent.putExtra("isStudent", false);
                intent.putExtra("classId",classId);
                intent.putExtra("className",className);
                startActivity(intent);
                break;
            case R.id.btn_student:
                intent.setClass(SelectIdentityActivity.this, JoinSchoolActivity.class);
                intent.putExtra("kinderModel", kinderModel);
                intent.putExtra("combinationName", combinationName);
                intent.putExtra("fromSchoolList", fromSchoolList);
                intent.putExtra("isStudent", true);
                intent.putExtra("classId",classId);
                intent.putExtra("className",className);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When this is the only activity the manager tracks, the home page is started first,
            // tagged with its source, so that popping this one still leaves a screen open.
            if (CommonActivityManager.getActivityManager().activityCount()==1){
                Intent intent2 = new Intent();
                intent2.setClass(this,HomePageActivity.class);
                intent2.putExtra(HfMessageUtil.FROM_WHERE,HfMessageUtil.IS_FROM_CONTANT);
                startActivity(intent2);
            }
            // Runs on every back press, whatever the activity count.
            CommonActivityManager.getActivityManager().popActivity(this);
        }
        // False reports the key as not consumed.
        return false;
    }
}
