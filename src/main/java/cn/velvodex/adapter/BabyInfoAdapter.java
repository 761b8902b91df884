/*
 * Lists a user's children with one checkbox per row and reports choice changes through
 * onBabyInfoCheckedListener. isSelected maps each row position to its checked state. The
 * constructor checks position 0 and notifies the listener at once. Each checkbox click clears
 * every entry, sets the clicked one to its toggled value and redraws. At most one row is checked,
 * and clicking the checked row unchecks it and reports false.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.velvodex.model.BabyInfoModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 孩子信息
 */
public class BabyInfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<BabyInfoModel> list = new ArrayList<>();
    /**
     * One name shown on every row whenever it is not null; rows do not use a per-item name.
     */
    private String BabyName;

    private onBabyInfoCheckedListener listener;
    /**
     * Keys are row positions and values the checkbox states that getView applies to each box.
     */
    private Map<Integer, Boolean> isSelected;


    public BabyInfoAdapter(Context context, List<BabyInfoModel> list, String babyName, onBabyInfoCheckedListener listener) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.mContext = context;
        this.list = list;
        this.BabyName = babyName;
        this.listener = listener;

        // Keys start with the positions of the constructor's list. setList adds an unchecked key
        // for each position past them.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < list.size(); i++) {
            if(i == 0){
                isSelected.put(i, true);
                // The listener fires from inside the constructor, so it must be ready to take a
                // call before the adapter is stored anywhere.
                listener.onCheckedChanged(list.get(0).getBabyId(),true);
            }else{
                isSelected.put(i, false);
            }

        }
    }

    public void setList(List<BabyInfoModel> list) {
        this.list = list;
        // Only keys from the current map size upward are added, so existing states are kept. For
        // example, a map of 3 and a new list of 5 adds keys 3 and 4 as unchecked.
        for (int i = isSelected.size(); i < list.size(); i++) {
            isSelected.put(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isFirst = true;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BabyInfoModel mContent = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.child_info_item, null);
            holder.tvBabyName = (TextView) convertView.findViewById(R.id.baby_name);
            holder.tvBabyClass = (TextView) convertView.findViewById(R.id.baby_class);
            holder.tvRelaytions = (TextView) convertView.findViewById(R.id.baby_relations_tv);
            holder.vBabyLine = convertView.findViewById(R.id.baby_relations_line);

            holder.cbBaby = (CheckBox) convertView.findViewById(R.id.baby_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }



        Log.e("BabyInfoAdapter", "走啦" + position + ",,Relations===" + mContent.getOtherRelations());
        // A null name or class name leaves the text the recycled row last showed.
        if (BabyName != null) {
            holder.tvBabyName.setText(BabyName);
        }
        if (mContent.getClassName() != null) {
            holder.tvBabyClass.setText(mContent.getClassName());
        }


        if (mContent.getOtherRelations() != null) {
            // Comma-separated relations are shown one per line; a null value hides both the text
            // and its divider line.
            String relations = mContent.getOtherRelations().replace(",","\n");
            holder.tvRelaytions.setText(relations);
            holder.tvRelaytions.setVisibility(View.VISIBLE);
            holder.vBabyLine.setVisibility(View.VISIBLE);
        }else{
            holder.tvRelaytions.setVisibility(View.GONE);
            holder.vBabyLine.setVisibility(View.GONE);
        }

        // The listener is set again on every bind so that it captures this row's position rather
        // than the one a recycled view was built for.
        holder.cbBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = !isSelected.get(position);//当前CheckBox切换后的状态
                for (Integer p : isSelected.keySet()) {//所有CheckBox都至为不选中状态
                    isSelected.put(p, false);
                }
                isSelected.put(position, isCheck);//单独设置当前CheckBox状态
                notifyDataSetChanged();
                // beSelectedData holds at most the one checked model, and its baby id goes to the
                // listener with true. On uncheck it stays empty and the clicked row's id is sent
                // with false.
                beSelectedData.clear();
                if(isCheck){
                    beSelectedData.add(list.get(position));
                    listener.onCheckedChanged(beSelectedData.get(0).getBabyId(),true);
                }else{
                    listener.onCheckedChanged(list.get(position).getBabyId(),false);
                }

            }
        });

        // setChecked does not run the OnClickListener, so binding a row never reports a change;
        // only a user click does.
        holder.cbBaby.setChecked(isSelected.get(position));//设置CheckBox的选中状态


        return convertView;
    }

    private List<BabyInfoModel> beSelectedData = new ArrayList<>();

    static final class ViewHolder {
        TextView tvBabyName, tvBabyClass, tvRelaytions;
        CheckBox cbBaby;
        View vBabyLine;

    }

    /**
     * Callback taking the baby id and whether that child is now chosen.
     */
    public interface onBabyInfoCheckedListener {
        void onCheckedChanged(int babyId, boolean isSelected);

    }

}
