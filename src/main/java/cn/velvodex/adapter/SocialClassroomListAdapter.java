package cn.velvodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.MyApp;
import cn.velvodex.activity.SocialClassroomDetailActivity;
import cn.velvodex.model.SocialClassroomModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.FlowLayout;

import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 亲子课堂列表: banner, title, introduction, tags, score, sponsor, lowest fee and places of each
 * course; a row opens the course details.
 */
public class SocialClassroomListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SocialClassroomModel> mList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;
    private DecimalFormat df = new DecimalFormat("######0.00");

    public SocialClassroomListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mFinalBitMap = HFinalBitmap.create(MyApp.getContext());
    }

    public void setList(List<SocialClassroomModel> list) {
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
        View llItem;
        ImageView ivBanner;
        TextView tvClassName;
        TextView tvIntroduction;
        FlowLayout flowLayout;
        RatingBar rbScore;
        TextView tvRatingScore;
        TextView tvSponsor;
        TextView tvAmount;
        TextView tvOrderCount;
        TextView tvTotalNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.social_classroom_list_item, parent, false);
            holder.llItem = convertView.findViewById(R.id.ll_item);
            holder.ivBanner = (ImageView) convertView.findViewById(R.id.iv_publisher_avatar);
            holder.tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.tvIntroduction = (TextView) convertView.findViewById(R.id.tv_course_introduction);
            holder.flowLayout = (FlowLayout) convertView.findViewById(R.id.flowlayout);
            holder.rbScore = (RatingBar) convertView.findViewById(R.id.rb_score);
            holder.tvRatingScore = (TextView) convertView.findViewById(R.id.tv_rating_score);
            holder.tvSponsor = (TextView) convertView.findViewById(R.id.tv_sponsor);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tvOrderCount = (TextView) convertView.findViewById(R.id.tv_order_count);
            holder.tvTotalNum = (TextView) convertView.findViewById(R.id.tv_total_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SocialClassroomModel model = mList.get(position);
        holder.tvClassName.setText(model.getTitle());
        holder.tvIntroduction.setText(model.getDesc());
        holder.tvSponsor.setText(model.getSponsorName());
        // The ranking is sent in tenths: 45 is a score of 4.5.
        DecimalFormat scoreFormat = new DecimalFormat("#0.0");
        BigDecimal ranking = new BigDecimal(model.getRanking()).divide(new BigDecimal(10));
        String score = scoreFormat.format(ranking);
        holder.tvRatingScore.setText(score);
        holder.rbScore.setRating(ranking.floatValue());
        holder.tvOrderCount.setText("已报名" + model.getJoinedCount());
        holder.tvTotalNum.setText("共" + model.getTotalCount() + "名额");
        List<Integer> feeList = model.getFeeList();
        if (feeList == null || feeList.isEmpty()) {
            holder.tvAmount.setText("免费");
        } else {
            int minFee = feeList.get(0);
            for (int fee : feeList) {
                minFee = Math.min(minFee, fee);
            }
            holder.tvAmount.setText(minFee == 0 ? "免费" : "¥" + df.format(minFee / 100.0));
        }
        if (model.getBannerId() != 0) {
            int pix = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivBanner, String.valueOf(model.getBannerId()), pix * 2, pix, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivBanner.setImageResource(R.drawable.class_social_defult_pic);
        }
        holder.flowLayout.removeAllViews();
        List<String> tagList = model.getTagList();
        if (tagList != null && !tagList.isEmpty()) {
            holder.flowLayout.setVisibility(View.VISIBLE);
            for (String label : tagList) {
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, ViewUtils.dip2px(mContext, 4), 0);
                TextView tag = new TextView(mContext);
                tag.setPadding(ViewUtils.dip2px(mContext, 4), ViewUtils.dip2px(mContext, 2), ViewUtils.dip2px(mContext, 4), ViewUtils.dip2px(mContext, 2));
                tag.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_white));
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tag.setLines(1);
                tag.setText(label);
                tag.setBackgroundResource(R.drawable.micro_classroom_tag_bg);
                holder.flowLayout.addView(tag, lp);
            }
        } else {
            holder.flowLayout.setVisibility(View.GONE);
        }
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SocialClassroomDetailActivity.class);
                intent.putExtra("courseId", model.getActivityId());
                if (!(mContext instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
