/*
 * Composes and publishes a post of baby photos with a shared description. Image paths arrive
 * through the "imgList" intent extra or from the camera and gallery via saveImagePath. They are
 * shown in the grid through smallList and compressed in the background. The results fill
 * publicPhotoList (compressed) and loaclUrlList (originals), kept index-aligned. Publishing stores
 * one BabyPhotoInfoModel per photo as SENDING, uploads each through OssGalleryService, opens
 * BabyMonthActivity and pops this screen. Event 42 deletes a picture by position from all three
 * lists, and the picture count is mirrored into TokenUtils.
 */
package cn.velvodex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.PictureGridAdapter;
import cn.velvodex.classforum.service.OssGalleryService;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.BabyMonthDao;
import cn.velvodex.dao.BabyPhotoInfoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.CommonUtils;
import cn.velvodex.utils.HFTimeUtil;
import cn.velvodex.utils.IOUtils;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.HomePageSelectedMenu;
import cn.velvodex.view.new_select_photo.ShowPhotosActivity;
import cn.velvodex.view.selectimg.CutImageActivity;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velvodex.activity.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BabyPublicPtoActivity extends CutImageActivity implements EventUpdateListener{

    private TextView tv_num;
    private String TAG = getClass().getSimpleName();

    private RelativeLayout mRelSum;  // 上方布局

    /**
     * Holds only the batch waiting to be compressed; saveImagePath clears it before each new
     * batch, so resizeImageList never compresses earlier pictures again.
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * Every path shown in the grid, kept across batches; its size is the picture count stored in
     * TokenUtils and marks where the grid's tappable slot for adding pictures sits.
     */
    private List<String> smallList = new ArrayList<>();

    private BabyPhotoInfoDao mPtoInfoDao;
    private BabyMonthDao mBabyMonthDao;
    /**
     * Intent extra key sent to BabyMonthActivity; of the three origin values, this screen only
     * sends IS_FROM_BABYPUBLIC.
     */
    public  static String FROM_WHERE="from_where_baby";
    public static  int IS_FROM_CONTANT=1; //来自通讯录
    public static  int IS_FROM_BABYPUBLIC=2; //来自宝贝页
    public static  int IS_FROM_BABYFRAGMENT=3; //来自宝贝页


    private Context mContext = this;

    private PictureGridAdapter mAdapter;
    private GridView mGridView;

    public static InputMethodManager mInputManager;
    private EditText mContentEtx;

    private HomePageSelectedMenu menu;

    /**
     * Compressed paths produced by resizeImageList; index i pairs with loaclUrlList index i, and
     * publishing is refused while this list is empty.
     */
    private List<String> publicPhotoList = new ArrayList<>();

    private List<String> loaclUrlList=new ArrayList<>();

    private String mDesc;

    private Switch toggleBtn;
    /**
     * Mirrors the switch; when true the original file is uploaded instead of the compressed one.
     */
    private boolean  original = false;

    @Override
    public void initView() {
        // initData uses mAdapter and menu, both created here, so this must run before it.
        mPtoInfoDao = DaoFactory.getBabyPhoto(this);

        mBabyMonthDao=DaoFactory.getBabyMonthDao(this);

        mGridView = (GridView) findViewById(R.id.class_send_publish_gridView);

        toggleBtn = (Switch)findViewById(R.id.toggle_btn);

        mRelSum = (RelativeLayout) findViewById(R.id.class_publish_rel);

        mContentEtx = (EditText) findViewById(R.id.class_pulibc_editText_intro);

        setTitleText(getString(R.string.home_page_title_baby));
        initPopupWindow();
        mAdapter = new PictureGridAdapter(this);
        mAdapter.setImageArray(imageList);
        mGridView.setAdapter(mAdapter);
        mContentEtx.addTextChangedListener(mTextWatcher);
    }


    @Override
    public int layoutResID() {
        return R.layout.baby_send_publish;
    }

    @Override
    public void initData() {

        // Event 42 carries a grid position to delete; the listener is removed again in onDestroy.
        EventCenter.addEventUpdateListener((short) 42, this);

        if (getIntent() != null) {
            ArrayList<String> tempList = getIntent().getStringArrayListExtra("imgList");
            // Both lists get the incoming paths: imageList for compression, smallList for display.
            imageList.addAll(tempList);
            smallList.addAll(tempList);
            mAdapter.setImageArray(smallList);
            mAdapter.notifyDataSetChanged();
        }
        TokenUtils.get().setPhotoCounts(smallList.size());

        resizeImageList();

        mInputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("TAG", "position===" + position + "smallList.size()===" + smallList.size());
                // A position equal to smallList.size() is the slot just past the last picture;
                // e.g. with 3 pictures, tapping position 3 hides the keyboard and opens the
                // camera/gallery menu.
                if (position == smallList.size()) {
                    mInputManager.hideSoftInputFromWindow(mContentEtx.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    menu.show(view);
                } else {

                    // Preview works from compressed paths, so taps do nothing until the first
                    // compression batch has finished.
                    if (publicPhotoList.size() == 0) {
                        return;
                    }

                    Intent intent = new Intent(BabyPublicPtoActivity.this, ShowPhotosActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("selectedImage", (Serializable) publicPhotoList);
                    startActivityForResult(intent, 0);
                }
            }
        });

        // The description is trimmed before publishing; if compression has not yet produced any
        // path, only the "pictures cannot be empty" toast is shown.
        getRightTvLin(getString(R.string.class_public_title_public),17).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                mDesc = mContentEtx.getText().toString().trim();
                if(publicPhotoList.size()>0){
                    publicPhotos();
                }else {
                    T.showShort(mContext,R.string.class_pic_cannot_null);
                }
            }
        });

        toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                original=isChecked;
                Log.e(TAG,"original===="+original);
            }
        });

    }

    public synchronized void resizeImageList() {
        // The resizing runs in doInBackground on a snapshot of imageList. onPostExecute appends
        // the results on the main thread.
        final String[] paths = imageList.toArray(new String[0]);
        new AsyncTask<String, Integer, List<String>>() {

            @Override
            protected List<String> doInBackground(String... params) {
                List<String> compressed = new ArrayList<>();
                for (String filePath : params) {
                    // One output per input, in order, so result i belongs to paths[i] when paired
                    // in onPostExecute.
                    compressed.add(CommonUtils.resizeAndSaveImg(mContext, filePath));
                }
                return compressed;
            }

            @Override
            protected void onPostExecute(List<String> list) {
                super.onPostExecute(list);
                // A null result adds nothing, so neither list gains entries from this batch.
                if (list == null) {
                    return;
                }

                // An original and its compressed copy are added together, and only when both
                // paths are non-empty, so the two lists stay paired.
                for (int i = 0; i < list.size() && i < paths.length; i++) {
                    String filePath = paths[i];
                    Log.e("picPathsTakeNO", filePath + "");
                    String compressedFilePath = list.get(i);
                    if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(compressedFilePath)) {
                        loaclUrlList.add(filePath);
                        publicPhotoList.add(compressedFilePath);
                    }
                }


            }
        }.execute(paths);
    }

    /**
     * Runs after the model has been stored as SENDING. On HTTP 200 the server callback body is
     * parsed as JSON, and data.ResId becomes the photo id with progress 100 and state SUCCESS. The
     * row is then updated and event 14 is dispatched. Other status codes, parse errors and onError
     * are only logged, leaving the row in SENDING.
     */
    public void upLoadImg(final BabyPhotoInfoModel model) {
        OssGalleryService.getInstance().uploadBabybookImage(model).subscribe(new Observer<PutObjectResult>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PutObjectResult putObjectResult) {

                if (putObjectResult != null && putObjectResult.getStatusCode() == 200) {
                    try {
                        String response = putObjectResult.getServerCallbackReturnBody();
                        JSONObject jsonObject = new JSONObject(response);
                        Integer id = jsonObject.getJSONObject("data").getInt("ResId");
                        if (id != null) {
                            model.setPhotoId(id);
                            model.setUploadProgress(100.0);
                            model.setPhotState(PhotoState.SUCCESS.value());
                            mPtoInfoDao.updatePtoIdAndState(model);
                            EventCenter.dispatch(new Event((short) 14));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "图像上传出错:" + e.toString());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: " + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds one model per photo, stores it, and starts its upload immediately, so uploads run
     * while the next screen opens.
     */
    private void publicPhotos() {

        List<BabyPhotoInfoModel> modelList = new ArrayList<>();
        // With the original switch on, the compressed path is kept as the local display path and
        // the matching original from loaclUrlList is uploaded. Otherwise both paths are the
        // compressed file.
        if (original == true) {
            for (int i = 0; i < loaclUrlList.size(); i++) {
                BabyPhotoInfoModel model = new BabyPhotoInfoModel();
                long currentTime=System.currentTimeMillis();
                int year = HFTimeUtil.getYear(currentTime); // 年
                int month=HFTimeUtil.getMonth(currentTime); //月
                model.setPhotoTime(currentTime);
                // The stored month is one more than HFTimeUtil.getMonth returns; e.g. a returned 4
                // is saved as 5.
                model.setMonth(month + 1);
                Log.e(TAG,model.getMonth() + "月份！"+month);
                model.setYear(year);
                model.setComment(mDesc);
                model.setLocalUrl(publicPhotoList.get(i)); // 压缩图路径
                model.setUploadUrl(loaclUrlList.get(i));   // 原图路径
                model.setPhotState(PhotoState.SENDING.value());
                // The row id returned by addPhoto is put on the model so updatePtoIdAndState can
                // later update that same row.
                final long id = mPtoInfoDao.addPhoto(model);
                model.setId(id);
                modelList.add(model);
                upLoadImg(model);
            }
        } else {

            // Same construction as above, except that the compressed path serves as both local and
            // upload path.
            for (int i = 0; i < publicPhotoList.size(); i++) {
                BabyPhotoInfoModel model = new BabyPhotoInfoModel();
                long currentTime=System.currentTimeMillis();
                int year = HFTimeUtil.getYear(currentTime); // 年
                int month=HFTimeUtil.getMonth(currentTime); //月
                model.setPhotoTime(currentTime);
                model.setMonth(month + 1);
                Log.e(TAG,model.getMonth() + "月份！"+month);
                model.setYear(year);
                model.setComment(mDesc);
                model.setLocalUrl(publicPhotoList.get(i));
                model.setUploadUrl(publicPhotoList.get(i));
                model.setPhotState(PhotoState.SENDING.value());
                final long id = mPtoInfoDao.addPhoto(model);
                model.setId(id);
                modelList.add(model);
                upLoadImg(model);
            }
        }

        // A guide value of 1 is cleared both in TokenUtils and in the stored user row once a post
        // is made.
        if (TokenUtils.get().getBabyGuide() == 1) {
            // 用户没有成功发过一张图片
            TokenUtils.get().setBabyGuide(0);

            UserModel model = new UserModel();
            model.setUserId(TokenUtils.get().getUserId());

            model.setBabyGuide(0);
            AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateBabyGuide(model);
        }

        // The created models travel to BabyMonthActivity, tagged as coming from this screen, and
        // this activity is then popped.
        Intent intent = new Intent(BabyPublicPtoActivity.this, BabyMonthActivity.class);
        intent.putExtra("modelList", (Serializable) modelList);
        intent.putExtra(FROM_WHERE,IS_FROM_BABYPUBLIC);
        startActivity(intent);
        CommonActivityManager.getActivityManager().popActivity(BabyPublicPtoActivity.this);
    }

    private void initPopupWindow() {
        menu = new HomePageSelectedMenu(this);
        menu.setListener(new HomePageSelectedMenu.onItemClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_camera:
                        //take photo
                        takePhoto();
                        break;
                    case R.id.ll_gallery:
                        //Select Photo from SD card
                        seleteLocationPhoto();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        // Upper bound on description characters; longer text is cut back in onTextChanged.
        private int maxLen = 1000;
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Editable editable = mContentEtx.getText();
            int len = editable.length();
            // Text over the limit is cut to the first 1000 characters and the cursor is clamped.
            // E.g. a paste that yields 1005 characters with the cursor at 1005 leaves 1000
            // characters with the cursor at 1000. A cursor at 200 stays at 200.
            if (len > maxLen) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, maxLen);
                mContentEtx.setText(newStr);
                editable = mContentEtx.getText();
                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int len = editable.length();
            // Reaching exactly 1000 characters, including right after a truncation, shows the
            // limit toast.
            if(len == maxLen){
                T.showShort(mContext,"照片描述最多为1000字");
            }
        }
    };

    @Override
    public void saveImagePath(List<String> list) {
        Log.e("(List<String> list", list.get(0) + "");
        imageList.clear();
        imageList.addAll(list);
        smallList.addAll(list);
        mAdapter.setImageArray(smallList);
        mAdapter.notifyDataSetChanged();
        if (imageList.size() > 9) {
            T.showShort(mContext, R.string.toast_select_picture);
            int deleteBack = imageList.size() - 9;
            for (int i = 0; i < deleteBack; i++) {
                Log.e(TAG, "imageList" + imageList.size());
                imageList.remove(imageList.size() - 1);
                smallList.remove(smallList.size() - 1);
            }
        }
        TokenUtils.get().setPhotoCounts(smallList.size());

        // Compresses just this batch and appends its results after earlier ones in publicPhotoList
        // and loaclUrlList.
        resizeImageList();


    }

    @Override
    public void update(Event event) {

        // The event object is an Integer position. The removal runs on the UI thread, and each
        // list is trimmed only when it is long enough, so a position not yet compressed leaves
        // publicPhotoList and loaclUrlList untouched.
        if (event.getId() == 42) {
            final int position = (int) event.getObject();
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (smallList.size() > position) {
                        smallList.remove(position);
                    }

                    TokenUtils.get().setPhotoCounts(smallList.size());

                    if (publicPhotoList.size() > position) {
                        publicPhotoList.remove(position);
                    }

                    if (loaclUrlList.size() > position) {
                        loaclUrlList.remove(position);
                    }

                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation. Confirming empties all four lists, clears the cached publish
        // files and pops this activity, while cancelling just closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("是否要放弃当前编辑?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    imageList.clear();
                    smallList.clear();
                    publicPhotoList.clear();
                    loaclUrlList.clear();
                    // 清空缓存
                    IOUtils.clearPublicPhotosFiles();
                    CommonActivityManager.getActivityManager().popActivity(BabyPublicPtoActivity.this);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared picture count and stops listening for event 42, mirroring the
        // registration in initData.
        TokenUtils.get().setPhotoCounts(0);
        EventCenter.removeListener((short) 42, this);

    }


}
