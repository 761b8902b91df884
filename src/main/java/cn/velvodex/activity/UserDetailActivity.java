/*
 * Shows a profile for one user: avatar, name, a role label and a details line. initData reads the
 * AudienceId extra and, when it is non-zero, asks UserDetailParse for that user's details. The
 * activity listens for event 40; update casts that event's object to UserDetailModel, stores it,
 * and posts refreshUI to the UI thread. refreshUI fills each view from the stored model, blanking
 * text or showing a placeholder image for missing values. Both header buttons close the screen,
 * and onDestroy removes the event 40 registration.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.BaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.dao.model.UserDetailModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.UserDetailParse;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.utils.sp.SharedPrefConstant;

import com.velvodex.activity.R;

public class UserDetailActivity extends BaseActivity implements EventUpdateListener,View.OnClickListener,SharedPrefConstant {
    public final String TAG = "UserDetailActivity";
    private LinearLayout mTitleLin;
    private ImageView imgLeft, iv_user_avater;
    private TextView tvTitle, tv_user_name, tv_user_status, tv_user_from;
    private Activity mContext = this;
    /**
     * Starts as an empty model and is replaced wholesale on each event 40; refreshUI runs only
     * after such a replacement.
     */
    private UserDetailModel userDetailModel = new UserDetailModel();
    /**
     * Zero means no user id was supplied, and then no request is made.
     */
    private int audienceId;
    private Button user_detail_send_btn;
    private HFinalBitmap mFinalBitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail_activity);
        initView();
        initData();
    }

    private void initView() {
        mTitleLin = (LinearLayout) findViewById(R.id.hf_base_head);
        // On API 19 and later the header is padded down by getStatusBarHeight, so the title bar
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            mTitleLin.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        tvTitle = (TextView) findViewById(R.id.tv_title_text);
        imgLeft = (ImageView) findViewById(R.id.iv_left_btn);
        imgLeft.setOnClickListener(this);

        iv_user_avater = (ImageView) findViewById(R.id.iv_user_avater);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_status = (TextView) findViewById(R.id.tv_user_status);
        tv_user_from = (TextView) findViewById(R.id.tv_user_from);
        user_detail_send_btn = (Button) findViewById(R.id.user_detail_send_btn);
        user_detail_send_btn.setOnClickListener(this);
    }

    private void initData() {
        // Registering before the request is sent means a reply delivered as event 40 cannot arrive
        // before this screen is listening.
        EventCenter.addEventUpdateListener((short) 40, this);
        mFinalBitMap = HFinalBitmap.create(mContext);
        tvTitle.setText(getResources().getString(R.string.user_detail_title));

        if (null != getIntent()) {
            // A missing extra yields the default 0, which skips the request below and leaves the
            // views as laid out.
            audienceId = getIntent().getIntExtra("AudienceId", 0);
        }
        if (audienceId != 0) {
            UserDetailParse.getInstance(MyApp.getContext()).getUserDetailReq(audienceId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_btn:
                CommonActivityManager.getActivityManager().popActivity(mContext);
                break;
            // The send button also just pops this activity, like the back arrow.
            case R.id.user_detail_send_btn:
                CommonActivityManager.getActivityManager().popActivity(mContext);
                break;

        }
    }

    @Override
    public void update(Event event) {
        switch ((int) event.getId()) {
            case 40:
                // The event object must be a UserDetailModel. The model is stored here, and the
                // view work is posted to the UI thread through the application instance, so the
                // views are touched on that thread whichever thread delivers the event.
                userDetailModel = (UserDetailModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUI();
                    }
                });
                break;
        }
    }

    private void refreshUI() {
        if (null != userDetailModel.getIconUrl() && !TextUtils.isEmpty(userDetailModel.getIconUrl())) {
            // The value from getPix(120) is used as both width and height of the avatar request.
            int pixSize = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(iv_user_avater, userDetailModel.getIconUrl(), pixSize, pixSize, ResUrlType.HEAD_PHOTO_GET);

        } else {
            // A null or empty icon URL shows the pictures_no drawable instead.
            iv_user_avater.setImageResource(R.drawable.pictures_no);
        }

        if (null != userDetailModel.getUserName() && !TextUtils.isEmpty(userDetailModel.getUserName())) {
            tv_user_name.setText(userDetailModel.getUserName());
        } else {
            tv_user_name.setText("");
        }

        Log.e(TAG, "getUserType==========" + userDetailModel.getUserType());
        // Each user type 0 through 8 maps to one role label string, e.g. type 3 shows
        // user_type_photograter; any other value clears the label.
        switch (userDetailModel.getUserType()) {
            case 0:
                tv_user_status.setText(getResources().getString(R.string.user_type_parent));
                break;
            case 1:
                tv_user_status.setText(getResources().getString(R.string.user_type_teacher));
                break;
            case 2:
                tv_user_status.setText(getResources().getString(R.string.user_type_yuanzhang));
                break;
            case 3:
                tv_user_status.setText(getResources().getString(R.string.user_type_photograter));
                break;
            case 4:
                tv_user_status.setText(getResources().getString(R.string.user_type_agent));
                break;
            case 5:
                tv_user_status.setText(getResources().getString(R.string.user_type_jiaowei));
                break;
            case 6:
                tv_user_status.setText(getResources().getString(R.string.user_type_yunwei));
                break;
            case 7:
                tv_user_status.setText(getResources().getString(R.string.user_type_yunying));
                break;
            case 8:
                tv_user_status.setText(getResources().getString(R.string.user_type_shangyezhanghu));
                break;

            default:
                tv_user_status.setText("");
                break;

        }

        // The details text fills tv_user_from; null or empty clears it, so no value from an
        // earlier event remains.
        if (null != userDetailModel.getUserDetails() && !TextUtils.isEmpty(userDetailModel.getUserDetails())) {
            tv_user_from.setText(userDetailModel.getUserDetails());
        } else {
            tv_user_from.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the event 40 registration made in initData, so no refresh is posted for a
        // destroyed screen.
        EventCenter.removeListener((short) 40, this);
    }
}
