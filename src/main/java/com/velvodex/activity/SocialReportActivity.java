/*
 * Composes a post made of a text description and photos, then saves it locally and hands it off
 * for publishing. It sends either a class photo batch or, when the launching intent carries a
 * non-empty courseId, a report. The user picks a school and then a class through screens that
 * return results. Photos pass through resizeImageList, which puts resized copies into
 * publicPhotoList and their source paths into loaclUrlList. On publish, publicPtos stores one
 * batch row and one photo row per image, passes the batch to PublishClassPtoParse, dispatches
 * event 24 with the chosen class and pops the screen. Event 42 carries a grid position that
 * removes a photo from smallList, publicPhotoList and loaclUrlList, while smallList also drives
 * the grid adapter and the shared photo count in MyUserUtil.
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

import com.velvodex.HFApplication;
import com.velvodex.R;
import cn.velvodex.adapter.PictureGridAdapter;
import com.velvodex.dao.AppBaseDaoFactory;
import com.velvodex.dao.ClassBatchDao;
import com.velvodex.dao.ClassPhotoDao;
import com.velvodex.dao.DaoFactory;
import com.velvodex.dao.SchoolListDao;
import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.dao.model.SchoolListModel;
import cn.velvodex.dao.model.UploadFileResType;
import cn.velvodex.dao.model.UserModel;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.parse.PublishClassPtoParse;
import com.velvodex.utils.CommonActivityManager;
import com.velvodex.utils.CommonUtils;
import com.velvodex.utils.GlobalVar;
import com.velvodex.utils.MyUserUtil;
import com.velvodex.utils.T;
import com.velvodex.view.HomePageSelectedMenu;
import com.velvodex.view.ToggleButton;
import com.velvodex.view.new_select_photo.ShowPhotosActivity;
import com.velvodex.view.selectimg.CutImageActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Overrides layoutResID, initView, initData and saveImagePath from CutImageActivity, and
 * implements EventUpdateListener so update receives event 42 from registration in initView until
 * removal in onDestroy.
 */
public class SocialReportActivity extends CutImageActivity implements EventUpdateListener{

	private final String TAG = SocialReportActivity.class.getSimpleName();

    private Activity mContext = this;
    /**
     * Assigned in initData and used only to hide the keyboard before the photo menu opens; being
     * static, it is one field shared by every instance of this screen.
     */
    public static InputMethodManager mInputManager;
    private HomePageSelectedMenu menu;
    private PictureGridAdapter mAdapter;
    /**
     * Holds only the most recent batch of full-size paths to be resized, because saveImagePath
     * replaces its contents on each call.
     */
    private List<String> imageList = new ArrayList<String>();
    /**
     * Accumulates every path shown in the grid across batches; its size is what
     * MyUserUtil.setPhotoCounts records.
     */
    private List<String> smallList = new ArrayList<String>();// 已选择图片的小图集合
    /**
     * Collects the photo models saved during one publicPtos call and is emptied after the batch is
     * handed off.
     */
    private List<ClassPhotoModel> mBatchList = new ArrayList<ClassPhotoModel>();
    private EditText mContentEtx;
    private String mContent;
    private GridView mGridView;
    private ClassPhotoDao mPtoDao;
    private ClassBatchDao mClassBatchDao;
    private PublishClassPtoParse mPublishClassPtoParse;
    /**
     * Resized image paths; only these are previewed in ShowPhotosActivity and stored as photo
     * rows.
     */
    private List<String> publicPhotoList = new ArrayList<String>();
    /**
     * Source paths kept at the same index as their resized copy in publicPhotoList, which the
     * original-photo branch of publicPtos relies on.
     */
    private List<String> loaclUrlList = new ArrayList<String>();
    private TextView mSelectClass;
    private SchoolListModel mSchoolListModel;
    private TextView mSelectSchool;
    private ContactClassModel classModel;
    private ContactSchoolModel schoolModel;
    private ToggleButton toggleBtn;
    private SchoolListDao mSchoolListDao;
    /**
     * Request codes that let onActivityResult tell a returned class apart from a returned school.
     */
    private int REQUEST_CLASS_CODE = 10;
    private int REQUEST_SCHOOL_CODE = 20;
	/**
	 * Set by the toggle; when true, publicPtos stores each resized path as the local url and its
	 * source path as the upload url, otherwise it uses the resized path for both.
	 */
	private boolean original = false;
    private boolean mIsReport = false;
    private String mStrCourseId;

