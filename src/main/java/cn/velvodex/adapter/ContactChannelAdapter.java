/*
 * Lists contact channels with a name and icon, reusing row views through a tagged ViewHolder. A
 * nonzero channel icon id is loaded through HFinalBitmap as a head-photo resource in a square of
 * PictureSizeUtil.getPix(120) pixels. A zero id shows the built-in channel drawable. setList swaps
 * the list and refreshes, and getList returns that same list object.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.ContactUserModelDao;
import cn.velvodex.dao.model.ContactChannelModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ContactChannelAdapter extends BaseAdapter {
	private Context mContext;
	private List<ContactChannelModel> list = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    private OnUserSelectListener listener;
    private HFinalBitmap mFinalBitMap;
    private ContactUserModelDao mUserDao;
    public ContactChannelAdapter(Context context) {
        this.mContext = context;
        mFinalBitMap = HFinalBitmap.create(mContext);
        mUserDao = AppBaseDaoFactory.getContactUserDao(context);
    }

    /**
     * The list is stored as given and not copied, so a null list fails at the next getCount.
     */
    public void setList(List<ContactChannelModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }
    public List<ContactChannelModel> getList(){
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        ContactChannelModel mContent = list.get(position);
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.contants_channel_item, null);
            holder.ivUserAvatar = (ImageView) view.findViewById(R.id.contacts_school_icon_iv);
            holder.tvUserName = (TextView) view.findViewById(R.id.contacts_school_name_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String userName = mContent.getChannelName();
        holder.tvUserName.setText(userName);
        // An icon id of 0 means no icon, and setting the default image also clears any picture
        // left in a reused view.
        if (mContent.getChannelIcon() != 0) {
            Log.e(TAG, "用户Avatar====" + mContent.getChannelIcon() + "用户名字为----" + mContent.getChannelName());
            // The same pixel size is used for width and height, so the image is requested as a
            // square.
            int size = PictureSizeUtil.getPix(120);
            // The numeric icon id is passed as a string key, and ResUrlType.HEAD_PHOTO_GET selects
            // the kind of resource to fetch.
            mFinalBitMap.display(holder.ivUserAvatar, String.valueOf(mContent.getChannelIcon()), size, size,
                    ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivUserAvatar.setImageResource(R.drawable.channel_list_icon);
        }
        return view;
    }


    /**
     * Despite its name matching the interface, this method only stores the listener.
     */
    public void OnUserSelectListener(OnUserSelectListener listener) {
        this.listener = listener;
    }

    public interface OnUserSelectListener {
        void onUserSelect(int position, boolean isSelected);
    }

    /**
     * Holds the icon and name views from contants_channel_item.
     */
    final static class ViewHolder {
        ImageView ivUserAvatar;
        TextView tvUserName;
    }
}
