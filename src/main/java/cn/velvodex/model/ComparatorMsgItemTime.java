package cn.velvodex.model;

import cn.velvodex.dao.model.MsgItem;

import java.util.Comparator;

/**
 * Orders the messages of a chat oldest first. The server times a message in whole seconds: within
 * one second, its message ids keep the order in which it took them.
 */
public class ComparatorMsgItemTime implements Comparator<MsgItem> {

    @Override
    public int compare(MsgItem lhs, MsgItem rhs) {
        int byTime = Long.compare(lhs.getMsgTime(), rhs.getMsgTime());
        return byTime != 0 ? byTime : Integer.compare(lhs.getPacketID(), rhs.getPacketID());
    }
}
