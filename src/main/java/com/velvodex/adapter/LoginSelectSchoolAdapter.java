package com.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.dao.model.SchoolListModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索学校结果: each found school with its icon and name.
 */
public class LoginSelectSchoolAdapter extends BaseAdapter {
    private Context mContext;
    private List<SchoolListModel> mList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;

    public LoginSelectSchoolAdapter(Context context) {
        mContext = context;
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<SchoolListModel> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.login_school_select_item, parent, false);
            holder.ivSchoolIcon = (ImageView) convertView.findViewById(R.id.login_school_img_icon);
            holder.tvSchoolName = (TextView) convertView.findViewById(R.id.login_school_name);
            holder.tvSchoolAddress = (TextView) convertView.findViewById(R.id.login_school_adress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SchoolListModel model = mList.get(position);
        holder.tvSchoolName.setText(model.getSchoolName());
        holder.tvSchoolAddress.setVisibility(View.GONE);
        if (model.getSchoolIcon() != 0) {
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivSchoolIcon, String.valueOf(model.getSchoolIcon()), width, width, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivSchoolIcon.setImageResource(R.drawable.school_channel_icon);
        }
        return convertView;
    }

    final static class ViewHolder {
        ImageView ivSchoolIcon;
        TextView tvSchoolName;
        TextView tvSchoolAddress;
    }
}
