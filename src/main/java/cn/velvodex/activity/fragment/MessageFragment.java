package cn.velvodex.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.activity.CampaignListActivity;
import cn.velvodex.activity.ChatActivity;
import cn.velvodex.activity.ContactActivity;
import cn.velvodex.activity.MusicPlayActivity2;
import cn.velvodex.adapter.MessageListAdapter;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.dao.ChannelUpdateDao;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.SysMessageDao;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.music.MusicService;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.HFTimeUtil;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.view.sortlistview.CharacterParser;
import cn.velvodex.view.swipelistview.SwipeMenu;
import cn.velvodex.view.swipelistview.SwipeMenuCreator;
import cn.velvodex.view.swipelistview.SwipeMenuItem;
import cn.velvodex.view.swipelistview.SwipeMenuListView;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xutil.app.ActivityUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentMessageBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

import java.util.ArrayList;
import java.util.List;

/**
 * 沟通 tab
 */
@Page(anim = CoreAnim.none, name = "沟通中心")
public class MessageFragment extends BaseFragment<FragmentMessageBinding> implements EventUpdateListener, View.OnClickListener {

    private final String TAG = getClass().getSimpleName();


    private List<MsgItem> mMessageList;
    private MessageListAdapter mAdapter;
    private ChannelUpdateDao mChannelUpdateDao;

    /**
     * 用于消息的展示
     */
    private TextView mBroadCastTitle;
    private TextView mBroadCastTime;
    private TextView mBroadCastCount;
    private TextView mActivityTitle;
    private TextView mActivityTime;
    private TextView mActivityCount;
    private TextView mKQTitle;
    private TextView mKQTime;
    private TextView mKQCount;
    private TextView mNewsTitle;
    private TextView mNewsTime;
    private TextView mNewsCount;
    private TextView mHomeWorkTitle;
    private TextView mHomeWorkTime;
    private TextView mHomeWorkCount;

    private LinearLayout mBroadCastLayout;
    private LinearLayout mActivityLayout;
    private LinearLayout mKQLayout;
    private LinearLayout mNewsLayout;
    private LinearLayout mHomeWorkLayout;

    private View mBroadCastLine;
    private View mActivityLine;
    private View mKQLine;
    private View mNewsLine;
    private View mHomeWorkLine;


    private ScrollView scrollView;


    private ChatManager chatManger;
    private SysMessageModel mSysMessageModel;
    /**
     * The latest stored message of each fixed type. It is reloaded on every resume.
     */
    private SysMessageModel mBroadCastSysMessage;//广播消息
    private SysMessageModel mActivitySysMessage;//活动消息
    private SysMessageModel mHomeWorkSysMessage;//家庭作业消息
    private SysMessageModel mKQSysMessage;//考勤的消息
    private SysMessageModel mNewsSysMessage;//新闻消息

    /**
     * Unread counts for each fixed row. A count of 0 hides that row's badge.
     */
    private int mUnReadBCSysm; //获取未读广播消息数量
    private int mUnReadAcSysm;//获取未读活动消息数量
    private int mUnReadHWSysm;//获取未读家庭作业消息数量
    private int mUnReadKQSysm;//获取未读考勤消息数量
    private int mUnReadNewsSysm;//获取未读新闻消息数量

    private SysMessageDao mSysMessageDao;

    /**
     * The x and y where the current touch went down on the list, in pixels. Both are reset to 0
     * when the finger lifts.
     */
    private int localWigth = 0;
    private int localHeigth = 0;

    private CharacterParser characterParser;

