/*
 * Runs the screen for composing and publishing a set of class photos, or a report when the
 * launching intent carries a non-empty "courseId" extra. The user picks a school and then a class
 * through two result activities, types a description and adds images from the camera or the
 * gallery. Each batch of new paths is compressed on a background task. Each original is then
 * paired with its compressed copy in loaclUrlList and publicPhotoList, while smallList drives the
 * grid. Publishing writes a batch row and one photo row per image through the DAOs, dispatches
 * event 24 with the chosen class, and pops the screen. Event 42 removes one photo by index from
 * the parallel lists; initData uses the adapter built in initView, so initView must run first.
 */
package com.velvodex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

import cn.velvodex.MyApp;
import com.velvodex.R;
import cn.velvodex.adapter.PictureGridAdapter;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.ClassBatchDao;
import cn.velvodex.dao.ClassPhotoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.SchoolListDao;
import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.dao.model.SchoolListModel;
import cn.velvodex.dao.model.UploadFileResType;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import com.velvodex.event.parse.PublishClassPtoParse;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.CommonUtils;
import cn.velvodex.utils.GlobalVar;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.T;
import cn.velvodex.view.HomePageSelectedMenu;
import cn.velvodex.view.ToggleButton;
import cn.velvodex.view.new_select_photo.ShowPhotosActivity;
import cn.velvodex.view.selectimg.CutImageActivity;
import cn.velvodex.activity.SelectClassActivity;
import cn.velvodex.activity.SelectSchoolActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布班级照片
 *
 */
