/*
 * Shows the user's bill list: view setup registers for bus events and sends a bill-list request,
 * and the reply arrives later as a packet on bus tag 528. The handler decodes the protobuf body,
 * copies each bill item into a BillModel and either fills the list adapter or shows the
 * empty-state layout. Unregistering in onDestroyView stops replies from reaching a destroyed
 * binding.
 */
package cn.velvodex.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.adapter.MyBillListAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.dao.model.BillModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentMyBillListBinding;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 我的账单
 */
@Page(name = "我的账单")
public class MyBillListFragment extends BaseFragment<FragmentMyBillListBinding> {

    private String TAG = getClass().getSimpleName();
    private MyBillListAdapter mAdapter;
    private List<BillModel> billList = new ArrayList<>();
    private ImageView noDataIv;
    private TextView noDataTv;

    @Override
    public void initViews() {
        RxBus.get().register(this);
        noDataIv = findViewById(R.id.iv_no_data);
        noDataTv = findViewById(R.id.tv_no_data);
        mAdapter = new MyBillListAdapter(getContext());
        // Only the placeholder text is set here; whether the empty state shows is decided per
        // reply in onGetBillListRes.
        noDataTv.setText("没有账单记录");
        binding.lvBill.setAdapter(mAdapter);
        // Sent after registering and attaching the adapter, so the reply handler finds both in
        // place.
        SocialApi.Companion.getInstance().getBillListReq(billList,0,0);
    }
    @Override
    protected FragmentMyBillListBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyBillListBinding.inflate(inflater,container,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("528")})
    public void onGetBillListRes(Object object) {
        try {
            // A payload that is not a Packet, or a body that fails to parse, lands in the catch
            // below and leaves the views as they were.
            Packet    packet = (Packet) object;
            HfProtocol.GetBillListRes res = HfProtocol.GetBillListRes.parseFrom(packet.getBody());
            // A reply with zero items shows the empty layout and hides the list; the adapter keeps
            // whatever list it had before.
            if (res.getBillListCount() > 0 ) {
                List<BillModel> list = new ArrayList<>();
                for (HfProtocol.GetBillListRes.BillItem item : res.getBillListList()) {
                    BillModel billModel = new BillModel();
                    billModel.setSubject(item.getSubject());
                    billModel.setMoney(item.getMoney());
                    billModel.setCreatTime(item.getCreateTime());
                    billModel.setBillType(item.getBillType());
                    billModel.setOrderId(item.getOrderID());
                    list.add(billModel);
                }
                binding.layoutNoBill.setVisibility(View.GONE);
                binding.lvBill.setVisibility(View.VISIBLE);
                // Each reply builds a new list from scratch, so the adapter gets only the items of
                // the latest response.
                mAdapter.setList(list);
            }else {
                binding.layoutNoBill.setVisibility(View.VISIBLE);
                binding.lvBill.setVisibility(View.GONE);
            }
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

}
