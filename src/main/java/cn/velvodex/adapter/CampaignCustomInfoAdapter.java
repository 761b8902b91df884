package cn.velvodex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.model.RegistionOptions;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The custom sign-up items of one signer (the row parentPosition of the outer list): a title and
 * an answer field per RegistionOptions; each edit is reported to the OnAddEditListener.
 */
public class CampaignCustomInfoAdapter extends RecyclerView.Adapter<CampaignCustomInfoAdapter.InfoViewHolder> {
    private Context mContext;
    private int parentPosition;
    private List<RegistionOptions> registionOptionsList = new ArrayList<>();
    private final Map<RegistionOptions, String> answers = new IdentityHashMap<>();
    private OnAddEditListener onAddEditListener;

    public interface OnAddEditListener {
        void onAddEditClick(int position, int parentPosition, String s, int num, boolean isRepeatTicket);
    }

    public CampaignCustomInfoAdapter(Context context, int parentPosition) {
        mContext = context;
        this.parentPosition = parentPosition;
    }

    public void setOnAddEditListener(OnAddEditListener listener) {
        this.onAddEditListener = listener;
    }

    public void setRegistionOptionsList(List<RegistionOptions> registionOptionsList) {
        this.registionOptionsList = registionOptionsList;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.campaign_custom_info_item, parent, false);
        return new InfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InfoViewHolder holder, int position) {
        final RegistionOptions options = registionOptionsList.get(position);
        holder.tvTitle.setText(options.getTitle());
        if (holder.watcher != null) {
            holder.editInfo.removeTextChangedListener(holder.watcher);
        }
        holder.editInfo.setText(answers.get(options));
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                answers.put(options, s.toString());
                if (onAddEditListener != null) {
                    onAddEditListener.onAddEditClick(holder.getAdapterPosition(), parentPosition, s.toString(),
                            options.getKeyId(), false);
                }
            }
        };
        holder.editInfo.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return registionOptionsList == null ? 0 : registionOptionsList.size();
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        EditText editInfo;
        TextWatcher watcher;

        InfoViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            editInfo = (EditText) itemView.findViewById(R.id.edit_campaigner_info);
        }
    }
}
