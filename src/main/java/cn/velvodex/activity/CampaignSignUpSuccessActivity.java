/*
 * Confirms a successful campaign sign-up by showing the poster, theme, start date and address
 * passed in as extras. After filling the view, it asks CommonActivityManager to finish the four
 * earlier screens of the sign-up flow.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

/**
 * 活动报名成功页面
 */
public class CampaignSignUpSuccessActivity extends HFBaseActivity{
    private ImageView posterIv;
    private TextView campaignNameTv;
    private TextView campaignDateTv;
    private TextView campaignAddressTv;

    private String theme;
    private long startTime;
    private int bannerId;
    private String address;

    private HFinalBitmap mFinalBitMap;

    public void initView() {
        setTitleText("报名成功");
        posterIv = (ImageView) findViewById(R.id.iv_poster);
        campaignNameTv = (TextView) findViewById(R.id.tv_campaign_name);
        campaignDateTv = (TextView) findViewById(R.id.tv_campaign_date);
        campaignAddressTv = (TextView) findViewById(R.id.tv_campaign_address);
    }

    public void initData() {
        Intent intent = getIntent();
        theme = intent.getStringExtra("theme");
        startTime = intent.getLongExtra("startTime", 0);
        bannerId = intent.getIntExtra("bannerId", 0);
        address = intent.getStringExtra("address");
        mFinalBitMap = HFinalBitmap.create(this);
        fillData();
        // The earlier flow screens are finished after this screen has filled its views, using the
        // class of each screen to pick which one to close.
        CommonActivityManager.getActivityManager().finishActivity(CampaignDetailActivity.class);
        CommonActivityManager.getActivityManager().finishActivity(CampaignSelectTicketTypeActivity.class);
        CommonActivityManager.getActivityManager().finishActivity(CampaignerInfoActivity.class);
        CommonActivityManager.getActivityManager().finishActivity(CampaignSignUpInfoActivity.class);
    }

    public void fillData(){
        // A banner id of 0 shows the default poster; otherwise the image is requested at a 2:1
        // width-to-height size.
        if (bannerId != 0) {
            int poster_w = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(posterIv, String.valueOf(bannerId), poster_w * 2, poster_w, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            posterIv.setImageResource(R.drawable.campaign_defult_poster);
        }
        // A start time of 0 leaves the date label unchanged.
        if (startTime != 0) {
            String startTimeStr = DateUtils.getLongToDay(startTime);
            campaignDateTv.setText(startTimeStr);
        }
        campaignNameTv.setText(theme);
        campaignAddressTv.setText(address);
    }


    @Override
    public int layoutResID() {
        return R.layout.activity_campaign_sign_up_success;
    }
}
