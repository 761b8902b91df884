/*
 * Shows the user's online album photos in a grid grouped under day headers, lets them pick exactly
 * albumCount photos and submits the picked ids for an order. Photo pages arrive asynchronously
 * through EventCenter. getPhotos and the load-more listener request a page, and update receives it
 * as event 165, or 166 when there is none. update merges the page into the static mGirdList,
 * re-sorts it, assigns section numbers and refreshes the adapter on the UI thread. Selection lives
 * in the static mSelectedImage, kept in step by the adapter callbacks and by results from the
 * preview screen, while getImages scans local media to fill a folder popup via mHandler.
 */
package com.velvodex.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvodex.base.permissions.PermissionsActivity;
import cn.velvodex.base.permissions.PermissionsChecker;

import cn.velvodex.BaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.SelectAlbumAdapter;
import com.velvodex.dao.AlbumManager;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetAlbumPhotosParse;
import cn.velvodex.model.AlbumGridItem;
import cn.velvodex.model.AlbumPhotos;
import cn.velvodex.utils.SystemBarTintManager;
import cn.velvodex.utils.YMComparator;
import cn.velvodex.view.StickyGirdHeaders.StickyGridHeadersGridView;
import cn.velvodex.view.new_select_photo.ImageFloder;
import cn.velvodex.view.new_select_photo.ImageLoader;
import cn.velvodex.view.new_select_photo.ListImageDirPopupWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TimeZone;

/**
 * Registers itself as the listener for the folder popup, the adapter's check and click callbacks,
 * its own clickable views, and EventCenter events 165 and 166.
 */
public class AlbumSelectActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected, SelectAlbumAdapter.onPhotoItemCheckedListener,View.OnClickListener,SelectAlbumAdapter.onPhotoItemClickListener,EventUpdateListener {

