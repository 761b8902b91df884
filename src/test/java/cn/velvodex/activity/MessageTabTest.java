package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.event.EventCenter;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.HFTimeUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvodex.activity.NotifyListActivity;
import com.velvodex.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/** The message tab of the home page: conversations, notice categories, channels, notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest extends MotherAndTeacher {

    private static HomePageActivity messageTab() {
        HomePageActivity home = Screens.open(HomePageActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_fragment_communicate);
        return home;
    }

    private static MsgItem row(HomePageActivity home, int audienceId) {
        ListAdapter rows = ((ListView) home.findViewById(R.id.message_list_listView)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItem(i);
            if (item instanceof MsgItem && String.valueOf(audienceId).equals(((MsgItem) item).getAudienceId())) {
                return (MsgItem) item;
            }
        }
        return null;
    }

    @Test
    public void conversationsAndNoticeCategoriesShowTheirUnreadCounts() throws Exception {
        StandInServer.state().joinSchool(501, teacher.id, 5);
        StandInServer.state().joinClass(601, mother.id, "王妈妈", 0);
        PeerClient.logInApp(mother);
        HomePageActivity home = messageTab();
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            for (String text : new String[] {"第一条", "第二条"}) {
                peer.send(ProtoIncPB.CMD_SendChatMessageReq, HfProtocol.SendChatMessageReq.newBuilder().setToUserId(mother.id)
                        .setMsgContent(text).setMsgType(MsgType.TEXT.value()).build());
                peer.expectPacket(ProtoIncPB.CMD_SendChatMessageRes);
                Thread.sleep(1000); // the server times messages in seconds: the second is the latest
            }
            peer.send(ProtoIncPB.CMD_SendSysMessageReq, HfProtocol.SendSysMessageReq.newBuilder().setSchoolId(501).addToClassId(601)
                    .setUserDirection(1).setMsgTitle("家庭作业").setMsgContent("读绘本").setMsgType(1).build());
            peer.expectPacket(ProtoIncPB.CMD_SendSysMessageRes);

            TextView homework = home.findViewById(R.id.tv_home_work_count);
            waitFor(() -> row(home, teacher.id) != null && row(home, teacher.id).getUnReCount() == 2
                    && "李老师".equals(row(home, teacher.id).getName()) && "1".equals(homework.getText().toString()));
            assertEquals("李老师", row(home, teacher.id).getName());
            assertEquals("第二条", row(home, teacher.id).getContent());
            assertEquals("家庭作业", ((TextView) home.findViewById(R.id.tv_home_work_title)).getText().toString());
        }
    }

    /** Written while she is logged out, a message comes at her login; once the app has it, not again. */
    @Test
    public void messageWrittenWhileLoggedOutArrivesAtLogin() throws Exception {
        AtomicInteger logins = new AtomicInteger();
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_SigninV2Res, event -> logins.incrementAndGet());
        HomePageActivity home = messageTab();
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            peer.send(ProtoIncPB.CMD_SendChatMessageReq, HfProtocol.SendChatMessageReq.newBuilder().setToUserId(mother.id)
                    .setMsgContent("明天带水彩笔").setMsgType(MsgType.TEXT.value()).build());
            peer.expectPacket(ProtoIncPB.CMD_SendChatMessageRes);

            PeerClient.logInApp(mother);
            waitFor(() -> row(home, teacher.id) != null && row(home, teacher.id).getUnReCount() == 1);
            assertEquals("明天带水彩笔", row(home, teacher.id).getContent());

            // the app acked it before its next login: her other phone gets only the next message
            PeerClient.logInApp(mother);
            waitFor(() -> logins.get() == 2);
            try (PeerClient phone = PeerClient.logIn(mother)) {
                peer.send(ProtoIncPB.CMD_SendChatMessageReq, HfProtocol.SendChatMessageReq.newBuilder().setToUserId(mother.id)
                        .setMsgContent("收到请回复").setMsgType(MsgType.TEXT.value()).build());
                assertEquals("收到请回复", phone.expect(ProtoIncPB.CMD_NotifyChatMessage, HfProtocol.NotifyChatMessage.parser()).getMsgContent());
            }
        }
    }

    @Test
    public void channelMessagesAreCaughtUpAtLoginAndOpenTheChannel() throws Exception {
        StandInServer.state().joinSchool(501, mother.id, 1);
        PeerClient.logInApp(mother);
        HomePageActivity home = messageTab();

        waitFor(() -> row(home, 1652247) != null && row(home, 1652301) != null);
        MsgItem channel = row(home, 1652247);
        assertEquals(AudienceType.AUDIENCE_AD, channel.getAudienceType());
        assertEquals(1, channel.getUnReCount());
        assertEquals("请家长准时接送孩子。", channel.getContent());
        assertEquals(2, DaoFactory.getmChannelUpdateDao(MyApp.getContext()).getChannelUpdate(1652247).getNewCount());

        ListView list = home.findViewById(R.id.message_list_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == channel) {
                list.performItemClick(null, i, i);
            }
        }
        Intent opened = Screens.started(ChatActivity.class);
        assertEquals("1652247", ((MsgItem) opened.getSerializableExtra("msgItem")).getAudienceId());
        assertEquals(0, DaoFactory.getmChannelUpdateDao(MyApp.getContext()).getChannelUpdate(1652247).getNewCount());
    }

    @Test
    public void aChannelMessageMissingAKeyStillListsItsChannelAndTheNextOnes() throws Exception {
        PeerClient.logInApp(mother);
        HomePageActivity home = messageTab();
        waitFor(() -> row(home, 1652247) != null);
        StandInServer.sessionsOf(mother.id).get(0).push(ProtoIncPB.CMD_GetChannelUpdatedRes, HfProtocol.GetChannelUpdatedRes.newBuilder()
                .addData(HfProtocol.GetChannelUpdatedRes.ChannelData.newBuilder().setChannelId(1652401).setChannelName("甲频道")
                        .setToUserId(mother.id).setNewcount(1).setMsgId(900401).setMsgContent("{\"cmd\":3,\"title\":\"开学须知\"}").setMsgType(6))
                .addData(HfProtocol.GetChannelUpdatedRes.ChannelData.newBuilder().setChannelId(1652402).setChannelName("乙频道")
                        .setToUserId(mother.id).setNewcount(1).setMsgId(900402).setMsgContent("周一放假。").setMsgType(1))
                .setAnchor(900402).build());
        waitFor(() -> row(home, 1652401) != null && row(home, 1652402) != null);
        assertEquals(AudienceType.AUDIENCE_AD, row(home, 1652401).getAudienceType());
        assertEquals("周一放假。", row(home, 1652402).getContent());
    }

    @Test
    public void aPushedChannelMessageMissingAKeyStillListsItsChannel() throws Exception {
        PeerClient.logInApp(mother);
        HomePageActivity home = messageTab();
        waitFor(() -> row(home, 1652247) != null);
        StandInServer.sessionsOf(mother.id).get(0).push(ProtoIncPB.CMD_NotifyChannelMessage, HfProtocol.NotifyChannelMessage.newBuilder()
                .setChannelId(1652403).setChannelName("丙频道").setToUserId(mother.id).setMsgId(900403)
                .setMsgContent("{\"cmd\":3,\"title\":\"开学须知\"}").setMsgType(6).build());
        waitFor(() -> row(home, 1652403) != null);
        assertEquals(AudienceType.AUDIENCE_AD, row(home, 1652403).getAudienceType());
    }

    @Test
    public void messageArrivingInTheBackgroundIsNotified() throws Exception {
        PeerClient.logInApp(mother);
        messageTab();
        // he is among her contacts, so the notice names him
        ContactUserModel known = new ContactUserModel();
        known.setUserId(teacher.id);
        known.setUserName("李老师");
        ChatManager.getInstance(MyApp.getContext()).getContactDao().updateAndAddUser(known, false);
        PowerManager power = (PowerManager) MyApp.getContext().getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIsInteractive(false);
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            peer.send(ProtoIncPB.CMD_SendChatMessageReq, HfProtocol.SendChatMessageReq.newBuilder().setToUserId(mother.id)
                    .setMsgContent("放学了").setMsgType(MsgType.TEXT.value()).build());

            NotificationManager notifications = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
            Notification notification = shadowOf(notifications).getAllNotifications().get(0);
            assertNotNull(notification.getChannelId());
            assertEquals("李老师:放学了", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
            assertEquals(ChatActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void systemMessageArrivingInTheBackgroundOpensTheNoticeListWhenTapped() throws Exception {
        StandInServer.state().joinSchool(501, teacher.id, 5);
        StandInServer.state().joinClass(601, mother.id, "王妈妈", 0);
        PeerClient.logInApp(mother);
        messageTab();
        PowerManager power = (PowerManager) MyApp.getContext().getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIsInteractive(false);
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            peer.send(ProtoIncPB.CMD_SendSysMessageReq, HfProtocol.SendSysMessageReq.newBuilder().setSchoolId(501).addToClassId(601)
                    .setUserDirection(1).setMsgTitle("家庭作业").setMsgContent("读绘本").setMsgType(1).build());

            NotificationManager notifications = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
            Notification notification = shadowOf(notifications).getAllNotifications().get(0);
            Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(NotifyListActivity.class.getName(), tapped.getComponent().getClassName());
            assertEquals("家庭作业", ((TextView) Screens.open(NotifyListActivity.class, tapped).findViewById(R.id.tv_title_text)).getText().toString());
        }
    }

    @Test
    public void aNoticeFromAYearAgoShowsItsDateNotATimeOfToday() {
        Calendar lastYear = Calendar.getInstance();
        int today = lastYear.get(Calendar.DAY_OF_YEAR);
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.DAY_OF_YEAR, Math.min(today, lastYear.getActualMaximum(Calendar.DAY_OF_YEAR)));
        lastYear.set(Calendar.HOUR_OF_DAY, 12);
        long time = lastYear.getTimeInMillis();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time)), HFTimeUtil.getFormatTime(time));
    }
}
