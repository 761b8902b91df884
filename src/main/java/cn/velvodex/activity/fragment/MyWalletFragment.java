/*
 * Shows the wallet: view setup registers for bus events and requests the balance, and the reply on
 * bus tag 526 fills the balance views and caches the withdrawable amount and tip figures in
 * fields. A single click listener serves every row and routes by view id to a web page, another
 * page or an activity, passing the cached values where a page needs them. Those cached fields keep
 * their initial values until a balance reply has been handled.
 */
package cn.velvodex.activity.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velvodex.activity.CashSucceedBillListActivity;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.xutil.app.ActivityUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.MyWalletFragmentBinding;
import com.xuexiang.xpage.annotation.Page;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Page(name = "我的钱包")
public class MyWalletFragment extends BaseFragment<MyWalletFragmentBinding> implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Locale.US fixes the decimal separator as a dot, so the formatted amount can be read back by
     * Double.parseDouble in onClick; the pattern keeps two decimals, so 5 divided by 100 shows as
     * 0.05.
     */
    private DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Divisor for the raw amounts, e.g. 12345 becomes 123.45; division by 100 always terminates,
     * so the exact BigDecimal divide cannot throw.
     */
    private BigDecimal bd_100 = new BigDecimal(100);
    /**
     * Formatted withdrawable amount; null until a balance reply arrives, which the withdrawal
     * click treats the same as zero.
     */
    private String mWithdrawalsStr;
    private int mTipCount = 0;
    private int mTipRate = 0;

    @Override
    public void initViews() {
        RxBus.get().register(this);
        SocialApi.Companion.getInstance().getBalanceReq();
    }

    @Subscribe(tags = {@Tag("526")})
    public void onGetBalanceRes(Object object) {
        try {
            Packet packet = (Packet) object;

            HfProtocol.GetBalanceRes res = HfProtocol.GetBalanceRes.parseFrom(packet.getBody());
            BigDecimal bd_balance = new BigDecimal(res.getBalance());
            BigDecimal bd_av_balance = new BigDecimal(res.getAvailableBalance());
            // The available balance is only cached for the withdrawal page, while the total
            // balance is what the account view shows.
            mWithdrawalsStr = df.format(bd_av_balance.divide(bd_100));
            binding.tvAccount.setText(df.format(bd_balance.divide(bd_100)));
            binding.tvFlowerCount.setText(res.getTipBalance() + "");
            // Tip count and rate are kept for the flower withdrawal page; a failed parse skips
            // these lines and leaves the previous values.
            mTipCount = res.getTipBalance();
            mTipRate = res.getTipRate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected MyWalletFragmentBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return MyWalletFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.rlWithdrawals.setOnClickListener(this);
        binding.rlToBeConfirmed.setOnClickListener(this);
        binding.rlCompletedWithdrawals.setOnClickListener(this);
        binding.rlMyBills.setOnClickListener(this);
        binding.rlFlowers.setOnClickListener(this);
        binding.rlFlowerWithdrawals.setOnClickListener(this);
        binding.rlFlowerLog.setOnClickListener(this);
        binding.myBillReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Map<String, Integer> map;
        switch (v.getId()) {
            case R.id.my_bill_report:
                XPageWebViewFragment.openUrl(this, ResManager.getMyBillReportUrl(), R.string.my_bill_report);
                break;
            case R.id.rl_withdrawals:
                // A missing reply or a formatted "0.00" both give the no-quota toast; any other
                // amount opens the withdrawal page with that string.
                if (TextUtils.isEmpty(mWithdrawalsStr) || Double.parseDouble(mWithdrawalsStr) == 0) {
                    XToastUtils.toast("很抱歉,您没有可提现额度");
                } else {
                    openPage(EncashFragment.class, "availableBalance", mWithdrawalsStr);
                }
                break;
            case R.id.rl_to_be_confirmed:
                XPageWebViewFragment.openUrl(this, ResManager.getMyForTuneUrl(ResUrlType.MY_FORTUNE_URL),
                        "我的资产");
                break;
            case R.id.rl_completed_withdrawals:
                ActivityUtils.startActivity(CashSucceedBillListActivity.class);
                break;
            case R.id.rl_my_bills:
                openNewPage(MyBillListFragment.class);
                break;
            case R.id.rl_flowers:
                break;
            case R.id.rl_flower_withdrawals:
                // The map carries the cached tip count and rate under the keys tipCount and
                // tipRate, both 0 if no balance reply has arrived yet.
                map = new HashMap<>();
                map.put("tipCount", mTipCount);
                map.put("tipRate", mTipRate);
                openNewPage(FlowerWithdrawalsFragment.class, "params", map);
                break;
            case R.id.rl_flower_log:
                openNewPage(TipLogFragment.class);
                break;
            default:
                break;
        }
    }
}
