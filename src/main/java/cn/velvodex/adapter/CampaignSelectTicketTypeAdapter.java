package cn.velvodex.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.model.FeeOptions;
import cn.velvodex.view.customcarcountview.CounterView;
import cn.velvodex.view.customcarcountview.IChangeCoutCallback;

import com.velvodex.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择票种: one row per fee option with its price and a counter; every count change is reported
 * with the ticket type and the unit price in yuan.
 */
public class CampaignSelectTicketTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<FeeOptions> mList = new ArrayList<>();
    private OnTicketSelectListener listener;
    private DecimalFormat df = new DecimalFormat("#0.00");
    /** The count chosen on each row, so a recycled row shows its own. */
    private SparseIntArray counts = new SparseIntArray();

    public interface OnTicketSelectListener {
        void onTicketSelect(int count, int ticketType, double amount);
    }

    public CampaignSelectTicketTypeAdapter(Context context) {
        mContext = context;
    }

    public void OnTicketSelectListener(OnTicketSelectListener listener) {
        this.listener = listener;
    }

    public void setList(List<FeeOptions> list) {
        this.mList = list;
        counts.clear();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_ticket_type_item, parent, false);
            holder.tvTicketType = (TextView) convertView.findViewById(R.id.tv_ticket_type);
            holder.tvTicketSum = (TextView) convertView.findViewById(R.id.tv_ticket_sum);
            holder.cvCounter = (CounterView) convertView.findViewById(R.id.cv_counter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FeeOptions feeOptions = mList.get(position);
        final double price = feeOptions.getFee() / 100.0;
        holder.tvTicketType.setText(feeOptions.getTitle());
        holder.tvTicketSum.setText("¥" + df.format(price));
        holder.cvCounter.setMinValue(0);
        if (feeOptions.getCount() > 0) {
            holder.cvCounter.setMaxValue(feeOptions.getCount());
        } else {
            holder.cvCounter.setMaxValue(Integer.MAX_VALUE);
        }
        holder.cvCounter.setDefultCount(counts.get(position));
        holder.cvCounter.setCallback(new IChangeCoutCallback() {
            @Override
            public void change(int count) {
                counts.put(position, count);
                if (listener != null) {
                    listener.onTicketSelect(count, feeOptions.getTicketType(), price);
                }
            }

            @Override
            public void amount(int index, int count, double amount) {
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvTicketType;
        TextView tvTicketSum;
        CounterView cvCounter;
    }
}
