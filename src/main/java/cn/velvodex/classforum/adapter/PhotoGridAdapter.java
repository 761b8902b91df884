/*
 * Adapter for a preview grid of at most nine photos from a batch. The constructor copies the first
 * nine ids and keeps the full count. When the batch has more than nine photos, the ninth cell
 * shows a "more" icon that opens PhotoGridActvity with the whole batch. Every other cell tags its
 * image with the batch and position, so the shared click listener opens PhotoDetailActivity at
 * that photo.
 */
package cn.velvodex.classforum.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.velvodex.classforum.activity.PhotoDetailActivity;
import cn.velvodex.classforum.activity.PhotoGridActvity;
import cn.velvodex.classforum.dao.BatchEntity;
import cn.velvodex.utils.res.ResManager;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

	private static final String TAG = "PhotoGridAdapter";
	private List<Integer> mPhotoList = new ArrayList<>();
	private Context mContext;
	private BatchEntity mBatch;
	/**
	 * The full photo count, not the number of shown cells.
	 */
	private int mListSize;

	public PhotoGridAdapter(Context context, BatchEntity batch)
	{
		mBatch=batch;
		mContext=context;

		List<Integer> allPhotoList = batch.getPhotoList();
		// A batch with a null photo list throws here.
		mListSize = allPhotoList.size();
		int count = mListSize;
		// With 14 photos, mListSize is 14 and only 9 ids are copied.
		if (mListSize > 9) {
			count = 9;
		}

		for (int i = 0; i < count; i++) {
			mPhotoList.add(allPhotoList.get(i));
		}
	}



	@Override
	public int getCount()
	{
		if(mPhotoList==null)
		{
			return 0;
		}else
		{
		return mPhotoList.size();
		}
	}
	@Override
	public Object getItem(int position)
	{
		// A position past the end yields null instead of throwing.
		if(position>=mPhotoList.size())
		{
			return null;
		}
		return mPhotoList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if(convertView==null)
		{
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_gridview, null);
			holder=new ViewHolder();
			holder.img=(ImageView) convertView.findViewById(R.id.img);
			holder.ctl=(ImageView) convertView.findViewById(R.id.ctlMore);
			convertView.setTag(holder);
		}else
		{
			holder=(ViewHolder) convertView.getTag();
		}

		String photoEncId = ResManager.getImageEncId(mPhotoList.get(position));
		// Preview images are always requested at width 320.
		String url = "https://img.campus.example/res/img/" + photoEncId + "?w=320";
		Glide.with(mContext).load(url).into(holder.img);


		// Only the last cell, position 8, becomes the "more" cell, and only when there are more
		// than nine photos; exactly nine photos show no overlay.
		if ((mListSize > 9)&&(position==8)) {
			// A recycled view may carry a normal cell's listener and batch tag, so both are
			// cleared and the ctl icon takes the tap.
			holder.img.setOnClickListener(null);
			holder.img.setTag(R.id.batch, null);
			holder.ctl.setVisibility(View.VISIBLE);
			holder.ctl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(mContext,PhotoGridActvity.class);
					it.putExtra("photo", mBatch);
					mContext.startActivity(it);
				}
			});

		}else{
			// Hidden again in case this view was recycled from a "more" cell.
			holder.ctl.setVisibility(View.GONE);
			holder.img.setTag(R.id.batch, mBatch);
			holder.img.setTag(R.id.photo_position, position);
			holder.img.setOnClickListener(mImageClickListener);
		}

		return convertView;
	}

	/**
	 * 处理item的存放
	 */
	class ViewHolder
	{
		ImageView img;
		ImageView ctl;
	}

	private final View.OnClickListener mImageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BatchEntity batchEntity = (BatchEntity) v.getTag(R.id.batch);
			if (batchEntity != null) {
				Log.d(TAG, batchEntity.getBatchDesc());
				// Safe to unbox because the else branch of getView always sets this tag together
				// with the batch tag.
				int index = (Integer)v.getTag(R.id.photo_position);
				Intent intent=new Intent(v.getContext(), PhotoDetailActivity.class);
				intent.putExtra("child_position", index);
				intent.putExtra("comment_classBatchModel",batchEntity);
				v.getContext().startActivity(intent);
			}
		}
	};


}
