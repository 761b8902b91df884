/*
 * Lists the current student's attendance cards and lets one be deleted from a swipe menu. initView
 * registers for event 43, asks TokenUtils for the card list and binds an empty list. When event 43
 * arrives, refreshCardDao reads the cards for TokenUtils.get().getStudentId() from CardInfoDao on
 * a background task and rebinds the adapter. Deleting asks for confirmation and then, only while
 * NettyClient reports a connection, sends an unbind request for the card and removes its row at
 * once, without waiting for a reply.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.adapter.AttendanceAdapter;
import cn.velvodex.dao.CardInfoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.CardInfoModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetCardListParse;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.view.swipelistview.SwipeMenu;
import cn.velvodex.view.swipelistview.SwipeMenuCreator;
import cn.velvodex.view.swipelistview.SwipeMenuItem;
import cn.velvodex.view.swipelistview.SwipeMenuListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class AttendanceActivity extends HFBaseActivity implements EventUpdateListener {

    private String TAG = this.getClass().getSimpleName();
    private Activity context = AttendanceActivity.this;
    private Context mcontext;
    private SwipeMenuListView mListView;/*删除图标显示的listview*/
    /**
     * Backing list for the adapter; each database read replaces it as a whole, and a delete
     * shortens it in place.
     */
    private List<CardInfoModel> cardList = new ArrayList<>();
    private AttendanceAdapter attendanceAdapter;
    private CardInfoDao cardinfoDao;


    @Override
    public void initView() {
        // Event 43, which update treats as the database having been updated, triggers
        // refreshCardDao; the listener is removed in onDestroy.
        EventCenter.addEventUpdateListener((short) 43, this);

        setTitleText(getResString(R.string.attendance_manager));

        //考勤卡
        mListView = (SwipeMenuListView) findViewById(R.id.attendance_listView);
        //修改 SwipeMenuListView条目的侧滑菜单
        initSwipeMenuItem(mListView);
        //请求考勤卡列表
        TokenUtils.get().getCardList();
        cardinfoDao = DaoFactory.getCardInfoDao(this);
        attendanceAdapter = new AttendanceAdapter(this);
        // The list starts empty, and rows appear only after event 43 causes a database read.
        attendanceAdapter.setList(cardList);
        Log.e(TAG, "有吗只" + cardList.size());
        mListView.setAdapter(attendanceAdapter);


    }

    /**
     * 刷新考勤卡列表  如果操作后成功，就局部刷新listview
     */
    private synchronized void refreshCardDao() {
        // Reads the cards for the current student id off the main thread; the result then replaces
        // cardList and the adapter is rebound and notified.
        new AsyncTask<String, Integer, List<CardInfoModel>>() {
            @Override
            protected List<CardInfoModel> doInBackground(String... params) {
                return cardinfoDao.cardInfoList(TokenUtils.get().getStudentId());

            }

            @Override
            protected void onPostExecute(List<CardInfoModel> result) {
                super.onPostExecute(result);

                Log.e(TAG, "你你就你你你" + (result == null ? 0 : result.size()));
                // A null read is shown as an empty list.
                if (result == null)
                    result = new ArrayList<>();
                cardList = result;
                attendanceAdapter.setList(cardList);
                mListView.setAdapter(attendanceAdapter);
                attendanceAdapter.notifyDataSetChanged();

            }
        }.execute();
    }

    /**
     * 初始化 SwipeMenuListView条目的侧滑菜单
     *
     * @param listView
     */
    private void initSwipeMenuItem(SwipeMenuListView listView) {
        // Each row gets exactly one menu item, so index 0 in the click listener below is always
        // this delete button.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem grade = new SwipeMenuItem(AttendanceActivity.this);
                // set item background
                grade.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // set item width
                grade.setWidth(ViewUtils.dip2px(AttendanceActivity.this, 90));
                // set grade icon
                grade.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(grade);

            }
        };

        // set creator
        mListView.setMenuCreator(creator);

        // listener item click event
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {


            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    // 删除
                    case 0:
                        new DialogUtil(context).customTwoButtonDialog("确定删除此考勤卡信息吗?", "确定", "取消", new DialogUtil.ClickYes() {

                                    @Override
                                    public void onClickYes() {
                                        // The card is looked up from the adapter at the swiped
                                        // position before cardList is shortened, so its id matches
                                        // the row that was shown.
                                        CardInfoModel data = (CardInfoModel) attendanceAdapter.getItem(position);
                                        /*判断网络请求是否已经连接上*/
                                        if (NettyClient.getInstance().hasConnected()) {
                                            getUnBindCardReq(data.getCardId());
                                            // The row is removed locally right after the request
                                            // is sent; with no connection nothing is sent or
                                            // removed and a toast is shown instead.
                                            cardList.remove(position);
                                            attendanceAdapter.setList(cardList);
                                            attendanceAdapter.notifyDataSetChanged();
                                        } else {
                                            T.showShort(context, R.string.connect_server_string);
                                        }
                                    }
                                }, new DialogUtil.ClickNo() {
                                    @Override
                                    public void onClickNo() {
                                    }
                                }

                        );


                        break;
                }
                return false;
            }
        });

    }


    private void getUnBindCardReq(String cardId) {
        GetCardListParse.getInstance(this).getUnBindCardReq(cardId);
    }


    @Override
    public void update(Event event) {
        switch (event.getId()) {
        /*操作数据库完毕的通知*/
            case 43:
                Log.e(TAG, "数据库操作完毕");
                // Each database change reloads the whole card list rather than patching single
                // rows.
                refreshCardDao();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 43, this);
    }

    @Override
    public int layoutResID() {
        return R.layout.attendance_manager;
    }
}
