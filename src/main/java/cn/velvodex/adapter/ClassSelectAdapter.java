/*
 * Lists school classes by name for selection, with one TextView per row and row views reused
 * through a tagged ViewHolder. setList only replaces the list, so the caller must call
 * notifyDataSetChanged to show new data.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.dao.model.SchoolClassModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class  ClassSelectAdapter extends BaseAdapter {
    private List<SchoolClassModel> mList;
    private String TAG = getClass().getSimpleName();
    private LayoutInflater mLayoutInflater;

    public ClassSelectAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }
    public void setList(List<SchoolClassModel> list) {
        // No notify is done here, and the list may stay null until getCount runs.
        mList = list;
    }

    @Override
    public int getCount() {
        // An adapter with no list yet reports zero rows instead of failing.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ClassSelectAdapter.ViewHolder holder;
        // The model is read before the view is checked, so a position outside the list throws
        // before any inflation.
        SchoolClassModel mContent = mList.get(position);

        if (view == null) {
            holder = new ClassSelectAdapter.ViewHolder();
            view = mLayoutInflater.inflate(R.layout.class_select_item, null);
            holder.tvName = (TextView) view.findViewById(R.id.class_name);

            view.setTag(holder);
        } else {
            // A reused row view already has its holder stored as its tag.
            holder = (ClassSelectAdapter.ViewHolder) view.getTag();
        }
        String userName = mContent.getClassName();

        holder.tvName.setText(userName);

        return view;
    }
    static class ViewHolder {
        TextView tvName;
    }
}
