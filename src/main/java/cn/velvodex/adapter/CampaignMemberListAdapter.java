package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.model.EventMemberModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名人列表: avatar, name and the ticket each member signed up with.
 */
public class CampaignMemberListAdapter extends BaseAdapter {
    private Context mContext;
    private List<EventMemberModel> list = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;

    public CampaignMemberListAdapter(Context context) {
        mContext = context;
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<EventMemberModel> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final EventMemberModel model = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_event_member_list_item, parent, false);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_item_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tvTicket = (TextView) convertView.findViewById(R.id.tv_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(model.getName());
        holder.tvTicket.setText(model.getTicketName() == null ? "" : model.getTicketName());
        if (model.getUserIcon() != 0) {
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivAvatar, String.valueOf(model.getUserIcon()), width, width, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivAvatar.setImageResource(R.drawable.pictures_no);
        }
        return convertView;
    }

    final static class ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvTicket;
    }
}
