/*
 * Shows the system messages of one msgType in a pull-to-refresh list whose rows can be swiped to
 * delete. initTitle and initViews read the type from the fragment arguments and load the first
 * page from SysMessageManager. initViews also asks GetSysMessageByTimeParse for server messages
 * and wires the click, swipe-delete and refresh listeners. Replies and other changes arrive as
 * EventCenter events in update, which appends, merges or removes rows or stops the refresh
 * spinner. sysMsgList is the shared state: it is re-sorted with ComparatorSysMsgTime after every
 * insert, and its first and last message times anchor the fetches for newer and older messages.
 */
package cn.velvodex.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.NotifyListAdapter;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.webview.XPageWebViewFragment;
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
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.Util4PullToRefresh;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.PullToRefresh.PullToRefreshBase;
import cn.velvodex.view.PullToRefresh.PullToRefreshMenuView;
import cn.velvodex.view.PullToRefresh.SwipeMenu;
import cn.velvodex.view.PullToRefresh.SwipeMenuCreator;
import cn.velvodex.view.PullToRefresh.SwipeMenuItem;
import cn.velvodex.view.PullToRefresh.SwipeMenuListView;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xutil.XUtil;

import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentNotifyListBinding;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.core.AsyncTask;

/**
 * Implements EventUpdateListener to receive the event ids subscribed in registerListener, and
 * OnRefreshListener so the refresh view calls onPullDownToRefresh and onPullUpToRefresh.
 */
@Page(name = "")
public class NotifyListFragment extends BaseFragment<FragmentNotifyListBinding> implements EventUpdateListener, PullToRefreshBase.OnRefreshListener<SwipeMenuListView> {
    private static final String TAG = NotifyListFragment.class.getSimpleName();
    /**
     * Adapter data, and the list that item-click and swipe-menu positions index into directly. It
     * starts empty, so the first local read in initViews begins at offset 0.
     */
    private List<SysMessageModel> sysMsgList = new ArrayList<>();
    // SysMessageModel
    private SysMessageModel sysMsgModel;
    private SwipeMenuListView swipeMenuListView;
    private NotifyListAdapter notifyListAdapter;
    private Context mContext;

    private SysMessageManager mSysMsgManager;
    private TitleBar titleBar;
    private GetSysMessageByTimeParse mGetSysMessageByTimeParse;
    private DelSysMessageParse mDelSysMsgParse;
    /**
     * Taken from the "msgType" argument and left at 0 when there are no arguments. It filters
     * local reads and server requests, and events 89 and 90 drop messages whose type differs.
     */
    private int msgType;
    public static int mFromWhere = 0;
    /**
     * Resource type passed to ResManager.getNotifyUrl when building the detail page URL for a
     * clicked message.
     */
    private ResUrlType msgResType = ResUrlType.SYS_MSG_GET_URL;
    /**
     * Page size for local reads: the initial load, event 88 and the offline branch of
     * getMsgHistory all request this many rows starting at offset sysMsgList.size().
     */
    private int COUNT = 6;
    //下拉刷新
    private PullToRefreshMenuView refreshlistview;
    private UserModel mUserModel;
    //数据库操作
    private SysMessageDao sysMessageDao;
    private ComparatorSysMsgTime comp = new ComparatorSysMsgTime();
    private boolean inApp;

    @Override
    protected FragmentNotifyListBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentNotifyListBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitle() {

        /**
         *  标题栏初始化
         */
        titleBar = super.initTitle();
        // Stores the current user; initViews reads it again when it logs the user's type and
        // privileges.
        mUserModel = TokenUtils.get().getUserInfo(TokenUtils.get().getUserId());
        if (getArguments() != null) {
            msgType = getArguments().getInt("msgType");
        }
        // Only users whose privilege value has the 4 bit set get the send action. For example,
        // privileges 6 gives 6 & 4 = 4, so the action is added unless msgType is 2 or 3.
        // Privileges 3 gives 0, so it is never added.
        if ((mUserModel.getUserPrivileges() & 4) != 0) {
            if (msgType != 3 && msgType != 2) {
                titleBar.addAction(new TitleBar.ImageAction(R.drawable.send_notify) {
                    @Override
                    public void performAction(View view) {
                        // Opens SendNotifyFragment and passes the current msgType under the same
                        // "msgType" key this fragment reads.
                        openNewPage(SendNotifyFragment.class, "msgType", msgType);
                    }
                });
            }
        }
        return titleBar;
    }

