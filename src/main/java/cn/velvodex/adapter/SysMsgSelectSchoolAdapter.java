package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.dao.model.MessageSchoolModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择系统消息的学校: tapping a row toggles its mark; getListSelected returns the marked schools in list order.
 */
public class SysMsgSelectSchoolAdapter extends BaseAdapter {
    private Context mContext;
    private List<MessageSchoolModel> mList = new ArrayList<>();
    private List<MessageSchoolModel> mSelected = new ArrayList<>();

    public SysMsgSelectSchoolAdapter(Context context) {
        mContext = context;
    }

    public void setSchoolNameModelList(List<MessageSchoolModel> list) {
        this.mList = list;
        mSelected.clear();
        notifyDataSetChanged();
    }

    public List<MessageSchoolModel> getListSelected() {
        List<MessageSchoolModel> selected = new ArrayList<>();
        for (MessageSchoolModel model : mList) {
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
        final MessageSchoolModel model = mList.get(position);
        holder.tvName.setText(model.getSchoolName());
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

    final static class ViewHolder {
        View llSelect;
        TextView tvName;
        ImageView imgSelect;
    }
}
