package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.dao.model.CardInfoModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的考勤卡: the attendance cards bound at one school, by label and card number.
 */
public class MyKqCardAdapter extends BaseAdapter {
    private Context mContext;
    private List<CardInfoModel> mList = new ArrayList<>();

    public MyKqCardAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<CardInfoModel> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.kq_card_info_item, parent, false);
            holder.tvCardLabel = (TextView) convertView.findViewById(R.id.tv_card_label);
            holder.tvCardId = (TextView) convertView.findViewById(R.id.tv_card_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CardInfoModel model = mList.get(position);
        holder.tvCardLabel.setText(model.getCardLabel());
        holder.tvCardId.setText(model.getCardId());
        return convertView;
    }

    final static class ViewHolder {
        TextView tvCardLabel;
        TextView tvCardId;
    }
}
