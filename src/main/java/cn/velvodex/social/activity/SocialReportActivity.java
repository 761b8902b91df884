/*
 * Lets a user write a course report with up to 1000 characters of text and one or more photos, and
 * send it to a class picked by choosing a school and then a class. initView restores the last
 * class and school from SpUtils and reads the course id from the intent. initData wires the click
 * handlers and fetches the course name for the header. Picked photos are compressed and kept in
 * mGridList. Publishing uploads every compressed file through OssBean, collects the returned
 * resource ids into mCourseReport, and posts the report through CourseApi only when every upload
 * produced an id.
 */
package cn.velvodex.social.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.velvodex.social.api.CourseApi;
import cn.velvodex.classforum.api.RetrofitApi;
import cn.velvodex.http.BaseEntity;
import cn.velvodex.oss.OssBean;
import cn.velvodex.social.dao.CourseBean;
import cn.velvodex.social.mod.AddCourseReportReq;
import cn.velvodex.social.mod.AddCourseReportRes;
import cn.velvodex.utils.ImgCompressUtil;
import cn.velvodex.utils.LoadingDialogUtils;
import cn.velvodex.utils.TokenUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hwangjr.rxbus.RxBus;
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
import cn.velvodex.utils.T;
import cn.velvodex.utils.sp.SpUtils;
import cn.velvodex.view.HomePageSelectedMenu;
import cn.velvodex.view.new_select_photo.ShowPhotosActivity;
import cn.velvodex.view.selectimg.CutImageActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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
 * Shared state runs through mGridList and mCourseReport. Photo picking fills the map, event 42
 * removes entries from it, and publishing reads its values and writes the ids and text into the
 * request.
 */
public class SocialReportActivity extends CutImageActivity implements EventUpdateListener {

    private final String TAG = SocialReportActivity.class.getSimpleName();
    private Activity mContext;
    private String mContent;
    private EditText mContentEtx;
    private ContactClassModel mClassModel;
    private ContactSchoolModel mSchoolModel;
    private TextView mSelectSchool;
    /**
     * Counts uploads whose callback body yielded a resource id. It is reset at the start of each
     * publish and compared with the number of files sent once the upload stream completes.
     */
    private int mTotalCountCompleted = 0;
    /**
     * Static, and assigned in initData. Every instance overwrites it with its own system service
     * lookup.
     */
    public static InputMethodManager mInputManager;
    private final int REQUEST_CLASS_CODE = 10;
    private final int REQUEST_SCHOOL_CODE = 20;
    private PictureGridAdapter mGridAdapter;//图片适配器
    private HomePageSelectedMenu menu;
    private GridView mGridView;//九宫格控件
    /**
     * One request object reused across publish attempts. The course id is set once in initView,
     * and text, user, class and photo ids are rewritten on every publish.
     */
    private final AddCourseReportReq mCourseReport = new AddCourseReportReq();
    /**
     * Maps each original picked file path to its compressed output path. Keys let repeated picks
     * and removal events match photos, and values are what get uploaded.
     */
    private Map<String, String> mGridList = new HashMap<>();

    public SocialReportActivity() {
        mContext = this;
    }

