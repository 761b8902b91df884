/*
 * Collects the details of a campaign on one screen (poster, theme, start and end time, location,
 * description, sign-up items, fees and a school/class scope), checks them and sends them as a
 * build event. initView binds the views and registers for event 127, and initData wires the "完成"
 * button to validatePublishInfo followed by BuildEventParse.sendBuildEvent. Picking a gallery
 * image or taking a photo goes through cropImage into ClipImageActivity, and the cropped file is
 * uploaded through OssGalleryService; the returned ResId becomes bannerId. The other sub-screens
 * return their settings through onActivityResult, where the school result immediately opens the
 * class picker. Photo paths and token state are saved in onSaveInstanceState and restored in
 * onCreate.
 */
package cn.velvodex.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.classforum.service.OssGalleryService;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.BuildEventParse;
import cn.velvodex.model.CampaignCostSettingModel;
import cn.velvodex.model.CampaignSignUpSettingModel;
import cn.velvodex.model.PublishCampaignModel;
import cn.velvodex.model.UploadInfoModel;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.FileUtil;
import cn.velvodex.utils.IOUtils;
import cn.velvodex.utils.SystemVersionGetPicPathUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.sp.SpUtils;
import cn.velvodex.view.HomePageSelectedMenu;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as click listener for every form row and as event listener, so that event 127 from
 * EventCenter closes the screen through update.
 */
public class PublishCampaignActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener {
    private final String TAG = getClass().getSimpleName();
    private EditText themeEditText;
    private LinearLayout startTimeLayout;
    private TextView startTimeText;
    private LinearLayout endTimeLayout;
    private TextView endTimeText;
    private LinearLayout addressLayout;
    private TextView addressText;
    private EditText addressEt;
    private EditText campaignContentEt;
    private RelativeLayout settingLayout;
    private RelativeLayout expenseLayout;
    private RelativeLayout scopeLayout;
    private TextView mSelectScope;
    private ImageView addImageView;
    private ImageView PosterImageView;
    private TextView posterPbTv;
    private TextView settingAlreadyTv;
    private TextView expenseAlreadyTv;
    /**
     * Request codes for the sub-screens. They differ from the image codes 2, 3, 4 and 8, which
     * lets onActivityResult route each result to a single branch.
     */
    private int REQUEST_SIGN_UP_SETTING = 1088;
    private int REQUEST_COST_SETTING = 2088;
    private int REQUEST_SCHOOL_CODE = 3088;
    private int REQUEST_CLASS_CODE = 4088;

    private ContactSchoolModel mSchoolModel;
    private ContactClassModel mClassModel;

    /**
     * mPicTmpPath first holds the temp copy made by cropImage and is later replaced by the cropped
     * file path, which the upload success handler decodes for display.
     */
    private String mPicTmpPath;
    /**
     * Absolute path of the camera output file, kept as a string so onSaveInstanceState can store
     * it and onCreate can rebuild mTakePhotoFile after the activity is recreated.
     */
    private String filePath;
    private File mTakePhotoFile;
    private UploadInfoModel uploadModel;
    /**
     * Created once and filled only at the end of a fully passing validatePublishInfo, so every
     * successful tap on "完成" resends this same instance with its fields overwritten.
     */
    private PublishCampaignModel publishModel = new PublishCampaignModel();
    private BuildEventParse mBuildEventParse;
    /**
     * serviceTel and endTime stay empty until the sign-up settings screen returns.
     * validatePublishInfo requires serviceTel but treats endTime as optional.
     */
    private String serviceTel = "";
    private String endTime = "";
    /**
     * Sign-up deadline as a long, parsed from endTime in the sign-up result. It remains 0 if that
     * screen never returned or if parsing failed.
     */
    private Long registionTime = 0L;
    /**
     * Both lists are replaced wholesale by the settings screens' results. An empty sign-up list is
     * padded with default name and phone items at publish time, while an empty cost list blocks
     * publishing.
     */
    private List<CampaignSignUpSettingModel> signUpSettingList = new ArrayList<>();
    private List<CampaignCostSettingModel> costSettingList = new ArrayList<>();
    private LinearLayout mlinRight;
    /**
     * refundType defaults to 1 when the cost screen gives none, and refundDays is copied into the
     * model only when refundType is 2.
     */
    private int refundType = 1;
    private int refundDays = 0;
    /**
     * Decides which location view is validated and published: true uses the fixed addressText,
     * false uses the free-form addressEt.
     */
    private boolean isOnlineEvent = true;
    private PopupWindow mPopup;

