/*
 * Shows one campaign's details and its enrolled members, and starts the sign-up flow. initData
 * reads eventId from the intent and asks the two parse singletons to load the campaign info and
 * the member list. Their results come back through EventCenter as events 112 and 113. update()
 * stores each payload in a field and posts the view changes to the UI thread, using fillData for
 * the campaign info. The click handlers then read those same fields to open the member list or the
 * ticket-type screen.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.EventMemberListAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetEventInfoParse;
import cn.velvodex.event.parse.GetEventMemberListParse;
import cn.velvodex.model.CampaignInfoModel;
import cn.velvodex.model.EventMemberModel;
import cn.velvodex.model.FeeOptions;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.HorizontalListView;

import com.velvodex.activity.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class CampaignDetailActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private ImageView campaignPosterIv;//背景图
    private ImageView publisherIconIv;//头像
    private TextView campaignNameTv;//活动主题
    private TextView publishTimeTv;//发布时间
    private TextView startTimeTv;//开始时间
    private TextView endTimeTv;//结束时间
    private TextView campaignTypeTv;//活动类型
    private TextView signUpCountTv;//已报名数目
    private TextView publisherNameTv;//发起人
    private TextView placesTv;
    private TextView ticketTypeTv;//门票类型
    private TextView CampaignDetailTv;//活动详情
    private TextView enrollmentTv;//报名列表人数
    private LinearLayout enrollmentLl;//跳转到报名列表
    private LinearLayout signUpLl;
    private GetEventInfoParse mGetEventInfoParse;
    private GetEventMemberListParse getEventMemberListParse;
    private HorizontalListView applicant;
    private EventMemberListAdapter memberListAdapter;
    private int eventId;
    /**
     * Starts as an empty model and is replaced when event 112 arrives. A sign-up tap before that
     * reads its values from the empty model.
     */
    private CampaignInfoModel model = new CampaignInfoModel();
    private List<EventMemberModel> memberModelList = new ArrayList<EventMemberModel>();
    private HFinalBitmap mFinalBitMap;
    /**
     * Generated once in initData, so every sign-up tap from this screen instance passes the same
     * value.
     */
    private String uuid;

    @Override
    public void initView() {
        // Both ids are removed again in onDestroy.
        EventCenter.addEventUpdateListener((short)112, this);
        EventCenter.addEventUpdateListener((short)113, this);
        setTitleText("活动详情");
        campaignPosterIv = (ImageView) findViewById(R.id.iv_campaign_poster);
        // Stays hidden until fillData finds a non-zero banner id.
        campaignPosterIv.setVisibility(View.GONE);
        publisherIconIv = (ImageView) findViewById(R.id.iv_campaign_sponsor_avatar);
        campaignNameTv = (TextView) findViewById(R.id.tv_campaign_name);
        publishTimeTv = (TextView) findViewById(R.id.tv_publish_date);
        startTimeTv = (TextView) findViewById(R.id.tv_start_time);
        endTimeTv = (TextView) findViewById(R.id.tv_end_time);
        campaignTypeTv = (TextView) findViewById(R.id.tv_campaign_type);
        signUpCountTv = (TextView)findViewById(R.id.tv_sign_up_count);
        placesTv = (TextView) findViewById(R.id.tv_places);
        ticketTypeTv = (TextView) findViewById(R.id.tv_ticket_type);
        publisherNameTv = (TextView) findViewById(R.id.tv_campaign_sponsor_name);
        CampaignDetailTv = (TextView) findViewById(R.id.tv_campaign_detail);
        applicant = (HorizontalListView)findViewById(R.id.hlv_applicant);
        enrollmentTv = (TextView)findViewById(R.id.tv_enrollment);
        enrollmentLl = (LinearLayout)findViewById(R.id.ll_enrollment);
        enrollmentLl.setOnClickListener(this);
        signUpLl = (LinearLayout)findViewById(R.id.llayout_sign_up);
        signUpLl.setOnClickListener(this);
        memberListAdapter = new EventMemberListAdapter(this);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_campaign_detail;
    }

    @Override
    public void initData() {
        getEventMemberListParse = GetEventMemberListParse.getInstance(this);
        Intent intent = getIntent();
        // eventId falls back to 0 when the intent carries no extra.
        eventId = intent.getIntExtra("eventId",0);
        mGetEventInfoParse = GetEventInfoParse.getInstance(this);
        mGetEventInfoParse.getEventInfo(eventId);
        getEventMemberListParse.getEventMemberList(eventId);
        mFinalBitMap = HFinalBitmap.create(this);
        uuid = UUID.randomUUID().toString();
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 112:
                // The field is replaced before posting, and the sign-up click handler later reads
                // the same object.
                model = (CampaignInfoModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillData(model);
                    }
                });
                break;
            case 113:
                memberModelList = (List<EventMemberModel>)event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty list refreshes the adapter and both counters. An empty list
                        // only sets the enrollment count to "(0)", leaving signUpCountTv as it
                        // was.
                        if (memberModelList.size()>0){
                            memberListAdapter.setList(memberModelList);
                            applicant.setAdapter(memberListAdapter);
                            memberListAdapter.notifyDataSetChanged();
                            enrollmentTv.setText("("+memberModelList.size()+")");
                            signUpCountTv.setText("已报名"+memberModelList.size()+"人");
                        }else {
                            enrollmentTv.setText("(0)");
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_enrollment:
                // With no members, tapping the enrollment row does nothing.
                if (memberModelList.size()!=0){
                    Intent memberListIntent = new Intent();
                    memberListIntent.setClass(this,CampaignMemberListActivity.class);
                    memberListIntent.putExtra("memberModelList",(Serializable)memberModelList);
                    startActivity(memberListIntent);
                }
                break;
            case R.id.llayout_sign_up:
                Intent signUpIntent = new Intent();
                signUpIntent.setClass(this,CampaignSelectTicketTypeActivity.class);
                // Fee and registration options are passed as Serializable extras, together with
                // the display fields the ticket screen needs.
                signUpIntent.putExtra("feeOptionsesList", (Serializable) model.getFeeOptionsesList());
                signUpIntent.putExtra("registionOptionsList",(Serializable)model.getRegistionOptionsList());
                signUpIntent.putExtra("theme",model.getTheme());
                signUpIntent.putExtra("startTime",model.getBeginTime());
                signUpIntent.putExtra("bannerId",model.getBannerId());
                signUpIntent.putExtra("publisherName",model.getPublisherName());
                signUpIntent.putExtra("publisherIcon",model.getPublisherIcon());
                signUpIntent.putExtra("eventId",eventId);
                signUpIntent.putExtra("uuid",uuid);
                signUpIntent.putExtra("address",model.getLocation());
                startActivity(signUpIntent);
                break;
        }
    }

    private void fillData(CampaignInfoModel model) {
        campaignNameTv.setText(model.getTheme());
        // Each zero timestamp is treated as unset, and that view keeps its layout text.
        if (model.getPublishTime()!=0) {
            publishTimeTv.setText(DateUtils.getLongToDay(model.getPublishTime()));
        }
        if (model.getBeginTime()!=0) {
            String campaignStart = DateUtils.getLongToDay(model.getBeginTime());
            startTimeTv.setText(campaignStart + " 至 ");
        }
        if (model.getEndTime()!=0) {
            String campaignEnd = DateUtils.getLongToDay(model.getEndTime());
            endTimeTv.setText(campaignEnd);
        }
        if (model.isOnlineEvent()){
            campaignTypeTv.setText("线上活动");
        }else {
            campaignTypeTv.setText(model.getLocation());
        }
        publisherNameTv.setText(model.getPublisherName());
        CampaignDetailTv.setText(model.getDetial());
        // The poster height is its width divided by 1.5 and cast to int, so a 1080 px width gives
        // a 720 px tall image.
        if (model.getBannerId()!=0) {
            campaignPosterIv.setVisibility(View.VISIBLE);
            int width = ViewUtils.getScreenWidth(this);
            ViewGroup.LayoutParams lp = campaignPosterIv.getLayoutParams();
            lp.width = width - ViewUtils.dip2px(this, 0);
            lp.height = (int) ((width - ViewUtils.dip2px(this, 0)) / 1.5);
            campaignPosterIv.setLayoutParams(lp);
            // Concatenating with "" turns the numeric banner id into the string key that display
            // expects.
            mFinalBitMap.display(campaignPosterIv, "" + model.getBannerId(), lp.width, lp.height, ResUrlType.HEAD_PHOTO_GET, true);
        }else {
            campaignPosterIv.setVisibility(View.GONE);
        }
        if (model.getPublisherIcon()!=0){
            // Non-zero icon ids load a square avatar whose side is PictureSizeUtil.getPix(120). A
            // zero id shows the placeholder drawable.
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(publisherIconIv, "" + model.getPublisherIcon(), width, width, ResUrlType.HEAD_PHOTO_GET, true);
        }else {
            publisherIconIv.setImageResource(R.drawable.pictures_no);
        }

        // The label reads "免费" when there are no fee options, or when there is exactly one option
        // and its fee is 0. Otherwise the label shows the lowest fee.
        if ((model.getFeeOptionsesList().size() == 1) && model.getFeeOptionsesList().get(0).getFee() == 0) {
            ticketTypeTv.setText("免费");


        }else if (model.getFeeOptionsesList().size() == 0) {
            ticketTypeTv.setText("免费");


        }else{
            List<Integer> feeList = new ArrayList<Integer>();
            for (FeeOptions option:model.getFeeOptionsesList()) {
                feeList.add(option.getFee());
            }
            // Takes the smallest fee and divides it by 100. For example, fees 2500 and 1000 give
            // 1000, then 10, formatted as "¥10.00元起". Dividing an integer by 100 always
            // terminates, so divide needs no rounding mode here.
            int monet = (int) Collections.min(feeList);
            BigDecimal money = new BigDecimal(monet);
            BigDecimal monetDisplay = new BigDecimal(100);
            DecimalFormat df = new DecimalFormat("#0.00");
            // A zero minimum among several options shows "¥0元起" with no decimal places.
            if (money.compareTo(new BigDecimal(0)) == 0) {
                ticketTypeTv.setText("¥0元起");
            }else {
                ticketTypeTv.setText("¥"+df.format(money.divide(monetDisplay))+"元起");
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both listeners registered in initView.
        EventCenter.removeListener((short)112, this);
        EventCenter.removeListener((short)113, this);
    }
}
