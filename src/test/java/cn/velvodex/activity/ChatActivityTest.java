package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.WrapperListAdapter;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.ContactClassAdapter;
import cn.velvodex.adapter.ContactUserAdapter;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.media.LinxunCoreUiHelper;
import cn.velvodex.view.new_select_photo.SelectPhotoActivity;

import com.velvodex.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends MotherAndTeacher {

    /** Opens the conversation over the home page, where the app is after login. */
    static ChatActivity open(String audienceId, String name, AudienceType type, GroupType groupType, List<MsgItem> members) {
        MsgItem chat = new MsgItem();
        chat.setAudienceId(audienceId);
        chat.setToId(audienceId);
        chat.setName(name);
        chat.setAudienceType(type);
        chat.setGroupType(groupType);
        chat.setListItem(members);
        Intent intent = new Intent(MyApp.getContext(), ChatActivity.class).putExtra("msgItem", chat);
        Screens.open(HomePageActivity.class);
        return Screens.open(ChatActivity.class, intent);
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.circle_publicd_discuss_edit_input)).setText(text);
        chat.findViewById(R.id.send_message_tv).performClick();
    }

    static ListAdapter messages(ChatActivity chat) {
        return wrapped(chat.findViewById(R.id.msg_listView));
    }

    static MsgItem last(ChatActivity chat) {
        ListAdapter adapter = messages(chat);
        return (MsgItem) adapter.getItem(adapter.getCount() - 1);
    }

    static ChatModel stored(MsgItem item) {
        return ChatManager.getInstance(MyApp.getContext()).getChatDao().getChatById(item.getContextId());
    }

    static boolean gone(MsgItem item) {
        return stored(item) == null || stored(item).getId() == 0;
    }

    @Test
    public void textGoesToTheUserAndHisAnswerShowsLive() throws Exception {
        PeerClient.logInApp(mother);
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            ChatActivity chat = open(String.valueOf(teacher.id), teacher.name, AudienceType.SINGLE, null, null);

            send(chat, "明天见");
            HfProtocol.NotifyChatMessage received = peer.expect(ProtoIncPB.CMD_NotifyChatMessage, HfProtocol.NotifyChatMessage.parser());
            assertEquals("明天见", received.getMsgContent());
            assertEquals(mother.id, received.getFromUserId());
            MsgItem sent = last(chat);
            waitFor(() -> stored(sent).getMsgState() == MsgState.SUCCESS.value());

            peer.send(ProtoIncPB.CMD_SendChatMessageReq, HfProtocol.SendChatMessageReq.newBuilder().setContextId(1).setToUserId(mother.id)
                    .setMsgContent("好的").setMsgType(MsgType.TEXT.value()).build());
            waitFor(() -> "好的".equals(last(chat).getContent()));
            assertEquals(teacher.id, last(chat).getFromId());
        }
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        PeerClient.logInApp(mother);
        ChatActivity chat = open(String.valueOf(teacher.id), teacher.name, AudienceType.SINGLE, null, null);
        int before = messages(chat).getCount();

        send(chat, "");

        assertEquals(before, messages(chat).getCount());
    }

    @Test
    public void theKeyboardsDoneKeyLeavesTheTypedTextToSend() throws Exception {
        PeerClient.logInApp(mother);
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            ChatActivity chat = open(String.valueOf(teacher.id), teacher.name, AudienceType.SINGLE, null, null);
            EditText input = chat.findViewById(R.id.circle_publicd_discuss_edit_input);
            input.setText("明天见");
            // the soft keyboard's action key comes with no key event
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);

            chat.findViewById(R.id.send_message_tv).performClick();
            assertEquals("明天见", peer.expect(ProtoIncPB.CMD_NotifyChatMessage, HfProtocol.NotifyChatMessage.parser()).getMsgContent());
        }
    }

    @Test
    public void classMessageReachesTheMembersAndTheirAnswerShowsLive() throws Exception {
        StandInServer.state().joinClass(601, mother.id, "王妈妈", 0);
        StandInServer.state().joinClass(601, teacher.id, "李老师", 1);
        PeerClient.logInApp(mother);
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            ChatActivity chat = open("601", "小一班", AudienceType.GROUP, GroupType.GROUP, null);

            send(chat, "大家好");

            HfProtocol.NotifyGroupMessage received = peer.expect(ProtoIncPB.CMD_NotifyGroupMessage, HfProtocol.NotifyGroupMessage.parser());
            assertEquals("大家好", received.getMsgContent());
            assertEquals(601, received.getToGroupId());

            peer.send(ProtoIncPB.CMD_SendGroupMessageReq, HfProtocol.SendGroupMessageReq.newBuilder().setContextId(1).setToGroupId(601)
                    .setMsgContent("欢迎").setMsgType(MsgType.TEXT.value()).build());
            waitFor(() -> "欢迎".equals(last(chat).getContent()));
            assertEquals(teacher.id, last(chat).getFromId());
        }
    }

    @Test
    public void messageToSeveralUsersReachesEachOfThem() throws Exception {
        Account nurse = PeerClient.account("13800000003", "张阿姨");
        PeerClient.logInApp(mother);
        List<MsgItem> members = new ArrayList<>();
        for (Account account : new Account[] {teacher, nurse}) {
            MsgItem member = new MsgItem();
            member.setToId(String.valueOf(account.id));
            member.setName(account.name);
            members.add(member);
        }
        try (PeerClient first = PeerClient.logIn(teacher); PeerClient second = PeerClient.logIn(nurse)) {
            ChatActivity chat = open(teacher.id + "," + nurse.id, "李老师,张阿姨", AudienceType.GROUP, GroupType.MIX, members);

            send(chat, "周五开会");

            assertEquals("周五开会", first.expect(ProtoIncPB.CMD_NotifyChatMessage, HfProtocol.NotifyChatMessage.parser()).getMsgContent());
            assertEquals("周五开会", second.expect(ProtoIncPB.CMD_NotifyChatMessage, HfProtocol.NotifyChatMessage.parser()).getMsgContent());
        }
    }

    /** A non-member's class message fails; once he is in the class, tapping the fail icon resends it. */
    @Test
    public void failedMessageIsSentAgainOnRetry() throws Exception {
        StandInServer.state().joinClass(602, teacher.id, "李老师", 1);
        PeerClient.logInApp(mother);
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            ChatActivity chat = open("602", "中一班", AudienceType.GROUP, GroupType.GROUP, null);
            send(chat, "请假一天");
            MsgItem sent = last(chat);
            waitFor(() -> stored(sent).getMsgState() == MsgState.FAIL.value());

            StandInServer.state().joinClass(602, mother.id, "王妈妈", 0);
            chat.onSendFailOnClick(last(chat));

            assertEquals("请假一天", peer.expect(ProtoIncPB.CMD_NotifyGroupMessage, HfProtocol.NotifyGroupMessage.parser()).getMsgContent());
            waitFor(() -> stored(sent).getMsgState() == MsgState.SUCCESS.value());
            assertTrue(last(chat).getMsgState() == MsgState.SUCCESS);
        }
    }

    static ListAdapter wrapped(ListView list) {
        ListAdapter adapter = list.getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /** Pulls the list down past its threshold, as a finger does. */
    static void pullDown(MyListView list) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 1000, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 1000, 0));
    }

    /** Long-presses the message and picks the menu entry. */
    static void longPressMenu(ChatActivity chat, int index, String entry) {
        MyListView list = chat.findViewById(R.id.msg_listView);
        list.getOnItemLongClickListener().onItemLongClick(list, null, index + 1, index + 1);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter entries = menu.getListView().getAdapter();
        for (int i = 0; i < entries.getCount(); i++) {
            if (entry.equals(String.valueOf(entries.getItem(i)))) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no " + entry + " in the menu");
    }

    @Test
    public void historyOfTheConversationLoadsOnPullingDown() throws Exception {
        // she reads them on her other phone, so the server does not bring them to the app
        try (PeerClient peer = PeerClient.logIn(teacher); PeerClient phone = PeerClient.logIn(mother)) {
            for (String text : new String[] {"一", "二", "三"}) {
                peer.send(ProtoIncPB.CMD_SendChatMessageReq, HfProtocol.SendChatMessageReq.newBuilder().setToUserId(mother.id)
                        .setMsgContent(text).setMsgType(MsgType.TEXT.value()).build());
                peer.expectPacket(ProtoIncPB.CMD_SendChatMessageRes);
                phone.send(ProtoIncPB.CMD_NotifyMessageResult, HfProtocol.NotifyMessageResult.newBuilder().setUserId(mother.id).setResult(true)
                        .setMsgId(phone.expect(ProtoIncPB.CMD_NotifyChatMessage, HfProtocol.NotifyChatMessage.parser()).getMsgId()).build());
            }
            phone.send(ProtoIncPB.CMD_HeartbeatReq, HfProtocol.HeartbeatReq.newBuilder().build());
            phone.expectPacket(ProtoIncPB.CMD_HeartbeatRes);
        }
        PeerClient.logInApp(mother);
        ChatActivity chat = open(String.valueOf(teacher.id), teacher.name, AudienceType.SINGLE, null, null);
        assertEquals(0, messages(chat).getCount());

        pullDown(chat.findViewById(R.id.msg_listView));

        waitFor(() -> messages(chat).getCount() == 3);
        List<String> history = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            history.add(((MsgItem) messages(chat).getItem(i)).getContent());
        }
        assertTrue(history.containsAll(List.of("一", "二", "三")));
    }

    @Test
    public void messageIsForwardedToAnotherClassMember() throws Exception {
        Account nurse = PeerClient.account("13800000003", "张阿姨");
        for (Account account : new Account[] {mother, nurse}) {
            StandInServer.state().joinSchool(501, account.id, 1);
            StandInServer.state().joinClass(601, account.id, account.name, 0);
        }
        PeerClient.logInApp(mother);
        try (PeerClient peer = PeerClient.logIn(nurse)) {
            ChatActivity chat = open(String.valueOf(teacher.id), teacher.name, AudienceType.SINGLE, null, null);
            send(chat, "明早八点集合");
            waitFor(() -> stored(last(chat)).getMsgState() == MsgState.SUCCESS.value());

            longPressMenu(chat, 0, "转发");
            AtomicInteger schoolLists = new AtomicInteger();
            AtomicInteger classLists = new AtomicInteger();
            EventCenter.addEventUpdateListener(Source.TRANSMIT_SCHOOL_LIST, event -> schoolLists.incrementAndGet());
            EventCenter.addEventUpdateListener(Source.TRANSMIT_CLASS_LIST, event -> classLists.incrementAndGet());
            // the screen shows its stored list, then reads it again once the server's answer is
            // stored: a row tapped while a read is pending is undone by that read. The reads run in
            // the background, one after another: counted here
            AtomicInteger reads = new AtomicInteger();
            ExecutorService background = Executors.newSingleThreadExecutor();
            ShadowPausedAsyncTask.overrideExecutor(task -> {
                reads.incrementAndGet();
                background.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        reads.decrementAndGet();
                    }
                });
            });
            TransmitActivity transmit = Screens.open(TransmitActivity.class, Screens.started(TransmitActivity.class));
            MyListView list = transmit.findViewById(R.id.contants_list);
            waitFor(() -> schoolLists.get() > 0 && reads.get() == 0);
            ShadowLooper.idleMainLooper();
            assertEquals(1, wrapped(list).getCount());
            list.performItemClick(null, 1, 1);
            waitFor(() -> classLists.get() > 0 && reads.get() == 0);
            ShadowLooper.idleMainLooper();
            assertTrue(wrapped(list) instanceof ContactClassAdapter);
            list.performItemClick(null, 1, 1);
            waitFor(() -> wrapped(list) instanceof ContactUserAdapter && wrapped(list).getCount() == 2);
            List<ContactUserModelV2> users = ((ContactUserAdapter) wrapped(list)).getList();
            int position = users.get(0).getUserId() == nurse.id ? 1 : 2;
            list.performItemClick(null, position, position);

            HfProtocol.NotifyChatMessage forwarded = peer.expect(ProtoIncPB.CMD_NotifyChatMessage, HfProtocol.NotifyChatMessage.parser());
            assertEquals("明早八点集合", forwarded.getMsgContent());
            assertEquals(mother.id, forwarded.getFromUserId());
        }
    }

    @Test
    public void photoIsUploadedAndSent() throws Exception {
        PeerClient.logInApp(mother);
        Screens.startRestStandIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            ChatActivity chat = open(String.valueOf(teacher.id), teacher.name, AudienceType.SINGLE, null, null);

            chat.findViewById(R.id.location_photo_tv).performClick();
            Intent picker = Screens.started(SelectPhotoActivity.class);
            Intent picked = new Intent().putStringArrayListExtra("img_list", new ArrayList<>(List.of(photo.getPath())));
            shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, picked);

            HfProtocol.NotifyChatMessage received = peer.expect(ProtoIncPB.CMD_NotifyChatMessage, HfProtocol.NotifyChatMessage.parser());
            assertEquals(MsgType.IMAGE.value(), received.getMsgType());
            assertTrue(Integer.parseInt(received.getMsgContent()) > 0);
        } finally {
            Screens.stopRestStandIn();
        }
    }

    @Test
    public void voiceIsRecordedSentAsItsJsonBodyAndPlayedBack() throws Exception {
        PeerClient.logInApp(mother);
        Screens.startRestStandIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            ChatActivity chat = open(String.valueOf(teacher.id), teacher.name, AudienceType.SINGLE, null, null);
            chat.findViewById(R.id.switch_function_btn).performClick();
            View button = chat.findViewById(R.id.voice_btn);
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            long now = SystemClock.uptimeMillis();

            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // the microphone's recording: the shadowed recorder writes no file
            Object recorder = ReflectionHelpers.getField(shadowOf(button).getOnTouchListener(), "mAudioRecorderManager");
            Files.write(new File((String) ReflectionHelpers.getField(recorder, "mAudioPath")).toPath(), new byte[] {'#', '!', 'A', 'M', 'R'});
            button.dispatchTouchEvent(MotionEvent.obtain(now, now + 3000, MotionEvent.ACTION_UP, at[0], at[1], 0));

            JSONObject voice = new JSONObject(peer.expect(ProtoIncPB.CMD_NotifyChatMessage, HfProtocol.NotifyChatMessage.parser()).getMsgContent());
            assertEquals(1, voice.getInt("cmd"));
            assertTrue(voice.getInt("resId") > 0);
            assertEquals(3, voice.getInt("voiceLength"));

            MsgItem sent = last(chat);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sent.getVoiceLocalUrl()), new ShadowMediaPlayer.MediaInfo(3000, 0));
            messages(chat).getView(messages(chat).getCount() - 1, null, chat.findViewById(R.id.msg_listView))
                    .findViewById(R.id.chatVoice_lin).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(LinxunCoreUiHelper.getsMediaManager().isPlaying());
        } finally {
            Screens.stopRestStandIn();
        }
    }
}
