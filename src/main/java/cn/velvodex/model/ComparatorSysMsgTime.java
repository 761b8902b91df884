package cn.velvodex.model;

import cn.velvodex.dao.model.SysMessageModel;

import java.util.Comparator;

/**
 * Orders notices newest first.
 */
public class ComparatorSysMsgTime implements Comparator<SysMessageModel> {

    @Override
    public int compare(SysMessageModel lhs, SysMessageModel rhs) {
        return Long.compare(rhs.getMsgTime(), lhs.getMsgTime());
    }
}
