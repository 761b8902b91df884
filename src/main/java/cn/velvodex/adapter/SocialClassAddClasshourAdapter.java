package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.model.SocialClassPublishLessonModel;
import cn.velvodex.utils.DateUtils;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加课时: the published lessons of a course with their time and places.
 */
public class SocialClassAddClasshourAdapter extends BaseAdapter {
    private Context mContext;
    private List<SocialClassPublishLessonModel> mList = new ArrayList<>();

    public SocialClassAddClasshourAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<SocialClassPublishLessonModel> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.social_class_publish_item, parent, false);
            holder.tvItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.tvPlaces = (TextView) convertView.findViewById(R.id.tv_coupon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SocialClassPublishLessonModel model = mList.get(position);
        holder.tvItemName.setText(model.getLessonName());
        String time = "";
        if (model.getStartTime() != 0) {
            time = DateUtils.getLongToSysMsgDate(model.getStartTime());
            if (model.getEndTime() != 0) {
                // Both ends are "yyyy-MM-dd HH:mm"; the end shows its time of day only.
                time += "-" + DateUtils.getLongToSysMsgDate(model.getEndTime()).substring(11);
            }
        }
        holder.tvTime.setText(time);
        holder.tvPlaces.setText("名额" + model.getAllowedCount());
        return convertView;
    }

    final static class ViewHolder {
        TextView tvItemName;
        TextView tvTime;
        TextView tvPlaces;
    }
}
