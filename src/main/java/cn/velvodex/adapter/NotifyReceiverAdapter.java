/*
 * Backs an expandable list in which each group is a class (ContactClassModel) and the children are
 * four receiver labels. setGroupList installs the classes and maps every group index to one shared
 * label list. getGroupView and getChildView inflate and recycle rows through view holders. A tap
 * on a group row goes to the OnGroupViewClickListener given to the constructor. A tap on a child
 * row passes the class and the label to the OnChildSelectListener, which must be set through
 * setOnChildSelectListener before any child is tapped.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.dao.model.ContactClassModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotifyReceiverAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private List<ContactClassModel> mClassNameModelList = new ArrayList<ContactClassModel>();
    private Map<Integer,List<String>> mChildData = new HashMap<Integer, List<String>>();
    private List<String> mStringList = new ArrayList<String>();
    private OnGroupViewClickListener mOnGroupViewClickListener;
    private OnChildSelectListener mOnChildSelectListener;

    public NotifyReceiverAdapter(Context context,OnGroupViewClickListener onGroupViewClickListener) {
        mContext = context;
        mOnGroupViewClickListener = onGroupViewClickListener;

    }

    public void setGroupList(List<ContactClassModel> list) {
        // The list held before, either the initial empty list or the last one passed in, is
        // emptied before the new one takes its place, while passing the same list again leaves it
        // untouched; afterwards the adapter reads the caller's list directly.
        if (mClassNameModelList != list) {
            mClassNameModelList.clear();
        }
        mClassNameModelList = list;

        // The labels are inserted at the front of the shared list, so positions 0 to 3 hold them
        // in the order getChildView shows them.
        mStringList.add(0,"所有人");
        mStringList.add(1,"所有家长");
        mStringList.add(2,"所有老师");
        mStringList.add(3,"所有学生");
        // Clearing first drops keys of groups beyond the new list's size; each remaining key
        // points to the same list object, so every class shows identical children.
        mChildData.clear();
        for (int i = 0; i < mClassNameModelList.size(); i++) {
            mChildData.put(i,mStringList);
        }


    }

    @Override
    public int getGroupCount() {
        return mClassNameModelList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at four to match the labels whatever the size of the shared list, so only its
        // first four entries are ever shown.
        return 4;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mClassNameModelList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, and hasStableIds reports false, so they are not treated as
        // lasting identities.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        final ContactClassModel classNameModel = mClassNameModelList.get(groupPosition);
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.notify_class, null);
            holder.tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.ivGroupState = (ImageView) convertView.findViewById(R.id.iv_select_receiver);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvGroupName.setText(classNameModel.getClassName());
        // Expanded groups use the cr_title_bar_bg color with the down icon, and collapsed ones use
        // the baby_image_descrip color with the up icon; both branches set both values, so a
        // recycled row never keeps the previous group's look.
        if (isExpanded) {
            holder.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.cr_title_bar_bg));
            holder.ivGroupState.setImageResource(R.drawable.hf_contants_icon_down);
        } else {
            holder.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.baby_image_descrip));
            holder.ivGroupState.setImageResource(R.drawable.hf_contants_icon_up);
        }
        // Set on the whole row and rebound on each call, so it always reports this row's current
        // groupPosition; what the click then does is up to mOnGroupViewClickListener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("NotifyReceiverAdapter", "-------父view的OnClickListener");
                mOnGroupViewClickListener.onGroupViewClick(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHodler holder = null;
        final String content = mChildData.get(groupPosition).get(childPosition);
        final ContactClassModel claaaName = mClassNameModelList.get(groupPosition);
        if (convertView == null) {
            holder = new ChildViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.notify_receiver_item, null);
            holder.tvChildName = (TextView) convertView.findViewById(R.id.tv_child_receiver);
            holder.llChildReceiver = (LinearLayout) convertView.findViewById(R.id.ll_child_receiver);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHodler) convertView.getTag();
        }
        holder.tvChildName.setText(content);
        // The content and class captured here belong to the row being bound, so a recycled child
        // view reports its current group and label.
        holder.llChildReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("NotifyReceiverAdapter", "-------我真点击了");
                mOnChildSelectListener.popupDisMiss(claaaName,content);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnGroupViewClickListener {
        void onGroupViewClick(int groupPosition);
    }

    public interface OnChildSelectListener {
        void popupDisMiss(ContactClassModel classNameModel,String content);
    }
    public void setOnChildSelectListener(OnChildSelectListener onChildSelectListener) {
        mOnChildSelectListener = onChildSelectListener;
    }

    static  class GroupViewHolder{
        TextView tvGroupName;
        ImageView ivGroupState;
    }

    static  class ChildViewHodler{
        TextView tvChildName;
        LinearLayout llChildReceiver;

    }
}
