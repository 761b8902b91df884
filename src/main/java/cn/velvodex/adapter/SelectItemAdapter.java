package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list to pick from: tapping a row toggles its mark; getListSelected returns the marked items in list order.
 */
public abstract class SelectItemAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mList = new ArrayList<>();
    private List<T> mSelected = new ArrayList<>();

    public SelectItemAdapter(Context context) {
        mContext = context;
    }

    protected void setList(List<T> list) {
        this.mList = list;
        mSelected.clear();
        notifyDataSetChanged();
    }

    public List<T> getListSelected() {
        List<T> selected = new ArrayList<>();
        for (T model : mList) {
            if (mSelected.contains(model)) {
                selected.add(model);
            }
        }
        return selected;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_class_item, parent, false);
            holder.llSelect = convertView.findViewById(R.id.ll_select_class);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.imgSelect = (ImageView) convertView.findViewById(R.id.img_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final T model = mList.get(position);
        holder.tvName.setText(getName(model));
        holder.imgSelect.setImageResource(mSelected.contains(model) ? R.drawable.selclass_selected : R.drawable.selclass_normal);
        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.remove(model)) {
                    mSelected.add(model);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    protected abstract String getName(T item);

    final static class ViewHolder {
        View llSelect;
        TextView tvName;
        ImageView imgSelect;
    }
}