    private HomePageSelectedMenu menu;
    private Uri avatarUri;
    private final String IMAGE_TYPE = "image/*";
    private static final int REQUEST_CODE_SELECT_PIC = 2;
    private static final int REQUEST_CODE_CROP_PIC = 8;
    private static final int REQUEST_CODE_TAKEPHOTO = 3;

    public static final int SELECET_A_PICTURE_AFTER_KIKAT = 4;
    /**
     * Only selects which request code and intent setup the gallery pick uses. Both variants send
     * ACTION_GET_CONTENT.
     */
    final boolean mIsKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final String TMP_PATH = "clip_temp.jpg";
    private Dialog dialog;
    /**
     * Resource id of the poster image. 0 means no poster, and validatePublishInfo rejects it. It
     * is set either from the courseicon in the courseInfo extra or from the ResId returned by the
     * upload.
     */
    private int bannerId = 0;

    @Override
    public int layoutResID() {
        return R.layout.activity_publish_campaign;
    }

    @Override
    public void initView() {
        // The same id 127 is checked in update and removed in onDestroy, so all three must stay in
        // step.
        EventCenter.addEventUpdateListener((short) 127, this);
        //中间标题
        setTitleText("发布活动");

        //活动主题
        themeEditText = (EditText) findViewById(R.id.et_campaign_theme);
        //开始时间
        startTimeLayout = (LinearLayout) findViewById(R.id.ll_start_time);
        startTimeLayout.setOnClickListener(this);
        //结束时间
        endTimeLayout = (LinearLayout) findViewById(R.id.ll_end_time);
        endTimeLayout.setOnClickListener(this);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);

