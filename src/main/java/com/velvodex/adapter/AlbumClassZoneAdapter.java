package com.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.model.AlbumClassFolderModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级相册文件夹: cover, name and photo count of each album folder of a class.
 */
public class AlbumClassZoneAdapter extends BaseAdapter {
    private Context mContext;
    private List<AlbumClassFolderModel> mList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;

    public AlbumClassZoneAdapter(Context context) {
        mContext = context;
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<AlbumClassFolderModel> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.album_class_zone_item, parent, false);
            holder.ivAlbumIcon = (ImageView) convertView.findViewById(R.id.iv_album_icon);
            holder.tvAlbumName = (TextView) convertView.findViewById(R.id.tv_album_name);
            holder.tvAlbumCount = (TextView) convertView.findViewById(R.id.tv_album_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlbumClassFolderModel folder = mList.get(position);
        holder.tvAlbumName.setText(folder.getFolderName());
        holder.tvAlbumCount.setText(folder.getFolderSize() + "张");
        if (folder.getFolderIcon() != 0) {
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivAlbumIcon, String.valueOf(folder.getFolderIcon()), width, width, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivAlbumIcon.setImageResource(R.drawable.pictures_no);
        }
        return convertView;
    }

    final static class ViewHolder {
        ImageView ivAlbumIcon;
        TextView tvAlbumName;
        TextView tvAlbumCount;
    }
}
