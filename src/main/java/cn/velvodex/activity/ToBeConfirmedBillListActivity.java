/*
 * Shows the to-be-confirmed bills. initData asks GetBillListParse for page data, and the results
 * arrive through EventCenter. Event 124 replaces the bill list and hands it to the adapter. Event
 * 125 shows the empty view only while no bills have been received. Both listeners are registered
 * in initView and removed in onDestroy.
 */
package cn.velvodex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.MyBillListAdapter;
import cn.velvodex.dao.model.BillModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetBillListParse;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ToBeConfirmedBillListActivity extends HFBaseActivity implements  EventUpdateListener {

    private String TAG = getClass().getSimpleName();
    private MyListView billLv;


    private LinearLayout noDataLayout;
    private ImageView noDataIv;
    private TextView noDataTv;
    private MyBillListAdapter mAdapter;
    private GetBillListParse mGetBillListParse;
    /**
     * This starts as an empty list and is replaced wholesale by the list carried in event 124.
     */
    private List<BillModel> billList = new ArrayList<BillModel>();


    @Override
    public int layoutResID() {
        return R.layout.fragment_my_bill_list;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.wallet_to_be_confirmed));
        EventCenter.addEventUpdateListener((short) 124, this);
        EventCenter.addEventUpdateListener((short) 125, this);
        billLv = (MyListView) findViewById(R.id.lv_bill);
        noDataLayout = (LinearLayout) findViewById(R.id.layout_no_bill);
        noDataIv = (ImageView) findViewById(R.id.iv_no_data);
        noDataTv = (TextView) findViewById(R.id.tv_no_data);
        mAdapter = new MyBillListAdapter(this);
    }

    @Override
    public void initData() {
        mGetBillListParse = GetBillListParse.getInstance(this);
        // The request is sent before the adapter is attached, and results are handled only in
        // update.
        mGetBillListParse.getBillList(billList, 1);
        noDataIv.setImageResource(R.drawable.no_bill_icon);
        noDataTv.setText("没有账单记录");
        billLv.setAdapter(mAdapter);
    }


    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 125:
                // The empty view is shown only if nothing has loaded yet; bills already on screen
                // stay visible.
                if (billList.size()==0){
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            noDataLayout.setVisibility(View.VISIBLE);
                            billLv.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            case 124:
                // The field now refers to the event's list, not a copy of it.
                billList = (List<BillModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Switches from the empty view back to the list when data arrives after a
                        // 125 event.
                        if (noDataLayout.getVisibility() == View.VISIBLE){
                            noDataLayout.setVisibility(View.GONE);
                            billLv.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setList(billList);
                    }
                });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal mirrors the two registrations in initView.
        EventCenter.removeListener((short) 124, this);
        EventCenter.removeListener((short) 125, this);

    }

}
