package cn.velvodex.model;

import cn.velvodex.dao.model.ChatMixModel;

import java.util.Comparator;

/**
 * Orders MIX chat rows oldest first.
 */
public class ComparatorChatMixModelTime implements Comparator<ChatMixModel> {

    @Override
    public int compare(ChatMixModel lhs, ChatMixModel rhs) {
        return Long.compare(lhs.getMsgTime(), rhs.getMsgTime());
    }
}
