/*
 * Shows NotifyTypeModel entries as rows of type text and reports a tap on a row to a single
 * OnTypeClickListener by position. setList swaps in the data and refreshes at once, and getView
 * recycles rows through a view holder.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.model.NotifyTypeModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class NotifyTypeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before setList; after setList the adapter reads the
     * caller's list directly.
     */
    private List<NotifyTypeModel> list = new ArrayList<NotifyTypeModel>();
    private OnTypeClickListener listener;

    public NotifyTypeAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<NotifyTypeModel> list) {
        this.list = list;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotifyTypeModel model = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.notify_type_item, null);
            holder.tvNotifyType = (TextView) convertView.findViewById(R.id.notify_type_tv);
            holder.llNotifyType = (LinearLayout) convertView.findViewById(R.id.notify_type_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvNotifyType.setText(model.getNotifyType());
        // Rebound on each call so the captured position matches the row now shown. The listener
        // must be set through setOnTypeClickListener before a row is tapped, and it receives only
        // the position, so the receiver looks up the model with getItem.
        holder.llNotifyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeClick(position);
            }
        });

        return convertView;
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    public interface OnTypeClickListener {
        public void onTypeClick(int position);
    }

    final static class ViewHolder {
        TextView tvNotifyType;
        LinearLayout llNotifyType;
    }
}
