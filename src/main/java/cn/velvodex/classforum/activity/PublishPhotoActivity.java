/*
 * Builds and sends a class-forum post made of a description, a chosen class and optional photos.
 * initView restores the last school and class from shared preferences and wires the school picker,
 * which chains into a class picker through onActivityResult. Picked photos arrive through
 * saveImagePath, are compressed and are kept in mGridList. On publish, publicPtos fills the shared
 * mClassForumBatch request, uploads the compressed files through OssBean when there are any,
 * collects the returned resource ids and only then sends the batch through ClassForumApi. Event 42
 * can drop a photo from the grid.
 */
package cn.velvodex.classforum.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.velvodex.classforum.api.ClassForumApi;
import cn.velvodex.classforum.api.RetrofitApi;
import cn.velvodex.classforum.proto.AddBatchReq;
import cn.velvodex.classforum.proto.AddBatchRes;
import cn.velvodex.http.BaseEntity;
import cn.velvodex.oss.OssBean;
import cn.velvodex.social.activity.SocialReportActivity;
import cn.velvodex.utils.ImgCompressUtil;
import cn.velvodex.utils.LoadingDialogUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import cn.velvodex.MyApp;
import com.velvodex.activity.R;
import cn.velvodex.activity.SelectClassActivity;
import cn.velvodex.activity.SelectSchoolActivity;
import cn.velvodex.adapter.PictureGridAdapter;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.GlobalVar;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.sp.SpUtils;
import cn.velvodex.view.HomePageSelectedMenu;
import cn.velvodex.view.new_select_photo.ShowPhotosActivity;
import cn.velvodex.view.selectimg.CutImageActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 班级圈发布
 *
 */

public class PublishPhotoActivity extends CutImageActivity implements EventUpdateListener {

    private static final String TAG = "PublishPhotoActivity";
    private final Context mContext = this;
    private TextView mSelectSchool;
    private EditText mContentEtx;

    private String mContent;
    //选中的照片文件路径
    private Map<String, String> mGridList = new HashMap<>();
    private GridView mGridView;
    private HomePageSelectedMenu menu;
    //根据选择的地点，需要返回当前学校、班级模型
    private ContactClassModel mClassModel;
    private ContactSchoolModel mSchoolModel;
    /**
     * Static and assigned in initData; the grid's item listener uses it to hide the keyboard
     * before showing the photo menu.
     */
    public static InputMethodManager mInputManager;


    private PictureGridAdapter mGridAdapter;

    /**
     * Request codes for the chained pickers: the school result (20) starts the class picker, whose
     * result (10) completes the pair.
     */
    private final int REQUEST_CLASS_CODE = 10, REQUEST_SCHOOL_CODE = 20;
    //班级圈-批量添加规格接口
    private final AddBatchReq mClassForumBatch = new AddBatchReq();
    //当前完成的照片张数
    private int mTotalCountCompleted;

    @Override
    public int layoutResID() {
        return R.layout.class_send_publish;
    }

