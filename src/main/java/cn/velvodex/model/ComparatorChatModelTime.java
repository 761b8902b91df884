package cn.velvodex.model;

import cn.velvodex.dao.model.ChatModel;

import java.util.Comparator;

/**
 * Orders chat rows oldest first.
 */
public class ComparatorChatModelTime implements Comparator<ChatModel> {

    @Override
    public int compare(ChatModel lhs, ChatModel rhs) {
        return Long.compare(lhs.getMsgTime(), rhs.getMsgTime());
    }
}
