package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.velvodex.activity.databinding.CropImageLayoutBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片: shows the picture under the square frame of crop_image_layout, where the user moves and
 * scales it; "确定" cuts the frame's part out and the path of the cut picture goes back as the
 * result extra "crop_image"; "取消" returns nothing.
 */
public class ClipImageActivity extends Activity {

    public static final String KEY_PATH = "path";
    public static final String KEY_CROP_IMAGE = "crop_image";

    public static void startActivity(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(KEY_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    private Bitmap mBitmap;
    private CropImageLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(KEY_PATH));
        mBinding = CropImageLayoutBinding.inflate(getLayoutInflater());
        mBinding.clipImageLayout.setImageBitmap(mBitmap);
        mBinding.okBtn.setOnClickListener(view -> clip());
        mBinding.cancleBtn.setOnClickListener(view -> finish());
        setContentView(mBinding.getRoot());
    }

    private void clip() {
        if (mBitmap == null) {
            finish();
            return;
        }
        Bitmap square = mBinding.clipImageLayout.clip();
        File out = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_CROP_IMAGE, out.getAbsolutePath()));
        finish();
    }
}
