/*
 * Shows the attendance-card schools and, under each school, a list of its cards that can be swiped
 * to delete; when there are none, it shows a binding image with a button that opens
 * KqCardSchoolActivity. initViews sends a card-list request through GetKqCardListParse and also
 * fills the screen from the school list in KqCardSchoolDao if that list is non-empty. Event 146
 * brings a new school list and switches between the image and the list, 145 switches back to the
 * image, and 147 sends the request again. Deleting a card asks for confirmation first. The three
 * listeners added in initViews are removed in onDestroyView.
 */
package cn.velvodex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.MyKqCardAdapter;
import cn.velvodex.adapter.RelationChildrenListAdapter;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.dao.CardInfoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.KqCardSchoolDao;
import cn.velvodex.dao.model.CardInfoModel;
import cn.velvodex.dao.model.KqCardSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetCardListParse;
import cn.velvodex.event.parse.GetKqCardListParse;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.view.NestFullListview.NestFullListView;
import cn.velvodex.view.NestFullListview.NestFullListViewAdapter;
import cn.velvodex.view.NestFullListview.NestFullViewHolder;
import cn.velvodex.view.swipelistview.SwipeMenu;
import cn.velvodex.view.swipelistview.SwipeMenuCreator;
import cn.velvodex.view.swipelistview.SwipeMenuItem;
import cn.velvodex.view.swipelistview.SwipeMenuListView;

import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentMyKqCardBinding;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 考勤卡
 */
@Page(name = "考勤卡管理")
public class MyKqCardFragment extends BaseFragment<FragmentMyKqCardBinding> implements View.OnClickListener, EventUpdateListener {

    private String TAG = getClass().getSimpleName();
    private Context mContext;
    private GetKqCardListParse mGetKqCardListParse;
    private KqCardSchoolDao mKqCardSchoolDao;
    private CardInfoDao mCardInfoDao;
    private NestFullListView kqCardRlv;
    private ImageView kqCardBindingIv;
    private Button relationChildrenBtn;
    private RelationChildrenListAdapter mAdapter;
    /**
     * Replaced as a whole, either by the DAO result or by the payload of event 146; fillData binds
     * whatever list this field holds when it is called.
     */
    private List<KqCardSchoolModel> kqCardSchoolList = new ArrayList<>();
    /**
     * Overwritten in each onBind call of fillData, so after binding it holds only the cards of the
     * last school that was bound.
     */
    private List<CardInfoModel> kqCardList = new ArrayList<>();

    @Override
    protected void initViews() {
        mContext = getContext();
        // onDestroyView removes these same three ids, so any id added here needs a matching
        // removal there.
        EventCenter.addEventUpdateListener((short) 146, this);
        EventCenter.addEventUpdateListener((short) 145, this);
        EventCenter.addEventUpdateListener((short) 147, this);

        kqCardRlv = (NestFullListView) findViewById(R.id.rlv_kq_card);
        // The list starts hidden and is made visible only when a non-empty school list comes from
        // the DAO or from event 146.
        kqCardRlv.setVisibility(View.GONE);
        mAdapter = new RelationChildrenListAdapter(mContext);

        kqCardBindingIv = (ImageView) findViewById(R.id.binding_kq_card_bg);
        relationChildrenBtn = (Button) findViewById(R.id.binding_kq_card_btn);
        relationChildrenBtn.setOnClickListener(this);

        mGetKqCardListParse = GetKqCardListParse.getInstance(mContext);
        // The reply is not returned here; update handles the events.
        mGetKqCardListParse.getKqCardListReq();

        mKqCardSchoolDao = DaoFactory.getKqCardSchoolDao(mContext);
        mCardInfoDao = DaoFactory.getCardInfoDao(mContext);

        // The visibility changes and fillData run in a runnable posted through runOnUiThread;
        // nothing changes if the DAO has no schools, and the layout then keeps its default state.
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mKqCardSchoolDao.getSchoolList().size() > 0) {
                    kqCardSchoolList = mKqCardSchoolDao.getSchoolList();
                    // The views are swapped only when the image is still showing, so running this
                    // again does not change the current state.
                    if (kqCardBindingIv.getVisibility() == View.VISIBLE) {
                        kqCardBindingIv.setVisibility(View.GONE);
                        kqCardRlv.setVisibility(View.VISIBLE);
                    }
                    fillData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The bind button is the only click handled; the intent is built for every click but
        // started only for that id.
        if (v.getId() == R.id.binding_kq_card_btn) {
            intent.setClass(mContext, KqCardSchoolActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 146: {
                // An unchecked cast of the payload into the field; the runnable reads the field
                // when it runs, so it uses whatever list was assigned last, not a copy taken here.
                kqCardSchoolList = (List<KqCardSchoolModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list brings back the binding image and hides the list; fillData
                        // is called only when there are schools.
                        if (kqCardSchoolList.size() == 0) {
                            if (kqCardBindingIv.getVisibility() == View.GONE) {
                                kqCardBindingIv.setVisibility(View.VISIBLE);
                                kqCardRlv.setVisibility(View.GONE);
                            }
                        } else {
                            if (kqCardBindingIv.getVisibility() == View.VISIBLE) {
                                kqCardBindingIv.setVisibility(View.GONE);
                                kqCardRlv.setVisibility(View.VISIBLE);
                            }
                            Log.e(TAG, "kqCardSchoolList.size===" + kqCardSchoolList.size());
                            fillData();
                        }
                    }
                });

                break;
            }
            // This case only shows the image again; kqCardSchoolList keeps its old contents.
            case 145: {
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (kqCardBindingIv.getVisibility() == View.GONE) {
                            kqCardBindingIv.setVisibility(View.VISIBLE);
                            kqCardRlv.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            }
            case 147: {
                // Sends the same card-list request as initViews.
                mGetKqCardListParse.getKqCardListReq();
                break;
            }
        }

    }

