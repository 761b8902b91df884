/*
 * Lists cities under letter headers, where the first row of each sort-letter group shows the
 * letter above the city name. The SectionIndexer methods treat the character code of a row's sort
 * letter as its section number. getView shows the header only when a row's position equals the
 * first position found for its section, so the list is expected to be grouped by sort letter.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.velvodex.dao.model.CityModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer {
    private List<CityModel> list = new ArrayList<CityModel>();
    private Context mContext;

    public CityAdapter(Context mContext, List<CityModel> list) {
        // A null list becomes an empty one here, but setList does no such check, so passing null
        // there fails at the next getCount.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.mContext = mContext;
        this.list = list;
    }

    public void setList(List<CityModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        CityModel mContent = list.get(position);
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.login_area_select_item, null);
            holder.tvTitle = (TextView) view.findViewById(R.id.title);
            holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // The header repeats this row's full sort letters, not just the first character.
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getSortLetters());
        } else {
            // Later rows in the group hide the header, and GONE also removes the space a reused
            // view had given it.
            holder.tvLetter.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(list.get(position).getCityName());

        return view;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw character code, so 'B' gives 66; empty sort letters throw here.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan that returns the first row whose upper-cased first letter equals
        // the section, or -1 when none matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // Only this side upper-cases, so a row whose letter is 'b' has section 98, this loop
            // finds no match, and its header stays hidden.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // With no section objects, no letter labels are offered to a fast scroller.
        return null;
    }

}
