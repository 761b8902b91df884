package cn.velvodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.activity.CampaignDetailActivity;
import cn.velvodex.activity.ParticipantManageActivity;
import cn.velvodex.dao.model.EventItem;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动管理: the campaigns the user published. A row opens the campaign; its participant button
 * opens the participant management of that campaign.
 */
public class CampaignManageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<EventItem> mList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;

    public CampaignManageAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mFinalBitMap = HFinalBitmap.create(MyApp.getContext());
    }

    public void setList(List<EventItem> list) {
        this.mList = list;
        notifyDataSetChanged();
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
        View llParent;
        ImageView ivPoster;
        TextView tvCampaignName;
        TextView tvCampaignDate;
        TextView tvCampaignStatus;
        RelativeLayout rlParticipantManage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.campaign_manage_list_item, parent, false);
            holder.llParent = convertView.findViewById(R.id.ll_parent);
            holder.ivPoster = (ImageView) convertView.findViewById(R.id.iv_poster);
            holder.tvCampaignName = (TextView) convertView.findViewById(R.id.tv_campaign_name);
            holder.tvCampaignDate = (TextView) convertView.findViewById(R.id.tv_campaign_date);
            holder.tvCampaignStatus = (TextView) convertView.findViewById(R.id.tv_campaign_status);
            holder.rlParticipantManage = (RelativeLayout) convertView.findViewById(R.id.rl_participant_manage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EventItem item = mList.get(position);
        holder.tvCampaignName.setText(item.getSubject());
        holder.tvCampaignDate.setText(item.getBeginTime() != 0 ? DateUtils.getLongToDay(item.getBeginTime()) + "开始" : "");
        long now = System.currentTimeMillis() / 1000;
        if (item.getCloseTime() != 0 && now < item.getCloseTime()) {
            holder.tvCampaignStatus.setText("报名中");
        } else if (item.getEndTime() != 0 && now < item.getEndTime()) {
            holder.tvCampaignStatus.setText("进行中");
        } else {
            holder.tvCampaignStatus.setText("已结束");
        }
        if (item.getBannerId() != 0) {
            int pix = PictureSizeUtil.getPix(120);
            holder.ivPoster.setVisibility(View.VISIBLE);
            mFinalBitMap.display(holder.ivPoster, String.valueOf(item.getBannerId()), pix * 2, pix, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivPoster.setVisibility(View.GONE);
        }
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CampaignDetailActivity.class);
                intent.putExtra("eventId", item.getEventId());
                mContext.startActivity(intent);
            }
        });
        holder.rlParticipantManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ParticipantManageActivity.class);
                intent.putExtra("eventId", item.getEventId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
