package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.velvodex.model.SocialClassCommentModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论: the commenter's avatar and name, the score given, the time and the comment text.
 */
public class SocialClassCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<SocialClassCommentModel> mList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;

    public SocialClassCommentAdapter(Context context) {
        mContext = context;
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<SocialClassCommentModel> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.social_class_comment_item, parent, false);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_publisher_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_questioner);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.rbScore = (RatingBar) convertView.findViewById(R.id.rb_score);
            holder.tvScore = (TextView) convertView.findViewById(R.id.tv_rating_score);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_course_introduction);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SocialClassCommentModel model = mList.get(position);
        holder.tvName.setText(model.getFromName());
        holder.tvTime.setText(model.getCommentTime() != 0 ? DateUtils.getSocialClassCommentTime(model.getCommentTime()) : "");
        holder.tvContent.setText(model.getCommentContent());
        // The ranking is sent in tenths: 45 is a score of 4.5.
        DecimalFormat df = new DecimalFormat("#0.0");
        BigDecimal ranking = new BigDecimal(model.getCommentRanking()).divide(new BigDecimal(10));
        String score = df.format(ranking);
        holder.tvScore.setText(score);
        holder.rbScore.setRating(ranking.floatValue());
        if (model.getFromIcon() != 0) {
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivAvatar, String.valueOf(model.getFromIcon()), width, width, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivAvatar.setImageResource(R.drawable.default_avatar);
        }
        return convertView;
    }

    final static class ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvTime;
        RatingBar rbScore;
        TextView tvScore;
        TextView tvContent;
    }
}
