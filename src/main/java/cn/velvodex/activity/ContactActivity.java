/*
 * Drives a drill-down contact browser with four levels (schools, the classes of a school, the
 * users of a class, and service channels) and turns the chosen class or users into a chat message.
 * Each level is shown in two steps: a getXListFromDao call reads the local store on an AsyncTask
 * and merges rows into an in-memory list, while a ContactManager request goes to the server, whose
 * reply arrives through EventCenter.update and triggers another local read with refresh set. The
 * field TYPE holds the current level and steers every click, back press, event and filter; a
 * finished local read sets it, and so does back navigation. Selections gather in sendClassList and
 * sendUserList, and createAndSendMsg builds a MsgItem that sendMsg either forwards in transmit
 * mode or opens in ChatActivity. Event listeners registered in initData are removed in onDestroy,
 * which also nulls the views and adapters that late callbacks test before touching the UI.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.ContactChannelAdapter;
import cn.velvodex.adapter.ContactClassAdapter;
import cn.velvodex.adapter.ContactSchoolAdapter;
import cn.velvodex.adapter.ContactUserAdapter;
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
import cn.velvodex.event.HfReqAndResRigiter;
import cn.velvodex.event.parse.QuitClassParse;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.Util4PullToRefresh;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.PullToRefresh.SwipeMenu;
import cn.velvodex.view.PullToRefresh.SwipeMenuCreator;
import cn.velvodex.view.PullToRefresh.SwipeMenuItem;
import cn.velvodex.view.PullToRefresh.SwipeMenuListView;
import cn.velvodex.view.sortlistview.CharacterParser;
import cn.velvodex.view.sortlistview.ClearEditText;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the activity lifecycle, it receives EventCenter events through update, row check
 * callbacks from the school, class and user adapters, and refresh and load-more callbacks from
 * MyListView, and every one of these branches on TYPE.
 */
