package cn.velvodex.model;

import cn.velvodex.dao.model.MsgItem;

import java.util.Comparator;

/**
 * Orders the messages of a chat oldest first.
 */
public class ComparatorMsgItemTime implements Comparator<MsgItem> {

    @Override
    public int compare(MsgItem lhs, MsgItem rhs) {
        return Long.compare(lhs.getMsgTime(), rhs.getMsgTime());
    }
}