public class ClassPublicPtoActivity extends CutImageActivity implements
        EventUpdateListener {
    /*
     * content 照片描述
     */
    private String mContent;
    /**
     * Description input; its length is capped at 1000 characters by the watcher installed in
     * setTextCountLimit.
     */
    private EditText mContentEtx;
    private final String TAG = ClassPublicPtoActivity.class.getSimpleName();
    private PublishClassPtoParse mPublishClassPtoParse;// 发送操作类
    private GridView mGridView;
    /**
     * Paths from the most recent add only: saveImagePath replaces this list, and resizeImageList
     * compresses exactly what it holds.
     */
    private List<String> imageList = new ArrayList<String>();// 图片路径列表
    /**
     * Paths shown in the grid; its size also decides which cell is the "+" add cell and is
     * mirrored into MyUserUtil's photo count.
     */
    private List<String> smallList = new ArrayList<String>();// 压缩图片路径列表
    /**
     * Photo rows built during one publish; cleared again before the screen closes.
     */
    private List<ClassPhotoModel> mBatchList = new ArrayList<ClassPhotoModel>();
    private PictureGridAdapter mAdapter;
    private Activity mContext = this;
    public static InputMethodManager mInputManager;// 键盘
    /**
     * Compressed paths, index-aligned with loaclUrlList because onPostExecute adds to both in the
     * same step.
     */
    private List<String> publicPhotoList = new ArrayList<String>();// 压缩后用于发送的图片路径
    private List<String> loaclUrlList = new ArrayList<String>();// 原图Natvice地址
    private ClassBatchDao mClassBatchDao;
    private ClassPhotoDao mPtoDao;
    /**
     * Set by the toggle; when true, publishing uploads the uncompressed files instead of the
     * compressed copies.
     */
    private boolean original = false;
    private ToggleButton toggleBtn;// 切换按钮
    private HomePageSelectedMenu menu;

    private TextView mSelectSchool;// 选择学校
    private TextView mSelectClass;// 选择班级
    private SchoolListDao mSchoolListDao;

    private ContactSchoolModel schoolModel;
    private ContactClassModel classModel;

    private SchoolListModel mSchoolListModel;

    /**
     * Request codes that onActivityResult uses to tell the class picker's result from the school
     * picker's.
     */
    private int REQUEST_CLASS_CODE = 10;
    private int REQUEST_SCHOOL_CODE = 20;

    /**
     * True when a course id arrived; it switches the title and hint and routes publishing down the
     * report branch.
     */
    private boolean mIsReport = false;// 是否是汇报

    private String mStrCourseId;// 课程Id

    @Override
    public void initView() {
        mContentEtx = (EditText) findViewById(R.id.class_pulibc_editText_intro);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                mStrCourseId = mBundle.getString("courseId");
                // An absent or empty "courseId" leaves this false, so the screen behaves as a
                // plain class-photo post.
                mIsReport = !TextUtils.isEmpty(mStrCourseId);
            }
        }
        if (!mIsReport) {
            setTitleText(getString(R.string.home_page_title_class));
            mContentEtx.setHint(R.string.class_home_public_edit_hine);
        } else {
            setTitleText(getString(R.string.home_page_title_report));
            mContentEtx.setHint(R.string.class_home_public_report_hine);
        }

        mSchoolListDao = DaoFactory.getSchoolListDao(ClassPublicPtoActivity.this);

        // Subscribes to event 42, the delete-by-position signal handled in update; onDestroy
        // removes the same listener.
        EventCenter.addEventUpdateListener((short) 42,
                this);
        mGridView = (GridView) findViewById(R.id.class_send_publish_gridView);
        toggleBtn = (ToggleButton) findViewById(R.id.toggle_btn);
        mSelectSchool = (TextView) findViewById(R.id.tv_select_school);
        mSelectSchool.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The school picker is told which list to show via "fromWhere"; the chosen school
                // comes back through onActivityResult under REQUEST_SCHOOL_CODE.
                Intent intent = new Intent(ClassPublicPtoActivity.this, SelectSchoolActivity.class);
                intent.putExtra("fromWhere", GlobalVar.PUBLIC_PHOTO_GET_SCHOOL_LIST);
                startActivityForResult(intent, REQUEST_SCHOOL_CODE);
            }
        });
        mSelectClass = (TextView) findViewById(R.id.textview);
        mSelectClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A class can be chosen only after a school, because the class picker needs the
                // school id.
                if (schoolModel == null) {
                    T.showShort(mContext, R.string.select_send_school);
                } else {
                    Intent intent = new Intent(ClassPublicPtoActivity.this, SelectClassActivity.class);
                    intent.putExtra("schoolId", schoolModel.getSchoolId());
                    startActivityForResult(intent, REQUEST_CLASS_CODE);
                }
            }
        });
        setTextCountLimit();
        initPopupWindow();
        // The adapter must exist before initData, which feeds it the camera paths.
        mAdapter = new PictureGridAdapter(this);
        // 设置空的ArrayList，显示叉叉
        mAdapter.setImageArray(smallList);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mPublishClassPtoParse = PublishClassPtoParse.getInstance(this);
        mPtoDao = mPublishClassPtoParse.getPtoDao();
        mClassBatchDao = mPublishClassPtoParse.getClassBatchDao();
        Intent intent = getIntent();
        if (intent != null) {
            // Paths handed in by the launching screen go straight into the grid and into the
            // compression queue.
            ArrayList<String> cameraPicPath = intent.getStringArrayListExtra("imgList");
            if (cameraPicPath != null) {
                smallList.addAll(cameraPicPath);
                imageList.addAll(cameraPicPath);
                mAdapter.setImageArray(smallList);
                mAdapter.notifyDataSetChanged();
            }
        }
        // The shared photo count is kept equal to smallList.size() after every change to the grid.
        MyUserUtil.setPhotoCounts(smallList.size());
        // 将图片全部压缩
        resizeImageList();
        // Kept in a static field so the grid click listener can hide the keyboard before the add
        // menu opens.
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 最后一个是“+”图标
                if (position == smallList.size()) {
                    // The add cell sits just past the last image, so for three images position 3
                    // opens the camera/gallery menu.
                    mInputManager.hideSoftInputFromWindow(
                            mContentEtx.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // 弹出对话框添加图片
                    menu.show(view);
                    // 照片详情
                } else {
                    // Nothing to preview until at least one compression has finished and filled
                    // publicPhotoList.
                    if (publicPhotoList.size() == 0) {
                        return;
                    }
                    // The preview receives the compressed paths with the tapped index; its result
                    // is not handled in onActivityResult, which checks only the class and school
                    // codes.
                    Intent showImgIntent = new Intent(ClassPublicPtoActivity.this, ShowPhotosActivity.class);
                    showImgIntent.putExtra("position", position);
                    showImgIntent.putExtra("selectedImage", (Serializable) publicPhotoList);
                    startActivityForResult(showImgIntent, 0);
                }
            }
        });

        // 右栏发布点击监听
        getRightTvLin("发布", 17)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The description is read at tap time; publicPtos checks it for emptiness.
                        mContent = mContentEtx.getText().toString();
                        // Validation runs in order: school, then class, then at least one
                        // compressed photo; only when all pass is anything saved.
                        if (schoolModel == null) {
                            T.showShort(mContext, R.string.select_send_school);
                        } else {
                            if (classModel != null) {
                                if (publicPhotoList.size() > 0) {
                                    Log.e(TAG, "选择发送的班级是" + classModel.getClassName() + schoolModel.getSchoolName());
                                    publicPtos();
                                } else {
                                    // With no compressed photos the grid list is emptied too, so
                                    // the screen shows no images that could not be sent.
                                    T.showShort(mContext, R.string.class_pic_cannot_null);
                                    smallList.clear();
                                    MyUserUtil.setPhotoCounts(smallList.size());
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                T.showShort(mContext, R.string.select_send_class);
                            }
                        }


                    }
                });

        // 设置是否发送原图
        toggleBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                // Read only when publicPtos builds photo rows, so the toggle can change freely
                // until the publish tap.
                original = on;
                Log.e(TAG, "original====" + original);
            }
        });
    }

    @Override
    public void update(Event event) {
        // Only event 42 is handled; its object is the grid index of the photo to remove.
        if (event.getId() == 42) {
            final int position = (Integer) event.getObject();
            // Event delivery may come from another thread, so the list edits and the adapter
            // refresh are posted to the UI thread.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each list is trimmed only when non-empty, and by the same index, which
                    // assumes the three lists are still aligned.
                    if (smallList.size() != 0) {
                        smallList.remove(position);
                    }
                    MyUserUtil.setPhotoCounts(smallList.size());
                    if (publicPhotoList.size() != 0) {
                        publicPhotoList.remove(position);
                    }
                    if (loaclUrlList.size() != 0) {
                        loaclUrlList.remove(position);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 发布图片
     */
    private void publicPtos() {
        // An empty description stops the publish with a toast and leaves all lists untouched.
        if (TextUtils.isEmpty(mContent)) {
            T.showShort(getApplicationContext(), "照片描述不能为空");
        } else {
            // For a report the course id is packed into the description, e.g. course id "7" and
            // text "hi" become "course_id=7&desc=hi".
            if (!TextUtils.isEmpty(mStrCourseId)) {
                mContent = "course_id=" + mStrCourseId + "&desc=" + mContent;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The batch and all its photos share one timestamp so the rows can be matched to the
            // same send.
            ClassBatchModel batch = new ClassBatchModel();
            batch.setDescription(mContent);
            batch.setSenderId(MyUserUtil.getUserId());
            batch.setClassId(classModel.getClassId());
            batch.setBatchTime(String.valueOf(currentTimeMillis));
            batch.setSenderName(MyUserUtil.getUserName());
            batch.setSenderIconUri(MyUserUtil.getIconUrl());
            batch.setClassName(classModel.getClassName());
            batch.setSchoolName(schoolModel.getSchoolName());
            batch.setSendState(2);
            batch.setCourseId(mStrCourseId);
            // The returned row id links every photo row to this batch through
            // setNativeClassBatchId.
            long pendingClassBatchId = mClassBatchDao.addClassBatch(batch);
            batch.setId(pendingClassBatchId);
            //添加原图设置判断
            if (original) {
                //原图
                for (int i = 0; i < loaclUrlList.size(); i++) {
                    // Index i reads both lists, relying on the pairing that onPostExecute keeps
                    // between originals and compressed copies.
                    ClassPhotoModel photo = new ClassPhotoModel();
                    photo.setSenderTime(String.valueOf(currentTimeMillis));
                    // In original mode the compressed path is stored as the local copy and the
                    // full-size file is the one uploaded.
                    photo.setLocalUrl(publicPhotoList.get(i));
                    photo.setUploadUrl(loaclUrlList.get(i));
                    photo.setNativeClassBatchId(pendingClassBatchId);
                    photo.setSendState(PhotoState.SENDING.value());
                    long id = mPtoDao.updateAndAddPhoto(photo);
                    Log.e(TAG, "存入时的ID为===" + id);
                    photo.setId(id);
                    mBatchList.add(photo);
                }
            } else {
                //压缩后的
                for (String mItem : publicPhotoList) {
                    // In compressed mode the same compressed path serves both as the local copy
                    // and as the upload source.
                    ClassPhotoModel photo = new ClassPhotoModel();
                    photo.setSenderTime(String.valueOf(currentTimeMillis));
                    photo.setLocalUrl(mItem);
                    photo.setUploadUrl(mItem);
                    photo.setNativeClassBatchId(pendingClassBatchId);
                    photo.setSendState(PhotoState.SENDING.value());
                    //返回自增长ID因为id需要和item对应
                    long id = mPtoDao.updateAndAddPhoto(photo);
                    Log.e(TAG, "存入时的ID为===" + id);
                    photo.setId(id);
                    mBatchList.add(photo);
                }
            }

            // The batch now holds the saved photo rows with their ids; the publish call receives
            // them through the batch.
            batch.setPhotoList(mBatchList);
            // The first publish also turns the class guide flag off, both in the stored settings
            // and in the user table.
            if (MyUserUtil.getClassGuide() == 1) {
                MyUserUtil.setClassGuide(0);
                UserModel user = new UserModel();
                user.setUserId(MyUserUtil.getUserId());
                user.setClassGuide(0);
                AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateClassGuide(user);
            }

            if (mIsReport) {
                UploadFileResType.SOCIAL_REPORT.value();
            } else {
                // Class photos are sent with the CLASS_PHOTO resource code; the boolean and int
                // arguments are passed as fixed values.
                int mRetCode = UploadFileResType.CLASS_PHOTO.value();
                mPublishClassPtoParse.publishClassPhotos(
                        batch, true, 0, false, mRetCode);
            }
            // All lists are cleared after the batch has been handed on, so nothing left over from
            // this post remains in the lists.
            mBatchList.clear();
            imageList.clear();
            smallList.clear();
            publicPhotoList.clear();
            loaclUrlList.clear();
            // Event 24 carries the selected class to its listeners before this screen closes.
            Event event = new Event((short) 24);
            event.setObject(classModel);
            EventCenter.dispatch(event);
            CommonActivityManager.getActivityManager().popActivity(mContext);
        }
    }

    /**
     * 初始化弹窗
     */
    private void initPopupWindow() {
        // The menu is opened from the grid's add cell; its dismiss item does nothing beyond
        // closing.
        menu = new HomePageSelectedMenu(this);
        // 弹窗点击监听
        menu.setListener(new HomePageSelectedMenu.onItemClickListener() {

            @Override
            public void onItemClick(int id) {
                // The camera and gallery actions come from CutImageActivity and deliver chosen
                // paths back through saveImagePath.
                switch (id) {
                    case R.id.class_social_item_dismiss:
                        break;
                    case R.id.ll_camera:// 打开相机
                        takePhoto();
                        break;
                    case R.id.ll_gallery:// 选择图库
                        seleteLocationPhoto();
                        break;
                }
            }
        });
    }

    @Override
    public void saveImagePath(List<String> paths) {
        Log.e(TAG, "saveImagePath: " + imageList.size() + "small" + smallList.size() + "myUserUtil" + MyUserUtil.getPhotoCounts());
        //TODO 和使用一次传过来的不同，这是个列表
        imageList.clear();
        imageList.addAll(paths);
        smallList.addAll(paths);
        mAdapter.setImageArray(smallList);
        mAdapter.notifyDataSetChanged();
        // At most nine paths from one delivery are kept: with 12 paths, noSelectSize is 3 and the
        // last three are removed from both lists.
        if (imageList.size() > 9) {
            T.showShort(mContext, R.string.toast_select_picture);
            int noSelectSize = imageList.size() - 9;
            for (int i = 0; i < noSelectSize; i++) {
                Log.e(TAG, "imageList" + imageList.size());
                imageList.remove(imageList.size() - 1);
                smallList.remove(smallList.size() - 1);
            }
        }
        // The count and compression run after trimming, so dropped paths are never compressed.
        MyUserUtil.setPhotoCounts(smallList.size());
        resizeImageList();
    }

    /**
     * 图片压缩方法
     */
    public synchronized void resizeImageList() {
        // The resizing runs in doInBackground on a snapshot of imageList; an original is kept
        // only together with its compressed copy, so loaclUrlList and publicPhotoList stay paired.
        final String[] paths = imageList.toArray(new String[0]);
        // The task's results are matched to the snapshot by index in onPostExecute, which runs on
        // the UI thread where the lists are edited.
        new AsyncTask<String, Integer, List<String>>() {

            @Override
            protected List<String> doInBackground(String... params) {
                // One entry is added per input path, in order, even when the resize yields an
                // empty path.
                List<String> compressed = new ArrayList<String>();
                for (String mItem : params) {
                    compressed.add(CommonUtils.resizeAndSaveImg(mContext, mItem));
                }
                return compressed;
            }

            @Override
            protected void onPostExecute(List<String> result) {
                super.onPostExecute(result);
                // A null result leaves every list unchanged.
                if (result == null) {
                    return;
                }
                for (int i = 0; i < paths.length; i++) {
                    String mItem = paths[i];
                    Log.e("picPathsTakeNO", mItem + "");
                    // result.get(i) is the compressed copy of paths[i] because doInBackground kept
                    // input order.
                    String newSmallPath = result.get(i);
                    // A non-empty path means compression succeeded, so the original and its copy
                    // are appended together at matching indices.
                    if (!TextUtils.isEmpty(newSmallPath)) {
                        loaclUrlList.add(mItem);
                        //发送的时候用的被压缩后的
                        publicPhotoList.add(newSmallPath);
                    } else {
                        // A failed image is removed from the grid by path value, so it never
                        // reaches the publish lists.
                        smallList.remove(mItem);
                        MyUserUtil.setPhotoCounts(smallList.size());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }.execute(paths);
    }

    /**
     * 描述字数限制
     */
    private void setTextCountLimit() {
        // Text over the limit is cut back inside onTextChanged rather than blocked at input.
        mContentEtx.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable et = mContentEtx.getText();
                // Pasting that reaches 1005 characters with the cursor at 1005 gives text cut to
                // 1000 and the cursor set to 1000.
                if (et.length() > maxLen) {
                    // The cursor position is read before setText resets it, and is clamped to the
                    // new length afterwards.
                    int selEndIndex = Selection.getSelectionEnd(et);
                    String newStr = et.toString().substring(0, maxLen);
                    mContentEtx.setText(newStr);
                    et = mContentEtx.getText();

                    int newLen = et.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = et.length();
                    }
                    Selection.setSelection(et, selEndIndex);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // maxLen is a field of the watcher, so both callbacks share the single 1000 limit.
            private int maxLen = 1000;// 最大字符限制

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires whenever the text is exactly at the limit, including right after
                // a truncation.
                if (s.length() == maxLen) {
                    T.showShort(mContext,
                            "照片描述最多为1000字");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Confirming the dialog empties every list and pops this
        // screen, and cancelling only closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("是否要放弃当前编辑?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    imageList.clear();
                    smallList.clear();
                    mBatchList.clear();
                    publicPhotoList.clear();
                    loaclUrlList.clear();
                    CommonActivityManager.getActivityManager().popActivity(
                            ClassPublicPtoActivity.this);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog ad = builder.create();
            ad.show();
        }

        // The method returns false for every key, including back after the dialog is shown.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy啦");
        // Unregistering event 42 stops update from editing the lists of a destroyed screen.
        EventCenter.removeListener((short) 42, this);
        // Resets the shared photo count so the next compose screen starts from zero.
        MyUserUtil.setPhotoCounts(0);
        classModel = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; a successful result is expected to carry its model
        // extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CLASS_CODE) {
                // The class model arrives under "ClassNameModel"; the drawable is cleared once a
                // choice is shown.
                classModel = (ContactClassModel) data.getSerializableExtra("ClassNameModel");
                mSelectClass.setText(classModel.getClassName());
                mSelectClass.setCompoundDrawables(null, null, null, null);
                Log.e(TAG, "收到传递过来的班级" + classModel.getClassName() + classModel.getClassId());
            } else if (requestCode == REQUEST_SCHOOL_CODE) {
                schoolModel = (ContactSchoolModel) data.getSerializableExtra("ContactSchoolModel");
                mSelectSchool.setText(schoolModel.getSchoolName());
                mSelectSchool.setCompoundDrawables(null, null, null, null);
                // Changing the school drops the chosen class, so a class from the previous school
                // cannot be published.
                mSelectClass.setText("");
                mSelectClass.setHint("请选择班级");
                classModel = null;
                Log.e(TAG, "收到传递过来的学校" + schoolModel.getSchoolName() + schoolModel.getSchoolId());
            }
        }
    }

    /**
     * 查询当前学校
     */
    private void querySchoolName() {
        // 查询学校id
        int schoolId = MyUserUtil.getKindergartenId();
        // 根据id在数据库中查询学校
        mSchoolListModel = mSchoolListDao.getSchoolListById(schoolId);
        // The looked-up school is kept in mSchoolListModel and logged with the id it was queried
        // by.
        Log.e(TAG, "querySchoolName: " + schoolId + "哪个是空" + mSchoolListModel);
    }

    @Override
    public int layoutResID() {
        // Layout that holds the description field, the photo grid, the toggle and the school and
        // class selectors.
        return R.layout.class_send_publish;
    }
}
