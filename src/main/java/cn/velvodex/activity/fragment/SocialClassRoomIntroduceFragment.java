/*
 * Shows the introduction tab for a social classroom course. It reads the course id from the host
 * activity's intent, asks GetActivityDetailsParse for the course details, and fills its views when
 * event 10203 delivers a SocialClassDetailModel. The listener is registered while the views are
 * built, which happens before onActivityCreated starts the request, and it is removed in
 * onDestroy. On receipt, the fragment shows the description, duration, capacity, panorama entry,
 * sponsor tags and sponsor description. It then passes the lesson list on as event 10204 and the
 * whole model as events 10206 and 10207.
 */
package cn.velvodex.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetActivityDetailsParse;
import cn.velvodex.model.SocialClassDetailModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.T;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.view.FlowLayout;

import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SocialClassRoomIntroduceFragment extends HFBaseFragment implements EventUpdateListener{
    private String TAG = getClass().getSimpleName();
    private GetActivityDetailsParse mGetActivityDetailsParse;
    private TextView introduceTv;
    private TextView classDurationTv;
    private TextView numOfPeopleTv;
    private TextView panoramaTv;
    private FlowLayout flowlayout;
    private TextView organizationIntroduceTv;
    private int courseId;

    /**
     * Always prints exactly one decimal and at least one integer digit, so a quotient of 2 is
     * shown as "2.0" and 1.5 stays "1.5".
     */
    private DecimalFormat df = new DecimalFormat("######0.0");
    /**
     * Divisors that turn a duration in minutes into hours (60) or days (1440).
     */
    private BigDecimal bd_60 = new BigDecimal(60);
    private BigDecimal bd_1440 = new BigDecimal(24 * 60);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must exist before onActivityCreated calls initData, because the detail response
        // writes straight into these fields.
        View view = inflater.inflate(R.layout.fragment_social_classroom_introduce,null);
        initViews(view);
        return view;
    }

    public void initData(){
        // A missing extra yields 0, which is treated below as an invalid id.
        courseId = getActivity().getIntent().getIntExtra("courseId",0);
        mGetActivityDetailsParse = GetActivityDetailsParse.getInstance(getActivity());
        if (courseId != 0){
            // The result does not come back from this call; it arrives later through update as
            // event 10203.
            mGetActivityDetailsParse.getActivityDeatils(courseId);
        }else{
            // A zero id shows an error toast and closes the host activity instead of sending a
            // request.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(getActivity(),"社会课堂id有误,请重试");
                    getActivity().finish();
                }
            });
        }
    }

    public void initViews(View view){
        // Registering here, before initData sends the request, means the response event cannot
        // arrive while no listener exists.
        EventCenter.addEventUpdateListener((short) 10203, this);
        introduceTv = (TextView)view.findViewById(R.id.tv_introduce);
        classDurationTv = (TextView)view.findViewById(R.id.tv_class_duration);
        numOfPeopleTv = (TextView)view.findViewById(R.id.tv_num_of_people);
        panoramaTv = (TextView)view.findViewById(R.id.tv_panorama);
        flowlayout = (FlowLayout)view.findViewById(R.id.flowlayout);
        // Stays hidden until a detail response carries at least one sponsor tag.
        flowlayout.setVisibility(View.GONE);
        organizationIntroduceTv = (TextView)view.findViewById(R.id.tv_organization_introduce);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void update(Event e) {
        switch (e.getId()){
            case 10203:{
                final SocialClassDetailModel detailModel = (SocialClassDetailModel) e.getObject();
                // update may run on whatever thread dispatches the event, so all view changes are
                // posted through MyApp's runOnUiThread.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        introduceTv.setText(detailModel.getCourseDesc());

                        Log.e(TAG,"detailModel.getCourseDuration()==="+detailModel.getCourseDuration());

                        // Durations are in minutes. Under 60 they are shown as whole minutes; from
                        // 60 up to 1439 they are shown as hours; from 1440 on they are shown as
                        // days. For example, 45 gives "45分钟", 100 gives 100/60 = 1.666, which
                        // rounds half up to 1.7 hours, and 2880 gives 2.0 days.
                        if (detailModel.getCourseDuration() < 60){
                            classDurationTv.setText(detailModel.getCourseDuration() + "分钟");
                        }else{
                            BigDecimal duration = new BigDecimal(detailModel.getCourseDuration());
                            if (60 <= detailModel.getCourseDuration() && detailModel.getCourseDuration() < 24 *60){
                                classDurationTv.setText(df.format(duration.divide(bd_60,1, BigDecimal.ROUND_HALF_UP)) + "小时");
                            }else{
                                classDurationTv.setText(df.format(duration.divide(bd_1440,1, BigDecimal.ROUND_HALF_UP)) + "天");
                            }
                        }


                        numOfPeopleTv.setText(detailModel.getCourseCapacity() + "人");

                        // A null or empty VR URL hides the panorama entry entirely.
                        if (TextUtils.isEmpty(detailModel.getSponsorVrUrl())){
                            panoramaTv.setVisibility(View.GONE);
                        }else{
                            panoramaTv.setVisibility(View.VISIBLE);
                            panoramaTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        }
                        // With an empty tag list the flow layout keeps the GONE state set in
                        // initViews.
                        if(detailModel.getSponsorTagList().size() > 0){
                            flowlayout.setVisibility(View.VISIBLE);
                            for (HfProtocol.GetActivityDetailsRes.Tag sponsorTag : detailModel.getSponsorTagList()){
                                // Each tag is built in code as a single-line chip: 30dp tall, with
                                // 10dp side margins and 15dp side padding, 16sp text, and the
                                // social classroom background.
                                int itemHeight = ViewUtils.dip2px(MyApp.getContext(), 30);
                                ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(
                                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                        itemHeight);
                                param.setMargins(ViewUtils.dip2px(MyApp.getContext(), 10), 0,
                                        ViewUtils.dip2px(MyApp.getContext(), 10), 0);

                                TextView tagTextView = new TextView(MyApp.getContext());
                                tagTextView.setPadding(ViewUtils.dip2px(MyApp.getContext(), 15), 0,
                                        ViewUtils.dip2px(MyApp.getContext(), 15), 0);
                                tagTextView.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_title_bar_bg));
                                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                tagTextView.setText(sponsorTag.getTagLabel());
                                tagTextView.setGravity(Gravity.CENTER_VERTICAL);
                                tagTextView.setLines(1);
                                tagTextView.setBackgroundResource(R.drawable.social_classroom_o_bg);
                                flowlayout.addView(tagTextView,param);
                            }
                        }
                        organizationIntroduceTv.setText(detailModel.getSponsorDesc());

                        // The lesson list and the full model are forwarded as separate events, so
                        // other parts of the screen get the same response without requesting it
                        // again.
                        Event eventMenu = new Event((short) 10204);
                        eventMenu.setObject(detailModel.getLessonList());
                        EventCenter.dispatch(eventMenu);

                        Event event = new Event((short) 10206);
                        event.setObject(detailModel);
                        EventCenter.dispatch(event);

                        Event checkInfo = new Event((short) 10207);
                        checkInfo.setObject(detailModel);
                        EventCenter.dispatch(checkInfo);
                    }
                });
            }

            default:
                break;
           
        }
    }

    @Override
    public void showTitle(ITitleLayoutListener titleLayoutListener, boolean isHome) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same id as the registration in initViews, so a destroyed fragment no longer
        // receives detail events.
        EventCenter.removeListener((short) 10203, this);
    }
}
