/*
 * Feeds a photo-picking grid of at most nine cells: one cell per chosen image path and, while
 * fewer than nine are chosen, a trailing placeholder cell. Paths come in through either
 * setImageArray overload. getCount derives the cell count and records it in maxItemCount, so
 * getMaxItemCount reflects the last getCount call. getView binds each cell either to the
 * placeholder or to ImageLoader.
 */
package cn.velvodex.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.velvodex.view.new_select_photo.ImageLoader;
import cn.velvodex.widget.ProgressImageView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 图片选择的list适配器
 */
public class PictureGridAdapter extends BaseAdapter {
    /**
     * -1 means no cell is selected; the adapter only stores and returns this value.
     */
    private int selectedPosition = -1;// 选中的位置
    private LayoutInflater inflater;
    private Activity context;
    private List<String> mImageArray = new ArrayList<>();
    private int maxItemCount = 9;

    public PictureGridAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<String> getmImageArray() {
        return mImageArray;
    }

    public void setImageArray(List<String> imageArray) {
        this.mImageArray = imageArray;
    }

    /**
     * Empties the held list in place, which is the caller's list if the List overload was used
     * last, then adds each map key once in keySet order; the map's values are ignored.
     */
    public void setImageArray(Map<String,String> pathMap) {
        mImageArray.clear();
        for(String key : pathMap.keySet()){
            if(!mImageArray.contains(key)){
                mImageArray.add(key);
            }
        }
    }

    @Override
    public int getCount() {
        // Three paths give four cells, the last being the placeholder at position 3; nine or more
        // paths give exactly nine cells and no placeholder.
        if (mImageArray.size() >= 9){
            maxItemCount = 9;
        }else {
            maxItemCount = mImageArray.size() + 1;
        }
        return maxItemCount;
    }

    @Override
    public Object getItem(int position) {
        return mImageArray.get(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.picture_grid_view_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ProgressImageView) convertView.findViewById(R.id.item_grid_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.e("PictureGridAdapter", "maxItemCount===" + maxItemCount + "p==" + position);
        // A cell is bound only when position equals the parent's current child count, such as
        // position 0 while the grid is still empty; other calls return the view as it was.
        if (parent.getChildCount() == position) {
            if (position == mImageArray.size()) {
                // The placeholder is marked with the tag "empty" and has its drawable cleared, so
                // only the default background shows.
                holder.image.setTag("empty");
                holder.image.setImageDrawable(null);
                holder.image
                        .setBackgroundResource(R.drawable.picture_grid_view_default);
            } else {
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(mImageArray.get(position), holder.image);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public ProgressImageView image;
    }

    public void updateItemProgess(JSONObject updateItem) {
    }


    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }
}