    @Override
    public void initViews() {
        mContext = getContext();
        // Must come after mContext is set, because DelSysMessageParse.getInstance receives it. It
        // must also come before the request below, which uses mGetSysMessageByTimeParse assigned
        // there.
        registerListener();
        Log.e(TAG, "用户类型" + mUserModel.getType() + "--用户权限===" + mUserModel.getUserPrivileges());
        Bundle arg = getArguments();
        if (arg != null) {
            msgType = arg.getInt("msgType");
        }
        Log.e(TAG, "msgType=======" + msgType);

        // Sets a fixed title for types 1 to 5. Any other value keeps whatever title initTitle
        // produced.
        if (msgType == 4) {
            titleBar.setTitle("社会课堂");
        } else if (msgType == 2) {
            titleBar.setTitle("系统通知");
        } else if (msgType == 3) {
            titleBar.setTitle("考勤通知");
        } else if (msgType == 5) {
            titleBar.setTitle("学校新闻");
        } else if (msgType == 1) {
            titleBar.setTitle("家庭作业");
        }
        mSysMsgManager = SysMessageManager.getInstance(mContext);
        sysMessageDao = DaoFactory.getmSysMessageDao(mContext);
        refreshlistview = (PullToRefreshMenuView) findViewById(R.id.notify_listView);
        // Pull-up loading is turned off and scroll loading turned on, so older messages are
        // requested by scrolling to the end. Event 1114 turns scroll loading off once nothing more
        // is available.
        refreshlistview.setPullLoadEnabled(false);
        refreshlistview.setScrollLoadEnabled(true);
        refreshlistview.setOnRefreshListener(this);
        swipeMenuListView = refreshlistview.getRefreshableView();
        notifyListAdapter = new NotifyListAdapter(mContext);
        // First page from the local store: offset 0, up to COUNT rows of this msgType, then
        // sorted. onPullDown reads index 0 and getMsgHistory reads the last index, so both rely on
        // this sorted order.
        sysMsgList = mSysMsgManager.getSysMsgList(sysMsgList.size(), COUNT, msgType);
        try {
            Collections.sort(sysMsgList, comp);
        } catch (ArrayIndexOutOfBoundsException e) {
        }


        swipeMenuListView.setAdapter(notifyListAdapter);
        // Clears any refresh state left on the view before the asynchronous server request is
        // sent.
        refreshlistview.onRefreshComplete();
        // Asks the server for this type's messages with a zero time and count. The results come
        // back later through the parse object, not as a return value here.
        mGetSysMessageByTimeParse.getSysMsgListByTime(0L, 0, msgType);

        XUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty local page skips binding, and the adapter stays without a list until a
                // later event or refresh supplies one.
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

                // Position maps straight to sysMsgList, so the adapter must be showing this same
                // list in the same order.
                SysMessageModel model = sysMsgList.get(position);
                String sysMsgId = model.getSysMsgId() + "";
                String notifyDetailUrl = ResManager.getNotifyUrl(msgResType, sysMsgId);
                ResManager.getMyForTuneUrl(ResUrlType.MY_FORTUNE_URL);

                XPageWebViewFragment.openUrl(NotifyListFragment.this, notifyDetailUrl, model.getMsgTitle());
                // Read state is changed only on the first open: the model flag, the stored unread
                // state and the read notification. Reopening a read message just opens the page
                // again.
                if (!model.isRead()) {
                    model.setRead(true);
                    mSysMsgManager.updateUnReadMsg(model.getSysMsgId());
                    mSysMsgManager.notifySysMsgState(model.getSysMsgId());
                }

                // Dispatched on every click, read or not, after the read state has been updated.
                EventCenter.dispatch(new Event((short) 10));
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyListAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        // Each row gets one menu item: a red, 90dp wide "delete" button with white 18sp text. Its
        // index is therefore always 0 in onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deteleItem = new SwipeMenuItem(mContext);


                deteleItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                deteleItem.setWidth(Util4PullToRefresh.dip2px(mContext, 90.0F));
                deteleItem.setTitle("删除");
                deteleItem.setTitleSize(18);
                deteleItem.setTitleColor(Color.WHITE);

                // add to menu
                menu.addMenuItem(deteleItem);

            }
        };
        swipeMenuListView.setMenuCreator(creator);

        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Deletion needs a live socket connection. Offline, only the title changes to an
                // error text and the row stays. Online, the row is removed later, when event 1111
                // returns the deleted id.
                boolean hasConnected = NettyClient.getInstance().hasConnected();
                if (hasConnected) {
                    SysMessageModel sysMsg = sysMsgList.get(position);
                    mDelSysMsgParse.delSysMessage(sysMsg.getFromId(), sysMsg.getSysMsgId());
                } else {
                    titleBar.setTitle("服务器连接异常,请稍后重试");
                }
                return false;
            }
        });

        swipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                //屏蔽下拉刷新监听
                refreshlistview.setPullRefreshEnabled(false);

            }

            @Override
            public void onSwipeEnd(int position) {
                refreshlistview.setPullRefreshEnabled(true);
            }
        });


    }

    /**
     * Subscribes to seven event ids. onDestroyView removes exactly the same seven, so any id added
     * here must also be removed there.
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
        mDelSysMsgParse = DelSysMessageParse.getInstance(mContext);
    }


    @Override
    public void update(Event event) {
        // UI work in each case is posted with runOnUiThread, so the handler works whichever thread
        // delivers the event.
        switch (event.getId()) {

            case 88:
                // Loads the next local page at offset sysMsgList.size() in the background. The
                // merge and the stop of the refresh spinner happen in getSysMsgListFromDao's
                // callback.
                getSysMsgListFromDao(sysMsgList.size(), COUNT);
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;

            case 89:
                // A single pushed message. A null object or another msgType is ignored.
                SysMessageModel searchSysMsgModel = (SysMessageModel) event.getObject();
                if (searchSysMsgModel == null) {
                    return;
                }
                Log.e(TAG, "通知列表收到消息" + searchSysMsgModel.getMsgType());
                if (searchSysMsgModel.getMsgType() != msgType) {
                    return;
                }
                //追加刷新
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sysMsgList.size() > 0) {
                            //消除重复
                            for (SysMessageModel msgModel : sysMsgList) {
                                // The duplicate check runs inside the UI runnable, against the
                                // list as it is when the runnable executes. A message whose id is
                                // already listed is dropped without rebinding.
                                if (msgModel.getSysMsgId() == searchSysMsgModel.getSysMsgId()) {
                                    return;
                                }
                            }
                        }
                        sysMsgList.add(searchSysMsgModel);
                        try {
                            Collections.sort(sysMsgList, comp);
                        } catch (ArrayIndexOutOfBoundsException e) {
                        }
                        Log.e(TAG, "------------------------1");
                        notifyListAdapter.setList(sysMsgList);
                        notifyListAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 90:
                // Unlike event 89, the message is appended with no id check and the list is sorted
                // before being posted. Only the rebinding runs on the UI thread.
                SysMessageModel newWorkSysMsgModel = (SysMessageModel) event.getObject();
                if (newWorkSysMsgModel.getMsgType() != msgType) {
                    return;
                }
                sysMsgList.add(newWorkSysMsgModel); //追加
                try {
                    Collections.sort(sysMsgList, comp);
                } catch (ArrayIndexOutOfBoundsException e) {
                }
                //追加刷新
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyListAdapter.setList(sysMsgList);
                        notifyListAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 30:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows a network error in the title and stops any running refresh, so the
                        // spinner does not stay up after a failed request.
                        titleBar.setTitle("当前网络状况不好,请检测后再试!");
                        refreshlistview.onRefreshComplete();
                    }
                });
                break;
            case 60:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshlistview.onRefreshComplete();
                    }
                });
                break;
            case 1114:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the end of history: it stops the refresh, disables further scroll
                        // loading, moves to the last row and shows a "no more notifications"
                        // title.
                        refreshlistview.onRefreshComplete();
                        refreshlistview.setScrollLoadEnabled(false);
                        swipeMenuListView.setSelection(sysMsgList.size() - 1);
                        titleBar.setTitle("无更多通知");
                    }
                });
                break;
            case 1111:
                // The event object is the deleted message id, unboxed to int. It is removed from
                // the manager first, and the first matching row is then removed from sysMsgList on
                // the UI thread.
                final int msgId = (int) event.getObject();
                mSysMsgManager.delMsg(msgId);
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //同步UI
                        int localId = -1;
                        for (int i = 0; i < sysMsgList.size(); i++) {
                            if (sysMsgList.get(i).getSysMsgId() == msgId) {
                                localId = i;
                                Log.e(TAG, "localId-----" + sysMsgList.get(i).getSysMsgId() + "msgId========" + msgId);
                                break;
                            }
                        }
                        // An id not present in the list leaves the list and adapter untouched.
                        if (localId < 0) {
                            return;
                        }
                        Log.e(TAG, "sysMsgList.size-----" + sysMsgList.size());
                        Log.e(TAG, "删除了吗-----" + sysMsgList.get(localId).getMsgContent());
                        sysMsgList.remove(localId);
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
     * 查看数据库
     */
    private synchronized void getSysMsgListFromDao(final int startNumber, final int count) {

        // The query runs in doInBackground and the result is handled in onPostExecute.
        // synchronized covers only creating and starting the task, not the query itself.
        new AsyncTask<String, Integer, List<SysMessageModel>>() {
            @Override
            protected List<SysMessageModel> doInBackground(String... strings) {


                List<SysMessageModel> sysMessageModels = new ArrayList<>();
                sysMessageModels = sysMessageDao.checkSysMessageListByType(startNumber, count, msgType);
                return sysMessageModels;
            }

            @Override
            protected void onPostExecute(List<SysMessageModel> sysMessageModels) {
                super.onPostExecute(sysMessageModels);
                // A null result returns before the refresh-complete call at the end of this
                // method.
                if (sysMessageModels == null) {
                    return;
                } else if (sysMessageModels.size() > 0) {
                    Log.e(TAG, "------------------------003");
                    historyMsgRefresh(sysMessageModels, 0);
                    if (notifyListAdapter == null) {
                        notifyListAdapter = new NotifyListAdapter(mContext);
                    }
                } else {
                    if (notifyListAdapter == null) {
                        notifyListAdapter = new NotifyListAdapter(mContext);
                    }
                    XUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyListAdapter.setList(sysMsgList);
                            notifyListAdapter.notifyDataSetChanged();
                            Log.e(TAG, "------------------------002");
                        }
                    });

                }
                // Reached for any non-null result, empty or not, and stops the pull or scroll
                // refresh animation.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshlistview.onRefreshComplete();
                    }
                });
            }
        }.execute();
    }

    private void getMsgHistory() {
        // Anchor for older messages is the time of the last row, or 0 when the list is empty.
        long sysMsgTime = 0;
        if (sysMsgList.size() > 0) {
            sysMsgTime = sysMsgList.get(sysMsgList.size() - 1).getMsgTime();
        }
        boolean hasConnected = NettyClient.getInstance().hasConnected();
        // Offline, the next local page is read at offset sysMsgList.size() and merged with flag 1,
        // so an empty page shows the no-more title. The view then jumps to the last row. Online,
        // up to 6 messages are requested from the server by time.
        if (!hasConnected) {
            List<SysMessageModel> sysMessageModels1 = mSysMsgManager.getSysMsgList(sysMsgList.size(), COUNT, msgType);
            historyMsgRefresh(sysMessageModels1, 1);
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeMenuListView.setSelection(sysMsgList.size() - 1);
                }
            });

        } else {
            Log.e(TAG, "mGetSysMessageByTimeParse,time=======" + DateUtils.getLongToSysMsgTime(sysMsgTime));
            mGetSysMessageByTimeParse.getSysMsgListByTime(sysMsgTime, 6, msgType);
        }

    }


    /**
     * 从数据库取出消息并刷新
     *
     * @param sysMessageModels
     * @param flag:0;1
     */
    private void historyMsgRefresh(List<SysMessageModel> sysMessageModels, int flag) {
        // A null batch only stops the refresh. An empty batch with flag 1 also sets the no-more
        // title. Any other batch, including an empty one with flag 0, is merged and rebound.
        if (sysMessageModels == null) {
            //停止刷新
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshlistview.onRefreshComplete();
                }
            });
        } else if (sysMessageModels.size() == 0 && flag == 1) {
            //停止刷新
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleBar.setTitle(R.string.no_more_msg);
                    refreshlistview.onRefreshComplete();
                }
            });
        } else {
            //追加刷新
            for (SysMessageModel model : sysMessageModels) {
                // Adds only ids not yet in sysMsgList, checking each incoming model against every
                // row. For example, listed ids [5, 7] and incoming [7, 9] add only 9, giving 3
                // rows before sorting.
                boolean flag1 = false;
                for (int i = 0; i < sysMsgList.size(); i++) {
                    if (model.getSysMsgId() == sysMsgList.get(i).getSysMsgId()) {
                        flag1 = true;
                        break;
                    }

                }
                if (!flag1) {
                    sysMsgList.add(model);
                }
            }
            try {
                Collections.sort(sysMsgList, comp);
            } catch (ArrayIndexOutOfBoundsException e) {
            }
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyListAdapter.setList(sysMsgList);
                    notifyListAdapter.notifyDataSetChanged();
                    Log.e(TAG, "------------------------001");
                    refreshlistview.onRefreshComplete();
                }
            });
        }
    }


    /**
     * Unsubscribes the ids from registerListener when the view is destroyed, so update no longer
     * touches this fragment's destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventCenter.removeListener((short) 88, this);
        EventCenter.removeListener((short) 89, this);
        EventCenter.removeListener((short) 90, this);
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 60, this);
        EventCenter.removeListener((short) 1111, this);
        EventCenter.removeListener((short) 1114, this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Pull-down on the list asks the server for newer messages, anchored on the first row.
        onPullDown();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Reached through scroll loading, since pull-up loading is disabled in initViews; it
        // fetches older messages.
        onPullUp();
    }

    private int toTop = 0;
    private int pullDownIndex = 0;
    private int pullUpIndex = 0;

    /**
     * 下拉刷新
     */
    public void onPullDown() {


        toTop = 1;
        // Anchor is the time of row 0, or 0 for an empty list. The request count is 0, and the
        // results come back as events.
        long sysMsgTime = 0;
        if (sysMsgList.size() > 0) {
            sysMsgTime = sysMsgList.get(0).getMsgTime();

        }
        Log.e(TAG, "onRefresh: 上拉刷新" + DateUtils.getLongToSysMsgTime(sysMsgTime));
        mGetSysMessageByTimeParse.getSysMsgListByTime(sysMsgTime, 0, msgType);


    }

    /**
     * 上拉加载更多
     */
    public void onPullUp() {
        Log.e(TAG, "onLoadMore:下拉加载更多");
        toTop = 2;
        // Loads history from the local store when offline, or from the server when connected.
        getMsgHistory();
    }

}
