/*
 * Shows a list of card records, each row giving the card's id and its label. setList replaces the
 * backing list and triggers a redraw. getView reuses rows through a ViewHolder stored as the
 * view's tag.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.dao.model.CardInfoModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 before setList is first called.
	 */
	private List<CardInfoModel> list = new ArrayList<>();
	private Context mContext;
	private String TAG = this.getClass().getSimpleName();

	public AttendanceAdapter(Context context) {
		this.mContext = context;
	}

	public void setList(List<CardInfoModel> list) {
		this.list = list;
		notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardInfoModel manager = list.get(position);

		ViewHolder holder;
		// The layout is inflated only for a new row and its two text views cached in the tag; a
		// recycled row just has its texts replaced.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.attendance_manager_item, null);
			holder.mCard = (TextView) convertView.findViewById(R.id.card_number_text);
			holder.babyFamily = (TextView) convertView.findViewById(R.id.card_baby_family);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// String.valueOf makes the id show as text; a bare int passed to setText would be read as
		// a string resource id.
		holder.mCard.setText(String.valueOf(manager.getCardId()));
		holder.babyFamily.setText(manager.getCardLabel());
		Log.e(TAG, "有吗只" + list.size());
		return convertView;
	}


	static class ViewHolder {
		TextView mCard;
		TextView babyFamily;
	}

}
