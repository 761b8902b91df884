package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.model.CampaignSignUpSettingModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名填写项: the fixed name and phone items and the custom items; only removable items show the
 * remove button, which is reported to the OnRemoveClickListener.
 */
public class CampaignSignUpSettingAdapter extends RecyclerView.Adapter<CampaignSignUpSettingAdapter.SettingViewHolder> {
    private Context mContext;
    private List<CampaignSignUpSettingModel> settingsList = new ArrayList<>();
    private OnRemoveClickListener onRemoveClickListener;

    public interface OnRemoveClickListener {
        void onRemoveClick(int position);
    }

    public CampaignSignUpSettingAdapter(Context context, List<CampaignSignUpSettingModel> settingsList) {
        mContext = context;
        this.settingsList = settingsList;
    }

    public void setOnRemoveClickListener(OnRemoveClickListener listener) {
        this.onRemoveClickListener = listener;
    }

    public void setSettingsList(List<CampaignSignUpSettingModel> settingsList) {
        this.settingsList = settingsList;
    }

    public void addItem(CampaignSignUpSettingModel model, int position) {
        settingsList.add(position, model);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        settingsList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.campaign_sign_up_setting_item, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SettingViewHolder holder, int position) {
        CampaignSignUpSettingModel model = settingsList.get(position);
        holder.tvItemName.setText(model.getItemName());
        if (model.isCanRemove()) {
            holder.ivItemRemove.setVisibility(View.VISIBLE);
            holder.ivItemRequired.setVisibility(View.GONE);
        } else {
            holder.ivItemRemove.setVisibility(View.GONE);
            holder.ivItemRequired.setVisibility(View.VISIBLE);
        }
        holder.ivItemRemove.setOnClickListener(new View.OnClickListener() {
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
        return settingsList == null ? 0 : settingsList.size();
    }

    static class SettingViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemIcon;
        ImageView ivItemRequired;
        ImageView ivItemRemove;
        TextView tvItemName;

        SettingViewHolder(View itemView) {
            super(itemView);
            ivItemIcon = (ImageView) itemView.findViewById(R.id.iv_item_icon);
            ivItemRequired = (ImageView) itemView.findViewById(R.id.iv_item_required);
            ivItemRemove = (ImageView) itemView.findViewById(R.id.iv_item_remove);
            tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
        }
    }
}