    /**
     * 初始化侧滑删除item Menu
     */
    private void initSwipeMenuItem(final SwipeMenuListView listView) {
        // Each row's menu gets one red delete item, 90dp wide, with the delete icon; because it is
        // the only item, it is menu index 0 in the click handler below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建删除项
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                // 设置背景
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // 设置宽度
                deleteItem.setWidth(ViewUtils.dip2px(mContext, 90));
                // 添加到菜单list
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        // 为ListView设置Menu
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item added by the creator; any other index only closes the
                // menu.
                if (index == 0) {
                    //解绑考勤卡
                    DialogUtil mDialogUtil = new DialogUtil(mContext);
                    mDialogUtil.customTwoButtonDialog("确定删除此考勤卡信息吗?", "确定",
                            "取消", new DialogUtil.ClickYes() {
                                @Override
                                public void onClickYes() {
                                    // The card is read from the adapter when Yes is pressed, using
                                    // the position captured when the menu item was clicked.
                                    final CardInfoModel cardInfo = (CardInfoModel) listView.getAdapter().getItem(position);
                                    // The unbind request goes out only while NettyClient reports a
                                    // connection; otherwise a toast with the connect-server string
                                    // appears and nothing is sent.
                                    if (NettyClient.getInstance().hasConnected()) {
                                        getUnBindCardReq(cardInfo.getCardId());
                                    } else {
                                        XToastUtils.toast(R.string.connect_server_string);
                                    }
                                }
                            }, new DialogUtil.ClickNo() {

                                @Override
                                public void onClickNo() {
                                }
                            });
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    /**
     * 解绑考勤卡
     *
     * @param cardId
     */
    private void getUnBindCardReq(String cardId) {
        // Passes the card id to the GetCardListParse singleton; this fragment handles no reply to
        // the unbind itself.
        GetCardListParse.getInstance(mContext).getUnBindCardReq(cardId);
    }

    /**
     * Each call replaces the whole adapter. For each school it binds the name, sets up the swipe
     * menu on the nested list, and loads that school's cards from CardInfoDao by school id. For
     * example, two schools give two rows, each with its own MyKqCardAdapter.
     */
    public void fillData() {
        kqCardRlv.setAdapter(new NestFullListViewAdapter<KqCardSchoolModel>(R.layout.kq_card_school_item,
                kqCardSchoolList) {
            @Override
            public void onBind(int pos, final KqCardSchoolModel kqCardSchool, NestFullViewHolder holder) {
                Log.e(TAG, "kqCardSchool.getSchoolName()===" + kqCardSchool.getSchoolName());
                holder.setText(R.id.tv_school_name, kqCardSchool.getSchoolName());

                SwipeMenuListView swipelistView = (SwipeMenuListView) holder.getView(R.id.attendance_listView);
                // 初始化侧滑删除item Menu
                initSwipeMenuItem(swipelistView);
                // A DAO query runs for every row bound, on the thread that calls onBind.
                kqCardList = mCardInfoDao.getCardListBySchoolId(kqCardSchool.getSchoolId());
                Log.e(TAG, "kqCardList.size===" + kqCardList.size());
                // Built with the application context from MyApp rather than mContext; a new
                // adapter is created for each bind.
                MyKqCardAdapter cardinfoAdapter = new MyKqCardAdapter(MyApp.getContext());
                cardinfoAdapter.setList(kqCardList);
                ((SwipeMenuListView) holder.getView(R.id.attendance_listView))
                        .setAdapter(cardinfoAdapter);
                cardinfoAdapter.notifyDataSetChanged();
            }

        });
    }


    @Override
    protected FragmentMyKqCardBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves the inflated view detached from the container, as the fragment's
        // view must not be added to the container during inflation.
        return FragmentMyKqCardBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the three registrations in initViews.
        EventCenter.removeListener((short) 146, this);
        EventCenter.removeListener((short) 145, this);
        EventCenter.removeListener((short) 147, this);
    }
}
