/*
 * Lets an organiser set up campaign sign-up and return the settings to the caller as an activity
 * result. Name and phone are fixed, non-removable form items. Custom single-line text items come
 * back from SingleTextActivity through onActivityResult and are appended to the list. A switch
 * decides whether a sign-up deadline is used; the deadline is chosen in a date dialog that refuses
 * past times. The "完成" button validates the input, then returns the phone, the deadline (or "0")
 * and the item list with RESULT_OK.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.CampaignSignUpSettingAdapter;
import cn.velvodex.model.CampaignSignUpSettingModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;
import cn.velvodex.view.RecycleLinearLayoutManager;

import com.velvodex.activity.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter calls onRemoveClick when a remove control is tapped, which makes this activity the
 * owner of item removal.
 */
public class CampaignSignUpSettingActivity extends HFBaseActivity implements View.OnClickListener, CampaignSignUpSettingAdapter.OnRemoveClickListener {
    private RecyclerView requiredRlv;
    private EditText phoneEditText;
    private Switch toggleBtn;
    private LinearLayout deadLineLayout;
    private TextView deadLineText;
    private TextView addCustomFillText;
    private LinearLayout mlinRight;
    private CampaignSignUpSettingAdapter signUpAdapter;
    /**
     * The list handed to the adapter and returned in the result; the name and phone items are
     * always its first two entries.
     */
    private List<CampaignSignUpSettingModel> signUpList = new ArrayList<>();
    private PopupWindow mPopup;
    /**
     * Request code used to match the result from SingleTextActivity in onActivityResult.
     */
    private int REQUEST_SINGLE_TEXT = 1010;
    private Dialog dialog;
    /**
     * True only while the deadline row is shown. It decides whether validation requires a deadline
     * and whether the result carries the chosen time or "0".
     */
    private boolean havaEndTime = false;

    public void initView() {
        setTitleText("报名设置");
        requiredRlv = (RecyclerView) findViewById(R.id.rlv_recyclerview);
        phoneEditText = (EditText) findViewById(R.id.edit_advisory_telephone);
        phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        toggleBtn = (Switch) findViewById(R.id.toggle_btn);
        deadLineLayout = (LinearLayout) findViewById(R.id.ll_deadline);
        deadLineLayout.setVisibility(View.GONE);
        deadLineLayout.setOnClickListener(this);
        deadLineText = (TextView) findViewById(R.id.tv_deadline);
        deadLineText.setVisibility(View.GONE);
        addCustomFillText = (TextView) findViewById(R.id.tv_add_custom_fill_item);
        addCustomFillText.setOnClickListener(this);
        signUpAdapter = new CampaignSignUpSettingAdapter(this, signUpList);
        signUpAdapter.setOnRemoveClickListener(this);
    }

