/*
 * Shows one row per FeeOptions entry, with its title and signer count, and each row holds a nested
 * RecyclerView run by a CampaignCustomInfoAdapter over the shared registionOptionsList. A row
 * builds its nested list only the first time its adapter position is bound, and positionList
 * records which positions are done. setFeeOptionsesList clears that record, while addItem and
 * removeItem drop only the positions from the change onward. Each nested list that gets built is
 * handed to the OnAddRecycleViewListener. Edits made inside the nested adapters come back through
 * onAddEditClick and go on to the OnAddAnswerListener. Neither listener is null-checked, so both
 * must be set before rows are bound or edited.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.model.FeeOptions;
import cn.velvodex.model.RegistionOptions;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.view.RecycleLinearLayoutManager;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CampaignerInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener ,CampaignCustomInfoAdapter.OnAddEditListener{
    private Context mContext;
    private List<FeeOptions> feeOptionsesList=new ArrayList<>();
    /**
     * Every nested adapter gets this same list, and its size sets the height of every nested
     * RecyclerView.
     */
    private List<RegistionOptions> registionOptionsList=new ArrayList<>();//自定义信息项
    /**
     * Adapter positions whose nested list has already been built. Each position is set up only
     * once, however often it is bound again, until the list changes at or before it.
     */
    private List<Integer> positionList=new ArrayList<>();

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Each row gets a new layout manager when its nested list is built, and this field keeps only
     * the latest one.
     */
    private RecycleLinearLayoutManager mLayoutManager;

    private OnAddAnswerListener answerListener;

    private OnAddRecycleViewListener listener;

    public CampaignerInfoAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onAddEditClick(int position,int parentPosition, String s,int num,boolean isRepeatTicket) {
        // Passes the nested adapter's edit on unchanged, with parentPosition being the row the
        // nested adapter was built for; answerListener must already be set.
        answerListener.onAddAnswerClick(position,parentPosition,s,num,isRepeatTicket);
        Log.e("CampaignerInfoAdapter","parentPosition==="+position+"s==="+s);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    //总报名人数
    public void setFeeOptionsesList(List<FeeOptions> feeOptionsesList){
        // Clearing positionList makes every row build its nested list again when
        // notifyDataSetChanged rebinds it.
        this.feeOptionsesList=feeOptionsesList;
        positionList.clear();
        notifyDataSetChanged();
    }

    //自定义报名项
    public void setRegistionOptionsList(List<RegistionOptions> registionOptionsList){
        // Nothing is notified here, so rows whose nested list is already built are not set up
        // again with the new list.
        this.registionOptionsList=registionOptionsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.campaigner_info_item, parent, false);
        return new CostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The row's data is read at the holder's current adapter position rather than the position
        // argument.
        final FeeOptions feeOptions=feeOptionsesList.get(holder.getAdapterPosition());
        // The holder is kept out of the recycled pool, so a row view carrying a built nested list
        // is not handed to another row.
        holder.setIsRecyclable(false);
        CostViewHolder feeOptionsViewHolder = (CostViewHolder) holder;
        feeOptionsViewHolder.ticketTypeTv.setText(feeOptions.getTitle());
        feeOptionsViewHolder.ticketNumTv.setText("#报名人"+feeOptions.getSignerNum()+"#");

        // This branch runs only for a position not yet in positionList, so rebinding the same
        // position leaves its nested list as it is.
        if (!positionList.contains(holder.getAdapterPosition())){
            positionList.add(holder.getAdapterPosition());
            CampaignCustomInfoAdapter adapter=new CampaignCustomInfoAdapter(mContext,holder.getAdapterPosition());
            adapter.setOnAddEditListener(this);
            mLayoutManager=new RecycleLinearLayoutManager(mContext);
            feeOptionsViewHolder.customRlv.setLayoutManager(mLayoutManager);
            adapter.setRegistionOptionsList(registionOptionsList);
            adapter.setOnAddEditListener(this);
            Log.e("CampaignerInfoAdapter","position==="+holder.getAdapterPosition());
            ViewGroup.LayoutParams params = feeOptionsViewHolder.customRlv.getLayoutParams();
            // The nested list gets 65 dp for each option, so it never scrolls inside its row; for
            // example, 3 options give 195 dp, which dip2px converts to pixels.
            params.height = ViewUtils.dip2px(mContext,registionOptionsList.size() * 65);
            feeOptionsViewHolder.customRlv.setLayoutParams(params);
            feeOptionsViewHolder.customRlv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // listener has no null check, so setOnAddRecycleViewListener must be called before the
            // first row is bound.
            listener.onAddRlvClick(holder.getAdapterPosition(),feeOptionsViewHolder.customRlv);
        }
    }

    @Override
    public int getItemCount() {
        return feeOptionsesList.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(view);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }


    public void setOnAddRecycleViewListener(OnAddRecycleViewListener listener){
        this.listener=listener;
    }

    public interface OnAddRecycleViewListener{
        void onAddRlvClick(int position,RecyclerView rlv);//添加rlv
    }

    public void setOnAddAnswerListener(OnAddAnswerListener listener){
        answerListener=listener;
    }
    public interface OnAddAnswerListener{
        void onAddAnswerClick(int position,int parentPosition,String s,int num,boolean isRepeatTicket);
    }

    /**
     * Holds the ticket title, signer count and nested list views found in campaigner_info_item.
     */
    class CostViewHolder extends RecyclerView.ViewHolder {
        TextView ticketTypeTv;
        TextView ticketNumTv;
        RecyclerView customRlv;

        public CostViewHolder(View itemView) {
            super(itemView);
            ticketTypeTv = (TextView) itemView.findViewById(R.id.tv_ticket_type);
            ticketNumTv = (TextView) itemView.findViewById(R.id.tv_ticket_number);
            customRlv = (RecyclerView)itemView.findViewById(R.id.rlv_custom);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only matches a holder with the
        // position it was created for.
        return position;
    }

    /**
     * position must be in 0..size. Only the inserted row is notified. positionList forgets the
     * positions from there on, so the rows there build their nested lists again.
     */
    public void addItem(FeeOptions item,int position){
        feeOptionsesList.add(position,item);
        // Walking backward keeps indexes valid during removal; for example, with positionList [0,
        // 1, 2], inserting at 1 leaves [0].
        for (int i = positionList.size() - 1; i >= 0; i--) {
            if (positionList.get(i) >= position) positionList.remove(i);
        }
        notifyItemInserted(position);
    }
    /**
     * Only the removed row is notified. positionList forgets the positions from there on, so the
     * rows that move up build their nested lists again.
     */
    public void removeItem(int position){
        feeOptionsesList.remove(position);
        for (int i = positionList.size() - 1; i >= 0; i--) {
            if (positionList.get(i) >= position) positionList.remove(i);
        }
        notifyItemRemoved(position);
    }
}