	@Override
    public int layoutResID() {
	    return R.layout.class_send_publish;
    }

	@Override
    public void initView() {

        mContentEtx = (EditText) findViewById( R.id.class_pulibc_editText_intro );
        // 有课程ID时为报告模式
        Intent intent = getIntent();
        if ( intent != null ) {
            Bundle bundle = intent.getExtras();
            if ( bundle != null ){
                mStrCourseId = bundle.getString("courseId");
                // Report mode needs a non-empty courseId, so a missing intent, bundle or extra
                // leaves the screen in class-photo mode.
                mIsReport = !TextUtils.isEmpty(mStrCourseId);
            }
        }
        if ( !mIsReport ) {
            setTitleText(getString(R.string.home_page_title_class));
            mContentEtx.setHint(R.string.class_home_public_edit_hine);
        } else {
            setTitleText(getString(R.string.home_page_title_report));
            mContentEtx.setHint(R.string.class_home_public_report_hine);
        }

        mSchoolListDao = DaoFactory.getSchoolListDao(this);
        // Registered with event id 42, the same id onDestroy removes, so position-removal events
        // reach update only while the screen exists.
        EventCenter.addEventUpdateListener( (short) 42 , this);
        mGridView = (GridView) findViewById(R.id.class_send_publish_gridView);
		toggleBtn = (ToggleButton) findViewById(R.id.toggle_btn);
        mSelectSchool = (TextView) findViewById(R.id.tv_select_school);
        mSelectSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SocialReportActivity.this, SelectSchoolActivity.class);
                intent.putExtra("fromWhere", GlobalVar.PUBLIC_PHOTO_GET_SCHOOL_LIST);
                startActivityForResult(intent, REQUEST_SCHOOL_CODE);
            }
        });
        mSelectClass = (TextView) findViewById(R.id.textview);
	    mSelectClass.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
                // A class can only be chosen after a school, because the school id is what
                // SelectClassActivity is given.
                if ( schoolModel == null ) {
                    T.showShort(mContext,R.string.select_send_school);
                } else {
                    Intent intent = new Intent(SocialReportActivity.this, SelectClassActivity.class);
                    intent.putExtra("schoolId", schoolModel.getSchoolId());
                    startActivityForResult(intent, REQUEST_CLASS_CODE);
                }
		    }
	    });
        // The popup menu and the adapter bound to smallList are built here, so initData, which
        // calls mAdapter and the grid listener that uses menu, must run after initView.
        setTextCountLimit();
        initPopupWindow();
        mAdapter = new PictureGridAdapter(this);
        mAdapter.setImageArray(smallList);
        mGridView.setAdapter(mAdapter);
    }

	@Override
    public void initData() {

        mPublishClassPtoParse = PublishClassPtoParse.getInstance(this);
        mPtoDao = mPublishClassPtoParse.getPtoDao();
        mClassBatchDao = mPublishClassPtoParse.getClassBatchDao();
        // 获取传递过来的图片列表
        if ( getIntent() != null ){
            // Photos passed in as imgList seed both the grid list and the batch list, so the
            // resizeImageList call below processes them.
            List<String> data = getIntent().getStringArrayListExtra("imgList");
            if ( data != null ) {
                smallList.addAll(data);
                imageList.addAll(data);
                mAdapter.setImageArray(smallList);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Records the starting photo count, which is zero when no imgList was passed.
        MyUserUtil.setPhotoCounts(smallList.size());
        resizeImageList();
        mInputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                // A position equal to smallList.size() is one past the last image; for example,
                // with 3 images, tapping position 3 hides the keyboard and opens the
                // camera/gallery menu anchored at that cell.
                if (position == smallList.size()) {
                    mInputManager.hideSoftInputFromWindow(mContentEtx.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    menu.show(view);
                } else {
                    // A preview needs resized paths, so a tap on an image is ignored until at
                    // least one resize has finished.
                    if ( publicPhotoList.size() == 0 ) {
                        return ;
                    }
                    Intent intent = new Intent(SocialReportActivity.this, ShowPhotosActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("selectedImage", (Serializable) publicPhotoList);
                    startActivityForResult(intent, 0);
                }
            }
        });

		// The publish action checks the school first, then the class, then that at least one
		// resized photo exists; an empty description is rejected later, inside publicPtos.
		getRightTvLin("发布",17f).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContent = mContentEtx.getText().toString();
                if ( schoolModel == null ) {
                    T.showShort(mContext,R.string.select_send_school);
                    return ;
                }
				if (classModel != null){
                    if ( publicPhotoList.size() > 0 ){
                        Log.e(TAG,"选择发送的班级是"+classModel.getClassName()+schoolModel.getSchoolName());
                        publicPtos();
                    } else {
                        T.showShort(mContext,R.string.class_pic_cannot_null);
                        // With no resized photo available, the grid and the shared count are
                        // emptied as well.
                        smallList.clear();
                        MyUserUtil.setPhotoCounts(smallList.size());
                        mAdapter.notifyDataSetChanged();
                    }
				} else {
                    T.showShort(mContext,R.string.select_send_class);
                }
			}
    	});

		toggleBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				original = on;
				Log.e(TAG, "original====" + original);
			}
		});
	}

	/**
	 * 初始化弹出菜单的对话框
	 */
    private void initPopupWindow() {
        // Camera and gallery items call the inherited takePhoto and seleteLocationPhoto; the
        // dismiss item does nothing beyond closing.
        menu = new HomePageSelectedMenu(SocialReportActivity.this);
        menu.setListener(new HomePageSelectedMenu.onItemClickListener() {

            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.class_social_item_dismiss:
			            /**
			             * 取消现在编辑的视图
			             */
			            break;
                    case R.id.ll_camera:
                        takePhoto();
                        break;

                    case R.id.ll_gallery:
                        seleteLocationPhoto();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void saveImagePath(List<String> strings) {
        // Replaces imageList with the new batch but appends to smallList, so the grid keeps
        // earlier photos while only the new ones are resized.
        Log.e(TAG, "saveImagePath: "+imageList.size()+"small"+smallList.size()+"myUserUtil"+MyUserUtil.getPhotoCounts());
        imageList.clear();
        imageList.addAll(strings);
        smallList.addAll(strings);
        MyUserUtil.setPhotoCounts(smallList.size());
        mAdapter.setImageArray(smallList);
        mAdapter.notifyDataSetChanged();
        // A batch larger than nine is cut from the end of both lists; for example, 12 new paths
        // give leng 3, so three entries are removed from imageList and from smallList, leaving
        // nine in imageList.
        if ( imageList.size() > 9 ){
            T.showShort(mContext, R.string.toast_select_picture);
            int leng = imageList.size()-9;
            for ( int i=0; i<leng; i++) {
                Log.e(TAG,"imageList"+imageList.size());
                imageList.remove(imageList.size()-1);
                smallList.remove(smallList.size()-1);
            }
        }
        // Resizes only the batch now in imageList, after any trimming.
        resizeImageList();
    }

	/**
	 * The resizing happens in onPostExecute, on the main thread, on the batch imageList held when
	 * the task was started, and appends to the lists without clearing them.
	 */
	public synchronized void resizeImageList(){

			// The paths are copied into an array when execute is called, so later changes to
			// imageList do not change this run.
			new AsyncTask<String, Integer, List<String>>() {
							@Override
							protected List<String> doInBackground(String... params) {
								// The background step only wraps the paths in a list; no image
								// work happens off the main thread.
								return Arrays.asList(params) ;
							}
							@Override
							protected void onPostExecute(List<String> result) {
								super.onPostExecute(result);
								// A null result is skipped, so the lists and the grid stay as they
								// were.
								if (result == null ) {
									return ;
								}
								for(String str : result){
									Log.e("picPathsTakeNO", "" + str);
                                    // Only successful resizes go into publicPhotoList, and
                                    // their paths into loaclUrlList, so the two lists line up
                                    // index by index.
									String out = CommonUtils.resizeAndSaveImg(mContext, str);
                                    if ( !TextUtils.isEmpty(out) ) {
                                        publicPhotoList.add(out);
                                        loaclUrlList.add(str);
                                    }else{
                                        // A failed resize removes the first equal path from the
                                        // grid list and updates the count, so that image cannot be
                                        // previewed or sent.
                                        smallList.remove(str);
                                        MyUserUtil.setPhotoCounts(smallList.size());
                                        mAdapter.notifyDataSetChanged();
                                    }
								}
							}
			}.execute(imageList.toArray(new String[0]));

	}

    private void setTextCountLimit(){

        mContentEtx.addTextChangedListener(new TextWatcher() {

            // Upper bound on description length in characters, checked both while typing and after
            // each change.
            private int maxLen = 1000;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Editable editable = mContentEtx.getText();
                int len = editable.length();
                // Input over the limit is cut to its first 1000 characters and the cursor is
                // clamped; for example, a paste that yields 1005 characters with the cursor at
                // 1005 leaves 1000 characters and the cursor at 1000.
                if (len > maxLen) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, maxLen);
                    // setText fires this watcher again, but the length is then exactly maxLen, so
                    // no further cut happens.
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
            public void afterTextChanged(Editable s) {

                // The toast appears whenever the text is exactly at the limit, including right
                // after a cut.
                if (s.length() == this.maxLen) {
                    T.showShort(mContext, "照片描述最多为1000字");
                }
            }
        });
    }
    /**
     * 返回键时确认是否放弃当前编辑
     * @param keyCode
     * @param event
     * @return
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens a confirmation; confirming empties all photo lists and pops this
		// screen through CommonActivityManager, and cancelling only closes the dialog.
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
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
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "onDestroy啦");
		// Unregisters with the same id used in initView so update is not called after the screen
		// is gone.
		EventCenter.removeListener( (short) 42, this );
        // Resets the shared photo count so the next screen starts from zero.
        MyUserUtil.setPhotoCounts(0);
        classModel=null;
	}
    /**
     * 发帖子给Server
     */
    private void publicPtos(){
        // An empty description only shows a toast; nothing is saved and the screen stays open.
        if ( !TextUtils.isEmpty(mContent)) {
            if ( !TextUtils.isEmpty(mStrCourseId)) {
                // 拼装正文
                // course_id={课程ID}&desc={正文}
                mContent = "course_id="+ mStrCourseId + "&desc=" + mContent;
            }
            // One timestamp is shared by the batch and every photo row, so they carry the same
            // send time.
            long currentTime = System.currentTimeMillis();
            ClassBatchModel batchModel = new ClassBatchModel() ;
            batchModel.setDescription(mContent);
            batchModel.setSenderId(MyUserUtil.getUserId());
            batchModel.setClassId(classModel.getClassId());
            batchModel.setBatchTime(String.valueOf(currentTime));
            batchModel.setSenderName(MyUserUtil.getUserName());
            batchModel.setSenderIconUri(MyUserUtil.getIconUrl());
            batchModel.setClassName(classModel.getClassName());
            batchModel.setSchoolName(schoolModel.getSchoolName());
		    batchModel.setSendState(2);
            batchModel.setCourseId(mStrCourseId);

            // The batch row is inserted first because its returned id is what links each photo row
            // to it.
            long nativeClassBatchId = mClassBatchDao.addClassBatch(batchModel);
            batchModel.setId(nativeClassBatchId);
            ClassPhotoModel ptoModel = null ;
            if ( original ) {
                // Walks loaclUrlList by index and reads publicPhotoList at the same index, so each
                // row pairs a resized path with its own source path.
                for ( int i = 0; i < loaclUrlList.size() ; i ++ ) {
                    ptoModel= new ClassPhotoModel() ;
                    ptoModel.setSenderTime(String.valueOf(currentTime));
                    ptoModel.setLocalUrl(publicPhotoList.get(i));
                    ptoModel.setUploadUrl(loaclUrlList.get(i));
                    ptoModel.setNativeClassBatchId(nativeClassBatchId);
                    ptoModel.setSendState(PhotoState.SENDING.value());
                    long id = mPtoDao.updateAndAddPhoto(ptoModel);
                    Log.e(TAG, "存入时的ID为===" + id);
                    ptoModel.setId(id);
                    mBatchList.add(ptoModel);
                }
            } else {
                for ( String str : publicPhotoList ) {
                    ptoModel= new ClassPhotoModel() ;
                    ptoModel.setSenderTime(String.valueOf(currentTime));
                    ptoModel.setLocalUrl(str);
                    ptoModel.setUploadUrl(str);
                    ptoModel.setNativeClassBatchId(nativeClassBatchId);
                    ptoModel.setSendState(PhotoState.SENDING.value());
                    long id = mPtoDao.updateAndAddPhoto(ptoModel);
                    Log.e(TAG, "存入时的ID为===" + id);
                    ptoModel.setId(id);
                    mBatchList.add(ptoModel);
                }
            }
            batchModel.setPhotoList(mBatchList);
            // A class guide flag of 1 is cleared both in MyUserUtil and in the user record stored
            // through the user DAO.
            if (MyUserUtil.getClassGuide() == 1){
                MyUserUtil.setClassGuide(0);
                UserModel model = new UserModel();
                model.setUserId(MyUserUtil.getUserId());
                model.setClassGuide(0);
                AppBaseDaoFactory.getUserDao(HFApplication.getContext()).updateClassGuide(model);
            }

            // The resource type follows the mode: SOCIAL_REPORT when a course id was given,
            // otherwise CLASS_PHOTO.
            int resType = 0;
            if (mIsReport) {
                resType = UploadFileResType.SOCIAL_REPORT.value();
            } else {
                resType = UploadFileResType.CLASS_PHOTO.value();
            }
            // In both modes the batch is handed to PublishClassPtoParse with the mode's resource
            // type.
            mPublishClassPtoParse.publishClassPhotos(batchModel, true, 0, false, resType);

            // After the handoff, every list is emptied, event 24 is dispatched carrying the chosen
            // class, and the screen is popped.
            mBatchList.clear();
            imageList.clear();
            smallList.clear();
            publicPhotoList.clear();
            loaclUrlList.clear();
            Event classEvent = new Event((short) 24);
            classEvent.setObject(classModel);
            EventCenter.dispatch(classEvent);
            CommonActivityManager.getActivityManager().popActivity(mContext);
        // 提示描述为空
        } else {
            T.showShort(getApplicationContext(),"照片描述不能为空");
        }
    }

    @Override
    public void update(Event event) {
        // The event object is an Integer grid position; the removal runs on the UI thread through
        // HFApplication, and each list is touched only when it is non-empty.
        if ( event.getId() == 42 ) {
            final int position = (Integer) event.getObject();
            HFApplication.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (smallList.size() != 0){
                        // For example, with three images, position 1 removes the second entry from
                        // smallList, publicPhotoList and loaclUrlList before the grid refreshes.
                        smallList.remove(position);
                    }
                    MyUserUtil.setPhotoCounts(smallList.size());
                    if (publicPhotoList.size() != 0){
                        publicPhotoList.remove(position);
                    }
                    if (loaclUrlList.size() != 0){
                        loaclUrlList.remove(position);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Only RESULT_OK replies are used; a class comes back under ClassNameModel and a school
        // under ContactSchoolModel.
        if ( resultCode == Activity.RESULT_OK ) {
	        if ( requestCode == REQUEST_CLASS_CODE ) {
		        // After the class name is shown, the left drawable is cleared and the selection is
		        // kept in classModel for the publish checks.
		        classModel = (ContactClassModel) returnedIntent.getSerializableExtra("ClassNameModel");
		        //设置班级名称
		        mSelectClass.setText(classModel.getClassName());
		        //去掉左边的图片
		        mSelectClass.setCompoundDrawables(null, null, null, null);
		        Log.e(TAG,"收到传递过来的班级"+classModel.getClassName()+classModel.getClassId());
	        } else if ( requestCode == REQUEST_SCHOOL_CODE ) {
                schoolModel = (ContactSchoolModel) returnedIntent.getSerializableExtra("ContactSchoolModel");
                mSelectSchool.setText(schoolModel.getSchoolName());
                mSelectSchool.setCompoundDrawables(null, null, null, null);
                // 学校改变置为空
                mSelectClass.setText("");
                mSelectClass.setHint("请选择班级");
                classModel = null;
                Log.e(TAG,"收到传递过来的学校"+schoolModel.getSchoolName()+schoolModel.getSchoolId());
            }
        }
    }

    /**
     * Looks up the school record for the user's kindergarten id through mSchoolListDao and keeps
     * it in mSchoolListModel, logging the id and the result.
     */
    private void querySchoolName() {
        // 找到ID对应的学校名
        int schoolId = MyUserUtil.getKindergartenId();
        mSchoolListModel = mSchoolListDao.getSchoolListById(schoolId);
        Log.e(TAG, "querySchoolName: "+schoolId+"哪个是空"+mSchoolListModel);
    }

}
