/*
 * Registers a single instance as the listener for event 341, the reply carrying group chat
 * history, the first time getInstance is called.
 */
package cn.velvodex.event.parse;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;

/**
 * 具体类介绍:历史群聊消息解析器
 */
public class ChatHistoryMsgParser implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static ChatHistoryMsgParser instance;
    private final int PAGE_COUNT = 15;

    /**
     * Unlike the other parsers, no Context is needed, so getInstance takes no argument.
     */
    private ChatHistoryMsgParser() {
        //注册监听
        EventCenter.addEventUpdateListener((short) 341, this);
    }

    public static ChatHistoryMsgParser getInstance() {
        if (instance == null) {
            instance = new ChatHistoryMsgParser();
        }
        return instance;
    }

    /**
     * Events reach this listener through EventCenter after the constructor has registered it.
     */
    @Override
    public void update(Event e) {
        switch (e.getId()) {
            case 341://收到历史消息返回
                break;
        }
    }
}
