/*
 * Shows the completed-withdrawal bills. initData asks GetBillListParse for the list, and the
 * results come back as EventCenter events that update handles, with every view change posted
 * through MyApp.runOnUiThread. The listeners are added in initView and removed in onDestroy.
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

/**
 * 提现成功的账单列表界面
 */
public class CashSucceedBillListActivity extends HFBaseActivity implements EventUpdateListener {

	private String TAG = getClass().getSimpleName();
	private MyListView billLv;
	private LinearLayout noDataLayout;
	private ImageView noDataIv;
	private TextView noDataTv;

	private GetBillListParse mGetBillListParse;
	private MyBillListAdapter mAdapter;
	/**
	 * Passed into the request and then replaced by the payload of event 124.
	 */
	private List<BillModel> billList = new ArrayList<BillModel>();

	@Override
	public int layoutResID() {
		return R.layout.fragment_my_bill_list;
	}

	@Override
	public void initView() {
		setTitleText(getString(R.string.wallet_completed_withdrawals));
		// 124: bill list loaded, 125: show the empty layout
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
		// The loaded list comes back as event 124 through update, not as a return value.
		mGetBillListParse.getBillList(billList, 2);
		noDataIv.setImageResource(R.drawable.no_bill_icon);
		noDataTv.setText("没有账单记录");

		billLv.setAdapter(mAdapter);
	}

	@Override
	public void update(Event event) {
		switch (event.getId()) {
		case 124:
			// The field is swapped on the thread that delivers the event; the posted runnable
			// reads it when it runs.
			billList = (List<BillModel>) event.getObject();
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Switches back from the empty layout to the list only when the empty layout
					// is showing.
					if (noDataLayout.getVisibility() == View.VISIBLE) {
						noDataLayout.setVisibility(View.GONE);
						billLv.setVisibility(View.VISIBLE);
					}
					mAdapter.setList(billList);

				}
			});
			break;
		case 125:
			// The empty layout is shown only when no bills are loaded, so event 125 never hides a
			// list that is already filled.
			if (billList.size() == 0) {
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						noDataLayout.setVisibility(View.VISIBLE);
						billLv.setVisibility(View.GONE);
					}
				});
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering both ids stops update from being called on this destroyed activity.
		EventCenter.removeListener((short) 124, this);
		EventCenter.removeListener((short) 125, this);
	}

}
