package com.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;
import cn.velvodex.model.WithdrawalsAccountModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现历史账号: one radio row per saved account. Choosing one marks it alone and dispatches
 * WITHDRAWALS_ACCOUNT_TYPE_CHANGE with the account, so the screen takes its type and details.
 */
public class WithdrawalsAccountAdapter extends RecyclerView.Adapter<WithdrawalsAccountAdapter.AccountViewHolder> {
    private Context mContext;
    private List<WithdrawalsAccountModel> accountList = new ArrayList<>();

    public WithdrawalsAccountAdapter(Context context) {
        mContext = context;
    }

    public void setAccountList(List<WithdrawalsAccountModel> accountList) {
        this.accountList = accountList;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.withdrawals_account_item, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        final WithdrawalsAccountModel model = accountList.get(position);
        StringBuilder text = new StringBuilder(model.getAccount() == null ? "" : model.getAccount());
        switch (model.getAccountType()) {
            case 1:
                text.append("(微信)");
                break;
            case 2:
                text.append("(支付宝)");
                break;
            case 3:
                text.append("(银行卡)");
                break;
            default:
        }
        holder.accountItem.setText(text.toString());
        holder.accountItem.setChecked(model.isSelected());
        holder.accountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (WithdrawalsAccountModel account : accountList) {
                    account.setSelected(account == model);
                }
                notifyDataSetChanged();
                Event event = new Event(Source.WITHDRAWALS_ACCOUNT_TYPE_CHANGE);
                event.setObject(model);
                EventCenter.dispatch(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accountList == null ? 0 : accountList.size();
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {
        RadioButton accountItem;

        AccountViewHolder(View itemView) {
            super(itemView);
            accountItem = (RadioButton) itemView.findViewById(R.id.account_item);
        }
    }
}
