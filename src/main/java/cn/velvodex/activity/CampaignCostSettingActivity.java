/*
 * Lets the user build a list of fee rows (a name and an amount each) and choose a refund rule,
 * then hands both back to the calling screen. initData seeds one blank row, the add button appends
 * rows, and the adapter's remove callback deletes them. The refund row opens RefundSettingActivity
 * for a result, and onActivityResult stores refundType and refundDays and shows the matching
 * prompt. Event 110 makes update() rescan the amount fields to decide whether the refund prompt or
 * its hint is shown. The "完成" button calls getCostList and, on success, returns the refund rule
 * and the collected rows through setResult.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.CampaignCostSettingAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.model.CampaignCostSettingModel;
import cn.velvodex.utils.T;
import cn.velvodex.view.RecycleLinearLayoutManager;

import com.velvodex.activity.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CampaignCostSettingActivity extends HFBaseActivity implements View.OnClickListener, CampaignCostSettingAdapter.OnRemoveClickListener, EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private RecyclerView costRlv;
    private RelativeLayout refundRl;//退款
    private ImageView refundIv;
    private TextView refundTv;
    private TextView addCostTv;
    private CampaignCostSettingAdapter costAdapter;
    /**
     * costList backs the adapter's rows. costInfoList is cleared and rebuilt by getCostList, and
     * it is what gets returned to the caller.
     */
    private List<CampaignCostSettingModel> costList = new ArrayList<CampaignCostSettingModel>();
    private List<CampaignCostSettingModel> costInfoList = new ArrayList<CampaignCostSettingModel>();
    private RecycleLinearLayoutManager mLayoutManager;
    /**
     * Stays 0 until a result comes back from RefundSettingActivity. Values 1, 2 and 3 select the
     * three prompt texts in onActivityResult, and a 0 is returned as is if the refund screen was
     * never used.
     */
    private int refundType;
    private int refundDays;
    private ImageView imgLeft;
    private LinearLayout mlinRight;
    /**
     * Matched in onActivityResult so that only the refund screen's result updates the refund
     * state.
     */
    private int REQUEST_REFUND_CODE=1001;
    private boolean amountZero =false;

    @Override
    public void initView() {
        setTitleText("报名费用");
        // Registered under the same short id that onDestroy removes, so this screen stops
        // receiving event 110 once it is gone.
        EventCenter.addEventUpdateListener((short) 110, this);
        costRlv =  findViewById(R.id.rlv_cost);
        refundRl =  findViewById(R.id.rl_refund);
        refundRl.setOnClickListener(this);
        refundIv=  findViewById(R.id.iv_refund_icon);
        refundIv.setVisibility(View.GONE);
        refundTv =  findViewById(R.id.tv_refund_prompt);
        addCostTv =  findViewById(R.id.tv_add_custom_refund_item);
        addCostTv.setOnClickListener(this);
        costAdapter = new CampaignCostSettingAdapter(this, costList);
        costAdapter.setOnRemoveClickListener(this);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_campaign_cost_setting;
    }

    @Override
    public void initData() {
        imgLeft = getLeftImg();
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mlinRight = getRightTvLin("完成", 18);
        mlinRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On false, getCostList has already shown a toast, and the screen stays open so
                // the user can correct the row.
                if (getCostList()) {
                    Intent intent = new Intent();
                    intent.putExtra("refundType", refundType);
                    // refundDays is only sent for type 2, because only that branch of
                    // onActivityResult reads it from the refund screen.
                    if (refundType == 2) {
                        intent.putExtra("refundDays", refundDays);

                    }
                    // The cast works because ArrayList implements Serializable.
                    intent.putExtra("costList", (Serializable) costInfoList);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
        mLayoutManager = new RecycleLinearLayoutManager(this);
        costRlv.setLayoutManager(mLayoutManager);
        // Seeds one empty row so the screen opens with a fee item ready to fill in.
        CampaignCostSettingModel costSettingModel = new CampaignCostSettingModel();
        costList.add(costSettingModel);
        costAdapter.setCostList(costList);
        costRlv.setAdapter(costAdapter);
        costAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_refund:
                Intent intent = new Intent(CampaignCostSettingActivity.this, RefundSettingActivity.class);
                startActivityForResult(intent, REQUEST_REFUND_CODE);
                break;
            case R.id.tv_add_custom_refund_item:
                CampaignCostSettingModel costSettingModel = new CampaignCostSettingModel();
                // Inserting at costList.size() appends the new row after the last one.
                costAdapter.addItem(costSettingModel, costList.size());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so a cancelled refund screen leaves the earlier refund state and
        // prompt untouched.
        if (resultCode == RESULT_OK&&requestCode==REQUEST_REFUND_CODE) {
            refundType = (Integer) data.getSerializableExtra("refundType");
            refundIv.setVisibility(View.VISIBLE);
            // Any value other than 1, 2 or 3 still makes the icon visible but leaves the prompt
            // text as it was.
            switch (refundType) {
                case 1:
                    refundTv.setVisibility(View.VISIBLE);
                    refundTv.setText("活动结束前均可退款");
                    break;
                case 2:
                    refundTv.setVisibility(View.VISIBLE);
                    refundDays = (Integer) data.getSerializableExtra("refundDays");
                    refundTv.setText("活动结束前" + refundDays + "天可以退款");
                    break;
                case 3:
                    refundTv.setVisibility(View.VISIBLE);
                    refundTv.setText("不支持退款");
                    break;
            }
        }
    }

    @Override
    public void onRemoveClick(int position) {
        costAdapter.removeItem(position);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 110:
                // View changes are posted to the UI thread through MyApp, so the rows and refund
                // views are updated there whichever thread delivered the event.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads each row's amount from its on-screen view rather than from the
                        // adapter's models, so it sees text that is still being typed.
                        for (int i=0; i<costAdapter.getItemCount(); i++){
                            LinearLayout mLinearLayout = (LinearLayout) mLayoutManager.findViewByPosition(i);

                            EditText amount = (EditText)mLinearLayout.findViewById(R.id.edit_amount);

                            // The first row with a positive amount hides the prompt and ends the
                            // scan through return. A zero, negative or unparseable amount, or an
                            // empty field, shows the hint instead. For example, with rows "0" and
                            // "5", row 0 shows the hint and then row 1 hides it.
                            if (!TextUtils.isEmpty(amount.getText().toString())){
                                BigDecimal value = parseAmount(amount.getText().toString());
                                // compareTo ignores scale, so "0.00" counts as equal to zero and
                                // falls through to the hint branch.
                                if (value != null && value.compareTo(BigDecimal.ZERO)==1){
                                    amountZero =false;
                                    Log.e(TAG, "1111111111");
                                    // The prompt is only changed while it has no text, so once
                                    // onActivityResult has set a refund rule, it stays visible.
                                    if (TextUtils.isEmpty(refundTv.getText())) {
                                        refundIv.setVisibility(View.GONE);
                                        refundTv.setVisibility(View.GONE);
                                        refundTv.setText("");
                                    }
                                    return;
                                }else {
                                    Log.e(TAG, "33333");
                                    if (TextUtils.isEmpty(refundTv.getText())) {
                                        refundIv.setVisibility(View.GONE);
                                        refundTv.setVisibility(View.VISIBLE);
                                        refundTv.setText("");
                                        refundTv.setHint(R.string.campaign_no_refund_setting);
                                    }
                                }

                            }else {
                                Log.e(TAG, "22222222222");
                                if (TextUtils.isEmpty(refundTv.getText())) {
                                    refundIv.setVisibility(View.GONE);
                                    refundTv.setVisibility(View.VISIBLE);
                                    refundTv.setText("");
                                    refundTv.setHint(R.string.campaign_no_refund_setting);
                                }
                                amountZero =true;
                            }

                        }
                    }
                });

                break;
        }
    }

    /**
     * Returns false at the first row missing a name or a valid amount, after showing a toast.
     * costInfoList then holds only the rows before that one. Otherwise it returns true with one
     * model per row. The places field is read but not stored.
     */
    public boolean getCostList() {
        costInfoList.clear();
        for (int i=0; i<costAdapter.getItemCount(); i++){
            // Values come from each row's laid-out view, looked up by adapter position.
            LinearLayout mLinearLayout = (LinearLayout) mLayoutManager.findViewByPosition(i);

            EditText amount = (EditText)mLinearLayout.findViewById(R.id.edit_amount);
            EditText costName = (EditText)mLinearLayout.findViewById(R.id.edit_cost_name);
            EditText places = (EditText)mLinearLayout.findViewById(R.id.edit_places);


            // The name is checked before the amount, and each gets its own toast message.
            if (TextUtils.isEmpty(costName.getText().toString())) {
                T.showShort(this, "请完善自定义费用名称");
                return false;
            }else {
                String itemName = costName.getText().toString();
                if (TextUtils.isEmpty(amount.getText().toString())) {
                    T.showShort(this, "请完善自定义费用金额");
                    return false;
                }else{
                    BigDecimal money = parseAmount(amount.getText().toString());
                    if (money == null) {
                        T.showShort(this, "请完善自定义费用金额");
                        return false;
                    }
                    // Scales the amount by 100 and truncates the rest. For example, "12.345" gives
                    // 1234.5, which intValue turns into 1234, and "8" gives 800.
                    int amountNew = money.multiply(new BigDecimal(100)).intValue();
                    CampaignCostSettingModel model = new CampaignCostSettingModel();
                    model.setCostName(itemName);
                    model.setAmount(amountNew);
                    costInfoList.add(model);
                }

            }

        }
        return true;
    }


    /**
     * Trims surrounding whitespace, then returns null instead of throwing on text BigDecimal
     * cannot parse, such as "1,5". Exponent forms like "1e2" parse to 100.
     */
    private BigDecimal parseAmount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the event 110 listener added in initView.
        EventCenter.removeListener((short) 110, this);
    }
}
