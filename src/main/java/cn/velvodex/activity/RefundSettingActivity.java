/*
 * Lets the user pick one of three refund policies: refundable before the end, refundable within a
 * number of days, or not refundable. Three rows act as a radio group, with each row click setting
 * refundType and checking only its own CheckBox. Picking the day option opens a number picker that
 * fills dayTv and refundDays. The 完成 button returns RESULT_OK with refundType, plus refundDays
 * when the type is 2.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.T;

import com.velvodex.activity.R;

public class RefundSettingActivity extends HFBaseActivity implements View.OnClickListener {

    private LinearLayout mlinRight;
    private RelativeLayout canRefundRl;
    private RelativeLayout dayRefundRl;
    private RelativeLayout noRefundRl;
    private CheckBox canRefundCb;
    private CheckBox dayRefundCb;
    private CheckBox noRefundCb;
    private TextView dayTv;//退款天数
    /**
     * The field starts at 1, but initView resets it to 3 so the screen opens on "no refund".
     */
    private int refundType = 1;//1是结束之前可退款，2是按天数可退款，3是不可退款
    /**
     * Stays empty until a value is confirmed in the day picker. Done uses this to decide whether
     * type 2 may be returned.
     */
    private String refundDays = "";

    @Override
    public void initView() {
        setTitleText("退款设置");
        canRefundCb = (CheckBox) findViewById(R.id.cb_refund1);
        dayRefundCb = (CheckBox) findViewById(R.id.cb_refund2);
        noRefundCb = (CheckBox) findViewById(R.id.cb_refund3);
        // The boxes are not clickable, so only the row listeners change the selection, which keeps
        // exactly one box checked.
        canRefundCb.setClickable(false);
        dayRefundCb.setClickable(false);
        noRefundCb.setClickable(false);

        noRefundCb.setChecked(true);
        refundType = 3;

        canRefundRl = (RelativeLayout) findViewById(R.id.rl_before_end);
        canRefundRl.setOnClickListener(this);
        dayRefundRl = (RelativeLayout) findViewById(R.id.rl_day_refund);
        dayRefundRl.setOnClickListener(this);
        noRefundRl = (RelativeLayout) findViewById(R.id.rl_no_refund);
        noRefundRl.setOnClickListener(this);
        dayTv = (TextView) findViewById(R.id.tv_count);
        mlinRight = getRightTvLin("完成", 18);
        mlinRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refundType 0 closes the screen without setting a result.
                if(refundType == 0){
                    finish();
                }else if(refundType == 2){
                    // Choosing the day option without confirming a count shows a toast and keeps
                    // the screen open.
                    if(TextUtils.isEmpty(refundDays)){
                        T.showShort(MyApp.getContext(),"请选择退款天数");
                    }else{
                        Intent mIntent = new Intent();
                        mIntent.putExtra("refundType", refundType);
                        // The count is parsed from dayTv's text, which dateDialog sets to the same
                        // string as refundDays. For example, "7" is returned as the int 7.
                        mIntent.putExtra("refundDays", Integer.parseInt(dayTv.getText().toString()));
                        setResult(RESULT_OK, mIntent);
                        finish();
                    }
                }else{
                    Intent mIntent = new Intent();
                    mIntent.putExtra("refundType", refundType);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_before_end:
                refundType = 1;
                canRefundCb.setChecked(true);
                dayRefundCb.setChecked(false);
                noRefundCb.setChecked(false);
                break;
            case R.id.rl_day_refund:
                refundType = 2;
                canRefundCb.setChecked(false);
                dayRefundCb.setChecked(true);
                noRefundCb.setChecked(false);
                // The picker reopens each time this row is tapped. Cancelling keeps the earlier
                // count, or none.
                dateDialog();
                break;
            case R.id.rl_no_refund:
                refundType = 3;
                canRefundCb.setChecked(false);
                dayRefundCb.setChecked(false);
                noRefundCb.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void dateDialog() {
        DialogUtil dialogUtil = new DialogUtil(this);
        // Only the confirm callback changes state. The cancel callback leaves dayTv and refundDays
        // as they were.
        dialogUtil.refundDayPickerDialog("选择天数", "确定", "取消", new DialogUtil.ClickNumberPickerYes() {
            @Override
            public void onClickNumberPickerYes(String date) {
                dayTv.setText(date);
                refundDays = date;
            }
        }, new DialogUtil.ClickNo() {
            @Override
            public void onClickNo() {

            }
        });
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_refund_setting;
    }

}
