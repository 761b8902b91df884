/*
 * Shows the user's completed withdrawal bills in a list, or an empty-state panel when there are
 * none. The request goes out in initData, and the answer comes back through the event center.
 * Event 124 carries the bill list, which replaces the field and is shown. Event 125 shows the
 * empty panel only if no bills are held. Both ids are registered in initView and removed in
 * onDestroy. UI changes are posted through MyApp's runOnUiThread because update may be called off
 * the main thread.
 */
package com.velvodex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvodex.HFBaseActivity;
import com.velvodex.MyApp;
import cn.velvodex.adapter.MyBillListAdapter;
import cn.velvodex.dao.model.BillModel;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.parse.GetBillListParse;
import com.velvodex.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CashSucceedBillListActivity extends HFBaseActivity implements EventUpdateListener {
    private String TAG = this.getClass().getSimpleName();
    private MyListView billLv;
    private MyBillListAdapter mAdapter;
    private GetBillListParse mGetBillListParse;
    private LinearLayout noDataLayout;  // 无数据布局
    private ImageView   noDataIv; //无数据图标
    private TextView noDataTv; //在空数据时显示提示文本
    private List<BillModel> billList = new ArrayList<>();


    @Override
    public int layoutResID() {
        return R.layout.fragment_my_bill_list;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.wallet_completed_withdrawals));
        // update switches on these same two ids, so the ids registered here, the cases in update
        // and the removals in onDestroy must change together.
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
        // Nothing is shown from this call directly; the adapter is only filled when event 124
        // reaches update.
        mGetBillListParse.getBillList(billList, 2);
        noDataIv.setImageResource(R.drawable.no_bill_icon);
        noDataTv.setText("没有账单记录");
        billLv.setAdapter(mAdapter);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()){
            case 124:
                // This replaces the field's reference with the delivered list, so a later 125
                // event checks the size of this list and not the initial empty one.
                billList = (List<BillModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The visibility swap is needed only if an earlier 125 event left the
                        // empty panel showing; otherwise the list is already visible.
                        if(noDataLayout.getVisibility() == View.VISIBLE) {
                            noDataLayout.setVisibility(View.GONE);
                            billLv.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setList(billList);
                    }
                });
                break;
            case 125:
                // If a non-empty list arrived through 124 first, a later 125 leaves the list on
                // screen; only with zero bills held does the empty panel replace it.
                if(billList.size() == 0) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            noDataLayout.setVisibility(View.VISIBLE);
                            billLv.setVisibility(View.GONE);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both ids must be removed here, or the event center keeps calling update on a destroyed
        // activity whose views are gone.
        EventCenter.removeListener((short) 124, this);
        EventCenter.removeListener((short) 125, this);
    }
}
