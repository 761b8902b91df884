package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学校: the user's schools with their icons; the screens open a school on a row click.
 */
public class MySchoolAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContactSchoolModel> mList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;

    public MySchoolAdapter(Context context) {
        mContext = context;
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(List<ContactSchoolModel> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_school_item, parent, false);
            holder.ivSchoolIcon = (ImageView) convertView.findViewById(R.id.my_school_img_icon);
            holder.tvSchoolName = (TextView) convertView.findViewById(R.id.school_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactSchoolModel model = mList.get(position);
        holder.tvSchoolName.setText(model.getSchoolName());
        if (model.getSchoolIcon() != 0) {
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.ivSchoolIcon, String.valueOf(model.getSchoolIcon()), width, width, ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            holder.ivSchoolIcon.setImageResource(R.drawable.school_channel_icon);
        }
        return convertView;
    }

    final static class ViewHolder {
        ImageView ivSchoolIcon;
        TextView tvSchoolName;
    }
}
