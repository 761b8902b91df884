/*
 * Shows two switches that set whether photo upload to OSS runs over Wi-Fi and over mobile data.
 * mInitView restores each switch from the values held by TokenUtils. Each later flip writes 2 (on)
 * or 1 (off) back to TokenUtils and to shared preferences under its own key, then calls
 * OssGalleryApi.resetSyncPhotos. The screen registers for event 1116 while it lives and drops that
 * registration in onDestroy.
 */
package cn.velvodex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.classforum.api.OssGalleryApi;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtils;

import com.velvodex.activity.R;

public class UploadOssSetActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener,SharedPrefConstant {

    private Switch wifiUploadToggleBtn;
    private Switch trafficUploadToggleBtn;
    private RelativeLayout selectFoldersRel;
    private String TAG = getClass().getSimpleName();
    private UploadOssSetActivity mActivity;
    @Override
    public int layoutResID() {
        return R.layout.activity_upload_oss_seting;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mInitView runs after super.onCreate, so the layout must already be attached by then for
        // its findViewById calls to find the switches.
        mInitView();
    }


    public void mInitView() {
        mActivity = this;
        setTitleText(getResString(R.string.upload_oss_set_title));
        // Registered here and removed in onDestroy; update matches 1116 but takes no action on it.
        EventCenter.addEventUpdateListener((short) 1116, this);
        wifiUploadToggleBtn = (Switch) findViewById(R.id.wifi_toggle_btn);
        trafficUploadToggleBtn = (Switch) findViewById(R.id.traffic_toggle_btn);
        selectFoldersRel = (RelativeLayout) findViewById(R.id.select_folders_rl);
        selectFoldersRel.setOnClickListener(this);
        //wifi
        wifiUploadToggleBtn.toggle();
        //traffic
        trafficUploadToggleBtn.toggle();

        // The toggle calls above run before any listener is attached, so they store nothing. This
        // listener is attached before the setChecked call below, so restoring the saved state
        // fires it whenever that state differs from the toggled one. That rewrites the preference
        // and resets photo sync.
        wifiUploadToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored encoding is 2 for on and 1 for off, e.g. switching Wi-Fi on stores 2
                // under wifi_upload_oss.
                TokenUtils.get().setWifiUpload(isChecked ? 2 : 1);
                SpUtils.put(MyApp.getContext(), "wifi_upload_oss", TokenUtils.get().getWifiUpload());
                OssGalleryApi.getInstance().resetSyncPhotos();
            }
        });
        // Both 0 and 1 show as off; any other stored value, such as 2, shows as on.
        if (TokenUtils.get().getWifiUpload() == 1 || TokenUtils.get().getWifiUpload() == 0) {
            wifiUploadToggleBtn.setChecked(false);
        } else {
            wifiUploadToggleBtn.setChecked(true);
        }


        // Same scheme as the Wi-Fi switch, stored under traffic_upload_oss.
        trafficUploadToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TokenUtils.get().setTrafficUpload(isChecked ? 2 : 1);
                SpUtils.put(MyApp.getContext(), "traffic_upload_oss", TokenUtils.get().getTrafficUpload());
                OssGalleryApi.getInstance().resetSyncPhotos();
            }
        });
        if (TokenUtils.get().getTrafficUpload() == 1 || TokenUtils.get().getTrafficUpload() == 0) {
            trafficUploadToggleBtn.setChecked(false);
        } else {
            trafficUploadToggleBtn.setChecked(true);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Folder selection is not supported yet
        switch (id) {
            case R.id.select_folders_rl:
                break;
        }
    }

    @Override
    public void update(Event event) {
       switch ((int)event.getId()){
           case 1116:
               break;
       }
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in mInitView, so this destroyed activity no longer receives
        // 1116 events.
        EventCenter.removeListener((short) 1116, this);
    }
}
