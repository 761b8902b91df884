package cn.velvodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.utils.HFTimeUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;

/**
 * 沟通中心会话列表: one row per conversation with its avatar, name, last message, time, unread
 * count and the sending state of the last message.
 */
public class MessageListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MsgItem> mList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;

    public MessageListAdapter(Context context) {
        mContext = context;
        mFinalBitMap = HFinalBitmap.create(context);
    }

    public void setList(ArrayList<MsgItem> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.communicate_message_list_fragment_item, parent, false);
            holder.avatar = (ImageView) convertView.findViewById(R.id.message_list_avater);
            holder.name = (TextView) convertView.findViewById(R.id.message_list_constants_name);
            holder.lastMsg = (TextView) convertView.findViewById(R.id.message_list_last_msg);
            holder.time = (TextView) convertView.findViewById(R.id.message_list_time);
            holder.countLayout = (FrameLayout) convertView.findViewById(R.id.messgae_list_frameLayout);
            holder.count = (TextView) convertView.findViewById(R.id.message_list_count_text);
            holder.sending = (ImageView) convertView.findViewById(R.id.msg_last_chat_send_img);
            holder.sendFail = (ImageView) convertView.findViewById(R.id.msg_last_send_fail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgItem item = mList.get(position);
        holder.name.setText(item.getName());
        if (item.getMsgType() == MsgType.IMAGE) {
            holder.lastMsg.setText("[图片]");
        } else {
            holder.lastMsg.setText(item.getContent());
        }
        holder.time.setText(item.getMsgTime() > 0 ? HFTimeUtil.getFormatTime(item.getMsgTime()) : "");
        if (item.getUnReCount() > 0) {
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.count.setText(item.getUnReCount() > 99 ? "99+" : String.valueOf(item.getUnReCount()));
        } else {
            holder.countLayout.setVisibility(View.GONE);
        }
        holder.sending.setVisibility(item.getMsgState() == MsgState.SENDING ? View.VISIBLE : View.GONE);
        holder.sendFail.setVisibility(item.getMsgState() == MsgState.FAIL ? View.VISIBLE : View.GONE);
        // The avatar is a resource id in text form; anything else shows the default picture.
        if (!TextUtils.isEmpty(item.getAvaterUrl()) && TextUtils.isDigitsOnly(item.getAvaterUrl()) && !"0".equals(item.getAvaterUrl())) {
            int width = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(holder.avatar, item.getAvaterUrl(), width, width, ResUrlType.HEAD_PHOTO_GET);
        } else {
            holder.avatar.setImageResource(R.drawable.default_avatar);
        }
        return convertView;
    }

    final static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView lastMsg;
        TextView time;
        FrameLayout countLayout;
        TextView count;
        ImageView sending;
        ImageView sendFail;
    }
}
