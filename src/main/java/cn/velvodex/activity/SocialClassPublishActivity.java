/*
 * Lets the user pick one of their own courses and a start date-time, then publishes a lesson from
 * those two values. initData registers for events 10226, 10227 and 10228 and then asks the manager
 * for the course list. update handles the replies: 10226 carries the list and builds the options
 * picker, 10227 records that there are no courses, and 10228 shows a toast and closes the screen.
 * The click handlers read the shared fields haveCourse, pickId and startTime, which those
 * callbacks and the two pickers fill in. onDestroy removes the three listeners.
 */
package cn.velvodex.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.dao.SocialClassPublishManager;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.model.SocialClassPublishOwnCourseModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.T;
import cn.velvodex.xui.widget.picker.widget.OptionsPickerView;
import cn.velvodex.xui.widget.picker.widget.TimePickerView;
import cn.velvodex.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import cn.velvodex.xui.widget.picker.widget.builder.TimePickerBuilder;
import cn.velvodex.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import cn.velvodex.xui.widget.picker.widget.listener.OnTimeSelectListener;

import com.velvodex.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SocialClassPublishActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener {

    private String TAG = getClass().getSimpleName();

    private TextView classNameTv;
    private RelativeLayout classNameRl;
    private TextView classBeginTimeTv;
    private RelativeLayout beginTimeRl;
    private TextView classEndTimeTv;
    private RelativeLayout endTimeRl;

    /**
     * Built once in initTimePicker and shown from onClick; its callback writes the chosen time
     * into the tapped TextView and into startTime.
     */
    private TimePickerView startPvTime;
    /**
     * Stays null until a course list arrives or the course row is tapped while haveCourse is 1; it
     * is built over courseList.
     */
    private OptionsPickerView pvOptions;
    /**
     * Cleared and refilled in place by update, so the picker's selection callback always indexes
     * this same list object.
     */
    private List<SocialClassPublishOwnCourseModel> courseList = new ArrayList<>();

    private SocialClassPublishManager mManager;

    // 0: loading, 1: courses loaded, 2: no course data
    private int haveCourse = 0;

    /**
     * Course id of the last picked option; 0 means none chosen, and the publish button refuses to
     * send while it is 0.
     */
    private int pickId = 0;
    /**
     * Epoch value parsed from the picked time, 0 until a time is chosen; if parsing throws, it
     * keeps its previous value.
     */
    private long startTime = 0;

    private LinearLayout titleRightText;

    @Override
    public void initView() {
        setTitleText(getResString(R.string.publish_social_classroom));
        classNameTv = (TextView) findViewById(R.id.tv_class_name);
        classBeginTimeTv = (TextView) findViewById(R.id.tv_class_begin_time);
        classEndTimeTv = (TextView) findViewById(R.id.tv_class_end_time);
        classNameRl = (RelativeLayout) findViewById(R.id.rl_class_hour_name);
        classNameRl.setOnClickListener(this);
        beginTimeRl = (RelativeLayout) findViewById(R.id.rl_class_begin_time);
        beginTimeRl.setOnClickListener(this);
        endTimeRl = (RelativeLayout) findViewById(R.id.rl_class_end_time);
        endTimeRl.setOnClickListener(this);
        // initData attaches this button's click listener, so it relies on initView having run
        // first.
        titleRightText = getRightTvLin("发布", 18);
    }

    @Override
    public void initData() {
        // The listeners are in place before getOwnCourse is called, so the replies to that request
        // can reach update.
        EventCenter.addEventUpdateListener((short) 10226,this);
        EventCenter.addEventUpdateListener((short) 10227,this);
        EventCenter.addEventUpdateListener((short) 10228,this);
        mManager = SocialClassPublishManager.getInstance(this);
        mManager.getOwnCourse();
        initTimePicker();
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each check shows a toast and returns, so publishLesson runs only once both a
                // course and a start time have been picked.
                if(pickId==0){T.showShort(MyApp.getContext(),"请选择课程名称");return;}
                if(startTime==0){T.showShort(MyApp.getContext(),"请选择活动开始时间");return;}
                mManager.publishLesson(pickId,startTime);
            }
        });
    }

    private void initTimePicker() {

        // The picker opens at the current time, and its allowed range ends three years from now.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013,0,23);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR,3);

        //时间选择器
        startPvTime = new TimePickerBuilder(getBaseContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {//选中事件回调
                ((TextView) v).setText(getTime(date));
                try {
                    // The displayed string is parsed back to a long, so seconds are dropped: a
                    // pick at 14:30:45 becomes the string for 14:30.
                    startTime = DateUtils.getLongTime(getTime(date));
                    Log.e(TAG,"startTime==="+startTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年","月","日","时","分","")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();
    }

    private void  initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                // options1 indexes courseList directly; option2 and options3 are ignored because
                // the picker has only one level.
                String tx = courseList.get(options1).getPickerViewText();
                //返回的分别是三个级别的选中位置
                classNameTv.setText(tx);
                pickId = courseList.get(options1).getCourseId();
                return true;
            }
        })
                .setTitleText("课程名称")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(getResources().getColor(R.color.cr_white))
                .setTitleColor(getResources().getColor(R.color.text_sing))
                .setTextColorCenter(getResources().getColor(R.color.grey_font_d))
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        // Single-level picker: only courseList is passed, and each entry's getPickerViewText
        // supplies its wheel label.
        pvOptions.setPicker(courseList);
    }

    private String getTime(Date date) {
        // A new formatter is made on every call; the pattern has no seconds, and it uses the
        // default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_class_hour_name:
                // The course row reacts to haveCourse: 0 shows a wait toast, 2 a no-data toast,
                // and 1 opens the picker, building it first if update has not done so yet.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(haveCourse == 0){
                            T.showShort(MyApp.getContext(),"课程数据正在请求中,请稍后");
                        }else if(haveCourse == 2){
                            T.showShort(MyApp.getContext(),"课程名称无数据");
                        }else if(haveCourse == 1){
                            if(pvOptions==null){
                                initOptionPicker();
                            }
                            pvOptions.show();
                        }
                    }
                });
                break;

            case R.id.rl_class_begin_time:
                // Passing the TextView makes it the v that onTimeSelected receives.
                startPvTime.show(classBeginTimeTv);
                break;

            default:
                break;
        }
    }

    @Override
    public void update(Event event) {
        switch (event.getId()){
            case 10226:
                // The event object is cast without a check, and its items are copied into
                // courseList rather than replacing the field.
                List<SocialClassPublishOwnCourseModel> ownList = (List<SocialClassPublishOwnCourseModel>) event.getObject();
                courseList.clear();
                courseList.addAll(ownList);
                // The flag is set before the picker build is posted, so a tap in between builds
                // the picker itself in onClick.
                haveCourse = 1;
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh picker is built each time a list arrives, replacing any earlier
                        // one.
                        initOptionPicker();
                    }
                });
                break;

            case 10227:
                // Only the flag changes; the user sees the no-data toast when tapping the course
                // row.
                haveCourse = 2;
                break;

            case 10228:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(MyApp.getContext(),"课程发布成功");
                        // The screen closes after a successful publish, and onDestroy then removes
                        // the listeners.
                        finish();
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
        // Each id added in initData is removed here, so the event center stops calling this
        // finished activity.
        EventCenter.removeListener((short) 10226,this);
        EventCenter.removeListener((short) 10227,this);
        EventCenter.removeListener((short) 10228,this);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_social_class_publish_course;
    }
}
