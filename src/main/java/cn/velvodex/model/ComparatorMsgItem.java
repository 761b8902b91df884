package cn.velvodex.model;

import cn.velvodex.dao.model.MsgItem;

import java.util.Comparator;

/**
 * Orders conversation rows newest first.
 */
public class ComparatorMsgItem implements Comparator<MsgItem> {

    @Override
    public int compare(MsgItem lhs, MsgItem rhs) {
        return Long.compare(rhs.getMsgTime(), lhs.getMsgTime());
    }
}
