// Stand-in for XUI's RecyclerViewHolder: a RecyclerView holder that finds and caches its row's
// views by id and sets their text, image, visibility, check state and click listener.
package cn.velvodex.xui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /** Forgets the cached views (for rows whose layout changed). */
    public void clearViews() {
        mViews.clear();
    }

    public RecyclerViewHolder text(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** Loads an image (a URL, file path, Uri, File or drawable id) with Glide. */
    public RecyclerViewHolder image(int viewId, Object imageSource) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext()).load(imageSource).into(view);
        return this;
    }

    public RecyclerViewHolder visible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder checked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public RecyclerViewHolder click(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
