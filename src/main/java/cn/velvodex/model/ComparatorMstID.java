package cn.velvodex.model;

import cn.velvodex.dao.model.MsgItem;

import java.util.Comparator;

/**
 * Orders messages by server message id, newest first.
 */
public class ComparatorMstID implements Comparator<MsgItem> {

    @Override
    public int compare(MsgItem lhs, MsgItem rhs) {
        return Integer.compare(rhs.getPacketID(), lhs.getPacketID());
    }
}
