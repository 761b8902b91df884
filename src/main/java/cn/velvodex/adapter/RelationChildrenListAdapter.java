/*
 * Shows a list of ChildInfo entries, each row with a name, an account id, an optional phone number
 * and a round avatar. setList swaps in a new list and refreshes at once. getView binds each row
 * through a holder cached in the row's tag. Avatars come from a URL built by ResManager and loaded
 * with Glide, or fall back to a default picture.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.model.ChildInfo;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.xui.widget.imageview.RadiusImageView;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RelationChildrenListAdapter extends BaseAdapter {
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Starts empty rather than null so getCount returns 0 before setList is called.
     */
    private List<ChildInfo> list = new ArrayList<>();


    public RelationChildrenListAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<ChildInfo> list) {
        // The given list is stored as is, so later changes made to it by the caller show up on the
        // next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<ChildInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ChildInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        ChildInfo info = list.get(position);
        // Inflation and view lookups run only for a fresh row; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.children_info_item, null);
            holder.ivChildAvatar = (RadiusImageView) convertView.findViewById(R.id.iv_child_avatar);
            holder.tvChildName = (TextView) convertView.findViewById(R.id.tv_child_name);
            holder.tvChildId = (TextView) convertView.findViewById(R.id.tv_child_id);
            holder.tvChildMobile = (TextView) convertView.findViewById(R.id.tv_child_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvChildName.setText(info.getUserName());
        // The account id is shown after a fixed label.
        holder.tvChildId.setText("账号:" + info.getUserId());
        String mobileNumber = info.getUserMobile();
        // Both branches set visibility because a recycled row keeps the state of its last item;
        // for example, an entry with no number shown after one with a number hides the field
        // again.
        if (!TextUtils.isEmpty(mobileNumber)) {
            holder.tvChildMobile.setText(mobileNumber);
            holder.tvChildMobile.setVisibility(View.VISIBLE);
        } else {
            holder.tvChildMobile.setVisibility(View.GONE);
        }

        // An icon id of 0 means no avatar and shows the default picture. Any other id is turned
        // into a URL and loaded with Glide, and the default picture is shown if no URL comes back.
        if (info.getUserIcon() != 0) {
            int corPix = PictureSizeUtil.getPix(120);
            String headIconURL = ResManager.getImageUrl(info.getUserIcon());
            if (headIconURL != null) {
                Glide.with(mContext).load(headIconURL.toString()).into(holder.ivChildAvatar);
            } else {
                holder.ivChildAvatar.setImageResource(R.drawable.default_avatar);
            }
        } else {
            holder.ivChildAvatar.setImageResource(R.drawable.default_avatar);
        }

        return convertView;
    }

    static final class ViewHolder {

        RadiusImageView ivChildAvatar;
        TextView tvChildName;
        TextView tvChildId;
        TextView tvChildMobile;
    }

}
