/*
 * Drives a photo grid with sticky section headers in which the user picks up to maxCounts
 * pictures. Each AlbumGridItem's path is loaded into its cell and also identifies it in the public
 * mSelectedImage list, and its section and time feed the headers. Tapping the select area toggles
 * the path in that list, redraws the grid and passes the whole list to the checked listener.
 * Tapping the picture only reports the position to the click listener. Selection is kept in
 * mSelectedImage, not in the items, so it outlasts setPhotoList for paths that still appear.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.model.AlbumGridItem;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.T;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.StickyGirdHeaders.StickyGridHeadersSimpleAdapter;

import com.velvodex.activity.R;

import java.util.LinkedList;
import java.util.List;

public class SelectAlbumAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private List<AlbumGridItem> list;
    private LayoutInflater mInflater;
    /**
     * Upper limit on selected paths; reaching it blocks further additions but not removals.
     */
    private int maxCounts;
    /**
     * Selected photo paths in the order they were picked; callers can read or preset it, and the
     * same list object goes to the checked listener on each change.
     */
    public List<String> mSelectedImage = new LinkedList<>();
    private onPhotoItemCheckedListener listener;
    private onPhotoItemClickListener itemClickListener;
    private HFinalBitmap mHFinalBitmap;
    public SelectAlbumAdapter(Context context, List<AlbumGridItem> list,
                              int selectMode, int maxCounts,
                              onPhotoItemCheckedListener listener, onPhotoItemClickListener itemClickListener) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.listener = listener;
        this.itemClickListener = itemClickListener;
        this.maxCounts = maxCounts;
        mHFinalBitmap = HFinalBitmap.create(context);
        Log.e("MyAdapter", "maxCounts===" + maxCounts);
    }

    public  static class ViewHolder {
        public ImageView mImageView;
        public ImageView mSelect;
        public LinearLayout lSelect;

    }

    public  static class HeaderViewHolder {
        public TextView mTextView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private ViewHolder holder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item, null);
            holder = new ViewHolder();
            holder.mImageView = (ImageView) convertView.findViewById(R.id.id_item_image);
            holder.mSelect = (ImageView) convertView.findViewById(R.id.id_item_select);
            holder.lSelect = (LinearLayout) convertView.findViewById(R.id.ll_select_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty path shows a default picture; otherwise the image is loaded with the screen
        // width and height as its target size.
        if (TextUtils.isEmpty(list.get(position).getPath())) {
            holder.mImageView.setImageResource(R.drawable.class_social_defult_pic);
        } else {
            mHFinalBitmap.classDisplay(holder.mImageView, list.get(position).getPath(), HFUtil.getScreenResolutionWidth(), HFUtil.getScreenResolutionHeight(), ResUrlType.BABY_GET);
        }
        // Clears any tint a recycled cell still carries; the selection check below sets it again
        // when needed.
        holder.mImageView.setColorFilter(null);
        final ViewHolder finalHolder = holder;
        // Listeners are set again on every bind, so a recycled cell captures its current position
        // and not the one it was made for.
        holder.lSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedImage.contains(list.get(position).getPath())) {
                    mSelectedImage.remove(list.get(position).getPath());
                    finalHolder.mSelect.setImageResource(R.drawable.picture_unselected);
                    finalHolder.mImageView.setColorFilter(null);
                } else {
                    Log.e("MyAdapter", "mSelectedImage.size==" + mSelectedImage.size()
                            + "maxCounts" + maxCounts);
                    // With maxCounts 9 and nine paths chosen, a tenth tap shows a toast and
                    // returns before the list, the icons or the listener change.
                    if (mSelectedImage.size() == maxCounts) {
                        T.showShort(MyApp.getContext(), MyApp.getContext().getString(R.string.select_max) + maxCounts + MyApp.getContext().getString(R.string.select_max_photos));
                        return;
                    }
                    mSelectedImage.add(list.get(position).getPath());
                    finalHolder.mSelect.setImageResource(R.drawable.pictures_selected);
                    finalHolder.mImageView.setColorFilter(Color.parseColor("#77000000"));
                }
                Log.e("MyAdapter", list.get(position).getPath()+"position"+ position);
                // Redraws every cell so all of them match the new selection.
                notifyDataSetChanged();
                listener.onCheckedChanged(mSelectedImage);
            }
        });
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClickChanged(position);
            }
        });
        // Matching is by path, so two items with the same path show the same state.
        if (mSelectedImage.contains(list.get(position).getPath())) {
            Log.e("当前有选中的图片",mSelectedImage.size()+"");
            holder.mSelect.setImageResource(R.drawable.pictures_selected);
            holder.mImageView.setColorFilter(Color.parseColor("#77000000"));
        } else {
            holder.mSelect.setImageResource(R.drawable.picture_unselected);
            holder.mImageView.setColorFilter(null);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int i) {
        // Items that share a section value get the same header id and fall under one header.
        return list.get(i).getSection();
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        View itemView;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Inflated against the parent for its layout params but not attached, because the grid
            // adds the header view itself.
            itemView = mInflater.inflate(R.layout.album_header, viewGroup,false);
            holder.mTextView = (TextView)itemView.findViewById(R.id.header);
            itemView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
            itemView = convertView;
        }
        holder.mTextView.setText(list.get(i).getTime());
        return itemView;
    }

    /* 类时外部接口回调,用于获取当前选中的图片 */
    public interface onPhotoItemCheckedListener {
        void onCheckedChanged(List<String> selectedPaths);
    }

    /**
     * 接口回调，用于点击图片
     */
    public interface onPhotoItemClickListener {
        void onClickChanged(int position);
    }


    /**
     * Replaces the items and redraws; mSelectedImage is kept, so earlier picks stay selected if
     * their paths are in the new list.
     */
    public void setPhotoList(List<AlbumGridItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }



}
