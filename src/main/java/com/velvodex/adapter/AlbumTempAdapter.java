package com.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.model.AlbumTemp;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册模板: icon, name and price of each album style.
 */
public class AlbumTempAdapter extends BaseAdapter {
    private Context mContext;
    private List<AlbumTemp> mList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;
    private DecimalFormat df = new DecimalFormat("######0.00");

    public AlbumTempAdapter(Context context) {
        mContext = context;
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<AlbumTemp> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.album_style_item, parent, false);
            holder.ivAlbumIcon = (ImageView) convertView.findViewById(R.id.iv_album_icon);
            holder.tvAlbumName = (TextView) convertView.findViewById(R.id.tv_album_name);
            holder.tvAlbumPrice = (TextView) convertView.findViewById(R.id.tv_album_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlbumTemp album = mList.get(position);
        holder.tvAlbumName.setText(album.getAlbumName());
        holder.tvAlbumPrice.setText("¥" + df.format(album.getAlbumPrice() / 100.0));
        if (album.getAlbumIcon() != 0) {
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivAlbumIcon, String.valueOf(album.getAlbumIcon()), width, width, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivAlbumIcon.setImageResource(R.drawable.pictures_no);
        }
        return convertView;
    }

    final static class ViewHolder {
        ImageView ivAlbumIcon;
        TextView tvAlbumName;
        TextView tvAlbumPrice;
    }
}
