/*
 * Shows the lessons of a course as rows holding a title, a duration, a status label and a playing
 * icon. Durations in seconds are shown as seconds, minutes or hours. A lesson with flag bit 16 is
 * drawn greyed with the label shown. Otherwise the label depends on bit 4 of both the course and
 * lesson flags, and the selected lesson is highlighted with the playing icon in place of its
 * duration. setList and setCourseFlag do not refresh, so the caller must call
 * notifyDataSetChanged.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.MyApp;
import cn.velvodex.model.HomeClassHourModel;

import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeClassHourAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<HomeClassHourModel> mList;
    private String TAG = getClass().getSimpleName();
    /**
     * Formats with no fraction digits, so the one-decimal quotient is rounded again using
     * DecimalFormat's default half-even rule. Example: 90 s gives 1.5, shown as 2; 150 s gives
     * 2.5, also shown as 2.
     */
    private DecimalFormat df = new DecimalFormat("######0");
    private BigDecimal bd_60 = new BigDecimal(60);
    private BigDecimal bd_3600 = new BigDecimal(3600);
    /**
     * Flags of the whole course; only bit 4 is read, combined with each lesson's own flags.
     */
    private int courseFlag;

    public HomeClassHourAdapter(Context context){
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference only; it does not call notifyDataSetChanged.
     */
    public void setList(List<HomeClassHourModel> list){
        mList = list;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HomeClassHourModel classHourModel = mList.get(position);

        ViewHolder viewHolder = null;
        Log.e(TAG,"position==="+position+"flag==="+classHourModel.getFlags());
        if(convertView == null){
            viewHolder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.home_class_hour_item,null);

            viewHolder.tvLessonName = (TextView) convertView.findViewById(R.id.tv_lesson_name);
            viewHolder.tvFreeWatch = (TextView) convertView.findViewById(R.id.tv_free_watch);
            viewHolder.tvLessonTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.ivPlaying = (ImageView) convertView.findViewById(R.id.iv_playing);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Durations under 60 seconds are shown as the raw number with the seconds suffix; for
        // example 45 shows 45.
        if (classHourModel.getLessonDuration() < 60) {
            viewHolder.tvLessonTime.setText(classHourModel.getLessonDuration() + "秒");
        } else {
            BigDecimal bd_duration = new BigDecimal(classHourModel.getLessonDuration());
            // 60 to 3599 seconds are shown in minutes and 3600 or more in hours; for example 7200
            // gives 2.0, formatted as 2.
            if ((60 <= classHourModel.getLessonDuration()) && (classHourModel.getLessonDuration() < 3600)){
                viewHolder.tvLessonTime.setText(df.format(bd_duration.divide(bd_60, 1, BigDecimal.ROUND_HALF_UP)) + "分钟");
            } else {
                viewHolder.tvLessonTime.setText(df.format(bd_duration.divide(bd_3600, 1, BigDecimal.ROUND_HALF_UP)) + "小时");
            }
        }
        viewHolder.tvLessonName.setText(classHourModel.getLessonTitle());

        // Bit 16 marks a pending lesson: greyed title and label, label shown, playing icon hidden
        // and duration shown. The selected state is ignored for such rows.
        if ((classHourModel.getFlags() & 16) != 0){
            viewHolder.tvFreeWatch.setText("待更新");
            // Both branches resolve the same color resource, through ContextCompat on API 23 and
            // above and through Resources below it.
            if (Build.VERSION.SDK_INT >= 23) {
                viewHolder.tvFreeWatch.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.grey_font_d));
                viewHolder.tvLessonName.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.grey_font_d));
            } else {
                viewHolder.tvFreeWatch.setTextColor(MyApp.getContext().getResources().getColor(R.color.grey_font_d));
                viewHolder.tvLessonName.setTextColor(MyApp.getContext().getResources().getColor(R.color.grey_font_d));
            }
            viewHolder.tvFreeWatch.setVisibility(View.VISIBLE);
            viewHolder.ivPlaying.setVisibility(View.GONE);
            viewHolder.tvLessonTime.setVisibility(View.VISIBLE);
        }else{
            // Recycled rows may come from the greyed state, so every color and visibility is set
            // again here.
            if (Build.VERSION.SDK_INT >= 23) {
                viewHolder.tvFreeWatch.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_title_bar_bg));
                viewHolder.tvLessonName.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.baby_image_descrip));
            } else {
                viewHolder.tvFreeWatch.setTextColor(MyApp.getContext().getResources().getColor(R.color.cr_title_bar_bg));
                viewHolder.tvLessonName.setTextColor(MyApp.getContext().getResources().getColor(R.color.baby_image_descrip));
            }

            // The label shows only when the course has bit 4 and the lesson lacks it. With
            // courseFlag 4, lesson flags 0 show it and lesson flags 4 hide it. The text is set in
            // both branches to replace pending-state text on recycled rows.
            if ((courseFlag & 4) != 0 && (classHourModel.getFlags() & 4) == 0){
                viewHolder.tvFreeWatch.setText("免费");
                viewHolder.tvFreeWatch.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvFreeWatch.setText("免费");
                viewHolder.tvFreeWatch.setVisibility(View.GONE);
            }
            // The selected row gets the accent title color and the playing icon. Its duration
            // becomes INVISIBLE rather than GONE, so the row keeps that space.
            if(classHourModel.isSelected()) {
                if (Build.VERSION.SDK_INT >= 23) {
                    viewHolder.tvLessonName.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_title_bar_bg));
                } else {
                    viewHolder.tvLessonName.setTextColor(MyApp.getContext().getResources().getColor(R.color.cr_title_bar_bg));
                }
                viewHolder.ivPlaying.setVisibility(View.VISIBLE);
                viewHolder.tvLessonTime.setVisibility(View.INVISIBLE);
            }else{
                if (Build.VERSION.SDK_INT >= 23) {
                    viewHolder.tvLessonName.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.baby_image_descrip));
                } else {
                    viewHolder.tvLessonName.setTextColor(MyApp.getContext().getResources().getColor(R.color.baby_image_descrip));
                }
                viewHolder.ivPlaying.setVisibility(View.GONE);
                viewHolder.tvLessonTime.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }


    @Override
    public int getCount() {
        // If setList was never called, an empty list is created so the count is 0 rather than a
        // null dereference.
        if(mList == null){
            mList = new ArrayList<>();
        }
        return mList.size();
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
        TextView tvLessonName,tvFreeWatch,tvLessonTime;
        ImageView ivPlaying;
    }

    public interface onSubmitClickListener{
        void onClickChanged(String value, int position);
    }

    public int getCourseFlag() {
        return courseFlag;
    }

    /**
     * Takes effect on the next getView call; nothing is refreshed here.
     */
    public void setCourseFlag(int courseFlag) {
        this.courseFlag = courseFlag;
    }

}
