/*
 * Lets the user walk a contact hierarchy on one list view and pick who receives a chat or a
 * forwarded message: schools, then a school's classes, then a class's users, or a list of
 * channels. Each level is read from ContactManager in an AsyncTask and merged by id into a master
 * list. The adapter is installed once per level change through isReadySetAdapter, and the task
 * then sets currentContactType and redraws the title bar. Taps and checkbox callbacks collect
 * picks into sendClassList or sendUserList, which createAndSendMsg turns into a MsgItem. When the
 * launching intent asks for forwarding, sendMsg passes that MsgItem and the held message to
 * ChatManager on a new thread and goes back; otherwise it opens ChatActivity.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.ContactChannelAdapter;
import cn.velvodex.adapter.ContactClassAdapter;
import cn.velvodex.adapter.ContactSchoolAdapter;
import cn.velvodex.adapter.ContactUserAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ContactChannelModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.sortlistview.CharacterParser;
import cn.velvodex.view.sortlistview.ClearEditText;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the adapters' selection callbacks, the list's refresh and
 * load-more, and EventCenter updates, and each of these callbacks acts according to
 * currentContactType.
 */
public class TransmitActivity extends HFBaseActivity implements EventUpdateListener,
        SharedPrefConstant,
        ContactSchoolAdapter.OnSchoolSelectListener,
        ContactClassAdapter.OnClassClickListener,
        ContactUserAdapter.OnUserSelectListener,
        MyListView.OnRefreshListener,
        MyListView.OnLoadMoreListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Intent extra key under which initTransmitMsgItem reads the message to forward; it is read
     * only when the fromWhereToHomepage extra is 2.
     */
    public static final String MSG_ITEM_CONTACTS = "msg_item_contacts";
    private MyListView mListView;
    /**
     * Master lists, one per level: the DAO loaders merge into them and findWhat filters from them,
     * while an adapter may hold a filtered copy. They are cleared when backing out of a level and
     * in onDestroy.
     */
    private List<ContactSchoolModel> contactSchoolList = new ArrayList<ContactSchoolModel>();
    private List<ContactClassModel> contactClassList = new ArrayList<ContactClassModel>();
    private List<ContactUserModelV2> contactUserList = new ArrayList<ContactUserModelV2>();
    private List<ContactChannelModel> contactChannelList = new ArrayList<ContactChannelModel>();
    /**
     * Level codes for currentContactType. onRefresh and onLoadMore switch on the literals 1 to 4,
     * so these values have to stay as they are.
     */
    private int CONTACT_TYPE_SCHOOL = 1;
    private int CONTACT_TYPE_CLASS = 2;
    private int CONTACT_TYPE_USER = 3;
    private int CONTACT_TYPE_CHANNEL = 4;
    /**
     * Level shown now. The DAO loaders set it when their task finishes and the back button sets it
     * at once, so until a load finishes, taps are still handled as the previous level.
     */
    private int currentContactType = CONTACT_TYPE_SCHOOL;
    /**
     * Where the channel list was opened from. The channel row click copies currentContactType
     * straight into channelListFrom, which works only because these two codes equal
     * CONTACT_TYPE_SCHOOL and CONTACT_TYPE_CLASS.
     */
    private int CHANNEL_LIST_FROM_SCHOOL = 1;
    private int CHANNEL_LIST_FROM_CLASS = 2;
    private int channelListFrom = CHANNEL_LIST_FROM_SCHOOL;
    private ContactManager mContactManager;
    /**
     * Picks waiting to be sent. sendUserList takes many users, as full ContactUserModel rows
     * looked up by id. sendClassList holds at most one class because onClassClick clears it on
     * each check.
     */
    private List<ContactUserModel> sendUserList = new ArrayList<>();
    private List<ContactClassModel> sendClassList = new ArrayList<>();
    private ContactSchoolAdapter mSchoolAdapter;
    private ContactSchoolModel mSchoolModel;
    private ContactClassAdapter mClassAdapter;
    private ContactClassModel mClassModel;
    private ContactUserAdapter mUserAdapter;
    private ContactUserModel mUserModel;
    private ContactChannelAdapter mChannelAdapter;
    private ContactChannelModel mChannelModel;
    private ClearEditText mClearEditText;
    private CharacterParser characterParser;
    private ImageView backImage;
    private ImageView sendImage;
    private TextView titleRightText;
    private RelativeLayout mRlChannel;
    private TextView tvChannel;
    private LinearLayout contact_ll;
    private LinearLayout ll_loading;
    private ImageView loadingImageView;
    private TextView loadingTextView;
    /**
     * Forwarding mode. initTransmitMsgItem sets it on every resume when the intent asks for it,
     * and sendMsg clears it before sending.
     */
    private boolean isTransmit = false;
    private MsgItem mTransmitMsgItem = null;

    /**
     * Current filter text, kept so onResume can put it back in the search box; back navigation
     * resets it to empty.
     */
    public String searchWord = "";
    /**
     * Whether select-all is on; the title's right text toggles it, and a send that isn't a forward
     * resets it.
     */
    private boolean isAllSelected = false;
    /**
     * False means the next non-empty DAO result must install its adapter on mListView. Every level
     * change sets it false first; once it is true, later results for the same level only call
     * setList.
     */
    private boolean isReadySetAdapter = false;

    @Override
    public void initView() {
        mListView = (MyListView) findViewById(R.id.contants_list);
        mContactManager = ContactManager.getInstance(this);
        contact_ll = (LinearLayout) findViewById(R.id.contact_ll);
        // The list stays hidden behind the loading view until the first non-empty DAO result
        // arrives.
        contact_ll.setVisibility(View.GONE);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        ll_loading.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        loadingTextView = (TextView) findViewById(R.id.tv_loading);
        mClearEditText = (ClearEditText) findViewById(R.id.hf_search_list_filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on each keystroke against whatever level is shown at that moment.
                searchWord = s.toString();
                findWhat(searchWord);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRlChannel = (RelativeLayout) findViewById(R.id.channel_rl);
        tvChannel = (TextView) findViewById(R.id.contacts_class_name_tv);
        mRlChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In forwarding mode a channel can't be chosen as a target, so the row only shows
                // a notice.
                if (isTransmit) {
                    T.showShort(TransmitActivity.this, getString(R.string.transmit_cannt_channel));
                } else {
                    ll_loading.setVisibility(View.VISIBLE);
                    contact_ll.setVisibility(View.GONE);
                    channelListFrom = currentContactType;
                    isReadySetAdapter = false;
                    // From the school level the channel list is asked for with id 0; from the
                    // class level it uses the school id stored by the school tap. The DAO is read
                    // first so stored rows show at once, and the server request follows.
                    if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
                        getChannelListFromDao(0);
                        SocialApi.Companion.getInstance().getContactChannelList(0);
                    } else {
                        getChannelListFromDao(TokenUtils.get().getContactSchoolId());
                        SocialApi.Companion.getInstance().getContactChannelList(TokenUtils.get().getContactSchoolId());
                    }
                }

            }
        });

        // The header's back and right views come from HFBaseActivity and are reused: the right
        // image becomes the send button and the right text the select-all toggle, which stays
        // hidden until the user level.
        backImage = this.getLeftImg();
        sendImage = this.getRightImg();
        sendImage.setImageResource(R.drawable.send_icon);
        titleRightText = this.getRightText1();
        titleRightText.setText("全选");
        titleRightText.setVisibility(View.GONE);

        setBackClickListener();

        sendImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send acts only at the class and user levels; setContactTitle hides the icon at
                // the others.
                if (currentContactType == CONTACT_TYPE_CLASS) {
                    //班级列表
                    //发群聊，判断数目
                    createAndSendMsg();

                } else if (currentContactType == CONTACT_TYPE_USER) {
                    //用户列表（班级）
                    //选择用户后才跳转到聊天界面
                    createAndSendMsg();
                }
            }
        });

        // Load-more is on for every level, but onLoadMore fetches only for the user level and ends
        // it at once for the others.
        mListView.setCanLoadMore(true);
        //自动加载更多
        mListView.setAutoLoadMore(true);
        //设置监听
        mListView.setOnLoadListener(this);
    }

    @Override
    public void initData() {
        // Each id registered here is removed in onDestroy; update acts on 101, 102, 103, 95 and
        // 30.
        EventCenter.addEventUpdateListener((short) 101, this);
        EventCenter.addEventUpdateListener((short) 102, this);
        EventCenter.addEventUpdateListener((short) 103, this);
        EventCenter.addEventUpdateListener((short) 94, this);
        EventCenter.addEventUpdateListener((short) 41, this);
        EventCenter.addEventUpdateListener((short) 95, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        //获得通讯录学校列表
        getSchoolListFromDao();
        // Stored schools are shown first from the DAO, then the server is asked. No result is read
        // from the request here; the list changes when update gets id 101 and reads the DAO again.
        SocialApi.Companion.getInstance().getContactSchoolList(GlobalVar.TRANSMIT_GET_SCHOOL_LIST);
        //注册adapter
        mSchoolAdapter = new ContactSchoolAdapter(this);
        mSchoolAdapter.OnSchoolSelectListener(this);

        mClassAdapter = new ContactClassAdapter(this, 1);
        mClassAdapter.OnClassClickListener(this);
        mUserAdapter = new ContactUserAdapter(this);
        mUserAdapter.OnUserSelectListener(this);

        mChannelAdapter = new ContactChannelAdapter(this);

        characterParser = CharacterParser.getInstance();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击学校按钮后，获得班级列表事件
                if (currentContactType == CONTACT_TYPE_SCHOOL) {
                    //获势班级列表
                    if (ll_loading.getVisibility() == View.GONE) {
                        ll_loading.setVisibility(View.VISIBLE);
                        contact_ll.setVisibility(View.GONE);
                    }
                    // The click position counts one row before the adapter's first item, so
                    // position 1 reads index 0. The chosen school id is stored in TokenUtils for
                    // the refresh, back and channel paths.
                    mSchoolModel = mSchoolAdapter.getList().get(position - 1);
                    TokenUtils.get().setContactSchoolId(mSchoolModel.getSchoolId());
                    // Clearing the flag lets the class result replace the school adapter on the
                    // list.
                    isReadySetAdapter = false;
                    getClassListFromDao(mSchoolModel.getSchoolId());
                    SocialApi.Companion.getInstance().getContactClassList(mSchoolModel.getSchoolId(), GlobalVar.TRANSMIT_GET_CLASS_LIST);
                } else if (currentContactType == CONTACT_TYPE_CLASS) {
                    //点击班级按钮后，获得班级用户列表事件
                    if (ll_loading.getVisibility() == View.GONE) {
                        ll_loading.setVisibility(View.VISIBLE);
                        contact_ll.setVisibility(View.GONE);
                    }
                    mClassModel = mClassAdapter.getList().get(position - 1);
                    // Class id and type are stored for onRefresh and onLoadMore. The user list
                    // loads from offset 0 out of the DAO and is then requested from the server.
                    TokenUtils.get().setContactClassId(mClassModel.getClassId(), mClassModel.getClassType());
                    isReadySetAdapter = false;
                    getUserListFromDao(mClassModel.getClassId(), 0, false);
                    //获取用户列表
                    SocialApi.Companion.getInstance().getContactUserList(mClassModel.getClassId(), mClassModel.getClassType(), GlobalVar.TRANSMIT_GET_USER_LIST, true);
                } else if (currentContactType == CONTACT_TYPE_CHANNEL) {
                    // A channel tap opens the chat straight away with an AD-type MsgItem whose
                    // audience and target ids are both the channel id; no selection list is
                    // involved.
                    mChannelModel = mChannelAdapter.getList().get(position - 1);
                    MsgItem item = new MsgItem();
                    item.setAudienceType(AudienceType.AUDIENCE_AD);
                    item.setGroupType(GroupType.AD);
                    item.setName(mChannelModel.getChannelName());
                    item.setAudienceId(String.valueOf(mChannelModel.getChannelId()));
                    item.setToId(String.valueOf(mChannelModel.getChannelId()));
                    startIntent(item);
                } else if (currentContactType == CONTACT_TYPE_USER) {
                    //点击用户跳入聊天界面事件
                    //选择用户后才跳转到聊天界面
                    ContactUserModelV2 userModelV2 = mUserAdapter.getList().get(position - 1);
                    // A tap on a user row ignores any checked rows: the selection is replaced by
                    // this one user, so createAndSendMsg sends a single chat to them.
                    ContactUserModel userModel = mContactManager.getContactUserFromDao(userModelV2.getUserId());
                    sendUserList.clear();
                    sendUserList.add(userModel);
                    createAndSendMsg();
                }
            }
        });

    }

    @Override
    public int layoutResID() {
        return R.layout.transmit_activity;
    }

    @Override
    public void update(Event event) {
        // Ids 101 to 103 each read one level from the DAO again and merge it into the existing
        // list; each loader sets currentContactType to its own level when it finishes, whatever
        // level was shown.
        switch (event.getId()) {
            case 101:
                //当学校列表更新事件时
                getSchoolListFromDao();
                break;

            case 102:
                //更新班级列表数据库显示
                getClassListFromDao(mSchoolModel.getSchoolId());
                break;

            case 103:
                //更新用户列表数据库显示
                getUserListFromDao(mClassModel.getClassId(), 0, false);
                break;

            case 95:
                Log.e(TAG, "TYPE----------" + currentContactType);
                // Redraws the title bar for the current level and attaches the back listener
                // again.
                setContactTitle(1);
                setBackClickListener();
                break;

            case 30:
                //加载更多结束
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onLoadMoreComplete();
                    }
                });
                break;

        }
    }

    @Override
    public void onRefresh() {
        //设置上拉刷新
        if (NetUtils.isNetworkAvailable(this)) {
            // Pull-to-refresh only asks the server again for the current level, using the ids
            // stored in TokenUtils; the list changes later through update. Without a network it
            // only shows a notice.
            switch (currentContactType) {
                case 1:
                    SocialApi.Companion.getInstance().getContactSchoolList(GlobalVar.TRANSMIT_GET_SCHOOL_LIST);
                    break;
                case 2:
                    SocialApi.Companion.getInstance().getContactClassList(TokenUtils.get().getContactSchoolId(), GlobalVar.TRANSMIT_GET_CLASS_LIST);
                    break;
                case 3:
                    SocialApi.Companion.getInstance().getContactUserList(TokenUtils.get().getContactClassId(), TokenUtils.get().getContactClassType(), GlobalVar.TRANSMIT_GET_USER_LIST, true);
                    break;
                case 4:
                    // The channel refresh uses the same rule as the channel row: id 0 from the
                    // school level, the stored school id from the class level.
                    if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
                        SocialApi.Companion.getInstance().getContactChannelList(0);
                    } else {
                        SocialApi.Companion.getInstance().getContactChannelList(TokenUtils.get().getContactSchoolId());
                    }
                    break;
            }
        } else {
            T.showShort(this, getString(R.string.connect_server_string));
        }
    }

    @Override
    public void onLoadMore() {
        //设置下拉加载更多
        if (NettyClient.getInstance().hasConnected()) {
            // With the socket connected, only the user level asks the server for more; every other
            // level ends the spinner at once, having nothing to page.
            switch (currentContactType) {
                case 1:
                    mListView.onLoadMoreComplete();
                    break;
                case 2:
                    mListView.onLoadMoreComplete();
                    break;
                case 3:
                    SocialApi.Companion.getInstance().getContactUserList(TokenUtils.get().getContactClassId(), TokenUtils.get().getContactClassType(), GlobalVar.REFRESH_GET_USER_LIST, false);
                    break;
                case 4:
                    mListView.onLoadMoreComplete();
                    break;
            }
        } else {
            //无网络
            switch (currentContactType) {
                case 1:
                    mListView.onLoadMoreComplete();
                    break;
                case 2:
                    mListView.onLoadMoreComplete();
                    break;
                case 3:
                    // Offline, the offset is the number of users already held. For example, with
                    // 65 rows loaded the next DAO page starts at 65, and the merge by id keeps
                    // rows from repeating.
                    getUserListFromDao(TokenUtils.get().getContactClassId(), contactUserList.size(), false);
                    break;
                case 4:
                    mListView.onLoadMoreComplete();
                    break;
            }
        }
    }

    //创建消息发送
    public void createAndSendMsg(){
        MsgItem msgItem = new MsgItem();
        // Nothing is sent unless the current level has a selection: a class at the class level,
        // a user at the user level. It is only called at those two levels.
        if ((currentContactType == CONTACT_TYPE_CLASS && sendClassList.size() == 0) || (currentContactType == CONTACT_TYPE_USER && sendUserList.size() == 0)) {
            T.showShort(TransmitActivity.this, getString(R.string.select_contant));
        } else {
            if (currentContactType == CONTACT_TYPE_CLASS) {
                // The class level sends to the first selected class as a group; sendClassList
                // never holds more than one.
                msgItem = setIntentMsgItem(null, sendClassList.get(0), AudienceType.GROUP, null, false,null);
            } else if (currentContactType == CONTACT_TYPE_USER) {
                // One picked user gives a single chat; two or more give a MIX group whose ids and
                // names setIntentMsgItem joins.
                if (sendUserList.size() == 1) {
                    msgItem = setIntentMsgItem(sendUserList.get(0), null, AudienceType.SINGLE, null, false,null);
                } else {
                    msgItem = setIntentMsgItem(null, null, AudienceType.GROUP, contactUserModelToMsgItem(sendUserList), true,null);
                }
            }
            sendMsg(msgItem);
        }
    }

    private void sendMsg(final MsgItem msgItem){
        // Forward mode: the flag is cleared before sending, so later sends from this screen open
        // the chat instead. The send runs on a new thread through ChatManager with the held
        // message and the built target.
        if (isTransmit) {
            isTransmit = false;
            if (mTransmitMsgItem != null) {
                //发送
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TokenUtils.get().setTansmitMsg(false);
                        ChatManager.getInstance(TransmitActivity.this).sendTansmitMsg(mTransmitMsgItem, msgItem);
                    }
                }).start();
            }
            // The notice and the return happen right away, without waiting for the thread, and
            // they also happen when no message is held.
            T.showShort(TransmitActivity.this, "已转发");
            this.onBackPressed();
        } else {
            // Normal mode opens the chat, then clears the search box, which filters again through
            // the watcher, and resets the select-all label.
            startIntent(msgItem);
            if (mClearEditText.getText() != null) {
                mClearEditText.setText("");
            }
            if (isAllSelected) {
                isAllSelected = false;
                titleRightText.setText("全选");
            }
        }
    }

    /**
     * Builds the MsgItem that names the recipient, with the sender id always taken from
     * TokenUtils. For GROUP with isSendMulti, list must be non-null; for GROUP without it,
     * classModel must be; for any other type, userModel must be.
     */
    private MsgItem setIntentMsgItem(ContactUserModel userModel, ContactClassModel classModel, AudienceType type, List<MsgItem> list, boolean isSendMulti, List<Integer> cids) {
        MsgItem msgItem = new MsgItem();
        msgItem.setFromId(TokenUtils.get().getUserId());
        if (type == AudienceType.GROUP) {
            msgItem.setAudienceType(type);
            if (isSendMulti) {
                //信息类型
                StringBuilder toIdSb = new StringBuilder();
                StringBuilder toNameSb = new StringBuilder();
                // Joins targets with commas in list order. For example, users 7 "A" and 9 "B" give
                // toId and audienceId "7,9" and name "A,B", with no comma after the last item.
                for (int i = 0; i < list.size(); i++) {
                    MsgItem item = list.get(i);
                    toIdSb.append(item.getToId());
                    toNameSb.append(item.getName());
                    if (i != list.size() - 1) {
                        toIdSb.append(",");
                        toNameSb.append(",");
                    }
                }
                msgItem.setName(toNameSb.toString());
                msgItem.setToId(toIdSb.toString());
                msgItem.setAudienceId(toIdSb.toString());
                msgItem.setGroupType(GroupType.MIX);
                msgItem.setListItem(list);
                if (cids != null ) {
                    msgItem.setGroupIdList(cids);
                }
            } else {
                // The group type is derived from the class type through GroupType.getType.
                msgItem.setGroupType(GroupType.getType(classModel.getClassType()));
                msgItem.setToId(String.valueOf(classModel.getClassId()));
                msgItem.setAudienceId(String.valueOf(classModel.getClassId()));
                msgItem.setName(classModel.getClassName());
            }
        } else {
            msgItem.setToId(String.valueOf(userModel.getUserId()));
            msgItem.setAudienceId(String.valueOf(userModel.getUserId()));
            msgItem.setName(userModel.getUserName());
            msgItem.setAvaterUrl(userModel.getIconUrl());
            msgItem.setAudienceType(type);
        }
        return msgItem;
    }

    /**
     * Turns each picked user into a MsgItem carrying id, name and icon, tagged with the class id
     * stored by the last class tap; list order is kept.
     */
    private List<MsgItem> contactUserModelToMsgItem(List<ContactUserModel> userModels) {
        List<MsgItem> msgItems = new ArrayList<MsgItem>();
        for (ContactUserModel userModel : userModels) {
            MsgItem msgItem = new MsgItem();
            msgItem.setToId(String.valueOf(userModel.getUserId()));
            msgItem.setName(userModel.getUserName());
            msgItem.setAvaterUrl(userModel.getIconUrl());
            msgItem.setGroupId(TokenUtils.get().getContactClassId());
            msgItems.add(msgItem);
        }
        return msgItems;
    }

    private void startIntent(MsgItem msgItem) {
        Intent intent = new Intent(this, ChatActivity.class);
        // The chat opens with the current time as the message time and a marker saying it was
        // opened from contacts.
        msgItem.setMsgTime(System.currentTimeMillis());
        intent.putExtra("msgItem", msgItem);
        intent.putExtra(HfMessageUtil.FROM_WHERE, HfMessageUtil.IS_FROM_CONTANT);
        // Before the chat opens, the picks and check marks of the current level are cleared so the
        // list is blank on return; the school and channel levels hold no picks.
        if (currentContactType == CONTACT_TYPE_CLASS) {
            sendClassList.clear();
            for (ContactClassModel model : contactClassList) {
                model.setChecked(false);
            }
            mClassAdapter.notifyDataSetChanged();
        } else if (currentContactType == CONTACT_TYPE_USER) {
            sendUserList.clear();
            for (ContactUserModelV2 model : contactUserList) {
                model.setChecked(false);
            }
            mUserAdapter.notifyDataSetChanged();
        }
        startActivity(intent);
    }

    //从数据库获取学校列表
    public synchronized void getSchoolListFromDao() {
        // Reads schools off the main thread; onPostExecute runs on the main thread, so the merge
        // and the view changes happen there. synchronized only guards starting the task.
        new AsyncTask<String, Integer, List<ContactSchoolModel>>() {
            @Override
            protected List<ContactSchoolModel> doInBackground(String... params) {
                return mContactManager.getContactSchoolListFromDao();
            }

            @Override
            protected void onPostExecute(List<ContactSchoolModel> contactSchoolModels) {
                super.onPostExecute(contactSchoolModels);
                // A null result, or an adapter nulled by onDestroy, stops here before any view is
                // touched.
                if (contactSchoolModels == null || mSchoolAdapter == null) {
                    return;
                }
                // Merges by school id: a known id is replaced in place and a new one is appended.
                // For example, held [3, 5] and read [5, 8] give [3, 5, 8] with 5 updated. Rows
                // missing from the read stay in the list.
                if (contactSchoolModels.size() != 0) {
                    for (ContactSchoolModel schoolModel : contactSchoolModels) {
                        int index = 0;
                        boolean exist = false;
                        if (contactSchoolList.size() != 0) {
                            for (int i = 0; i < contactSchoolList.size(); i++) {
                                if (schoolModel.getSchoolId() == contactSchoolList.get(i).getSchoolId()) {
                                    index = i;
                                    exist = true;
                                    break;
                                } else {
                                    exist = false;
                                }
                            }
                            if (!exist) {
                                contactSchoolList.add(schoolModel);
                            } else {
                                contactSchoolList.set(index, schoolModel);
                            }
                        } else {
                            contactSchoolList.add(schoolModel);
                        }
                    }
                    // The adapter gets the master list itself, not the current filter result, so a
                    // reload shows every row until the search text changes again.
                    mSchoolAdapter.setList(contactSchoolList);
                    if (!isReadySetAdapter) {
                        mListView.setAdapter(mSchoolAdapter);
                        isReadySetAdapter = true;
                    }
                    if (ll_loading.getVisibility() == View.VISIBLE) {
                        ll_loading.setVisibility(View.GONE);
                        contact_ll.setVisibility(View.VISIBLE);
                    }
                }
                // This also runs for an empty read; in that case no adapter was installed and the
                // loading view is left as it was.
                currentContactType = CONTACT_TYPE_SCHOOL;
                setContactTitle(2);
            }
        }.execute();
    }

    //从数据库获取班级列表
    public synchronized void getClassListFromDao(final int schoolId) {
        // Same flow as getSchoolListFromDao, for the classes of schoolId, merged by class id, and
        // ending at the class level.
        new AsyncTask<String, Integer, List<ContactClassModel>>() {
            @Override
            protected List<ContactClassModel> doInBackground(String... params) {
                return mContactManager.getContactClassListFromDao(schoolId);
            }

            @Override
            protected void onPostExecute(List<ContactClassModel> contactClassModels) {
                super.onPostExecute(contactClassModels);
                if (contactClassModels == null || mClassAdapter == null) {
                    return;
                }
                if (contactClassModels.size() != 0) {
                    for (ContactClassModel classModel : contactClassModels) {
                        boolean exist = false;
                        int index = 0;
                        if (contactClassList.size() != 0) {
                            for (int i = 0; i < contactClassList.size(); i++) {
                                if (classModel.getClassId() == contactClassList.get(i).getClassId()) {
                                    exist = true;
                                    index = i;
                                    break;
                                } else {
                                    exist = false;
                                }
                            }
                            if (!exist) {
                                contactClassList.add(classModel);
                            } else {
                                contactClassList.set(index, classModel);
                            }
                        } else {
                            contactClassList.add(classModel);
                        }
                    }

                    mClassAdapter.setList(contactClassList);

                    if (!isReadySetAdapter) {
                        mListView.setAdapter(mClassAdapter);
                        isReadySetAdapter = true;
                    }
                    if (ll_loading.getVisibility() == View.VISIBLE) {
                        ll_loading.setVisibility(View.GONE);
                        contact_ll.setVisibility(View.VISIBLE);
                    }
                }

                currentContactType = CONTACT_TYPE_CLASS;
                setContactTitle(3);
            }
        }.execute();
    }

    //从数据库获取用户列表
    public synchronized void getUserListFromDao(final int classId, final int start, final boolean isAllUser) {
        // Same flow for the users of classId, reading a page of up to 65 rows from offset start.
        new AsyncTask<String, Integer, List<ContactUserModelV2>>() {
            @Override
            protected List<ContactUserModelV2> doInBackground(String... params) {
                return mContactManager.getContactUserListFromDao(classId, start, 65);
            }

            @Override
            protected void onPostExecute(List<ContactUserModelV2> contactUserModels) {
                super.onPostExecute(contactUserModels);
                Log.e(TAG, "contactUserList==========" + contactUserModels);
                if (contactUserModels == null || mUserAdapter == null) {
                    return;
                }
                // Merged by user id, so paging and refreshes append new users and update known
                // ones in place.
                if (contactUserModels.size() != 0) {
                    for (ContactUserModelV2 userModel : contactUserModels) {
                        int index = 0;
                        boolean exist = false;
                        if (contactUserList.size() != 0) {
                            for (int i = 0; i < contactUserList.size(); i++) {
                                if (userModel.getUserId() == contactUserList.get(i).getUserId()) {
                                    exist = true;
                                    index = i;
                                    break;
                                } else {
                                    exist = false;
                                }
                            }
                            if (!exist) {
                                contactUserList.add(userModel);
                            } else {
                                contactUserList.set(index, userModel);
                            }
                        } else {
                            contactUserList.add(userModel);
                        }
                    }

                    mUserAdapter.setList(contactUserList);

                    if (!isReadySetAdapter) {
                        mListView.setAdapter(mUserAdapter);
                        isReadySetAdapter = true;
                    }
                    if (ll_loading.getVisibility() == View.VISIBLE) {
                        ll_loading.setVisibility(View.GONE);
                        contact_ll.setVisibility(View.VISIBLE);
                    }
                }
                currentContactType = CONTACT_TYPE_USER;
                setContactTitle(4);
            }
        }.execute();
    }

    //从数据库获取频道列表
    public synchronized void getChannelListFromDao(final int schoolId) {
        // Same flow for the channels of schoolId, which is 0 when opened from the school level;
        // merged by channel id and ending at the channel level.
        new AsyncTask<String, Integer, List<ContactChannelModel>>() {
            @Override
            protected List<ContactChannelModel> doInBackground(String... params) {
                return mContactManager.getContactChannelListFromDao(schoolId);
            }

            @Override
            protected void onPostExecute(List<ContactChannelModel> contactChannelModels) {
                super.onPostExecute(contactChannelModels);
                if (contactChannelModels == null || mChannelAdapter == null) {
                    return;
                }
                if (contactChannelModels.size() != 0) {
                    for (ContactChannelModel channelModel : contactChannelModels) {
                        boolean exist = false;
                        int index = 0;
                        if (contactChannelList.size() != 0) {
                            for (int i = 0; i < contactChannelList.size(); i++) {
                                if (channelModel.getChannelId() == contactChannelList.get(i).getChannelId()) {
                                    exist = true;
                                    index = i;
                                    break;
                                } else {
                                    exist = false;
                                }
                            }
                            if (!exist) {
                                contactChannelList.add(channelModel);
                            } else {
                                contactChannelList.set(index, channelModel);
                            }
                        } else {
                            contactChannelList.add(channelModel);
                        }
                    }
                    mChannelAdapter.setList(contactChannelList);
                    if (!isReadySetAdapter) {
                        mListView.setAdapter(mChannelAdapter);
                        isReadySetAdapter = true;
                    }
                    if (ll_loading.getVisibility() == View.VISIBLE) {
                        ll_loading.setVisibility(View.GONE);
                        contact_ll.setVisibility(View.VISIBLE);
                    }
                }
                currentContactType = CONTACT_TYPE_CHANNEL;
                setContactTitle(5);
            }
        }.execute();
    }

    /**
     * Sets the header for currentContactType; from is only logged. The school and channel levels
     * hide send, the class level shows it, and the user level shows send and select-all.
     */
    public void setContactTitle(int from) {
        Log.e(TAG, "from====" + from);
        if (currentContactType == CONTACT_TYPE_SCHOOL) {
            backImage.setVisibility(View.VISIBLE);
            sendImage.setVisibility(View.GONE);
            titleRightText.setVisibility(View.GONE);
            mRlChannel.setVisibility(View.GONE);
            tvChannel.setText("服务频道");
            setTitleText("通讯录");
        } else if (currentContactType == CONTACT_TYPE_CLASS) {
            mRlChannel.setVisibility(View.GONE);
            tvChannel.setText("校园频道");
            sendImage.setVisibility(View.VISIBLE);
            titleRightText.setVisibility(View.GONE);
            backImage.setVisibility(View.VISIBLE);
            // The class and user titles read mSchoolModel and mClassModel, so those levels must be
            // reached through a tap that set them.
            setTitleText(mSchoolModel.getSchoolName());
        } else if (currentContactType == CONTACT_TYPE_USER) {
            backImage.setVisibility(View.VISIBLE);
            sendImage.setVisibility(View.VISIBLE);
            titleRightText.setVisibility(View.VISIBLE);
            // The select-all listener is attached again each time the user-level title is drawn.
            setAllSelectClickListener();
            mRlChannel.setVisibility(View.GONE);
            setTitleText(mClassModel.getClassName());
        } else if (currentContactType == CONTACT_TYPE_CHANNEL) {
            backImage.setVisibility(View.VISIBLE);
            sendImage.setVisibility(View.GONE);
            titleRightText.setVisibility(View.GONE);
            mRlChannel.setVisibility(View.GONE);
            if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
                setTitleText("服务频道");
            } else {
                setTitleText("校园频道");
            }

        }
        // Ends any load-more spinner whenever the header is redrawn, so a finished DAO load also
        // closes it.
        mListView.onLoadMoreComplete();
    }

    public void setBackClickListener() {
        // Back moves one level up: class to school, user to class, channel to wherever it was
        // opened from, and school closes the activity. Each step clears the list and picks of the
        // level it leaves, empties the search text, and reloads the parent level.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentContactType == CONTACT_TYPE_CLASS) {
                    // The level is set now so the title updates at once; the DAO task sets it
                    // again when it finishes.
                    currentContactType = CONTACT_TYPE_SCHOOL;
                    contactClassList.clear();
                    sendClassList.clear();
                    searchWord = "";
                    mClearEditText.setText(searchWord);
                    isReadySetAdapter = false;
                    getSchoolListFromDao();
                    setContactTitle(6);
                } else if (currentContactType == CONTACT_TYPE_USER) {
                    currentContactType = CONTACT_TYPE_CLASS;
                    contactUserList.clear();
                    sendUserList.clear();
                    searchWord = "";
                    mClearEditText.setText(searchWord);
                    isReadySetAdapter = false;
                    // The parent classes reload with the school id stored by the school tap.
                    getClassListFromDao(TokenUtils.get().getContactSchoolId());
                    setContactTitle(7);
                } else if (currentContactType == CONTACT_TYPE_CHANNEL) {
                    contactChannelList.clear();
                    searchWord = "";
                    mClearEditText.setText(searchWord);
                    if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
                        isReadySetAdapter = false;
                        currentContactType = CONTACT_TYPE_SCHOOL;
                        getSchoolListFromDao();
                        setContactTitle(8);
                    } else {
                        currentContactType = CONTACT_TYPE_CLASS;
                        isReadySetAdapter = false;
                        getClassListFromDao(TokenUtils.get().getContactSchoolId());
                        setContactTitle(9);
                    }
                } else {

                    finish();
                }


            }
        });
    }

    public void setAllSelectClickListener() {
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from an empty pick list either way. Turning select-all on picks every row
                // the adapter shows, which is the filtered rows if a search is active, and looks
                // each full user up in the DAO; turning it off unchecks them.
                sendUserList.clear();
                if (isAllSelected) {
                    isAllSelected = false;
                    titleRightText.setText("全选");
                    for (ContactUserModelV2 v2 : mUserAdapter.getList()) {
                        v2.setChecked(false);
                    }
                } else {
                    isAllSelected = true;
                    titleRightText.setText("取消");
                    for (ContactUserModelV2 userModelV2 : mUserAdapter.getList()) {
                        ContactUserModel userModel = mContactManager.getContactUserFromDao(userModelV2.getUserId());
                        sendUserList.add(userModel);
                        userModelV2.setChecked(true);
                    }
                }
                // The adapter is reset to the full master list afterwards, so any filtered view is
                // replaced.
                mUserAdapter.setList(contactUserList);
            }
        });
    }

    /**
     * Filters the current level's master list into its adapter. An empty query shows the master
     * list itself. Otherwise a row matches when its name contains the query or
     * CharacterParser.getSelling of the name starts with it, both case-sensitive. Rows with a null
     * name are skipped, and contains() keeps a row from being added twice.
     */
    private void findWhat(String name) {
        if (currentContactType == CONTACT_TYPE_SCHOOL) {
            List<ContactSchoolModel> filterDateList = new ArrayList<>();
            if (TextUtils.isEmpty(name)) {
                filterDateList = contactSchoolList;
            } else {
                filterDateList.clear();
                for (ContactSchoolModel model : contactSchoolList) {
                    String schoolName = model.getSchoolName();
                    Log.e(TAG, schoolName + "name为空么" + name);
                    if (schoolName != null) {
                        if (schoolName.indexOf(name) != -1 || characterParser.getSelling(schoolName).startsWith(name)) {
                            if (!filterDateList.contains(model))
                                filterDateList.add(model);
                        }
                    }
                }
            }
            // Item taps read positions from the adapter's list, so after filtering a tap refers to
            // the filtered rows.
            mSchoolAdapter.setList(filterDateList);

        } else if (currentContactType == CONTACT_TYPE_CLASS) {
            List<ContactClassModel> filterDateList = new ArrayList<>();
            if (TextUtils.isEmpty(name)) {
                filterDateList = contactClassList;
            } else {
                filterDateList.clear();
                for (ContactClassModel model : contactClassList) {
                    String className = model.getClassName();
                    Log.e(TAG, className + "name为空么" + name);
                    if (className != null) {
                        if (className.indexOf(name) != -1 || characterParser.getSelling(className).startsWith(name)) {
                            if (!filterDateList.contains(model))
                                filterDateList.add(model);
                        }
                    }
                }
            }
            mClassAdapter.setList(filterDateList);

        } else if (currentContactType == CONTACT_TYPE_USER) {
            List<ContactUserModelV2> filterDateList = new ArrayList<>();
            if (TextUtils.isEmpty(name)) {
                filterDateList = contactUserList;
            } else {
                filterDateList.clear();
                for (ContactUserModelV2 model : contactUserList) {
                    String userName = model.getUserName();
                    Log.e(TAG, userName + "name为空么" + name);
                    if (userName != null) {
                        if (userName.indexOf(name) != -1 || characterParser.getSelling(userName).startsWith(name)) {
                            if (!filterDateList.contains(model))
                                filterDateList.add(model);
                        }
                    }
                }
            }
            // Check callbacks also index the adapter's list, so picks made while filtering map to
            // the filtered rows.
            mUserAdapter.setList(filterDateList);
        } else if (currentContactType == CONTACT_TYPE_CHANNEL) {
            List<ContactChannelModel> filterDateList = new ArrayList<>();
            if (TextUtils.isEmpty(name)) {
                filterDateList = contactChannelList;
            } else {
                filterDateList.clear();
                for (ContactChannelModel model : contactChannelList) {
                    String channelName = model.getChannelName();
                    Log.e(TAG, channelName + "name为空么" + name);
                    if (channelName != null) {
                        if (channelName.indexOf(name) != -1 || characterParser.getSelling(channelName).startsWith(name)) {
                            if (!filterDateList.contains(model))
                                filterDateList.add(model);
                        }
                    }
                }
            }
            mChannelAdapter.setList(filterDateList);
        }
    }


    /**
     * 单选school接口回调
     *
     * @param position
     * @param isChecked
     */
    @Override
    public void onSchoolSelect(int position, boolean isChecked) {
        // A school check only redraws the list; no school is kept as a pick.
        mSchoolAdapter.notifyDataSetChanged();
    }

    /**
     * 单选class接口回调
     *
     * @param position
     * @param isChecked
     */
    @Override
    public void onClassClick(int position, boolean isChecked) {
        // The position here is the adapter index given by the callback, with no offset, unlike the
        // item click.
        ContactClassModel classModel = mClassAdapter.getList().get(position);
        Log.e(TAG, "name===" + classModel.getClassName() + "isChecked===" + isChecked);
        // Single choice: checking a class unchecks every other class and leaves sendClassList
        // holding just this one.
        if (isChecked) {
            sendClassList.clear();
            for (ContactClassModel model : mClassAdapter.getList()) {
                if (model.getClassId() != classModel.getClassId()) {
                    model.setChecked(false);
                }
            }
            //加入sendlist，
            {
                boolean exist = false;
                if (sendClassList.size() != 0) {
                    for (int i = 0; i < sendClassList.size(); i++) {
                        if (sendClassList.get(i).getClassId() == classModel.getClassId()) {
                            exist = true;
                            break;
                        } else {
                            exist = false;
                        }
                    }
                    if (!exist) {
                        sendClassList.add(classModel);
                    }
                } else {
                    sendClassList.add(classModel);
                }
            }

        } else {
            // Unchecking removes the class by id if it is held; otherwise nothing changes.
            boolean exist = false;
            int position1 = 0;
            if (sendClassList.size() != 0) {
                for (int i = 0; i < sendClassList.size(); i++) {
                    if (sendClassList.get(i).getClassId() == classModel.getClassId()) {
                        exist = true;
                        position1 = i;
                        break;
                    } else {
                        exist = false;
                    }
                }
                if (exist) {
                    sendClassList.remove(position1);
                }
            }
        }
        mClassAdapter.notifyDataSetChanged();
    }

    /**
     * 多选user接口回调
     *
     * @param position
     * @param isChecked
     */
    @Override
    public void onUserSelect(int position, boolean isChecked) {
        // Many users can be picked. The full ContactUserModel is looked up in the DAO by id on
        // each callback, and picks are compared by user id.
        ContactUserModelV2 userModelV2 = mUserAdapter.getList().get(position);
        ContactUserModel userModel = mContactManager.getContactUserFromDao(userModelV2.getUserId());
        Log.e(TAG, "name===" + userModel.getUserName() + "isChecked===" + isChecked);
        if (isChecked) {
            //加入sendlist，
            Log.e(TAG, "isChecked===" + userModel.getUserName());
            // A user already held is not added a second time.
            if (sendUserList.size() != 0) {
                boolean exist = false;
                for (ContactUserModel model : sendUserList) {
                    if (model.getUserId() == userModel.getUserId()) {
                        exist = true;
                        break;
                    } else {
                        exist = false;
                    }
                }
                if (!exist) {
                    Log.e(TAG, "sendUserList.add===" + userModel.getUserName());
                    sendUserList.add(userModel);
                }
            } else {
                sendUserList.add(userModel);
            }

        } else {
            // Unchecking removes the first held pick with the same user id; if none matches, the
            // list stays as it was.
            boolean exist = false;
            int position1 = 0;
            if (sendUserList.size() != 0) {
                for (int i = 0; i < sendUserList.size(); i++) {
                    Log.e(TAG, "selectedModelname===" + sendUserList.get(i).getUserName() + "selectedModelid===" + sendUserList.get(i).getUserId() + "userModelname===" + userModel.getUserName() + "userModelid===" + userModel.getUserId());
                    if (sendUserList.get(i).getUserId() == userModel.getUserId()) {
                        exist = true;
                        position1 = i;
                        break;
                    } else {
                        exist = false;
                    }
                }
                if (exist) {
                    sendUserList.remove(position1);
                }
            }
        }
        mUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Putting the saved text back runs the filter again through the watcher, and the
        // forwarding state is read from the intent again on every resume.
        mClearEditText.setText(searchWord);
        initTransmitMsgItem();
    }

    private void initTransmitMsgItem() {
        Intent intent = getIntent();
        if (intent != null) {
            int fromWhere = getIntent().getIntExtra("fromWhereToHomepage", 0);
            // Only the value 2 of fromWhereToHomepage turns on forwarding; the message then comes
            // from the MSG_ITEM_CONTACTS extra.
            if (fromWhere == 2) {
                mTransmitMsgItem = (MsgItem) intent.getSerializableExtra(MSG_ITEM_CONTACTS);
                isTransmit = true;
                Log.e(TAG, "TYPE=======" + currentContactType);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The lists are cleared and the listeners removed here. Any DAO task still running
        // returns early in onPostExecute once the adapters are nulled.
        super.onDestroy();
        if (contactSchoolList != null) {
            contactSchoolList.clear();
        }
        if (contactClassList != null) {
            contactClassList.clear();
        }
        if (contactUserList != null) {
            contactUserList.clear();
        }
        if (contactChannelList != null) {
            contactChannelList.clear();
        }
        mSchoolAdapter = null;
        mClassAdapter = null;
        mUserAdapter = null;
        mChannelAdapter = null;
        mListView = null;
        // The seven ids removed here are the seven registered in initData; a new registration
        // needs a matching removal.
        EventCenter.removeListener((short) 101, this);
        EventCenter.removeListener((short) 102, this);
        EventCenter.removeListener((short) 103, this);
        EventCenter.removeListener((short) 94, this);
        EventCenter.removeListener((short) 41, this);
        EventCenter.removeListener((short) 95, this);
        EventCenter.removeListener((short) 30, this);
    }


}
