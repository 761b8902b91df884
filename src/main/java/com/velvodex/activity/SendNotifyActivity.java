/*
 * Provides the screen for composing and sending a school notification: a title, a rich-text body,
 * up to nine pictures, and a target school, class and audience. Picking a school comes back
 * through onActivityResult, which loads that school's classes into an expandable popup; choosing a
 * child row there fills the receiver line and the audience code. Sending checks the fields,
 * uploads the resized pictures to object storage to collect server resource ids, then builds a
 * SendSysMessageReq protobuf and dispatches it as packet 467 through EventCenter. The reply event
 * 468 is parsed; on success the message is stored locally, broadcast as event 90, and the screen
 * closes.
 */
package com.velvodex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velvodex.api.SocialApi;
import cn.velvodex.classforum.service.OssGalleryService;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.LoadingDialogUtils;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.widget.richctrl.RichEditText;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.velvodex.R;
import cn.velvodex.adapter.NotifyReceiverAdapter;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.SysMessageDao;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.MessageSchoolModel;
import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.parse.GetClassListReqAndResParse;
import cn.velvodex.model.NotifyTypeModel;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.CommonUtils;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;
import cn.velvodex.view.AndroidBug5497Workaround;
import cn.velvodex.view.HomePageSelectedMenu;
import cn.velvodex.view.selectimg.CutImageActivity;
import cn.velvodex.activity.SysMsgSelectSchoolActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.core.AsyncTask;

import org.json.JSONObject;

/**
 * Acts as its own click listener, event listener and receiver-adapter callback target, so all of
 * these share one set of fields. Those fields include mSchoolModel, mSelectClass, the picture
 * lists and the popup flags.
 */
