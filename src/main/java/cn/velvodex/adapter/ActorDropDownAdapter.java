/*
 * Binds an array of strings to drop-down rows. The overridden hooks supply the row layout, the
 * holder that caches its text view and the binding of each item. convert marks the row at the
 * inherited mSelectPosition with a selected state and a trailing check icon.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.velvodex.xui.adapter.listview.BaseListAdapter;
import cn.velvodex.xui.utils.ResUtils;

import com.velvodex.activity.R;

public class ActorDropDownAdapter extends BaseListAdapter<String, ActorDropDownAdapter.ViewHolder> {


    public ActorDropDownAdapter(Context context, String[] list) {
        super(context,list);
    }

    public ActorDropDownAdapter(Context context){
        super(context);
    }

    @Override
    protected void convert(ViewHolder holder, String obj, int position) {
        holder.mText.setText(obj);
        // When mSelectPosition is -1, the row's selected state and icon are left untouched, so a
        // recycled row keeps whatever it last showed.
        if(mSelectPosition!=-1){
            if(mSelectPosition==position){
                holder.mText.setSelected(true);
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.getVectorDrawable(holder.mText.getContext(), R.drawable
                        .ic_checked_right), null);
            }else {
                holder.mText.setSelected(false);
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Caches the row's only text view, found once by id when the row is inflated.
     */
    static class ViewHolder {
        TextView mText;

        ViewHolder(View view) {
            mText = (TextView) view.findViewById(R.id.text);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_drop_down_list_item;
    }
}