    @Override
    public void initView() {
        mSelectSchool = (TextView) findViewById(R.id.tv_select_school);
        mContentEtx = (EditText) findViewById(R.id.class_pulibc_editText_intro);
        mGridView = (GridView) findViewById(R.id.class_send_publish_gridView);
        final int privilege = MyUserUtil.getUserPrivileges();
        // The report entry is shown only when bit 0x40 of the user's privilege mask is set,
        // otherwise the view is hidden. Its click opens SocialReportActivity with courseId 0 and
        // finishes this screen.
        if ((privilege & 0x40) > 0) {
            findViewById(R.id.send_social_report).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("courseId", 0);//班级广场
                    intent.setClass(getBaseContext(), SocialReportActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            findViewById(R.id.send_social_report).setVisibility(View.GONE);
        }
        //最近一次选中的班级和学校
        mClassModel = (ContactClassModel) SpUtils.getSerializableEntity(mContext, "LAST_CLASS_MODEL");
        mSchoolModel = (ContactSchoolModel) SpUtils.getSerializableEntity(mContext, "LAST_SCHOOL_MODEL");
        // The label is filled only when both saved models are present, as "className-schoolName".
        if (mClassModel != null && mSchoolModel != null) {
            mSelectSchool.setText(mClassModel.getClassName() + "-" + mSchoolModel.getSchoolName());
        }
        setTitleText(getString(R.string.home_page_title_class));
        // Registers for event 42 so update can drop a photo; onDestroy removes this registration.
        EventCenter.addEventUpdateListener((short) 42, this);
        mSelectSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishPhotoActivity.this, SelectSchoolActivity.class);
                intent.putExtra("fromWhere", GlobalVar.PUBLIC_PHOTO_GET_SCHOOL_LIST);
                startActivityForResult(intent, REQUEST_SCHOOL_CODE);
            }
        });
        setTextCountLimit();
        initPopupWindow();
        // The adapter is given the map itself, and later setImageArray calls followed by
        // notifyDataSetChanged are what refresh the grid.
        mGridAdapter = new PictureGridAdapter(this);
        mGridAdapter.setImageArray(mGridList);
        mGridView.setAdapter(mGridAdapter);
    }

    @Override
    public void initData() {
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the photo count is the cell after the last photo, which
                // opens the camera or gallery menu. With three photos, position 3 opens the menu
                // and positions 0 to 2 open the preview. The preview gets the whole map and the
                // tapped position and is started with request code 0, which matches neither case
                // in onActivityResult.
                if (position == mGridList.size()) {
                    mInputManager.hideSoftInputFromWindow(mContentEtx.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    menu.show(view);
                } else {
                    if (mGridList.size() > 0) {
                        Intent intent = new Intent(PublishPhotoActivity.this, ShowPhotosActivity.class);
                        intent.putExtra("selectedImage", (Serializable) mGridList);
                        intent.putExtra("position", position);
                        PublishPhotoActivity.this.startActivityForResult(intent, 0);
                    }
                }
            }
        });
        getLeftImg().setVisibility(View.GONE);
        getLeftTvLin("< 取消", 17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelWarning();
            }
        });
        getRightTvLin("发布", 17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContent = mContentEtx.getText().toString();
                // The text is read before the class check, so publicPtos sees the current
                // description. Without a chosen class nothing is sent and a prompt is shown.
                if (mClassModel != null) {
                    publicPtos();
                } else {
                    T.showShort(PublishPhotoActivity.this, R.string.select_send_class);
                }
            }
        });
    }


    @Override
    public void update(final Event event) {
        // The payload is used as a map key, so only a string equal to an original picked path
        // removes anything. The change is posted to the UI thread because the adapter and grid are
        // views that must be touched there.
        if (event.getId() == 42) {
            final String imgFile = (String) event.getObject();
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGridList.remove(imgFile);
                    mGridAdapter.setImageArray(mGridList);
                    mGridAdapter.notifyDataSetChanged();
                }
            });

        }

    }

    private void publishClassForumBatch(AddBatchReq batchReq) {
        // The addBatch call runs on the io scheduler, and its results are delivered on the main
        // thread.
        Observable observable = RetrofitApi.getInstance().mRetrofit.create(ClassForumApi.class).addBatch(batchReq);
        observable.subscribeOn(Schedulers.io()).flatMap(new Function<BaseEntity<AddBatchRes>, ObservableSource<AddBatchRes>>() {
            @Override
            public ObservableSource<AddBatchRes> apply(BaseEntity<AddBatchRes> stringBaseEntity) throws Exception {
                // A response whose isSuccess is false becomes an error. As a result, onNext only
                // sees data from a successful reply, and onError handles both network and server
                // failures.
                if (stringBaseEntity.isSuccess()) {
                    return Observable.just(stringBaseEntity.getData());
                } else {
                    return Observable.error(new Throwable("失败"));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AddBatchRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AddBatchRes value) {
                Log.d(TAG, "班级圈发布成功: batchId=" + value.getBatchId());
                T.showShort(getApplicationContext(), "班级圈发布成功");
                // Result code 1 tells the caller that a post was made, before this screen is
                // popped through the activity manager.
                setResult(1);
                CommonActivityManager.getActivityManager().popActivity(PublishPhotoActivity.this);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "班级圈发布错误: " + e.toString());
                LoadingDialogUtils.dismiss();
                T.showShort(getApplicationContext(),"班级圈发布错误:"+e.toString());
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "onComplete: ");
            }
        });
    }

    private void publicPtos() {


        // An empty description stops publishing before the dialog is shown, so this path needs no
        // dismiss.
        if (TextUtils.isEmpty(mContent)) {
            T.showShort(getApplicationContext(), "照片描述不能为空");
            return;
        }

        // The dialog stays up through the upload and publish; it is dismissed on error or in onDestroy.
        LoadingDialogUtils.show(this, getString(R.string.publish_photo_wait_message));

        mClassForumBatch.setBatchDesc(mContent);
        mClassForumBatch.setUserId(MyUserUtil.getUserId());
        mClassForumBatch.setClassId(mClassModel.getClassId());
        // Clearing ids from any earlier attempt keeps a retry from sending stale or doubled photo
        // ids.
        mClassForumBatch.photoList.clear();


        if (!mGridList.isEmpty()) {
            //存在要上传的照片

            List<String> pathList = new ArrayList<>();
            // The values are the compressed paths, so the compressed files are what get uploaded.
            for (String path : mGridList.values()) {
                pathList.add(path);
            }
            uploadImage(pathList);

        } else {

            //直接提交,不需要上传照片
            publishClassForumBatch(mClassForumBatch);

        }
    }

    /**
     * 点击+
     */
    private void initPopupWindow() {
        menu = new HomePageSelectedMenu(this);
        menu.setListener(new HomePageSelectedMenu.onItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // The dismiss item does nothing, and any id other than camera or gallery is
                // ignored as well.
                if (id == R.id.class_social_item_dismiss) {
                    return;
                }
                if (id == R.id.ll_camera) {//摄像头拍照
                    takePhoto();
                } else if (id == R.id.ll_gallery) {//相册
                    seleteLocationPhoto();
                }
            }
        });
    }

    /**
     * Adds each newly picked path once, and a path already in the map is not compressed again.
     * Compression runs synchronously for each new path. The adapter is refreshed only when at
     * least one entry was added, so picking the same two photos again causes no redraw.
     */
    @Override
    public void saveImagePath(List<String> urlPathList) {
        Log.d(TAG, "当前选中了[" + urlPathList.size() + "]张照片,总共选择了[" + MyUserUtil.getPhotoCounts() + "]张照片");
        boolean needRefresh = false;
        //更新网格列表
        for (String pathKey : urlPathList) {
            if (!mGridList.containsKey(pathKey)) {
                String compressPath = ImgCompressUtil.compressedToFile(pathKey);
                mGridList.put(pathKey, compressPath);
                needRefresh = true;
            }
        }

        if (needRefresh) {
            mGridAdapter.setImageArray(mGridList);
            mGridAdapter.notifyDataSetChanged();
        }
    }

    private void uploadImage(List<String> imgPathList) {
        // Uploads are tagged with the user's id, MD5 password and "classforum". The OSS callback
        // variables are passed with each upload, and onNext reads the resulting server callback
        // body.
        OssBean ossBean = new OssBean(context,
                MyUserUtil.getUserId(),
                MyUserUtil.getMd5PassWord(),
                "classforum");

        ossBean
                .upImages(imgPathList, MyUserUtil.getOssCallbackVars())
                .subscribe(new Observer<PutObjectResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PutObjectResult putObjectResult) {
                        // Only results with HTTP status 200 are parsed. The callback body must be
                        // JSON with a data object holding a numeric ResId, so a body like
                        // {"data":{"ResId":7}} appends the id 7. A parse failure is logged and
                        // that id is skipped, which the count check in onComplete then catches.
                        if (putObjectResult != null && putObjectResult.getStatusCode() == 200) {
                            try {
                                String body = putObjectResult.getServerCallbackReturnBody();
                                JSONObject resObj = new JSONObject(body);
                                JSONObject dataObj = resObj.getJSONObject("data");
                                long resId = dataObj.getLong("ResId");

                                mClassForumBatch.photoList.add(resId);
                                //更新已上传完成的照片
                                mGridAdapter.updateItemProgess(dataObj);
                                mTotalCountCompleted++;
                            } catch (Exception ex) {
                                Log.e(TAG, "照片上传出错:" + ex.toString());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.toString());
                        LoadingDialogUtils.dismiss();
                        T.showShort(getApplicationContext(), "照片上传出错:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: completeCount=" + mTotalCountCompleted);

                        // Publishing starts only from onComplete, and only when every upload gave
                        // an id. An upload error ends the stream through onError, and then nothing
                        // is published.
                        if (mClassForumBatch.photoList.size() < imgPathList.size()) {
                            // For example, three paths with only two parsed ids give a size of 2,
                            // which is below 3. The dialog is dismissed and nothing is published.
                            LoadingDialogUtils.dismiss();
                            T.showShort(getApplicationContext(), "照片上传出错");
                            return;
                        }
                        publishClassForumBatch(mClassForumBatch);
                    }
                });
    }

    /**
     * 设置班级圈描述长度-限制最多1000个字符
     */
    private void setTextCountLimit() {
        mContentEtx.addTextChangedListener(new TextWatcher() {
            // The limit is counted in chars of the Editable.
            private int maxLen = 1000;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Editable editable = mContentEtx.getText();
                int len = editable.length();
                // Over the limit, the text is cut to its first 1000 chars and the cursor is
                // restored, clamped to the new end. Pasting that brings the text to 1005 chars
                // with the cursor at 1005 leaves 1000 chars and the cursor at 1000. setText calls
                // this watcher again, but the length is then 1000, so the branch does not repeat.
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
                // The toast shows whenever the length is exactly 1000, including right after a
                // truncation.
                if (editable.length() == maxLen) {
                    T.showShort(mContext, "照片描述最多为1000字");
                }

            }
        });
    }

    /**
     * 放弃编辑
     */
    public void showCancelWarning() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("是否要放弃当前编辑?");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming clears the picked photos, returns result 0 and pops this screen
                // through the activity manager. The negative button only closes the dialog.
                mGridList.clear();
                setResult(0);
                CommonActivityManager.getActivityManager().popActivity(PublishPhotoActivity.this);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the discard dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelWarning();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog, unregisters from event 42 and resets the shared photo
        // count to 0.
        LoadingDialogUtils.dismiss();
        LoadingDialogUtils.unInit();
        EventCenter.removeListener((short) 42, this);
        MyUserUtil.setPhotoCounts(0);
        mSchoolModel = null;
        mClassModel = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves the current models
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CLASS_CODE://返回选择的班级
                {
                    // Both models are saved here, so the school chosen in the earlier step is
                    // stored together with its class. The label reads mSchoolModel, which the
                    // school step or the saved value loaded in initView provides.
                    mClassModel = (ContactClassModel) data.getSerializableExtra("ClassNameModel");
                    Log.d(TAG, "收到传递过来的班级:" + mClassModel.getClassId() + ":" + mClassModel.getClassName());
                    SpUtils.putSerializableEntity(mContext, "LAST_CLASS_MODEL", mClassModel);
                    SpUtils.putSerializableEntity(mContext, "LAST_SCHOOL_MODEL", mSchoolModel);
                    mSelectSchool.setText(mClassModel.getClassName() + "-" + mSchoolModel.getSchoolName());
                }
                break;
                case REQUEST_SCHOOL_CODE: {
                    // Choosing a school does not update the label. It opens the class picker for
                    // that school id, and the label changes only when a class comes back.
                    mSchoolModel = (ContactSchoolModel) data.getSerializableExtra("ContactSchoolModel");
                    Log.d(TAG, "收到传递过来的学校" + mSchoolModel.getSchoolName() + mSchoolModel.getSchoolId());
                    Intent intent = new Intent(this, SelectClassActivity.class);
                    intent.putExtra("schoolId", mSchoolModel.getSchoolId());
                    startActivityForResult(intent, REQUEST_CLASS_CODE);
                }

                break;
            }
        }
    }

}