    private String TAG = getClass().getSimpleName();
    /**
     * 需要的权限列表
     */
    static final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.MODIFY_AUDIO_SETTINGS};

    /**请求状态码*/
    private static final int REQUEST_CODE = 0;

    /**
     * Created by getImages and dismissed by mHandler once the scan finishes; it stays null until
     * getImages runs.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 存储文件夹中的图片数量
     */
    private int mPicsSize;
    /**
     * 已选中的图片
     */
    private static List<String> mSelectedImage = new LinkedList<String>();

    private ImageView noDataIv;
    private TextView noDataTv;
    private LinearLayout noDataLl;
    /**
     * 所有的图片
     */
    public static List<AlbumGridItem> mGirdList =new ArrayList<>();

    /**
     * 扫描拿到的所有的图片文件夹
     */
    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

    //图片九宫格展示
    private StickyGridHeadersGridView mGirdView;
    private SelectAlbumAdapter mAdapter;
    /**
     * 临时的辅助类，用于防止同一个文件夹的多次扫描
     */
    private HashSet<String> mDirPaths = new HashSet<String>();
    /**
     * 展示分组选择
     */
    private ListImageDirPopupWindow mListImageDirPopupWindow;

    /**
     * 布局底部
     */
    private RelativeLayout mBottomLy;

    /**
     * mImageCount shows the grid size as "(N张)"; mselectPicCounts shows selected over limit, e.g.
     * 3 of 9 as "3/9".
     */
    private TextView mImageCount,mselectPicCounts;
    /**
     * Sum of matching image files across every folder getImages visits; each folder is counted
     * once.
     */
    int totalCount = 0;

    private PermissionsChecker mPermissionsChecker; // 权限检测器

    /**
     * Screen height in pixels, read in onCreate and used to size the folder popup at 70 percent.
     */
    private int mScreenHeight;
    private LinearLayout bv_back_lh;
    private LinearLayout ll_right_lh;
    private TextView tvPreview;

    private RefreshLayout refreshLayout;
    /**
     * Request code and "model" extra for the preview-selection mode; it differs from REQUEST_CODE
     * so onActivityResult can tell the requests apart.
     */
    private static int SELECT_PHOTOS_TO_PREVIEW = 1;//跳转到预览
    /**
     * Request code and "model" extra for the large-image mode started by tapping a grid item.
     */
    private static int SELECT_PHOTOS_TO_BIG = 2;//跳转到预览大图
    /**
     * 下一个日期分组的序号
     */
    private static int  section = 1;
    /**
     * Required selection size from the "albumCount" extra, 0 if absent; submitting only proceeds
     * when the selection size equals it.
     */
    private int albumCount;// 活动上传照片上限
    private GetAlbumPhotosParse mGetAlbumPhotosParse;
    private int schoolId;
    private String orderId;
    /**
     * Static list of every photo id received so far, as strings and without duplicates; passed to
     * the preview screen with the tapped position.
     */
    private static List<String> allPhotoIds =new LinkedList<>();
    /**
     * Maps a formatted day string to its section number so every item of the same day shares one
     * header; it is per instance, while the counter section is static and keeps counting across
     * instances.
     */
    private Map<String,Integer> sectionMap =new HashMap<>();
    private AlbumManager mManager;
    /**
     * Paging cursor: 0 for the first request, then the smallest anchor of the latest non-empty
     * page, sent with the next request.
     */
    private int clientAnchor = 0;
    /**
     * Anchors of the latest page only; cleared before each non-empty page so Collections.min sees
     * just that page.
     */
    private List<Integer> photoTime = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_select);
        // onResume uses the checker and runs after onCreate, so it must exist here.
        mPermissionsChecker = new PermissionsChecker(this);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;
        //设置状态栏沉浸效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent-status flag and the tint helper are only applied from KitKat on,
            // where the flag exists.
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.cr_title_bar_bg);//通知栏所需颜色
        }
        // initView must run before getPhotos: it registers the event listeners and creates
        // mGetAlbumPhotosParse, which getPhotos uses.
        initView();
        getPhotos();// 获取线上照片
    }


    /**
     * 通知栏沉浸模式设置
     *
     * @param on 开启
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit, leaving the other window flags as they
        // were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * 初始化组件
     */
    private void initView() {
        // Event 165 delivers a page of album photos and 166 signals no photos; onDestroy removes
        // both listeners so the static EventCenter stops calling a finished activity.
        EventCenter.addEventUpdateListener((short) 165,this);
        EventCenter.addEventUpdateListener((short) 166,this);
        mManager = AlbumManager.getInstance(AlbumSelectActivity.this);
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave albumCount and schoolId at 0 and orderId null.
            albumCount = intent.getIntExtra("albumCount",0);
            schoolId = intent.getIntExtra("schoolId",0);
            orderId = intent.getStringExtra("orderId");
        }
        bv_back_lh = (LinearLayout) findViewById(R.id.bv_back_lh);
        bv_back_lh.setOnClickListener(this);
        ll_right_lh = (LinearLayout) findViewById(R.id.ll_right_lh);
        ll_right_lh.setOnClickListener(this);

        noDataLl = (LinearLayout) findViewById(R.id.ll_no_data);
        noDataTv = (TextView) findViewById(R.id.tv_no_data);
        noDataTv.setText("还未上传过照片哦~");
        noDataIv = (ImageView) findViewById(R.id.iv_no_data);
        noDataIv.setImageResource(R.drawable.pictures_no);
        mGirdView = (StickyGridHeadersGridView) findViewById(R.id.id_gridView);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        mselectPicCounts = (TextView) findViewById(R.id.select_pic_counts);
        // mSelectedImage is static, so it may hold picks left from an earlier instance; back and
        // onDestroy clear it.
        mselectPicCounts.setText(mSelectedImage.size()+"/"+albumCount);
        tvPreview = (TextView) findViewById(R.id.tv_preview_ar);
        tvPreview.setOnClickListener(this);

        mBottomLy = (RelativeLayout) findViewById(R.id.id_choose_dir);
        mGetAlbumPhotosParse = GetAlbumPhotosParse.getInstance(AlbumSelectActivity.this);
        // The adapter is built on the shared mGirdList and reports checks and clicks back here; it
        // is attached to the grid only when the first page arrives in update.
        mAdapter = new SelectAlbumAdapter(MyApp.getContext(), mGirdList,R.layout.grid_item,albumCount,AlbumSelectActivity.this,this);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Only pull-up loading is enabled; pull-down refresh is off.
        refreshLayout.setEnableRefresh(false);
        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Requests the next page from clientAnchor; the result comes back later through
                // update, not from this call.
                mGetAlbumPhotosParse.getAlbumPhotos(1141,20,2,clientAnchor);
                // Closes the footer animation after a fixed 2000 ms delay, whether or not the page
                // has arrived.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * 调起网络接口查询相册图片
     */
    private void getPhotos(){
        // The first page uses clientAnchor 0 and the same fixed arguments the load-more listener
        // sends.
        mGetAlbumPhotosParse.getAlbumPhotos(1141,20,2,clientAnchor);
    }
    /**
     * 使用线程获取图片信息
     */
    private void getImages() {
        // Scanning needs mounted external storage; otherwise a toast is shown and neither the
        // dialog nor the thread starts.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        //显示进度条
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

        // The MediaStore query and file listing run on a worker thread, and the result is handed
        // back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;

                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = AlbumSelectActivity.this.getContentResolver();
                // Matches five MIME spellings, newest modified first; the later YMComparator sort
                // decides the final grid order.
                Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{ "image/jpeg", "image/png","image/jpg","image/JPG","image/PNG"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                Log.e("TAG",mCursor.getCount()+"1.");
                while(mCursor.moveToNext()){
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // DATE_ADDED is in seconds, which paserTimeToYM multiplies by 1000.
                    long timeStamp = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));

                    Log.e("TAG", path+" .....");
                    AlbumGridItem item = new AlbumGridItem(path,paserTimeToYM(timeStamp));
                    // Local items are keyed by file path, while update keys items by photo id;
                    // both land in the same static list.
                    mGirdList.add(item);
                    // 拿到第一张图片的路径
                    if (firstImage == null){
                        firstImage = path;
                    }
                    // 获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null){
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();

                    ImageFloder imageFloder = null;
                    // 利用一个HashSet防止多次扫描同一个文件夹（不加这个判断，图片多起来还是相当恐怖的~~）
                    if (mDirPaths.contains(dirPath)) {
                        // Only the first image met in a folder creates an ImageFloder; later
                        // images of that folder skip the counting below.
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        // 初始化imageFloder
                        imageFloder = new ImageFloder();
                        imageFloder.setDir(dirPath);
                        // Because the cursor runs newest modified first, the cover is the folder's
                        // newest indexed image.
                        imageFloder.setFirstImagePath(path);
                    }
                    // File.list returns null when the path is not a readable directory, so such
                    // folders are skipped.
                    if (parentFile.list() == null){
                        continue;
                    }

                    // Counts files by name suffix only: .jpg, .JPG, .png, .PNG and .jpeg; other
                    // spellings such as .JPEG are not counted.
                    int picSize = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename.endsWith(".jpg") || filename.endsWith(".JPG") || filename.endsWith(".png")
                                    || filename.endsWith(".PNG") || filename.endsWith(".jpeg")) {
                                return true;
                            }
                            return false;
                        }
                    }).length;
                    totalCount += picSize;

                    imageFloder.setCount(picSize);
                    mImageFloders.add(imageFloder);

                    // Tracks the largest single-folder count seen.
                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                    }
                }
                mCursor.close();

                // Sorts and numbers sections the same way update does, so headers group items by
                // their day string.
                Collections.sort(mGirdList,new YMComparator());
                ListIterator<AlbumGridItem> it=mGirdList.listIterator();
                // Example: days A, A, B with section at 1 give sections 1, 1, 2 and leave section
                // at 3; a day already in sectionMap reuses its number.
                while(it.hasNext()){
                    AlbumGridItem item = it.next();
                    String str = item.getTime();
                    if (!sectionMap.containsKey(str)){
                        item.setSection(section);
                        sectionMap.put(str,section);
                        section++;
                    }else {
                        item.setSection(sectionMap.get(str));
                    }
                }
                // 扫描完成，辅助的HashSet也就可以释放内存了
                mDirPaths = null;

                // Signals the UI thread; mHandler does not read the message content.
                mHandler.sendEmptyMessage(0x110);

            }
        }).start();

    }


    public class FileComparator implements Comparator<File> {

        /**
         * Orders newest first: an older lhs returns 1 so it sorts after rhs, and equal times
         * return 0.
         */
        public int compare(File lhs, File rhs) {
            if (lhs.lastModified() < rhs.lastModified()) {
                return 1;
            } else if (lhs.lastModified() > rhs.lastModified()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw() {
        // Example: a 1920-pixel screen gives a 1344-pixel popup.
        double testHeight = mScreenHeight;
        testHeight = 0.7 * testHeight;
        // Needs mImageFloders filled, so it is built from mHandler after the scan.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
                (int) (testHeight), mImageFloders,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null));

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Resets window alpha to 1.0 whenever the popup closes.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }
    /**
     * 初始化点击事件方法
     */
    private void initEvent() {
        /**
         * 为底部的布局设置点击事件，弹出popupWindw
         */
        mBottomLy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the popup built by initListDirPopupWindw; the animation style is set before
                // showing so it applies to this showing.
                mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
            }
        });
    }

    /**
     * 选择回调监听器 接口回调
     * @param mSelectedImage
     */
    @Override
    public void onCheckedChanged(final List<String> mSelectedImage) {
        // 得到已选中的图片数量并设置文本视图 为已选中的图片数量
        AlbumSelectActivity.mSelectedImage = mSelectedImage;
        // The static field now refers to the adapter's own list rather than a copy; posting to the
        // UI thread keeps the label updates valid whatever thread calls back.
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: 4 chosen of 9 shows "4/9" and "预览(4)".
                mselectPicCounts.setText(mSelectedImage.size()+"/"+albumCount);
                tvPreview.setText("预览("+mSelectedImage.size()+")");
            }
        });

    }

    /**
     * 点击图片到预览界面（被选中的和未被选中点击）  SelectAlbumAdapter中接口回调
     * @param position
     */
    @Override
    public void onClickChanged(int position) {
        // Opens the large-image mode with the tapped position, the current selection and every
        // known photo id; the result returns to onActivityResult under SELECT_PHOTOS_TO_BIG.
        Intent intent = new Intent(AlbumSelectActivity.this, AlbumPhotoPreviewActivity.class);
        intent.putExtra("model",SELECT_PHOTOS_TO_BIG);
        intent.putExtra("position",position);
        Log.e("SelectPhotoActivity...",position+"");
        intent.putExtra("selectedImage", (Serializable)mSelectedImage);
        intent.putExtra("allPhotoIds", (Serializable)allPhotoIds);
        intent.putExtra("albumCount", albumCount);
        intent.putExtra("schoolId",schoolId);
        intent.putExtra("orderId",orderId);
        startActivityForResult(intent,SELECT_PHOTOS_TO_BIG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back clears the static lists so a later instance starts empty, then closes without
            // setting a result here.
            case R.id.bv_back_lh:
                mSelectedImage.clear();
                mGirdList.clear();
                allPhotoIds.clear();
                finish();
                break;
            case R.id.ll_right_lh:
                // Submits only when the selection size equals albumCount: with albumCount 9,
                // picking 8 or 10 shows the prompt instead. Each selected string is parsed as an
                // integer id, so a non-numeric entry throws NumberFormatException.
                if (mSelectedImage.size() == albumCount){
                    List<Integer> photos = new ArrayList<>();
                    for(String str:mSelectedImage){
                        photos.add(Integer.parseInt(str));
                    }
                    mManager.addPhotos(orderId,photos);
                }else{
                    cn.velvodex.utils.T.showShort(AlbumSelectActivity.this,"请选择"+albumCount+"张照片");
                }
                break;
            case R.id.tv_preview_ar:
                Log.e("SelectPhotoActivity", mSelectedImage.size()+"=========" +mSelectedImage.toString());
                // With nothing selected, the button only refreshes its label to 0 and opens
                // nothing.
                if (mSelectedImage.isEmpty()){
                    tvPreview.setText("预览("+mSelectedImage.size()+")");
                }else {
                    Intent intent = new Intent(AlbumSelectActivity.this, AlbumPhotoPreviewActivity.class);
                    intent.putExtra("model",SELECT_PHOTOS_TO_PREVIEW);
                    intent.putExtra("selectedImage", (Serializable)mSelectedImage);
                    intent.putExtra("albumCount", albumCount);
                    intent.putExtra("schoolId",schoolId);
                    intent.putExtra("orderId",orderId);
                    startActivityForResult(intent,SELECT_PHOTOS_TO_PREVIEW);

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限请求被拒绝时关闭页面
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            // finish only schedules closing; the method goes on and still forwards the result
            // below.
            finish();
        }
        Log.e("SelectPhotoActivity","收到预览界面数据后返回主页面");
        // Forwards the returned code and data to this activity's caller by default; the branches
        // below may replace them.
        setResult(resultCode,data);
        if (data!=null){
            Bundle bundle= data.getExtras();
            if (bundle!=null){
                // Reads the preview's selection under "selectImagesList"; it is null if the key is
                // absent.
                List<String> selectedImage = bundle.getStringArrayList("selectImagesList");//接收已选择图片
                // RESULT_OK means the preview confirmed: the selection goes back to the caller as
                // "img_list" and this screen closes too.
                if (resultCode == RESULT_OK){
                    Intent intent3 = new Intent();
                    intent3.putExtra("img_list", (Serializable)selectedImage);
                    setResult(RESULT_OK,intent3);
                    finish();
                }else if (resultCode == 0){
                    mSelectedImage = selectedImage;
                    // The adapter's list is cleared and refilled rather than replaced, then
                    // redrawn.
                    mAdapter.mSelectedImage.clear();
                    mAdapter.mSelectedImage.addAll(selectedImage);
                    mAdapter.notifyDataSetChanged();
                    mselectPicCounts.setText(selectedImage.size()+"/"+albumCount);
                    tvPreview.setText("预览("+mSelectedImage.size()+")");
                }

            }
        }

    }

    /**
     * Built with the looper of the thread that creates the activity, so handleMessage runs on the
     * UI thread even though getImages posts from a worker; it expects mProgressDialog already set
     * by getImages.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();
            data2View();
            // 初始化展示文件夹的popupWindw
            initListDirPopupWindw();
        }
    };


    private void data2View() {
    }

    @Override
    public void selected(ImageFloder mImageFloder) {
    }


    @Override
    public void update(Event e) {
        switch (e.getId()) {
            case 165:
                // Event 165 carries a raw List of AlbumPhotos; the unchecked cast relies on the
                // sender putting that type there.
                final List<AlbumPhotos> photoList = (List)e.getObject();
                // All list and view work is posted to the UI thread, so mGirdList changes happen
                // on the same thread as the adapter that reads it.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // An empty page leaves clientAnchor unchanged, so the next load-more sends the
                // same request again.
                if (photoList.size()>0){
                    photoTime.clear();
                    for (AlbumPhotos item:photoList){
                        // Grid items use the photo id as their path and the day of the photo
                        // anchor as their time.
                        AlbumGridItem gridItem = new AlbumGridItem(String.valueOf(item.getPhotoId()), paserTimeToYM(item.getPhotoAnchor()));
                        photoTime.add(item.getPhotoAnchor());
                        //存所有的照片id
                        if (!(allPhotoIds.contains(String.valueOf(item.getPhotoId())))){
                            allPhotoIds.add(String.valueOf(item.getPhotoId()));
                        }
                        // Whether a re-sent photo is skipped depends on AlbumGridItem.equals.
                        if (!mGirdList.contains(gridItem)){
                            mGirdList.add(gridItem);
                        }

                    }
                    // Example: anchors 1700, 1500 and 1600 set clientAnchor to 1500 for the next
                    // request.
                    clientAnchor = Collections.min(photoTime);
                    Log.e(TAG,"clientAnchor===="+clientAnchor);
                }

                // Sorting and numbering run on every 165 event, even for an empty page, over the
                // whole list; days already seen keep their numbers from sectionMap.
                Collections.sort(mGirdList, new YMComparator());
                ListIterator<AlbumGridItem> it=mGirdList.listIterator();
                while(it.hasNext()){
                    AlbumGridItem item = it.next();
                    String str = item.getTime();
                    if (!sectionMap.containsKey(str)){
                        item.setSection(section);
                        sectionMap.put(str,section);
                        section++;
                    }else {
                        item.setSection(sectionMap.get(str));
                    }
                }

                        // The first page attaches the adapter and hides the empty-state view;
                        // later pages only notify the adapter.
                        if (mGirdView.getAdapter()==null){
                            if (noDataLl.getVisibility() == View.VISIBLE) {
                                noDataLl.setVisibility(View.GONE);
                                mGirdView.setVisibility(View.VISIBLE);
                            }
                            //设置Gird的适配器
                            mGirdView.setAdapter(mAdapter);
                            mAdapter.setPhotoList(mGirdList);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        // Shows the count of all loaded items, e.g. 40 items as "(40张)".
                        mImageCount.setText("(" + mGirdList.size() + "张)");
                    }
                });
                break;
            case 166:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The empty state shows only when nothing has been loaded, so an empty
                        // response after earlier pages keeps the grid.
                        if (mGirdList.size() == 0 && noDataLl.getVisibility() == View.GONE) {
                            noDataLl.setVisibility(View.VISIBLE);
                            mGirdView.setVisibility(View.GONE);
                        }
                    }
                });
                break;

        }

    }
    //用简单日期格式化类把时间戳转换成制定的日期格式
    public static String paserTimeToYM(long time){
        // Sets the process-wide default time zone to Asia/Shanghai on every call, which affects
        // all later date formatting in the process that uses the default zone.
        System.setProperty("user.timezone","Asia/Shanghai");
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        TimeZone.setDefault(tz);

        // Day precision maps every photo of one calendar day to one string, which is what groups
        // items into one section.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Input is in seconds. Example: 0 gives 1970年01月01日, since the epoch is 08:00 in that
        // zone.
        Date date = new Date(time * 1000);
        return sdf.format(date);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    /**
     * 启动应用的设置
     *
     */
    private void startPermissionsActivity() {
        // Its result arrives in onActivityResult under REQUEST_CODE 0.
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same two listeners registered in initView.
        EventCenter.removeListener((short) 165, this);
        EventCenter.removeListener((short) 166, this);
        ImageLoader.getInstance().clearCache();
        // 清空
        mSelectedImage.clear();
        mGirdList.clear();
        allPhotoIds.clear();
        mGirdView = null;
        mAdapter = null;
        Log.e("当前有选中的图片","onDestroy啦................ ...."+mSelectedImage.size());
    }
}
