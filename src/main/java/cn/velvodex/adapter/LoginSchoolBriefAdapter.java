/*
 * Lists school news entries as rows showing a title and a formatted date. setList only stores the
 * reference, getCount treats a missing list as empty, and getView reuses rows through ViewHolder
 * tags.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvodex.model.KindergartenNewsEntity;
import cn.velvodex.utils.HFTimeUtil;

import com.velvodex.activity.R;

import java.util.List;

public class LoginSchoolBriefAdapter extends BaseAdapter{
    private  List<KindergartenNewsEntity> mList=null;
    private Context context;

    public  LoginSchoolBriefAdapter(Context context){
        this.context=context;
    }

    public void setList(List<KindergartenNewsEntity> list){
        // The list is not copied and no refresh is triggered, so the caller must notify the
        // adapter after setting it.
        this.mList=list;
    }


    @Override
    public int getCount() {
        if(mList!=null)
        return mList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        KindergartenNewsEntity news=mList.get(position);
        // Rows are inflated once and then recycled, with their title and time views kept in the
        // holder tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.login_school_brief_item,null);
            holder.title= (TextView) convertView.findViewById(R.id.login_brief_item_title);
            holder.time= (TextView) convertView.findViewById(R.id.login_brief_item_time);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.title.setText(news.getTitle());
        // The entry's time string is parsed as a long before HFTimeUtil.getDate formats it, so a
        // null or non-numeric time throws NumberFormatException here.
        holder.time.setText(HFTimeUtil.getDate(Long.parseLong(news.getTime())));
        return convertView;
    }

    static class ViewHolder{
        TextView title;
        TextView time;
    }
}
