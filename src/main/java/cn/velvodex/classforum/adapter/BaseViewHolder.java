/*
 * A RecyclerView holder that caches child views by id and offers setters that quietly do nothing
 * on a missing view or empty input. The photo setters turn a photo id into an encoded id through
 * ResManager, build an image URL with a width parameter, and load it with Glide. The batch variant
 * also tags the view with its batch and index, so one shared click listener can open
 * PhotoDetailActivity at that photo.
 */
package cn.velvodex.classforum.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.classforum.activity.PhotoDetailActivity;
import cn.velvodex.classforum.dao.BatchEntity;
import cn.velvodex.utils.res.ResManager;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.util.List;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "BaseViewHolder";
    /**
     * Maps a view id to its view, so findViewById runs only on the first lookup of each id.
     */
    private final SparseArray<View> viewArray;

    public BaseViewHolder(View view) {
        super(view);
        viewArray = new SparseArray<>();
    }

    /**
     * 根据id获取到控件
     *
     * @param id
     * @param <T>
     * @return
     */
    public <T> T $(int id) {
        // Unchecked cast: asking for the wrong type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) this.<View>getView(id);
    }


    public  <T extends View> T getView(int viewId){
        View view = viewArray.get(viewId);
        // A null result is stored too, but since get returns null for it, the search repeats on
        // every call.
        if(view == null){
            view = itemView.findViewById(viewId);
            viewArray.put(viewId,view);
        }
        return (T) view;
    }




    public void SetTextViewText(int id, String text) {
        // Empty or null text leaves the previous text in place, so a recycled row can keep old
        // text.
        if(TextUtils.isEmpty(text)) {
            return ;
        }
        TextView view = $(id);
        if (view != null) {
            view.setText(text);
        }
    }

    public void SetTextViewText(int id, Object text) {
        if(text == null) {
            return ;
        }
        // Any object is shown through toString; an Integer 5 becomes "5".
        String str = text.toString();
        if(TextUtils.isEmpty(str)) {
            return ;
        }
        TextView view = $(id);
        if (view != null) {
            view.setText(str);
        }
    }

    public void setPhotoView(int id, Context context, BatchEntity batchEntity, int index) {
        ImageView view = $(id);
        if (view == null) {
            return;
        }

        List<Integer> photos = batchEntity.getPhotoList();
        // Out-of-range indexes are skipped; with three photos, index 3 returns here.
        if (photos == null || photos.size() <= index) {
            return;
        }

        Integer photoId = photos.get(index);
        // Null or non-positive photo ids leave the view untouched.
        if (photoId == null || photoId <= 0) {
            return;
        }

        String photoEncId = ResManager.getImageEncId(photoId);
        String url = "https://img.campus.example/res/img/" + photoEncId + "?w=1024";
        Glide.with(context).load(url).into(view);
        // These two tags are what mImageClickListener reads, so they must be set together.
        view.setTag(R.id.batch, batchEntity);
        view.setTag(R.id.photo_position, index);
        view.setOnClickListener(mImageClickListener);
    }

    /**
     * One listener is shared by every photo view of this holder; it finds its data through the
     * view's tags.
     */
    private final View.OnClickListener mImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BatchEntity batchEntity = (BatchEntity) v.getTag(R.id.batch);
            if (batchEntity != null) {
                Log.d(TAG, batchEntity.getBatchDesc());
                // Safe to unbox only because setPhotoView always sets this tag together with the
                // batch tag.
                int index = (Integer) v.getTag(R.id.photo_position);
                Intent intent = new Intent(v.getContext(), PhotoDetailActivity.class);
                intent.putExtra("child_position", index);
                intent.putExtra("comment_classBatchModel", batchEntity);
                v.getContext().startActivity(intent);
            }
        }
    };

    public void setPhotoView(int id, Context context, Integer photoId, int maxWidth, int maxHeight) {
        ImageView view = $(id);
        if (view == null) {
            return;
        }

        if (photoId == null || photoId <= 0) {
            return;
        }

        String photoEncId = ResManager.getImageEncId(photoId);
        // The requested width goes into the URL's w parameter.
        String url = "https://img.campus.example/res/img/" + photoEncId + "?w=" + maxWidth;
        Glide.with(context).load(url).into(view);
    }

    /**
     * Shows a bundled drawable; no network load.
     */
    public void setPhotoView(int id, int resourceId) {
        ImageView view = $(id);
        if (view == null) {
            return;
        }

        view.setImageResource(resourceId);
    }
}
