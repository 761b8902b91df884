package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.dao.model.EventItem;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 校园活动列表: poster, name, publisher, place, closing time and the lowest fee of each campaign.
 */
public class CampaignListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<EventItem> mList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;
    private DecimalFormat df = new DecimalFormat("######0.00");

    public CampaignListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mFinalBitMap = HFinalBitmap.create(MyApp.getContext());
    }

    public void setList(List<EventItem> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<EventItem> getList() {
        return mList;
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

    static class ViewHolder {
        ImageView ivPoster;
        ImageView ivPublisherAvatar;
        TextView tvCampaignName;
        TextView tvPublisherName;
        TextView tvAddress;
        TextView tvEndTime;
        TextView tvAmount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.campaign_list_item, parent, false);
            holder.ivPoster = (ImageView) convertView.findViewById(R.id.iv_campaign_poster);
            holder.ivPublisherAvatar = (ImageView) convertView.findViewById(R.id.iv_publisher_avatar);
            holder.tvCampaignName = (TextView) convertView.findViewById(R.id.tv_campaign_name);
            holder.tvPublisherName = (TextView) convertView.findViewById(R.id.tv_publisher_name);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventItem item = mList.get(position);
        holder.tvCampaignName.setText(item.getSubject());
        holder.tvPublisherName.setText(item.getPublisherName());
        holder.tvAddress.setText(item.getLocation());
        holder.tvEndTime.setText(item.getCloseTime() != 0 ? DateUtils.getLongToDay(item.getCloseTime()) + "截止报名" : "");
        holder.tvAmount.setText(item.getMinFee() > 0 ? "¥" + df.format(item.getMinFee() / 100.0) + "起" : "免费");
        int pix = PictureSizeUtil.getPix(120);
        if (item.getBannerId() != 0) {
            mFinalBitMap.display(holder.ivPoster, String.valueOf(item.getBannerId()), pix * 2, pix, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivPoster.setImageResource(R.drawable.pictures_no);
        }
        if (item.getPublisherIcon() != 0) {
            mFinalBitMap.display(holder.ivPublisherAvatar, String.valueOf(item.getPublisherIcon()), pix, pix, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivPublisherAvatar.setImageResource(R.drawable.pictures_no);
        }
        return convertView;
    }
}
