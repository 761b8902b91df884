// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): the settings of one
// pick. forResult opens the system picker through a headless child fragment of the caller; the
// picked pictures are copied to files the app can read, cropped when asked, and handed to the
// caller's onActivityResult with the request code it gave.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Fragment mFragment;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private boolean mEnableCrop;
    private int mCropWidth;
    private int mCropHeight;
    private int mAspectX;
    private int mAspectY;

    PictureSelectionModel(Fragment fragment, int mimeType) {
        mFragment = fragment;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        mEnableCrop = enableCrop;
        return this;
    }

    /** The size of the cropped picture, in pixels. */
    public PictureSelectionModel cropWH(int width, int height) {
        mCropWidth = width;
        mCropHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectX, int aspectY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        return this;
    }

    // The options below shape the library's own picker and crop screens (theme, preselection,
    // its compressed copies read through getCompressPath, GIFs, crop frame gestures). The system
    // picker used here has none of them, so they are taken and change nothing.

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enabled) {
        return this;
    }

    public void forResult(int requestCode) {
        PickerFragment picker = new PickerFragment();
        picker.mModel = this;
        picker.mRequestCode = requestCode;
        mFragment.getChildFragmentManager().beginTransaction()
                .add(picker, PickerFragment.class.getName() + requestCode)
                .commitNowAllowingStateLoss();
    }

    private int maxCount() {
        return mSelectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, mMaxSelectNum);
    }

    Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mMimeType == PictureMimeType.ofImage() ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (maxCount() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    /** The picks of the system picker's answer, as readable (and, if asked, cropped) files. */
    ArrayList<LocalMedia> toMedia(Context context, Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = new File(context.getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (int i = 0; i < uris.size() && i < maxCount(); i++) {
            String stamp = System.currentTimeMillis() + "_" + i;
            File copy = new File(dir, stamp + ".img");
            try (InputStream in = context.getContentResolver().openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    throw new IOException("cannot read " + uris.get(i));
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            String cut = mEnableCrop ? crop(copy, new File(dir, stamp + "_cut.jpg")) : null;
            medias.add(new LocalMedia(copy.getPath(), uris.get(i).toString(), cut));
        }
        return medias;
    }

    /** Cuts the middle of the picture to the asked aspect and size; null if it cannot be read. */
    private String crop(File source, File target) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            return null;
        }
        float aspect = mAspectX > 0 && mAspectY > 0 ? (float) mAspectX / mAspectY
                : mCropWidth > 0 && mCropHeight > 0 ? (float) mCropWidth / mCropHeight
                : (float) bitmap.getWidth() / bitmap.getHeight();
        int width = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * aspect));
        int height = Math.min(bitmap.getHeight(), Math.round(width / aspect));
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
        if (mCropWidth > 0 && mCropHeight > 0) {
            cut = Bitmap.createScaledBitmap(cut, mCropWidth, mCropHeight, true);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return target.getPath();
    }

    /** The headless fragment: opens the system picker once and hands its answer on. */
    public static class PickerFragment extends Fragment {
        private static final int PICK_CODE = 0x5053;
        PictureSelectionModel mModel;
        int mRequestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mModel == null) {
                // recreated after the process died: nobody waits for this pick any more
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(mModel.pickIntent(), PICK_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != PICK_CODE) {
                return;
            }
            Intent result = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    result = new Intent().putExtra(PictureSelector.EXTRA_RESULT, mModel.toMedia(requireContext(), data));
                } catch (IOException e) {
                    resultCode = Activity.RESULT_CANCELED;
                }
            }
            mModel.mFragment.onActivityResult(mRequestCode, resultCode, result);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