    public void initData() {
        // The right-hand title button is created in initData, so the result can only be returned
        // after initData has run.
        mlinRight = getRightTvLin("完成", 18);
        mlinRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!validateSignUpInfo()){
                    return;
                }
                Intent it = new Intent();
                it.putExtra("phone", phoneEditText.getText().toString());
                // When no deadline is used, the string "0" is sent instead of a date, so the
                // caller must treat "0" as "no deadline".
                it.putExtra("endTime", havaEndTime?deadLineText.getText().toString():"0");
                // The list is sent as a Serializable extra, so every item type in it must be
                // serializable.
                it.putExtra("signUpList", (Serializable) signUpList);
                setResult(Activity.RESULT_OK, it);
                finish();
            }
        });
        requiredRlv.setLayoutManager(new RecycleLinearLayoutManager(this));
        // Name and phone are added with canRemove false before any custom item, so they stay first
        // and cannot be removed.
        CampaignSignUpSettingModel name = new CampaignSignUpSettingModel();
        name.setItemType(GlobalVar.ITEM_TYPE_NAME);
        name.setItemName("姓名");
        name.setCanRemove(false);
        CampaignSignUpSettingModel phone = new CampaignSignUpSettingModel();
        phone.setItemType(GlobalVar.ITEM_TYPE_PHONE);
        phone.setItemName("电话");
        phone.setCanRemove(false);
        signUpList.add(name);
        signUpList.add(phone);
        signUpAdapter.setSettingsList(signUpList);
        requiredRlv.setAdapter(signUpAdapter);
        signUpAdapter.notifyDataSetChanged();
        toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The logic is inverted: the switch being checked hides the deadline row and
                // disables the deadline, and unchecked shows it and enables it.
                if (isChecked) {
                    if (deadLineLayout.getVisibility() == View.VISIBLE) {
                        deadLineLayout.setVisibility(View.GONE);
                        deadLineText.setVisibility(View.GONE);
                    }
                    havaEndTime = false;
                } else {
                    if (deadLineLayout.getVisibility() == View.GONE) {
                        deadLineLayout.setVisibility(View.VISIBLE);
                        deadLineText.setVisibility(View.VISIBLE);
                    }
                    havaEndTime = true;
                }
            }
        });
        // toggle always flips the switch, so the listener fires once at start-up and the row
        // visibility and havaEndTime match the switch state from the beginning.
        toggleBtn.toggle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_deadline:
                dateDialog();
                break;
            case R.id.tv_add_custom_fill_item:
                // The entered text comes back through onActivityResult under REQUEST_SINGLE_TEXT.
                Intent intent = new Intent(this, SingleTextActivity.class);
                startActivityForResult(intent, REQUEST_SINGLE_TEXT);
                break;
            default:
                break;
        }
    }

    private void showPopup(View v){
        if (mPopup == null) {
            View view = View.inflate(this, R.layout.popup_add_required_campaign, null);
            RelativeLayout singleTextLayout = (RelativeLayout) view.findViewById(R.id.rl_single_text);
            RelativeLayout multiTextLayout = (RelativeLayout) view.findViewById(R.id.rl_multi_text);
            RelativeLayout singleSelectLayout = (RelativeLayout) view.findViewById(R.id.rl_single_select);
            RelativeLayout multiSelectLayout = (RelativeLayout) view.findViewById(R.id.rl_multi_select);
            TextView cancelTv = (TextView) view.findViewById(R.id.class_social_item_dismiss);
            mPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopup.dismiss();
                }
            });
            singleTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopup.dismiss();
                }
            });
            multiTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopup.dismiss();
                }
            });
            singleSelectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopup.dismiss();
                }
            });
            multiSelectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopup.dismiss();
                }
            });
            mPopup.setAnimationStyle(R.style.Animations_MenuAnimation);
            mPopup.setFocusable(true);
            mPopup.setOutsideTouchable(true);
            mPopup.setBackgroundDrawable(new BitmapDrawable());
            mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is handled; data is then expected to
        // carry the "singleText" extra.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_SINGLE_TEXT){
            String singleText = (String) data.getSerializableExtra("singleText");
            CampaignSignUpSettingModel singleTextModel = new CampaignSignUpSettingModel();
            singleTextModel.setItemType(GlobalVar.ITEM_TYPE_SINGLELINE_TEXT);
            singleTextModel.setItemName(singleText);
            singleTextModel.setCanRemove(true);
            // Inserting at signUpList.size() appends the new removable item after the existing
            // ones.
            signUpAdapter.addItem(singleTextModel,signUpList.size());
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_campaign_sign_up_setting;
    }

    //选择报名截止时间
    private void dateDialog() {
        // The dialog is kept in a field so the confirm callback can dismiss it after a valid
        // choice.
        dialog = new DialogUtil(this).campaignSignUpPickerDialog("选择报名截止时间", "确定", "取消", new DialogUtil.ClickNumberPickerYes() {
            @Override
            public void onClickNumberPickerYes(String value) {
                // A time earlier than now shows a toast and leaves the dialog open for another
                // pick; otherwise the value fills the deadline label and the dialog closes.
                if(DateUtils.getCompareToTime(value,DateUtils.getNowString()) < 0){
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(CampaignSignUpSettingActivity.this, "报名截止时间不能小于当前时间");
                        }
                    });
                }else {
                    deadLineText.setText(value);
                    dialog.dismiss();
                }
            }
        }, new DialogUtil.ClickNo() {
            @Override
            public void onClickNo() {

            }
        });
    }

    /**
     * Requires a non-empty consultation phone. A deadline text is required only when havaEndTime
     * is true, so with the deadline disabled an empty label passes.
     */
    private boolean validateSignUpInfo(){
        if(TextUtils.isEmpty(phoneEditText.getText().toString())){
            T.showShort(this, "请填写咨询电话");
            return false;
        }
        if(havaEndTime){
            if(TextUtils.isEmpty(deadLineText.getText().toString())){
                T.showShort(this, "请选择报名截止时间");
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRemoveClick(int position) {
        // The list is refreshed in full after removal.
        signUpAdapter.removeItem(position);
        signUpAdapter.notifyDataSetChanged();
    }
}
