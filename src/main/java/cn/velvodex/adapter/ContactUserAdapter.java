package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录联系人: avatar, name and a check box per user; checking reports the adapter position to the
 * OnUserSelectListener.
 */
public class ContactUserAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContactUserModelV2> list = new ArrayList<>();
    private OnUserSelectListener listener;
    private HFinalBitmap mFinalBitMap;

    public ContactUserAdapter(Context context) {
        this.mContext = context;
        mFinalBitMap = HFinalBitmap.create(mContext);
    }

    public void setList(List<ContactUserModelV2> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public List<ContactUserModelV2> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        final ContactUserModelV2 model = list.get(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.user_contant_item, parent, false);
            holder.ivUserIcon = (ImageView) view.findViewById(R.id.contacts_icon_iv);
            holder.tvUserName = (TextView) view.findViewById(R.id.contacts_name_tv);
            holder.cbUser = (CheckBox) view.findViewById(R.id.contacts_cb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvUserName.setText(model.getUserName());
        if (model.getUserIcon() != 0) {
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivUserIcon, String.valueOf(model.getUserIcon()), width, width, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivUserIcon.setImageResource(R.drawable.default_avatar);
        }
        // The listener is detached while the recycled box takes this row's state.
        holder.cbUser.setOnCheckedChangeListener(null);
        holder.cbUser.setChecked(model.isChecked());
        holder.cbUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                model.setChecked(isChecked);
                if (listener != null) {
                    listener.onUserSelect(position, isChecked);
                }
            }
        });
        return view;
    }

    /**
     * Stores the select listener. The name matches the interface, but this is a setter.
     */
    public void OnUserSelectListener(OnUserSelectListener listener) {
        this.listener = listener;
    }

    public interface OnUserSelectListener {
        void onUserSelect(int position, boolean isChecked);
    }

    final static class ViewHolder {
        ImageView ivUserIcon;
        TextView tvUserName;
        CheckBox cbUser;
    }
}