public class ContactActivity extends HFBaseActivity implements EventUpdateListener, SharedPrefConstant, ContactSchoolAdapter.OnSchoolSelectListener, ContactClassAdapter.OnClassClickListener,
        ContactUserAdapter.OnUserSelectListener, MyListView.OnRefreshListener, MyListView.OnLoadMoreListener {

    private final String TAG = this.getClass().getSimpleName();
    private MyListView mListView;
    private ContactManager mContactManager;
    private LinearLayout ll_loading;
    private ImageView loadingImageView;
    private TextView loadingTextView;
    private LinearLayout ll_noData;
    private TextView noDataTextView;
    private LinearLayout ll_loadFail;
    private TextView loadFailTextView;
    private ContactSchoolAdapter mSchoolAdapter;
    private ContactClassAdapter mClassAdapter;
    private ContactUserAdapter mUserAdapter;
    private ContactChannelAdapter mChannelAdapter;
    private ContactSchoolModel mSchoolModel;
    private ContactClassModel mClassModel;
    private ContactUserModel mUserModel;
    private ContactChannelModel mChannelModel;
    private ImageView backImage;
    private LinearLayout mLinLeft;
    private ImageView sendImage;
    private TextView titleRightText;
    /**
     * Rows held for the school level. The local read merges into this list by school id, findWhat
     * filters it, and onRefresh and back navigation clear it. The next three lists play the same
     * role for classes, users and channels.
     */
    private List<ContactSchoolModel> contactSchoolList = new ArrayList<>();
    private List<ContactClassModel> contactClassList = new ArrayList<>();
    private List<ContactUserModelV2> contactUserList = new ArrayList<>();
    private List<ContactChannelModel> contactChannelList = new ArrayList<>();
    /**
     * Level codes compared against TYPE. Their values 1 and 2 equal the two CHANNEL_LIST_FROM
     * codes below, and the channel entry relies on this when it copies TYPE into channelListFrom.
     */
    private int CONTACT_TYPE_SCHOOL = 1;
    private int CONTACT_TYPE_CLASS = 2;
    private int CONTACT_TYPE_USER = 3;
    private int CONTACT_TYPE_CHANNEL = 4;
    /**
     * Current level, starting at schools. Each local read sets it in onPostExecute once its rows
     * are shown. The back handlers set it at once, before the new read starts, so events that
     * arrive in between are handled for the level being returned to.
     */
    private int TYPE = CONTACT_TYPE_SCHOOL;
    private int CHANNEL_LIST_FROM_SCHOOL = 1;
    private int CHANNEL_LIST_FROM_CLASS = 2;
    /**
     * Level the channel list was opened from. It picks the server request, the title and where
     * back leads. From the school level, channels are requested with school id 0; from the class
     * level, with the school id stored in TokenUtils.
     */
    private int channelListFrom = CHANNEL_LIST_FROM_SCHOOL;
    /**
     * Users checked for sending at the user level, each looked up from the local store by id.
     * createAndSendMsg sends a single entry as a one-to-one chat and two or more as a mixed group.
     */
    private List<ContactUserModel> sendUserList = new ArrayList<>();
    /**
     * Classes chosen at the class level; onClassClick keeps at most one entry here, and
     * createAndSendMsg reads only the first.
     */
    private List<ContactClassModel> sendClassList = new ArrayList<>();
    public static final String MSG_ITEM_CONTACTS = "msg_item_contacts";
    /**
     * Transmit mode is set in onResume from the intent extras. While it holds, the channel entry
     * is refused and sendMsg forwards mTransmitMsgItem to the chosen target instead of opening a
     * chat.
     */
    private boolean isTransmit = false;
    private MsgItem mTransmitMsgItem = null;
    private TextView tvChannel;
    private ImageView ivChannel;
    private View mRlChannel;
    private LinearLayout contact_ll;
    /**
     * Current search text. onResume writes it back into the search box, which re-runs the filter
     * through the text watcher. Emptying the box on back navigation or after sending resets it
     * through that same watcher.
     */
    public String searchWord = "";
    private ClearEditText mClearEditText;
    private CharacterParser characterParser;
    private SwipeMenuListView swipeMenuListView;
    private QuitClassParse mQuitClassParse;
    /**
     * Select-all state of the title text. isAllSelected decides what the next toggle does and
     * which label shows. isAllSelected2Plus is not reset by sendMsg, so event 41 can restore the
     * cancel label after it re-applies the checks.
     */
    private boolean isAllSelected = false;
    private boolean isAllSelected2Plus = false;
    private RefreshLayout refreshLayout;
    /**
     * Whether the current level's adapter is attached to its list view. Every level change sets
     * this false before the local read, so the first read attaches the new adapter and later reads
     * only update rows. Left true, setAdapter would be skipped and a list view could keep another
     * level's adapter.
     */
    private boolean isReadySetAdapter = false;
    private int TRANSMIT_CONTACT_TYPE = 0;

    /**
     * Binds the views and sets the starting state: the loading indicator is shown, while the
     * contact content, no-data and load-fail layouts stay hidden until the first local read or
     * event decides what to show.
     */
    @Override
    public void initView() {
        setTitleText("通讯录");
        HfReqAndResRigiter.regiterNotifyListener(getBaseContext());
        mListView = (MyListView) findViewById(R.id.contants_list);
        swipeMenuListView = (SwipeMenuListView) findViewById(R.id.class_list);
        mContactManager = ContactManager.getInstance(ContactActivity.this);

        contact_ll = (LinearLayout) findViewById(R.id.contact_ll);
        contact_ll.setVisibility(View.GONE);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        ll_loading.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        loadingTextView = (TextView) findViewById(R.id.tv_loading);
        ll_noData = (LinearLayout) findViewById(R.id.layout_no_data);
        ll_noData.setVisibility(View.GONE);
        noDataTextView = (TextView) findViewById(R.id.tv_no_data);
        ll_loadFail = (LinearLayout) findViewById(R.id.layout_load_fail);
        ll_loadFail.setVisibility(View.GONE);
        loadFailTextView = (TextView) findViewById(R.id.tv_load_fail);
        loadFailTextView.setText(getResources().getString(R.string.contants_load_fail));
        // Tapping the load-fail layout retries only the server request for the current level,
        // using the school or class stored in TokenUtils. The reply comes back as an event that
        // triggers the local read. Without a connection, only the connect_server_string message is
        // passed to T.showShort.
        ll_loadFail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NettyClient.getInstance().hasConnected()) {
                    if (TYPE == CONTACT_TYPE_SCHOOL) {
                        mContactManager.getContactSchoolList(GlobalVar.CONTACT_GET_SCHOOL_LIST);
                    } else if (TYPE == CONTACT_TYPE_CLASS) {
                        mContactManager.getContactClassList(TokenUtils.get().getContactSchoolId(), GlobalVar.CONTACT_GET_CLASS_LIST);
                    } else if (TYPE == CONTACT_TYPE_USER) {
                        mContactManager.getContactUserList(TokenUtils.get().getContactClassId(),
                                TokenUtils.get().getContactClassType(), GlobalVar.CONTACT_GET_USER_LIST, true);
                    } else if (TYPE == CONTACT_TYPE_CHANNEL) {
                        // Channels opened from the school level are keyed by school id 0.
                        if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
                            mContactManager.getContactChannelList(0);
                        } else {
                            mContactManager.getContactChannelList(TokenUtils.get().getContactSchoolId());
                        }
                    }
                } else {
                    T.showShort(ContactActivity.this, getString(R.string.connect_server_string));
                }
            }
        });
        //设置搜索框
        mClearEditText = (ClearEditText) findViewById(R.id.hf_search_list_filter_edit);
        // Every text change stores the text and filters the current level's held rows at once;
        // there is no delay or minimum length.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchWord = s.toString();
                findWhat(searchWord);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //设置频道入口
        mRlChannel = findViewById(R.id.channel_rl);
        tvChannel = (TextView) findViewById(R.id.contacts_class_name_tv);
        ivChannel = (ImageView) findViewById(R.id.contacts_channel_icon_iv);
        // Opens the channel list for the current level. setContactTitle shows this entry only at
        // the school and class levels, so TYPE is 1 or 2 here and can be copied straight into
        // channelListFrom. The loading view covers the content, and isReadySetAdapter is cleared
        // so the first channel read attaches the channel adapter.
        mRlChannel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isTransmit) {
                    T.showShort(ContactActivity.this, getString(R.string.transmit_cannt_channel));
                } else {
                    ll_loading.setVisibility(View.VISIBLE);
                    contact_ll.setVisibility(View.GONE);
                    channelListFrom = TYPE;
                    isReadySetAdapter = false;
                    if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
                        //学校在上一层
                        TokenUtils.get().setContactSchoolId(0);
                        getChannelListFromDao(0, false);
                        mContactManager.getContactChannelList(0);
                    } else {
                        //班级在上一层
                        getChannelListFromDao(TokenUtils.get().getContactSchoolId(), false);
                        mContactManager.getContactChannelList(TokenUtils.get().getContactSchoolId());
                    }
                }
            }
        });
        //设置左右两侧
        backImage = getLeftImg();
        mLinLeft = getLeftTvLin("  ", 15.0F);
        mLinLeft.setVisibility(View.INVISIBLE);
        sendImage = getRightImg();
        sendImage.setImageResource(R.drawable.send_icon);
        // The send icon is hidden when bit 0x0008 of the user's privileges is clear.
        // setContactTitle repeats the same test whenever the class or user level is shown.
        if ((TokenUtils.get().getUserPrivileges() & 0x0008) == 0) {
            sendImage.setVisibility(View.GONE);
        }
        titleRightText = getRightText1();
        titleRightText.setText("全选");
        // The select-all text starts hidden; setContactTitle hides it again at the school, class
        // and channel levels.
        titleRightText.setVisibility(View.GONE);
        //设置返回
        setBackClickListener();
        //设置发送按钮
        sendImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The send icon acts only at the class and user levels, sending the current
                // selection; at the other levels a tap does nothing.
                if (TYPE == CONTACT_TYPE_CLASS) {
                    //直接发消息，发送选中的群
                    createAndSendMsg();
                } else if (TYPE == CONTACT_TYPE_USER) {
                    //直接发消息，发选中的人
                    createAndSendMsg();
                }
            }
        });

        // MyListView's own load-more is turned off. Paging is driven by the footer of
        // refreshLayout instead, and that layout's pull-down refresh is disabled too.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Registers for events, shows the first local data, requests the server copy, creates the four
     * adapters and wires the click, swipe-menu and load-more handlers.
     */
    @Override
    public void initData() {
        getLeftImg();
        // Subscribes to the event ids handled in update. onDestroy removes exactly this set, so
        // any id added here must also be removed there.
        EventCenter.addEventUpdateListener((short) 91, this);
        EventCenter.addEventUpdateListener((short) 92, this);
        EventCenter.addEventUpdateListener((short) 93, this);
        EventCenter.addEventUpdateListener((short) 94, this);
        EventCenter.addEventUpdateListener((short) 41, this);
        EventCenter.addEventUpdateListener((short) 95, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        EventCenter.addEventUpdateListener((short) 104, this);
        EventCenter.addEventUpdateListener((short) 1001, this);
        EventCenter.addEventUpdateListener((short) 60, this);
        EventCenter.addEventUpdateListener((short) 10287, this);

        mQuitClassParse = QuitClassParse.getInstance(ContactActivity.this);

        //先显示本地通讯录列表
        if (TokenUtils.get().getUserLevel() == 1) {
            ll_loading.setVisibility(View.GONE);
            contact_ll.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            swipeMenuListView.setVisibility(View.GONE);
            ll_noData.setVisibility(View.VISIBLE);
            noDataTextView.setText(getResources().getString(R.string.contants_no_school));
        } else {
            // This AsyncTask's onPostExecute uses mSchoolAdapter, which is created further down.
            // That works because onPostExecute runs on the main thread, which is busy running
            // initData until it returns.
            getSchoolListFromDao(false);
        }
        //向服务器请求学校列表
        mContactManager.getContactSchoolList(GlobalVar.CONTACT_GET_SCHOOL_LIST);
        //设置适配器
        mSchoolAdapter = new ContactSchoolAdapter(this);
        mSchoolAdapter.OnSchoolSelectListener(this);
        mClassAdapter = new ContactClassAdapter(this, 1);
        mClassAdapter.OnClassClickListener(this);
        mUserAdapter = new ContactUserAdapter(this);
        mUserAdapter.OnUserSelectListener(this);
        mChannelAdapter = new ContactChannelAdapter(this);
        characterParser = CharacterParser.getInstance();

        // Row taps on the shared list view. Its positions are treated as one ahead of the adapter
        // index, so position 1 reads index 0. The class level uses the swipe list view below
        // instead, which uses the position as is.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TYPE == CONTACT_TYPE_SCHOOL) {
                    if (ll_loading.getVisibility() == LinearLayout.GONE) {
                        ll_loading.setVisibility(View.VISIBLE);
                        contact_ll.setVisibility(View.GONE);
                    }
                    // Remembers the tapped school in TokenUtils so that retries, refreshes and
                    // back navigation from the class level can reuse it. It then reads the
                    // school's classes locally and asks the server for them.
                    mSchoolModel = mSchoolAdapter.getList().get(position - 1);
                    TokenUtils.get().setContactSchoolId(mSchoolModel.getSchoolId());
                    isReadySetAdapter = false;
                    getClassListFromDao(mSchoolModel.getSchoolId(), false);
                    mContactManager.getContactClassList(mSchoolModel.getSchoolId(), GlobalVar.CONTACT_GET_CLASS_LIST);
                } else if (TYPE == CONTACT_TYPE_CLASS) {
                    //点击的是班级，暂时先什么都不做
                } else if (TYPE == CONTACT_TYPE_CHANNEL) {
                    //点击的是频道，发消息去
                    mChannelModel = mChannelAdapter.getList().get(position - 1);
                    MsgItem intentMsgItem = new MsgItem();
                    intentMsgItem.setAudienceType(AudienceType.AUDIENCE_AD);
                    intentMsgItem.setGroupType(GroupType.AD);
                    intentMsgItem.setName(mChannelModel.getChannelName());
                    intentMsgItem.setAudienceId(String.valueOf(mChannelModel.getChannelId()));
                    intentMsgItem.setToId(String.valueOf(mChannelModel.getChannelId()));
                    startIntent(intentMsgItem);
                } else if (TYPE == CONTACT_TYPE_USER) {
                    //点击的是用户，按单人消息来发送
                    ContactUserModelV2 userModel2 = mUserAdapter.getList().get(position - 1);
                    ContactUserModel tmp = mContactManager.getContactUserFromDao(userModel2.getUserId());
                    sendUserList.clear();
                    sendUserList.add(tmp);
                    createAndSendMsg();
                }
            }
        });

        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TYPE == CONTACT_TYPE_CLASS) {
                    if (ll_loading.getVisibility() == LinearLayout.GONE) {
                        ll_loading.setVisibility(View.VISIBLE);
                        contact_ll.setVisibility(View.GONE);
                    }
                    // Stores the class id and type so that retries, refreshes, paging and back
                    // navigation can request this class again. It then reads the first page of the
                    // class's users from offset 0.
                    mClassModel = mClassAdapter.getList().get(position);
                    TokenUtils.get().setContactClassId(mClassModel.getClassId(), mClassModel.getClassType());
                    isReadySetAdapter = false;
                    getUserListFromDao(mClassModel.getClassId(), 0, false);
                    mContactManager.getContactUserList(mClassModel.getClassId(),
                            mClassModel.getClassType(), GlobalVar.CONTACT_GET_USER_LIST, true);
                }
            }
        });

        // Every class row gets the same single red swipe item, 90 dp wide, that asks to quit the
        // class.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                openItem.setWidth(Util4PullToRefresh.dip2px(ContactActivity.this, 90.0F));
                // set item title
                openItem.setTitle("退出班级");
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };

        swipeMenuListView.setMenuCreator(creator);

        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Quitting needs a live connection. Rows with class id 0 and type 2 are refused
                // with a message, and so are rows of type 1. Any other class is deleted from the
                // local store, a quit request is sent and the row is removed from the adapter's
                // list.
                if (!NettyClient.getInstance().hasConnected()) {
                    T.showShort(ContactActivity.this, "服务器连接异常,请稍后重试");
                } else {
                    mClassModel = mClassAdapter.getList().get(position);
                    //其他功能组
                    if (mClassModel.getClassId() == 0 && mClassModel.getClassType() == 2) {
                        T.showShort(ContactActivity.this, "请通过取消关联孩子退出家庭圈");
                    } else if (mClassModel.getClassType() == 1) {
                        T.showShort(ContactActivity.this, "只能通过退出班级相应的身份退出功能组:" + mClassModel.getClassName());
                    } else {
                        mContactManager.deleteClassFromDao(mClassModel.getClassId());
                        mQuitClassParse.quitClass(mClassModel.getClassId());
                        mClassAdapter.getList().remove(position);
                        mClassAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Once the footer is marked as all loaded, the request is ignored and the
                // footer closes after 2000 ms.
                if (refreshLayout.isLoadmoreFinished()) {
                    refreshLayout.finishLoadmore(2000);
                    return;
                }
                // With a connection, the user level asks the server for the next page of the
                // stored class, while other levels only end MyListView's load-more state. Offline,
                // the user level reads the next local page starting at the number of users already
                // held; for example, 65 rows held means offset 65.
                if (NettyClient.getInstance().hasConnected()) {
                    if (TYPE == CONTACT_TYPE_USER) {
                        mContactManager.getContactUserList(TokenUtils.get().getContactClassId(),
                        TokenUtils.get().getContactClassType(), GlobalVar.REFRESH_GET_USER_LIST, false);
                    } else {
                        mListView.onLoadMoreComplete();
                    }
                } else {
                    if (TYPE == CONTACT_TYPE_USER) {
                        getUserListFromDao(TokenUtils.get().getContactClassId(), contactUserList.size(), false);
                    }
                }
                // The footer is closed after 2000 ms whether or not a page arrived.
                refreshLayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * Pull-to-refresh from MyListView. It clears the current level's rows and asks the server
     * again using the REFRESH request codes, and the rows are refilled when the matching event
     * triggers a local read. Offline, nothing is cleared.
     */
    @Override
    public void onRefresh() {
        if (NettyClient.getInstance().hasConnected()) {
            if (TYPE == CONTACT_TYPE_SCHOOL) {
                contactSchoolList.clear();
                mContactManager.getContactSchoolList(GlobalVar.REFRESH_GET_SCHOOL_LIST);
            } else if (TYPE == CONTACT_TYPE_CLASS) {
                contactClassList.clear();
                mContactManager.getContactClassList(TokenUtils.get().getContactSchoolId(), GlobalVar.REFRESH_GET_CLASS_LIST);
            } else if (TYPE == CONTACT_TYPE_USER) {
                contactUserList.clear();
                mContactManager.getContactUserList(TokenUtils.get().getContactClassId(),
                        TokenUtils.get().getContactClassType(), GlobalVar.REFRESH_GET_USER_LIST, true);
            } else if (TYPE == CONTACT_TYPE_CHANNEL) {
                contactChannelList.clear();
                if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
                    mContactManager.getContactChannelList(0);
                } else {
                    mContactManager.getContactChannelList(TokenUtils.get().getContactSchoolId());
                }
            }
        } else {
            T.showShort(this, getString(R.string.connect_server_string));
        }
    }

    /**
     * MyListView's load-more, which initView turns off, pages users the same way as the footer: a
     * server request when connected, or a local page from the current row count when offline.
     * Other levels are ignored.
     */
    @Override
    public void onLoadMore() {
        if (NettyClient.getInstance().hasConnected()) {
            if (TYPE == CONTACT_TYPE_USER) {
                mContactManager.getContactUserList(TokenUtils.get().getContactClassId(),
                        TokenUtils.get().getContactClassType(), GlobalVar.REFRESH_GET_USER_LIST, false);
            }
        } else {
            if (TYPE == CONTACT_TYPE_USER) {
                getUserListFromDao(TokenUtils.get().getContactClassId(), contactUserList.size(), false);
            }
        }
    }

    /**
     * Handles EventCenter events by id. Ids 91 to 94 each trigger a local re-read for one level
     * and are ignored unless that level is current. The view changes for 104, 1001, 60, 10287 and
     * the label change for 41 are posted to the main thread through MyApp, and those runnables
     * return early once onDestroy has nulled mListView or mClassAdapter.
     */
    @Override
    public void update(Event event) {
        Log.e("event_id", "++++++++" + event.getId());
        switch (event.getId()) {
            case 91:
                if (TYPE == CONTACT_TYPE_SCHOOL) {
                    //放回来的数据
                    ContactCallBackModel myCallBack = new ContactCallBackModel();
                    // A missing payload falls back to a default ContactCallBackModel. The list is
                    // cleared when the payload asks for it, and the re-read passes refresh true,
                    // which clears it again in onPostExecute before merging.
                    ContactCallBackModel callBack = event.getObject() != null ? (ContactCallBackModel) event.getObject() : myCallBack;
                    if (callBack.isNeedClearList()) {
                        contactSchoolList.clear();
                    }
                    getSchoolListFromDao(true);
                }
                break;
            case 92:
                if (TYPE == CONTACT_TYPE_CLASS) {
                    //放回来的数据
                    ContactCallBackModel myCallBack = new ContactCallBackModel();
                    ContactCallBackModel callBack = event.getObject() != null ? (ContactCallBackModel) event.getObject() : myCallBack;
                    if (callBack.isNeedClearList()) {
                        contactClassList.clear();
                    }
                    // Uses mSchoolModel, which is set when a school row is tapped, rather than the
                    // school id stored in TokenUtils.
                    getClassListFromDao(mSchoolModel.getSchoolId(), true);
                }
                break;
            case 93:
                if (TYPE == CONTACT_TYPE_USER) {
                    //第一次更新是刷新，后面的是加载更多
                    ContactCallBackModel myCallBack = new ContactCallBackModel();
                    ContactCallBackModel callBack = event.getObject() != null ? (ContactCallBackModel) event.getObject() : myCallBack;
                    if (callBack.isNeedClearList()) {
                        contactUserList.clear();
                    }
                    // An empty list means a first page, so the read starts at offset 0 with
                    // refresh. Otherwise the reply is taken as the next page and appended from the
                    // current size; for example, 130 rows held gives offset 130 for a page of up
                    // to 65.
                    if (contactUserList.size() == 0) {
                        //refresh
                        getUserListFromDao(mClassModel.getClassId(), 0, true);
                    } else {
                        //loadmore
                        getUserListFromDao(mClassModel.getClassId(), contactUserList.size(), false);
                    }
                }
                break;
            case 94:
                if (TYPE == CONTACT_TYPE_CHANNEL) {
                    Object object = event.getObject();
                    int schoolId = 0;
                    if (object != null) {
                        // When present, the payload is the school id whose channels to read; null
                        // means 0, the id used for channels opened from the school level.
                        schoolId = (int) object;
                    }
                    getChannelListFromDao(schoolId, true);
                }
                break;
            case 95:
                // Re-applies the title bar and the back listener for the current level.
                Log.e(TAG, "TYPE----------" + TYPE);
                setContactTitle(1);
                setBackClickListener();
                break;
            case 104:
                // Shows the no-data layout with the current level's message and hides both list
                // views.
                MyApp.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mListView == null) {
                            return;
                        }
                        if (TYPE == CONTACT_TYPE_SCHOOL) {
                            ll_loading.setVisibility(View.GONE);
                            contact_ll.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            swipeMenuListView.setVisibility(View.GONE);
                            ll_noData.setVisibility(View.VISIBLE);
                            noDataTextView.setText(getResources().getString(R.string.contants_no_school));
                        } else if (TYPE == CONTACT_TYPE_CLASS) {
                            ll_loading.setVisibility(View.GONE);
                            contact_ll.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            swipeMenuListView.setVisibility(View.GONE);
                            ll_noData.setVisibility(View.VISIBLE);
                            noDataTextView.setText(getResources().getString(R.string.contants_no_class));
                        } else if (TYPE == CONTACT_TYPE_USER) {
                            ll_loading.setVisibility(View.GONE);
                            contact_ll.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            swipeMenuListView.setVisibility(View.GONE);
                            ll_noData.setVisibility(View.VISIBLE);
                            noDataTextView.setText(getResources().getString(R.string.contants_no_user));
                        } else if (TYPE == CONTACT_TYPE_CHANNEL) {
                            ll_loading.setVisibility(View.GONE);
                            contact_ll.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            swipeMenuListView.setVisibility(View.GONE);
                            ll_noData.setVisibility(View.VISIBLE);
                            noDataTextView.setText(getResources().getString(R.string.contants_no_channel));
                        }
                    }
                });
                break;
            case 1001:
                Log.e(TAG, "CONNECT_STATUS_CHANGE------------------------currentContactType==" + TYPE + "contactUserList.size()===" + contactUserList.size());
                // The payload must be an Integer, since the cast fails on null; only the status
                // 100102 is acted on.
                int connect_type = (int) event.getObject();
                if (connect_type == 100102) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (mListView == null) {
                                return;
                            }
                            // The load-fail layout replaces the content only when the current
                            // level holds no rows, so a list already on screen stays visible.
                            if (TYPE == CONTACT_TYPE_SCHOOL) {
                                if (contactSchoolList.size() == 0) {
                                    ll_loadFail.setVisibility(LinearLayout.VISIBLE);
                                    contact_ll.setVisibility(View.VISIBLE);
                                    ll_noData.setVisibility(LinearLayout.GONE);
                                    ll_loading.setVisibility(LinearLayout.GONE);
                                    mListView.setVisibility(LinearLayout.GONE);
                                    swipeMenuListView.setVisibility(LinearLayout.GONE);
                                }

                            } else if (TYPE == CONTACT_TYPE_CLASS) {
                                if (contactClassList.size() == 0) {
                                    ll_loadFail.setVisibility(LinearLayout.VISIBLE);
                                    contact_ll.setVisibility(View.VISIBLE);
                                    ll_noData.setVisibility(LinearLayout.GONE);
                                    ll_loading.setVisibility(LinearLayout.GONE);
                                    mListView.setVisibility(LinearLayout.GONE);
                                    swipeMenuListView.setVisibility(LinearLayout.GONE);
                                }
                            } else if (TYPE == CONTACT_TYPE_USER) {
                                if (contactUserList.size() == 0) {
                                    ll_loadFail.setVisibility(LinearLayout.VISIBLE);
                                    contact_ll.setVisibility(View.VISIBLE);
                                    ll_noData.setVisibility(LinearLayout.GONE);
                                    ll_loading.setVisibility(LinearLayout.GONE);
                                    mListView.setVisibility(LinearLayout.GONE);
                                    swipeMenuListView.setVisibility(LinearLayout.GONE);
                                }

                            } else if (TYPE == CONTACT_TYPE_CHANNEL) {
                                if (contactChannelList.size() == 0) {
                                    ll_loadFail.setVisibility(LinearLayout.VISIBLE);
                                    contact_ll.setVisibility(View.VISIBLE);
                                    ll_noData.setVisibility(LinearLayout.GONE);
                                    ll_loading.setVisibility(LinearLayout.GONE);
                                    mListView.setVisibility(LinearLayout.GONE);
                                    swipeMenuListView.setVisibility(LinearLayout.GONE);
                                }
                            }
                        }
                    });
                }
                break;
            case 60:
                MyApp.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mListView == null) {
                            return;
                        }
                        Log.e(TAG, "RESEND_FILE=========================================currentContactType==" + TYPE + "contactUserList.size()===" + contactUserList.size());
                        // Same load-fail handling as for the status change above, applied on event
                        // 60 without any status check.
                        if (TYPE == CONTACT_TYPE_SCHOOL) {
                            if (contactSchoolList.size() == 0) {
                                ll_loadFail.setVisibility(LinearLayout.VISIBLE);
                                contact_ll.setVisibility(View.VISIBLE);
                                ll_noData.setVisibility(LinearLayout.GONE);
                                ll_loading.setVisibility(LinearLayout.GONE);
                                mListView.setVisibility(LinearLayout.GONE);
                                swipeMenuListView.setVisibility(LinearLayout.GONE);
                            }

                        } else if (TYPE == CONTACT_TYPE_CLASS) {
                            if (contactClassList.size() == 0) {
                                ll_loadFail.setVisibility(LinearLayout.VISIBLE);
                                contact_ll.setVisibility(View.VISIBLE);
                                ll_noData.setVisibility(LinearLayout.GONE);
                                ll_loading.setVisibility(LinearLayout.GONE);
                                mListView.setVisibility(LinearLayout.GONE);
                                swipeMenuListView.setVisibility(LinearLayout.GONE);
                            }
                        } else if (TYPE == CONTACT_TYPE_USER) {
                            if (contactUserList.size() == 0) {
                                ll_loadFail.setVisibility(LinearLayout.VISIBLE);
                                contact_ll.setVisibility(View.VISIBLE);
                                ll_noData.setVisibility(LinearLayout.GONE);
                                ll_loading.setVisibility(LinearLayout.GONE);
                                mListView.setVisibility(LinearLayout.GONE);
                                swipeMenuListView.setVisibility(LinearLayout.GONE);
                            }

                        } else if (TYPE == CONTACT_TYPE_CHANNEL) {
                            if (contactChannelList.size() == 0) {
                                ll_loadFail.setVisibility(LinearLayout.VISIBLE);
                                contact_ll.setVisibility(View.VISIBLE);
                                ll_noData.setVisibility(LinearLayout.GONE);
                                ll_loading.setVisibility(LinearLayout.GONE);
                                mListView.setVisibility(LinearLayout.GONE);
                                swipeMenuListView.setVisibility(LinearLayout.GONE);
                            }
                        }

                    }
                });
                break;
            case 41:
                // The payload carries message items whose toId values must parse as integers, or
                // parseInt throws. Each item that matches a loaded user by id adds that user,
                // looked up in the local store, to sendUserList and checks the row. Items with no
                // loaded user are skipped.
                MsgItem tmpMsgItem = (MsgItem) event.getObject();
                List<MsgItem> msgItemList = tmpMsgItem.getListItem();
                for (MsgItem msgItem : msgItemList) {
                    for (ContactUserModelV2 cum : contactUserList) {
                        if (Integer.parseInt(msgItem.getToId()) == cum.getUserId()) {
                            ContactUserModel tmp = mContactManager.getContactUserFromDao(cum.getUserId());
                            sendUserList.add(tmp);
                            cum.setChecked(true);
                        }
                    }
                }
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the cancel label only if select-all was last switched on.
                        if (isAllSelected2Plus) {
                            isAllSelected = true;
                            titleRightText.setText("取消");
                        }
                    }
                });
                mUserAdapter.notifyDataSetChanged();
                break;
            case 10287:
                // The payload is the id of a class to drop. The first row with that id is removed
                // from the class adapter's list, and nothing changes when no row matches.
                final int classId = (int) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassAdapter == null) {
                            return;
                        }
                        int position = -1;
                        for (int i = 0; i < mClassAdapter.getList().size(); i++) {
                            if (classId == mClassAdapter.getList().get(i).getClassId()) {
                                position = i;
                                break;
                            }
                        }
                        if (position != -1) {
                            mClassAdapter.getList().remove(position);
                            mClassAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds the MsgItem for the current selection and hands it to sendMsg. It is called from the
     * send icon at the class and user levels and from a user row tap.
     */
    public void createAndSendMsg() {
        MsgItem intentMsgItem = new MsgItem();
        // The current level needs a selection: a class at the class level, a user at the user
        // level. The class level sends only the first selected class, which is the only one
        // onClassClick keeps.
        if ((TYPE == CONTACT_TYPE_CLASS && sendClassList.size() == 0) || (TYPE == CONTACT_TYPE_USER && sendUserList.size() == 0)) {
            //判断是否选中人,先判断群，在判断单用户，两个都没选中就提示
            T.showShort(ContactActivity.this, getString(R.string.select_contant));
        } else {
            if (TYPE == CONTACT_TYPE_CLASS) {
                //发送班级群组、学校群组或多个标签群，仅选择了一个班级
                intentMsgItem = setIntentMsgItem(null, sendClassList.get(0), AudienceType.GROUP, null, false, null);
            } else if (TYPE == CONTACT_TYPE_USER) {
                //发送多个用户组合,如果仅仅只发了一个就按联系人方式发送
                if (sendUserList.size() == 1) {
                    // One user goes as a SINGLE chat with that user. Two or more become a GROUP of
                    // type MIX whose ids and names are joined with commas; for example, users 12
                    // and 34 give toId 12,34.
                    intentMsgItem = setIntentMsgItem(sendUserList.get(0), null, AudienceType.SINGLE, null, false, null);
                } else {
                    intentMsgItem = setIntentMsgItem(null, null, AudienceType.GROUP, contactUserModelToMsgItem(sendUserList), true, null);
                }
            }
            sendMsg(intentMsgItem);
        }
    }

    /**
     * In transmit mode, the flag is cleared, mTransmitMsgItem is forwarded to the target on a new
     * thread when present, and the screen goes back. Otherwise the chat opens, the search box is
     * emptied (which, through the watcher, also resets searchWord and the filter), and the
     * select-all label is reset.
     */
    private void sendMsg(final MsgItem intentMsgItem) {
        if (isTransmit) {
            isTransmit = false;
            if (mTransmitMsgItem != null) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        ChatManager.getInstance(ContactActivity.this).sendTansmitMsg(mTransmitMsgItem, intentMsgItem);
                    }
                }).start();
            }
            onBackPressed();
        } else {
            startIntent(intentMsgItem);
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
     * Fills a MsgItem in one of three shapes, always with the current user as sender. GROUP with
     * isMix targets the joined items and keeps them; GROUP without isMix targets the class by id,
     * with a group type derived from its class type; any other audience type targets the single
     * user and carries the icon URL. Arguments that a shape does not read may be null, and
     * groupIdList is attached only when non-null.
     */
    private MsgItem setIntentMsgItem(ContactUserModel userModel, ContactClassModel classModel,
                                     AudienceType audienceType, List<MsgItem> msgItemList, boolean isMix, List<Integer> groupIdList) {
        MsgItem intentMsgItem = new MsgItem();
        intentMsgItem.setFromId(TokenUtils.get().getUserId());
        if (audienceType == AudienceType.GROUP) {
            intentMsgItem.setAudienceType(audienceType);
            if (isMix) {
                StringBuilder toId = new StringBuilder();
                StringBuilder audienceToName = new StringBuilder();
                // Example: items with toId 12 and 34 and names A and B give toId 12,34 and name
                // A,B. No comma follows the last item, and an empty list gives empty strings.
                for (int n = 0; n < msgItemList.size(); n++) {
                    MsgItem item = msgItemList.get(n);
                    toId.append(item.getToId());
                    audienceToName.append(item.getName());
                    if (n != msgItemList.size() - 1) {
                        toId.append(",");
                        audienceToName.append(",");
                    }
                }
                intentMsgItem.setName(audienceToName.toString());
                intentMsgItem.setToId(toId.toString());
                intentMsgItem.setAudienceId(toId.toString());
                intentMsgItem.setGroupType(GroupType.MIX);
                intentMsgItem.setListItem(msgItemList);
                if (groupIdList != null) {
                    intentMsgItem.setGroupIdList(groupIdList);
                }
            } else {
                intentMsgItem.setGroupType(GroupType.getType(classModel.getClassType()));
                intentMsgItem.setToId(String.valueOf(classModel.getClassId()));
                intentMsgItem.setAudienceId(String.valueOf(classModel.getClassId()));
                intentMsgItem.setName(classModel.getClassName());
            }
        } else {
            intentMsgItem.setToId(String.valueOf(userModel.getUserId()));
            intentMsgItem.setAudienceId(String.valueOf(userModel.getUserId()));
            intentMsgItem.setName(userModel.getUserName());
            intentMsgItem.setAvaterUrl(userModel.getIconUrl());
            intentMsgItem.setAudienceType(audienceType);
        }
        return intentMsgItem;
    }

    /**
     * Converts the selected users into message items carrying id, name and icon, each tagged with
     * the class id stored in TokenUtils as its group id.
     */
    private List<MsgItem> contactUserModelToMsgItem(List<ContactUserModel> list) {
        List<MsgItem> msgItemList = new ArrayList<MsgItem>();
        for (ContactUserModel model : list) {
            MsgItem item = new MsgItem();
            item.setToId(String.valueOf(model.getUserId()));
            item.setName(model.getUserName());
            item.setAvaterUrl(model.getIconUrl());
            item.setGroupId(TokenUtils.get().getContactClassId());
            msgItemList.add(item);
        }
        return msgItemList;
    }


    /**
     * Stamps the message time and starts ChatActivity with the item and a from-contacts marker.
     * Before that, it clears the current level's selection and row checks so a return to this
     * screen starts unselected; at the school and channel levels no selection is touched.
     */
    private void startIntent(MsgItem intentMsgItem) {
        Intent intent = new Intent(this, ChatActivity.class);
        intentMsgItem.setMsgTime(System.currentTimeMillis());
        intent.putExtra("msgItem", intentMsgItem);
        intent.putExtra(HfMessageUtil.FROM_WHERE, HfMessageUtil.IS_FROM_CONTANT);

        // 选中群了，就把群的勾选状态清除
        if (TYPE == CONTACT_TYPE_CLASS) {
            sendClassList.clear();
            for (ContactClassModel contactClassModel : contactClassList) {
                contactClassModel.setChecked(false);
            }
            mClassAdapter.notifyDataSetChanged();
        } else if (TYPE == CONTACT_TYPE_USER) {
            sendUserList.clear();
            for (ContactUserModelV2 contactUserModelV2 : contactUserList) {
                contactUserModelV2.setChecked(false);
            }
            mUserAdapter.notifyDataSetChanged();
        }
        startActivity(intent);
    }

    /**
     * Reads schools from the local store off the main thread and merges them in onPostExecute.
     * synchronized only covers starting the task, since the merge runs later on the main thread. A
     * null result, or mListView nulled by onDestroy, stops everything before anything changes,
     * TYPE included.
     */
    public synchronized void getSchoolListFromDao(final boolean refresh) {
        AsyncTask<String, Integer, List<ContactSchoolModel>> schoolTask = new AsyncTask<String, Integer, List<ContactSchoolModel>>() {

            @Override
            protected List<ContactSchoolModel> doInBackground(String... params) {
                return mContactManager.getContactSchoolListFromDao();
            }

            @Override
            protected void onPostExecute(List<ContactSchoolModel> result) {
                super.onPostExecute(result);
                if (result == null || mListView == null) {
                    return;
                }
                boolean isExisted = false;
                // With refresh, the old rows are dropped first so the read replaces the list;
                // without it, rows are merged into what is held.
                if (refresh == true) {
                    contactSchoolList.clear();
                }
                if (result.size() != 0) {
                    // Merges by school id: a known id is replaced in place and a new id is
                    // appended. For example, held [1, 2] and result [2, 3] give [1, new 2, 3];
                    // with refresh, the same result gives [2, 3].
                    for (ContactSchoolModel tmpModel : result) {
                        isExisted = false;
                        int position = 0;
                        if (contactSchoolList.size() != 0) {
                            for (int i = 0; i < contactSchoolList.size(); i++) {
                                if (tmpModel.getSchoolId() == contactSchoolList.get(i).getSchoolId()) {
                                    isExisted = true;
                                    position = i;
                                    break;
                                }
                            }
                            if (!isExisted) {
                                contactSchoolList.add(tmpModel);
                            } else {
                                contactSchoolList.set(position, tmpModel);
                            }
                        } else {
                            contactSchoolList.add(tmpModel);
                        }
                    }
                    // The adapter receives the full held list, so an active search filter stops
                    // showing until the text changes again.
                    mSchoolAdapter.setList(contactSchoolList);
                    if (!isReadySetAdapter) {
                        mListView.setAdapter(mSchoolAdapter);
                        isReadySetAdapter = true;
                    }
                    if (ll_loading.getVisibility() == LinearLayout.VISIBLE) {
                        ll_loading.setVisibility(LinearLayout.GONE);
                        contact_ll.setVisibility(View.VISIBLE);
                    }
                    mListView.setVisibility(View.VISIBLE);
                    swipeMenuListView.setVisibility(View.GONE);
                    ll_noData.setVisibility(View.GONE);
                    ll_loadFail.setVisibility(LinearLayout.GONE);
                } else {
                    // An empty result shows no-data only on a refresh with nothing held. On a
                    // plain read, the loading view stays up until the server reply's event
                    // re-reads with refresh.
                    if (refresh) {
                        if (contactSchoolList.size() == 0) {
                            ll_loading.setVisibility(LinearLayout.GONE);
                            contact_ll.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            swipeMenuListView.setVisibility(View.GONE);
                            ll_noData.setVisibility(View.VISIBLE);
                            ll_loadFail.setVisibility(LinearLayout.GONE);
                            noDataTextView.setText(getResources().getString(R.string.contants_no_school));
                        }
                    }
                }
                // The level becomes current only now, after the rows are in place, and the title
                // bar follows it.
                TYPE = CONTACT_TYPE_SCHOOL;
                setContactTitle(2);
            }
        };
        schoolTask.execute();
    }

    /**
     * Same read and merge as the school list, keyed by class id, but shown in the swipe list view
     * so class rows can offer the quit action.
     */
    public synchronized void getClassListFromDao(final int schoolId, final boolean refresh) {
        AsyncTask<String, Integer, List<ContactClassModel>> classTask = new AsyncTask<String, Integer, List<ContactClassModel>>() {

            @Override
            protected List<ContactClassModel> doInBackground(String... params) {
                return mContactManager.getContactClassListFromDao(schoolId);
            }

            @Override
            protected void onPostExecute(List<ContactClassModel> result) {
                super.onPostExecute(result);
                Log.e(TAG, "result=======" + result);
                if (result == null || mListView == null) {
                    return;
                }
                boolean isExisted = false;
                if (refresh == true) {
                    contactClassList.clear();
                }
                if (result.size() != 0) {
                    for (ContactClassModel tmpModel : result) {
                        isExisted = false;
                        int position = 0;
                        if (contactClassList.size() != 0) {
                            for (int i = 0; i < contactClassList.size(); i++) {
                                if (tmpModel.getClassId() == contactClassList.get(i).getClassId()) {
                                    isExisted = true;
                                    position = i;
                                    break;
                                }
                            }
                            if (!isExisted) {
                                contactClassList.add(tmpModel);
                            } else {
                                contactClassList.set(position, tmpModel);
                            }
                        } else {
                            contactClassList.add(tmpModel);
                        }
                    }
                    mClassAdapter.setList(contactClassList);
                    if (!isReadySetAdapter) {
                        swipeMenuListView.setAdapter(mClassAdapter);
                        isReadySetAdapter = true;
                    }
                    if (ll_loading.getVisibility() == LinearLayout.VISIBLE) {
                        ll_loading.setVisibility(LinearLayout.GONE);
                        contact_ll.setVisibility(View.VISIBLE);
                    }
                    mListView.setVisibility(View.GONE);
                    swipeMenuListView.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                    ll_loadFail.setVisibility(LinearLayout.GONE);
                } else {
                    if (refresh) {
                        if (contactClassList.size() == 0) {
                            ll_loading.setVisibility(LinearLayout.GONE);
                            contact_ll.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            swipeMenuListView.setVisibility(View.GONE);
                            ll_noData.setVisibility(View.VISIBLE);
                            ll_loadFail.setVisibility(LinearLayout.GONE);
                            noDataTextView.setText(getResources().getString(R.string.contants_no_class));
                        }
                    }
                }
                // setContactTitle reads mSchoolModel at this level, so a school row must have been
                // tapped in this session.
                TYPE = CONTACT_TYPE_CLASS;
                setContactTitle(3);
            }
        };
        classTask.execute();
    }


    /**
     * Reads one page of up to 65 users of the class, starting at offset startNum, and merges it by
     * user id. Paging relies on startNum equalling the number of rows already held; a refresh read
     * uses 0 and clears first.
     */
    public synchronized void getUserListFromDao(final int classGroupId, final int startNum, final boolean refresh) {
        AsyncTask<String, Integer, List<ContactUserModelV2>> userTask = new AsyncTask<String, Integer, List<ContactUserModelV2>>() {

            @Override
            protected List<ContactUserModelV2> doInBackground(String... paramArgs) {

                return mContactManager.getContactUserListFromDao(classGroupId, startNum, 65);
            }

            @Override
            protected void onPostExecute(List<ContactUserModelV2> result) {
                super.onPostExecute(result);
                Log.e(TAG, "contactUserList==========" + result);
                if (result == null || mListView == null) {
                    return;
                }
                boolean isExisted = false;
                if (refresh) {
                    contactUserList.clear();
                }
                if (result.size() != 0) {
                    for (ContactUserModelV2 tmpModel : result) {
                        isExisted = false;
                        int position = 0;
                        if (contactUserList.size() != 0) {
                            for (int i = 0; i < contactUserList.size(); i++) {
                                // Rows already held keep their position, so a page that overlaps
                                // the previous one updates those rows instead of duplicating them.
                                if (tmpModel.getUserId() == contactUserList.get(i).getUserId()) {
                                    isExisted = true;
                                    position = i;
                                    break;
                                }
                            }

                            if (!isExisted) {
                                contactUserList.add(tmpModel);
                            } else {
                                contactUserList.set(position, tmpModel);
                            }
                        } else {
                            contactUserList.add(tmpModel);
                        }
                    }
                    // The whole held list, not just the new page, is handed to the adapter after
                    // each page.
                    mUserAdapter.setList(contactUserList);
                    if (!isReadySetAdapter) {
                        mListView.setAdapter(mUserAdapter);
                        isReadySetAdapter = true;
                    }
                    if (ll_loading.getVisibility() == LinearLayout.VISIBLE) {
                        ll_loading.setVisibility(LinearLayout.GONE);
                        contact_ll.setVisibility(View.VISIBLE);
                    }
                    mListView.setVisibility(View.VISIBLE);
                    swipeMenuListView.setVisibility(View.GONE);
                    ll_noData.setVisibility(View.GONE);
                    ll_loadFail.setVisibility(LinearLayout.GONE);
                } else {
                    if (refresh) {
                        if (contactUserList.size() == 0) {
                            ll_loading.setVisibility(LinearLayout.GONE);
                            contact_ll.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            swipeMenuListView.setVisibility(View.GONE);
                            ll_noData.setVisibility(View.VISIBLE);
                            ll_loadFail.setVisibility(LinearLayout.GONE);
                            noDataTextView.setText(getResources().getString(R.string.contants_no_user));
                        }
                    }
                }
                // setContactTitle reads mClassModel here, which is set when a class row is tapped;
                // event 93 reads the same field.
                TYPE = CONTACT_TYPE_USER;
                setContactTitle(4);
            }

        };
        userTask.execute();
    }

    /**
     * Same read and merge for the channels of a school, keyed by channel id and shown in the
     * shared list view. School id 0 reads the channels opened from the school level.
     */
    public synchronized void getChannelListFromDao(final int schoolId, final boolean refresh) {
        AsyncTask<String, Integer, List<ContactChannelModel>> channelTask = new AsyncTask<String, Integer, List<ContactChannelModel>>() {

            @Override
            protected List<ContactChannelModel> doInBackground(String... params) {

                return mContactManager.getContactChannelListFromDao(schoolId);
            }

            @Override
            protected void onPostExecute(List<ContactChannelModel> result) {
                super.onPostExecute(result);
                if (result == null || mListView == null) {
                    return;
                }
                boolean isExisted = false;
                if (refresh) {
                    contactChannelList.clear();
                }
                Log.e(TAG, "result.size===" + result.size() + "contactChannelList.size" + contactChannelList.size());
                if (result.size() != 0) {
                    for (ContactChannelModel tmpModel : result) {
                        Log.e(TAG, "ChannelName===" + tmpModel.getChannelName());
                        isExisted = false;
                        int position = 0;
                        if (contactChannelList.size() != 0) {
                            for (int i = 0; i < contactChannelList.size(); i++) {
                                if (tmpModel.getChannelId() == contactChannelList.get(i).getChannelId()) {
                                    isExisted = true;
                                    position = i;
                                    break;
                                }
                            }
                            if (!isExisted) {
                                contactChannelList.add(tmpModel);
                            } else {
                                contactChannelList.set(position, tmpModel);
                            }
                        } else {
                            contactChannelList.add(tmpModel);
                        }
                    }
                    mChannelAdapter.setList(contactChannelList);
                    if (!isReadySetAdapter) {
                        mListView.setAdapter(mChannelAdapter);
                        isReadySetAdapter = true;
                    }
                    if (ll_loading.getVisibility() == LinearLayout.VISIBLE) {
                        ll_loading.setVisibility(LinearLayout.GONE);
                        contact_ll.setVisibility(View.VISIBLE);
                    }
                    mListView.setVisibility(View.VISIBLE);
                    swipeMenuListView.setVisibility(View.GONE);
                    ll_noData.setVisibility(View.GONE);
                    ll_loadFail.setVisibility(LinearLayout.GONE);
                } else {
                    if (refresh) {
                        if (contactChannelList.size() == 0) {
                            ll_loading.setVisibility(LinearLayout.GONE);
                            contact_ll.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            swipeMenuListView.setVisibility(View.GONE);
                            ll_noData.setVisibility(View.VISIBLE);
                            ll_loadFail.setVisibility(LinearLayout.GONE);
                            noDataTextView.setText(getResources().getString(R.string.contants_no_channel));
                        }
                    }
                }
                TYPE = CONTACT_TYPE_CHANNEL;
                setContactTitle(5);
            }
        };
        channelTask.execute();
    }

    /***
     * 设置当前Title
     *
     * @param from 代表从什么地方调用
     */
    public void setContactTitle(int from) {

        // The from value only goes to the log. The school level shows the channel entry labelled
        // for service channels and hides send. The class level relabels the entry with the
        // school-channel icon and titles the screen from mSchoolModel. The user level hides the
        // entry and titles from mClassModel. The channel level hides send and the entry and picks
        // its title by channelListFrom.
        Log.e(TAG, "from====" + from);
        if (TYPE == CONTACT_TYPE_SCHOOL) {
            backImage.setVisibility(View.VISIBLE);
            sendImage.setVisibility(View.GONE);
            titleRightText.setVisibility(View.GONE);
            mRlChannel.setVisibility(View.VISIBLE);
            tvChannel.setText("服务频道");
            ivChannel.setImageResource(R.drawable.channel_layout_icon);
        } else if (TYPE == CONTACT_TYPE_CLASS) {
            mRlChannel.setVisibility(View.VISIBLE);
            tvChannel.setText("校园频道");
            ivChannel.setImageResource(R.drawable.school_channel_icon);
            // The send icon follows privilege bit 0x0008, as in initView.
            sendImage.setVisibility((TokenUtils.get().getUserPrivileges() & 0x0008) == 0 ? View.GONE : View.VISIBLE);
            titleRightText.setVisibility(View.GONE);
            backImage.setVisibility(View.VISIBLE);
            setTitleText(mSchoolModel.getSchoolName());
        } else if (TYPE == CONTACT_TYPE_USER) {
            backImage.setVisibility(View.VISIBLE);
            //设置发送菜单
            sendImage.setVisibility((TokenUtils.get().getUserPrivileges() & 0x0008) == 0 ? View.GONE : View.VISIBLE);
            mRlChannel.setVisibility(View.GONE);
            setTitleText(mClassModel.getClassName());
        } else if (TYPE == CONTACT_TYPE_CHANNEL) {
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
    }

    /**
     * The back icon moves one level up: from classes to schools, from users to the classes of the
     * stored school, and from channels to the level they were opened from; at the school level it
     * leaves the screen. Each step clears the rows, selection and search text of the level being
     * left, resets isReadySetAdapter, and starts a local read. The title is set at once and again
     * when the read finishes. onKeyDown repeats this logic, so a change here belongs there too.
     */
    public void setBackClickListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TYPE == CONTACT_TYPE_SCHOOL) {
                    //学校选择界面，点击返回，直接返回上一层界面
                    onBackPressed();
                } else if (TYPE == CONTACT_TYPE_CLASS) {
                    //班级选择界面，点击返回，返回学校选择界面
                    TYPE = CONTACT_TYPE_SCHOOL;
                    contactClassList.clear();
                    sendClassList.clear();
                    searchWord = "";
                    mClearEditText.setText(searchWord);
                    isReadySetAdapter = false;
                    getSchoolListFromDao(false);
                    setContactTitle(6);
                } else if (TYPE == CONTACT_TYPE_USER) {
                    //用户选择界面,点击返回，返回班级选择界面
                    TYPE = CONTACT_TYPE_CLASS;
                    contactUserList.clear();
                    sendUserList.clear();
                    searchWord = "";
                    mClearEditText.setText(searchWord);
                    isReadySetAdapter = false;
                    getClassListFromDao(TokenUtils.get().getContactSchoolId(), false);
                    setContactTitle(7);
                } else if (TYPE == CONTACT_TYPE_CHANNEL) {
                    contactChannelList.clear();
                    searchWord = "";
                    mClearEditText.setText(searchWord);
                    if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
                        isReadySetAdapter = false;
                        //频道列表从学校列表进入
                        TYPE = CONTACT_TYPE_SCHOOL;
                        getSchoolListFromDao(false);
                        setContactTitle(8);
                    } else {
                        TYPE = CONTACT_TYPE_CLASS;
                        isReadySetAdapter = false;
                        getClassListFromDao(TokenUtils.get().getContactSchoolId(), false);
                        setContactTitle(9);
                    }
                }
            }
        });

    }

    /**
     * Toggles selection of every row the user adapter currently holds, which under an active
     * search means only the filtered rows. Each toggle rebuilds sendUserList from scratch, looking
     * each user up in the local store, then hands the full user list back to the adapter, which
     * drops the filter from view.
     */
    public void setAllSelectClickListener() {
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUserList.clear();
                if (isAllSelected) {
                    //说明是选中状态，点击后不选中
                    isAllSelected = false;
                    isAllSelected2Plus = false;
                    titleRightText.setText("全选");
                    for (ContactUserModelV2 contactUserModelV2 : mUserAdapter.getList()) {
                        contactUserModelV2.setChecked(false);
                    }
                } else {
                    //说明是未选中状态，点击后选中
                    isAllSelected = true;
                    isAllSelected2Plus = true;
                    titleRightText.setText("取消");
                    for (ContactUserModelV2 contactUserModelV2 : mUserAdapter.getList()) {
                        ContactUserModel tmp = mContactManager.getContactUserFromDao(contactUserModelV2.getUserId());
                        sendUserList.add(tmp);
                        contactUserModelV2.setChecked(true);
                    }
                }
                mUserAdapter.setList(contactUserList);
            }
        });
    }

    /**
     * 根据内容在当前列表中筛选内容
     *
     * @param name
     */
    private void findWhat(String name) {
        // Filters the current level's held rows by name and shows the result in that level's
        // adapter. A row matches when its name contains the text, or when the spelling from
        // characterParser.getSelling starts with it; rows with no name are skipped. Empty text
        // hands the held list itself to the adapter.
        if (TYPE == CONTACT_TYPE_SCHOOL) {
            List<ContactSchoolModel> filterDateList = new ArrayList<ContactSchoolModel>();
            if (TextUtils.isEmpty(name)) {
                filterDateList = contactSchoolList;
            } else {
                filterDateList.clear();
                for (ContactSchoolModel schoolModel : contactSchoolList) {
                    String sName = schoolModel.getSchoolName();
                    Log.e(TAG, sName + "name为空么" + name);
                    if (sName == null) {
                        continue;
                    }
                    // Example: the text ab matches a name cab by containment, and also matches any
                    // name whose getSelling result begins with ab.
                    if (sName.indexOf(name) != -1 || characterParser.getSelling(sName).startsWith(name)) {
                        // Skips a row equal to one already added, so each held row appears at most
                        // once.
                        if (!filterDateList.contains(schoolModel)) {
                            filterDateList.add(schoolModel);
                        }
                    }
                }
            }
            mSchoolAdapter.setList(filterDateList);
        } else if (TYPE == CONTACT_TYPE_CLASS) {
            List<ContactClassModel> filterDateList = new ArrayList<ContactClassModel>();
            if (TextUtils.isEmpty(name)) {
                filterDateList = contactClassList;
            } else {
                filterDateList.clear();
                for (ContactClassModel classModel : contactClassList) {
                    String cName = classModel.getClassName();
                    Log.e(TAG, cName + "name为空么" + name);
                    if (cName == null) {
                        continue;
                    }
                    if (cName.indexOf(name) != -1 || characterParser.getSelling(cName).startsWith(name)) {
                        if (!filterDateList.contains(classModel)) {
                            filterDateList.add(classModel);
                        }
                    }
                }
            }
            mClassAdapter.setList(filterDateList);
        } else if (TYPE == CONTACT_TYPE_USER) {
            List<ContactUserModelV2> filterDateList = new ArrayList<ContactUserModelV2>();
            if (TextUtils.isEmpty(name)) {
                filterDateList = contactUserList;
            } else {
                filterDateList.clear();
                for (ContactUserModelV2 userModel : contactUserList) {
                    String uName = userModel.getUserName();
                    Log.e(TAG, uName + "name为空么" + name);
                    if (uName == null) {
                        continue;
                    }
                    if (uName.indexOf(name) != -1 || characterParser.getSelling(uName).startsWith(name)) {
                        if (!filterDateList.contains(userModel)) {
                            filterDateList.add(userModel);
                        }
                    }
                }
            }
            mUserAdapter.setList(filterDateList);
        } else if (TYPE == CONTACT_TYPE_CHANNEL) {
            List<ContactChannelModel> filterDateList = new ArrayList<ContactChannelModel>();
            if (TextUtils.isEmpty(name)) {
                filterDateList = contactChannelList;
            } else {
                filterDateList.clear();
                for (ContactChannelModel channelModel : contactChannelList) {
                    String chanelName = channelModel.getChannelName();
                    Log.e(TAG, chanelName + "name为空么" + name);
                    if (chanelName == null) {
                        continue;
                    }
                    if (chanelName.indexOf(name) != -1 || characterParser.getSelling(chanelName).startsWith(name)) {
                        if (!filterDateList.contains(channelModel)) {
                            filterDateList.add(channelModel);
                        }
                    }
                }
            }
            mChannelAdapter.setList(filterDateList);
        }
    }

    /**
     * Schools are not collected for sending, so a check change only redraws the rows.
     */
    @Override
    public void onSchoolSelect(int position, boolean isChecked) {
        mSchoolAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps at most one class in sendClassList. Checking a row unchecks every other class and
     * replaces the selection with this one; unchecking removes the class if it is held. For
     * example, with class 5 selected, checking class 7 leaves only class 7 checked and selected.
     */
    @Override
    public void onClassClick(int position, boolean isChecked) {
        ContactClassModel classModel = mClassAdapter.getList().get(position);
        Log.e(TAG, "name===" + classModel.getClassName() + "isChecked===" + isChecked);
        boolean isExisted = false;
        int k = 0;
        if (isChecked) {
            sendClassList.clear();
            for (ContactClassModel tmp : mClassAdapter.getList()) {
                if (tmp.getClassId() != classModel.getClassId()) {
                    tmp.setChecked(false);
                }
            }
            if (sendClassList.size() != 0) {
                for (int i = 0; i < sendClassList.size(); i++) {
                    if (sendClassList.get(i).getClassId() == classModel.getClassId()) {
                        isExisted = true;
                        k = i;
                        break;
                    }
                }
                if (!isExisted) {
                    sendClassList.add(classModel);
                }
            } else {
                sendClassList.add(classModel);
            }
        } else {
            if (sendClassList.size() != 0) {
                for (int i = 0; i < sendClassList.size(); i++) {
                    if (sendClassList.get(i).getClassId() == classModel.getClassId()) {
                        isExisted = true;
                        k = i;
                        break;
                    }
                }
            }
            if (isExisted) {
                sendClassList.remove(k);
            }
        }
        mClassAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors a user row's check state into sendUserList. The user is looked up in the local store
     * by id and added once when checked, or removed at its first match when unchecked. The lookup
     * must return a user, because its name is logged right away.
     */
    @Override
    public void onUserSelect(int position, boolean isChecked) {
        ContactUserModelV2 userModel2 = mUserAdapter.getList().get(position);
        ContactUserModel tmp = mContactManager.getContactUserFromDao(userModel2.getUserId());
        Log.e(TAG, "name===" + tmp.getUserName() + "isChecked===" + isChecked);
        boolean isExisted = false;
        int k = 0;
        if (isChecked) {
            Log.e(TAG, "isChecked===" + tmp.getUserName());
            if (sendUserList.size() != 0) {
                for (ContactUserModel tmpModel : sendUserList) {
                    if (tmpModel.getUserId() == tmp.getUserId()) {
                        isExisted = true;
                        break;
                    }
                }
                if (!isExisted) {
                    Log.e(TAG, "sendUserList.add===" + tmp.getUserName());
                    sendUserList.add(tmp);
                }
            } else {
                sendUserList.add(tmp);
            }
        } else {
            if (sendUserList.size() != 0) {
                for (int i = 0; i < sendUserList.size(); i++) {
                    Log.e(
                            TAG,
                            "selectedModelname===" + sendUserList.get(i).getUserName() + "selectedModelid===" + sendUserList.get(i).getUserId()
                                    + "userModelname===" + tmp.getUserName() + "userModelid===" + tmp.getUserId());
                    if (sendUserList.get(i).getUserId() == tmp.getUserId()) {
                        isExisted = true;
                        k = i;
                        break;
                    }
                }
            }
            if (isExisted) {
                sendUserList.remove(k);
            }
        }
        mUserAdapter.notifyDataSetChanged();
    }

    /**
     * Writing searchWord back fires the text watcher, so the filter is applied again to the
     * current level; the transmit state is then re-read from the intent.
     */
    @Override
    public void onResume() {
        super.onResume();
        mClearEditText.setText(searchWord);
        initTransmitMsgItem();
    }

    /**
     * 判断是否由转发过来
     */
    private void initTransmitMsgItem() {
        // Only the extra fromWhereToHomepage equal to 2 turns transmit mode on, taking the message
        // to forward from MSG_ITEM_CONTACTS. Any other value leaves isTransmit and
        // mTransmitMsgItem as they are.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int fromWhereToHomepage = getIntent().getIntExtra("fromWhereToHomepage", 0);
        if (fromWhereToHomepage == 2) {
            mTransmitMsgItem = (MsgItem) intent.getSerializableExtra(MSG_ITEM_CONTACTS);
            isTransmit = true;
            Log.e(TAG, "TYPE=======" + TYPE);
        }
    }


    @Override
    public int layoutResID() {
        return R.layout.contants_fragment_v2;
    }

    /**
     * Handles the back key with the same level steps as the back icon in setBackClickListener,
     * including leaving the screen at the school level. It returns false for every key and does
     * not call the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TYPE == CONTACT_TYPE_SCHOOL) {
                //学校选择界面，点击返回，直接返回上一层界面
                onBackPressed();
            } else if (TYPE == CONTACT_TYPE_CLASS) {
                //班级选择界面，点击返回，返回学校选择界面
                TYPE = CONTACT_TYPE_SCHOOL;
                contactClassList.clear();
                sendClassList.clear();
                searchWord = "";
                mClearEditText.setText(searchWord);
                isReadySetAdapter = false;
                getSchoolListFromDao(false);
                setContactTitle(6);
            } else if (TYPE == CONTACT_TYPE_USER) {
                //用户选择界面，点击返回，返回班级选择界面
                TYPE = CONTACT_TYPE_CLASS;
                contactUserList.clear();
                sendUserList.clear();
                searchWord = "";
                mClearEditText.setText(searchWord);
                isReadySetAdapter = false;
                getClassListFromDao(TokenUtils.get().getContactSchoolId(), false);
                setContactTitle(7);
            } else if (TYPE == CONTACT_TYPE_CHANNEL) {
                contactChannelList.clear();
                searchWord = "";
                mClearEditText.setText(searchWord);
                if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
                    //频道列表从学校列表进入
                    isReadySetAdapter = false;
                    TYPE = CONTACT_TYPE_SCHOOL;
                    getSchoolListFromDao(false);
                    setContactTitle(8);
                } else {
                    TYPE = CONTACT_TYPE_CLASS;
                    isReadySetAdapter = false;
                    getClassListFromDao(TokenUtils.get().getContactSchoolId(), false);
                    setContactTitle(9);
                }
            }
        }
        return false;
    }

    /**
     * Clears the held lists and nulls the adapters and mListView; pending AsyncTask results and
     * posted runnables test these fields and stop. The event ids removed here match those
     * registered in initData.
     */
    @Override
    public void onDestroy() {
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

        EventCenter.removeListener((short) 91, this);
        EventCenter.removeListener((short) 92, this);
        EventCenter.removeListener((short) 93, this);
        EventCenter.removeListener((short) 94, this);
        EventCenter.removeListener((short) 41, this);
        EventCenter.removeListener((short) 95, this);
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 104, this);
        EventCenter.removeListener((short) 1001, this);
        EventCenter.removeListener((short) 60, this);
        EventCenter.removeListener((short) 10287, this);

    }

}
