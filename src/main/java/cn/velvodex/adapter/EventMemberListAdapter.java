/*
 * Binds a list of EventMemberModel rows, each showing a name and an avatar, to an AdapterView,
 * reusing row views through a ViewHolder. setList swaps in a new list and refreshes. Avatars load
 * through HFinalBitmap when the model has a non-zero icon id, and otherwise a placeholder drawable
 * is shown.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.model.EventMemberModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class EventMemberListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount works before setList; setList then stores the caller's list itself.
     */
    private List<EventMemberModel> list = new ArrayList<>();
    private Context mContext;
    private String TAG = getClass().getSimpleName();
    private HFinalBitmap mFinalBitMap;

    private OnSchoolSelectListener listener;

    public interface OnSchoolSelectListener {

        void onSchoolSelect(int position, boolean isCheck);

    }


    public EventMemberListAdapter(Context context) {
        mContext = context;
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<EventMemberModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<EventMemberModel> getList() {
        return list;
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
        // The id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EventMemberModel model = list.get(position);
        final ViewHolder holder;
        View view;

        // Inflates and caches the two child views only for new rows; recycled rows take the holder
        // from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.member_list_item, null);
            holder.ivAvatar = view.findViewById(R.id.iv_item_icon);
            holder.tvName = view.findViewById(R.id.tv_item_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(model.getName());
        // An icon id of 0 means no avatar. The placeholder must be set explicitly here, or a
        // recycled row would keep the previous member's image.
        if (model.getUserIcon() != 0) {
            // Square request: the same converted size of 120 serves as both width and height.
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivAvatar, String.valueOf(model.getUserIcon()),
                    width, width, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivAvatar.setImageResource(R.drawable.pictures_no);
        }

        return view;
    }

    /**
     * Only stores the listener; no method of this adapter calls it.
     */
    public void OnSchoolSelectListener(OnSchoolSelectListener listener) {
        this.listener = listener;
    }


    final static class ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
    }
}
