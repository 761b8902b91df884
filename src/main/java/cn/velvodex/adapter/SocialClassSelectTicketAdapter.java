/*
 * Shows a class's ticket price tiers as selectable rows, each with its label, price and remaining
 * count, and relays quantity changes to a listener. The list starts out empty. getList returns the
 * same instance that was set, so callers can toggle isSelected on its models and then notify the
 * adapter. Quantity events arrive through the callback field, whose amount method forwards to the
 * listener registered with OnTicketSelectListener.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.model.SocialClassFeeModel;
import cn.velvodex.view.customcarcountview.IChangeCoutCallback;

import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SocialClassSelectTicketAdapter extends BaseAdapter {
    private String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private List<SocialClassFeeModel> list = new ArrayList<>();
    private OnTicketSelectListener listener;
    /**
     * amount passes index, count and price through unchanged and dereferences listener without a
     * check. OnTicketSelectListener must therefore be called before any amount event; change only
     * logs the new count.
     */
    private IChangeCoutCallback callback = new IChangeCoutCallback() {
        @Override
        public void change(int count) {
            Log.e(TAG,"我变成了"+count);
        }

        @Override
        public void amount(int index, int count, double price) {
            listener.onTicketSelect(index,count,price);
        }
    };

    public SocialClassSelectTicketAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only the reference is replaced, so the caller must notify the adapter. getCount calls size()
     * directly, so the list must not be null.
     */
    public void setList(List<SocialClassFeeModel> list) {
        this.list = list;
    }

    public List<SocialClassFeeModel> getList() {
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
        SocialClassFeeModel model = list.get(position);
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.social_class_select_ticket_item, null);
            mHolder.tvTicketType = (TextView) convertView.findViewById(R.id.tv_ticket_type);
            mHolder.tvTicketSum = (TextView) convertView.findViewById(R.id.tv_ticket_sum);
            mHolder.tvTicketCount = (TextView) convertView.findViewById(R.id.tv_ticket_count);
            mHolder.rlFee = (RelativeLayout) convertView.findViewById(R.id.rl_fee);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvTicketType.setText(model.getFeeLabel());
        // Prices are stored in hundredths: 2500 shows as ¥25.00 and 5 as ¥0.05. Zero takes a
        // literal branch that prints the same ¥0.00.
        DecimalFormat df = new DecimalFormat("#####0.00");
        BigDecimal precHundred = new BigDecimal(model.getFeePrice());//价格
        BigDecimal hundred = new BigDecimal(100);//百倍
        if(precHundred.compareTo(BigDecimal.ZERO)==0){
            mHolder.tvTicketSum.setText("¥"+"0.00");
        }else{
            mHolder.tvTicketSum.setText("¥"+df.format((precHundred.divide(hundred))));//价格
        }
        // Both branches set the background, so a recycled row always reflects this model's
        // selection state.
        if(model.isSelected()){
            mHolder.rlFee.setBackgroundResource(R.drawable.social_classroom_lesson_o_bg);
        }else{
            mHolder.rlFee.setBackgroundResource(R.drawable.social_classroom_lesson_g_bg);
        }

        // Shows the tier's remaining ticket count; for example, 3 becomes 剩余3张.
        mHolder.tvTicketCount.setText("剩余"+model.getFeeCount()+"张");//类型数量
        return convertView;
    }

    /**
     * This method is the listener setter. The callback's amount method needs it to have run first.
     */
    public void OnTicketSelectListener(OnTicketSelectListener listener){
        this.listener = listener;
    }

    static final class ViewHolder {
        TextView tvTicketType;
        TextView tvTicketSum;
        RelativeLayout rlFee;
        TextView tvTicketCount;
    }

    public interface OnTicketSelectListener{
        void onTicketSelect(int index, int count, double amount);
    }
}
