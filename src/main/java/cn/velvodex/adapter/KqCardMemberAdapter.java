/*
 * Shows a list of StudentModel entries as single-name rows, using a student layout when
 * getUserType() is 1 and a teacher layout otherwise. setList only swaps the reference, so the
 * caller must call notifyDataSetChanged. getItemViewType reports the same split, so a recycled row
 * always matches the layout getView expects.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.model.StudentModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class KqCardMemberAdapter extends BaseAdapter {
    private String TAG = this.getClass().getSimpleName();
    private List<StudentModel> mList;
    private LayoutInflater mLayoutInflater;

    public KqCardMemberAdapter(Context context){
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<StudentModel> list){
        // No refresh is triggered here, and the list is used as passed, not copied.
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A missing list is replaced by an empty one, so the count is 0 before setList is called.
        if(mList == null)mList = new ArrayList<StudentModel>();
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

    // Students and teachers use different layouts, so recycled views must match the type
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // User type 1 maps to view type 0 (student layout), and every other value maps to 1
        // (teacher layout), matching the two branches in getView.
        return mList.get(position).getUserType() == 1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentModel mStudentModel = mList.get(position);
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            if(mStudentModel.getUserType()==1){
                convertView = mLayoutInflater.inflate(R.layout.kq_card_student_item,null);

            }else{
                convertView = mLayoutInflater.inflate(R.layout.kq_card_teacher_item,null);

            }
            // Only the field for the inflated layout is looked up. The other field stays null and
            // is never read, because a recycled view comes from the same view type.
            if(mStudentModel.getUserType()==1){
                holder.tvStudentName = (TextView) convertView.findViewById(R.id.tv_student);
            }else{
                holder.tvTeacherName = (TextView) convertView.findViewById(R.id.teacher_text);
            }
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The name comes from getStudentName for both kinds of user and goes into whichever view
        // the layout has.
        if(mStudentModel.getUserType()==1){
            holder.tvStudentName.setText(mStudentModel.getStudentName());
        }else{
            holder.tvTeacherName.setText(mStudentModel.getStudentName());
        }

        return convertView;
    }

    static class ViewHolder{
        TextView tvStudentName;
        TextView tvTeacherName;

    }
}
