/*
 * Lists schools by name in a drop-down and marks the chosen one with a check icon on the right.
 * Row inflation, holder creation and the selected index mSelectPosition come from BaseListAdapter.
 * This class supplies only the layout, the holder and the binding in convert.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.xui.adapter.listview.BaseListAdapter;
import cn.velvodex.xui.utils.ResUtils;

import com.velvodex.activity.R;

import java.util.List;

public class SchoolDropDownAdapter extends BaseListAdapter<ContactSchoolModel, SchoolDropDownAdapter.ViewHolder> {

    public SchoolDropDownAdapter(Context context) {
        super(context);
    }

    public SchoolDropDownAdapter(Context context, List<ContactSchoolModel> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void convert(ViewHolder holder, ContactSchoolModel item, int position) {
        holder.mText.setText(item.getSchoolName());
        //选中
        if (mSelectPosition != -1) {
            // Only the row at mSelectPosition gets the selected state and icon; every other row
            // has both cleared, so a recycled row drops an old check.
            if (mSelectPosition == position) {
                holder.mText.setSelected(true);
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.getVectorDrawable(holder.mText.getContext(), R.drawable.ic_checked_right), null);;
            } else {
                holder.mText.setSelected(false);
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_drop_down_list_item;
    }

    static class ViewHolder {
        TextView mText;

        ViewHolder(View view) {
            mText = (TextView) view.findViewById(androidx.media.R.id.text);
        }
    }
}
