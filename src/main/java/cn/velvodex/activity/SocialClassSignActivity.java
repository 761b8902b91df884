/*
 * Runs a photo-based check-in for a social class: it shows today's date and the cached city, and
 * tapping the sign view opens a bottom popup whose action starts the system camera, which writes
 * into a temp file. When the camera returns RESULT_OK, the photo is resized in place and uploaded.
 * The upload success dispatches an event carrying a resource id; update() receives it and passes
 * the id, orderId and both location strings to ActivityCheckInParse.checkIn. Event 10229 switches
 * the label to a success text and sets signed, so later taps do nothing. The TokenUtils exit flag
 * is cleared before the camera starts and set back to true on cancel, on failure, or when the
 * resource id arrives.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.Collections;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.oss.OssBean;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.Source;
import cn.velvodex.event.parse.ActivityCheckInParse;
import cn.velvodex.model.LocationCity;
import cn.velvodex.utils.CommonUtils;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.IOUtils;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import java.io.File;
import java.io.IOException;

/**
 * 社会课签到页面
 */

public class SocialClassSignActivity extends HFBaseActivity implements EventUpdateListener,View.OnClickListener,SensorEventListener{

    /**
     * Tag for every Log call in this activity.
     */
    private String TAG = getClass().getSimpleName();

    private Activity context = this;

    // 相机拍摄的照片临时位置
    private File mTakePhotoFile;

    // 相机拍摄的照片路径
    private String filePath;

    /**
     * Ties the startActivityForResult call in takePhoto to the branch in onActivityResult; the two
     * must match for the photo to be handled.
     */
    private static final int REQUEST_CODE_TAKEPHOTO = 3;

    //弹出框
    private PopupWindow mPopup;
    //日期,地址
    private TextView locationTv;
    private TextView dateTv;
    //签到控件
    private TextView signTv;
    String date;

    //缓存订单
    private String orderId;

    /**
     * Obtained once in initData and used only to send the check-in request.
     */
    private ActivityCheckInParse mActivityCheckInParse;

    /**
     * 传感器成员变量
     */
    private SensorManager mSensorManager;
    /**
     * lastX holds the previous x reading, and the direction changes only when x jumps by more than
     * 1.0: with lastX 10.0, a reading of 10.5 leaves mCurrentDirection as it was, while 12.0 sets
     * it to 12.
     */
    private Double lastX = 0.0d;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;

    /**
     * These buffers are filled once in initData from the cached location; if it has no latitude or
     * city they stay empty, and the empty strings are still sent to checkIn.
     */
    boolean isFirstLoc = true;
    StringBuffer addressSb = new StringBuffer();
    StringBuffer latlngSb = new StringBuffer();

    @Override
    public void initView() {
        setTitleText(getString(R.string.publish_social_sign));
        dateTv = (TextView)findViewById(R.id.tv_date);
        locationTv = (TextView)findViewById(R.id.tv_local_address);
        signTv = (TextView)findViewById(R.id.tv_sign);
        signTv.setOnClickListener(this);

    }


