/*
 * Lets the user choose a number of flowers and buy them. A counter sets the count, and the buy
 * button sends a tip order request with it. The server's reply arrives on RxBus tag 635 and opens
 * PayActivity for the created order. The fragment registers on RxBus in initViews and unregisters
 * in onDestroyView, so replies only reach it while its view exists.
 */
package cn.velvodex.activity.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velvodex.activity.PayActivity;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.view.customcarcountview.IChangeCoutCallback;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.databinding.FragmentBuyFlowerBinding;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "购买小红花")
public class BuyFlowerFragment extends BaseFragment<FragmentBuyFlowerBinding> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Updated only by the counter callback, so it stays 0 until the counter reports a count; OnBuy
     * refuses any value below 1.
     */
    private int coinCount = 0;

    @Override
    public void initViews() {
        RxBus.get().register(this);
        // The counter is limited to 1 to 999 flowers and starts at 10.
        binding.cvCounter.setMaxValue(999);
        binding.cvCounter.setMinValue(1);
        binding.cvCounter.setCallback(callback);
        binding.cvCounter.setDefultCount(10);
    }

    @Override
    protected FragmentBuyFlowerBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentBuyFlowerBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.tvBuy.setOnClickListener(this::OnBuy);
    }

    public void OnBuy(View view) {
        if (coinCount < 1) {
            XToastUtils.toast("小红花数量不能小于1朵！");
            return;
        }
        SocialApi.Companion.getInstance().tipOrderReq(coinCount);
    }

    private IChangeCoutCallback callback = new IChangeCoutCallback() {
        @Override
        public void change(int count) {
            coinCount = count;
            binding.tvFlowerCount.setText("" + count);
            // The price label shows the count itself followed by 元, one per flower, so 10 flowers
            // show 10元.
            binding.tvFlowerPrice.setText(count + "元");
        }

        @Override
        public void amount(int max, int min, double factor) {

        }
    };

    @Subscribe(tags = {@Tag("635")})
    public void onTipOrderRes(Object platform) {
        try {
            // The packet body is parsed as a TipOrderRes; a parse failure or an argument that is
            // not a Packet lands in the catch and shows the protocol error toast.
            HfProtocol.TipOrderRes aimRes = HfProtocol.TipOrderRes.parseFrom(((Packet) platform).getBody());
            // Only return code 0 opens payment, passing the server's fee, platform id and order id
            // with fromType 2; any other code shows the server error toast.
            if (aimRes.getReturnCode() == 0) {
                Intent intentPay = new Intent();
                intentPay.setClass(getContext(), PayActivity.class);
                intentPay.putExtra("orderPrice", aimRes.getTotalFee());
                intentPay.putExtra("platformId", aimRes.getPlatformId());
                intentPay.putExtra("orderId", aimRes.getOrderId());
                intentPay.putExtra("fromType", 2);
                getContext().startActivity(intentPay);
            } else {
                XToastUtils.error("服务器错误,请重试");
            }
        } catch (Exception e) {
            XToastUtils.error("协议错误,请重试");
            e.printStackTrace();
        }
    }

}
