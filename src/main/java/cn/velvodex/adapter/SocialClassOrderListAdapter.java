/*
 * Renders parent-child class orders as list rows and routes each row's buttons to the matching
 * screens. getView maps the order status to a label, a color and the pay button's visibility. It
 * decodes the privilege bit mask into the read, comment and check-in buttons, loads the course
 * banner, and formats the fee from hundredths to a two-decimal amount. Every click listener is
 * created anew on each bind and captures that bind's model, so a recycled row always acts on the
 * order it currently shows. setList only swaps the reference, so the caller must notify the
 * adapter.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.activity.PayActivity;
import cn.velvodex.activity.SocialClassOrderDetailActivity;
import cn.velvodex.activity.SocialClassPublicCommentActivity;
import cn.velvodex.activity.SocialClassSignActivity;
import cn.velvodex.model.SocialClassOrderModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @description:亲子课堂订单列表的自定义适配器
 */
public class SocialClassOrderListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<SocialClassOrderModel> mList;
    private String TAG = this.getClass().getSimpleName();
    private int dir;
    private DialogUtil dialogUtil;
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * This is the image loader built on the application context; getView uses it to fetch banners
     * by course icon id.
     */
    private HFinalBitmap mFinalBitMap;

    /**
     * Keeps the caller's direction value and submit listener, and creates the dialog helper and
     * image loader once per adapter rather than per row.
     */
    public SocialClassOrderListAdapter(Context context,int dir,onSubmitClickListener submitClickListener) {
        this.context = context;
        this.dir = dir;
        this.submitClickListener = submitClickListener;
        mLayoutInflater = LayoutInflater.from(context);
        dialogUtil = new DialogUtil(context);
        mFinalBitMap = HFinalBitmap.create(MyApp.getContext());
    }

    private onSubmitClickListener submitClickListener;

    public void setList(List<SocialClassOrderModel> mList) {
        this.mList = mList;
    }

    public interface onSubmitClickListener {
        void onClickChanged(String content, int flag);
    }

    static class ViewHolder {
        ImageView ivOrderBanner; //亲子课堂横幅
        TextView tvOrderStatus; //亲子课堂订单状态
        TextView tvOrderIntroduce; //亲子课堂订单介绍
        TextView tvOrderDate; //亲子课堂订单日期
        TextView tvOrderFee; //亲子课堂订单费用
        TextView tvComment; //去评论
        TextView tvRead;//去阅读
        TextView tvSign;//去打卡
        TextView tvPay;//去付款
        RelativeLayout rlItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final SocialClassOrderModel model = mList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.social_class_order_list_item, null);
            holder.ivOrderBanner = (ImageView) convertView.findViewById(R.id.iv_class_banner);
            holder.tvOrderStatus = (TextView) convertView.findViewById(R.id.tv_social_class_status);
            holder.tvOrderIntroduce = (TextView) convertView.findViewById(R.id.tv_social_class_introduce);
            holder.tvOrderDate = (TextView) convertView.findViewById(R.id.tv_social_class_date);
            holder.tvOrderFee = (TextView) convertView.findViewById(R.id.tv_order_fee);
            holder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.tvRead = (TextView) convertView.findViewById(R.id.tv_read);
            holder.tvSign = (TextView) convertView.findViewById(R.id.tv_sign);
            holder.tvPay = (TextView) convertView.findViewById(R.id.tv_pay);
            holder.rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvOrderIntroduce.setText(model.getCourseDesc());

        // Only statuses 1, 5 and 7 are mapped. Status 1 shows 待付款 and the pay button, while 5 and
        // 7 hide the pay button and use their own label and color.
        if(model.getOrderStatus()==1){ //未付款
            holder.tvOrderStatus.setText("待付款");
            holder.tvOrderStatus.setTextColor(MyApp.getContext().getResources().getColor(R.color.cr_title_bar_bg));
            holder.tvPay.setVisibility(View.VISIBLE);
        }else if(model.getOrderStatus()==5){
            holder.tvOrderStatus.setText("待完成");
            holder.tvOrderStatus.setTextColor(MyApp.getContext().getResources().getColor(R.color.album_order_state_color_red));
            holder.tvPay.setVisibility(View.GONE);
        }else if(model.getOrderStatus()==7){
            holder.tvOrderStatus.setText("已完成");
            holder.tvOrderStatus.setTextColor(MyApp.getContext().getResources().getColor(R.color.grey));
            holder.tvPay.setVisibility(View.GONE);
        }

        // Order privileges are a bit mask tested bit by bit: 1 enables reading, 2 commenting and 4
        // check-in. For example, privs 5 shows the read and check-in buttons and hides the comment
        // button.
        if((model.getOrderPrivs() &1)!=0){//阅读权限
            holder.tvRead.setVisibility(View.VISIBLE);
        }else{
            holder.tvRead.setVisibility(View.GONE);
        }

        if((model.getOrderPrivs() &2)!=0){//评论权限
            holder.tvComment.setVisibility(View.VISIBLE);
        }else{
            holder.tvComment.setVisibility(View.GONE);
        }

        if((model.getOrderPrivs() & 4)!=0){//打卡权限
            holder.tvSign.setVisibility(View.VISIBLE);
        }else{
            holder.tvSign.setVisibility(View.GONE);
        }

        // The comment and read buttons open the same comment screen for this order and differ only
        // in commentType: 1 from the comment button, 0 from the read button.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,SocialClassPublicCommentActivity.class);
                intent.putExtra("orderId",model.getOrderId());
                intent.putExtra("commentType",1);
                context.startActivity(intent);
            }
        });
        holder.tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,SocialClassPublicCommentActivity.class);
                intent.putExtra("orderId",model.getOrderId());
                intent.putExtra("commentType",0);
                context.startActivity(intent);
            }
        });
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again at click time, so a pay tap does nothing unless the
                // order is still in status 1. The raw fee in hundredths, not the formatted text,
                // goes to PayActivity.
                if(model.getOrderStatus()==1){
                    Intent intent = new Intent();
                    intent.setClass(context,PayActivity.class);
                    intent.putExtra("fromType",1);
                    intent.putExtra("orderId",model.getOrderId());
                    intent.putExtra("orderPrice",model.getOrderFee());
                    intent.putExtra("className",model.getCourseName());
                    context.startActivity(intent);
                }
            }
        });
        holder.tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,SocialClassSignActivity.class);
                intent.putExtra("orderId",model.getOrderId());
                context.startActivity(intent);
            }
        });

        // A zero icon id shows the default poster. Otherwise the id is passed as a string key, and
        // the image is requested at twice as wide as it is tall, both sizes derived from
        // PictureSizeUtil.getPix(120).
        if (model.getCourseIcon()!= 0) {//设置亲子课堂订单封面
            int size = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivOrderBanner,
                    String.valueOf(model.getCourseIcon()),
                    size * 2, size, ResUrlType.HEAD_PHOTO_GET,true);
        } else {
            holder.ivOrderBanner.setImageResource(R.drawable.campaign_defult_poster);
        }
        // A zero order time clears the text, so a recycled row does not keep another order's date.
        if(model.getOrderTime()!=0){ //设置亲子课堂订单时间
            String time = DateUtils.getSocialClassCommentTime(model.getOrderTime());
            holder.tvOrderDate.setText(time);
        }else{
            holder.tvOrderDate.setText("");
        }
        // The fee is stored in hundredths and divided by 100 for display: 1999 becomes 实付款:¥19.99
        // and 50 becomes 实付款:¥0.50. Dividing by 100 always terminates, so BigDecimal.divide cannot
        // throw here.
        BigDecimal fee = new BigDecimal(model.getOrderFee());//亲子课堂实付费用
        BigDecimal scale = new BigDecimal(100);
        DecimalFormat df = new DecimalFormat("#0.00");
        // Zero takes a literal branch, which prints the same 0.00 that formatting zero with #0.00
        // would give.
        if(fee.compareTo(BigDecimal.ZERO)==0){//0
            holder.tvOrderFee.setText("实付款:¥"+"0.00");
        }else{
            holder.tvOrderFee.setText("实付款:¥"+df.format(fee.divide(scale)));
        }
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //订单详情
                // Row taps on unpaid orders (status 1) are ignored, because those go through the
                // pay button. Any other status opens the detail screen with the order id and the
                // raw fee.
                if(model.getOrderStatus()!=1){
                    Intent intent = new Intent();
                    intent.setClass(context,SocialClassOrderDetailActivity.class);
                    intent.putExtra("orderId",model.getOrderId());
                    intent.putExtra("orderPrice",model.getOrderFee());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;

    }

    @Override
    public int getCount() {
        // Substituting an empty list keeps getCount from failing before setList has run.
        if (mList == null)
            mList = new ArrayList<SocialClassOrderModel>();
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions and are not tied to order ids.
        return position;
    }
}
