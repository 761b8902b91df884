/*
 * Supplies the class rows for a drop-down list through BaseListAdapter, which provides the layout
 * id, creates the holder and calls convert for each row. Each row shows the class name without its
 * last parenthesised suffix. When a selection exists, the selected row is marked and given a check
 * icon on the right, and every other row has both cleared.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.xui.adapter.listview.BaseListAdapter;
import cn.velvodex.xui.utils.ResUtils;

import com.velvodex.activity.R;

import java.util.List;

public class ClassDropDownAdapter extends BaseListAdapter<ContactClassModel, ClassDropDownAdapter.ViewHolder> {

    public ClassDropDownAdapter(Context context) {
        super(context);
    }

    public ClassDropDownAdapter(Context context, List<ContactClassModel> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolder newViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_drop_down_list_item;
    }

    @Override
    protected void convert(ViewHolder holder, ContactClassModel item, int position) {
        String name=item.getClassName();
        int index=name.lastIndexOf("(");
        // The name is cut at the last "(", so "Class 1(30)" shows as "Class 1"; because index must
        // be above 0, a name starting with "(" stays whole.
        if (index>0){
            name=name.substring(0,index);
        }
        holder.mText.setText(name);
        // When nothing is selected (-1), neither the selected state nor the icon is touched, so a
        // row keeps what its view last showed.
        if (mSelectPosition != -1) {
            if (mSelectPosition == position) {
                holder.mText.setSelected(true);
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.getVectorDrawable(holder.mText.getContext(),
                        R.drawable.ic_checked_right), null);
            } else {
                holder.mText.setSelected(false);
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

    }


    /**
     * Holds the single TextView from adapter_drop_down_list_item.
     */
    static class ViewHolder {
        TextView mText;

        ViewHolder(View rootview) {
            this.mText = (TextView) rootview.findViewById(R.id.text);

        }

    }
}
