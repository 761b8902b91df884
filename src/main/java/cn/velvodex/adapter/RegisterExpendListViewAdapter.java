/*
 * Backs an expandable list of registration choices, where each group is a RegisterSelectBean and
 * each child is one of that bean's strings. Every count, item and view is read from the list
 * passed to setReisterList, so the list must be set before the list view asks for counts. Group
 * and child ids are plain positions and hasStableIds reports false, so ids shift whenever the list
 * is replaced or reordered. Rows are recycled through holder objects stored in each row's tag.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.model.RegisterSelectBean;

import com.velvodex.activity.R;

import java.util.List;

public class RegisterExpendListViewAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * Set only through setReisterList; the constructor leaves it null.
     */
    private List<RegisterSelectBean> mReisterList;

    public List<RegisterSelectBean> getReisterList() {
        return mReisterList;
    }

    public void setReisterList(List<RegisterSelectBean> mReisterList) {
        this.mReisterList = mReisterList;
    }

    public RegisterExpendListViewAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the bean itself, so it must agree with the indexes getSingleContant
        // accepts.
        return mReisterList.get(groupPosition).getChildCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mReisterList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mReisterList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same source as getChildView, so the object returned for a child is the string
        // that row shows.
        return mReisterList.get(groupPosition).getSingleContant(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder hodler = null;
        final RegisterSelectBean bean = mReisterList.get(groupPosition);
        // A row is inflated and its views cached in a new holder only when no recycled view is
        // offered; a recycled row reuses the holder kept in its tag.
        if (convertView == null) {
            hodler = new GroupViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.register_first_group_item, null);
            hodler.tvGroupName = (TextView) convertView.findViewById(R.id.register_expend_group_item_text);
            hodler.indicator = (ImageView) convertView.findViewById(R.id.register_expend_group_item_img);
            convertView.setTag(hodler);
        } else {
            hodler = (GroupViewHolder) convertView.getTag();
        }
        // The arrow follows the bean's own isExpend flag, not the isExpanded argument, so it
        // changes only when that flag is updated on the bean.
        if (!bean.isExpend()) {
            hodler.indicator.setImageResource(R.drawable.hf_next_icon);
        } else {
            hodler.indicator.setImageResource(R.drawable.hf_down_icon);
        }
        hodler.tvGroupName.setText(bean.getGroupName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHodler hodler;
        // Read before binding so a recycled row always gets this child's text rather than the text
        // of the row it last showed.
        String isigleChildContant = mReisterList.get(groupPosition).getSingleContant(childPosition);
        if (convertView == null) {
            hodler = new ChildViewHodler();
            convertView = mLayoutInflater.inflate(R.layout.register_first_child_item, null);
            hodler.tvChildName = (TextView) convertView.findViewById(R.id.register_expend_child_item_text);
            convertView.setTag(hodler);
        } else {
            hodler = (ChildViewHodler) convertView.getTag();
        }
        hodler.tvChildName.setText(isigleChildContant);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so child clicks reach the list's click listener.
        return true;
    }

    static class GroupViewHolder {
        TextView tvGroupName;
        ImageView indicator;
    }

    static class ChildViewHodler {
        TextView tvChildName;
    }
}
