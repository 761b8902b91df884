/*
 * Shows the details of one lesson whose id arrives in the intent extra lessonId. initData
 * registers for event 10225 and reads the id. It closes the screen when the id is 0 and otherwise
 * asks the manager for the details. update then fills the text views on the UI thread from the
 * model carried by that event. The title-bar button is hidden, and onDestroy removes the listener.
 */
package cn.velvodex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.dao.SocialClassPublishManager;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.model.SocialClassPublishLessonDetailModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.T;

import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SocialClassPublishDetailActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener {

    private String TAG = getClass().getSimpleName();

    private TextView classNameTv;
    private TextView classBeginTimeTv;
    private TextView classEndTimeTv;
    private TextView classHourTv;
    private TextView ageTv;
    private TextView couponTv;

    private LinearLayout titleRightText;

    private SocialClassPublishManager mManager;
    private SocialClassPublishLessonDetailModel lessonDetailModel;

    private int lessonId;

    /**
     * The pattern always shows one decimal place, so 2 formats as 2.0; bd_60 and bd_1440 are the
     * divisors for the duration in update.
     */
    private DecimalFormat df = new DecimalFormat("######0.0");
    private BigDecimal bd_60 = new BigDecimal(60);
    private BigDecimal bd_1440 = new BigDecimal(1440);

    @Override
    public void initView() {
        setTitleText(getResString(R.string.publish_social_detail));
        classNameTv = (TextView) findViewById(R.id.tv_class_name);
        classBeginTimeTv = (TextView) findViewById(R.id.tv_class_begin_time);
        classEndTimeTv = (TextView) findViewById(R.id.tv_class_end_time);
        classHourTv = (TextView) findViewById(R.id.tv_class_hour);
        ageTv = (TextView) findViewById(R.id.tv_age);
        couponTv = (TextView) findViewById(R.id.tv_coupon);
        titleRightText = getRightTvLin("发布", 18);
        // The title-bar button is created but hidden, so this screen offers no publish action.
        titleRightText.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        EventCenter.addEventUpdateListener((short) 10225,this);
        // 0 is both the default for a missing extra and the value treated as invalid below.
        lessonId = getIntent().getIntExtra("lessonId",0);
        mManager = SocialClassPublishManager.getInstance(this);
        if(lessonId == 0){
            T.showShort(MyApp.getContext(),"课程ID出错,请重试");
            // The screen closes after the listener was added; onDestroy still removes it.
            finish();
        } else {
            mManager.getLessonDetail(lessonId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }
    @Override
    public void update(Event event) {
        switch (event.getId()){
            case 10225:
                // The model is stored in a field so that the posted Runnable can read it.
                lessonDetailModel = (SocialClassPublishLessonDetailModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        classNameTv.setText(lessonDetailModel.getLessonName());
                        // A time of 0 counts as unset and leaves the view's existing text.
                        if(lessonDetailModel.getStartTime()!=0){
                            String startSysMsgDateStr = DateUtils.getLongToSysMsgDate(lessonDetailModel.getStartTime());
                            classBeginTimeTv.setText(startSysMsgDateStr);
                        }
                        if(lessonDetailModel.getEndTime()!=0){
                            String endSysMsgDateStr = DateUtils.getLongToSysMsgDate(lessonDetailModel.getEndTime());
                            classEndTimeTv.setText(endSysMsgDateStr);
                        }
                        // Duration is read as minutes. Under 60 it stays in minutes; from 60 to
                        // 1439 it is divided by 60, so 90 gives 1.5 hours; from 1440 up it is
                        // divided by 1440, so 2160 gives 1.5 days. divide rounds half up to one
                        // decimal before df formats the result.
                        if(lessonDetailModel.getDuration()<60){
                            classHourTv.setText(lessonDetailModel.getDuration()+"分钟");
                        }else{
                            BigDecimal hourDecmial = new BigDecimal(lessonDetailModel.getDuration());
                            if(60<=lessonDetailModel.getDuration()&&lessonDetailModel.getDuration()<1440){
                                classHourTv.setText(df.format(hourDecmial.divide(bd_60,1, BigDecimal.ROUND_HALF_UP))+"小时");
                            }else{
                                classHourTv.setText(df.format(hourDecmial.divide(bd_1440,1, BigDecimal.ROUND_HALF_UP))+"天");
                            }
                        }
                        // The lesson limit is shown as a bare number, while the allowed count gets
                        // a person suffix.
                        ageTv.setText(String.valueOf(lessonDetailModel.getLessonLimit()));
                        couponTv.setText(lessonDetailModel.getAllowedCount()+"人");
                    }
                });
                break;

            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 10225,this);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_social_class_publish_detail;
    }
}
