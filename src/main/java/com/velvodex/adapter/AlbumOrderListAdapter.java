package com.velvodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.model.AlbumOrderItemModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.AlbumOrderDetailActivity;
import com.velvodex.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册订单列表. Order states: 1 待付款, 2 未拍摄, 3 未选片, 4 待制作, 5 待发货, 6 已发货, 7 已完成.
 * dir 1 is the buyer's side, dir 2 the photographer's (who also sees the buyer's name). The row
 * button moves the order to its next state through onSubmitClickListener: the buyer confirms a
 * shipped order, the photographer finishes shooting, finishes making and ships.
 */
public class AlbumOrderListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<AlbumOrderItemModel> mList = new ArrayList<>();
    private int dir;
    private onSubmitClickListener submitClickListener;
    private HFinalBitmap mFinalBitMap;
    private DecimalFormat df = new DecimalFormat("#0.00");

    public interface onSubmitClickListener {
        void onClickChanged(String orderID, int orderStatus);
    }

    public AlbumOrderListAdapter(Context context, int dir, onSubmitClickListener submitClickListener) {
        mContext = context;
        this.dir = dir;
        this.submitClickListener = submitClickListener;
        mLayoutInflater = LayoutInflater.from(context);
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<AlbumOrderItemModel> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        View llParent;
        ImageView ivAlbumCover;
        TextView tvAlbumName;
        TextView tvAlbumSchool;
        TextView tvAlbumDate;
        TextView tvAlbumType;
        TextView tvAlbumStatus;
        TextView tvAlbumOrderSum;
        View rlBuyer;
        TextView tvBuyerName;
        View llSubmit;
        TextView tvSubmit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.album_order_list_item, parent, false);
            holder.llParent = convertView.findViewById(R.id.ll_parent);
            holder.ivAlbumCover = (ImageView) convertView.findViewById(R.id.iv_album_cover);
            holder.tvAlbumName = (TextView) convertView.findViewById(R.id.tv_album_name);
            holder.tvAlbumSchool = (TextView) convertView.findViewById(R.id.tv_album_school);
            holder.tvAlbumDate = (TextView) convertView.findViewById(R.id.tv_album_date);
            holder.tvAlbumType = (TextView) convertView.findViewById(R.id.tv_album_tpye);
            holder.tvAlbumStatus = (TextView) convertView.findViewById(R.id.tv_album_status);
            holder.tvAlbumOrderSum = (TextView) convertView.findViewById(R.id.tv_album_order_sum);
            holder.rlBuyer = convertView.findViewById(R.id.rl_buyer);
            holder.tvBuyerName = (TextView) convertView.findViewById(R.id.tv_buyer_name);
            holder.llSubmit = convertView.findViewById(R.id.ll_wx_pay_campaign);
            holder.tvSubmit = (TextView) convertView.findViewById(R.id.tv_album_submit_order);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AlbumOrderItemModel model = mList.get(position);
        holder.tvAlbumName.setText(model.getAlbumName());
        holder.tvAlbumSchool.setText(model.getSchoolName());
        holder.tvAlbumDate.setText(model.getOrderTime() != 0 ? DateUtils.getAlubmOrderTime(model.getOrderTime()) : "");
        if (model.getOrderType() == 1) {
            holder.tvAlbumType.setText("摄影服务");
            holder.tvAlbumType.setBackgroundResource(R.drawable.album_order_o_right_shape_bg);
        } else {
            holder.tvAlbumType.setText("制作相册");
            holder.tvAlbumType.setBackgroundResource(R.drawable.album_order_p_right_shape_bg);
        }
        holder.tvAlbumStatus.setText(statusText(model.getOrderStatus()));
        holder.tvAlbumOrderSum.setText("¥" + df.format(model.getOrderFee() / 100.0));
        if (dir == 2) {
            holder.rlBuyer.setVisibility(View.VISIBLE);
            holder.tvBuyerName.setText(model.getFromUserName());
        } else {
            holder.rlBuyer.setVisibility(View.GONE);
        }
        if (model.getAlbumIcon() != 0) {
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivAlbumCover, String.valueOf(model.getAlbumIcon()), width, width, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivAlbumCover.setImageResource(R.drawable.pictures_no);
        }
        final int nextStatus = nextStatus(model.getOrderStatus());
        if (nextStatus != 0) {
            holder.llSubmit.setVisibility(View.VISIBLE);
            holder.tvSubmit.setText(actionText(model.getOrderStatus()));
            holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (submitClickListener != null) {
                        submitClickListener.onClickChanged(model.getOrderId(), nextStatus);
                    }
                }
            });
        } else {
            holder.llSubmit.setVisibility(View.GONE);
        }
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AlbumOrderDetailActivity.class);
                intent.putExtra("orderId", model.getOrderId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private static String statusText(int status) {
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "未拍摄";
            case 3:
                return "未选片";
            case 4:
                return "待制作";
            case 5:
                return "待发货";
            case 6:
                return "已发货";
            case 7:
                return "已完成";
            default:
                return "";
        }
    }

    /** The state the row button moves the order to on this side, or 0 when it has no button. */
    private int nextStatus(int status) {
        if (dir == 2) {
            return status == 2 ? 3 : status == 4 ? 5 : status == 5 ? 6 : 0;
        }
        return status == 6 ? 7 : 0;
    }

    private static String actionText(int status) {
        switch (status) {
            case 2:
                return "拍摄完成";
            case 4:
                return "制作完成";
            case 5:
                return "确认发货";
            default:
                return "确认收货";
        }
    }
}