    @Override
    protected FragmentMessageBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentMessageBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.setImmersive(true);
        titleBar.disableLeftView();
        return titleBar;
    }

    @Override
    protected void initViews() {
        // The RxBus registration is tied to the view. It is undone in onDestroyView, not in
        // onDestroy.
        RxBus.get().register(this);
        registerListener();
        // The views must be looked up first, because initData may start a refresh that uses
        // binding and the adapter.
        initViews(mRootView);
        // initData sets chatManger before its first refresh. Any refresh before this point would
        // have no manager to load from.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        binding.tocontact.setOnClickListener(view -> OnToContact(view));
    }

    void OnToContact(View v) {
        ActivityUtils.startActivity(ContactActivity.class);
    }




    public void initData() {
        chatManger = ChatManager.getInstance(getActivity());
        mChannelUpdateDao = DaoFactory.getmChannelUpdateDao(MyApp.getContext());
        mMessageList = new ArrayList<>();

        mAdapter = new MessageListAdapter(getActivity());
        // The cast requires mMessageList to be an ArrayList. Every list assigned to it, including
        // what chatManger.getMessageList() returns, must be one, or a ClassCastException is thrown
        // here and at each later setList call.
        mAdapter.setList((ArrayList<MsgItem>) mMessageList);
        
        mSysMessageDao = DaoFactory.getmSysMessageDao(getActivity());
        binding.messageListListView.setAdapter(mAdapter);
        refreshLateLyListView();
        Log.e(TAG, "沟通中心加载完数据了");
        //初始化字符解析
        characterParser = CharacterParser.getInstance();

        binding.messageListListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener adds one and startIntent subtracts one, so the item opened is
                // always the row tapped. Tapping row 0 passes 1 and reads item 0.
                startIntent(position + 1);
            }
        });


        binding.messageListNetErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the network error bar opens the system settings screen.
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
            }
        });


        // 列表触摸时协调外层 ScrollView 的事件拦截
        setOnTouchListener();
    }

    /**
     * 打开所点会话的聊天界面
     *
     * @param position
     */
    private void startIntent(int position) {
        // position is one-based here and must be at least 1.
        MsgItem msgItem = (MsgItem) mAdapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("msgItem", msgItem);
        if (mChannelUpdateDao.isInChannelIdTable(msgItem.getFromId())) {
            mChannelUpdateDao.updateChannelNewCount(msgItem.getFromId());
        }
        intent.putExtra(HfMessageUtil.FROM_WHERE, HfMessageUtil.IS_FROM_MSG_LIST);
        startActivity(intent);
    }

    /**
     * Only the starting of the task is synchronized. The load itself runs in the background and
     * its result is applied later on the UI thread.
     */
    private synchronized void refreshLateLyListView() {

        new AsyncTask<String, Integer, List<MsgItem>>() {

            @Override
            protected List<MsgItem> doInBackground(String... params) {
                return chatManger.getMessageList();
            }

            @Override
            protected void onPostExecute(List<MsgItem> result) {
                super.onPostExecute(result);
                // A null result keeps the list that is already shown.
                if (result == null) {
                    return;
                }
                // The old list is emptied before the field is replaced by the new result. After
                // this, the adapter and mMessageList share the new list.
                mMessageList.clear();
                mMessageList = result;
                // The adapter is created again here if onDestroy has released it.
                if (mAdapter == null) {
                    mAdapter = new MessageListAdapter(MyApp.getContext());
                }
                mAdapter.setList((ArrayList<MsgItem>) mMessageList);
                // This hides the loading indicator shown by initViews. It stays visible until the
                // first non-null load arrives.
                binding.llLoading.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();

                Log.e(TAG, "长度是" + mAdapter.getCount() + " " + result.size());
            }
        }.execute();

    }

    public void initViews(View rootView) {

        initSwipeMenuItem(binding.messageListListView);
        // The loading indicator stays visible until refreshLateLyListView applies a non-null list.
        binding.llLoading.setVisibility(View.VISIBLE);
        mBroadCastTitle = rootView.findViewById(R.id.tv_broadcast_title);
        mBroadCastTime = rootView.findViewById(R.id.tv_broadcast_time);
        mBroadCastCount = rootView.findViewById(R.id.tv_broadcast_count);

        mActivityTitle = rootView.findViewById(R.id.tv_activity_title);
        mActivityTime = rootView.findViewById(R.id.tv_activity_time);
        mActivityCount = rootView.findViewById(R.id.tv_activity_count);

        mKQTitle = rootView.findViewById(R.id.tv_kq_title);
        mKQTime = rootView.findViewById(R.id.tv_kq_time);
        mKQCount = rootView.findViewById(R.id.tv_kq_count);

        mNewsTitle = rootView.findViewById(R.id.tv_news_title);
        mNewsTime = rootView.findViewById(R.id.tv_news_time);
        mNewsCount = rootView.findViewById(R.id.tv_news_count);

        mHomeWorkTitle = rootView.findViewById(R.id.tv_home_work_title);
        mHomeWorkTime = rootView.findViewById(R.id.tv_home_work_time);
        mHomeWorkCount = rootView.findViewById(R.id.tv_home_work_count);

        mBroadCastLayout = rootView.findViewById(R.id.broadcast_ll);
        mBroadCastLayout.setOnClickListener(this);
        mActivityLayout = rootView.findViewById(R.id.activity_ll);
        mActivityLayout.setOnClickListener(this);
        binding.acsLl.setOnClickListener(this);
        mKQLayout = rootView.findViewById(R.id.kq_ll);
        mKQLayout.setOnClickListener(this);
        mNewsLayout = rootView.findViewById(R.id.news_ll);
        mNewsLayout.setOnClickListener(this);
        mHomeWorkLayout = rootView.findViewById(R.id.home_work_ll);
        mHomeWorkLayout.setOnClickListener(this);

        mBroadCastLine = rootView.findViewById(R.id.broadcast_line);
        mActivityLine = rootView.findViewById(R.id.activity_line);
        mKQLine = rootView.findViewById(R.id.kq_line);
        mNewsLine = rootView.findViewById(R.id.news_line);
        mHomeWorkLine = rootView.findViewById(R.id.home_work_line);
        scrollView = rootView.findViewById(R.id.message_list_sv);
        // The scroll view starts at the top so the fixed notification rows are visible first.
        scrollView.smoothScrollTo(0, 0);
        binding.hfSearchListFilterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.llMusicPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MusicPlayActivity2.class);
                intent.setAction("music");
                intent.putExtra("Title", MusicService.title);
                intent.putExtra("Uri", MusicService.url);
                intent.putExtra("Author", MusicService.author);
                intent.putExtra("Name", MusicService.name);
                intent.putExtra("Icon", MusicService.icon);
                intent.putExtra("Announcer", MusicService.announcer);
                intent.putExtra("Descript", MusicService.descript);
                startActivity(intent);
            }
        });
    }

    private void filterData(String filterStr) {
        List<MsgItem> filterDateList = new ArrayList<>();

        // An empty query restores all five fixed rows and scrolls to the top. The adapter then
        // gets mMessageList itself, not a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mMessageList;
            scrollView.smoothScrollTo(0, 0);
            mBroadCastLayout.setVisibility(View.VISIBLE);
            mBroadCastLine.setVisibility(View.VISIBLE);
            mActivityLayout.setVisibility(View.VISIBLE);
            mActivityLine.setVisibility(View.VISIBLE);
            mKQLayout.setVisibility(View.VISIBLE);
            mKQLine.setVisibility(View.VISIBLE);
            mNewsLayout.setVisibility(View.VISIBLE);
            mNewsLine.setVisibility(View.VISIBLE);
            mHomeWorkLayout.setVisibility(View.VISIBLE);
            mHomeWorkLine.setVisibility(View.VISIBLE);
        } else {
            // A query matches a fixed row if it is a substring of the Chinese title or a prefix of
            // characterParser.getSelling of that title. The else-if chain shows at most one row:
            // the first title in this order that matches.
            if ("系统通知".indexOf(filterStr) != -1 || characterParser.getSelling("系统通知").startsWith(filterStr)) {
                mBroadCastLayout.setVisibility(View.VISIBLE);
                mBroadCastLine.setVisibility(View.VISIBLE);
                mActivityLayout.setVisibility(View.GONE);
                mActivityLine.setVisibility(View.GONE);
                mKQLayout.setVisibility(View.GONE);
                mKQLine.setVisibility(View.GONE);
                mNewsLayout.setVisibility(View.GONE);
                mNewsLine.setVisibility(View.GONE);
                mHomeWorkLayout.setVisibility(View.GONE);
                mHomeWorkLine.setVisibility(View.GONE);
            } else if ("校园活动".indexOf(filterStr) != -1 || characterParser.getSelling("校园活动").startsWith(filterStr)) {
                mBroadCastLayout.setVisibility(View.GONE);
                mBroadCastLine.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.VISIBLE);
                mActivityLine.setVisibility(View.VISIBLE);
                mKQLayout.setVisibility(View.GONE);
                mKQLine.setVisibility(View.GONE);
                mNewsLayout.setVisibility(View.GONE);
                mNewsLine.setVisibility(View.GONE);
                mHomeWorkLayout.setVisibility(View.GONE);
                mHomeWorkLine.setVisibility(View.GONE);
            } else if ("考勤通知".indexOf(filterStr) != -1 || characterParser.getSelling("考勤通知").startsWith(filterStr)) {
                mBroadCastLayout.setVisibility(View.GONE);
                mBroadCastLine.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.GONE);
                mActivityLine.setVisibility(View.GONE);
                mKQLayout.setVisibility(View.VISIBLE);
                mKQLine.setVisibility(View.VISIBLE);
                mNewsLayout.setVisibility(View.GONE);
                mNewsLine.setVisibility(View.GONE);
                mHomeWorkLayout.setVisibility(View.GONE);
                mHomeWorkLine.setVisibility(View.GONE);
            } else if ("学校新闻".indexOf(filterStr) != -1 || characterParser.getSelling("学校新闻").startsWith(filterStr)) {
                mBroadCastLayout.setVisibility(View.GONE);
                mBroadCastLine.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.GONE);
                mActivityLine.setVisibility(View.GONE);
                mKQLayout.setVisibility(View.GONE);
                mKQLine.setVisibility(View.GONE);
                mNewsLayout.setVisibility(View.VISIBLE);
                mNewsLine.setVisibility(View.VISIBLE);
                mHomeWorkLayout.setVisibility(View.GONE);
                mHomeWorkLine.setVisibility(View.GONE);
            } else if ("家庭作业".indexOf(filterStr) != -1 || characterParser.getSelling("家庭作业").startsWith(filterStr)) {
                mBroadCastLayout.setVisibility(View.GONE);
                mBroadCastLine.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.GONE);
                mActivityLine.setVisibility(View.GONE);
                mKQLayout.setVisibility(View.GONE);
                mKQLine.setVisibility(View.GONE);
                mNewsLayout.setVisibility(View.GONE);
                mNewsLine.setVisibility(View.GONE);
                mHomeWorkLayout.setVisibility(View.VISIBLE);
                mHomeWorkLine.setVisibility(View.VISIBLE);
            } else {

                mBroadCastLayout.setVisibility(View.GONE);
                mBroadCastLine.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.GONE);
                mActivityLine.setVisibility(View.GONE);
                mKQLayout.setVisibility(View.GONE);
                mKQLine.setVisibility(View.GONE);
                mNewsLayout.setVisibility(View.GONE);
                mNewsLine.setVisibility(View.GONE);
                mHomeWorkLayout.setVisibility(View.GONE);
                mHomeWorkLine.setVisibility(View.GONE);
            }

            filterDateList.clear();
            for (MsgItem item : mMessageList) {
                String name = item.getName();
                Log.e(TAG, name + "name为空么" + filterStr);
                // Conversations with a null name never match a non-empty query.
                if (name != null) {
                    if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                        // contains() stops the same item from being added twice if it appears
                        // twice in mMessageList.
                        if (!filterDateList.contains(item)) {
                            filterDateList.add(item);
                        }
                    }
                }
            }
        }
        mAdapter.setList((ArrayList<MsgItem>) filterDateList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 创建滑动删除的条目
     *
     * @param swipeMenuListView
     */
    private void initSwipeMenuItem(SwipeMenuListView swipeMenuListView) {
        swipeMenuListView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // The button is 90 dp wide, converted to pixels for the current screen density.
                deleteItem.setWidth(ViewUtils.dip2px(getActivity(), 90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        });

        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The creator adds exactly one item, so index 0 is the only case.
                switch (index) {
                    case 0://删除按钮，仅删除本地的记录
                        // position indexes the adapter's current list, which may be a filtered
                        // list. The same object is then removed from mMessageList.
                        MsgItem msgItem = (MsgItem) mAdapter.getItem(position);
                        // Deletion is only local, as the original comment says. Records are
                        // matched by context id, group type, audience id and audience type value.
                        chatManger.deleteChatByAudienceId(msgItem.getContextId(), msgItem.getGroupType(), msgItem.getAudienceId(),
                                msgItem.getAudienceType().value());
                        mMessageList.remove(msgItem);
                        // This puts the adapter back on the full list, so an active search filter
                        // no longer applies until the text changes again.
                        mAdapter.setList((ArrayList<MsgItem>) mMessageList);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // These type codes match the ones used with getUnReadCountByType in onResume: 1 homework,
        // 2 broadcast, 3 attendance, 5 news. The activity row and the ACS row leave the value at
        // 0, so they do not open NotifyListFragment.
        int msgType = 0;

        switch (v.getId()) {
            case R.id.activity_ll: {//跳转活动
                Intent intent = new Intent(getActivity(), CampaignListActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.broadcast_ll://广播
                msgType = 2;
                break;
            case R.id.news_ll://资讯
                msgType = 5;
                break;
            case R.id.kq_ll://考勤
                msgType = 3;
                break;
            case R.id.home_work_ll://作业
                msgType = 1;
                break;
            case R.id.acs_ll:
                XPageWebViewFragment.openUrl(this, ResManager.getAcsSignupUrl(HfProtocol.HfConst.RESOURCE_TYPE.RES_ACS_START_URL), R.string.acs);
                break;
        }
        // Only rows that set a positive type open the notification list.
        if (msgType > 0) {
            openNewPage(NotifyListFragment.class, "msgType", msgType);
        }
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 8:
                Log.e(TAG, "======================================1");
                refreshLateLyListView();
                break;
            case 9:
                Log.e(TAG, "======================================2");
                refreshLateLyListView();
                break;
            case 10:
                Log.e(TAG, "======================================3");
                refreshLateLyListView();
                break;
            case 1112:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;


            // Connected: hide the network error bar.
            case 60:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, " 检查设置隐藏");
                        binding.messageListNetErrorLayout.setVisibility(View.GONE);
                    }
                });
                break;
            // Disconnected: show the network error bar.
            case 30:
                MyApp.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.e(TAG, " 检查设置显示");
                        binding.messageListNetErrorLayout.setVisibility(View.VISIBLE);
                        // On disconnect, a mix send still waiting for its result can no longer get
                        // one. Items still marked sending are therefore failed and the flag is
                        // cleared.
                        if (TokenUtils.get().tansmitMixMsg) {
                            //更新聊天里面的状态
                            updateChatDaoAndUIForFail();
                            TokenUtils.get().setTansmitMixMsg(false);

                        }
                    }
                });
                break;

            case 34://通讯录和群组信息数据刷新完成
                Log.e(TAG, "通讯录下拉刷新完成啦啦啦啦啦");
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLateLyListView();
                    }
                });
                break;
            // Clicking the message list also hides the network error bar.
            case 84:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "CLICK_MESSAGE_LIST");
                        binding.messageListNetErrorLayout.setVisibility(View.GONE);
                    }
                });
                break;
            // This is handled only while a mix send is pending.
            case 275: //多人群组
                if (TokenUtils.get().tansmitMixMsg) {
                    //聊天记录,消息列表等更新
                    try {
                        // The packet body holds the server's per-recipient results for a multicast
                        // send. If it cannot be parsed, the send flag is left set.
                        HfProtocol.MulticastMessageRes msgRes = HfProtocol.MulticastMessageRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                        // updateMsgList searches the list that the adapter currently shows.
                        List<HfProtocol.MulticastMessageRes.ResultItem> resList = msgRes.getResListList();
                        if (resList != null && resList.size() > 0) {
                            //对于mix的消息要更新自己对应的消息纪录以及All的消息纪录
                            updateChatDaoAndUI(resList, true, msgRes.getContextId(), -1, msgRes.getMsgTime() * 1000L, true);
                        }
                        for (HfProtocol.MulticastMessageRes.ResultItem resultItem : resList) {
                            //对于mix的消息要更新自己对应的消息纪录以及All的消息纪录
                            Log.e(TAG, resultItem.getContextId() + "..用户Id" + resultItem.getMsgId());
                            // Each recipient's own success or failure and message id are written
                            // to that one-to-one chat.
                            updateChatDaoAndUI(resList, resultItem.getResult(), resultItem.getContextId(), resultItem.getMsgId(), msgRes.getMsgTime() * 1000L, false);
                        }
                        // The flag is cleared only after a 275 packet has been handled, so later
                        // 275 packets are ignored until another mix send sets it.
                        TokenUtils.get().setTansmitMixMsg(false);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The model is kept in a field and passed to the UI thread, which fills the matching
            // row by its type.
            case 89:
                Log.e(TAG, "======================================4");
                mSysMessageModel = (SysMessageModel) event.getObject();
                final SysMessageModel sysMessageModel = mSysMessageModel;
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //更新处理的UI显示
                        fillDataMsgByType(sysMessageModel);
                    }
                });
                break;
            // When event 79 arrives, the music bar is hidden if it is showing.
            case 79:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.llMusicPlay.getVisibility() == View.VISIBLE) {
                            binding.llMusicPlay.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 更新自己的指定消息  更新聊天记录  更新消息记录 (注意Mix群组的处理)
     *
     * @param resList
     */
    private void updateChatDaoAndUI(List<HfProtocol.MulticastMessageRes.ResultItem> resList, boolean result, int contextId, int packetId, long msgTime, boolean isMix) {
        MsgState msgState;
        if (result == true) {//成功
            msgState = MsgState.SUCCESS;
        } else {
            msgState = MsgState.FAIL;
        }
        //更新MessageListItem的itme
        updateMsgList(resList, contextId, packetId, msgState, msgTime);
        // For a mix group, the mix record is updated first. Then each chat linked to the same mix
        // context id gets the new state, but keeps its own message time.
        if (isMix) {//更新mix群组的消息
            chatManger.updateChatMixDao(contextId, msgState.value(), msgTime, false, "");
            List<ChatModel> chatList2Mix = chatManger.getChatDao().getChatListByMixContextId(contextId);
            for (ChatModel chatModel : chatList2Mix) {
                chatManger.updateChatDaoByMixContextId(chatModel.getId(), contextId, msgState.value(), chatModel.getMsgTime(), false, false, "");
            }
        } else { //普通的一对一的消息更新
            // A one-to-one message is matched by both context id and packet id.
            chatManger.updateChatDao(contextId, packetId, msgState.value(), msgTime, false);
        }
        //更新UI
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 更新消息列表中对应会话的状态
     */
    private void updateMsgList(List<HfProtocol.MulticastMessageRes.ResultItem> resList, int contextId, int packetId, MsgState msgState, long msgTime) {
        // The search runs from the end and stops at the first match, so only the last item with
        // this context id is updated.
        for (int i = mMessageList.size() - 1; i >= 0; i--) {//更新列表
            MsgItem _MsgItem = mMessageList.get(i);
            int msgItemContextId = _MsgItem.getContextId();
            if (msgItemContextId == contextId) {
                _MsgItem.setPacketID(packetId);
                _MsgItem.setMsgState(msgState);
                _MsgItem.setMsgTime(msgTime);
                break;
            }
        }
    }

    private void updateChatDaoAndUIForFail() {
        Log.e(TAG, "走的是我啊" + TAG);
        // Only items still in SENDING become FAIL. Items that already succeeded or failed are left
        // alone. A UI refresh is posted once for each changed item.
        for (int i = mMessageList.size() - 1; i >= 0; i--) {//更新列表
            MsgItem _MsgItem = mMessageList.get(i);
            if (_MsgItem.getMsgState() == MsgState.SENDING) {
                _MsgItem.setMsgState(MsgState.FAIL);
                if (_MsgItem.getGroupType() == GroupType.MIX) {//更新mix群组的消息
                    chatManger.updateChatMixDao(_MsgItem.getContextId(), MsgState.FAIL.value(), _MsgItem.getMsgTime(), false, "");
                    List<ChatModel> chatList2Mix = chatManger.getChatDao().getChatListByMixContextId(_MsgItem.getContextId());
                    Log.e(TAG, "chatList2Mix===" + chatList2Mix.size());
                    for (ChatModel chatModel : chatList2Mix) {
                        chatManger.updateChatDaoByMixContextId(chatModel.getId(), _MsgItem.getContextId(), MsgState.FAIL.value(), chatModel.getMsgTime(), false, false, "");
                    }
                } else { //普通的一对一的消息更新
                    chatManger.updateChatDao(_MsgItem.getContextId(), _MsgItem.getPacketID(), MsgState.FAIL.value(), _MsgItem.getMsgTime(), false);
                }
                //更新UI
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

        }
    }

    /**
     * 注册监听事件
     */
    private void registerListener() {
        // Every id added here must also be removed in onDestroy. The two lists must stay in step,
        // or this fragment will keep receiving events after it is gone.
        Log.e(TAG, "---------------initViews");
        // 服务器连接断开时的事件更新
        EventCenter.addEventUpdateListener((short) 30, this);
        // 服务器连接成功时的
        EventCenter.addEventUpdateListener((short) 60, this);
        // 接收到数据刷新
        EventCenter.addEventUpdateListener((short) 8, this);
        EventCenter.addEventUpdateListener((short) 9, this);
        EventCenter.addEventUpdateListener((short) 10, this);
        // 多人的聊天结果返回
        EventCenter.addEventUpdateListener((short) 275, this);
        // 通讯录和群组信息数据刷新完成
        EventCenter.addEventUpdateListener((short) 34, this);
        EventCenter.addEventUpdateListener((short) 79, this);
        EventCenter.addEventUpdateListener((short) 84, this);
        // 更新活动消息
        EventCenter.addEventUpdateListener((short) 89, this);
        EventCenter.addEventUpdateListener((short) 1112, this);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", TokenUtils.get().isMediaIsPlay() + "=0");
        // The music bar is shown only while media is playing. Its label comes from MusicService's
        // static fields.
        if (TokenUtils.get().isMediaIsPlay()) {
            binding.llMusicPlay.setVisibility(View.VISIBLE);
            binding.tvMusicname.setText(MusicService.name);
        } else {
            binding.llMusicPlay.setVisibility(View.GONE);
        }
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //清空  活动的数据
                mActivityTime.setText("");
                mActivityTitle.setText("");
                mActivityCount.setVisibility(View.GONE);
                //广播的数据
                mUnReadBCSysm = mSysMessageDao.getUnReadCountByType(2);
                mBroadCastSysMessage = mSysMessageDao.getSysMessageByType(2);
                // If there is no stored message of this type, the previous title and time stay on
                // screen. A time of 0 leaves the time text unchanged.
                if (mBroadCastSysMessage != null) {
                    if (mBroadCastSysMessage.getMsgTime() != 0) {
                        String formatTime = HFTimeUtil.getFormatTime(mBroadCastSysMessage.getMsgTime() * 1000L);
                        mBroadCastTime.setText(formatTime);
                    }
                    mBroadCastTitle.setText(mBroadCastSysMessage.getMsgTitle());
                }

                // A count of 0 hides the badge. Any other value is shown as plain text.
                if (mUnReadBCSysm != 0) {
                    mBroadCastCount.setVisibility(View.VISIBLE);
                    mBroadCastCount.setText("" + mUnReadBCSysm);
                } else {
                    mBroadCastCount.setVisibility(View.GONE);
                }
                //获取考勤消息
                mUnReadKQSysm = mSysMessageDao.getUnReadCountByType(3);
                mKQSysMessage = mSysMessageDao.getSysMessageByType(3);
                if (mKQSysMessage != null) {
                    if (mKQSysMessage.getMsgTime() != 0) {
                        String formatTime = HFTimeUtil.getFormatTime(mKQSysMessage.getMsgTime() * 1000L);
                        mKQTime.setText(formatTime);
                    }
                    mKQTitle.setText(mKQSysMessage.getMsgTitle());
                }

                if (mUnReadKQSysm != 0) {
                    mKQCount.setVisibility(View.VISIBLE);
                    mKQCount.setText("" + mUnReadKQSysm);
                } else {
                    mKQCount.setVisibility(View.GONE);
                }
                //获取新闻消息
                mUnReadNewsSysm = mSysMessageDao.getUnReadCountByType(5);
                mNewsSysMessage = mSysMessageDao.getSysMessageByType(5);
                if (mNewsSysMessage != null) {
                    if (mNewsSysMessage.getMsgTime() != 0) {
                        String formatTime = HFTimeUtil.getFormatTime(mNewsSysMessage.getMsgTime() * 1000L);
                        mNewsTime.setText(formatTime);
                    }
                    mNewsTitle.setText(mNewsSysMessage.getMsgTitle());
                }

                if (mUnReadNewsSysm != 0) {
                    mNewsCount.setVisibility(View.VISIBLE);
                    mNewsCount.setText("" + mUnReadNewsSysm);
                } else {
                    mNewsCount.setVisibility(View.GONE);
                }
                //获取作业消息
                mUnReadHWSysm = mSysMessageDao.getUnReadCountByType(1);
                mHomeWorkSysMessage = mSysMessageDao.getSysMessageByType(1);
                if (mHomeWorkSysMessage != null) {
                    if (mHomeWorkSysMessage.getMsgTime() != 0) {
                        String formatTime = HFTimeUtil.getFormatTime(mHomeWorkSysMessage.getMsgTime() * 1000L);
                        mHomeWorkTime.setText(formatTime);
                    }
                    mHomeWorkTitle.setText(mHomeWorkSysMessage.getMsgTitle());
                }

                if (mUnReadHWSysm != 0) {
                    mHomeWorkCount.setVisibility(View.VISIBLE);
                    mHomeWorkCount.setText("" + mUnReadHWSysm);
                } else {
                    mHomeWorkCount.setVisibility(View.GONE);
                }
            }
        });
        // The conversation list reloads on every resume, after the system rows are refreshed.
        refreshLateLyListView();
    }

    /**
     * Handles types 1 to 5, one per fixed row. Other types are ignored. Unlike onResume, this
     * always formats the time, even when it is 0.
     */
    public void fillDataMsgByType(SysMessageModel sysMessageItem) {
        switch (sysMessageItem.getMsgType()) {
            case 2:
                //获取通知数量
                mUnReadBCSysm = mSysMessageDao.getUnReadCountByType(sysMessageItem.getMsgType());
                mBroadCastTime.setText(HFTimeUtil.getFormatTime(sysMessageItem.getMsgTime() * 1000L));
                mBroadCastTitle.setText(sysMessageItem.getMsgTitle());

                if (mUnReadBCSysm != 0) {
                    mBroadCastCount.setVisibility(View.VISIBLE);
                    mBroadCastCount.setText("" + mUnReadBCSysm);
                } else {
                    mBroadCastCount.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 4:
                //获取活动数量
                mUnReadAcSysm = mSysMessageDao.getUnReadCountByType(sysMessageItem.getMsgType());
                mActivityTime.setText(HFTimeUtil.getFormatTime(sysMessageItem.getMsgTime() * 1000L));
                mActivityTitle.setText(sysMessageItem.getMsgTitle());

                if (mUnReadAcSysm != 0) {
                    mActivityCount.setVisibility(View.VISIBLE);
                    mActivityCount.setText("" + mUnReadAcSysm);
                } else {
                    mActivityCount.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;

            case 3:
                //获取考勤数量
                mUnReadKQSysm = mSysMessageDao.getUnReadCountByType(sysMessageItem.getMsgType());
                mKQTime.setText(HFTimeUtil.getFormatTime(sysMessageItem.getMsgTime() * 1000L));
                mKQTitle.setText(sysMessageItem.getMsgTitle());

                if (mUnReadKQSysm != 0) {
                    mKQCount.setVisibility(View.VISIBLE);
                    mKQCount.setText("" + mUnReadKQSysm);
                } else {
                    mKQCount.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 5:
                //获取新闻数量
                mUnReadNewsSysm = mSysMessageDao.getUnReadCountByType(sysMessageItem.getMsgType());
                mNewsTime.setText(HFTimeUtil.getFormatTime(sysMessageItem.getMsgTime() * 1000L));
                mNewsTitle.setText(sysMessageItem.getMsgTitle());

                if (mUnReadNewsSysm != 0) {
                    mNewsCount.setVisibility(View.VISIBLE);
                    mNewsCount.setText("" + mUnReadNewsSysm);
                } else {
                    mNewsCount.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                //获取作业消息数量
                mUnReadHWSysm = mSysMessageDao.getUnReadCountByType(sysMessageItem.getMsgType());
                mHomeWorkTime.setText(HFTimeUtil.getFormatTime(sysMessageItem.getMsgTime() * 1000L));
                mHomeWorkTitle.setText(sysMessageItem.getMsgTitle());

                if (mUnReadHWSysm != 0) {
                    mHomeWorkCount.setVisibility(View.VISIBLE);
                    mHomeWorkCount.setText("" + mUnReadHWSysm);
                } else {
                    mHomeWorkCount.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public void setOnTouchListener() {
        binding.messageListListView.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Together these cases record where the finger went down, measure moves against
                // that point, and reset it to 0,0 when the finger lifts.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        localWigth = (int) event.getX();
                        localHeigth = (int) event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        localWigth = 0;
                        localHeigth = 0;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int _curX = (int) event.getX();
                        int _curY = (int) event.getY();
                        int x = localWigth - _curX;
                        int y = localHeigth - _curY;
                        // The vertical test below runs after this one and makes the final call on
                        // interception, so this branch only sets an interim value.
                        if (x <= 10 && x >= 10) {
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                        // y is the down point minus the current point, in pixels. Within [-80, 80)
                        // the outer ScrollView may not intercept, so the list keeps the gesture.
                        // For example, a 50 px drag keeps the list in control, while a 100 px drag
                        // lets the ScrollView take over.
                        if (y < 80 && y >= -80) {
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        } else {
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    }

                }
                // Returning false leaves the event to the list's own handling, so taps, item
                // clicks and swipe menus still work.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is cleared and the adapter is released.
        if (mMessageList != null) {
            mMessageList.clear();
        }
        mAdapter = null;

        // 移除监听
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 60, this);
        EventCenter.removeListener((short) 8, this);
        EventCenter.removeListener((short) 9, this);
        EventCenter.removeListener((short) 10, this);
        //多人的聊天结果
        EventCenter.removeListener((short) 275, this);
        EventCenter.removeListener((short) 34, this);
        EventCenter.removeListener((short) 79, this);
        EventCenter.removeListener((short) 84, this);
        //更新活动消息
        EventCenter.removeListener((short) 89, this);
        EventCenter.removeListener((short) 1112, this);

    }


}
