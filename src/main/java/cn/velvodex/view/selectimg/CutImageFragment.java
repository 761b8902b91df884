/*
 * Fragment counterpart of the picker-or-camera flow. It launches SelectImgActivity or the camera
 * from the fragment itself, so results return to this fragment's onActivityResult, which passes
 * the chosen paths to the abstract saveImagePath. The camera target lives in mTakePhotoFile; it is
 * saved as an absolute path under KEY_TAKE_PHOTO_FILE and rebuilt in onCreate. Unlike the activity
 * version, this fragment requests no permissions, and the camera always gets a plain file URI.
 */
package cn.velvodex.view.selectimg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.utils.IOUtils;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class CutImageFragment extends HFBaseFragment {

    private static final int REQUEST_CODE_SELECT_PIC = 0x02;
    private static final int REQUEST_CODE_TAKEPHOTO = 0x03;
    private static final String KEY_TAKE_PHOTO_FILE = "take_photo_file";
    private File mTakePhotoFile;
    private Context context;

    public abstract void saveImagePath(List<String> path);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate, so seleteLocationPhoto and takePhoto must not run before the
        // fragment is created.
        context = this.getActivity();
        if (savedInstanceState != null) {
            String takePhotoPath = savedInstanceState.getString(KEY_TAKE_PHOTO_FILE);
            if (takePhotoPath != null) {
                mTakePhotoFile = new File(takePhotoPath);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null file is saved; when there is none, onCreate leaves mTakePhotoFile null.
        if (mTakePhotoFile != null) {
            outState.putString(KEY_TAKE_PHOTO_FILE, mTakePhotoFile.getAbsolutePath());
        }
    }

    public void seleteLocationPhoto() {

        Intent intent = new Intent(context, SelectImgActivity.class);

        // The same select type 20 as the activity version; the picker's paths come back under
        // "img_list".
        intent.putExtra(MediaChooserUtil.SELECT_TYPE, 20);
        startActivityForResult(intent, REQUEST_CODE_SELECT_PIC);
    }

    public void takePhoto() {

        Intent intent;
        try {

            // Cleared before the camera is launched; here only the ActivityNotFoundException
            // branch sets it back.
            TokenUtils.get().setCanExit(false);

            mTakePhotoFile = IOUtils.getCameraTempFile();
            if (!mTakePhotoFile.exists()) {
                // An IOException here skips the launch entirely and is only printed.
                mTakePhotoFile.createNewFile();
            }

            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

            // The camera writes to the pre-created temp file. The result intent is not read; the
            // path comes from mTakePhotoFile instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTakePhotoFile));
            startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (android.content.ActivityNotFoundException ex) {
            TokenUtils.get().setCanExit(true);
            Toast.makeText(context, R.string.msg_photo_picker_notfound, Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        int resultok = Activity.RESULT_OK;

        // Cancelled or failed results are dropped without any callback.
        if (resultCode != resultok) {
            return;
        }

        if (requestCode == REQUEST_CODE_SELECT_PIC) {
            if (null != result) {
                Bundle bundle = result.getExtras();
                if (bundle == null) {
                    return;
                } else {
                    List<String> picPaths = bundle.getStringArrayList("img_list");
                    if (picPaths == null || picPaths.size() <= 0) {
                        return;
                    } else {

                        List<String> filePathsT = new ArrayList<>();

                        for (String picPath : picPaths) {

                            Log.e("picPathsTakeNO", picPath + "");
                            filePathsT.add(picPath);
                        }

                        // The picker's list is passed on as received.
                        saveImagePath(picPaths);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_TAKEPHOTO) {

            // Depends on mTakePhotoFile set by takePhoto, or restored from saved state in
            // onCreate when the fragment is recreated.
            String picPath = mTakePhotoFile.getAbsolutePath();
            Log.e("picPaths", picPath + "");
            if (picPath == null || TextUtils.isEmpty(picPath)) {
                return;
            }

            List<String> filePaths = new ArrayList<>();
            // The photo goes out as a one-element list holding its absolute path.
            filePaths.add(picPath);

            saveImagePath(filePaths);
        }
    }

}
