/*
 * Lists area models for a region picker and groups them under a letter header taken from each
 * model's sort string. getView shows the header only on the first row of its group. It finds that
 * row by comparing the position with getPositionForSection for the row's section code. Rows
 * sharing a letter need to be adjacent for a group to sit under one header.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.velvodex.dao.model.AreaModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Explain:选择地区adapter
 */
public class AreaAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<AreaModel> list = new ArrayList<>();

    public AreaAdapter(Context context, List<AreaModel> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing on a null
        // list.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.mContext = context;
        this.list = list;
    }

    public void setList(List<AreaModel> list) {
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
        AreaModel mContent = list.get(position);
        ViewHolder holder;
        // Rows are inflated once and their two text views cached in the tag; recycled rows are
        // only rebound.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.login_area_select_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        final int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(this.list.get(position).getAreaName());

        return convertView;
    }


    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }


    @Override
    public int getSectionForPosition(int position) {
        // The section code is the char value of the first sort letter, e.g. a sort string starting
        // with 'B' gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the top and returns the first index whose upper-cased sort string starts with the
     * section char, or -1 when no row does.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * No section objects are supplied; getView uses only the two position and section mappings.
     */
    @Override
    public Object[] getSections() {
        return null;
    }
}