    @Override
    public void initView() {
        mSelectSchool = (TextView) findViewById(R.id.tv_select_school);
        mContentEtx = (EditText) findViewById(R.id.class_pulibc_editText_intro);
        mGridView = (GridView) findViewById(R.id.class_send_publish_gridView);
        // Restores the class and school saved by onActivityResult after the last successful pick,
        // so a returning user need not pick again. The label is filled only when both were saved.
        this.mClassModel = (ContactClassModel) SpUtils.getSerializableEntity(mContext, "LAST_CLASS_MODEL");
        this.mSchoolModel = (ContactSchoolModel) SpUtils.getSerializableEntity(mContext, "LAST_SCHOOL_MODEL");
        if (mClassModel != null && mSchoolModel != null) {
            mSelectSchool.setText(mClassModel.getClassName() + "-" + this.mSchoolModel.getSchoolName());
        }
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is absent. A missing or zero course id
                // therefore hides the course name view instead of showing an empty label.
                int courseId = bundle.getInt("courseId");
                mCourseReport.setCourseId(courseId);
                if (courseId == 0) {
                    findViewById(R.id.tv_course_name).setVisibility(View.GONE);
                }
            }
        }
        setTitleText(getString(R.string.home_page_title_report));
        // Subscribes to event id 42, whose payload removes a photo in update. The matching
        // removeListener in onDestroy must use the same short id.
        EventCenter.addEventUpdateListener((short) 42, this);
        mSelectSchool.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SocialReportActivity.this, SelectSchoolActivity.class);
                intent.putExtra("fromWhere", GlobalVar.PUBLIC_PHOTO_GET_SCHOOL_LIST);
                startActivityForResult(intent, REQUEST_SCHOOL_CODE);
            }
        });

        // Both the text limit watcher and the camera or gallery menu must exist before initData
        // attaches the grid click handler that calls menu.show.
        setTextCountLimit();
        this.initPopupWindow();
        mGridAdapter = new PictureGridAdapter(this);
        // The adapter receives the same map instance that later code mutates, and each change is
        // followed by setImageArray and notifyDataSetChanged.
        mGridAdapter.setImageArray(mGridList);
        mGridView.setAdapter(mGridAdapter);
    }


    @Override
    public void initData() {
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A position equal to the map size is one past the last photo and opens the camera
                // or gallery menu after hiding the keyboard. With 3 photos, position 3 opens the
                // menu and positions 0 to 2 open the photo viewer. Other positions are used only
                // when photos exist.
                if (position == mGridList.size()) {
                    mInputManager.hideSoftInputFromWindow(mContentEtx.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    menu.show(itemView);
                } else if (mGridList.size() > 0) {
                    Intent intent = new Intent(SocialReportActivity.this, ShowPhotosActivity.class);
                    intent.putExtra("position", position);
                    // Passes the whole map, cast to Serializable, together with the tapped index
                    // to the viewer.
                    intent.putExtra("selectedImage", (Serializable) mGridList);
                    startActivityForResult(intent, 0);
                }
            }
        });
        getLeftImg().setVisibility(View.VISIBLE);
        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelWarning();
            }
        });
        getRightTvLin(getString(R.string.publish), 18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is captured here and read later by publicPtos. A missing class or an empty
                // photo map stops publishing before any upload starts.
                mContent = mContentEtx.getText().toString();
                if (mClassModel == null) {
                    T.showShort(mContext, R.string.select_send_class);
                    return;
                } else if (mGridList.isEmpty()) {
                    T.showShort(mContext, R.string.photos_cant_empty);
                    return;
                } else {
                    publicPtos();
                }
            }
        });
        // Uses the course id stored on mCourseReport in initView, so initView must have run first.
        // A response whose isSuccess is false becomes an error carrying the server message, which
        // is only logged.
        RetrofitApi.getInstance().mRetrofit.create(CourseApi.class)
                .getCourseInfo(mCourseReport.getCourseId())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseEntity<CourseBean>, ObservableSource<CourseBean>>() {
                    @Override
                    public ObservableSource<CourseBean> apply(BaseEntity<CourseBean> responseResultVo) throws Exception {
                        if (responseResultVo.isSuccess()) {
                            return Observable.just(responseResultVo.getData());
                        } else {
                            return Observable.error(new Throwable(responseResultVo.getMsg()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CourseBean courseInfo) {
                        try {
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append("课程名称:  " + courseInfo.getCourseName());
                            // Bolds characters 0 to 7 of the built string. That span is the label
                            // prefix: four characters, a colon and two spaces.
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            ((TextView) findViewById(R.id.tv_course_name)).setText(ssb);
                        } catch (Exception e) {
                            Log.e(TAG, "onNext:  " + e.toString());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void update(Event event) {
        // The event payload is taken as an original-path key of mGridList. The map and adapter
        // change is posted to the UI thread, because the adapter may only be touched there.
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

    /**
     * Blank text stops here with a toast and no loading dialog. Otherwise the loading dialog stays
     * up until an error callback dismisses it or the activity is destroyed.
     */
    private void publicPtos() {
        if (!TextUtils.isEmpty(mContent)) {
            LoadingDialogUtils.show(this, getString(R.string.publish_photo_wait_message));
            mCourseReport.setBatchDesc(mContent);
            mCourseReport.setUserId(TokenUtils.get().getUserId());
            mCourseReport.setClassId(mClassModel.getClassId());
            if (!mGridList.isEmpty()) {
                // Clearing the id list and the counter before uploading stops a retry from
                // appending ids left over from an earlier failed attempt. For example, 2 of 3
                // uploads succeed, the user retries, and the retry would otherwise end with 5 ids.
                mCourseReport.photoList.clear();
                mTotalCountCompleted = 0;
                List<String> mUploadImgList = new ArrayList<>();
                // Only compressed paths are uploaded, and the map's value order decides the upload
                // order.
                for (String outPutPath : mGridList.values()) {
                    mUploadImgList.add(outPutPath);
                }
                uploadImage(mUploadImgList);
            } else {
                // With no photos the request is posted straight away, leaving photoList empty.
                publishClassForumBatch(mCourseReport);
            }
        } else {
            T.showShort(getApplicationContext(), "课程报告不能为空");
        }
    }

    private void publishClassForumBatch(AddCourseReportReq report) {
        RetrofitApi.getInstance().mRetrofit.create(CourseApi.class)
                .addCourseReport(report)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseEntity<AddCourseReportRes>, ObservableSource<AddCourseReportRes>>() {
                    @Override
                    public ObservableSource<AddCourseReportRes> apply(BaseEntity<AddCourseReportRes> responseResultVo) throws Exception {
                        if (responseResultVo.isSuccess()) {
                            return Observable.just(responseResultVo.getData());
                        } else {
                            // Any failed response becomes an error with a fixed message, so the
                            // server message is not shown to the user.
                            return Observable.error(new Throwable("失败"));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddCourseReportRes>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull AddCourseReportRes result) {
                        Log.d(TAG, "提交课程报告成功: batchId=" + result.getBatchId());
                        T.showShort(getApplicationContext(),"课程报告提交成功");
                        // On success the report screen is popped without dismissing the loading
                        // dialog here. onDestroy dismisses it when the activity goes away.
                        CommonActivityManager.getActivityManager().popActivity(mContext);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "课程报告提交错误: " + e.toString());
                        LoadingDialogUtils.dismiss();
                        T.showShort(getApplicationContext(),"课程报告提交错误:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: ");
                        // Runs after onNext and posts the refresh tag with payload 0 on RxBus, so
                        // subscribers to that tag can reload.
                        RxBus.get().post("MSG_REFRESH", Integer.valueOf(0));
                    }
                });
    }

    private void initPopupWindow() {
        menu = new HomePageSelectedMenu(this);
        menu.setListener(new HomePageSelectedMenu.onItemClickListener() {

            @Override
            public void onItemClick(int id) {
                // The menu reports the id of the tapped view. Camera and gallery each start a pick
                // that ends in saveImagePath, and any other id is ignored.
                if (id == R.id.ll_camera) {
                    takePhoto();
                } else if (id == R.id.ll_gallery) {
                    seleteLocationPhoto();
                }
            }
        });
    }

    /**
     * Called with the picked paths. Paths already present as keys are skipped, so picking the same
     * file twice compresses and shows it once.
     */
    @Override
    public void saveImagePath(List<String> imagePaths) {
        Log.d(TAG, "当前选中了[" + imagePaths.size() + "]张照片,总共选择了[" + TokenUtils.get().getPhotoCounts() + "]张照片");
        boolean isNeedUpdate = false;
        for (String filePath : imagePaths) {
            if (!mGridList.containsKey(filePath)) {
                // Compression runs synchronously for each new path on the calling thread before
                // the path enters the map.
                String outPutPath = ImgCompressUtil.compressedToFile(filePath);//压缩图片
                mGridList.put(filePath, outPutPath);
                isNeedUpdate = true;
            }
        }
        if (isNeedUpdate) {
            mGridAdapter.setImageArray(mGridList);
            mGridAdapter.notifyDataSetChanged();
        }
    }

    private void uploadImage(final List<String> photoPathList) {
        // Signs in to the upload service with the current user's id and password hash under the
        // "social" folder. Callbacks update the shared counter and mCourseReport.photoList.
        new OssBean(context, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "social")
                .upImages(photoPathList, TokenUtils.get().getOssCallbackVars())
                .subscribe(new Observer<PutObjectResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull PutObjectResult putObjectResult) {
                        // Only a 200 response whose callback body parses to data.ResId counts. Any
                        // other status, or a parse failure, is skipped without counting, and
                        // onComplete then sees too few ids.
                        if (putObjectResult != null && putObjectResult.getStatusCode() == 200) {
                            try {
                                String resultStr = putObjectResult.getServerCallbackReturnBody();
                                JSONObject jsonObject = new JSONObject(resultStr).getJSONObject("data");
                                long pictureId = jsonObject.getLong("ResId");
                                mCourseReport.photoList.add(Long.valueOf(pictureId));
                                mTotalCountCompleted++;
                            } catch (Exception e) {
                                Log.e(TAG, "上传照片出错:" + e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull final Throwable e) {
                        Log.e(TAG, "onError: " + e.toString());
                        // The error toast and dialog dismiss are posted to the UI thread, so the
                        // upload stream may signal from another thread.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogUtils.dismiss();
                                T.showShort(getApplicationContext(), "上传照片出错:" + e.toString());
                            }
                        });
                    }

                    // Under the Observer contract this runs only if no upload stream error
                    // occurred. The report is published only when every upload gave an id.
                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: completeCount=" + mTotalCountCompleted);
                        // Example: 3 paths sent, one reply lacked a ResId, so the counter is 2, 2
                        // < 3, and publishing is aborted with a toast.
                        if (mTotalCountCompleted < photoPathList.size()) {
                            LoadingDialogUtils.dismiss();
                            T.showShort(getApplicationContext(), "上传照片出错");
                            return;
                        }
                        publishClassForumBatch(mCourseReport);
                    }
                });


    }

    private void setTextCountLimit() {
        mContentEtx.addTextChangedListener(new TextWatcher() {
            // maxLen is the same limit of 1000 that afterTextChanged checks with its literal.
            private int maxLen = 1000;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = mContentEtx.getText();
                int len = editable.length();
                // When an edit pushes the text past the limit, it is cut back to the first maxLen
                // characters. Pasting text that brings it to 1005 keeps 1000. Calling setText
                // re-enters this method, but the length is then 1000, so the check stops further
                // truncation.
                if (len > maxLen) {
                    // The cursor end is read before setText, because replacing the text resets the
                    // selection.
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
                        // A cursor left past the cut is clamped to the new end. A cursor inside
                        // the kept text stays where it was.
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns only when the length is exactly 1000, which includes the state right after
                // a truncation.
                if (s.length() == 1000) {
                    T.showShort(mContext, "照片描述最多为1000字");
                }
            }
        });
    }


    /**
     * 弹出警告对话框
     */
    public void showCancelWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否要放弃当前编辑?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears the picked photos before closing, then pops this activity through the
                // shared manager instead of calling finish directly.
                mGridList.clear();
                CommonActivityManager.getActivityManager().popActivity(SocialReportActivity.this);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key always shows the discard dialog. The method returns false for every
            // key, leaving the event unconsumed.
            showCancelWarning();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        LoadingDialogUtils.dismiss();
        // Dismisses any loading dialog still shown from a publish and releases the helper.
        LoadingDialogUtils.unInit();

        EventCenter.removeListener((short) 42, this);
        // Resets the shared photo counter in TokenUtils, which saveImagePath logs, so the next
        // screen starts from 0.
        TokenUtils.get().setPhotoCounts(0);
        mSchoolModel = null;
        mClassModel = null;
        super.onDestroy();
    }

    @Override
    public int layoutResID() {
        return R.layout.social_report_publish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Choosing a school immediately launches class selection for that school.
                // mSchoolModel is replaced here even if the class pick is then cancelled.
                case REQUEST_SCHOOL_CODE:
                    mSchoolModel = (ContactSchoolModel) data.getSerializableExtra("ContactSchoolModel");
                    Log.d(TAG, "收到传递过来的学校" + mSchoolModel.getSchoolName() + mSchoolModel.getSchoolId());
                    Intent intent = new Intent(SocialReportActivity.this, SelectClassActivity.class);
                    intent.putExtra("schoolId", mSchoolModel.getSchoolId());
                    startActivityForResult(intent, REQUEST_CLASS_CODE);//请求选择班级
                    break;
                case REQUEST_CLASS_CODE:
                    this.mClassModel = (ContactClassModel) data.getSerializableExtra("ClassNameModel");
                    Log.d(TAG, "收到传递过来的班级:" + mClassModel.getClassId() + ":" + mClassModel.getClassName());
                    // Both picks are saved only after a class is chosen. They are saved under the
                    // keys initView reads, so the next report screen starts with this class and
                    // school.
                    SpUtils.putSerializableEntity(mContext, "LAST_CLASS_MODEL", mClassModel);
                    SpUtils.putSerializableEntity(mContext, "LAST_SCHOOL_MODEL", mSchoolModel);
                    mSelectSchool.setText(mClassModel.getClassName() + "-" + mSchoolModel.getSchoolName());
                    break;
                default:
                    break;
            }
        }
    }
}
