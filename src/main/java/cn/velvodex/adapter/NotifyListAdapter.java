package cn.velvodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * System message list with three layouts keyed by message type: 3 uses the attendance layout, 2
 * the system layout, and every other type the home-work layout.
 */
public class NotifyListAdapter extends BaseAdapter {
    private String TAG = getClass().getSimpleName();

    private Context mContext;
    private HFinalBitmap mFinalBitmap;
    private List<SysMessageModel> mList = new ArrayList<>();// 系统消息通知

    public NotifyListAdapter(Context mContext) {
        this.mContext = mContext;
        mFinalBitmap = HFinalBitmap.create(mContext);
    }

    /**
     * setList may store null; that shows as an empty list.
     */
    public int getCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    public void setList(List<SysMessageModel> list) {
        mList = list;
    }
    public List<SysMessageModel> getmList() {
        return mList;
    }

    /**
     * Always null, and getItemId always 0; the models are reached through getmList().
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // one view type per layout inflated in getView, so recycled views match the message type
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the layout branches in getView: 3 maps to 0, 2 maps to 1, and everything
        // else, including a null model, maps to 2. Otherwise a recycled view whose holder lacks
        // the needed fields could be handed back.
        SysMessageModel model = mList.get(position);
        if (model == null) {
            return 2;
        }
        if (model.getMsgType() == 3) {
            return 0;
        } else if (model.getMsgType() == 2) {
            return 1;
        }
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SysMessageModel model = mList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout chosen here has to stay in step with getItemViewType, because a recycled
            // view is reused only for the same view type.
            if(model.getMsgType() == 3){//考勤消息
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_kq, null);
                holder.tvNotifyItemDate = (TextView)convertView.findViewById(R.id.tv_notify_date);
            }else if(model.getMsgType() == 2){//系统消息
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_sys_msg, null);
                holder.tvNotifyItemDate = (TextView)convertView.findViewById(R.id.tv_notify_date);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.notify_item_title);
            }else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_home_work, null);
                holder.ivUserIcon = (ImageView) convertView.findViewById(R.id.chat_notify_icon);
                holder.tvNotifyFromUser = (TextView) convertView.findViewById(R.id.notify_from_user);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.notify_item_title);
            }
            // These three views are looked up in every layout. Each branch above fills only the
            // holder fields that the switch below uses for that type.
            holder.tvNotifyItemTime = (TextView)convertView.findViewById(R.id.tv_notify_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.notify_item_content);
            holder.ivRedDot = (ImageView) convertView.findViewById(R.id.red_dot);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if (model != null) {
            holder.tvContent.setText(model.getMsgContent());
            // Types 1 and 5 fill the home-work layout the same way. Any type other than 1, 2, 3 or
            // 5 gets only the content and the red dot.
            switch (model.getMsgType()) {
                case 1:
                    // An icon of 0 means no avatar. The placeholder is set explicitly so a
                    // recycled row does not keep the previous avatar.
                    if (model.getUserIcon() != 0) {
                        // The request is twice as wide as it is high: if getPix(120) gives 180,
                        // the size is 360 by 180.
                        int sizeInt = PictureSizeUtil.getPix(120);
                        mFinalBitmap.display(holder.ivUserIcon, String.valueOf(model.getUserIcon()), sizeInt * 2, sizeInt,
                                ResUrlType.HEAD_PHOTO_GET, true);
                    } else {
                        holder.ivUserIcon.setImageResource(R.drawable.pictures_no);
                    }
                    holder.tvTitle.setText(model.getMsgTitle());
                    // A from-id of 0 or an empty name blanks the sender. Setting it explicitly
                    // stops a recycled row from showing an old name.
                    if (model.getFromId() == 0 || TextUtils.isEmpty(model.getUserName())) {
                        holder.tvNotifyFromUser.setText("");
                    } else {
                        holder.tvNotifyFromUser.setText(model.getUserName());
                    }
                    holder.tvNotifyItemTime.setText(DateUtils.getLongToSysMsgTime(model.getMsgTime()));
                    break;
                case 3:  //考勤信息的显示
                    // The first 10 characters are the date and the last 5 are the time. A string
                    // shorter than 10 characters makes substring throw.
                    String timeStr = DateUtils.getLongToSysMsgDate(model.getMsgTime());
                    String date = timeStr.substring(0,10);
                    String time = timeStr.substring(timeStr.length()-5);
                    holder.tvNotifyItemDate.setText(date);
                    holder.tvNotifyItemTime.setText(time);
                    break;
                case 2: //学校、班级、系统消息
                    holder.tvTitle.setText(model.getMsgTitle());
                    String dateStr = DateUtils.getLongToSysMsgDate(model.getMsgTime());
                    String dateS = dateStr.substring(0, 10);
                    String timeS = dateStr.substring(dateStr.length()-5);
                    holder.tvNotifyItemDate.setText(dateS);
                    holder.tvNotifyItemTime.setText(timeS);
                    break;
                case 5:
                    if (model.getUserIcon() != 0) {
                        int sizeInt = PictureSizeUtil.getPix(120);
                        mFinalBitmap.display(holder.ivUserIcon, String.valueOf(model.getUserIcon()), sizeInt * 2, sizeInt,
                                ResUrlType.HEAD_PHOTO_GET, true);
                    } else {
                        holder.ivUserIcon.setImageResource(R.drawable.pictures_no);
                    }
                    holder.tvTitle.setText(model.getMsgTitle());
                    if (model.getFromId() == 0 || TextUtils.isEmpty(model.getUserName())) {
                        holder.tvNotifyFromUser.setText("");
                    } else {
                        holder.tvNotifyFromUser.setText(model.getUserName());
                    }
                    holder.tvNotifyItemTime.setText(DateUtils.getLongToSysMsgTime(model.getMsgTime()));
                    break;
            }
            // The dot is set both ways because rows are recycled. INVISIBLE keeps its space, so
            // the row layout does not shift.
            if (model.isRead()) {
                holder.ivRedDot.setVisibility(View.INVISIBLE);
            } else {
                holder.ivRedDot.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    final static class ViewHolder{
        ImageView ivUserIcon;
        TextView tvNotifyItemTime;
        TextView tvTitle;
        TextView tvNotifyFromUser;
        TextView tvContent;
        TextView tvNotifyItemDate;
        ImageView ivRedDot;
    }

}
