package cn.velvodex.classforum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import cn.velvodex.classforum.dao.BatchEntity;

import com.velvodex.activity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The class forum feed, a page at a time: a row a batch with its sender, class, time and text, and
 * its photos in the row of its count (none to six), or in a grid from seven on (PhotoGridAdapter,
 * which opens the rest). A photo opens full screen (BaseViewHolder).
 */
public class BatchListAdapter extends PagedListAdapter<BatchEntity, BaseViewHolder> {

    private static final int[] LAYOUTS = {R.layout.item_no_pic, R.layout.item_one_pic, R.layout.item_two_pic,
            R.layout.item_three_pic, R.layout.item_four_pic, R.layout.item_five_pic, R.layout.item_six_pic};
    private static final int[] IMAGES = {R.id.imgOne, R.id.imgTwo, R.id.imgThree, R.id.imgFour, R.id.imgFive,
            R.id.imgSix};
    /** The view type of the batches with more photos than the rows hold. */
    private static final int GRID = LAYOUTS.length;

    public BatchListAdapter(@NonNull DiffUtil.ItemCallback<BatchEntity> diffCallback) {
        super(diffCallback);
    }

    @Override
    public int getItemViewType(int position) {
        BatchEntity batch = getItem(position);
        List<Integer> photos = batch == null ? null : batch.getPhotoList();
        int count = photos == null ? 0 : photos.size();
        return count < GRID ? count : GRID;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == GRID ? R.layout.item_nine_pic : LAYOUTS[viewType];
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        BatchEntity batch = getItem(position);
        if (batch == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        holder.SetTextViewText(R.id.senderName, batch.getSenderName());
        holder.SetTextViewText(R.id.className, batch.getClassName());
        holder.SetTextViewText(R.id.batchDesc, batch.getBatchDesc());
        holder.SetTextViewText(R.id.batchTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(batch.getBatchTime() * 1000L)));
        if (batch.getSenderIcon() > 0) {
            holder.setPhotoView(R.id.senderIcon, context, batch.getSenderIcon(), 120, 120);
        } else {
            holder.setPhotoView(R.id.senderIcon, R.drawable.default_avatar);
        }
        int viewType = getItemViewType(position);
        if (viewType == GRID) {
            GridView grid = holder.getView(R.id.photoGridView);
            grid.setAdapter(new PhotoGridAdapter(context, batch));
        } else {
            for (int i = 0; i < viewType; i++) {
                holder.setPhotoView(IMAGES[i], context, batch, i);
            }
        }
    }
}
