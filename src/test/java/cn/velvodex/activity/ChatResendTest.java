package cn.velvodex.activity;

import static cn.velvodex.activity.ChatActivityTest.gone;
import static cn.velvodex.activity.ChatActivityTest.last;
import static cn.velvodex.activity.ChatActivityTest.longPressMenu;
import static cn.velvodex.activity.ChatActivityTest.messages;
import static cn.velvodex.activity.ChatActivityTest.open;
import static cn.velvodex.activity.ChatActivityTest.send;
import static cn.velvodex.activity.ChatActivityTest.stored;
import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.stubserver.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** Chat jobs whose messages cross a lost connection or change in the list one after another. */
@RunWith(RobolectricTestRunner.class)
public class ChatResendTest extends MotherAndTeacher {

    @Test
    public void messageIsCopiedDeletedAndTheConversationCleared() throws Exception {
        PeerClient.logInApp(mother);
        ChatActivity chat = open(String.valueOf(teacher.id), teacher.name, AudienceType.SINGLE, null, null);
        send(chat, "第一句");
        send(chat, "第二句");
        MsgItem first = (MsgItem) messages(chat).getItem(0);
        MsgItem second = last(chat);
        // both replies applied on the screen (each is stored before the screen takes it)
        waitFor(() -> first.getMsgState() == MsgState.SUCCESS && second.getMsgState() == MsgState.SUCCESS);

        longPressMenu(chat, 1, "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第二句", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPressMenu(chat, 1, "删除");
        assertEquals(1, messages(chat).getCount());
        assertEquals("第一句", last(chat).getContent());
        assertTrue(gone(second));

        longPressMenu(chat, 0, "清空聊天记录");
        assertEquals(0, messages(chat).getCount());
        assertTrue(gone(first));
    }

    /** Written while the server is away, the message fails; it goes out once the app is connected and logged in again. */
    @Test
    public void unsentMessageIsSentWhenTheConnectionComesBack() throws Exception {
        PeerClient.logInApp(mother);
        ChatActivity chat = open(String.valueOf(teacher.id), teacher.name, AudienceType.SINGLE, null, null);
        AtomicInteger down = new AtomicInteger();
        AtomicInteger up = new AtomicInteger();
        EventCenter.addEventUpdateListener(Source.NET_ERROR, event -> down.incrementAndGet());
        EventCenter.addEventUpdateListener(Source.RESEND_FILE, event -> up.incrementAndGet());
        int port = StandInServer.start(0);

        StandInServer.stop();
        waitFor(() -> down.get() > 0 && !NettyClient.getInstance().hasConnected());
        send(chat, "在吗");
        MsgItem unsent = last(chat);
        assertEquals(MsgState.FAIL.value(), stored(unsent).getMsgState());

        StandInServer.start(port);
        PeerClient.account("13800000001", "王妈妈");
        PeerClient.account("13800000002", "李老师");
        // the app logs in again by itself and resends; the server took it once it answers success
        waitFor(() -> up.get() > 0 && stored(unsent).getMsgState() == MsgState.SUCCESS.value());
        // the teacher may log in after it went out (the server keeps it): he finds it in the conversation
        try (PeerClient peer = PeerClient.logIn(StandInServer.state().account(teacher.id))) {
            peer.send(ProtoIncPB.CMD_GetChatMessageListByIdReq, HfProtocol.GetChatMessageListByIdReq.newBuilder().setUserId(teacher.id)
                    .setAudienceId(mother.id).setAudienceType(AudienceType.SINGLE.value()).setCount(15).build());
            assertEquals("在吗", peer.expect(ProtoIncPB.CMD_NotifyChatHistory, HfProtocol.NotifyChatHistory.parser()).getMsgContent());
        }
    }
}
