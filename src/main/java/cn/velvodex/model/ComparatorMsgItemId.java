package cn.velvodex.model;

import cn.velvodex.dao.model.MsgItem;

import java.util.Comparator;

/**
 * Orders the recipients of a MIX message by user id, so their joined ids make the same key every time.
 */
public class ComparatorMsgItemId implements Comparator<MsgItem> {

    @Override
    public int compare(MsgItem lhs, MsgItem rhs) {
        return Integer.compare(Integer.parseInt(lhs.getToId()), Integer.parseInt(rhs.getToId()));
    }
}
