package com.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.dao.model.ContactClassModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级相册: the classes whose albums can be opened, by name.
 */
public class AlbumClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContactClassModel> mList = new ArrayList<>();

    public AlbumClassAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<ContactClassModel> list) {
        this.mList = list;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.album_class_item, parent, false);
            holder.tvClassName = (TextView) convertView.findViewById(R.id.class_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvClassName.setText(mList.get(position).getClassName());
        return convertView;
    }

    final static class ViewHolder {
        TextView tvClassName;
    }
}