public class SendNotifyActivity extends CutImageActivity implements View.OnClickListener,
        NotifyReceiverAdapter.OnChildSelectListener, EventUpdateListener, NotifyReceiverAdapter.OnGroupViewClickListener {

    private final static String TAG = "SendNotifyActivity";
    /**
     * Raw paths of the pictures chosen so far. saveImagePath caps the list at nine, and
     * resizeImageList drops any path that fails to resize.
     */
    private List<String> mImageList = new ArrayList<>();
    /**
     * Resized copies of mImageList, with no duplicates. Their being non-empty is what makes a send
     * upload pictures first.
     */
    private List<String> publicPotoList = new ArrayList<>();
    /**
     * Receiver popup, rebuilt by initPopupWindow each time a school is chosen.
     */
    private PopupWindow mPopWindow;
    private LinearLayout mLayoutReceiver;
    private LinearLayout mLayoutAddPic;
    private LinearLayout mSend;
    private EditText mEtNotTopic;
    private TextView mTvReceiver;
    private LinearLayout mLayoutParent;
    private RichEditText mEditText;
    private ContactManager mContactManager;
    private SendNotifyActivity mContext;
    private ExpandableListView mExpListView;
    private InputMethodManager mInputMethodManager;
    private HomePageSelectedMenu mAddPhotoMenu;
    private NotifyReceiverAdapter mNotifyReceiverAdapter;
    /**
     * Group rows for the receiver popup. When filled, index 0 is always the synthetic class-id-0
     * entry that getClassNameFromDao inserts.
     */
    private List<ContactClassModel> mClassNameModelList = new ArrayList<ContactClassModel>();
    /**
     * Class picked in the popup. It is reset to null when a new school is chosen, so sendNotify
     * relies on checkNotifyContent having seen receiver text first.
     */
    private ContactClassModel mSelectClass;
    private ChatManager mChatManager;
    /**
     * Tracks whether the receiver popup is considered open; it decides the arrow icon and the
     * toggle in onActivityResult.
     */
    private boolean isPopShow = false;
    private boolean isMeNuShow = false;
    private GetClassListReqAndResParse mClassListReqAndParse;
    private MessageSchoolModel mSchoolModel;
    /**
     * Filled in the order in which upload results arrive in onNext, and cleared when a new upload
     * subscription starts.
     */
    private List<Integer> mPicResId = new ArrayList<Integer>();//上传到服务器的图片resid
    private Drawable mDrawableUp;
    private Drawable mDrawableDown;
    private String mTopic;
    private String mNotifyContent;
    private ImageView mImgBack;
    private String mReceiver;
    private int msgType;
    private ListView mNotifyTypeListView;
    private String[] nofifyType = {"家庭作业", "学校新闻", "系统通知"};
    /**
     * Paired by index with nofifyType, so both arrays must keep the same length for the loop in
     * initView.
     */
    private Integer[] nofifyTypeNum = {1, 5, 2};
    private List<NotifyTypeModel> mTypeList = new ArrayList<>();
    private NotifyTypeModel mNotifyTypeModel = new NotifyTypeModel();
    private PopupWindow mNotifyTypePopWindow;
    private HomePageSelectedMenu mSelectTypeMenu;
    /**
     * Stays 0 unless assigned elsewhere.
     */
    private int NOTIFY_TYPE;
    private int RECEIVER_TYPE; //发送目标（1，所有人，2，所有家长，3，所有老师 ，4，所有学生）
    private SysMessageDao sysMessageDao;
    /**
     * Request code that ties the school picker launched from onClick to its result in
     * onActivityResult.
     */
    private int REQUEST_SCHOOL_CODE = 10;
    /**
     * Cached in sendNotify so that the locally saved message uses the same avatar id as the
     * request that was sent.
     */
    private int userIcon;
    private boolean isSetChild = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helper used for screens whose content must shift when the soft keyboard opens.
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_send_notify;
    }

    @Override
    public void initView() {
        // Blocks exiting through TokenUtils while the editor is open; onDestroy sets this back to
        // true.
        TokenUtils.get().setCanExit(false);
        sysMessageDao = DaoFactory.getmSysMessageDao(this);
        mChatManager = ChatManager.getInstance(this);
        mClassListReqAndParse = GetClassListReqAndResParse.getInstance(this);
        mContactManager = ContactManager.getInstance(this);
        mContext = this;
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mImgBack = getLeftImg();
        setTitleText("写通知");
        getLeftText().setText("取消");
        // Right-hand title-bar button; its click arrives in onClick as hf_base_right_lin and
        // starts the send flow.
        mSend = getRightTvLin("发送", 20);
        mLayoutReceiver = (LinearLayout) findViewById(R.id.ll_receiver);
        mTvReceiver = (TextView) findViewById(R.id.tv_receiver);
        mLayoutAddPic = (LinearLayout) findViewById(R.id.ll_add_pic);
        mEtNotTopic = (EditText) findViewById(R.id.et_notify_topic);
        // Caps the title at 20 characters and shows a toast when the cap is reached.
        mEtNotTopic.addTextChangedListener(getTextWatcher(20, "通知主题最多20字", mEtNotTopic));
        mEditText = (RichEditText) findViewById(R.id.et_notify_content);
        mEditText.addTextChangedListener(getTextWatcher(1000, "通知内容最多1000字", mEditText));
        mLayoutReceiver.setOnClickListener(this);
        mLayoutAddPic.setOnClickListener(this);
        mSend.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mLayoutParent = (LinearLayout) findViewById(R.id.ll_parent);
        // Builds the gallery/camera menu that is shown from the add-picture row.
        initTakePhotoPopup();
        // Created before any school is chosen; its group list is filled later by
        // getClassNameFromDao.
        mNotifyReceiverAdapter = new NotifyReceiverAdapter(this, this);
        // Builds one NotifyTypeModel per label/number pair, in array order.
        for (int i = 0; i < nofifyType.length; i++) {
            NotifyTypeModel model = new NotifyTypeModel();
            model.setNotifyType(nofifyType[i]);
            model.setNumNotifyType(nofifyTypeNum[i]);
            mTypeList.add(model);
            Log.e(TAG, "nofifyType====" + nofifyType[i] + "nofifyTypeNum====" + nofifyTypeNum[i]);
        }
        // Loaded once here; the popup toggles swap them and set their bounds before use.
        mDrawableDown = getResources().getDrawable(R.drawable.hf_contants_icon_down);
        mDrawableUp = getResources().getDrawable(R.drawable.hf_contants_icon_up);
    }

    /**
     * Requires mSchoolModel to be set, which onActivityResult does before calling this. On event
     * 99, update() also calls it again.
     */
    private void getClassNameFromDao() {
        new AsyncTask<String, Integer, List<ContactClassModel>>() {
            @Override
            protected List<ContactClassModel> doInBackground(String... innerstr) {
                return mContactManager.getSendNotifyClassListFromDao(mSchoolModel.getSchoolId());
            }

            @Override
            protected void onPostExecute(List<ContactClassModel> result) {
                super.onPostExecute(result);
                // Non-empty result: rebuilds the popup groups. Empty result: asks the server for
                // the class list instead.
                if (result.size() > 0) {
                    Log.e(TAG, "result" + result.size());
                    mClassNameModelList.clear();
                    mClassNameModelList = result;
                    // Removes any real entry with class id 0, so the synthetic all-classes row
                    // added next is the only one with that id. For example, ids [0, 12, 15] become
                    // [12, 15] and then [0 (all classes), 12, 15].
                    Iterator<ContactClassModel> iterator = mClassNameModelList.iterator();
                    while (iterator.hasNext()) {
                        ContactClassModel mModel = iterator.next();
                        if (mModel.getClassId() == 0) {
                            iterator.remove();
                        }
                    }
                    ContactClassModel contactClassModel = new ContactClassModel(0, "所有班", mSchoolModel.getSchoolId());
                    mClassNameModelList.add(0, contactClassModel);
                    if (mNotifyReceiverAdapter != null) {
                        mNotifyReceiverAdapter.setGroupList(mClassNameModelList);
                    }
                    mNotifyReceiverAdapter.notifyDataSetChanged();
                } else {
                    // Requests the class list from the server tagged with
                    // SEND_NOTIFY_GET_CLASS_LIST, and records which school was asked about in
                    // TokenUtils.
                    SocialApi.Companion.getInstance().getContactClassList(mSchoolModel.getSchoolId(), GlobalVar.SEND_NOTIFY_GET_CLASS_LIST);  //拉取班级列表
                    TokenUtils.get().setSendNotifySchoolId(mSchoolModel.getSchoolId());
                }
            }
        }.execute();

    }

    @Override
    public void initData() {
        super.initData();
        EventCenter.addEventUpdateListener((short) 55, this);
        EventCenter.addEventUpdateListener((short) 468, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        EventCenter.addEventUpdateListener((short) 99, this);
        // The caller chooses the message type. Values 1, 2, 4 and 5 set both the label and the
        // number; any other value, including the default 0, leaves mNotifyTypeModel as
        // constructed.
        msgType = getIntent().getIntExtra("msgType", 0);
        switch (msgType) {
            case 1:
                mNotifyTypeModel.setNotifyType("家庭作业");
                mNotifyTypeModel.setNumNotifyType(msgType);
                break;
            case 2:
                mNotifyTypeModel.setNotifyType("系统通知");
                mNotifyTypeModel.setNumNotifyType(msgType);
                break;
            case 5:
                mNotifyTypeModel.setNotifyType("学校新闻");
                mNotifyTypeModel.setNumNotifyType(msgType);
                break;
            case 4:
                mNotifyTypeModel.setNotifyType("社会课堂");
                mNotifyTypeModel.setNumNotifyType(msgType);
                break;
        }
        // Replaces the title set in initView with the label of the chosen type.
        setTitleText(mNotifyTypeModel.getNotifyType());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hf_base_right_lin:
                // Reads the text before validating, so mTopic and mNotifyContent hold exactly what
                // is sent and later saved.
                obtainNotifyContent();
                if (checkNotifyContent()) {
                    showLoadingProgressDialog();
                    // With pictures, the send waits for every upload to finish, and onComplete
                    // then calls sendNotify. Without pictures, it sends at once.
                    if (publicPotoList.size() > 0) {
                        if (NettyClient.getInstance().hasConnected()) {
                            // Uploads each resized picture; onNext receives one result per upload.
                            OssGalleryService.getInstance().uploadSysmsgImage(publicPotoList).subscribe(new Observer<PutObjectResult>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Clears ids from any earlier attempt, so a resend does not
                                    // carry duplicate resource ids.
                                    mPicResId.clear();
                                }

                                @Override
                                public void onNext(PutObjectResult putObjectResult) {
                                    Log.d(TAG, "onNext: " + putObjectResult.getStatusCode());
                                    // Only HTTP 200 results are parsed. The server callback body
                                    // is expected to hold data.ResId as a numeric string, for
                                    // example {"data":{"ResId":"345"}} adds 345.
                                    if (putObjectResult != null && putObjectResult.getStatusCode() == 200) {
                                        try {
                                            String returnBody = putObjectResult.getServerCallbackReturnBody();
                                            JSONObject object = new JSONObject(returnBody);
                                            JSONObject jsonObject = object.getJSONObject("data");
                                            String string = jsonObject.getString("ResId");
                                            Integer resId = Integer.valueOf(string);
                                            mPicResId.add(resId);
                                        } catch (Exception e) {
                                            Log.e(TAG, "图像上传出错:" + e.toString());
                                        }

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e(TAG, "onError: " + e.toString());
                                    // Moves to the UI thread before touching the dialog and the
                                    // toast, because the observer may be called on another thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgressDialog();
                                            T.showShort(SendNotifyActivity.this, "发送失败,请重新发送!");
                                        }
                                    });
                                }

                                @Override
                                public void onComplete() {
                                    // Reached only if no onError occurred, so the message is sent
                                    // with whatever ids onNext collected.
                                    sendNotify();
                                }
                            });
                        } else {
                            // Not connected: closes the dialog opened above and shows a toast,
                            // without uploading.
                            dismissProgressDialog();
                            T.show(this, "当前网络不好,请稍后重试", 1000);
                        }
                    } else {
                        sendNotify();
                    }
                }
                break;

            case R.id.iv_left_btn: // 取消
                isExite();
                break;

            case R.id.ll_receiver:
                // Opens the school picker; its result comes back to onActivityResult under
                // REQUEST_SCHOOL_CODE.
                Intent intent = new Intent(this, SysMsgSelectSchoolActivity.class);
                intent.putExtra("fromWhere", GlobalVar.SEND_NOTIFY_GET_SCHOOL_LIST);
                startActivityForResult(intent, REQUEST_SCHOOL_CODE);
                break;

            case R.id.ll_add_pic:
                // Nine is the picture cap, the same limit that saveImagePath enforces.
                if (mImageList.size() >= 9) {
                    T.showShort(mContext, R.string.toast_select_picture);
                } else {
                    mAddPhotoMenu.show(view);
                }
                break;

            default:

                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SCHOOL_CODE) {
                // The picker must return the school under the MessageSchoolModel extra.
                mSchoolModel = (MessageSchoolModel) data.getSerializableExtra("MessageSchoolModel");
                // Clearing the text makes checkNotifyContent reject a send until a class is picked
                // again for the new school.
                mSelectClass = null;
                mTvReceiver.setText("");
                Log.d(TAG, "收到传递过来的学校ID=" + mSchoolModel.getSchoolId() + ";NAME=" + mSchoolModel.getSchoolName());
                getClassNameFromDao();
                initPopupWindow();
                // Flag set: shows the up arrow, dismisses and clears the flag. Otherwise: shows
                // the down arrow, drops the popup below the receiver row and sets the flag.
                if (isPopShow) {
                    Drawable drawable = mDrawableUp;
                    int minimumWidth = drawable.getMinimumWidth();
                    int minimumHeight = mDrawableUp.getMinimumHeight();
                    drawable.setBounds(0, 0, minimumWidth, minimumHeight);
                    mTvReceiver.setCompoundDrawables(null, null, mDrawableUp, null);
                    mPopWindow.dismiss();
                    isPopShow = false;
                } else {
                    Drawable drawable = mDrawableDown;
                    int minimumWidth = drawable.getMinimumWidth();
                    int minimumHeight = mDrawableDown.getMinimumHeight();
                    drawable.setBounds(0, 0, minimumWidth, minimumHeight);
                    mTvReceiver.setCompoundDrawables(null, null, mDrawableDown, null);
                    mPopWindow.showAsDropDown(mLayoutReceiver);
                    isPopShow = true;
                }
            }
        }
    }

    /**
     * Checks the fields in order (receiver, title, content), shows a toast for the first empty one
     * and returns false.
     */
    private boolean checkNotifyContent() {
        if (TextUtils.isEmpty(mTvReceiver.getText())) {
            T.show(this, "请选择接收人", 1000);
            return false;
        } else if (TextUtils.isEmpty(mEtNotTopic.getText())) {
            T.show(this, "请填写标题", 1000);
            return false;
        } else if (TextUtils.isEmpty(mEditText.getText())) {
            T.show(this, "请填写内容", 1000);
            return false;
        }
        return true;
    }

    private void obtainNotifyContent() {
        mTopic = mEtNotTopic.getText().toString();
        mNotifyContent = mEditText.getText().toString();
    }

    private void sendNotify() {
        // Checked again here because this can run after an upload, when the connection may have
        // dropped.
        if (NettyClient.getInstance().hasConnected()) {
            HfProtocol.SendSysMessageReq.Builder mBuilder = HfProtocol.SendSysMessageReq.newBuilder();
            // Fixed values: context id 0 and source id 1.
            mBuilder.setContextId(0);
            mBuilder.setUserId(TokenUtils.get().getUserId());
            mBuilder.setSourceId(1);
            // A single target class; id 0 is the synthetic all-classes row.
            mBuilder.addToClassId(mSelectClass.getClassId());
            mBuilder.setSchoolId(mSchoolModel.getSchoolId());
            // Audience code set by popupDisMiss: 1 everyone, 2 parents, 3 teachers, 4 students.
            mBuilder.setUserDirection(RECEIVER_TYPE);
            mBuilder.setMsgTitle(mTopic);
            userIcon = TokenUtils.get().getAvatarId();
            mBuilder.setUserIcon(userIcon);
            mBuilder.setUserName(TokenUtils.get().getUserName());
            mBuilder.setMsgContent(mNotifyContent);
            mBuilder.setMsgType(mNotifyTypeModel.getNumNotifyType());
            // Attaches the uploaded picture resource ids in the order they were collected.
            if (mPicResId.size() != 0) {
                for (int i = 0; i < mPicResId.size(); i++) {
                    mBuilder.addImages(mPicResId.get(i));
                }
            }
            Log.e(TAG, "发送的通知类型为：" + mNotifyTypeModel.getNumNotifyType());
            Packet mPacket = new Packet((short) 467);
            mPacket.setBody(mBuilder.build().toByteArray());
            // The request goes out as a packet event; the result returns as event 468 and is
            // handled in parseNotifyResult.
            EventCenter.dispatch(new PacketEvent(mPacket));
        } else {
            dismissProgressDialog();
            cn.velvodex.utils.T.showShort(SendNotifyActivity.this, "当前网络不好,请稍后再试");
        }
    }

    @Override
    public void saveImagePath(List<String> mImageList) {
        Log.e(TAG, "返回的照片张数" + mImageList.size());
        // Example: 7 already chosen and 4 returned gives room 2, so only the first two paths are
        // inserted into the editor before the loop breaks.
        int room = 9 - this.mImageList.size();
        for (String path : mImageList) {
            if (room-- <= 0) {
                break;
            }
            mEditText.setImg(path);
        }
        if (this.mImageList.size() < 9) {
            // Continuing the example, 7 + 4 = 11 exceeds 9: all four are added (size 11), then
            // limit 2 removes the last two, leaving nine.
            if (this.mImageList.size() + mImageList.size() <= 9) {
                this.mImageList.addAll(mImageList);
                TokenUtils.get().setPhotoCounts(this.mImageList.size());
            } else {
                T.showShort(this, R.string.toast_select_picture);
                this.mImageList.addAll(mImageList);
                int limit = this.mImageList.size() - 9;
                for (int i = 0; i < limit; i++) {
                    Log.e(TAG, "imageList" + this.mImageList.size());
                    this.mImageList.remove(this.mImageList.size() - 1);
                }
                TokenUtils.get().setPhotoCounts(this.mImageList.size());
            }
        } else {//已达9张
            T.showShort(this, R.string.toast_select_picture);
        }
        // Runs even when nothing was added, so publicPotoList is always rebuilt from the current
        // mImageList.
        this.resizeImageList();
    }

    /**
     * 缩放已选图片并将保存后的路径放入publicPotoList，缩放失败的图片从列表中移除
     */
    public synchronized void resizeImageList() {
        // doInBackground only hands over mImageList. The resize and save happen in onPostExecute,
        // and because strings is that same list, iterator.remove drops failed pictures from
        // mImageList itself.
        new android.os.AsyncTask<String, Integer, List<String>>() {
            @Override
            protected List<String> doInBackground(String... strings) {
                return mImageList;
            }

            @Override
            protected void onPostExecute(List<String> strings) {
                super.onPostExecute(strings);
                if (strings == null) {
                    return;
                }
                publicPotoList.clear();
                Iterator<String> iterator = strings.iterator();
                while (iterator.hasNext()) {
                    String path = iterator.next();
                    String newPath = CommonUtils.resizeAndSaveImg(mContext, path);
                    if (!TextUtils.isEmpty(newPath)) {
                        // Skips duplicate output paths, so publicPotoList can end up shorter than
                        // mImageList.
                        if (!publicPotoList.contains(newPath)) {
                            publicPotoList.add(newPath);
                        }
                    } else {
                        iterator.remove();
                    }
                }
            }
        }.execute();
    }

    /**
     * Builds a new full-screen popup around the shared adapter. It registers this activity for
     * child picks and keeps only one group expanded at a time.
     */
    private void initPopupWindow() {
        View mRootView = LayoutInflater.from(this).inflate(R.layout.notify_receiver_list, null);
        mPopWindow = new PopupWindow(mRootView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mExpListView = (ExpandableListView) mRootView.findViewById(R.id.elv_receiver);
        if (mNotifyReceiverAdapter != null) {
            mExpListView.setAdapter(mNotifyReceiverAdapter);
            mNotifyReceiverAdapter.setOnChildSelectListener(this);
            mExpListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Collapses every other group whenever one expands, so that the receiver tree
                // shows a single open class.
                @Override
                public void onGroupExpand(int i) {
                    Log.e(TAG, "-------------->setOnGroupExpandListener");
                    int groupCount = mExpListView.getExpandableListAdapter().getGroupCount();
                    for (int j = 0; j < groupCount; j++) {
                        if (i != j) {
                            mExpListView.collapseGroup(j);
                        }
                    }
                }
            });
            mNotifyReceiverAdapter.notifyDataSetChanged();
        }
        // A background drawable is set together with outside-touch so that a tap outside the popup
        // can close it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
    }

    private void initTakePhotoPopup() {
        // Gallery and camera items call the inherited picture pickers, whose results return
        // through saveImagePath; the dismiss item only hides the menu.
        mAddPhotoMenu = new HomePageSelectedMenu(this);
        mAddPhotoMenu.setListener(new HomePageSelectedMenu.onItemClickListener() {
            @Override
            public void onItemClick(int viewId) {
                switch (viewId) {
                    case R.id.ll_gallery:
                        SendNotifyActivity.this.seleteLocationPhoto();
                        break;
                    case R.id.ll_camera:
                        SendNotifyActivity.this.takePhoto();
                        break;
                    case R.id.class_social_item_dismiss:
                        mAddPhotoMenu.hide();
                        break;
                }
            }
        });
    }

    /**
     * True only when the focused view is an EditText and the touch falls strictly outside its
     * window rectangle. A touch exactly on an edge also counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void popupDisMiss(ContactClassModel classModel, String receiverName) {
        mSelectClass = classModel;
        Drawable drawable = mDrawableUp;
        int minimumWidth = drawable.getMinimumWidth();
        int minimumHeight = mDrawableUp.getMinimumHeight();
        drawable.setBounds(0, 0, minimumWidth, minimumHeight);
        mTvReceiver.setCompoundDrawables(null, null, mDrawableUp, null);
        mPopWindow.dismiss();
        isPopShow = false;
        mReceiver = mSchoolModel.getSchoolName() + "-" + classModel.getClassName() + "-" + receiverName;
        mTvReceiver.setText(mReceiver);
        // A label not listed here keeps the previous RECEIVER_TYPE.
        switch (receiverName) {
            case "所有人":
                RECEIVER_TYPE = 1;
                break;
            case "所有老师":
                RECEIVER_TYPE = 3;
                break;
            case "所有家长":
                RECEIVER_TYPE = 2;
                break;
            case "所有学生":
                RECEIVER_TYPE = 4;
                break;
        }
    }


    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 30://网络断了
                Log.e(TAG, "网络断了");
                // The dialog and toast are posted to the UI thread because events may come from a
                // background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        T.showShort(SendNotifyActivity.this, "当前网络不好,请稍后再试");
                    }
                });

                break;

            case 468://发送通知的结果

                Log.e(TAG, "收到发送通知消息返回的结果啦");
                parseNotifyResult(event);

                break;
            case 99:

                getClassNameFromDao();

                break;
        }
    }

    /**
     * Assumes event 468 always carries a PacketEvent whose body is a SendSysMessageRes.
     */
    private void parseNotifyResult(Event event) {
        try {
            PacketEvent packetEvent = (PacketEvent) event;
            HfProtocol.SendSysMessageRes res = HfProtocol.SendSysMessageRes.parseFrom(packetEvent.getPacket().getBody());
            boolean isSendSuccess = res.getResult();
            // On success, keeps a read copy locally, with the server's id, context id and time and
            // the local text and type, then broadcasts it as event 90 and closes.
            if (isSendSuccess) {
                dismissProgressDialog();
                Log.e(TAG, "发送通知消息成功啦");
                SysMessageModel sysMessageModel = new SysMessageModel();
                sysMessageModel.setSysMsgId(res.getSysMsgId());
                sysMessageModel.setSourceId(res.getContextId());
                sysMessageModel.setMsgTime(res.getMsgTime());
                sysMessageModel.setMsgTitle(mTopic);
                sysMessageModel.setMsgContent(mNotifyContent);
                sysMessageModel.setRead(true);
                sysMessageModel.setMsgType(mNotifyTypeModel.getNumNotifyType());
                sysMessageModel.setFromId(TokenUtils.get().getUserId());
                sysMessageModel.setUserIcon(userIcon);
                sysMessageModel.setUserName(TokenUtils.get().getUserName());
                Gson gson = new Gson();
                // Image ids are stored as a JSON array, for example [345, 346], only when pictures
                // were selected for this send.
                if (publicPotoList.size() != 0) {
                    sysMessageModel.setImagesJson(gson.toJson(mPicResId));
                }
                sysMessageDao.addSysMessageModel(sysMessageModel);
                Event event1 = new Event((short) 90);
                event1.setObject(sysMessageModel);
                EventCenter.dispatch(event1);
                finish();
            } else {
                dismissProgressDialog();
                T.showShort(this, "发送失败,请重新发送!");
            }
        } catch (InvalidProtocolBufferException e) {

            e.printStackTrace();

        }
    }

    //展示ProgressDialog(发送)
    public void showLoadingProgressDialog() {

        // Shows the shared loading dialog; sending paths close it through dismissProgressDialog.
        LoadingDialogUtils.show(mContext, getString(R.string.greetings_sending));
    }

    //移除ProgressDialog
    public void dismissProgressDialog() {
        // Closes the dialog and then releases the helper, so the next show starts fresh.
        LoadingDialogUtils.dismiss();
        LoadingDialogUtils.unInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImageList.clear();
        TokenUtils.get().setPhotoCounts(0);
        TokenUtils.get().setCanExit(true);
        EventCenter.removeListener((short) 55, this);
        EventCenter.removeListener((short) 468, this);
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 99, this);
    }

    /**
     * Returns a watcher that truncates text beyond maxLen and shows tip when the length reaches
     * maxLen exactly.
     */
    private TextWatcher getTextWatcher(int maxLen, final String tip, final EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Editable editable = editText.getText();
                int len = editable.length();

                // Example: maxLen 20 and a paste that makes 25 characters with the cursor at 25
                // gives text cut to 20 and the cursor clamped to 20. The inner setText fires this
                // watcher again with length 20, so the truncation does not repeat.
                if (len > maxLen) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, maxLen);
                    editText.setText(newStr);
                    editable = editText.getText();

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
                // Also fires after a truncation, because the shortened text is exactly maxLen
                // long.
                if (editable.length() == maxLen) {
                    T.showShort(mContext, tip);
                }
            }
        };
    }


    @Override
    public void onGroupViewClick(int groupPosition) {
        if (mExpListView.isGroupExpanded(groupPosition)) {
            mExpListView.collapseGroup(groupPosition);
        } else {
            mExpListView.expandGroup(groupPosition);
            Log.e(TAG, "onGroupViewClick让你展开");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExite();
        }
        return false;
    }

    /**
     * Asks before leaving. Confirming clears the picture list and the shared photo count, then
     * pops this activity through CommonActivityManager; cancelling only closes the dialog.
     */
    private void isExite() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否要放弃当前编辑?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mImageList.clear();
                TokenUtils.get().setPhotoCounts(0);
                CommonActivityManager.getActivityManager().popActivity(SendNotifyActivity.this);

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
}
