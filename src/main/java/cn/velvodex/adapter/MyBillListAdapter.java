package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.dao.model.BillModel;
import cn.velvodex.utils.DateUtils;

import com.velvodex.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单: subject, time, order number, kind and amount of each bill. Bill types: 1 to be
 * confirmed, 2 withdrawn.
 */
public class MyBillListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BillModel> mList = new ArrayList<>();
    private DecimalFormat df = new DecimalFormat("######0.00");

    public MyBillListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<BillModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_order_item, parent, false);
            holder.tvSubject = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_ticket_sum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BillModel model = mList.get(position);
        holder.tvSubject.setText(model.getSubject());
        holder.tvDate.setText(model.getCreatTime() != 0 ? DateUtils.getLongToSysMsgDate(model.getCreatTime()) : "");
        holder.tvOrderNumber.setText(model.getOrderId() == null ? "" : model.getOrderId());
        if (model.getBillType() == 1) {
            holder.tvStatus.setText("待确认");
        } else if (model.getBillType() == 2) {
            holder.tvStatus.setText("已提现");
        } else {
            holder.tvStatus.setText("");
        }
        holder.tvMoney.setText("¥" + df.format(model.getMoney() / 100.0));
        return convertView;
    }

    final static class ViewHolder {
        TextView tvSubject;
        TextView tvDate;
        TextView tvOrderNumber;
        TextView tvStatus;
        TextView tvMoney;
    }
}
