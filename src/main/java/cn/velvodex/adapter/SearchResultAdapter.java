/*
 * Shows search matches as a plain list of text rows, one per MatchModel, each displaying its match
 * path. The constructor and setList both set the backing list, and setList also refreshes the
 * view.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.dao.model.MatchModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private Context mContext;
    private List<MatchModel> list = new ArrayList<>();

    public SearchResultAdapter(Context context, List<MatchModel> sourceList) {
        // A null source list becomes an empty one, so getCount returns 0 instead of failing.
        if (null == sourceList) {
            sourceList = new ArrayList<>();
        }
        this.mContext = context;
        this.list = sourceList;
    }

    public void setList(List<MatchModel> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView;
        MatchModel model = list.get(position);

        // A row is inflated and its text view cached in a holder only when nothing is recycled;
        // otherwise the holder comes back from the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = LayoutInflater.from(mContext).inflate(R.layout.search_result_item, null);
            holder.tvTitle = (TextView) itemView.findViewById(R.id.search_result_tv);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        holder.tvTitle.setText(model.getMatchPath());

        return itemView;
    }

    static final class ViewHolder {

        TextView tvTitle;
    }
}
