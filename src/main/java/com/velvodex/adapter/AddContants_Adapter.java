/*
 * Shows contacts in a RecyclerView, each row with a name, an avatar and a checkbox, and keeps each
 * row's checked state on its ContactUserModelV2. The caller sets the default check state with
 * allSelect, then passes the list to setList, which stamps that state onto every contact. Checkbox
 * taps write back into the same objects. getMap later collects the checked contacts into
 * RmberInfo.Array entries keyed by a compact index.
 */
package com.velvodex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvodex.activity.R;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.model.RmberInfo;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import java.util.HashMap;
import java.util.List;

public class AddContants_Adapter extends RecyclerView.Adapter<AddContants_Adapter.UserViewholder> {

    private static final String TAG="AddContants_Adapter";
    private List<ContactUserModelV2> mList;
    private Context context;
	private HFinalBitmap mFinalBitMap;
	/**
	 * The check state that the next setList copies onto every contact; allSelect by itself does
	 * not change rows already shown.
	 */
	private boolean isSelected;

    /**
     * getMap rebuilds this on each call and hands the same instance to callers, so its contents
     * change whenever getMap runs again.
     */
    private HashMap<Integer, RmberInfo.Array> mMemberMap = new HashMap<Integer, RmberInfo.Array>();

    public AddContants_Adapter(Context context) {
        this.context = context;
		mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<ContactUserModelV2> mList) {
		if (mMemberMap.size() != 0) {
			mMemberMap.clear();
		}
        this.mList = mList;
		// Mutates the passed list in place, so any checked flags it already carried are
		// overwritten.
		for (ContactUserModelV2 contact : mList) {
			contact.setChecked(isSelected);
		}
    }

	public void allSelect(boolean isSelected) {
		this.isSelected = isSelected;
		Log.d(TAG, "全选状态,isSelected=" + this.isSelected);
	}

    @Override
    public UserViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.user_contant_item,parent,false);
        return new UserViewholder(view);
    }

    @Override
    public void onBindViewHolder(final UserViewholder viewholder, final int position) {
        final ContactUserModelV2 v = mList.get(position);
        viewholder.contacts_school_name_tv.setText(v.getUserName());
		// An icon id of 0 shows the bundled default avatar; any other id is loaded as a square
		// head photo sized by PictureSizeUtil from 120.
		if (v.getUserIcon() != 0) {
			int pix = PictureSizeUtil.getPix(120);
			mFinalBitMap.display(viewholder.contacts_school_icon_iv, String.valueOf(v.getUserIcon()), pix, pix,
					ResUrlType.HEAD_PHOTO_GET, true);
		} else {
			viewholder.contacts_school_icon_iv.setImageResource(R.drawable.default_avatar);
		}
        // The listener is replaced before setChecked below. On a recycled holder, setting the box
        // then updates this position's contact rather than the contact the view showed last.
        viewholder.contacts_school_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips a position captured at bind time that now lies past the end of a newer,
                // shorter list.
                if (position < mList.size()) {
					mList.get(position).setChecked(isChecked);
                }
            }
        });
        viewholder.contacts_school_cb.setChecked(mList.get(position).isChecked());
		

    }

    @Override
    public int getItemCount() {
        // setList must run before the adapter is attached, because mList is read directly here.
        return mList.size();
    }

    class UserViewholder extends RecyclerView.ViewHolder {
		public TextView contacts_school_name_tv;
		public ImageView contacts_school_icon_iv;
		public CheckBox contacts_school_cb;
        public UserViewholder(View view) {
            super(view);
			contacts_school_name_tv =(TextView) view.findViewById(R.id.contacts_school_name_tv);
			contacts_school_icon_iv = (ImageView) view.findViewById(R.id.contacts_school_icon_iv);
			contacts_school_cb = (CheckBox) view.findViewById(R.id.contacts_school_cb);
        }
    }

	public HashMap<Integer, RmberInfo.Array> getMap() {
		mMemberMap.clear();
        if (mList != null) {
            int j = 0;
            // Only checked contacts are added, keyed 0, 1, 2 in list order; for example, checked
            // items at positions 1 and 4 become keys 0 and 1.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChecked()) {
                    RmberInfo.Array result = new RmberInfo.Array();
                    result.setName(mList.get(i).getUserName());
                    result.setPhoneNumber(mList.get(i).getPhoneNumber());
                    result.setUserId("" + mList.get(i).getUserId());
                    mMemberMap.put(j, result);
                    j++;
				}
            }
        }
        return mMemberMap;
    }
}
