/*
 * Shows the description of one school. initView reads schoolId and schoolName from the intent that
 * started this screen. initData adds listeners for events 108 and 109 and asks
 * GetMySchoolInfoParse for the school info when the id is non-zero; otherwise it shows a toast and
 * finishes. Event 108 puts the returned description into the text view and stores the school id in
 * TokenUtils, and event 109 opens AttendanceActivity.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetMySchoolInfoParse;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

/**
 * 我的幼儿园信息
 */
public class MySchoolInfoActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    private Activity context = MySchoolInfoActivity.this;
    private TextView schoolSynopsis;
    private int schoolId = 0;
    private String schoolName = "";
    private GetMySchoolInfoParse mySchoolInfoParse;
    private String synopsis = "";

    @Override
    public int layoutResID() {
        return R.layout.my_school_info;
    }

    @Override
    public void initView() {

        schoolSynopsis = (TextView) findViewById(R.id.school_synopsis);

        Intent intent = getIntent();
        // A default of 0 stands for a missing id; initData then shows a toast and finishes instead
        // of sending a request.
        schoolId = intent.getIntExtra("schoolId", 0);
        // This may be null or empty; initData then uses the my-school string resource as the
        // title.
        schoolName = intent.getStringExtra("schoolName");


    }

    @Override
    public void initData() {
        mySchoolInfoParse = GetMySchoolInfoParse.getInstance(context);
        EventCenter.addEventUpdateListener((short) 108, this);
        EventCenter.addEventUpdateListener((short) 109, this);

        // When the id is 0, finish() is called after the listeners are already added; onDestroy
        // removes them. The title is still set afterwards, because finish does not end this
        // method.
        if (schoolId != 0) {
            mySchoolInfoParse.getSchoolInfo(schoolId);
        } else {
            T.showShort(context,"学校信息获取失败,请重新获取");
            finish();
        }

        if (!TextUtils.isEmpty(schoolName)) {
            setTitleText(schoolName);
        } else {
            setTitleText(getResString(R.string.set_my_school));
        }

    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 108:
                HfProtocol.GetMySchoolInfoRes getMySchoolInfoRes = (HfProtocol.GetMySchoolInfoRes) event.getObject();
                // A null payload is ignored, and the text and kindergarten id stay as they were.
                if (getMySchoolInfoRes == null) {
                    return;
                }
                Log.e(TAG, "SchoolInfo==" + getMySchoolInfoRes.getSchoolInfo());
                // Stored in a field so the runnable posted below can read it on the UI thread.
                synopsis = getMySchoolInfoRes.getSchoolInfo();
                TokenUtils.get().setKindergartenId(getMySchoolInfoRes.getSchoolId());

                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        schoolSynopsis.setText(synopsis);
                    }
                });


                break;
            case 109:
                // The payload is not read; any event 109 opens the attendance screen.
                startActivity(new Intent(this, AttendanceActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registrations in initData.
        EventCenter.removeListener((short) 108, this);
        EventCenter.removeListener((short) 109, this);
    }


}
