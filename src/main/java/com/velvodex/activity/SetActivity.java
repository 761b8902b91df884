/*
 * Builds the settings screen: three switches whose values are read from and written to MyUserUtil
 * and SpUtils, a row that sets the original-photo download price, and rows that open other
 * screens. onCreate calls mInitView to bind views and listeners, then mInitData to pass -1 to
 * SetPhotoPriceParse.setPhotoPrice. The price text is filled only by update(), which handles event
 * id 10271. That id is registered in mInitView and removed in onDestroy. Switch values use 2 for
 * on and 1 for off, and every change to either upload switch ends with
 * OssGalleryApi.resetSyncPhotos.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvodex.classforum.api.OssGalleryApi;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.SetPhotoPriceParse;
import cn.velvodex.utils.DialogUtil;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtils;
import cn.velvodex.activity.GreateSchool_Preapar;
import cn.velvodex.activity.JoinClass_Activity;
import cn.velvodex.activity.UploadOssSetActivity;

import java.math.BigDecimal;

public class SetActivity extends HFBaseActivity implements View.OnClickListener , EventUpdateListener,SharedPrefConstant {
    private String TAG = getClass().getSimpleName();
    private static final int SCANNING_REQUEST_CODE = 161;
    private static final int PHOTO_CALL = 9;
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE=1;
    private TextView tvPhotoPrice;
    private RelativeLayout mSetPhotoPrice;
    private RelativeLayout photoSyncRel;
    private RelativeLayout mattendance;
    private RelativeLayout createSchoolRl;
    private Switch toggleBtn;
    private Switch wifiUploadToggleBtn;
    private Switch trafficUploadToggleBtn;
    private RelativeLayout selectFoldersRel;
    private SetActivity mActivity;
    /* 设置照片原片购买价格 */
    private SetPhotoPriceParse mSetPhotoPriceParse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化view
        mInitView();
        // 初始化数据
        mInitData();

    }

    /**
     * 初始化界面
     */
    public void mInitView() {
        mActivity=this;
        setTitleText(getResString(R.string.set_title));
        // 添加监听
        EventCenter.addEventUpdateListener((short) 10271, this);
        wifiUploadToggleBtn = (Switch) findViewById(R.id.wifi_toggle_btn);
        trafficUploadToggleBtn = (Switch) findViewById(R.id.traffic_toggle_btn);
        selectFoldersRel = (RelativeLayout) findViewById(R.id.select_folders_rl);
        selectFoldersRel.setOnClickListener(this);
        mSetPhotoPrice = (RelativeLayout) findViewById(R.id.set_download_price);
        photoSyncRel = (RelativeLayout) findViewById(R.id.set_rel_photo_sync);
        tvPhotoPrice = (TextView) findViewById(R.id.tv_download_price);
        mattendance= (RelativeLayout) findViewById(R.id.set_attendance_manager);
        mattendance.setOnClickListener(this);
        createSchoolRl = (RelativeLayout) findViewById(R.id.set_create_school);
        createSchoolRl.setOnClickListener(this);
        toggleBtn = (Switch) findViewById(R.id.toggle_btn);
        photoSyncRel.setOnClickListener(this);
        mSetPhotoPrice.setOnClickListener(this);


        // These toggles run before any listener is attached, so they change the switches without
        // writing any setting; the shown state comes from the setChecked calls below.
        wifiUploadToggleBtn.toggle();
        trafficUploadToggleBtn.toggle();
        toggleBtn.toggle();

        wifiUploadToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to 2 and unchecked to 1; the value is saved under "wifi_upload_oss"
                // through the getter, so the preference matches MyUserUtil.
                int state = isChecked ? 2 : 1;
                MyUserUtil.setWifiUpload(state);
                SpUtils.put(MyApp.getContext(), "wifi_upload_oss", MyUserUtil.getWifiUpload());
                OssGalleryApi.getInstance().resetSyncPhotos();
            }
        });

        // setChecked runs after the listener is attached, so when it changes the switch's current
        // state the listener fires, saves the value again and resets photo sync. A stored 0 is
        // shown as off, the same as 1.
        if (MyUserUtil.getWifiUpload()==1||MyUserUtil.getWifiUpload()==0){
            wifiUploadToggleBtn.setChecked(false);
        }else{
            wifiUploadToggleBtn.setChecked(true);
        }

        trafficUploadToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on does not set the traffic value here; initTrafficDialog sets 2 only
                // when the user confirms, and cancelling turns the switch back off, which
                // re-enters this listener with false.
                if (isChecked){
                    // 由弹框确认后再开启
                    initTrafficDialog();
                }else{
                    MyUserUtil.setTrafficUpload(1);
                }
                SpUtils.put(MyApp.getContext(), "traffic_upload_oss", MyUserUtil.getTrafficUpload());
                OssGalleryApi.getInstance().resetSyncPhotos();
            }
        });

        // Same mapping as the Wi-Fi switch; if a stored 2 turns the switch on here, the listener
        // runs and opens the confirmation dialog.
        if (MyUserUtil.getTrafficUpload()==1||MyUserUtil.getTrafficUpload()==0){
            trafficUploadToggleBtn.setChecked(false);
        }else{
            trafficUploadToggleBtn.setChecked(true);
        }

        toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MyUserUtil.setIsSound(2);
                } else {
                    MyUserUtil.setIsSound(1);
                }
                SpUtils.put(MyApp.getContext(), "open_the_sound", MyUserUtil.getIsSound());
            }
        });
        // Unlike the upload switches, only 1 means off here; 0 or any other value shows the sound
        // switch as on.
        if (MyUserUtil.getIsSound() == 1) {
            toggleBtn.setChecked(false);
        } else {
            toggleBtn.setChecked(true);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.set;
    }

    @Override
    public void initView() {
    }

    /**
     * 初始化数据
     */
    public void mInitData() {
        // The price shown on screen is not set here; it changes only when update() receives event
        // 10271.
        mSetPhotoPriceParse = SetPhotoPriceParse.getInstance(SetActivity.this);
        mSetPhotoPriceParse.setPhotoPrice(-1);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_download_price:
                new DialogUtil(SetActivity.this).customEditDialog("请设置原片下载价格",
                        "确定", "取消", 3, new DialogUtil.ClickEditYes() {

                            @Override
                            public void onClickEditYes(String priceStr) {
                                int price;
                                try {
                                    // Input is read as whole yuan and multiplied by 100, so "12"
                                    // becomes 1200; "12.5" or empty text throws
                                    // NumberFormatException, which shows a toast and sends
                                    // nothing.
                                    price = Integer.valueOf(priceStr.trim()) * 100;
                                } catch (NumberFormatException e) {
                                    Toast.makeText(SetActivity.this, "请输入有效的价格", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                mSetPhotoPriceParse.setPhotoPrice(price);
                            }
                        }, new DialogUtil.ClickNo() {

                            @Override
                            public void onClickNo() {
                            }
                        });
                break;
            case R.id.set_rel_photo_sync:
                Intent intent = new Intent(SetActivity.this, UploadOssSetActivity.class);
                startActivity(intent);
                break;
            case R.id.set_attendance_manager:
                startActivity(new Intent(this,JoinClass_Activity.class));
                break;
            case R.id.set_create_school:
                startActivity(new Intent(this,GreateSchool_Preapar.class));
                break;
            default:
                break;
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every request code is handled the same way when the result is RESULT_OK; the string
        // extra "result" is shown as a long toast.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanRet = bundle.getString("result");
            Toast.makeText(this, scanRet, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 10271) {
            // The event object is the price in hundredths and is converted on the UI thread
            // through MyApp. For example, 1200 shows "12元" and 150 shows "1.5元". Dividing by 100
            // always gives a terminating decimal, so BigDecimal.divide without a scale returns an
            // exact result.
            final int pirce = (Integer) event.getObject();
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BigDecimal price = new BigDecimal(pirce);
                    BigDecimal hundred = new BigDecimal(100);
                    tvPhotoPrice.setText(price.divide(hundred) + "元");
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in mInitView, using the same id.
        EventCenter.removeListener((short) 10271, this);
    }

    /**
     * Warns about mobile data use. "继续" sets traffic upload to 2 and resets photo sync. "稍后" turns
     * the switch back off, which runs the switch listener, stores 1 and resets sync.
     */
    public void initTrafficDialog() {
        new DialogUtil(SetActivity.this).customOneTextDialog(
                "您将使用无线数据备份照片，会产生较大流量，建议您在WIFI下使用，" +
                        "是否继续？", "继续", "稍后", new DialogUtil.ClickYes() {
                    @Override
                    public void onClickYes() {
                        MyUserUtil.setTrafficUpload(2);
                        OssGalleryApi.getInstance().resetSyncPhotos();
                    }
                }, new DialogUtil.ClickNo() {
                    @Override
                    public void onClickNo() {
                        trafficUploadToggleBtn.setChecked(false);
                    }
                });
    }
}
