package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.model.LogModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 红花记录: who gave or received flowers, when, and how many.
 */
public class TipLogListAdapter extends BaseAdapter {
    private Context mContext;
    private List<LogModel> mList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;

    public TipLogListAdapter(Context context) {
        mContext = context;
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<LogModel> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tip_log_list_item, parent, false);
            holder.ivUserIcon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tvLogTime = (TextView) convertView.findViewById(R.id.tv_log_time);
            holder.tvTipCount = (TextView) convertView.findViewById(R.id.tv_tip_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogModel model = mList.get(position);
        holder.tvUserName.setText(model.getUserName());
        holder.tvLogTime.setText(model.getLogTime() != 0 ? DateUtils.getLongToSysMsgDate(model.getLogTime()) : "");
        holder.tvTipCount.setText(model.getTipCount() + "朵");
        if (model.getUserIcon() != 0) {
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivUserIcon, String.valueOf(model.getUserIcon()), width, width, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivUserIcon.setImageResource(R.drawable.default_avatar);
        }
        return convertView;
    }

    final static class ViewHolder {
        ImageView ivUserIcon;
        TextView tvUserName;
        TextView tvLogTime;
        TextView tvTipCount;
    }
}
