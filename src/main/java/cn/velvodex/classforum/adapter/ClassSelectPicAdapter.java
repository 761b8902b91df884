/*
 * GridView adapter for selectable square photo tiles. Each tile loads its image through ResManager
 * at one third of the screen width and has a select icon. Tapping the icon toggles the photo id in
 * the static list mSelectedImages, tints the tile, and hands the whole list to the checked
 * listener. Tapping the image reports the position to the click listener. Because the list is
 * static, a selection outlives this adapter until someone clears it.
 */
package cn.velvodex.classforum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.res.ResManager;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.util.LinkedList;
import java.util.List;

public class ClassSelectPicAdapter extends BaseAdapter {

    private List<Integer> mPhotoList;
    private Context mContext;
    /**
     * Holds photo ids, not positions, and is static, so it is shared by all instances. Two tiles
     * with the same id show the same state.
     */
    public  static   List<Integer> mSelectedImages = new LinkedList<Integer>();
    private HFinalBitmap mHfinalBitmap;

    // 监听checkbox状态
    private onPicItemCheckedListener listener;

    private onPicItemClickListener itemClickListener;

    public ClassSelectPicAdapter(Context context, List<Integer> photoList,
                                 onPicItemCheckedListener listener,onPicItemClickListener itemClickListener) {
        mPhotoList = photoList;
        mContext = context;
        this.listener = listener;
        this.itemClickListener=itemClickListener;
        mHfinalBitmap = HFinalBitmap.create(mContext);
    }

    public int getCount() {
        return mPhotoList.size();
    }

    public Object getItem(int position) {
        return mPhotoList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final Integer model = mPhotoList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = View.inflate(mContext, R.layout.grid_item, null);
            convertView.setTag(position);
            holder.mImageView = (ImageView) convertView
                    .findViewById(R.id.id_item_image);
            holder.mImageSelect = (ImageView) convertView
                    .findViewById(R.id.id_item_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recomputed on every bind; on a 1080 px wide screen each tile is 360 by 360.
        int maxWidth = HFUtil.getScreenResolutionWidth(mContext) / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth, maxWidth);
        holder.mImageView.setLayoutParams(params);

        String url = ResManager.getImageUrl(model, maxWidth, maxWidth);

        final ViewHolder finalHolder = holder;
        holder.mImageSelect.setImageResource(R.drawable.picture_unselected);
        Glide.with(mContext).load(url).into(holder.mImageView);

        // 防止滑动复用时错乱
        holder.mImageView.setColorFilter(null);

        // 设置ImageView的点击事件
        holder.mImageSelect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Toggle: an id already present is removed and its tile untinted; otherwise it is
                // added and the tile tinted.
                if (mSelectedImages.contains(model)) {
                    Log.e("添加图片", "" + mSelectedImages.size());
                    // model is an Integer, so this is remove(Object), which removes by value
                    // rather than by index.
                    mSelectedImages.remove(model);

                    finalHolder.mImageSelect
                            .setImageResource(R.drawable.picture_unselected);
                    finalHolder.mImageView.setColorFilter(null);

                } else {

                    mSelectedImages.add(model);
                    Log.e("添加图片背景", "德玛西亚");
                    finalHolder.mImageSelect
                            .setImageResource(R.drawable.pictures_selected);
                    finalHolder.mImageView
                            .setColorFilter(Color.parseColor("#77000000"));
                }
                // The static list itself is passed, not a copy, so the receiver sees every later
                // change.
                listener.onCheckedChanged(mSelectedImages);

            }
        });

        //点击查看大图
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("哪个为空", "111111" +String.valueOf(itemClickListener)+"2222"+position);
                // position is captured at bind time; a recycled view gets a new listener on its
                // next bind.
                itemClickListener.onClickChanged(position);
            }
        });

        // The select icon and tint are derived again from the list on every bind, so recycled
        // views show the right state.
        if (mSelectedImages.contains(model)) {
            finalHolder.mImageSelect
                    .setImageResource(R.drawable.pictures_selected);
            finalHolder.mImageView
                    .setColorFilter(Color.parseColor("#77000000"));
        } else {
            finalHolder.mImageSelect
                    .setImageResource(R.drawable.picture_unselected);
            finalHolder.mImageView.setColorFilter(null);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mImageView;
        ImageView mImageSelect;
    }

    /**
     * Called after every toggle with the full current selection.
     */
    public interface onPicItemCheckedListener {
        void onCheckedChanged(List<Integer> paramList);
    }

    public interface onPicItemClickListener {
        void onClickChanged(int position);
    }
}
