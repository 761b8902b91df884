/*
 * Shows one class-album folder from the server as a grid of photos under date headers, where the
 * user picks photos to preview or save. onCreate registers for two EventCenter events and then
 * requests the first page of 20 photos. Event 192 merges a page into the static mGirdList, sorts
 * it, gives each day string a section number and refreshes the adapter. Event 193 shows the
 * empty-state view if nothing has loaded. Scrolling to the bottom asks for the next page from
 * clientAnchor, the smallest anchor of the last page. Selections come back from the adapter and go
 * to the preview screen or to AlbumManager.savePhotos.
 */
package com.velvodex.activity;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.view.Display;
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
import com.velvodex.R;
import com.velvodex.adapter.SelectAlbumZoneAdapter;
import com.velvodex.dao.AlbumManager;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetClassAlbumPhotosParse;
import cn.velvodex.model.AlbumGridItem;
import cn.velvodex.model.AlbumPhotos;
import cn.velvodex.utils.SystemBarTintManager;
import cn.velvodex.utils.T;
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
 * Acts as its own listener for the adapter's check and click callbacks, the title-bar and save
 * buttons, the folder popup, and EventCenter updates, so all of these go through the methods
 * below.
 */
public class AlbumZoneActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected, SelectAlbumZoneAdapter.onPhotoItemCheckedListener, View.OnClickListener, SelectAlbumZoneAdapter.onPhotoItemClickListener, EventUpdateListener {
    private String TAG=getClass().getSimpleName();
    private int folderId;
    private String folderName;
    private int schoolId;
    private int classId;
    private LinearLayout bv_back_lh;
    private LinearLayout ll_right_lh;
    private ProgressDialog mProgressDialog;
    /**
     * Set of folder paths already turned into an ImageFloder during the MediaStore scan, so each
     * folder is counted only once.
     */
    private HashSet<String> mDirPaths = new HashSet<>();
    private List<ImageFloder> mImageFloders = new ArrayList<>();
    /**
     * Largest image count of any one folder seen in the scan; it only grows. For example, folders
     * with 3, 12 and 7 images leave it at 12.
     */
    private int mPicsSize;
    private int mScreenHeight;
    private ListImageDirPopupWindow mListImageDirPopupWindow;
    private TextView mselectPicCounts;
    private TextView titleTv;
    private StickyGridHeadersGridView mGirdView;
    private SelectAlbumZoneAdapter mAdapter;
    private RelativeLayout mBottomLy;
    private TextView mImageCount;
    /**
     * Running total of matching image files across every distinct folder found by the scan.
     */
    int totalCount = 0;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Permissions checked on every onResume; if any is missing, the permissions screen opens.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS};

    /**
     * Request code for the permissions screen; onActivityResult compares against the literal 0,
     * which equals this value.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * Static, so the selection outlives this instance; onCheckedChanged and onActivityResult
     * replace the reference instead of copying into it.
     */
    private static List<String> mSelectedImage = new LinkedList<String>();
    private static int SELECT_PHOTOS_TO_PREVIEW = 1;
    private static int SELECT_PHOTOS_TO_BIG = 2;
    /**
     * Public static list the adapter is built on, so changes here show in the grid after
     * notifyDataSetChanged. It is cleared on back and in onDestroy so a new instance does not
     * start with old photos.
     */
    public static List<AlbumGridItem> mGirdList = new ArrayList<>();
    /**
     * Static counter for the next unused section number; sectionMap belongs to each instance, but
     * this counter keeps counting across instances.
     */
    private static int section = 1;
    /**
     * Maps each day string to the section number it first received, so photos of the same day
     * share one header.
     */
    private Map<String,Integer> sectionMap = new HashMap<String,Integer>();
    /**
     * Server photo ids in arrival order without duplicates; passed to the preview screen in
     * big-photo mode.
     */
    private static List<String> allPhotoIds = new LinkedList<String>();
    private GetClassAlbumPhotosParse mGetClassAlbumPhotosParse;
    private RefreshLayout refreshLayout;
    /**
     * Paging anchor sent with each request; it starts at 0 for the first page and becomes the
     * smallest photoAnchor of the last page received.
     */
    private int clientAnchor=0;
    /**
     * Anchors of the most recent page only; cleared before each page so the minimum reflects just
     * that page.
     */
    private List<Integer> photoTime=new ArrayList<Integer>();
    private ImageView noDataIv;
    private TextView noDataTv;
    private LinearLayout noDataLl;
    private AlbumManager mManager;
    /**
     * Reused buffer of photos to save; cleared before each save so repeated taps do not pile up.
     */
    private List<AlbumPhotos> savePhotos=new ArrayList<AlbumPhotos>();
    private TextView tvSave;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_zone);
        mPermissionsChecker = new PermissionsChecker(this);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;
        // The translucent status bar flag and the tint need API 19, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.cr_title_bar_bg);
        }
        // initView registers the event listeners before getPhotos sends the request, so the reply
        // cannot arrive before a listener exists.
        initView();
        getPhotos();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Changes to the attributes object only take effect once they are written back with
        // setAttributes at the end.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only this one bit, leaving the window's other flags as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    private void initView() {
        // Listens for 192, which carries a page of photos, and 193, which is handled as the
        // no-data case; onDestroy removes both.
        EventCenter.addEventUpdateListener((short) 192, this);
        EventCenter.addEventUpdateListener((short) 193, this);
        mManager =  AlbumManager.getInstance(this);
        Intent intent = getIntent();
        if(intent != null){
            // Each extra defaults to 0 when missing, and folderName stays null, which leaves the
            // title empty.
            schoolId = intent.getIntExtra("schoolId",0);
            folderId = intent.getIntExtra("folderId",0);
            classId = intent.getIntExtra("classId",0);
            folderName = intent.getStringExtra("folderName");
        }
        bv_back_lh= (LinearLayout) findViewById(R.id.bv_back_lh);
        bv_back_lh.setOnClickListener(this);
        ll_right_lh= (LinearLayout) findViewById(R.id.ll_right_lh);
        ll_right_lh.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title_lh);
        titleTv.setText(folderName);
        noDataLl = (LinearLayout) findViewById(R.id.ll_no_data);
        noDataTv = (TextView) findViewById(R.id.tv_no_data);
        noDataTv.setText("还未上传过照片哦~");
        noDataIv = (ImageView) findViewById(R.id.iv_no_data);
        noDataIv.setImageResource(R.drawable.pictures_no);
        mGirdView = (StickyGridHeadersGridView) findViewById(R.id.id_gridView);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        mselectPicCounts = (TextView) findViewById(R.id.select_pic_counts);
        tvSave = (TextView) findViewById(R.id.tv_preview_ar);
        tvSave.setOnClickListener(this);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_choose_dir);
        mGetClassAlbumPhotosParse = GetClassAlbumPhotosParse.getInstance(this);
        // The adapter wraps the static mGirdList and gets this activity for both check and click
        // callbacks; it is only attached to the grid when the first page arrives.
        mAdapter = new SelectAlbumZoneAdapter(MyApp.getContext(), mGirdList, R.layout.grid_item, this, this);
        refreshLayout = ((RefreshLayout) findViewById(R.id.refreshLayout));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-to-refresh is off; the layout is used only for loading more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                final int isNew = 2;
                // Requests the next 20 photos starting from clientAnchor, which update has already
                // moved to the oldest anchor of the last page.
                mGetClassAlbumPhotosParse.getClassAlbumPhotos(folderId,20,isNew,clientAnchor);
                // Closes the footer animation after 2000 ms whatever the reply, since the data
                // itself comes back later through update.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    private void getPhotos() {
        // First page: clientAnchor is still 0 here, and the reply comes back through update as
        // event 192.
        final int isNew = 2;
        mGetClassAlbumPhotosParse.getClassAlbumPhotos(folderId,20,isNew,clientAnchor);
    }
    private void getImages() {
        // Without mounted external storage there is nothing to scan, so it shows a toast and
        // returns before the progress dialog is created.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        // The MediaStore query and file listing run on a worker thread; results reach the UI
        // through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver cr = AlbumZoneActivity.this.getContentResolver();
                // Matches any of five MIME type strings and sorts newest modified first, so the
                // first row seen for a folder is its most recently modified image.
                Cursor cursor = cr.query(uri,null,MediaStore.Images.Media.MIME_TYPE + "=? or "+MediaStore.Images.Media.MIME_TYPE +
                                "=? or "+MediaStore.Images.Media.MIME_TYPE +"=? or "
                                +MediaStore.Images.Media.MIME_TYPE +"=? or "+MediaStore.Images.Media.MIME_TYPE +"=?",
                        new String[]{"image/jpeg", "image/png","image/jpg","image/JPG","image/PNG"}, MediaStore.Images.Media.DATE_MODIFIED+" desc");
                Log.e("TAG", cursor.getCount() + "1.");
                String firstImage = null;
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // DATE_ADDED is in seconds; paserTimeToYM multiplies by 1000 before
                    // formatting.
                    long timestamp = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                    Log.e("TAG",path+" .....");
                    String time = paserTimeToYM(timestamp);
                    final AlbumGridItem item = new AlbumGridItem(path,time);
                    mGirdList.add(item);
                    // Remembers the first path of the whole scan; given the sort order this is the
                    // newest image overall.
                    if (firstImage == null) {
                        firstImage = path;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFloder imageFloder = null;

                    // Only the first image met in a folder creates an ImageFloder; later images in
                    // the same folder skip the counting below.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        imageFloder = new ImageFloder();
                        imageFloder.setDir(dirPath);
                        imageFloder.setFirstImagePath(path);
                    }
                    // list() returns null when the folder cannot be read, so such folders are
                    // skipped before counting.
                    if (parentFile.list() == null) {
                        continue;
                    }
                    // Counts files by extension, which may give a different number than the
                    // MediaStore rows for that folder; for example, a folder with a.jpg, b.PNG and
                    // c.gif counts 2.
                    int picSize = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if ( filename.endsWith(".jpg") || filename.endsWith(".JPG")|| filename.endsWith(".png") || filename.endsWith(".PNG") || filename.endsWith(".jpeg")){
                                return true;
                            }
                            return false;
                        }
                    }).length;
                    totalCount += picSize;
                    imageFloder.setCount(picSize);
                    mImageFloders.add(imageFloder);
                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                    }
                }
                cursor.close();
                //对mGirdList按照时间倒序
                Collections.sort(mGirdList,new YMComparator());
                // Gives each item a section number: the first item with a new day string takes the
                // next counter value and stores it, and later items with the same string reuse it.
                // For example, day strings X, X, Y on a fresh map get 1, 1, 2.
                if(mGirdList != null && mGirdList.size() != 0){
                    ListIterator<AlbumGridItem> iter = mGirdList.listIterator();
                    while(iter.hasNext()){
                        AlbumGridItem item1 = iter.next();
                        String time = item1.getTime();
                        if(!sectionMap.containsKey(time)){
                            item1.setSection(section);
                            //存map
                            sectionMap.put(time,section);
                            section++;
                        }else {
                            Integer mSection = sectionMap.get(time);
                            item1.setSection(mSection);
                        }
                    }
                }
                mDirPaths = null;
                // Tells the UI thread the scan is done; the handler ignores the message code.
                mHandler.sendEmptyMessage(0x110);
            }
        }).start();

    }
    /**
     * Runs on the thread that created the activity; it closes the progress dialog opened in
     * getImages, so it relies on that dialog existing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();
            data2View();
            initListDirPopupWindw();
        }
    };
    private void data2View() {
    }

    private void initListDirPopupWindw() {
        // Popup height is 70% of the screen, truncated; for example, 1920 px gives 1344 px.
        int height = (int) (mScreenHeight * 0.7);
        List<ImageFloder> imageFloders = mImageFloders;
        View mView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null);
        mListImageDirPopupWindow = new ListImageDirPopupWindow(
                LinearLayout.LayoutParams.MATCH_PARENT, height,
                imageFloders, mView);
        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the window alpha back to full opacity when the popup closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        mListImageDirPopupWindow
                .setOnImageDirSelected(this);
    }

    /**
     * Turns a seconds timestamp into a day-level string in the Asia/Shanghai zone. It also makes
     * that zone the process-wide default and sets the user.timezone property. The value is
     * multiplied by 1000L in long arithmetic, so 1,700,000,000 seconds becomes 1,700,000,000,000
     * ms without int overflow.
     */
    public static String paserTimeToYM(long createTiem){
        System.setProperty("user.timezone", "Asia/Shanghai");
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        TimeZone.setDefault(tz);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(new Date(createTiem * 1000L));
    }

    /**
     * Needs mListImageDirPopupWindow to be built first by initListDirPopupWindw; the popup then
     * opens as a dropdown under the bottom bar.
     */
    private void initEvent() {
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListImageDirPopupWindow
                        .setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
            }
        });
    }

    @Override
    public void selected(ImageFloder floder) {
    }

    /**
     * Keeps the adapter's own list reference rather than a copy, so later adapter changes show up
     * here too.
     */
    @Override
    public void onCheckedChanged(List<String> selectedImage) {
        mSelectedImage = selectedImage;
        mselectPicCounts.setText("(" + selectedImage.size() + ")");
    }

    @Override
    public void onClickChanged(int position) {
        // Opens the preview in big-photo mode at the tapped position. The static lists are passed
        // as Serializable extras, along with the folder, class and school ids.
        Intent mIntent = new Intent(this, AlbumZonePreviewActivity.class);
        mIntent.putExtra("model",SELECT_PHOTOS_TO_BIG);
        mIntent.putExtra("position",position);
        Log.e("SelectPhotoActivity...", position + "");
        mIntent.putExtra("selectedImage", (Serializable) mSelectedImage);
        mIntent.putExtra("allPhotoIds", (Serializable)allPhotoIds);
        mIntent.putExtra("mGirdList",(Serializable) mGirdList);
        mIntent.putExtra("schoolId",schoolId);
        mIntent.putExtra("folderId",folderId);
        mIntent.putExtra("classId",classId);
        startActivityForResult(mIntent, SELECT_PHOTOS_TO_BIG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bv_back_lh:
                // Clears the static lists before finishing so a later instance starts from empty
                // shared state.
                mSelectedImage.clear();
                mGirdList.clear();
                allPhotoIds.clear();
                finish();
                break;
            case R.id.tv_preview_ar:
                Log.e("SelectPhotoActivity",mSelectedImage.size()+"=========" + mSelectedImage.toString());
                if(mSelectedImage.isEmpty()){
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(AlbumZoneActivity.this,"请选择想要保存的照片");
                        }
                    });
                }else{
                    savePhotos.clear();
                    // For server photos the item path holds the photo id as a string, set in
                    // update, so parseInt recovers the id. Matching is done by comparing each grid
                    // item with each selected path.
                    for(AlbumGridItem item:mGirdList){
                        for(String item1:mSelectedImage){
                            if(item.getPath().equals(item1)){
                                AlbumPhotos photos = new AlbumPhotos();
                                photos.setPhotoId(Integer.parseInt(item.getPath()));
                                photos.setAuthorId(item.getAuthorId());
                                savePhotos.add(photos);
                            }
                        }
                    }
                    // An empty result means no selected path matched a grid item, so nothing is
                    // saved and an error toast is shown instead.
                    if(savePhotos.size() != 0) {
                        mManager.savePhotos(savePhotos, classId);
                    }else{
                        T.showShort(MyApp.getContext(), "保存图片出错,请重新选择");
                    }
                }
                break;
            case R.id.ll_right_lh:
                if(mSelectedImage.isEmpty()){
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(AlbumZoneActivity.this,"请选择想要预览的照片");
                        }
                    });
                }else{
                    // Opens the preview with only the selected photos; the result comes back
                    // through onActivityResult.
                    Intent mIntent = new Intent(this, AlbumZonePreviewActivity.class);
                    mIntent.putExtra("model",SELECT_PHOTOS_TO_PREVIEW);
                    mIntent.putExtra("selectedImage", (Serializable) mSelectedImage);
                    mIntent.putExtra("mGirdList",(Serializable) mGirdList);
                    mIntent.putExtra("schoolId",schoolId);
                    mIntent.putExtra("folderId",folderId);
                    mIntent.putExtra("classId",classId);
                    startActivityForResult(mIntent, SELECT_PHOTOS_TO_PREVIEW);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the permissions screen (request code 0) with result code 1 closes this
        // screen.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        }
        Log.e("SelectPhotoActivity","收到预览界面数据后返回主页面");
        // Passes the preview's result code and data on to this activity's caller before looking at
        // them.
        setResult(resultCode,data);
        Bundle bundle;
        if(data != null){
            bundle = data.getExtras();
            if(bundle != null){
                List<String> list = bundle.getStringArrayList("selectImagesList");
                // OK passes the chosen list back to the caller as img_list and finishes. CANCELED
                // copies the list into the adapter's selection, so the grid and counter match what
                // the preview left selected.
                if(resultCode == RESULT_OK){
                    Intent mIntent = new Intent();
                    mIntent.putExtra("img_list", (Serializable) list);
                    this.setResult(RESULT_OK,mIntent);
                    finish();
                }else if(resultCode == RESULT_CANCELED){
                    mSelectedImage = list;
                    mAdapter.mSelectedImage.clear();
                    mAdapter.mSelectedImage.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    mselectPicCounts.setText("(" + list.size() + "张)");
                }
            }
        }
    }

    @Override
    public void update(Event event) {
        switch (event.getId()){
            case 192:
                // The event carries a List of AlbumPhotos. Each photo becomes a grid item whose
                // path is the photo id and whose day string comes from its anchor.
                List<AlbumPhotos> list = (List<AlbumPhotos>) event.getObject();
                if(list.size() > 0){
                    photoTime.clear();
                    AlbumGridItem item = null;
                    for(AlbumPhotos photo:list){
                        Log.e(TAG,"photo.getPhotoId()==="+photo.getPhotoId()+"photo.getPhotoAnchor()==="+photo.getPhotoAnchor());
                        String time = paserTimeToYM(photo.getPhotoAnchor());
                        item = new AlbumGridItem(String.valueOf(photo.getPhotoId()),time);
                        item.setAuthorId(photo.getAuthorId());
                        photoTime.add(photo.getPhotoAnchor());
                        // Keeps allPhotoIds free of duplicates when pages overlap.
                        if(!allPhotoIds.contains(String.valueOf(photo.getPhotoId()))){
                            allPhotoIds.add(String.valueOf(photo.getPhotoId()));
                        }
                        // Skips items already in the grid, as judged by AlbumGridItem equality, so
                        // a page that repeats photos does not add them twice.
                        if(!mGirdList.contains(item)){
                            mGirdList.add(item);
                        }
                    }
                    // The smallest anchor of this page becomes the start point for the next
                    // request; for example, anchors 500, 300 and 420 give 300. On an empty page it
                    // stays unchanged.
                    clientAnchor = Collections.min(photoTime);
                }
                //对mGirdList按照时间倒序
                Collections.sort(mGirdList,new YMComparator());
                if(mGirdList != null && mGirdList.size() != 0){
                    ListIterator<AlbumGridItem> iter = mGirdList.listIterator();
                    while(iter.hasNext()){
                        AlbumGridItem item1 = iter.next();
                        String time = item1.getTime();
                        if(!sectionMap.containsKey(time)){
                            item1.setSection(section);
                            //存map
                            sectionMap.put(time,section);
                            section++;
                        }else {
                            Integer mSection = sectionMap.get(time);
                            item1.setSection(mSection);
                        }
                    }
                }
                // View changes are posted to the UI thread, whatever thread delivered the event.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On the first page the adapter is not yet attached: the empty view is
                        // hidden and the grid attached. Later pages only notify the adapter.
                        if(mGirdView.getAdapter() == null){
                            if(noDataLl.getVisibility() == View.VISIBLE){
                                noDataLl.setVisibility(View.GONE);
                                mGirdView.setVisibility(View.VISIBLE);
                            }
                            mGirdView.setAdapter(mAdapter);
                            mAdapter.setPhotoList(mGirdList);
                        }else{
                            mAdapter.notifyDataSetChanged();
                        }
                        mImageCount.setText("(" + mGirdList.size() + "张)");
                    }
                });
                break;
            case 193:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The empty view appears only if no photos have loaded and it is not
                        // already showing; a 193 after some pages leaves the grid as it is.
                        if(mGirdList.size() == 0 && noDataLl.getVisibility() == View.GONE){
                            noDataLl.setVisibility(View.VISIBLE);
                            mGirdView.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so permissions revoked while away send the user back to the
        // permissions screen.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both listeners so EventCenter stops calling this destroyed activity.
        EventCenter.removeListener((short) 192, this);
        EventCenter.removeListener((short) 193, this);
        ImageLoader.getInstance().clearCache();
        // The static lists outlive the activity, so they are emptied here; the log below therefore
        // always reports zero.
        mSelectedImage.clear();
        mGirdList.clear();
        allPhotoIds.clear();
        mGirdView = null;
        mAdapter = null;
        Log.e("当前有选中的图片","onDestroy啦................ ...." + mSelectedImage.size());
    }
    /**
     * Orders files newest first by lastModified, and treats equal times as equal.
     */
    public class FileComparator implements Comparator<File> {
        @Override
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
}