        //活动地址
        addressLayout = (LinearLayout) findViewById(R.id.ll_address);
        addressLayout.setOnClickListener(this);
        addressText = (TextView) findViewById(R.id.tv_address);
        addressEt = (EditText) findViewById(R.id.edit_address);
        //活动详情
        campaignContentEt = (EditText) findViewById(R.id.et_campaign_content);
        //报名设置
        settingLayout = (RelativeLayout) findViewById(R.id.ll_sign_up_setting);
        settingLayout.setOnClickListener(this);
        //报名费用
        expenseLayout = (RelativeLayout) findViewById(R.id.ll_sign_up_expense);
        expenseLayout.setOnClickListener(this);
        scopeLayout = (RelativeLayout) findViewById(R.id.ll_sign_up_scope);
        mSelectScope = (TextView) findViewById(R.id.tv_sign_up_scope_already_set);
        scopeLayout.setOnClickListener(this);
        //添加照片
        addImageView = (ImageView) findViewById(R.id.iv_add_image);
        addImageView.setOnClickListener(this);
        //海报照片
        PosterImageView = (ImageView) findViewById(R.id.iv_campaign_poster);
        PosterImageView.setOnClickListener(this);
        //海报照片上传进度百分比
        posterPbTv = (TextView) findViewById(R.id.pbtv_campaign_poster);
        // The upload progress text stays hidden until a cropped image starts uploading.
        posterPbTv.setVisibility(View.GONE);
        //报名设置已设置
        settingAlreadyTv = (TextView) findViewById(R.id.tv_sign_up_already_set);
        //报名费用已设置
        expenseAlreadyTv = (TextView) findViewById(R.id.tv_sign_up_expense_already_set);

    }

    @Override
    public void initData() {
        mBuildEventParse = BuildEventParse.getInstance(this);
        // Made once per initData and captured by the click listener, so every tap on "完成" in this
        // activity instance sends the same batch number.
        final String batchNo = UUID.randomUUID().toString();
        mlinRight = getRightTvLin("完成", 18.0F);
        mlinRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // validatePublishInfo both checks the form and fills publishModel, so
                    // sendBuildEvent only runs with a model filled on success. A ParseException
                    // from date conversion is printed, and nothing is sent.
                    if (validatePublishInfo()) {
                        mBuildEventParse.sendBuildEvent(batchNo, publishModel);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState stored, so that a camera or crop result arriving after
        // recreation still finds its file and Uri. The user id and canExit flag are pushed back
        // into TokenUtils.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath");
            mPicTmpPath = savedInstanceState.getString("mPicTmpPath");
            if(savedInstanceState.getString("uriStr")!=null){

                avatarUri = Uri.parse(savedInstanceState.getString("uriStr"));
            }
            Log.e(TAG, "filePath===" + filePath + "-avatarUri===" + avatarUri);
            if (filePath != null) {
                // Rebuilds mTakePhotoFile; the REQUEST_CODE_TAKEPHOTO branch would otherwise see
                // null and show the camera-unavailable toast.
                mTakePhotoFile = new File(filePath);
            }

            int myUserId = savedInstanceState.getInt("myUserId");
            TokenUtils.get().getUserInfo(myUserId);
            boolean canExit = savedInstanceState.getBoolean("isCanExit");
            TokenUtils.get().setCanExit(canExit);
        }
        // The views must be bound before the courseInfo prefill below writes into them.
        initView();
        initData();
        //分享的话题先填充页面
        Intent intent = getIntent();
        if (intent != null) {
            // courseInfo is a JSON string. Its fields are used only when courseid is above 0, and
            // any parsing or key error is caught and logged, leaving the form as it was.
            String str = intent.getStringExtra("courseInfo");
            try {
                JSONObject obj = new JSONObject(str);
                int icon = obj.getInt("courseid");
                if(icon>0){

                    String maintext=obj.getString("coursename");
                    themeEditText.setText(maintext, TextView.BufferType.EDITABLE);
                    String subtext=obj.getString("coursedesc");
                    campaignContentEt.setText(subtext, TextView.BufferType.EDITABLE);

                    int courseicon=obj.getInt("courseicon");
                    // A positive courseicon becomes bannerId directly, so the poster check passes
                    // without an upload. The preview loads from ResManager's 1024x1024 image URL
                    // through Glide.
                    if(courseicon>0){
                        bannerId=courseicon;
                        String path= ResManager.getImageUrl(courseicon,
                                1024, 1024);

                        Glide.with(this).load(path).into(PosterImageView);
                        PosterImageView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, "shareFromJS异常: " + ex.toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each row opens its own picker or sub-screen. Results arrive later in onActivityResult
        // under the request code passed here.
        switch (v.getId()) {
            case R.id.ll_start_time:
                dateDialog("选择活动开始时间", true);
                break;
            case R.id.ll_end_time:
                dateDialog("选择活动结束时间", false);
                break;
            case R.id.ll_address:
                showPopup(addressLayout);
                break;
            case R.id.ll_sign_up_setting:
                Intent intent_sign_up_setting = new Intent();
                intent_sign_up_setting.setClass(this, CampaignSignUpSettingActivity.class);
                startActivityForResult(intent_sign_up_setting, REQUEST_SIGN_UP_SETTING);
                break;
            case R.id.ll_sign_up_expense:
                Intent intent = new Intent();
                intent.setClass(this, CampaignCostSettingActivity.class);
                startActivityForResult(intent, REQUEST_COST_SETTING);

                break;
            case R.id.ll_sign_up_scope:
                // Only the school is chosen here. The class picker is started from
                // onActivityResult once the school comes back.
                Intent scopeClass = new Intent(this, SelectSchoolActivity.class);
                startActivityForResult(scopeClass, REQUEST_SCHOOL_CODE);
                break;
            case R.id.iv_add_image:
                Log.e(TAG, "走没走啊1111111111");
                // A fresh menu is built on every tap and then shown anchored to the tapped view.
                initPopupWindow();
                menu.show(v);
            default:
                break;
        }
    }

    /**
     * 日期弹框
     *
     * @param str 开始时间或者结束时间
     */
    private void dateDialog(String str, final boolean isStart) {
        // The dialog is kept in a field so the accept callback can dismiss it. A rejected date
        // shows a toast and returns early, so the dialog stays open for another choice.
        dialog = new DialogUtil(this).campaignSignUpPickerDialog(str, "确定", "取消", new DialogUtil.ClickNumberPickerYes() {
            @Override
            public void onClickNumberPickerYes(String strdate) {
                if (isStart) {
                    // A negative comparison is treated as the chosen start being earlier than the
                    // current time, which is refused.
                    if (DateUtils.getCompareToTime(strdate, DateUtils.getNowString()) < 0) {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(PublishCampaignActivity.this, "活动开始时间不能小于当前时间");
                            }
                        });
                        return;
                    }

                } else {
                    // The end check compares against the start text, so a start time must be set
                    // first.
                    if (TextUtils.isEmpty(startTimeText.getText().toString())) {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(PublishCampaignActivity.this, "请先设置活动开始时间");
                            }
                        });
                        return;
                    }
                    // A result of 0 or more is refused, so an end equal to the start is rejected
                    // as well as an earlier one.
                    if (DateUtils.getCompareToTime(startTimeText.getText().toString(), strdate) >= 0) {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(PublishCampaignActivity.this, "活动结束时间不能小于开始时间");
                            }
                        });
                        return;
                    }
                }
                // Only a date that passed its checks reaches the text views, which
                // validatePublishInfo later parses.
                if (isStart) {
                    startTimeText.setText(strdate);
                } else {
                    endTimeText.setText(strdate);
                }
                dialog.dismiss();
            }

        }, new DialogUtil.ClickNo() {
            @Override
            public void onClickNo() {

            }
        });
    }

    /**
     * 选择地点，线上还是线下
     */
    private void showPopup(View view) {
        // The popup and its listeners are built once on first use and then reused; later calls
        // only show it again.
        if (mPopup == null) {
            View contentView = View.inflate(this, R.layout.popup_select_location, null);
            RelativeLayout onlineLayout = (RelativeLayout) contentView.findViewById(R.id.rl_online_campaign);
            RelativeLayout outlineLayout = (RelativeLayout) contentView.findViewById(R.id.rl_offline_campaign);
            TextView dismiss_popup = (TextView) contentView.findViewById(R.id.class_social_item_dismiss);
            mPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            dismiss_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                }
            });
            onlineLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Online fixes the location text and hides the input, while offline shows the
                    // edit box for a typed address; isOnlineEvent records the choice for
                    // validation.
                    mPopup.dismiss();

                    addressText.setVisibility(View.VISIBLE);
                    addressEt.setVisibility(View.GONE);
                    isOnlineEvent = true;
                    addressText.setText("线上活动");

                }
            });
            outlineLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();

                    addressText.setVisibility(View.GONE);
                    addressEt.setVisibility(View.VISIBLE);
                    isOnlineEvent = false;

                }
            });
            mPopup.setAnimationStyle(R.style.Animations_MenuAnimation);
            mPopup.setFocusable(true);
            mPopup.setOutsideTouchable(true);
            // A background drawable is set together with setOutsideTouchable so touches outside
            // the popup can dismiss it.
            mPopup.setBackgroundDrawable(new BitmapDrawable());
            mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }
        // Shown at the bottom of the window, spanning its full width.
        mPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 验证发布的必要条件
     */
    private boolean validatePublishInfo() throws ParseException {
        if(bannerId ==0){
            T.showShort(this, "请上传活动主题图片");
            return false;
        }
        if (TextUtils.isEmpty(themeEditText.getText().toString())) {
            T.showShort(this, "请填写活动主题");
            return false;
        }
        if (TextUtils.isEmpty(startTimeText.getText().toString())) {
            T.showShort(this, "请选择活动开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTimeText.getText().toString())) {
            T.showShort(this, "请选择活动结束时间");
            return false;
        }
        // The online case checks the fixed addressText and the offline case checks the typed
        // addressEt, matching the popup choice.
        if (isOnlineEvent) {
            if (TextUtils.isEmpty(addressText.getText().toString())) {
                T.showShort(this, "请填写活动地点");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(addressEt.getText().toString())) {
                T.showShort(this, "请填写活动地点");
                return false;
            }
        }
        if (TextUtils.isEmpty(campaignContentEt.getText().toString())) {
            T.showShort(this, "请填写活动详细描述");
            return false;
        }
        // The deadline is checked only when the sign-up screen supplied one. A positive comparison
        // means the deadline falls after the activity end; an equal time is accepted.
        if (!TextUtils.isEmpty(endTime)) {
            if (DateUtils.getCompareToTime(endTime, endTimeText.getText().toString()) > 0) {
                T.showShort(this, "报名截止时间不能大于活动结束时间");
                return false;
            }
        }
        // The default name and phone items are added to the field itself, so they remain even if a
        // later check fails and are not added twice.
        if (signUpSettingList.size() == 0) {
            CampaignSignUpSettingModel settingModel = new CampaignSignUpSettingModel();
            settingModel.setItemName("姓名");
            CampaignSignUpSettingModel settingModel2 = new CampaignSignUpSettingModel();
            settingModel2.setItemName("手机");
            signUpSettingList.add(settingModel);
            signUpSettingList.add(settingModel2);
        }

        if (TextUtils.isEmpty(serviceTel)) {
            T.showShort(this, "请在报名设置页面填写咨询电话");
            return false;
        }
        if (costSettingList.size() == 0) {
            T.showShort(this, "请在报名费用页面完善自定义费用项目");
            return false;
        }
        // Publishing is refused while NettyClient reports no connection, using a string resource
        // and the base-class context.
        if (!NettyClient.getInstance().hasConnected()) {
            T.showShort(context, R.string.login_can_not);
            return false;
        }

        // Both models are required; the class can only be set after a school has been chosen.
        if (mSchoolModel == null || mClassModel == null) {
            T.showShort(this, "请选择发布范围");
            return false;
        }
        publishModel.setBannerId(bannerId);
        publishModel.setTheme(themeEditText.getText().toString());
        // getLongTime can throw ParseException after some fields are already set; the exception
        // propagates to the caller's catch in initData.
        publishModel.setBeginTime(DateUtils.getLongTime(startTimeText.getText().toString()));
        publishModel.setEndTime(DateUtils.getLongTime(endTimeText.getText().toString()));
        if (!isOnlineEvent) {
            publishModel.setLocation(addressEt.getText().toString());
        } else {
            publishModel.setLocation("线上活动");
        }
        publishModel.setServiceTel(serviceTel);
        publishModel.setOnlineEvent(isOnlineEvent);
        publishModel.setDetial(campaignContentEt.getText().toString());
        publishModel.setRegistionTime(registionTime);
        publishModel.setSignUpSettingList(signUpSettingList);
        publishModel.setRefundType(refundType);
        publishModel.setSchoolId(mSchoolModel.getSchoolId());
        publishModel.setSchoolIcon(mSchoolModel.getSchoolIcon());
        publishModel.setSchoolName(mSchoolModel.getSchoolName());
        publishModel.setClassId(mClassModel.getClassId());
        publishModel.setClassName(mClassModel.getClassName());
        // refundDays is written only for refund type 2; for other types this method leaves the
        // model's value untouched.
        if (refundType == 2) {
            publishModel.setRefundDays(refundDays);
        }
        publishModel.setCostSettingList(costSettingList);
        return true;
    }


    @Override
    public void update(Event event) {
        int id = event.getId();
        if (id == 127) {
            CommonActivityManager.getActivityManager().popActivity(this);
        }
    }
    /**
     * The camera item goes to takePhoto. The gallery item clears the canExit flag and then opens a
     * content picker, whose request code depends on mIsKitKat.
     */
    private void initPopupWindow() {
        Log.e(TAG,"走没走啊2222222222");
        menu = new HomePageSelectedMenu(this);
        menu.setListener(new HomePageSelectedMenu.onItemClickListener() {
            @Override
            public void onItemClick(int id) {
                if (id == R.id.ll_camera) {
                    takePhoto();
                } else if (id == R.id.ll_gallery) {
                    TokenUtils.get().setCanExit(false);
                    if (mIsKitKat) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType(IMAGE_TYPE);
                        startActivityForResult(intent, SELECET_A_PICTURE_AFTER_KIKAT);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType(IMAGE_TYPE);//image/*设置打开的文件类型
                        startActivityForResult(intent, REQUEST_CODE_SELECT_PIC);
                    }
                }
            }
        });
    }

    /**
     * Creates or reuses the camera temp file and records its path in filePath for state saving. It
     * then passes the file to the camera as EXTRA_OUTPUT: a FileProvider content Uri on Android
     * 7.0 and later, a file Uri before that.
     */
    public void takePhoto() {

        try {
            Log.e(TAG, "shangchuan");
            TokenUtils.get().setCanExit(false);
            mTakePhotoFile = IOUtils.getCameraTempFile();
            if (!mTakePhotoFile.exists()) {
                mTakePhotoFile.createNewFile();
            }
            filePath = mTakePhotoFile.getAbsolutePath();
            Uri imagePath;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果是7.0以上版本
                imagePath = FileProvider.getUriForFile(MyApp.getContext(), "com.velvodex.activity.fileprovider", mTakePhotoFile);
            } else {
                imagePath = Uri.fromFile(mTakePhotoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
            startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.msg_photo_picker_notfound, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, requestCode + "....-1" + resultCode + "-----data===" + data);
        // Only RESULT_OK is handled; any cancelled or failed result is ignored.
        if (resultCode == RESULT_OK) {
            String picPaths = null;
            if (requestCode == REQUEST_CODE_SELECT_PIC) {
                if (data == null) {
                    return;
                }

                avatarUri = data.getData();
                if (data.getData() != null) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //好像是android多媒体数据库的封装接口，具体的看Android文档
                    Cursor cursor = managedQuery(avatarUri, proj, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String path = cursor.getString(column_index);
                    Log.e(TAG, "path===" + path);

                    mPicTmpPath = cropImage(path, avatarUri);
                    Log.e("log", path + "----url:" + avatarUri + "----" + mPicTmpPath);
                    //结束后，关闭数据库查询的指针（就是cursor）
                    if (cursor != null && Build.VERSION.SDK_INT < 14) {
                        cursor.close();
                    }
                }

            } else if (requestCode == SELECET_A_PICTURE_AFTER_KIKAT) {
                if (data == null) {
                    return;
                }
                // On the KitKat path the file path comes from SystemVersionGetPicPathUtil instead
                // of a direct MediaStore query.
                picPaths = SystemVersionGetPicPathUtil.getPath(getApplicationContext(), data.getData());
                Log.e(TAG, "path===" + picPaths);
                avatarUri = Uri.parse(picPaths);
                mPicTmpPath = cropImage(picPaths, avatarUri);
                Log.e("log", picPaths + "----url:----" + mPicTmpPath);
            } else if (requestCode == REQUEST_CODE_TAKEPHOTO) {

                // mTakePhotoFile can be null here if it was not set in this instance or restored
                // in onCreate.
                if (mTakePhotoFile == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "拍照功能当前无法使用");
                        }
                    });
                    return;
                }
                // The camera wrote into mTakePhotoFile through EXTRA_OUTPUT, so its path is
                // cropped directly rather than read from data.
                String mPicTmpPath2 = mTakePhotoFile.getAbsolutePath();

                if (!TextUtils.isEmpty(mPicTmpPath2)) {
                    avatarUri = Uri.parse(mPicTmpPath2);
                    mPicTmpPath = cropImage(mPicTmpPath2, avatarUri);

                    Log.e("picPaths", "" + mPicTmpPath);
                }


            } else if (requestCode == REQUEST_CODE_CROP_PIC) {
                Log.e(TAG,""+mPicTmpPath);
                Log.e(TAG, "8---------filePath===" + filePath + "-avatarUri===" + avatarUri);
                // avatarUri is set by cropImage before the crop screen starts, so null means no
                // crop was started in this instance.
                if (avatarUri == null) return; // ignore cancel
                final String picPath = data.getStringExtra("crop_image");
                Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PosterImageView.setVisibility(View.VISIBLE);
                        posterPbTv.setVisibility(View.VISIBLE);
                        // The poster is dimmed and the progress text shown while the upload runs;
                        // both are reset after a successful upload or an upload error.
                        PosterImageView.setColorFilter(Color.parseColor("#77000000"));
                    }
                });

                // Points mPicTmpPath at the cropped file so the success handler shows the cropped
                // image rather than the temp copy.
                mPicTmpPath = picPath;
                OssGalleryService.getInstance().uploadEventImage(picPath)
                        .subscribe(new Observer<PutObjectResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(PutObjectResult putObjectResult) {
                                // Only a non-null result with status 200 is read. The callback
                                // body must hold data.ResId, which becomes bannerId; other results
                                // leave bannerId unchanged.
                                if (putObjectResult != null) {
                                    int code = putObjectResult.getStatusCode();
                                    if (code == 200) {
                                        try {
                                            String body = putObjectResult.getServerCallbackReturnBody();
                                            JSONObject json = new JSONObject(body);
                                            JSONObject data = json.getJSONObject("data");
                                            //获取图片ID，作为新增活动时封面图片上传
                                            int resId = data.getInt("ResId");
                                            bannerId=resId;
                                            PosterImageView.setColorFilter(null);
                                            posterPbTv.setVisibility(View.GONE);
                                            Bitmap bitmap = BitmapFactory.decodeFile(mPicTmpPath);
                                            PosterImageView.setImageBitmap(bitmap);
                                        } catch (Exception e) {
                                            Log.e(TAG, "照片上传出错:" + e.toString());
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "照片上传出错:" + e.toString());
                                MyApp.getInstance().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PosterImageView.setColorFilter(null);
                                        posterPbTv.setVisibility(View.GONE);
                                        T.showShort(PublishCampaignActivity.this, "照片上传失败，请重试");
                                    }
                                });
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else if (requestCode == REQUEST_SIGN_UP_SETTING) {
                // The sign-up screen returns the phone, the deadline text and the item list. A
                // deadline that cannot be parsed leaves registionTime at its previous value.
                serviceTel = data.getStringExtra("phone");
                endTime = data.getStringExtra("endTime");
                try {
                    registionTime = DateUtils.getLongTime(endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                signUpSettingList = (List<CampaignSignUpSettingModel>) data.getSerializableExtra("signUpList");
                for (CampaignSignUpSettingModel model : signUpSettingList) {
                    Log.e(TAG, "signUpSettingList.size===" + signUpSettingList.size() + "name===" + model.getItemName());
                }
                settingAlreadyTv.setVisibility(View.VISIBLE);
            } else if (requestCode == REQUEST_COST_SETTING) {
                // The cost screen returns the cost list and the refund rule, with refundType
                // defaulting to 1 and refundDays to 0 when the extras are missing.
                costSettingList = (List<CampaignCostSettingModel>) data.getSerializableExtra("costList");
                for (CampaignCostSettingModel model : costSettingList) {
                    Log.e(TAG, "costSettingList.size===" + costSettingList.size() + "name===" + model.getCostName());
                }
                refundType = data.getIntExtra("refundType", 1);
                refundDays = data.getIntExtra("refundDays", 0);
                expenseAlreadyTv.setVisibility(View.VISIBLE);
            } else if (requestCode == REQUEST_SCHOOL_CODE) {
                // Receiving a school immediately opens the class picker for that schoolId; the
                // scope is complete only when REQUEST_CLASS_CODE returns.
                mSchoolModel = (ContactSchoolModel) data.getSerializableExtra("ContactSchoolModel");
                Log.d(TAG, "收到传递过来的学校" + mSchoolModel.getSchoolName() + mSchoolModel.getSchoolId());
                Intent Class = new Intent(this, SelectClassActivity.class);
                Class.putExtra("schoolId", mSchoolModel.getSchoolId());
                startActivityForResult(Class, REQUEST_CLASS_CODE);
            } else if (requestCode == REQUEST_CLASS_CODE) {
                // The chosen class and school are stored in SpUtils under fixed keys and shown as
                // "class-school" in the scope row.
                mClassModel = (ContactClassModel) data.getSerializableExtra("ClassNameModel");
                Log.d(TAG, "收到传递过来的班级:" + mClassModel.getClassId() + ":" + mClassModel.getClassName());
                SpUtils.putSerializableEntity(context, "LAST_CLASS_MODEL", mClassModel);
                SpUtils.putSerializableEntity(context, "LAST_SCHOOL_MODEL", mSchoolModel);
                mSelectScope.setText(mClassModel.getClassName() + "-" + mSchoolModel.getSchoolName());
                mSelectScope.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ClipImageActivity reports its result under REQUEST_CODE_CROP_PIC, which triggers the upload
     * branch.
     */
    private void startCropImageActivity(String path) {
        ClipImageActivity.startActivity(this, path, REQUEST_CODE_CROP_PIC);
    }

    /**
     * Copies the source image into the cache temp file from IOUtils and points avatarUri at that
     * copy. It then starts cropping on the original path and returns the copy's path for
     * mPicTmpPath.
     */
    private String cropImage(String picPathR, Uri uri) {
        File temp = IOUtils.getCameraTempFile();  //获取应用缓存文件
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without loading
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPathR, options);
        Math.min(options.outWidth, options.outHeight);

        FileUtil.copy(new File(picPathR), temp);
        avatarUri = Uri.fromFile(temp);
        startCropImageActivity(picPathR);
        return temp.getAbsolutePath();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys here must match the ones read in onCreate: filePath, myUserId, isCanExit,
        // mPicTmpPath and uriStr, which is written only when avatarUri is set.
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
        outState.putInt("myUserId", TokenUtils.get().getUserId());
        outState.putBoolean("isCanExit", TokenUtils.get().isCanExit());
        outState.putString("mPicTmpPath", mPicTmpPath);
        if(avatarUri!=null){
            outState.putString("uriStr", avatarUri.toString());

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the id 127 listener added in initView and clears the TokenUtils
        // upload-poster flag if it is set.
        super.onDestroy();
        EventCenter.removeListener((short) 127, this);
        if (TokenUtils.get().isUploadPoster())
            TokenUtils.get().setUploadPoster(false);
    }

}
