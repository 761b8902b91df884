package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.model.FeeOptions;

import com.velvodex.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The tickets of a sign-up: type, unit price and count of each chosen fee option.
 */
public class CampaignTicketAdapter extends RecyclerView.Adapter<CampaignTicketAdapter.TicketViewHolder> {
    private Context mContext;
    private List<FeeOptions> feeOptionsList = new ArrayList<>();
    private DecimalFormat df = new DecimalFormat("#0.00");

    public CampaignTicketAdapter(Context context) {
        mContext = context;
    }

    public void setFeeOptionsList(List<FeeOptions> feeOptionsList) {
        this.feeOptionsList = feeOptionsList;
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.campaign_buy_tickets_info_item, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        FeeOptions feeOptions = feeOptionsList.get(position);
        holder.tvTicketType.setText(feeOptions.getTitle());
        holder.tvTicketSum.setText("¥" + df.format(feeOptions.getFee() / 100.0));
        holder.tvTicketCount.setText("x" + feeOptions.getCount());
    }

    @Override
    public int getItemCount() {
        return feeOptionsList == null ? 0 : feeOptionsList.size();
    }

    static class TicketViewHolder extends RecyclerView.ViewHolder {
        TextView tvTicketType;
        TextView tvTicketSum;
        TextView tvTicketCount;

        TicketViewHolder(View itemView) {
            super(itemView);
            tvTicketType = (TextView) itemView.findViewById(R.id.tv_ticket_type);
            tvTicketSum = (TextView) itemView.findViewById(R.id.tv_ticket_sum);
            tvTicketCount = (TextView) itemView.findViewById(R.id.tv_ticket_count);
        }
    }
}
