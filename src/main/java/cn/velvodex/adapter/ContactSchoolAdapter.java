/*
 * Lists schools with a name and logo, reusing row views through a tagged ViewHolder. A nonzero
 * logo id is loaded through HFinalBitmap as a logo resource in a square of
 * PictureSizeUtil.getPix(120) pixels, and a zero id shows the app icon. Each row also has a
 * checkbox that is always hidden but still bound: a change writes the model's checked flag and
 * calls OnSchoolSelectListener. setList swaps the list and refreshes, and getList returns that
 * same list object.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ContactSchoolAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContactSchoolModel> list = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    private OnSchoolSelectListener listener;
    private HFinalBitmap mFinalBitMap;
    public ContactSchoolAdapter(Context context) {
        this.mContext = context;
        mFinalBitMap = HFinalBitmap.create(mContext);
    }

    public void setList(List<ContactSchoolModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }
    public List<ContactSchoolModel> getList(){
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
    public View getView(final int position, View view, ViewGroup parent) {
    	final ContactSchoolModel mContent = list.get(position);
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.contants_school_item, null);
            holder.ivShcoolIcon = (ImageView) view.findViewById(R.id.contacts_school_icon_iv);
            holder.tvSchoolName = (TextView) view.findViewById(R.id.contacts_school_name_tv);
            holder.cbSchool = (CheckBox) view.findViewById(R.id.contacts_school_cb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String schoolName = mContent.getSchoolName();
        holder.tvSchoolName.setText(schoolName);
        // The box is hidden on every bind, so the user cannot tick it, yet its checked state is
        // still set from the model below.
        holder.cbSchool.setVisibility(View.GONE);
        // The new listener is attached before setChecked, so a reused box whose state differs from
        // this model fires it during binding; for example, a box left checked bound to an
        // unchecked model calls onSchoolSelect(position, false).
        holder.cbSchool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mContent.setChecked(isChecked);
				// listener has no null check, so it must be set before any row is bound with a
				// checked state that differs from its reused box.
				listener.onSchoolSelect(position,isChecked);
			}
		});
        holder.cbSchool.setChecked(mContent.isChecked());
        // A logo id of 0 means no logo.
        if (mContent.getSchoolIcon() != 0) {
            Log.d(TAG, "学校logoID=" + mContent.getSchoolIcon() + ";学校名字=" + mContent.getSchoolName());
            int size = PictureSizeUtil.getPix(120);
            // The numeric logo id is passed as a string key, and ResUrlType.LOGO_GET selects the
            // kind of resource to fetch.
            mFinalBitMap.display(holder.ivShcoolIcon, String.valueOf(mContent.getSchoolIcon()), size, size,
                    ResUrlType.LOGO_GET, true);
        } else {
            // Setting the app icon also clears any logo left in a reused view.
            holder.ivShcoolIcon.setImageResource(R.drawable.app_icon);
        }

        return view;
    }
    /**
     * Despite its interface-like name, this method only stores the selection listener.
     */
    public void OnSchoolSelectListener(OnSchoolSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSchoolSelectListener {
        void onSchoolSelect(int position, boolean isChecked);
    }

    final static class ViewHolder {
        ImageView ivShcoolIcon;
        TextView tvSchoolName;
        CheckBox cbSchool;
    }
}