    @Override
    public void initData() {
        mActivityCheckInParse = ActivityCheckInParse.getInstance(this);
        // Both ids are registered here and removed in onDestroy, so this activity stops receiving
        // events once it is destroyed.
        EventCenter.addEventUpdateListener((short) 10230 ,this);
        EventCenter.addEventUpdateListener((short) 10229 ,this);
        // An empty date string clears the date view instead of showing a stale value.
        date = DateUtils.getStringDateShort();
        if (TextUtils.isEmpty(date)){

            dateTv.setText("");
        }else{
            dateTv.setText(date);
        }

        //跳转过来时候都是带入orderId
        orderId = getIntent().getStringExtra("orderId");

        LocationCity locationCity = TokenUtils.get().getLocation();
        if (!TextUtils.isEmpty(locationCity.getLatitude())) {
            // Appends the LocationCity object itself, as its string form, and only when a latitude
            // is present.
            latlngSb.append(locationCity);
        }
        if (!TextUtils.isEmpty(locationCity.getCity())) {
            addressSb.append(locationCity.getCity());
            locationTv.setText(addressSb);
        }




    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 10229:

                //成功
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        signTv.setText("签到成功");
                        // Once set, onClick stops opening the popup, so a finished check-in cannot
                        // be repeated from this screen.
                        signed = true;

                    }
                });

                break;
            case 10230:

                // The event object must be an Integer resource id, otherwise this cast throws
                // ClassCastException.
                int resId = (int)event.getObject();
                Log.e(TAG, "resId==========" + resId);

                // Restores the exit flag that takePhoto cleared, now that the upload has produced
                // an id.
                if (!TokenUtils.get().isCanExit()) {
                    TokenUtils.get().setCanExit(true);
                }
                mActivityCheckInParse.checkIn(orderId, resId,latlngSb.toString(),addressSb.toString());

                break;
        }
    }

    private boolean signed = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sign:
                // Tapping does nothing after a successful check-in.
                if (!signed) {
                    showPopup(signTv);
                }
                break;

        }
    }


    /**
     * 弹窗
     *
     * @param parent
     */
    private void showPopup(View parent) {


            // The popup and its listeners are built on the first tap only, and the same instance
            // is reused for every later tap.
            if (null == mPopup) {
                View layout = View.inflate(this, R.layout.popup_social_class_sign, null);
                TextView tvTakePhoto = (TextView) layout.findViewById(R.id.sign_take_photo);
                TextView btnCancel = (TextView)layout.findViewById(R.id.class_social_item_dismiss);
                mPopup = new PopupWindow(layout,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,true);


                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopup.dismiss();
                    }
                });


                tvTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the camera launches, so it is not still
                        // showing when the user returns.
                        mPopup.dismiss();
                            takePhoto();

                    }
                });

                mPopup.setAnimationStyle(R.style.Animations_MenuAnimation);
                mPopup.setFocusable(true);
                mPopup.setOutsideTouchable(true);
                // A non-null background lets outside touches dismiss the popup on older platforms.
                mPopup.setBackgroundDrawable(new BitmapDrawable());
                mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            mPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 10230,this);
        EventCenter.removeListener((short) 10229 ,this);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_social_class_sign;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        double x = event.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
        }
        lastX = x;

    }




    /**************手动签到 start*****************/
    /**
     * 使用系统相机拍照
     */
    public void takePhoto() {

        try {
            Log.e(TAG, "shangchuan" );
            // Cleared before the camera starts; each catch branch below sets it back so a failed
            // launch leaves it true.
            TokenUtils.get().setCanExit(false);
            // 2, 创建拍摄的照片的缓存文件
             mTakePhotoFile = IOUtils.getCameraTempFile();

            // The file is created up front so the camera has an existing target to write into.
            if (!mTakePhotoFile.exists()) {
                mTakePhotoFile.createNewFile();
            }

            filePath = mTakePhotoFile.getAbsolutePath();

            // 3, 跳转到系统相机，开始拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

            Uri photoUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 通过FileProvider创建一个content类型的Uri
                photoUri = FileProvider.getUriForFile(MyApp.getContext(), "com.velvodex.activity.fileprovider", mTakePhotoFile);
            } else {
                photoUri = Uri.fromFile(mTakePhotoFile);
            }

            // With EXTRA_OUTPUT the camera writes the full image to this file, so the result
            // Intent may be null and is not used.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
        } catch (IOException e) {
            e.printStackTrace();
            TokenUtils.get().setCanExit(true);
            T.showShort(MyApp.getContext(), "拍照功能当前无法使用");
        } catch (ActivityNotFoundException e) {
            TokenUtils.get().setCanExit(true);
            Toast.makeText(MyApp.getContext(), R.string.msg_photo_picker_notfound, Toast.LENGTH_LONG)
                    .show();
        }
    }



    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, requestCode + "....-1" + resultCode + "-----data===" + data);

        // -1 is Activity.RESULT_OK; a cancel or any other result for the camera request only
        // restores the exit flag and stops.
        if (resultCode != -1) {  //-1表示拍照成功
            if (requestCode == REQUEST_CODE_TAKEPHOTO) {
                TokenUtils.get().setCanExit(true);
            }
            return;
        }
        if (requestCode == REQUEST_CODE_TAKEPHOTO) {

            // The file reference is null if takePhoto did not set it in this activity instance; in
            // that case a toast is shown and nothing is uploaded.
            if (null != mTakePhotoFile) {

                String absolutePath = mTakePhotoFile.getAbsolutePath();

                if(!TextUtils.isEmpty(absolutePath)) {

                    // 压缩并保存拍摄的照片
                    CommonUtils.resizeAndSaveImg(MyApp.getContext(), absolutePath);
                    uploadPhoto(absolutePath);

                }
            } else {

                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(MyApp.getContext(), "拍照功能当前无法使用");
                    }
                });
            }

        }
    }
    /** Uploads the check-in photo; its resource id goes out as event 10230. */
    private void uploadPhoto(String path) {
        // Uploads a one-item list; the success callback turns the server callback body into the
        // event that update() handles.
        new OssBean(this, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "social")
                .upImages(Collections.singletonList(path), TokenUtils.get().getOssCallbackVars())
                .subscribe(result -> {
                    Event uploaded = new Event(Source.UPLOAD_SOCIAL_CLASS_SIGN_PHOTO_COMPLETE);
                    // Expects a body shaped like {"data":{"ResId":123}}, from which 123 becomes
                    // the event object.
                    uploaded.setObject(new JSONObject(result.getServerCallbackReturnBody()).getJSONObject("data").getInt("ResId"));
                    EventCenter.dispatch(uploaded);
                }, error -> {
                    Log.e(TAG, "uploadPhoto: " + error);
                    // On failure the exit flag is restored and a toast is shown on the UI thread;
                    // no check-in request is sent.
                    TokenUtils.get().setCanExit(true);
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "照片上传失败");
                        }
                    });
                });
    }
    /**************手动签到 end*****************/


}
