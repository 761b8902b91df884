/*
 * Builds the profile tab: it shows the user's name, account and avatar, opens other screens from
 * its rows, and runs the avatar change. Tapping the avatar opens a menu, and the gallery or camera
 * result goes through cropImage, which copies the picture to a temp file and starts
 * ClipImageActivity; the crop result is then passed to OssGalleryService for upload. Event 64
 * later delivers the new avatar id, which is shown, stored and written to the user table.
 * mTakePhotoFile, avatarUri and mPicTmpPath carry state between these steps and are saved across
 * recreation, while MyUserUtil's can-exit flag is cleared during the flow and set again on cancel,
 * camera I/O failure or completion.
 */
package com.velvodex.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.velvodex.classforum.service.OssGalleryService;
import cn.velvodex.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding3.view.RxView;
import com.velvodex.HFApplication;
import com.velvodex.HFBaseFragment;
import com.velvodex.Html5Activity;
import com.velvodex.activity.AboutActivity;
import com.velvodex.activity.ClipImageActivity;
import com.velvodex.activity.DownloadListActivity;
import com.velvodex.activity.MyKqCardActivity;
import com.velvodex.activity.MyWalletActivity;
import com.velvodex.activity.PersonInfoActivity;
import com.velvodex.activity.R;
import com.velvodex.activity.RelationChildAccountActivity;
import com.velvodex.activity.SchoolCampaignActivity;
import com.velvodex.activity.SetActivity;
import com.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import com.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.RosterModel;
import cn.velvodex.dao.model.UserModel;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.utils.FileUtil;
import com.velvodex.utils.GlobalVar;
import com.velvodex.utils.IOUtils;
import com.velvodex.utils.MyUserUtil;
import com.velvodex.utils.PictureSizeUtil;
import com.velvodex.utils.SystemVersionGetPicPathUtil;
import com.velvodex.utils.T;
import com.velvodex.utils.res.ResManager;
import com.velvodex.utils.res.ResUrlType;
import com.velvodex.utils.sp.SharedPrefConstant;
import com.velvodex.view.HomePageSelectedMenu;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 个人界面
 */
public class MineFragment extends HFBaseFragment implements View.OnClickListener, EventUpdateListener, SharedPrefConstant {

    private String TAG = getClass().getSimpleName();
    private TextView userNameTv;
    private TextView userAccountTv;
    private RelativeLayout myWalletRl;
    private RelativeLayout myKqRl;
    private RelativeLayout myCollectionRl;
    private RelativeLayout myOrdersRl;
    private RelativeLayout myChildrenRl;
    private RelativeLayout personalRl;
    private CircleImageView avatarBi;
    private HomePageSelectedMenu menu;
    /*** 图库选择的图片 */
    private static final int REQUEST_CODE_SELECT_PIC = 2;
    /**
     * Camera output file chosen in takePhoto; its path is also kept in filePath so the file can be
     * rebuilt after the fragment is recreated.
     */
    private File mTakePhotoFile;
    private String filePath;
    private Activity mActivity;
    /*** 拍照 */
    private static final int REQUEST_CODE_TAKEPHOTO = 3;
    /**
     * Set from the picked image, then replaced by cropImage with a file URI of the temp copy; the
     * crop result is uploaded only while this is non-null.
     */
    private Uri avatarUri;
    /**
     * Path of the image shown once event 64 arrives: first the temp copy from cropImage, then the
     * path returned by the crop screen.
     */
    private String mPicTmpPath;
    private static final int REQUEST_CODE_CROP_PIC = 8;   // 裁剪图片
    private final String IMAGE_TYPE = "image/*";
    private RelativeLayout setRl;
    private RelativeLayout mDownloadListRl;
    private RelativeLayout myQRCodeRl;//我的二维码

