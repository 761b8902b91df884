/*
 * Binds the lesson entries of an activity-details response to list rows. Each row shows a lesson's
 * start time, its teacher and its remaining seats. setList only swaps the list reference, so the
 * caller must notify the adapter afterwards. getCount turns a null list into an empty one, and
 * getView reuses rows through a ViewHolder stored in the view's tag.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.MyApp;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.DateUtils;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SocialClassHourAdapter extends BaseAdapter {
	private static Context context;
    private LayoutInflater mLayoutInflater;
    private List<HfProtocol.GetActivityDetailsRes.Lesson> mList;
    private String TAG = this.getClass().getSimpleName();

    public SocialClassHourAdapter(Context context) {
        SocialClassHourAdapter.context = context.getApplicationContext();
        // The inflater comes from the caller's context, not the application context kept in the
        // static field, so rows inflate with that context's theme.
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<HfProtocol.GetActivityDetailsRes.Lesson> mList) {
        this.mList = mList;
    }

    public interface onSubmitClickListener {
        void onClickChanged(String content, int flag);
    }

    static class ViewHolder {

        TextView tvStartTime;//进入课堂时间
        TextView tvTeacher;  //课程主讲教师
        TextView tvCount;    //当前此课程剩余名额
        /**
         * These are the count view's original text colors, saved once at inflation so a recycled
         * row can drop the full-booking color.
         */
        ColorStateList countDefaultColors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final HfProtocol.GetActivityDetailsRes.Lesson model = mList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.social_class_hour_item, null);
            holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_class_hour_time);
            holder.tvTeacher = (TextView) convertView.findViewById(R.id.tv_teacher);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.countDefaultColors = holder.tvCount.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String time = DateUtils.getLongToSysMsgDate(model.getStartTime());
        holder.tvStartTime.setText(time);
        holder.tvTeacher.setText(model.getTeacher());
        // Remaining seats are total minus joined, and only a difference of exactly zero counts as
        // full. For example, 10 total and 10 joined shows 已约满, while 10 total and 7 joined prints
        // 剩余名额3.
        if(model.getTotalCount() - model.getJoinedCount() ==0){//剩余名额为0的时候
            holder.tvCount.setText("已约满");
            holder.tvCount.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.PhotoDetails));
        }else{
            holder.tvCount.setText("剩余名额"+(model.getTotalCount() - model.getJoinedCount()));
            // The saved colors must be reapplied because a recycled view may still carry the
            // full-lesson color from an earlier bind.
            holder.tvCount.setTextColor(holder.countDefaultColors);
        }

        return convertView;

    }

    @Override
    public int getCount() {
        // Replacing a null list with an empty one makes the list show zero rows instead of failing
        // on size().
        if (mList == null)
            mList = new ArrayList<HfProtocol.GetActivityDetailsRes.Lesson>();
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced or reordered.
        return position;
    }
}
