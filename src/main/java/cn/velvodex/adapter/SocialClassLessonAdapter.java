/*
 * Binds SocialClassLessonModel entries to selectable lesson rows. Each row shows a start time, a
 * teacher and its remaining seats, and its background marks the selected lesson. Selection lives
 * on each model and the adapter only reads isSelected, so whoever changes it must call
 * notifyDataSetChanged for the highlight to move. setList swaps the reference without refreshing,
 * and getCount substitutes an empty list for null.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.MyApp;
import cn.velvodex.model.SocialClassLessonModel;
import cn.velvodex.utils.DateUtils;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SocialClassLessonAdapter extends BaseAdapter {
	private Context context;
    private LayoutInflater mLayoutInflater;
    private List<SocialClassLessonModel> mList;
    private String TAG = this.getClass().getSimpleName();

    public SocialClassLessonAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<SocialClassLessonModel> mList) {
        this.mList = mList;
    }

    public interface onSubmitClickListener {
        void onClickChanged(String content, int flag);
    }

    static class ViewHolder {

        TextView tvStartTime;//进入课堂时间
        TextView tvTeacher;  //课程主讲教师
        TextView tvCount;    //当前此课程剩余名额
        RelativeLayout rlLesson;
        /**
         * These are the default colors of the count text, saved at inflation and reapplied when a
         * recycled row shows a lesson that still has seats.
         */
        ColorStateList countColors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final SocialClassLessonModel model = mList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.social_class_lesson_item, null);
            holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_class_hour_time);
            holder.tvTeacher = (TextView) convertView.findViewById(R.id.tv_teacher);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.countColors = holder.tvCount.getTextColors();
            holder.rlLesson = (RelativeLayout) convertView.findViewById(R.id.rl_lesson);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String time = DateUtils.getLongToSysMsgDate(model.getStartTime());
        holder.tvStartTime.setText(time);
        holder.tvTeacher.setText(model.getTeacher());
        // Remaining seats are total minus joined. Only a difference of zero switches to the 已约满
        // label and the highlight color, for example 12 total with 12 joined; 12 total with 9
        // joined shows 剩余名额3 in the saved colors.
        if(model.getTotalCount() - model.getJoinedCount() ==0){//剩余名额为0的时候
            holder.tvCount.setText("已约满");
            holder.tvCount.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.PhotoDetails));
        }else{
            holder.tvCount.setText("剩余名额"+(model.getTotalCount() - model.getJoinedCount()));
            holder.tvCount.setTextColor(holder.countColors);
        }
        // Both branches set a background, so a recycled row never keeps the previous lesson's
        // selected look.
        if(model.isSelected()){
            holder.rlLesson.setBackgroundResource(R.drawable.social_classroom_lesson_o_bg);
        }else{
            holder.rlLesson.setBackgroundResource(R.drawable.social_classroom_lesson_g_bg);
        }

        return convertView;

    }

    @Override
    public int getCount() {
        // Lazily replacing null keeps size() from failing when no list has been set yet.
        if (mList == null)
            mList = new ArrayList<SocialClassLessonModel>();
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }
}
