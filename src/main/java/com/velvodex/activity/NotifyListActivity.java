/*
 * Shows one type of notification message, chosen by msgType from the launch intent, in a
 * pull-to-refresh list with a swipe-to-delete menu. initView fills sysMsgList with the first local
 * page, sends a server request through GetSysMessageByTimeParse, and wires the item, swipe and
 * refresh handlers. Replies come back as EventCenter events handled in update, which merges, sorts
 * with ComparatorSysMsgTime and hands sysMsgList to NotifyListAdapter. Pulling down requests
 * messages by the first item's time. Loading more uses the last item's time from the server, or
 * the next local page when NettyClient is not connected. Listeners added in registerListener are
 * removed in onDestroy, and onResume with onKeyDown decide whether going back starts
 * HomePageActivity.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.velvodex.activity.HomePageActivity;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.TokenUtils;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import com.velvodex.R;
import cn.velvodex.adapter.NotifyListAdapter;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.SysMessageDao;
import cn.velvodex.dao.SysMessageManager;
import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.DelSysMessageParse;
import cn.velvodex.event.parse.GetSysMessageByTimeParse;
import cn.velvodex.model.ComparatorSysMsgTime;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.DateUtils;
import com.velvodex.utils.HfNotificationManager;
import cn.velvodex.utils.T;
import cn.velvodex.utils.Util4PullToRefresh;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.PullToRefresh.PullToRefreshBase;
import cn.velvodex.view.PullToRefresh.PullToRefreshMenuView;
import cn.velvodex.view.PullToRefresh.SwipeMenu;
import cn.velvodex.view.PullToRefresh.SwipeMenuCreator;
import cn.velvodex.view.PullToRefresh.SwipeMenuItem;
import cn.velvodex.view.PullToRefresh.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.core.AsyncTask;

/**
 * 通知列表界面
 */
