package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.dao.model.ContactSchoolModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建学校: the schools the user already belongs to, by name.
 */
public class Create_School_Adapter extends BaseAdapter {
    private Context mContext;
    private List<ContactSchoolModel> list = new ArrayList<>();

    public Create_School_Adapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<ContactSchoolModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.ceate_school_adapter, parent, false);
            holder.tvSchoolName = (TextView) view.findViewById(R.id.school_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvSchoolName.setText(list.get(position).getSchoolName());
        return view;
    }

    final static class ViewHolder {
        TextView tvSchoolName;
    }
}
