/*
 * Adapts a list of BucketEntry folders for a list view, one row per bucket showing its cover
 * image, name and image count. The count comes from a MediaStore query through MediaChooserUtil
 * each time a row is bound, so scrolling repeats those queries.
 */
package cn.velvodex.view.selectimg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SelectImgListViewAdapter extends BaseAdapter {
	private List<BucketEntry> data;
	private LayoutInflater mInflater;
	private Context mContext;

	public SelectImgListViewAdapter(FragmentActivity context, ArrayList<BucketEntry> data) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		setData(data);
	}

	/**
	 * A null list becomes empty, so getCount and getView always have a list to read.
	 */
	public void setData(List<BucketEntry> data) {
		this.data = data == null ? new ArrayList<BucketEntry>() : data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return data.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// Rows are inflated once and then reused; the holder caches the three child views on the
		// row's tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.select_img_item_layout, null);
			mHolder.imgIv = (ImageView) convertView.findViewById(R.id.imgIv);
			mHolder.imgNameTv = (TextView) convertView.findViewById(R.id.imgNameTv);
			mHolder.imgCountTv = (TextView) convertView.findViewById(R.id.imgCountTv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		BucketEntry bucket = data.get(position);
		String image = bucket.getBucketUrl();
		String url = UriUtil.CheckUri(image);
		// Counts by bucket display name, so two buckets sharing a display name report the same
		// total.
		int imgcount = MediaChooserUtil.getImagesCount(mContext, bucket.getBucketName());
		Glide.with(mContext).load(url).into(mHolder.imgIv);
		mHolder.imgNameTv.setText(bucket.getBucketName());
		mHolder.imgCountTv.setText(String.valueOf(imgcount));

		return convertView;
	}

	class ViewHolder {
		ImageView imgIv;
		TextView imgNameTv;
		TextView imgCountTv;
	}
}
