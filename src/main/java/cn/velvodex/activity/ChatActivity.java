/*
 * Shows and drives one chat conversation (single chat, group, mixed group or ad channel), keeping
 * the shown messages in msgList, which is handed to ChatAdapter through setListX. An outgoing
 * message is built in saveAndSendMsg, stored through ChatManager.saveUiMsg and then passed to
 * sendMsg. sendMsg writes text straight to the socket, or first uploads an image or voice file to
 * OSS, and starts a 60 second timer whose event 82 marks the message failed if the database still
 * says SENDING. Incoming messages, send acknowledgements, upload progress and history pages arrive
 * through update(Event) from EventCenter. The static mFromWhere and the TokenUtils FRIENDID fields
 * are shared state that decide which incoming events belong to this screen. initView must run
 * before initData, because initData reads mChatObItem and the list that init loads.
 */
package cn.velvodex.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.ChatAdapter;
import cn.velvodex.classforum.service.OssGalleryService;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.HfEvent;
import cn.velvodex.event.parse.GetChatMessageListByIdParse;
import cn.velvodex.model.ComparatorMsgItemTime;
import cn.velvodex.model.ComparatorMstID;
import cn.velvodex.model.UploadInfoModel;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.CommonUtils;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.FileUtil;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.media.LinxunCoreUiHelper;
import cn.velvodex.view.media.record.OnRecordCallback;
import cn.velvodex.view.media.record.RecordResultCallBack;
import cn.velvodex.view.media.record.RecordTouchListener;
import cn.velvodex.view.selectimg.CutImageActivity;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velvodex.activity.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Acts as the click and touch listener for its own views, as the EventCenter listener for the ids
 * registered in registerNotify, and as the adapter's callback for taps on failed messages.
 */