    /**
     * 图库选择 api 19 及以上
     */
    public static final int SELECET_A_PICTURE_AFTER_KIKAT = 4;
    String saveName = "";
    /**
     * Computed once per instance; it decides which gallery request code initPopupWindow uses.
     */
    final boolean mIsKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT; // sdk >= 19

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Restores the in-progress avatar state written by onSaveInstanceState, because the camera
        // or gallery can stay open long enough for the host activity to be recreated; without it,
        // the result would arrive with no file or path.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath");
            if (filePath != null) {
                mTakePhotoFile = new File(filePath);
            }
            mPicTmpPath = savedInstanceState.getString("mPicTmpPath");
            String uriStr = savedInstanceState.getString("uriStr");
            if (uriStr != null) {
                avatarUri = Uri.parse(uriStr);
            }
        }
        initViews(view);
        initData();
        return view;
    }

    @SuppressLint("CheckResult")
    public void initViews(View view) {
        // Clears the upload-in-progress flag each time the view is built, so the avatar tap
        // handler starts out allowing a new change.
        MyUserUtil.setUploadAvatar(false);
        // Listens for events 324 and 64 from here on; onDestroy removes the same two
        // registrations.
        EventCenter.addEventUpdateListener((short) 324, this);
        EventCenter.addEventUpdateListener((short) 64, this);
        mActivity = getActivity();
        avatarBi = view.findViewById(R.id.set_img_avater);
        userNameTv = view.findViewById(R.id.set_user_name);
        userAccountTv = view.findViewById(R.id.set_account_number);
        personalRl = view.findViewById(R.id.set_photo);
        myWalletRl = view.findViewById(R.id.rl_my_wallet);
        myKqRl = view.findViewById(R.id.rl_my_kq);
        myCollectionRl = view.findViewById(R.id.rl_my_collection);
        myOrdersRl = view.findViewById(R.id.rl_my_orders);
        myChildrenRl = view.findViewById(R.id.rl_my_children);
        setRl = view.findViewById(R.id.rl_set);
        setRl.setOnClickListener(this);
        mDownloadListRl = view.findViewById(R.id.rl_download_list);
        myQRCodeRl = view.findViewById(R.id.set_my_qr_code);

        avatarBi.setOnClickListener(this);
        personalRl.setOnClickListener(this);
        myWalletRl.setOnClickListener(this);
        myKqRl.setOnClickListener(this);
        myCollectionRl.setOnClickListener(this);
        myOrdersRl.setOnClickListener(this);
        myChildrenRl.setOnClickListener(this);
        mDownloadListRl.setOnClickListener(this);
        myQRCodeRl.setOnClickListener(this);
        // throttleFirst passes only the first tap in each two-second window: taps at 0 s, 0.5 s
        // and 2.1 s open About twice, at 0 s and at 2.1 s.
        RxView.clicks(view.findViewById(R.id.set_rel_about)).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                startActivity(new Intent(mActivity,AboutActivity.class));
            }
        });
    }

    public void initData() {
        userNameTv.setText(MyUserUtil.getUserName());
        userAccountTv.setText(MyUserUtil.getAccount());
        refreshMyinfo();
    }

    private void refreshMyinfo() {
        // An id above zero means a stored avatar, which Glide loads from the image service with
        // both w and h set to PictureSizeUtil.getPix(120).
        if (MyUserUtil.getAvatarId() > 0) {
            int width = PictureSizeUtil.getPix(120);
            int avatar = MyUserUtil.getAvatarId();

            Glide.with(this).load("https://img.example/res/img/" + avatar + "?w=" + width + "&h=" + width)
                    .into(avatarBi);

        } else {
            // With no stored id, the roster entry for the current user may hold an icon string.
            // That string is stored through setAvatarId, and the image loads only if this yields
            // an id above zero. With no entry or an empty icon, the default upload picture is
            // shown.
            RosterModel rosterModel = GlobalVar.rosterMap.get(MyUserUtil.getUserId());
            if (rosterModel != null && !TextUtils.isEmpty(rosterModel.getIconUrl())) {
                int width = PictureSizeUtil.getPix(120);
                MyUserUtil.setAvatarId(rosterModel.getIconUrl());
                if (MyUserUtil.getAvatarId() > 0) {
                    int avatar = MyUserUtil.getAvatarId();
                    Glide.with(this).load("https://img.example/res/img/" + avatar + "?w=" + width + "&h=" + width)
                            .into(avatarBi);
                }
            } else {
                avatarBi.setImageResource(R.drawable.upload_avater);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_photo:
                startActivity(new Intent(HFApplication.getContext(), PersonInfoActivity.class));
                break;
            case R.id.rl_set:
                startActivity(new Intent(HFApplication.getContext(), SetActivity.class));
                break;
            case R.id.set_img_avater://修改个人头像
                // While an upload is running, the tap only shows a toast and returns, so a second
                // avatar change cannot start.
                if (MyUserUtil.isUploadAvatar()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(HFApplication.getContext(), getString(R.string.hf_avatar_loading));
                        }
                    });
                    return;
                }
                // A new menu is built on every tap and then shown next to the tapped view.
                initPopupWindow();
                menu.show(v);
                break;
            case R.id.rl_my_kq://我的考勤
                startActivity(new Intent(HFApplication.getContext(), MyKqCardActivity.class));
                break;
            case R.id.rl_my_wallet://我的钱包
                startActivity(new Intent(HFApplication.getContext(), MyWalletActivity.class));
                break;
            case R.id.rl_my_collection://我的收藏
                // This row has a listener, but its case does nothing.
                break;
            case R.id.rl_my_orders://我的订单
                startActivity(new Intent(HFApplication.getContext(), SchoolCampaignActivity.class));
                break;
            case R.id.rl_my_children://孩子档案
                startActivity(new Intent(getContext(), RelationChildAccountActivity.class));
                break;
            case R.id.rl_download_list://下载列表
                startActivity(new Intent(HFApplication.getContext(), DownloadListActivity.class));
                break;
            case R.id.set_my_qr_code://我的二维码
                // Html5Activity receives the address and title inside a Bundle stored under the
                // "bundle" extra, not as direct extras.
                String url = ResManager.getMyQrCodeUrl(ResUrlType.MY_QR_CODE_URL);
                Intent intent = new Intent(getContext(), Html5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", getContext().getResources().getString(R.string.my_qr_code));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 64:
                // The event object holds the new avatar id as an Integer; the cast fails for any
                // other type.
                int id = (int) event.getObject();
                if (!MyUserUtil.isCanExit()) {
                    MyUserUtil.setCanExit(true); // 头像已更新，恢复可退出状态
                }
                // The decode and setImageBitmap are posted through the application's
                // runOnUiThread. The avatar then shows the local cropped file at mPicTmpPath
                // rather than downloading the uploaded image.
                HFApplication.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        avatarBi.setImageBitmap(BitmapFactory.decodeFile(mPicTmpPath));
                    }
                });
                MyUserUtil.setAvatarId(id);
                // Only id, hasIcon and iconUrl are set on this UserModel before updateUser, with
                // the id written as its decimal string (for example, 5021 becomes "5021"); event
                // 29 is dispatched after the write.
                UserModel user = new UserModel();
                user.setUserId(MyUserUtil.getUserId());
                user.setHasIcon(true);
                user.setIconUrl(String.valueOf(id));
                AppBaseDaoFactory.getUserDao(HFApplication.getContext()).updateUser(user);
                EventCenter.dispatch(new Event((short) 29));
                break;
            // Event 324 is registered for but has no handling here.
            case 324:
                break;
            default:
                break;
        }
    }

    /**
     * 初始化头像选择菜单
     */
    private void initPopupWindow() {
        menu = new HomePageSelectedMenu(getActivity());
        menu.setListener(new HomePageSelectedMenu.onItemClickListener() {
            @Override
            public void onItemClick(int resId) {
                switch (resId) {
                    case R.id.ll_gallery:
                        // Cleared before leaving for the picker; onActivityResult sets it back
                        // when the result is not RESULT_OK.
                        MyUserUtil.setCanExit(false);
                        if (mIsKitKat) {    // 19 及以上走这条路
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType(IMAGE_TYPE);     //设置选择的是图片
                            // The literal 4 equals SELECET_A_PICTURE_AFTER_KIKAT, which is what
                            // routes this result to the matching branch of onActivityResult.
                            MineFragment.this.startActivityForResult(intent, 4);
                        } else {            // 19 以下走这条路
                            // Older versions use REQUEST_CODE_SELECT_PIC, whose result is resolved
                            // to a path through a MediaStore cursor.
                            Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            openAlbumIntent.setType("image/*");
                            MineFragment.this.startActivityForResult(openAlbumIntent, REQUEST_CODE_SELECT_PIC);
                        }
                        break;
                    case R.id.ll_camera:
                        takePhoto();
                        break;
                    case R.id.class_social_item_dismiss:
                        break;
                }
            }
        });
    }

    /**
     * 调用相机
     */

    public void takePhoto() {
        try {
            Log.e(TAG,"shangchuan");
            MyUserUtil.setCanExit(false);
            // The temp file is created if missing so the camera has an existing target, and its
            // path is saved in filePath for onSaveInstanceState.
            mTakePhotoFile = IOUtils.getCameraTempFile();
            if (!mTakePhotoFile.exists()) {
                mTakePhotoFile.createNewFile();
            }
            this.filePath = mTakePhotoFile.getAbsolutePath();
            Intent takePhotoIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(HFApplication.getContext(),
                        "com.velvodex.activity.fileprovider", mTakePhotoFile);
                takePhotoIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        uriForFile);
            } else {
                takePhotoIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(mTakePhotoFile));
            }
            startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKEPHOTO);
        } catch (IOException e) {
            // An I/O failure restores the can-exit flag and tells the user the camera is
            // unavailable; a missing camera app shows a separate message.
            e.printStackTrace();
            MyUserUtil.setCanExit(true);
            Toast.makeText(HFApplication.getContext(), "拍照功能当前无法使用", Toast.LENGTH_LONG).show();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(HFApplication.getContext(), R.string.msg_photo_picker_notfound, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, requestCode + "....-1" + resultCode + "-----data===" + data);
        // Any cancelled or failed request, the crop screen included, restores the can-exit flag
        // and stops here.
        if (resultCode != Activity.RESULT_OK) {
            MyUserUtil.setCanExit(true);
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_PIC) {// 点击选择图库
            if (data == null) {
                return;
            }
            avatarUri = data.getData();
            if (data.getData() != null) {
                // Looks up the file path behind the gallery URI through the MediaStore DATA column
                // of the first row.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().managedQuery(avatarUri, filePathColumn, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String path = cursor.getString(columnIndex);
                Log.e(TAG, "path===" + path);
                //调用裁剪功能
                mPicTmpPath = cropImage(path, avatarUri);
                Log.e("log", path + "----url:" + avatarUri + "----" + mPicTmpPath);
                // managedQuery hands the cursor's lifecycle to the activity, and the explicit
                // close is limited to API levels below 14.
                if (cursor != null && android.os.Build.VERSION.SDK_INT < 14) {
                    // API 14之后不建议调用此方法
                    cursor.close();
                }
            }
        } else if (requestCode == SELECET_A_PICTURE_AFTER_KIKAT) {// >= 4.4

            if (data == null) {
                return;
            }
            // SystemVersionGetPicPathUtil turns the returned URI into a file path, and that path
            // is parsed into avatarUri before cropImage replaces it with the temp copy's URI.
            String path = SystemVersionGetPicPathUtil.getPath(getActivity().getApplicationContext(), data.getData());
            Log.e(TAG, "path===" + path);
            //调用裁剪功能
            avatarUri = Uri.parse(path);
            mPicTmpPath = cropImage(path, avatarUri);
            Log.e("log", path + "----url:----" + mPicTmpPath);
        } else if (requestCode == REQUEST_CODE_TAKEPHOTO) {//拍照按钮
            // mTakePhotoFile is null if takePhoto never set it and no filePath was restored after
            // recreation; the user then gets the camera-unavailable toast.
            if (mTakePhotoFile == null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(HFApplication.getContext(), "拍照功能当前无法使用");
                    }
                });
                return;
            }
            String photoPath = mTakePhotoFile.getAbsolutePath();
            if (!TextUtils.isEmpty(photoPath)) {
                avatarUri = Uri.parse(photoPath);
                mPicTmpPath = cropImage(photoPath, avatarUri);
                Log.e("picPaths", "" + mPicTmpPath);
            }
        } else if (requestCode == REQUEST_CODE_CROP_PIC) {//裁剪完成后的回调
            Log.e(TAG, "" + mPicTmpPath);
            // The crop screen returns its output path in the "crop_image" extra. That path
            // replaces mPicTmpPath, so event 64 later shows the cropped image, and it is passed
            // with avatarBi to uploadAvatar.
            if (avatarUri != null) {
                String imagePath = data.getStringExtra("crop_image");
                mPicTmpPath = imagePath;
                OssGalleryService.getInstance().uploadAvatar(imagePath, avatarBi);
            }
        }
    }

    /**
     * Passes the original image path as "path"; the result comes back under REQUEST_CODE_CROP_PIC.
     */
    private void startCropImageActivity(String imagePath) {
        Intent intent = new Intent(getActivity(), ClipImageActivity.class);
        intent.putExtra("path", imagePath);
        startActivityForResult(intent, REQUEST_CODE_CROP_PIC);
    }

    private String cropImage(String imagePath, Uri avatarUri) {
        File cropTmpDir = IOUtils.getCameraTempFile();
        //只读取图片尺寸
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without allocating
        // pixels.
        o.inJustDecodeBounds = true;
        int width = 0;
        int height = 0;
        BitmapFactory.decodeFile(imagePath, o);
        width = o.outWidth;
        height = o.outHeight;
        width = height = Math.min(width, height);
        // Copies the chosen image into the temp file and points the avatarUri field, not the
        // parameter of the same name, at it. The crop screen still gets the original path, and the
        // temp path is returned for mPicTmpPath.
        FileUtil.copy(new File(imagePath), cropTmpDir);
        this.avatarUri = Uri.fromFile(cropTmpDir);
        startCropImageActivity(imagePath);
        return cropTmpDir.getAbsolutePath();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the camera file path, pending crop path and avatar URI that onCreateView reads
        // back, plus the user id and the can-exit flag.
        outState.putString("filePath", filePath);
        outState.putInt("myUserId", MyUserUtil.getUserId());
        outState.putBoolean("isCanExit", MyUserUtil.isCanExit());
        outState.putString("mPicTmpPath", mPicTmpPath);
        if (null != avatarUri) {
            outState.putString("uriStr", avatarUri.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both listeners added in initViews, so EventCenter no longer calls this fragment
        // after it is destroyed.
        EventCenter.removeListener((short) 324, this);
        EventCenter.removeListener((short) 64, this);
    }

    @Override
    public void showTitle(ITitleLayoutListener mListener, boolean isTopFragment) {
        // Only the top fragment shows the title bar and sets the title text; otherwise the bar is
        // left as it is.
        if (isTopFragment) {
            mListener.getTitleBar().setVisibility(View.VISIBLE);
            mListener.setTitleText(R.string.home_nav_title_me);
        }
    }
}
