/*
 * Binds a list of MySchoolStudentModel rows to item views that show the student name, and turns a
 * tap on a row's card area into a student selection. The list arrives through setList and is read
 * by getCount, getView and getItem. A tap does one of two things: for user level 1 it passes the
 * user_level_error string to T.showShort, and otherwise it stores the student id in TokenUtils and
 * dispatches event 109 through EventCenter.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.model.MySchoolStudentModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MySchoolStudentAdapter extends BaseAdapter {
    private String TAG = getClass().getSimpleName();

    private HFinalBitmap mFinalBitMap;
    private LayoutInflater mLayoutInflater;
    private List<MySchoolStudentModel> mList;

    public MySchoolStudentAdapter(Context context) {
        mFinalBitMap = HFinalBitmap.create(context);
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference and does not call notifyDataSetChanged, so the caller has
     * to refresh the view after setting it.
     */
    public void setList(List<MySchoolStudentModel> list) {
        mList = list;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MySchoolStudentModel model = mList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.my_school_student_item, null);
            holder.llTimeCard =  (LinearLayout)convertView.findViewById(R.id.binding_time_card_ll);
            holder.tvStudentName =  (TextView)convertView.findViewById(R.id.student_name);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.tvStudentName.setText(model.getStudentName());

        // The listener is replaced on every bind, so a recycled view always acts on the model of
        // the position it now shows.
        holder.llTimeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TokenUtils.get().getUserLevel() == 1) {
                    T.showShort(MyApp.getContext(),MyApp.getContext().getString(R.string.user_level_error));
                } else {
                    // The id is stored before the event is dispatched, so it is already in
                    // TokenUtils when the event goes out.
                    TokenUtils.get().setStudentId(model.getStudentId());
                    EventCenter.dispatch(new Event((short) 109));
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // Swaps a null list for an empty one, so the adapter reports zero rows before setList is
        // called.
        if (mList == null) mList = new ArrayList<>();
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
        TextView tvStudentName;    //绑定学生
        LinearLayout llTimeCard;   //绑定时间卡
    }

}