public class NotifyListActivity extends HFBaseActivity implements
        EventUpdateListener,
        PullToRefreshBase.OnRefreshListener<SwipeMenuListView> {
    private static final String TAG = NotifyListActivity.class.getSimpleName();
    private NotifyListAdapter notifyListAdapter;
    private ImageView mImageLeft, mImageRight;
    private PullToRefreshMenuView refreshlistview;
    private SwipeMenuListView swipeMenuListView;
    /**
     * Backing list for the adapter. Merges and removals edit this list before the adapter is
     * notified, and its size is the offset for the next local page.
     */
    private List<SysMessageModel> sysMsgList = new ArrayList<SysMessageModel>();
    private SysMessageManager mSysMsgManager;
    private UserModel mUserModel;
    private SysMessageModel sysMsgModel;
    /**
     * Message type this screen shows. It comes from the sysMsgModel extra when present, otherwise
     * from the msgType int extra with default 0. It filters incoming events, database reads and
     * server requests, and picks the title.
     */
    private int msgType;
    private GetSysMessageByTimeParse mGetSysMessageByTimeParse;
    private DelSysMessageParse mDelSysMsgParse;
    /**
     * URL type used only to build the web address opened when an item is tapped.
     */
    private ResUrlType msgResType = ResUrlType.SYS_MSG_GET_URL;
    // 本地每次获取6条
    private int COUNT = 6;
    /**
     * Ordering applied after each merge so list positions match the adapter. onPullDown reads its
     * time from index 0 and getMsgHistory from the last index.
     */
    private ComparatorSysMsgTime comp = new ComparatorSysMsgTime();
    private int toTop = 0;
    private SysMessageDao sysMessageDao;
    // 下拉刷新的索引
    private int pullDownIndex = 0;
    // 上拉加载的索引
    private int pullUpIndex = 0;
    /**
     * Static, so one value is shared by all instances of this activity. It is set in onResume and
     * read in onKeyDown.
     */
    public static int mFromWhere;
    /**
     * Read from the launch intent only when mFromWhere equals IS_FROM_SYS_MSG_NOTIFY, with a
     * default of true. When false, going back starts HomePageActivity.
     */
    private boolean inApp;

    /**
     * Order matters here. registerListener must run first because it assigns
     * mGetSysMessageByTimeParse and mDelSysMsgParse, which are used further down. The user from
     * TokenUtils is read before the send button is set up. The local page is put in the list
     * before the server request goes out.
     */
    @Override
    public void initView() {


        registerListener();
        mUserModel = TokenUtils.get().getUserInfo(TokenUtils.get().getUserId());
        Log.e(TAG, "用户类型" + mUserModel.getType() + "--用户权限===" + mUserModel.getUserPrivileges());
        //获取消息类型
        //获取推送不同类型的消息
        Intent it = this.getIntent();
        // A serialized model in the intent takes precedence over the plain msgType extra.
        sysMsgModel = (SysMessageModel) it.getSerializableExtra("sysMsgModel");
        if (sysMsgModel != null) {
            msgType = sysMsgModel.getMsgType();
        } else {
            msgType = it.getIntExtra("msgType", 0);
        }
        Log.e(TAG, "msgType=======" + msgType);
        // Values 1 to 5 each choose a title. Any other value leaves the title unchanged here.
        if (msgType == 4) {
            setTitleText("社会课堂");
        } else if (msgType == 2) {
            setTitleText("系统通知");
        } else if (msgType == 3) {
            setTitleText("考勤通知");
        } else if (msgType == 5) {
            setTitleText("学校新闻");
        } else if (msgType == 1) {
            setTitleText("家庭作业");
        }
        mImageLeft = getLeftImg();
        mImageRight = getRightImg();

        // 有发送通知权限，且不是考勤通知和系统通知时显示发送按钮
        if ((mUserModel.getUserPrivileges() & 4) != 0
                && msgType != 3 && msgType != 2) {
            Log.e(TAG, "用户类型" + mUserModel.getType());
            // The send button appears only when privilege bit 4 is set and msgType is neither 3
            // nor 2. It passes msgType on, so SendNotifyActivity gets the same type.
            mImageRight.setImageResource(R.drawable.send_notify);
            mImageRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(NotifyListActivity.this, SendNotifyActivity.class);
                    intent.putExtra("msgType", msgType);
                    startActivity(intent);
                }
            });
        } else {
            // Otherwise the right image is hidden and gets no click handler.
            mImageRight.setVisibility(View.GONE);
        }
        mImageLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });
        mSysMsgManager = SysMessageManager.getInstance(this);
        sysMessageDao = DaoFactory.getmSysMessageDao(this);
        refreshlistview = (PullToRefreshMenuView) findViewById(R.id.notify_listView);
        // Pull-up loading is off and scroll loading is on. update turns scroll loading off when
        // event 1114 arrives.
        refreshlistview.setPullLoadEnabled(false);
        refreshlistview.setScrollLoadEnabled(true);
        refreshlistview.setOnRefreshListener(this);
        swipeMenuListView = refreshlistview.getRefreshableView();
        notifyListAdapter = new NotifyListAdapter(this);
        // sysMsgList is still empty here, so the offset is 0 and the first COUNT (6) local
        // messages of msgType replace the list.
        sysMsgList = mSysMsgManager.getSysMsgList(sysMsgList.size(), COUNT, msgType);
        try {
            // An ArrayIndexOutOfBoundsException from sorting is caught and ignored, so the list is
            // shown in whatever order it has. The same pattern follows every merge below.
            Collections.sort(sysMsgList, comp);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        swipeMenuListView.setAdapter(notifyListAdapter);
        refreshlistview.onRefreshComplete();
        // Server request with time 0 and count 0 for msgType. Its replies arrive later through
        // update.
        mGetSysMessageByTimeParse.getSysMsgListByTime(0L, 0, msgType);
        /**
         * 如果数据库获取的消息大于零，将消息刷新到列表
         */
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Only a non-empty local page is pushed to the adapter and scrolled to the top.
                // With no local data the adapter stays empty until an event fills it.
                if (sysMsgList.size() != 0) {
                    notifyListAdapter.setList(sysMsgList);
                    notifyListAdapter.notifyDataSetChanged();
                    swipeMenuListView.setSelection(0);
                }
            }
        });
        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes sysMsgList directly, so the adapter must show the list in the
                // same order.
                SysMessageModel noticeItem = sysMsgList.get(position);
                String url = String.valueOf(noticeItem.getSysMsgId());
                // The message id, as a string, is passed with msgResType to
                // ResManager.getNotifyUrl. The result is the address Utils.goWeb opens, titled
                // with the message title.
                Utils.goWeb(ResManager.getNotifyUrl(msgResType, url), noticeItem.getMsgTitle());
                // Read state is written only on the first tap. Later taps skip the manager calls
                // but still dispatch event 10 and redraw.
                if (!noticeItem.isRead()) {
                    noticeItem.setRead(true);
                    mSysMsgManager.updateUnReadMsg(noticeItem.getSysMsgId());
                    mSysMsgManager.notifySysMsgState(noticeItem.getSysMsgId());
                }
                /** 发送系统消息界面刷新Item 条目 */
                EventCenter.dispatch(new Event((short) 10));
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        notifyListAdapter.notifyDataSetChanged();
                    }
                });

            }
        });

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem delItem = new SwipeMenuItem(getApplicationContext());

                // Opaque red background and opaque white title for the single delete action. The
                // width is 90 dp converted to pixels for this screen.
                delItem.setBackground(new ColorDrawable(0xffFF0000));
                // set item width
                delItem.setWidth(Util4PullToRefresh.dip2px(NotifyListActivity.this, 90));
                // set item title
                delItem.setTitle("删除");
                // set item title fontsize
                delItem.setTitleSize(18);
                // set item title font color
                delItem.setTitleColor(0xffffffff);
                // add to menu
                menu.addMenuItem(delItem);
            }
        };

        // set creator
        swipeMenuListView.setMenuCreator(creator);

        // step 2. listener item click event
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Deletion is requested only while the socket is connected; otherwise a toast is
                // shown. Nothing is removed from sysMsgList here. In this class, entries leave the
                // list only in the 1111 branch of update.
                if (NettyClient.getInstance().hasConnected()) {
                    SysMessageModel noticeItem = sysMsgList.get(position);
                    mDelSysMsgParse.delSysMessage(noticeItem.getFromId(), noticeItem.getSysMsgId());
                } else {
                    T.showShort(NotifyListActivity.this, "服务器连接异常,请稍后重试");
                }
                return false;
            }
        });

        // 滑动菜单时禁用下拉刷新
        swipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // Pull refresh is turned back on in onSwipeEnd below.
                refreshlistview.setPullRefreshEnabled(false);
            }

            @Override
            public void onSwipeEnd(int position) {
                refreshlistview.setPullRefreshEnabled(true);

            }
        });

    }

    /**
     * Subscribes this activity to seven event ids and fetches the two parse singletons. onDestroy
     * removes the same ids, so any id added here needs a matching removal there.
     */
    private void registerListener() {
        EventCenter.addEventUpdateListener((short) 88, this);
        EventCenter.addEventUpdateListener((short) 89, this);
        EventCenter.addEventUpdateListener((short) 90, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        EventCenter.addEventUpdateListener((short) 60, this);
        EventCenter.addEventUpdateListener((short) 1111, this);
        EventCenter.addEventUpdateListener((short) 1114, this);
        mGetSysMessageByTimeParse = GetSysMessageByTimeParse.getInstance();
        mDelSysMsgParse = DelSysMessageParse.getInstance(this);
    }

    /**
     * Re-reads the launch intent on every resume. A missing FROM_WHERE extra counts as
     * IS_FROM_SYS_MSG_NOTIFY, and then inApp is read. In that case the left click handler calls
     * onKeyDown with KEYCODE_BACK and a null event, which onKeyDown never reads.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Intent it = getIntent();

        if (it != null) {
            mFromWhere = 0;
            mFromWhere = it.getIntExtra(HfNotificationManager.FROM_WHERE, HfNotificationManager.IS_FROM_SYS_MSG_NOTIFY);
            if (mFromWhere == HfNotificationManager.IS_FROM_SYS_MSG_NOTIFY) {
                inApp = it.getBooleanExtra(HfNotificationManager.IN_APP, true);

                setLeftClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    }
                });

            }
        }

    }

    /**
     * Handles every subscribed event id. View and adapter work is posted to the UI thread through
     * runOnUiThread, either the activity's or MyApp's.
     */
    @Override
    public void update(Event event) {
        int localId;
        switch (event.getId()) {
            // Loads the next local page, starting at the current list size, through
            // getSysMsgListFromDao.
            case 88:
                // 获取本地数据库里面的消息

                getSysMsgListFromDao(sysMsgList.size(), COUNT);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                    }
                });
                break;
            // Shows a network toast and ends the refresh indicator, so the list does not stay in
            // its refreshing state.
            case 30:
                MyApp.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        T.showShort(NotifyListActivity.this, "当前网络状况不好,请检测后再试!");
                        refreshlistview.onRefreshComplete();

                    }
                });
                break;

            case 89:
                final SysMessageModel sysMsg = (SysMessageModel) event.getObject();
                Log.e(TAG, "通知列表收到消息" + sysMsg.getMsgType());
                // Only a message of this screen's msgType is shown. A message whose id is already
                // listed ends the UI update with return, so nothing is added or redrawn.
                if (sysMsg != null && sysMsg.getMsgType() == msgType) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // 判断收到的消息不在已经显示的消息列表里面
                            if (sysMsgList.size() > 0) {
                                for (SysMessageModel sysMsgModel : sysMsgList) {
                                    if (sysMsgModel.getSysMsgId() == sysMsg.getSysMsgId()) {
                                        return;
                                    }
                                }
                            }
                            // Example: with ids {3, 8} listed, a message with id 8 exits above.
                            // One with id 5 is appended, then the list is sorted and given to the
                            // adapter.
                            sysMsgList.add(sysMsg);
                            try {
                                Collections.sort(sysMsgList, comp);
                            } catch (ArrayIndexOutOfBoundsException e) {
                            }
                            Log.e(TAG, "------------------------1");
                            notifyListAdapter.setList(sysMsgList);
                            notifyListAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 60:
                MyApp.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        refreshlistview.onRefreshComplete();
                    }
                });
                break;
            // A different msgType returns from update at once. Unlike 89, the message is appended
            // and sorted on the calling thread with no check for an id already listed. Only the
            // adapter update is posted to the UI thread.
            case 90:
                final SysMessageModel sysMsgTwo = (SysMessageModel) event.getObject();
                if (sysMsgTwo.getMsgType() != msgType) {
                    return;
                }
                sysMsgList.add(sysMsgTwo);
                try {
                    // 有可能会出现越界错误
                    Collections.sort(sysMsgList, comp);
                } catch (ArrayIndexOutOfBoundsException e) {

                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        notifyListAdapter.setList(sysMsgList);
                        notifyListAdapter.notifyDataSetChanged();
                    }
                });

                break;
            // Ends the refresh and turns scroll loading off, so scrolling starts no further load.
            // It then scrolls to the last row and shows a toast.
            case 1114:
                MyApp.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        refreshlistview.onRefreshComplete();
                        refreshlistview.setScrollLoadEnabled(false);
                        swipeMenuListView.setSelection(sysMsgList.size() - 1);
                        T.showShort(NotifyListActivity.this, "无更多通知");
                    }
                });
                break;
            case 1111:
                // The event object is the id to delete, unboxed from Integer. The local store
                // entry is deleted first. Then, on the UI thread, the first list entry with that
                // id is removed; if none matches, the list is left as it is. Example: ids [4, 9,
                // 12] with localId 9 give j = 1 and leave [4, 12].
                localId = (Integer) event.getObject();
                // 删除本地id所删除的数据
                mSysMsgManager.delMsg(localId);
                MyApp.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        int j = -1;
                        for (int i = 0; i < sysMsgList.size(); i++) {
                            if (sysMsgList.get(i).getSysMsgId() == localId) {
                                j = i;
                                Log.e(TAG, "localId-----" + sysMsgList.get(i).getSysMsgId() + "msgId========" + localId);
                                break;
                            }
                        }
                        if (j < 0) {
                            return;
                        }
                        Log.e(TAG, "sysMsgList.size-----" + sysMsgList.size());
                        Log.e(TAG, "删除了吗-----" + sysMsgList.get(j).getMsgContent());
                        sysMsgList.remove(j);
                        Log.e(TAG, "sysMsgList.size2222-----" + sysMsgList.size());
                        notifyListAdapter.notifyDataSetChanged();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * 遍历数据库获取这个类型的消息
     *
     * @param startNumber
     * @param count
     */
    private synchronized void getSysMsgListFromDao(final int startNumber, final int count) {
        // Reads count messages of msgType from sysMessageDao in the background, starting at row
        // startNumber. synchronized covers only starting the task, not the read or the merge. In
        // onPostExecute, a null result returns without ending the refresh indicator. A non-empty
        // result is merged through historyMsgRefresh with flag 0, and an empty one just redraws
        // the current list; both paths then end the refresh.
        new AsyncTask<String, Integer, List<SysMessageModel>>() {

            @Override
            protected List<SysMessageModel> doInBackground(String... arg0) {
                List<SysMessageModel> listTemp = new ArrayList<SysMessageModel>();
                listTemp = sysMessageDao.checkSysMessageListByType(startNumber, count, msgType);
                return listTemp;
            }

            @Override
            protected void onPostExecute(List<SysMessageModel> result) {
                super.onPostExecute(result);
                if (result == null) {
                    return;
                }
                if (result.size() > 0) {
                    Log.e(TAG, "------------------------003");
                    historyMsgRefresh(result, 0);
                    if (notifyListAdapter == null) {
                        notifyListAdapter = new NotifyListAdapter(NotifyListActivity.this);
                    }
                } else {
                    if (notifyListAdapter == null) {
                        notifyListAdapter = new NotifyListAdapter(NotifyListActivity.this);
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            notifyListAdapter.setList(sysMsgList);
                            notifyListAdapter.notifyDataSetChanged();
                            Log.e(TAG, "------------------------002");
                        }
                    });
                }
                MyApp.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        refreshlistview.onRefreshComplete();
                    }
                });

            }

        }.execute();
    }

    /**
     * 获取之前的历史记录
     */
    private void getMsgHistory() {
        // "下拉加载更多"
        long msgTime = 0;
        // The last list element's time is the starting point; with an empty list it stays 0.
        if (sysMsgList.size() > 0) {
            SysMessageModel sys = sysMsgList.get(sysMsgList.size() - 1);
            msgTime = sys.getMsgTime();
        }
        // When connected, asks the server for 6 messages from msgTime, and results arrive through
        // update. When offline, reads the next local page at offset sysMsgList.size(). Example:
        // with 12 messages shown this is getSysMsgList(12, 6, msgType), merged with flag 1 so an
        // empty page shows the no-more toast.
        if (NettyClient.getInstance().hasConnected()) {
            Log.e(TAG, "mGetSysMessageByTimeParse,time=======" + DateUtils.getLongToSysMsgTime(msgTime));
            mGetSysMessageByTimeParse.getSysMsgListByTime(msgTime, 6, msgType);
        } else {
            List<SysMessageModel> listTemp;
            listTemp = mSysMsgManager.getSysMsgList(sysMsgList.size(), COUNT,msgType);
            historyMsgRefresh(listTemp, 1);
            // 刷新listView,并且滚动到底部
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Scrolls to the last row so the page just added is in view.
                    swipeMenuListView.setSelection(sysMsgList.size() - 1);

                }
            });
        }
    }

    /**
     * 下拉加载更多出来的数据
     *
     * @param result
     * @param flag   为1且没有数据时提示没有更多消息
     */
    private void historyMsgRefresh(final List<SysMessageModel> result, int flag) {
        // A null result ends the refresh and leaves the list alone. An empty result with flag 1
        // shows the no-more toast. With flag 0 an empty result falls through, so the list is
        // re-sorted and redrawn unchanged.
        if (result == null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    refreshlistview.onRefreshComplete();
                }
            });
            return;
        }
        if (result.size() == 0 && flag == 1) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    T.showShort(NotifyListActivity.this, R.string.no_more_msg);
                    refreshlistview.onRefreshComplete();// 取消OnRefresh的响应
                }
            });
            return;
        }
        boolean isThere;
        // Adds each result message whose id is not yet listed, comparing ids one by one. Example:
        // listed ids {5, 7} and result ids {7, 9} add only 9, giving {5, 7, 9} before sorting.
        for (SysMessageModel sysdata : result) {
            isThere = false;
            for (int i = 0; i < sysMsgList.size(); i++) {
                if (sysdata.getSysMsgId() == sysMsgList.get(i).getSysMsgId()) {
                    isThere = true;
                    break;
                }
            }
            if (!isThere) {
                sysMsgList.add(sysdata);
            }
        }
        /**
         * 不知道为什么有时候会越界，防止出现close
         */
        try {
            Collections.sort(sysMsgList, comp);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                notifyListAdapter.setList(sysMsgList);
                notifyListAdapter.notifyDataSetChanged();
                Log.e(TAG, "------------------------001");
                refreshlistview.onRefreshComplete();// 取消OnRefresh的响应
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes exactly the seven ids that registerListener added.
        EventCenter.removeListener((short) 88, this);
        EventCenter.removeListener((short) 89, this);
        EventCenter.removeListener((short) 90, this);
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 60, this);
        EventCenter.removeListener((short) 1111, this);
        EventCenter.removeListener((short) 1114, this);

    }

    /**
     * Only the back key acts. If opened from a system message notification outside the app (inApp
     * false), it first starts HomePageActivity in a new task with FROM_WHERE set and the current
     * time as the intent action. The activity is then popped from CommonActivityManager. Returns
     * false for all keys.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFromWhere == HfNotificationManager.IS_FROM_SYS_MSG_NOTIFY) {
                if (!inApp) {
                    Intent intent = new Intent();
                    intent.setClass(this, HomePageActivity.class);
                    intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(String.valueOf(System.currentTimeMillis()));
                    intent.putExtra(HfNotificationManager.FROM_WHERE,
                            HfNotificationManager.IS_FROM_SYS_MSG_NOTIFY);
                    startActivity(intent);
                }
            }
            CommonActivityManager.getActivityManager().popActivity(this);
        }
        return false;

    }

    @Override
    public int layoutResID() {
        return R.layout.activity_notifylist_layout;
    }

    /**
     * 下拉刷新到当前时间并刷新列表
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        onPullDown();
    }

    /**
     * 设置上拉加载的监听，调用开始加载历史消息
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        onPullUp();
    }
    /**
     * Requests from the server with the first list element's time, or 0 when the list is empty,
     * and count 0. Unlike getMsgHistory, it does no connection check. Replies arrive through
     * update.
     */
    public void onPullDown() {
        toTop = 1;
        /**
         * 获取最新消息的时间
         */
        long msgTime = 0;
        if (sysMsgList.size() > 0) {
            SysMessageModel sys = sysMsgList.get(0);
            msgTime = sys.getMsgTime();
        }
        Log.e(TAG, "onRefresh: 上拉刷新" + DateUtils.getLongToSysMsgTime(msgTime));
        mGetSysMessageByTimeParse.getSysMsgListByTime(msgTime, 0, msgType);

    }

    public void onPullUp() {
        Log.e(TAG, "onLoadMore:下拉加载更多");
        // Older messages are loaded by getMsgHistory, starting from the last element's time.
        toTop = 2;
        getMsgHistory();
    }
}
