/*
 * Converts flowers into money: the user enters a count up to the available tipCount, sees the
 * price worked out with tipRate, and submits it with tipEncash. initArgs reads both numbers from
 * the "params" map and finds the input field, which initViews then watches, so initArgs must run
 * first. The reply arrives as an RxBus event tagged "639" and, on success, closes the page. The
 * RxBus registration made in initViews is undone in onDestroyView.
 */
package cn.velvodex.activity.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentFlowerWithdrawBinding;
import com.xuexiang.xpage.annotation.Page;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

@Page(name = "小红花变现")
public class FlowerWithdrawalsFragment extends BaseFragment<FragmentFlowerWithdrawBinding> {
    private String TAG = getClass().getSimpleName();
    private EditText withdrawalsFlowerEdit;
    /**
     * This is the highest count the user may enter or submit.
     */
    private int tipCount;
    /**
     * This is the price of one flower in hundredths of the unit shown as 元.
     */
    private int tipRate;
    private TextView flowerPriceTv;
    /**
     * This divisor turns hundredths into whole units, and df always prints two decimal places.
     */
    private BigDecimal bd_100 = new BigDecimal(100);
    private DecimalFormat df = new DecimalFormat("#0.00");


    @Override
    protected void initArgs() {
        super.initArgs();
        Bundle arguments = getArguments();
        withdrawalsFlowerEdit = findViewById(R.id.edit_withdrawals_flower);
        // The map must contain both keys, because a missing value makes the unboxing assignments
        // throw NullPointerException.
        Map<String, Integer> map = (Map<String, Integer>) arguments.get("params");
        tipCount = map.get("tipCount");
        tipRate = map.get("tipRate");
        withdrawalsFlowerEdit.setHint("可变现小红花" + tipCount + "朵");
    }

    @Override
    public void initViews() {
        RxBus.get().register(this);
        flowerPriceTv = findViewById(R.id.tv_flower_price);
        withdrawalsFlowerEdit.addTextChangedListener(new TextWatcher() {//EditText监听器
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    flowerPriceTv.setText("0元");
                } else {
                    // Any count above tipCount is replaced by tipCount while the watcher is
                    // detached, so setText does not call this method again. With tipCount 50,
                    // typing 60 shows "50".
                    int num = Integer.parseInt(s.toString());//将输入的文字转换为整形数字
                    if (num > tipCount) {
                        //将事件监听移除
                        withdrawalsFlowerEdit.removeTextChangedListener(this);
                        withdrawalsFlowerEdit.setText("" + tipCount);//将数字显示进EditText
                        withdrawalsFlowerEdit.addTextChangedListener(this);//添加事件监听
                        num = tipCount;
                    }
                    // For example, 7 flowers at a tipRate of 15 give 105 hundredths; 105 / 100 =
                    // 1.05, shown as "1.05元". Dividing an integer by 100 always ends, so the exact
                    // BigDecimal divide does not throw.
                    int price = num * tipRate;
                    BigDecimal b = new BigDecimal(price);
                    flowerPriceTv.setText(df.format(b.divide(bd_100)) + "元");
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.tvWithdrawals.setOnClickListener(view -> OnWithdraws(view));
    }

    /**
     * The invalid-input branch and the zero branch show the same prompt; only a count from 1 to
     * tipCount is sent.
     */
    public void OnWithdraws(View view) {
        if (validateData()) {
            int tipCount = Integer.valueOf(withdrawalsFlowerEdit.getText().toString().trim());
            if (tipCount > 0) {
                SocialApi.Companion.getInstance().tipEncash(tipCount);
            } else {
                XToastUtils.toast("请正确填写所需变现红花数");
            }
        } else {
            XToastUtils.toast("请正确填写所需变现红花数");
        }
    }


    /**
     * A returnCode of 0 shows success and pops back, 1 reports a server error, and any other code
     * reports an insufficient flower balance. Only protobuf parse errors are caught.
     */
    @Subscribe(tags = {
            @Tag("639")
    })
    public void OnTipEncashRes(Object event) {
        Packet packet = (Packet) event;
        try {
            HfProtocol.TipEncashRes res = HfProtocol.TipEncashRes.parseFrom(packet.getBody());
            if (res.getReturnCode() == 0) {
                XToastUtils.success("红花变现成功");
                popToBack();
            } else if (res.getReturnCode() == 1) {
                XToastUtils.error("服务器错误,请重试");
            } else {
                XToastUtils.error("抱歉,红花余额不足");
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected FragmentFlowerWithdrawBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentFlowerWithdrawBinding.inflate(inflater, container, false);
    }

    /**
     * Accepts only a whole number from 1 to tipCount, and empty text returns false before any
     * parsing. Non-numeric text makes Integer.valueOf throw NumberFormatException. The local
     * tipCount hides the field, which is why the field is reached through this.tipCount.
     */
    public boolean validateData() {
        boolean result = false;
        String tipCountStr = withdrawalsFlowerEdit.getText().toString().trim();
        if (tipCountStr.isEmpty()) {
            return result;
        }
        Integer tipCount = Integer.valueOf(tipCountStr);
        if (tipCount != null) {
            if (tipCount >= 1 && tipCount <= this.tipCount) {
                result = true;
            }
        }
        return result;
    }
}
