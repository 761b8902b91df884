/*
 * Lists classes with an optional checkbox that mirrors each ContactClassModel's checked flag.
 * Ticking the box writes to the model and then reports the row to OnClassClickListener if one is
 * set. The box is shown only when the adapter's type is nonzero and the class's privileges have
 * the 0x1 bit, but it is bound the same way either way. Row views are reused through a tagged
 * ViewHolder.
 */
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

import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.utils.HFinalBitmap;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ContactClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContactClassModel> list = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    private OnClassClickListener listener;
    /**
     * This is fixed at construction, and 0 hides the checkbox on every row.
     */
    private int type;
    /**
     * This is a bit mask tested against privileges, not a selection state.
     */
    private int isSelected = 0x1;
    private HFinalBitmap mFinalBitMap;
    public ContactClassAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
        mFinalBitMap = HFinalBitmap.create(mContext);
    }

    public void setList(List<ContactClassModel> list) {
        // The list is kept by reference, so check changes made through the rows show up in the
        // caller's list.
        this.list = list;
        this.notifyDataSetChanged();
    }
    public List<ContactClassModel> getList(){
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
    	final ContactClassModel mContent = list.get(position);
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.contants_class_item, null);
            holder.ivClassIcon = (ImageView) view.findViewById(R.id.contacts_class_icon_iv);
            holder.tvClassName = (TextView) view.findViewById(R.id.contacts_class_name_tv);
            holder.cbClass = (CheckBox) view.findViewById(R.id.contacts_class_cb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String className = mContent.getClassName();
        holder.tvClassName.setText(className);
        // The old listener is removed before a reused checkbox is reset to this item's state, so
        // onClassClick fires only for user changes.
        holder.cbClass.setOnCheckedChangeListener(null);
        holder.cbClass.setChecked(mContent.isChecked());
        // A fresh listener is attached on each bind and closes over this row's model and position,
        // so a reused view reports for the row it now shows.
        holder.cbClass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				 // The model is updated before the callback, so the listener sees the new state in
				 // the list.
				 mContent.setChecked(isChecked);
				 if (listener != null) {
					 listener.onClassClick(position, isChecked);
				 }
			}
		});
        int privileges = mContent.getPrivileges();
        // Hidden checkboxes are still set to the item's checked state above.
        if((privileges & isSelected) != 0 && type != 0){
        	holder.cbClass.setVisibility(View.VISIBLE);
        }else{
        	holder.cbClass.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Despite its interface-like name, this is the setter for the click listener, and the listener
     * may be left null.
     */
    public void OnClassClickListener(OnClassClickListener listener) {
        this.listener = listener;
    }

    public interface OnClassClickListener {
        void onClassClick(int position, boolean isChecked);
    }

    /**
     * Holds the icon, name and checkbox views from contants_class_item.
     */
    final static class ViewHolder {
        ImageView ivClassIcon;
        TextView tvClassName;
        CheckBox cbClass;
    }
}
