package cn.velvodex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;
import cn.velvodex.model.CampaignCostSettingModel;

import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名费用设置: one editable row (name, amount, places) per CampaignCostSettingModel. The screen
 * reads the typed values back from the rows; each amount edit dispatches event 110 so the screen
 * can update its refund prompt.
 */
public class CampaignCostSettingAdapter extends RecyclerView.Adapter<CampaignCostSettingAdapter.CostViewHolder> {
    private Context mContext;
    private List<CampaignCostSettingModel> costList = new ArrayList<>();
    private OnRemoveClickListener onRemoveClickListener;

    public interface OnRemoveClickListener {
        void onRemoveClick(int position);
    }

    public CampaignCostSettingAdapter(Context context, List<CampaignCostSettingModel> costList) {
        mContext = context;
        this.costList = costList;
    }

    public void setOnRemoveClickListener(OnRemoveClickListener listener) {
        this.onRemoveClickListener = listener;
    }

    public void setCostList(List<CampaignCostSettingModel> costList) {
        this.costList = costList;
    }

    public void addItem(CampaignCostSettingModel model, int position) {
        costList.add(position, model);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        costList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, costList.size() - position);
    }

    @Override
    public CostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.campaign_cost_setting_item, parent, false);
        final CostViewHolder holder = new CostViewHolder(view);
        // Keeps each edit in the row's model, so that a row bound again (after a removal above it or a
        // scroll) shows what was typed. Only the edited field is written, as binding sets one at a time.
        TextWatcher keepTyped = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                CampaignCostSettingModel model = costList.get(holder.getAdapterPosition());
                if (s == holder.costNameEt.getText()) {
                    model.setCostName(s.toString());
                } else if (s == holder.amountEt.getText()) {
                    model.setAmount(parseNumber(s.toString(), 100));
                } else {
                    model.setPlaces(parseNumber(s.toString(), 1));
                }
            }
        };
        holder.costNameEt.addTextChangedListener(keepTyped);
        holder.amountEt.addTextChangedListener(keepTyped);
        holder.placesEt.addTextChangedListener(keepTyped);
        return holder;
    }

    /** The typed number times scale (100 turns yuan into cents), or 0, the model's unset value. */
    private static int parseNumber(String text, int scale) {
        try {
            return new BigDecimal(text.trim()).multiply(new BigDecimal(scale)).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final CostViewHolder holder, int position) {
        CampaignCostSettingModel model = costList.get(position);
        holder.costNameEt.setText(model.getCostName() == null ? "" : model.getCostName());
        holder.amountEt.setText(model.getAmount() > 0 ? String.valueOf(model.getAmount() / 100.0) : "");
        holder.placesEt.setText(model.getPlaces() > 0 ? String.valueOf(model.getPlaces()) : "");
        // The first row is the required fee item; only the rows added after it can be removed.
        holder.removeIv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.removeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRemoveClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onRemoveClickListener.onRemoveClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return costList == null ? 0 : costList.size();
    }

    static class CostViewHolder extends RecyclerView.ViewHolder {
        EditText costNameEt;
        EditText amountEt;
        EditText placesEt;
        ImageView removeIv;

        CostViewHolder(View itemView) {
            super(itemView);
            costNameEt = (EditText) itemView.findViewById(R.id.edit_cost_name);
            amountEt = (EditText) itemView.findViewById(R.id.edit_amount);
            placesEt = (EditText) itemView.findViewById(R.id.edit_places);
            removeIv = (ImageView) itemView.findViewById(R.id.iv_remove_item);
            amountEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    EventCenter.dispatch(new Event(Source.CAMPAIGN_AMOUNT_ZERO));
                }
            });
        }
    }
}