public class ChatActivity extends CutImageActivity implements
        View.OnClickListener, EventUpdateListener, View.OnTouchListener,
        ChatAdapter.onSendFailOnClickListener {

    /**
     * Backs the list view: the adapter receives this list through setListX. It is changed by
     * sending, by event handlers, by history merges and by the menu actions, and it is re-sorted
     * in place by two comparators.
     */
    private LinkedList<MsgItem> msgList = new LinkedList<MsgItem>();
    private final static String TAG = ChatActivity.class.getSimpleName();
    /**
     * Static, so the last opened chat screen's entry point is visible to every instance; init
     * overwrites it from the intent each time.
     */
    public static int mFromWhere;
    private MsgItem mChatObItem;
    private ChatManager mChatManager;
    private Context mContext = MyApp.getContext();
    private MsgItem mMsgItem = null;
    private MyListView chatListView;
    /**
     * When false, the next notifyAdapterData skips its scroll to the last row once and then sets
     * this back to true.
     */
    private boolean need2Last = true;
    /**
     * Lazily builds a ChatActivity with its plain constructor, double-checked under a lock on
     * ChatManager.class; the instance field is assigned only here.
     */
    public static ChatActivity getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatActivity();
                }
            }
        }
        return instance;
    }

    private static ChatActivity instance = null;
    /**
     * Measured first in initView, because setListViewMargin, reached from init through
     * checkSenderType, uses it as the negative bottom margin.
     */
    private int statusHeight;

    private PackageManager packageManager;

    private ImageView mSwitchLayoutBtn;
    private ImageButton mOtherFunctionBtn;
    private InputMethodManager mInputMethodManager;
    private EditText mChatEditText;
    private RelativeLayout mOtherFunctionLayout;
    private RelativeLayout mBottonLayout;
    private TextView mSelectPhotoTv, mTakePhotoTv, mSendTv;
    private String mMsgContent;
    // 语音
    private Button mVoiceBtn;
    private View mViewNames;
    private TextView mTextNames;
    private ImageView mImgAddContant;
    //长按菜单
    private final int ITEM_DELETE = 0;
    private final int ITEM_CLEAR = 1;
    private final int ITEM_TRANSMIT = 2;
    private final int ITEM_COMP = 3;
    private ChatAdapter chatAdapter;
    /**
     * Anchor message of the last history request. getMsgHistory sets it, event 12 reads it, and
     * onDestroy sets it to null on the non-notification path.
     */
    MsgItem memoryItemLast = new MsgItem();
    /**
     * 图片上传进度
     */
    private UploadInfoModel infoModel = new UploadInfoModel();
    /**
     * 用于存储要发送的图片URLlist
     */
    private List<String> imageList = new ArrayList<String>();
    /**
     * 是否第一次进入集团频道
     */
    private boolean firstChannel =false;

    /**
     * Order matters: the status bar height must be known before init lays out the list, and
     * listeners are registered before init loads the conversation.
     */
    @Override
    public void initView() {
        statusHeight = getStatusBarHeight();
        registerNotify();
        findView();
        init();
    }

    /**
     * Each id registered here is delivered to update(Event), which switches on the id.
     */
    private void registerNotify() {
        // These ids must match the removals in onDestroy. Event 9 is removed however the screen
        // was opened.
        EventCenter.addEventUpdateListener((short) 9, this);
        Log.e(TAG, "注册。。。。。。。。。。。" + mFromWhere);
        EventCenter.addEventUpdateListener((short) 12, this);
        EventCenter.addEventUpdateListener((short) 58, this);
        EventCenter.addEventUpdateListener((short) 59, this);
        EventCenter.addEventUpdateListener((short) 81, this);
        EventCenter.addEventUpdateListener((short) 82, this);
        EventCenter.addEventUpdateListener((short) 150, this);
    }

    /**
     * Binds the views and wires the input bar: text box, send button, extra-function panel, voice
     * button and the back arrow.
     */
    private void findView() {
        mViewNames = findViewById(R.id.chat_contant_names_layout);
        mTextNames = (TextView) findViewById(R.id.chat_contant_tv_names);
        mTextNames.setMovementMethod(ScrollingMovementMethod.getInstance());
        mImgAddContant = (ImageView) findViewById(R.id.chat_contant_name_img);
        mImgAddContant.setOnClickListener(this);
        chatListView = (MyListView) findViewById(R.id.msg_listView);
        chatListView.setTranscriptMode(MyListView.TRANSCRIPT_MODE_NORMAL);
        mOtherFunctionLayout = (RelativeLayout) findViewById(R.id.other_function_layout);
        mSelectPhotoTv = (TextView) findViewById(R.id.location_photo_tv);
        mSelectPhotoTv.setOnClickListener(this);
        mTakePhotoTv = (TextView) findViewById(R.id.take_photo_tv);
        mTakePhotoTv.setOnClickListener(this);
        mOtherFunctionBtn = (ImageButton) findViewById(R.id.other_function_btn);
        mOtherFunctionBtn.setOnClickListener(this);
        mSwitchLayoutBtn = (ImageView) findViewById(R.id.switch_function_btn);
        mSwitchLayoutBtn.setImageResource(R.drawable.talk_button_voice);
        mSwitchLayoutBtn.setOnClickListener(this);
        mSendTv = (TextView) findViewById(R.id.send_message_tv);
        mSendTv.setOnClickListener(this);
        mBottonLayout = (RelativeLayout) findViewById(R.id.input_layout);
        //录音相关
        mVoiceBtn = (Button) findViewById(R.id.voice_btn);
        // The recorder reports a finished file and its duration; the voice clip is sent as
        // MsgType.JSON with the duration as the voice length and cmd 1, while text and images use
        // cmd 0.
        RecordTouchListener recordTouchListener = new RecordTouchListener(this, mVoiceBtn, recordCallBack(), new RecordResultCallBack() {

            @Override
            public void recordResult(String filePath, long duration) {
                // Only an existing file is sent, so a recording that produced no file adds no
                // message.
                if (FileUtil.fileIsExists(filePath)) {
                    saveAndSendMsg(null, MsgType.JSON, filePath,
                            String.valueOf(duration), 1);
                }
            }
        });
        mVoiceBtn.setOnTouchListener(recordTouchListener);
        chatListView.setOnTouchListener(this);

        mChatEditText = (EditText) findViewById(R.id.circle_publicd_discuss_edit_input);
        // Copies the text on an editor action but returns false, so the default IME action still
        // runs and nothing is sent from here.
        mChatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mMsgContent = mChatEditText.getText().toString();
                if (event != null) event.getKeyCode();
                return false;
            }
        });

        // Touching or focusing the text box hides the photo panel so it and the soft keyboard are
        // not shown together; returning false keeps normal touch handling.
        mChatEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mOtherFunctionLayout.setVisibility(View.GONE);
                return false;
            }
        });
        mChatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mOtherFunctionLayout.setVisibility(View.GONE);
            }
        });

        // Caps the text at maxLen characters. For example, pasting text that makes 1005 characters
        // with the cursor at 1005 sets the text to the first 1000 and moves the cursor to 1000.
        mChatEditText.addTextChangedListener(new TextWatcher() {
            private int maxLen = 1000;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = mChatEditText.getText();
                int len = editable.length();
                // setText here fires this watcher again, but the new length is 1000, so the branch
                // is not entered a second time.
                if (len > maxLen) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    // 新字符串
                    String newStr = str.substring(0, maxLen);
                    mChatEditText.setText(newStr);
                    editable = mChatEditText.getText();

                    // 新字符串的长度
                    int newLen = editable.length();
                    // 旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty box swaps the plus button for the send button; clearing the box
                // swaps them back.
                if (s.length() > 0) {
                    mSendTv.setVisibility(View.VISIBLE);
                    mOtherFunctionBtn.setVisibility(View.GONE);
                    int dateLength = 1000;
                    // Shown only when the length is exactly 1000, which is also where truncation
                    // leaves the text.
                    if (s.length() == dateLength) {
                        T.showShort(mContext, "单条消息最多发送1000字");
                    }
                } else {
                    mSendTv.setVisibility(View.GONE);
                    mOtherFunctionBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // The title bar's back arrow removes this screen through CommonActivityManager instead of
        // calling finish directly.
        getLeftImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CommonActivityManager.getActivityManager().popActivity(ChatActivity.this);
                Log.e(TAG, "你是从这返的吗");
            }
        });

    }

    /**
     * Reads the conversation from the "msgItem" extra, sets the shared FRIENDID through
     * checkSenderType, loads messages and marks the conversation read.
     */
    private void init() {
        mChatManager = ChatManager.getInstance(this);
        Intent intent = getIntent();
        if (intent != null) {
            mChatObItem = (MsgItem) intent.getSerializableExtra("msgItem");
            mFromWhere = 0;
            // Defaults to IS_FROM_CONTANT when the extra is missing.
            mFromWhere = intent.getIntExtra(HfMessageUtil.FROM_WHERE, HfMessageUtil.IS_FROM_CONTANT);
            inApp = intent.getBooleanExtra(HfMessageUtil.IN_APP, true);
            Log.e(TAG, "当前界面是： " + mFromWhere);
            // Opened from a notification: pending notification data and counts are reset, the back
            // arrow goes through onKeyDown, and the list is loaded with getChatListTwo instead of
            // getChatList.
            if (mFromWhere == HfMessageUtil.IS_FROM_NOTIFY) {
                TokenUtils.get().resetListData();
                mChatManager.resetNotifyCount();
                setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    }
                });
                // Must run before the list load and before updateChatDaoReadState, since it sets
                // TokenUtils FRIENDID and FRIENDID_TYPE, which that read-state update uses.
                mChatObItem = checkSenderType(mChatObItem);
                msgList = mChatManager.getChatListTwo(mChatObItem);
                Log.e(TAG, "1111111msgList.size==" + msgList.size());
            } else {
                mChatObItem = checkSenderType(mChatObItem);
                msgList = mChatManager.getChatList(mChatObItem);
            }
            // Runs once per audience id: on the first opening, loaded messages still in SENDING
            // are turned into FAIL without refreshing the UI, then the id is recorded so later
            // openings skip this.
            if (TokenUtils.get().sendFailChatList.contains(mChatObItem.getAudienceId()) == false) {
                Log.e(TAG, "MyUserUtil.sendFailChatList里没有这个ID,------------------>" + TokenUtils.get().sendFailChatList.toString());
                updateChatDaoAndUIForFail(false);
                TokenUtils.get().sendFailChatList.add(mChatObItem.getAudienceId());
            } else {
                Log.e(TAG, "MyUserUtil.sendFailChatList里有有这个ID,------------------>" + mChatObItem.getAudienceId());
            }
            mChatManager.updateChatDaoReadState(TokenUtils.get().FRIENDID, TokenUtils.get().FRIENDID_TYPE);
        }
    }

    /**
     * Builds the adapter over msgList, enables pull-to-refresh and long-press menus, and for an ad
     * audience starts a history request at once.
     */
    @Override
    public void initData() {

        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        chatAdapter = new ChatAdapter(this, this);
        chatAdapter.setListX(msgList);
        if (mChatObItem.getAudienceType() == AudienceType.AUDIENCE_AD) {
            chatAdapter.setADName(mChatObItem.getName());
        }
        chatListView.setAdapter(chatAdapter);
        // Starts the view at the newest message, the last row.
        chatListView.setSelection(chatListView.getCount() - 1);
        //刷新ListView.
        if (mChatObItem.getAudienceType() != AudienceType.GROUP || mChatObItem.getGroupType() != GroupType.MIX) {
            chatListView.setCanRefresh(true);
            chatListView.setOnRefreshListener(new MyListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    Log.e(TAG, "你倒是啦啊");
                    getMsgHistory(false);
                }
            });
        }
        recordCallBack();
        chatListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter index is the list position minus one, the offset between this list
                // view's positions and adapter items; builderItem and DialogItem pass the same
                // position minus one to itemDelete.
                MsgItem tempItem = (MsgItem) chatAdapter.getItem(position - 1);
                String[] menus;
                // A failed text gets the short menu handled by DialogItem; a text in any other
                // state and any voice (JSON) message get the full menu handled by builderItem.
                if (tempItem.getMsgType() == MsgType.TEXT) {
                    if (tempItem.getMsgState() == MsgState.FAIL) {
                        menus = getResources().getStringArray(R.array.msg_text);
                        DialogItem(menus, tempItem, position);
                    } else {
                        menus = getResources().getStringArray(R.array.msg_manage_text);
                        builderItem(menus, tempItem, position);
                    }
                } else if (tempItem.getMsgType() == MsgType.JSON) {
                    menus = getResources().getStringArray(R.array.msg_manage_voice);
                    builderItem(menus, tempItem, position);
                } else {
                    // For other types, such as images, any state but SUCCESS gets the voice menu,
                    // and only SUCCESS gets msg_manage.
                    if (tempItem.getMsgState() != MsgState.SUCCESS) {
                        menus = getResources().getStringArray(R.array.msg_manage_voice);
                    }
                    else if (tempItem.getMsgState() == MsgState.FAIL) {
                        menus = getResources().getStringArray(R.array.msg_manage_voice);
                    } else {
                        menus = getResources().getStringArray(R.array.msg_manage);
                    }
                    builderItem(menus, tempItem, position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        Log.e(TAG, "进来时 " + chatAdapter.getCount());
        // Ad channel: firstChannel makes the first getLastMsgItem(true) use the first sorted
        // message as the anchor; getMsgHistory(true) fetches history at once.
        if(mChatObItem.getAudienceType() == AudienceType.AUDIENCE_AD) {
            firstChannel = true;
            getMsgHistory(true);
        }
    }

    /**
     * item点击菜单
     *
     * @param menus
     * @param tempItem
     */
    private void builderItem(String[] menus, final MsgItem tempItem, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);
        AlertDialog myDialog = builder.create();
        myDialog.setCanceledOnTouchOutside(true);
        builder.setItems(menus, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tapped index is mapped through the ITEM_ constants, so the order of entries
                // in the string arrays must stay delete, clear, forward, copy.
                switch (which) {
                    case ITEM_DELETE:
                        itemDelete(tempItem, position - 1);
                        break;
                    case ITEM_CLEAR:
                        itemClear(tempItem);
                        break;
                    case ITEM_TRANSMIT:
                        itemTransmit(tempItem);
                        break;
                    case ITEM_COMP:
                        itemCopy(tempItem);
                        break;
                    default:
                        break;
                }

            }

        }).create().show();
    }

    /**
     * 发送失败item点击菜单
     *
     * @param menus
     * @param tempItem
     */
    private void DialogItem(String[] menus, final MsgItem tempItem, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);
        AlertDialog myDialog = builder.create();
        myDialog.setCanceledOnTouchOutside(true);
        builder.setItems(menus, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The failed-text menu has no forward entry, so index 2 means copy here instead of
                // ITEM_TRANSMIT.
                switch (which) {
                    case ITEM_DELETE:
                        itemDelete(tempItem, position - 1);
                        break;
                    case ITEM_CLEAR:
                        itemClear(tempItem);
                        break;
                    case 2: // 复制
                        itemCopy(tempItem);
                        break;

                    default:
                        break;
                }


            }

        }).create().show();
    }

    /**
     * Touching the message list hides the soft keyboard and the photo panel; returning false lets
     * the list still scroll.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.msg_listView:
                mInputMethodManager.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
                mOtherFunctionLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_contant_name_img:
                // Tapping the add-contact image dispatches event 41 carrying the current
                // conversation, then closes this screen.
                Event event = new Event((short) 41);
                event.setObject(mChatObItem);
                EventCenter.dispatch(event);
                finish();
                break;
            case R.id.other_function_btn:
                otherFunctionBtn();
                break;
            case R.id.switch_function_btn:
                switchFunctionBtn();
                break;
            case R.id.send_message_tv:
                mSendTv.setVisibility(View.GONE);
                mOtherFunctionBtn.setVisibility(View.VISIBLE);
                mMsgContent = mChatEditText.getText().toString();
                // Sends only 1 to 1000 characters; the box is cleared only after a send, so empty
                // input just swaps the buttons back.
                if (mMsgContent.length() > 0 && mMsgContent.length() <= 1000) {
                    saveAndSendMsg(mMsgContent, MsgType.TEXT, null, "",
                            0);
                    mChatEditText.setText("");
                }
                break;
            case R.id.location_photo_tv:
                seleteLocationPhoto();
                break;
            case R.id.take_photo_tv:
                takePhoto();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the photo panel; before showing it, the keyboard is hidden and the thread pauses 50
     * ms before the panel becomes visible.
     */
    private void otherFunctionBtn() {
        if (mOtherFunctionLayout.getVisibility() == View.GONE) {
            mInputMethodManager.hideSoftInputFromWindow(mChatEditText.getWindowToken(), InputMethodManager.SHOW_FORCED);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mOtherFunctionLayout.setVisibility(View.VISIBLE);
        } else {
            mOtherFunctionLayout.setVisibility(View.GONE);
        }
    }

    //语音和切换键盘
    private void switchFunctionBtn() {
        // Toggles between text input and the hold-to-talk button, swapping the icon and hiding the
        // keyboard when voice mode is entered.
        if (mVoiceBtn.getVisibility() == View.GONE) {
            mChatEditText.setVisibility(View.GONE);
            mVoiceBtn.setVisibility(View.VISIBLE);
            mSwitchLayoutBtn.setImageResource(R.drawable.talk_button_keyword);
            if (mInputMethodManager.isActive()) {
                mInputMethodManager.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
            }
        } else {
            mChatEditText.setVisibility(View.VISIBLE);
            mVoiceBtn.setVisibility(View.GONE);
            mSwitchLayoutBtn.setImageResource(R.drawable.talk_button_voice);
        }
    }

    /**
     * Leaving the screen disables the proximity sensor, stops any recording and clears the global
     * flag for voice playback.
     */
    @Override
    protected void onPause() {
        if (LinxunCoreUiHelper.getmProximitySensorManager() != null) {
            LinxunCoreUiHelper.getmProximitySensorManager().disable(true);
        }
        LinxunCoreUiHelper.stopRecord();
        GlobalVar.canRecordPlay = false;
        super.onPause();
    }

    /**
     * 1.创建本地消息 2.先在UI上显示
     *
     * @param msg
     * @param msgType
     * @param url
     */
    private void saveAndSendMsg(String msg, MsgType msgType, String url, String voiceLength, int cmd) {
        // The new message starts in SENDING with the current time and the conversation's audience,
        // group and member list; it is saved and shown before any network work so the user sees it
        // at once.
        mMsgItem = new MsgItem(TokenUtils.get().getUserId(), TokenUtils.get().FRIENDID, TokenUtils.get().FRIENDID, -1, mChatObItem.getName(), msgType, msg, TokenUtils.get().getAvatarIdStr(), url, voiceLength, System.currentTimeMillis(), mChatObItem.getAudienceType(), mChatObItem.getGroupType(), MsgState.SENDING, true, mChatObItem.getListItem());
        mMsgItem.setCmd(cmd);
        Log.e("TAG", "发送出的消息fromId" + TokenUtils.get().getUserId() + "content.." + msg + "toID.." + mMsgItem.getToId() + "时间" + mMsgItem.getMsgTime() + "名字:");
        // The item returned by saveUiMsg is the one added to the list, while mMsgItem itself is
        // what gets sent.
        MsgItem itemuiOut = mChatManager.saveUiMsg(mMsgItem);
        msgList.add(itemuiOut);
        HfEvent.onMessageSendStateNotify();
        chatAdapter.setListX(msgList);
        chatListView.setSelection(chatListView.getCount() - 1);
        // Called last, after the row is shown and the list is scrolled to the bottom.
        sendMsg(mMsgItem);
    }

    /**
     * 启动定时任务
     */
    private void beginTaskForFail(final MsgItem msgItem) {
        Log.e(TAG, "启动定时任务了");
        // One-shot timer: after 60000 ms (60 s) it dispatches event 82 with the message, which
        // update routes to updateMsgForFail, then cancels the timer so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Event event = new Event((short) 82);
                event.setObject(msgItem);
                EventCenter.dispatch(event);
                timer.cancel();
            }
        }, 60000);
    }

    /**
     * 定时器时间到更新消息状态
     */
    private void updateMsgForFail(final MsgItem item) {
        Log.e(TAG, "开始定时任务" + TAG + item.getMsgState());
        // The database state, not the in-memory one, decides: an acknowledgement that stored
        // SUCCESS before the timer fired leaves the message as it is.
        int localMsgState = item.getMsgState().value();
        int contextId = item.getContextId();
        int dbMsgState;
        // Mixed-group messages live in the mix chat table and are looked up by context id; others
        // use the chat table.
        if (item.getGroupType() == GroupType.MIX) {
            Log.e(TAG, "开始定时任务1133" + TAG + localMsgState);
            dbMsgState = DaoFactory.getChatMixDao(ChatActivity.this).getMixChatById(contextId).getMsgState();

        } else {
            dbMsgState = DaoFactory.getChatDao(ChatActivity.this).getChatById(contextId).getMsgState();
            Log.e(TAG, "开始定时任务11" + TAG + dbMsgState);
        }
        // Only a message still SENDING after 60 s becomes FAIL.
        if (dbMsgState == MsgState.SENDING.value()) {
            MsgState failState = MsgState.FAIL;
            item.setMsgState(failState);
            if (item.getGroupType() == GroupType.MIX) {
                mChatManager.updateChatMixDao(item.getContextId(), failState.value(), item.getMsgTime(), false, "");
                // A mixed-group message has one mix row plus a chat row for each member linked by
                // the mix context id, and each of them is set to FAIL.
                List<ChatModel> chatList2Mix = mChatManager.getChatDao().getChatListByMixContextId(item.getContextId());
                Log.e(TAG, "chatList2Mix===" + chatList2Mix.size());
                for (ChatModel mixModel : chatList2Mix) {
                    mChatManager.updateChatDaoByMixContextId(mixModel.getId(), item.getContextId(), failState.value(), mixModel.getMsgTime(), true, false, "");
                }
            } else {
                mChatManager.updateChatDao(item.getContextId(), item.getPacketID(), failState.value(), item.getMsgTime(), true);
                Log.e(TAG, "开始定时任务22" + TAG + dbMsgState);
            }
            // Mirrors the new state into the in-memory list, then refreshes on the UI thread
            // because this runs from the timer's event.
            updateMsgList(item.getContextId(), item.getPacketID(), item.getMsgState(), item.getMsgTime(), item.isMixImageSuccess(), item.getContent());
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Log.e(TAG, "------------------------1");
                    chatAdapter.notifyDataSetChanged();
                    chatListView.setSelection(chatListView.getCount() - 1);
                }
            });
        }
    }

    /**
     * 发送消息到socket
     *
     * @param msgItem
     */
    private void sendMsg(final MsgItem msgItem) {
        // When connected, text is sent directly, while images and voice clips are uploaded first
        // and sent only after a status 200 upload. When not connected, the message is passed to
        // updateChatDaoAndUI with false and no timer is started.
        if (NettyClient.getInstance().hasConnected()) {
            MsgType msgType = msgItem.getMsgType();
            switch (msgType) {
                case TEXT:
                    mChatManager.sendMsg(msgItem);
                    break;
                case IMAGE:
                    Log.d(TAG, "发送图片信息:URL:" + msgItem.getLocalUrl());
                    // Uploads the local file; the server callback body carries a resource id that
                    // replaces the message content before the socket send.
                    OssGalleryService.getInstance().uploadChatImage(msgItem.getLocalUrl())
                            .subscribe(new Observer<PutObjectResult>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(PutObjectResult putObjectResult) {
                                    // A null result or any status other than 200 does nothing
                                    // here, so the message stays in SENDING until the 60 s timer
                                    // marks it failed.
                                    if (putObjectResult != null && putObjectResult.getStatusCode() == 200) {
                                        try {
                                            String body = putObjectResult.getServerCallbackReturnBody();
                                            JSONObject object = new JSONObject(body);
                                            // Reads data.ResId from the callback JSON; a missing
                                            // key or malformed body throws and is logged by the
                                            // catch, and the message is not sent.
                                            String resId = object.getJSONObject("data").getString("ResId");
                                            msgItem.setContent(resId);
                                            // Mixed-group messages go through
                                            // updateMixChatDaoAndUIForImageSuccess; others only
                                            // have their stored content replaced by the resource
                                            // id.
                                            if(msgItem.getAudienceType() == AudienceType.GROUP && msgItem.getGroupType() == GroupType.MIX){
                                                mChatManager.updateMixChatDaoAndUIForImageSuccess(msgItem);
                                            }else{
                                                ChatModel chat = new ChatModel();
                                                chat.setId(msgItem.getContextId());
                                                chat.setMsgContent(msgItem.getContent());
                                                mChatManager.updateChatDaoUrl(chat);
                                            }
                                            // Sent after the database update so the stored row
                                            // already holds the uploaded resource id.
                                            mChatManager.sendMsg(msgItem);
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

                    break;
                case JSON:
                    Log.d(TAG, "发送语音信息:URL:" + msgItem.getLocalUrl());
                    OssGalleryService.getInstance().uploadChatVoice(msgItem.getLocalUrl()).subscribe(new Observer<PutObjectResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PutObjectResult putObjectResult) {
                            if (putObjectResult != null && putObjectResult.getStatusCode() == 200) {
                                try {
                                    String body = putObjectResult.getServerCallbackReturnBody();
                                    JSONObject object = new JSONObject(body);
                                    String resId = object.getJSONObject("data").getString("ResId");
                                    msgItem.setContent(resId);
                                    if(msgItem.getAudienceType() == AudienceType.GROUP && msgItem.getGroupType() == GroupType.MIX){
                                        mChatManager.updateMixChatDaoAndUIForImageSuccess(msgItem);
                                    }else{
                                        ChatModel chat = new ChatModel();
                                        chat.setId(msgItem.getContextId());
                                        chat.setMsgContent(msgItem.getContent());
                                        mChatManager.updateChatDaoUrl(chat);
                                    }
                                    // Voice messages are sent as the JSON command form built by
                                    // msgCmdContentToJson, not as the raw item.
                                    mChatManager.sendMsg(HfMessageUtil.msgCmdContentToJson(msgItem));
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

                    break;
                default:
                    break;
            }
            // Started for every message sent while connected, right after the send or upload is
            // started.
            beginTaskForFail(msgItem);
        } else {
            Log.e("消息组类型", msgItem.getGroupType()+"=====");
            //更新界面
            if (msgItem.getGroupType() == null) {
                ChatManager.getInstance(this).updateChatDaoAndUI(false, msgItem.getContextId(), 0, msgItem.getMsgTime(), false);
            } else {
                ChatManager.getInstance(this).updateChatDaoAndUI(false, msgItem.getContextId(), 0, msgItem.getMsgTime(), true);
            }


        }



    }

    /**
     * 录音成功回调接口
     *
     * @return OnRecordCallback
     */
    private OnRecordCallback recordCallBack() {
        // All three callbacks have empty bodies; the recording result is handled by the
        // RecordResultCallBack in findView.
        return new OnRecordCallback() {

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onStopRecord() {


            }

            @Override
            public void onShowCancelStateChanged(boolean showCancel) {

            }
        };
    }

    // ------------------图片点击/多选-----------------------------//

    /**
     * 保存选中的图片路径并发送
     */
    @Override
    public void saveImagePath(List<String> paths) {
        // Replaces the pending selection with the new paths, then hands them to resizeImageList,
        // which resizes and sends each one.
        imageList.clear();
        imageList.addAll(paths);
        Log.e("ChatActivity", imageList.size() + "=size");
        chatAdapter.setListX(msgList);
        resizeImageList();
        mOtherFunctionLayout.setVisibility(View.GONE);
    }

    /**
     * 友好压缩发送的图片
     */
    public synchronized void resizeImageList() {
        // doInBackground only returns imageList; resizing and sending both happen in
        // onPostExecute, on the UI thread.
        new AsyncTask<String, Integer, List<String>>() {
            @Override
            protected List<String> doInBackground(String... strings) {
                return imageList;
            }

            @Override
            protected void onPostExecute(List<String> urlList) {
                super.onPostExecute(urlList);
                if (urlList == null) {
                    return;
                }

                // Each picked path becomes its own IMAGE message, so three pictures produce three
                // rows and three uploads.
                for (String path : urlList) {
                    Log.e(TAG, "图片地址" + path);
                    Log.e(TAG, "图片张数" + urlList.size());
                    String url = CommonUtils.resizeAndSaveImg(mContext, path);
                    saveAndSendMsg(null, MsgType.IMAGE, url, "", 0);
                }
            }
        }.execute();

    }

    /*************
     * 接收事件类型
     *******************/
    @Override
    public void update(Event event) {
        // The try covers only the code run directly here; the Runnables posted with runOnUiThread
        // run later, outside it.
        try {
            switch (event.getId()) {
                // Clears firstChannel so later getLastMsgItem calls use the last sorted message as
                // the anchor.
                case 150:
                    firstChannel = false;
                    break;
                case 9:
                    Log.e(TAG, "......用户Id");
                    final MsgItem item = (MsgItem) event.getObject();
                    Log.e(TAG, "收到的消息audienceId.." + item.getAudienceId() + "fromId.." + item.getFromId()
                            + "发送人。" + item.getName() + "发送内容" + item.getContent() + "..."
                            + "FRIENDID" + TokenUtils.get().FRIENDID + " " + "语音长度" +
                            item.getPropertyFirst() + " mFromWhere: " + mFromWhere);
                    // Only messages for the open conversation are taken: the audience id as a
                    // string must equal FRIENDID and the type must equal FRIENDID_TYPE, which
                    // onDestroy resets to "" and 0.
                    if (String.valueOf(item.getAudienceId()).equals(TokenUtils.get().FRIENDID)
                            && item.getAudienceType().value() == TokenUtils.get().FRIENDID_TYPE) {
                        item.setMsgState(MsgState.SUCCESS);
                        item.setRead(true);
                        Log.e(TAG, "msgList.size1==" + msgList.size());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Merges by packet id: an echo of our own sent message updates the
                                // existing row, any other message is appended.
                                findIdFromList(msgList, item);
                                Log.e(TAG, "msgList.size2====" + msgList.size());
                                chatAdapter.notifyDataSetChanged();
                                // A message flagged to move to the top scrolls the list to the
                                // first row; otherwise the list scrolls to the newest row.
                                if (item.isMoveTop()) {
                                    chatListView.setSelection(0);
                                } else {
                                    chatListView.setSelection(chatListView.getCount() - 1);
                                }
                                Log.e(TAG, "chatListView.getCount()==== " + chatAdapter.getCount());

                                // Stores SUCCESS for the message after it is shown.
                                mChatManager
                                        .updateChatDao(item.getContextId(), item.getPacketID(), MsgState.SUCCESS.value(),
                                                item.getMsgTime(), true);
                            }
                        });
                    }
                    break;
                case 56://发送语音解析信息
                    // Turns a voice item into its JSON command form, sends it, and stores the
                    // item's content as the row's content.
                    MsgItem item1 = (MsgItem) event.getObject();
                    MsgItem msgItem = HfMessageUtil.msgCmdContentToJson(item1);
                    Log.e(TAG, msgItem.getContent() + "语音");
                    mChatManager.sendMsg(msgItem);
                    ChatModel chat = new ChatModel();
                    chat.setId(item1.getContextId());
					chat.setMsgContent(item1.getContent());
					mChatManager.updateChatDaoUrl(chat);
                    break;
                case 59: //更新消息状态并重新排序
                    // Send acknowledgement: the matching row gets its packet id, state and time,
                    // then the list is re-sorted by time; an ArrayIndexOutOfBoundsException from
                    // the sort is ignored so the adapter is still refreshed.
                    MsgItem sentItem = (MsgItem) event.getObject();
                    updateMsgList(sentItem.getContextId(), sentItem.getPacketID(), sentItem.getMsgState(),
                            sentItem.getMsgTime(), sentItem.isMixImageSuccess(), sentItem.getContent());
                    ComparatorMsgItemTime timeComparator = new ComparatorMsgItemTime();
                    try {
                        Collections.sort(msgList, timeComparator);
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                    notifyAdapterData();
                    break;
                case 81: //刷新列表
                    Log.e("chatAdapter", "1------------------------");
                    notifyAdapterData();
                    break;
                case 82: //发送失败，定时器时间到
                    Log.e("chatAdapter", "2------------------------");
                    // The 60 s timer fired; see updateMsgForFail.
                    updateMsgForFail((MsgItem) event.getObject());
                    break;
                case 12: //加载历史消息
                    Log.e(TAG, "界面更新历史消息");

                    //mFromWhere == HfMessageUtil.IS_FROM_NOTIFY 返回其他界面，进入通知又返回查看消息时候
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<MsgItem> list2MixRefresh;
                            // With no anchor or an anchor whose packet id is 0, the anchor is
                            // rebuilt from the conversation and loaded with getChatListThree;
                            // otherwise getLastMsgItem picks it and getChatList loads it. The
                            // result is merged and the list scrolls to the top.
                            if (memoryItemLast == null || memoryItemLast.getPacketID() == 0) {
                                memoryItemLast = getLastMsgItemTwo();
                                Log.e(TAG, " 通知回来后是走这吗");
                                list2MixRefresh = mChatManager.getChatListThree(memoryItemLast);
                            } else {
                                memoryItemLast = getLastMsgItem(firstChannel);
                                list2MixRefresh = mChatManager.getChatList(memoryItemLast);
                            }
                            historyMsgRefresh(list2MixRefresh);
                            chatListView.setSelection(0);
                        }
                    });

                    break;
                case 58: //上传进度
                    // Upload progress is stored in a TokenUtils map keyed by client context, the
                    // mix map for mixed groups and the message map otherwise, and copied onto the
                    // first row with the same context id.
                    infoModel = (UploadInfoModel) event.getObject();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (infoModel.getAudienceType() == AudienceType.GROUP && infoModel.getGroupType() == GroupType.MIX) {
                                TokenUtils.get().chatProgressMixMap.put(new Long(infoModel.getClientContext()), new Double(infoModel.getUploadProgress()));
                            } else {
                                TokenUtils.get().chatProgressMsgMap.put(new Long(infoModel.getClientContext()), new Double(infoModel.getUploadProgress()));
                            }
                            // The client context is converted to int through its string form to
                            // compare with getContextId.
                            int clientContentId = Integer.parseInt(String.valueOf(infoModel.getClientContext()));
                            for (MsgItem msgItem : msgList) {
                                if (clientContentId == msgItem.getContextId()) {
                                    msgItem.setUploadProgress(infoModel.getUploadProgress());
                                    break;
                                }
                            }
                            chatAdapter.notifyDataSetChanged();
                            Log.e(TAG, "progress===" + infoModel.getUploadProgress());
                        }

                    });

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在列表中查找相同packetID的消息，找不到则添加
     */
    private List<MsgItem> findIdFromList(List<MsgItem> listz, MsgItem item) {
        // Returns the same list it was given; on a packet id match only the local URL is copied
        // onto the existing item, so e.g. an incoming packet id 42 already in the list adds no
        // second row.
        for (MsgItem msgItem : listz) {
            if (msgItem.getPacketID() == item.getPacketID()) {
                msgItem.setLocalUrl(item.getLocalUrl());
                return listz;
            }
        }
        listz.add(item);
        return listz;
    }

    /**
     * 判断当前的发送人，是单聊，集团，集团频道
     */
    private MsgItem checkSenderType(MsgItem item) {
        // Sets the global FRIENDID and FRIENDID_TYPE to the conversation's audience, then adapts
        // the title, names bar, input bar and list margin to the audience and group type. Returns
        // the same item.
        mViewNames.setVisibility(View.GONE);
        Log.e(TAG, "SenderType.." + item.getAudienceType() + "GroupType().." +
                        item.getGroupType() + "用户Id" + item.getToId() + "名字" + item.getName() + "用户头像" + item.getAvaterUrl() + "ADUIENCE" + item.getAudienceId() +
                        "MsgState" + item.getMsgState()
        );
        TokenUtils.get().FRIENDID = item.getAudienceId();
        TokenUtils.get().FRIENDID_TYPE = item.getAudienceType().value();
        Log.e("devtester", "跟当前的人聊天" + TokenUtils.get().FRIENDID + " " + TokenUtils.get().FRIENDID_TYPE);
        AudienceType receivedSenderType = item.getAudienceType();
        GroupType receivedGroupType = item.getGroupType();
        // GROUP+MIX shows the member names bar, GROUP+AD and AUDIENCE_AD hide the input bar, and
        // every other group and single chats keep the input bar with the status-bar margin.
        if (receivedSenderType == AudienceType.GROUP) {
            if (receivedGroupType == GroupType.MIX) {
                setListViewMargin();
                // The names bar is hidden when entering from the message list and shown from any
                // other entry point.
                if (mFromWhere == HfMessageUtil.IS_FROM_MSG_LIST) {
                    mViewNames.setVisibility(View.GONE);
                } else {
                    mViewNames.setVisibility(View.VISIBLE);
                }
                mTextNames.setText(item.getName());
                setTitleText(getResString(R.string.mix_name));
                // The member id and name string is built only for the log line.
                StringBuilder stringBuilder = new StringBuilder();
                for (MsgItem msgItem : item.getListItem()) {
                    stringBuilder.append(msgItem.getToId());
                    stringBuilder.append("name");
                    stringBuilder.append(msgItem.getName());
                }
                Log.e(TAG, stringBuilder.toString());
            } else if (receivedGroupType == GroupType.AD) {
                mBottonLayout.setVisibility(View.GONE);
                setTitleText(item.getName());
            } else {
                setListViewMargin();
                setTitleText(item.getName());
            }
        } else if (receivedSenderType == AudienceType.AUDIENCE_AD) {
            mBottonLayout.setVisibility(View.GONE);
            setTitleText(item.getName());
        } else {//单聊
            setListViewMargin();
            Log.e(TAG, item.getToId() + "单聊");
            String name = item.getName();
            // A single chat with an empty name falls back to the contact stored for the sender id.
            if (TextUtils.isEmpty(name)) {
                Log.e(TAG, "name===" +name);
                ChatManager manager = ChatManager.getInstance(MyApp.getContext());
                name = manager.getContactDao().getContactUserModelByUserId(item.getFromId()).getUserName();
                Log.e(TAG,"新取到的name===" +name);
            }
            setTitleText(name);
        }
        return item;
    }

    @Override
    protected void onDestroy() {
        // Clears the shared conversation id and type so event 9 no longer matches this
        // conversation.
        super.onDestroy();
        Log.e(TAG, "移除。。。。。。。。。。" + mFromWhere);
        TokenUtils.get().FRIENDID = "";
        TokenUtils.get().FRIENDID_TYPE = 0;
        // When opened from a notification, the list and the adapter are left in place.
        if (mFromWhere != HfMessageUtil.IS_FROM_NOTIFY) {
            if (msgList != null) {
                msgList.clear();
            }
            memoryItemLast = null;
            chatListView.setAdapter(null);
            chatListView = null;
            chatAdapter = null;
        }
        // Removes the same seven ids registered in registerNotify.
        EventCenter.removeListener((short) 9, this);
        EventCenter.removeListener((short) 12, this);
        EventCenter.removeListener((short) 150, this);
        EventCenter.removeListener((short) 58, this);
        EventCenter.removeListener((short) 59, this);
        EventCenter.removeListener((short) 81, this);
        EventCenter.removeListener((short) 82, this);
        // Also removes this screen from CommonActivityManager's stack.
        CommonActivityManager.getActivityManager().popActivity(this);
    }

    /**
     * Re-binds msgList to the adapter on the UI thread, scrolls to the bottom unless need2Last is
     * false, and redraws.
     */
    private void notifyAdapterData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.setListX(msgList);
                // A resend from onSendFailOnClick sets need2Last to false, so the following
                // refresh keeps the current scroll position once and re-arms the flag.
                if (need2Last) {
                    chatListView.setSelection(chatListView.getCount() - 1);
                } else {
                    need2Last = true;
                }
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 聊天记录
     */
    public void updateMsgList(int contentId, int packetId, MsgState msgState, long msgTime, boolean mixImageSuccess, String newPath) {
        // Walks from the newest end and updates only the first row with the given context id; the
        // content is replaced by newPath only when mixImageSuccess is true.
        for (int i = msgList.size() - 1; i >= 0; i--) {
            MsgItem item = msgList.get(i);
            if (item.getContextId() == contentId) {
                item.setPacketID(packetId);
                item.setMsgState(msgState);
                item.setMsgTime(msgTime);
                if (mixImageSuccess) {
                    item.setContent(newPath);
                }
                break;
            }
        }
    }

    /**
     * 更新发送失败的消息到数据库
     */
    private void updateChatDaoAndUIForFail(boolean isNeedRefreshUI) {
        // Turns every in-memory SENDING message into FAIL in the list and the database,
        // mixed-group rows included. With isNeedRefreshUI true, a redraw is posted for each
        // changed message and once more at the end.
        if (msgList == null) return;
        Log.d(TAG, "updateChatDaoAndUIForFail msgList.size()=" + msgList.size());
        for (int i = msgList.size() - 1; i >= 0; i--) {
            MsgItem item = msgList.get(i);
            if (item.getMsgState() == MsgState.SENDING) {
                MsgState failState = MsgState.FAIL;
                item.setMsgState(failState);
                if (item.getGroupType() == GroupType.MIX) {
                    mChatManager.updateChatMixDao(item.getContextId(), failState.value(), item.getMsgTime(), false, "");
                    List<ChatModel> chatList2Mix = mChatManager.getChatDao().getChatListByMixContextId(item.getContextId());
                    Log.e(TAG, "chatList2Mix===" +chatList2Mix.size());
                    for (ChatModel mixModel : chatList2Mix) {
                        mChatManager.updateChatDaoByMixContextId(mixModel.getId(), item.getContextId(), failState.value(), mixModel.getMsgTime(), true, false, "");
                    }
                } else {
                    mChatManager.updateChatDao(item.getContextId(), item.getPacketID(),
                            failState.value(), item.getMsgTime(), true);
                }
                if (isNeedRefreshUI) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            chatAdapter.notifyDataSetChanged();
                            chatListView.setSelection(chatListView.getCount() - 1);
                        }
                    });
                }
            }
        }
        if (isNeedRefreshUI) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (chatAdapter == null) {
                        Log.e("chatAdapter", "weikongma" + chatAdapter);
                    }
                    chatAdapter.notifyDataSetChanged();
                    chatListView.setSelection(chatListView.getCount() - 1);
                }
            });
        }
    }

    private void updateChatDaoAndUIForImageFail(final MsgItem item) {
        // Marks one message FAIL in the list and the database, including all mixed-group member
        // rows, then redraws and scrolls to the bottom.
        MsgState failState = MsgState.FAIL;
        updateMsgList(item.getContextId(), item.getPacketID(), failState, item.getMsgTime(), false, "");
        if (item.getGroupType() == GroupType.MIX) {
            mChatManager.updateChatMixDao(item.getContextId(), failState.value(), item.getMsgTime(), false, "");
            List<ChatModel> chatList2Mix = mChatManager.getChatDao().getChatListByMixContextId(item.getContextId());
            for (ChatModel mixModel : chatList2Mix) {
                mChatManager.updateChatDaoByMixContextId(mixModel.getId(), item.getContextId(), failState.value(), mixModel.getMsgTime(), true, false, "");
            }
        } else {
            mChatManager.updateChatDao(item.getContextId(), item.getPacketID(),
                    failState.value(), item.getMsgTime(), true);
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                chatAdapter.notifyDataSetChanged();
                chatListView.setSelection(chatListView.getCount() - 1);
            }
        });
    }

    /**
     * 接口请求历史消息
     */
    private void getMsgHistory(boolean type) {
        // Picks the anchor: the last message after the ComparatorMstID sort when the list has
        // rows, or one built from the conversation when it is empty. The anchor is kept in
        // memoryItemLast for event 12.
        MsgItem localItem;
        if (msgList.size() > 0) {
            localItem = getLastMsgItem(false);
        } else {
            localItem = getLastMsgItemTwo();
        }
        memoryItemLast = localItem;
        // Online, history is requested from the server with the type flag; offline, older rows are
        // read from the local database and merged at once.
        if (NettyClient.getInstance().hasConnected()) {
            GetChatMessageListByIdParse.getInstance().getHistoryMessageByMsgId(localItem, type);
        } else {
            List<MsgItem> list = mChatManager.getChatList(localItem);
            historyMsgRefresh(list);
            chatListView.setSelection(0);
        }
        // Ends the pull-to-refresh indicator on both paths.
        chatListView.onRefreshComplete();
    }

    /**
     * 滚动到顶端，加载历史消息，获取界面上第一条聊天记录
     */
    private MsgItem getLastMsgItem(boolean flag) {
        // Sorts msgList in place by ComparatorMstID and returns its last element, or its first
        // when firstChannel and flag are both true (clearing firstChannel). An empty list gives a
        // bare item with only the audience type set.
        MsgItem itemLast = new MsgItem();
        itemLast.setAudienceType(mChatObItem.getAudienceType());
        ComparatorMstID comparator = new ComparatorMstID();
        // This sort changes the order the adapter shows until the list is sorted by time again.
        Collections.sort(msgList, comparator);
        if (msgList.size() > 0) {
            if (firstChannel && flag == true) {
                    firstChannel = false;
                    itemLast = msgList.get(0);
            } else {
                itemLast = msgList.get(msgList.size() - 1);
            }
            Log.e(TAG, "获取界面上最后一条聊天记录itemLast.getAudienceId()" + itemLast.getAudienceId() +
                    DateUtils.strToDateString(String.valueOf(itemLast.getMsgTime()))
                    + "packetID" + itemLast.getPacketID() + "itemLast.getPropertyFirst===" + itemLast.getPropertyFirst());
        }
        return itemLast;
    }

    /**
     * 进入会话，获取本地存储的最后一条聊天记录
     */
    private MsgItem getLastMsgItemTwo() {
        // Builds the anchor from the conversation item's audience, sender, receiver and packet id;
        // it also sorts msgList in place by ComparatorMstID.
        MsgItem item = new MsgItem();
        item.setAudienceType(mChatObItem.getAudienceType());
        ComparatorMstID comparator = new ComparatorMstID();
        Collections.sort(msgList, comparator);
        Log.e(TAG, "toID是什么1 " + mChatObItem.getToId() + " " + msgList.size());
        item.setAudienceId(mChatObItem.getAudienceId());

        item.setAudienceType(mChatObItem.getAudienceType());
        item.setFromId(mChatObItem.getFromId());
        item.setToId(mChatObItem.getToId());
        // After itemClear this is 0, since itemClear resets the conversation's packet id.
        item.setPacketID(mChatObItem.getPacketID());

        Log.e(TAG, "toID是什么2 " + mChatObItem.getToId());
        Log.e(TAG, "toID是什么3 " + item.getToId());
        return item;
    }

    /**
     * 界面刷新历史消息
     * @param localList
     */
    private void historyMsgRefresh(List<MsgItem> localList) {
        // A null list returns silently; an empty one shows the "no more messages" toast and
        // changes nothing.
        if (localList == null) return;
        if (localList.size() == 0) {
            T.showShort(mContext, R.string.no_more_msg);
            return;
        }
        boolean isContains;// 判断是否包含相同的元素
        for (MsgItem moreItem : localList) {
            Log.e(TAG, "moreItem.getPropertyFirst()===" + moreItem.getPropertyFirst());
            isContains = false;
            // Rows with packet id 0 are matched by context id, others by packet id; e.g. an older
            // item with packet id 7 is skipped when a row with packet id 7 is already listed.
            for (int i = 0; i < msgList.size(); i++) {
                if (msgList.get(i).getPacketID() == 0) {
                    if (moreItem.getContextId() == msgList.get(i).getContextId()) { //判断主键ID
                        isContains = true;
                        break;
                    }
                } else {
                    //判断packetID
                    if (moreItem.getPacketID() == msgList.get(i).getPacketID()) {
                        isContains = true;
                        break;
                    }
                }
            }
            if (!isContains) {
                msgList.add(moreItem);
                Log.e(TAG, "添加---moreItem.getPropertyFirst()===" + moreItem.getPropertyFirst());
            }
        }
        ComparatorMsgItemTime comparator = new ComparatorMsgItemTime();
        try {
            // The merged list is re-sorted by message time so older history lands in order; an
            // ArrayIndexOutOfBoundsException from the sort is ignored.
            Collections.sort(msgList, comparator);// 重新排序
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        chatAdapter.setListX(msgList);
    }

    /**
     * 删除消息列表中的对应消息
     */
    private void itemDelete(MsgItem msgItem, int position) {
        // Removes the message's context id from both global id lists, deletes it from the database
        // by group type, and removes the row at the given adapter index.
        List<Integer> simpleMsgContextList = TokenUtils.get().msgItemIdList;
        // Passing an Integer object calls List.remove(Object), removing the value rather than the
        // element at that index.
        if (simpleMsgContextList.size() != 0)
            simpleMsgContextList.remove(new Integer(msgItem.getContextId()));
        List<Integer> mixMsgContextList = TokenUtils.get().mixMsgItemIdList;
        if (mixMsgContextList.size() != 0)
            mixMsgContextList.remove(new Integer(msgItem.getContextId()));
        mChatManager.deleteChatById(msgItem.getGroupType(),
                msgItem.getContextId());
        msgList.remove(position);
        chatAdapter.setListX(msgList);
    }

    /**
     * 清空当前聊天记录
     */
    private void itemClear(MsgItem msgItem) {
        // Deletes the whole conversation's rows for this audience from the database and empties
        // the in-memory list.
        mChatManager.deleteChatByAudienceId(msgItem.getContextId(),
                msgItem.getGroupType(), msgItem.getAudienceId(),
                msgItem.getAudienceType().value());
        msgList.clear();
        mChatObItem.setPacketID(0);// 重置最后一条消息的ID,不重置获取界面顶部消息会报错
        chatAdapter.setListX(msgList);
    }

    /**
     * 复制
     */
    private void itemCopy(MsgItem msgItem) {
        // Below API 11 the older text clipboard is used with trimmed content; newer versions store
        // the untrimmed content as plain-text ClipData.
        if (MyApp.SDK_INT < 11) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(msgItem.getContent().trim());
        } else {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", msgItem.getContent());
            cmb.setPrimaryClip(clip);
        }
    }

    /**
     * 转发
     */
    private void itemTransmit(MsgItem msgItem) {
        Intent intent = new Intent(this, TransmitActivity.class);
        // Forwarding passes only the context id and group type in the extra; the global transmit
        // flag is set before the forward screen starts.
        MsgItem item = new MsgItem();
        item.setContextId(msgItem.getContextId());
        item.setGroupType(msgItem.getGroupType());
        intent.putExtra("msg_item_contacts", item);
        intent.putExtra("fromWhereToHomepage", 2);
        TokenUtils.get().setTansmitMsg(true);
        startActivity(intent);
    }

    /**
     * 消息发送失败点击监听
     *
     * @param msgItem
     */
    @Override
    public void onSendFailOnClick(MsgItem msgItem) {
        // Does nothing while disconnected. Otherwise the message goes back to SENDING in memory
        // and the database, including mixed-group member rows, before it is sent again.
        if (NettyClient.getInstance().hasConnected()) {
            msgItem.setMsgState(MsgState.SENDING);
            if (msgItem.getGroupType() == GroupType.MIX) {
                mChatManager.updateMixSendState(msgItem.getContextId(), MsgState.SENDING.value());
                List<ChatModel> chatList2Mix = mChatManager.getChatDao().getChatListByMixContextId(msgItem.getContextId());
                for (ChatModel mixModel : chatList2Mix) {
                    mChatManager.updateChatSendState(mixModel.getId(), MsgState.SENDING.value());
                }
            } else {
                mChatManager.updateChatSendState(msgItem.getContextId(), MsgState.SENDING.value());
            }
            // Keeps the list at its current scroll position on the next notifyAdapterData.
            need2Last = false;
            // An image whose content already holds a resource id is resent directly, skipping the
            // upload and the 60 s timer; anything else goes through sendMsg again.
            if (msgItem.getContent() != null && !TextUtils.isEmpty(msgItem.getContent()) && msgItem.getMsgType() == MsgType.IMAGE) {
                mChatManager.sendMsg(msgItem);
            } else {
                sendMsg(msgItem);
            }

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    chatAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

    }

    private boolean inApp;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from a notification opened outside the app starts HomePageActivity first, so
        // leaving the chat lands on the home screen; in every case the screen is then removed and
        // false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFromWhere == HfMessageUtil.IS_FROM_NOTIFY &&inApp == false) {
                Intent intent = new Intent();
                intent.setClass(this, HomePageActivity.class);
                intent.putExtra(HfMessageUtil.FROM_WHERE, HfMessageUtil.IS_FROM_NOTIFY);
                startActivity(intent);
            }
            CommonActivityManager.getActivityManager().popActivity(this);
        }
        return false;
    }

    private void setListViewMargin() {
        // On API 19 and above the list gets a negative bottom margin equal to the status bar
        // height, e.g. 0, 0, 0, -24 for a 24 px bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Log.e(TAG, "状态栏高度" + statusHeight);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatListView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, -statusHeight);
            chatListView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int layoutResID() {
        // The layout must contain every view id looked up in findView.
        return R.layout.activity_chat;
    }
}
