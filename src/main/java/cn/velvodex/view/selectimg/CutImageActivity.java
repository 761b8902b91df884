/*
 * Base screen that gets image paths either from a picker or from the camera and hands them to
 * saveImagePath, which each subclass supplies. Both entry points first ask for camera and storage
 * permissions, and each later result arrives in onActivityResult, keyed by its request code.
 * Taking a photo stores the target file in mTakePhotoFile and its path in filePath.
 * onSaveInstanceState saves that path with the user id, so onCreate can rebuild the file if the
 * activity is recreated while the camera is open. The canExit flag on TokenUtils is set false
 * while the camera is out, and set back to true when any result comes back or no camera app
 * exists.
 */
package cn.velvodex.view.selectimg;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.utils.IOUtils;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.new_select_photo.SelectPhotoActivity;

import com.velvodex.activity.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class CutImageActivity extends HFBaseActivity {

    private static final int REQUEST_CODE_SELECT_PIC = 0x02;
    private static final int REQUEST_CODE_TAKEPHOTO = 0x03;
    private static final int REQUEST_CODE = 0x00;
    private static final String TAG = "CutImageActivity";
    private Context mContext = this;
    private File mTakePhotoFile;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != savedInstanceState) {
            // Restores the camera target saved by onSaveInstanceState. Without it, a recreated
            // activity would have a null mTakePhotoFile and report the camera as unusable.
            filePath=savedInstanceState.getString("filePath");
            if(!TextUtils.isEmpty(filePath)){
                mTakePhotoFile=new File(filePath);
            }
            int userId=savedInstanceState.getInt("myUserId");
            // Zero is what getInt returns when the key is absent, so zero is treated as no saved
            // user.
            if(userId!=0){
                TokenUtils.get().getUserInfo(userId);
            }

        }


    }

    /**
     * Receives a non-empty list of paths: either the picker's list, or a one-element list holding
     * the photo file's absolute path.
     */
    public abstract void saveImagePath(List<String> path);

    public void seleteLocationPhoto() {

        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single Boolean, which is true only when all three permissions are
        // granted.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {

                            Intent intent = new Intent(mContext, SelectPhotoActivity.class);
                            // Select type 20 is passed on to the picker, and the picker's list
                            // comes back under REQUEST_CODE_SELECT_PIC.
                            intent.putExtra(MediaChooserUtil.SELECT_TYPE, 20);
                            startActivityForResult(intent, REQUEST_CODE_SELECT_PIC);
                            // initData runs right after the picker is launched, before any result
                            // has arrived.
                            CutImageActivity.this.initData();
                        } else {
                            // 未获取权限
                            Toast.makeText(CutImageActivity.this, getString(R.string.permissions_rejected), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void takePhoto() {

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent;
                            try {

                                // Cleared before the camera opens, and set back either in
                                // onActivityResult or in the catch below.
                                TokenUtils.get().setCanExit(false);

                                mTakePhotoFile = IOUtils.getCameraTempFile();
                                if(!mTakePhotoFile.exists()){
                                    Log.e("CutImageAc","!mTakePhotoFile.exists()");
                                    try {
                                        // A failed create is only logged; the camera is still
                                        // launched with the file's path.
                                        mTakePhotoFile.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                Log.e("CutImageAc",IOUtils.ExistSDCard()+"SD卡");
                                if(mTakePhotoFile==null){
                                    Log.e("CutImageAc","mTakePhotoFile==null11");
                                }
                                // Kept as a string so that onSaveInstanceState can persist it.
                                filePath=mTakePhotoFile.getAbsolutePath();

                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                                // From API 24 on, the camera gets a content URI from the
                                // FileProvider authority; older versions get a plain file URI.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri imageUri = FileProvider.getUriForFile(MyApp.getContext(), "com.velvodex.activity.fileprovider", mTakePhotoFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                } else {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTakePhotoFile));
                                }
                                startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);

                            } catch (android.content.ActivityNotFoundException ex) {
                                TokenUtils.get().setCanExit(true);
                                Toast.makeText(mContext, R.string.msg_photo_picker_notfound, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // 未获取权限
                            Toast.makeText(CutImageActivity.this, getString(R.string.permissions_rejected), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int resultok = RESULT_OK;

        // Any non-OK result, for either request, restores canExit and stops here without calling
        // saveImagePath.
        if (resultCode != resultok) {

            if (!TokenUtils.get().isCanExit()) {
                TokenUtils.get().setCanExit(true);
            }
            return;
        }

        if (requestCode == REQUEST_CODE_SELECT_PIC) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                } else {
                    List<String> picPaths = bundle.getStringArrayList("img_list");
                    Log.e("this", (picPaths == null ? 0 : picPaths.size()) + "=qq");

                    if (picPaths == null || picPaths.size() <= 0) {

                        return;

                    } else {

                        Log.e("onActivityResult", "收到返回");
                        saveImagePath(picPaths);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_TAKEPHOTO) {

            if (!TokenUtils.get().isCanExit()) {
                TokenUtils.get().setCanExit(true);
            }

            // Null if this instance never set or restored a camera file. In that case a message is
            // posted to the UI thread and nothing is saved.
            if (mTakePhotoFile == null) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(MyApp.getContext(), "拍照功能当前无法使用");
                    }
                });

                return;
            }
            String picPath = mTakePhotoFile.getAbsolutePath();
            Log.e("picPaths", picPath + "");
            if (picPath == null || TextUtils.isEmpty(picPath)) {
                return;
            }

            BitmapFactory.decodeFile(picPath, null);

            List<String> filePaths = new ArrayList<>();
            filePaths.add(picPath);

            // The photo is handed over as a one-element list, the same shape the picker produces.
            saveImagePath(filePaths);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath",filePath);
        // Saved next to filePath so onCreate can call getUserInfo with it when it is non-zero.
        outState.putInt("myUserId",TokenUtils.get().getUserId());
    }
}
