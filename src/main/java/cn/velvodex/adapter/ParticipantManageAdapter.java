/*
 * Renders event participants (EventMemberModel) as rows with an avatar, a name, a ticket name and
 * a ticket price, recycling views through a view holder. setList replaces the data and refreshes,
 * and getList hands back the same list. getView formats the price from hundredths and loads the
 * avatar through HFinalBitmap.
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ParticipantManageAdapter extends BaseAdapter {
    private String TAG = getClass().getSimpleName();

    private List<EventMemberModel> list = new ArrayList<>();
    private Context mContext;
    private HFinalBitmap mFinalBitMap;
    private OnSchoolSelectListener listener;

    public ParticipantManageAdapter(Context context) {
        this.mContext = context;
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<EventMemberModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so changes made through it show up in the adapter at the next
     * refresh.
     */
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventMemberModel model = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_participator_manage_item, null);
            holder.ivParticipantAvatar = (ImageView) convertView.findViewById(R.id.iv_item_icon);
            holder.tvParticipantName = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tvTicketName = (TextView) convertView.findViewById(R.id.tv_ticket_name);
            holder.tvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.tvTicketSum = (TextView) convertView.findViewById(R.id.tv_ticket_sum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvParticipantName.setText(model.getName());
        holder.tvTicketName.setText(model.getTicketName());
        // The status text is set, but the view is hidden on every bind, so no row shows it.
        holder.tvOrderStatus.setText("已完成");
        holder.tvOrderStatus.setVisibility(View.GONE);
        // The price is divided by 100 and printed with at least one integer digit and exactly two
        // decimals: 1250 becomes 12.5 and shows as ¥12.50, while 5 becomes 0.05.
        DecimalFormat df = new DecimalFormat("####0.00");
        BigDecimal ticketPrice = new BigDecimal(model.getTicketPrice());
        BigDecimal inunit = new BigDecimal(100);
        // compareTo ignores scale, so any zero price, whether 0 or 0.00, shows the free label
        // instead of a figure.
        if (ticketPrice.compareTo(BigDecimal.ZERO) == 0) {
            holder.tvTicketSum.setText("免费");
        } else {
            // Dividing by 100 always gives a terminating decimal, so divide without a scale does
            // not throw here.
            holder.tvTicketSum.setText("¥" + df.format(ticketPrice.divide(inunit)));
        }
        // The icon value is handed to display as its decimal string, together with
        // ResUrlType.HEAD_PHOTO_GET.
        if (model.getUserIcon() != 0) {
            int sizeInt = PictureSizeUtil.getPix(120);
            // Square request, both sides getPix(120). An icon of 0 clears the image view.
            mFinalBitMap.display(holder.ivParticipantAvatar, String.valueOf(model.getUserIcon()), sizeInt, sizeInt,
                    ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivParticipantAvatar.setImageDrawable(null);
        }

        return convertView;
    }

    public void OnSchoolSelectListener(OnSchoolSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSchoolSelectListener {
        public void onSchoolSelect(int position, boolean isChecked);
    }

    final static class ViewHolder {
       ImageView ivParticipantAvatar;//参与者头像
        TextView tvParticipantName;//参与者名字
        TextView tvTicketName;//票券名字
        TextView tvOrderStatus;//订单状态
        TextView tvTicketSum;//票券价格
    }
}
