package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.ContactChannelAdapter;
import cn.velvodex.adapter.ContactUserAdapter;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.event.parse.NewRosterParse;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.Packet;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SpUtils;
import cn.velvodex.view.MyListView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.velvodex.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The contacts: school, class, member, a chat with him; quitting a class; channels; a profile; the contact load. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest extends MotherAndTeacher {

    private ContactActivity contacts;

    @Before
    public void openContacts() throws Exception {
        for (Account account : new Account[] {mother, teacher}) {
            StandInServer.state().joinSchool(501, account.id, 1);
            StandInServer.state().joinClass(601, account.id, account.name, account == teacher ? 1 : 0);
        }
        PeerClient.logInApp(mother);
        contacts = Screens.open(ContactActivity.class);
    }

    private static ListAdapter wrapped(ListView list) {
        ListAdapter adapter = list.getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    private static int rows(ListView list) {
        ListAdapter adapter = wrapped(list);
        return adapter == null || list.getVisibility() != View.VISIBLE ? 0 : adapter.getCount();
    }

    /** Taps the school, then its first class: the members show. */
    private MyListView members() throws InterruptedException {
        MyListView list = contacts.findViewById(R.id.contants_list);
        waitFor(() -> rows(list) == 1);
        list.performItemClick(null, 1, 1);
        ListView classes = contacts.findViewById(R.id.class_list);
        waitFor(() -> rows(classes) == 1);
        classes.performItemClick(null, 0, 0);
        waitFor(() -> rows(list) == 2);
        return list;
    }

    private static void answer(short cmd, MessageLite body) {
        Packet packet = new Packet(cmd);
        packet.setBody(body.toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * One contact load: the test answers the group list and its items (one group holding the
     * teacher, at the given marks), the stand-in server the user info. Returns once the phone keeps
     * the new list mark.
     */
    private void loadContacts(int groupId, int listMark, int groupMark, int userMark) throws InterruptedException {
        EventUpdateListener server = event -> {
            try {
                answer(ProtoIncPB.CMD_GetGroupItemsRes, HfProtocol.GetGroupItemsRes.newBuilder()
                        .setContext(HfProtocol.GetGroupItemsReq.parseFrom(((PacketEvent) event).getPacket().getBody()).getContext())
                        .setGroupId(groupId).setGroupMark(groupMark).setGroupType(1)
                        .addItems(HfProtocol.GetGroupItemsRes.UserItem.newBuilder().setUserId(teacher.id).setUserMark(userMark).setUserType(1)).build());
            } catch (InvalidProtocolBufferException e) {
                throw new AssertionError(e);
            }
        };
        EventCenter.addChatEventUpdateListener(ProtoIncPB.CMD_GetGroupItemsReq, server);
        try {
            NewRosterParse.getInstance(MyApp.getContext()).getGroupListReq();
            answer(ProtoIncPB.CMD_GetGroupListRes, HfProtocol.GetGroupListRes.newBuilder().setIsUpdate(true).setListMark(listMark)
                    .addGroupList(HfProtocol.GetGroupListRes.GroupItem.newBuilder().setGroupId(groupId).setGroupMark(groupMark).setGroupName("小一班").setGroupType(1)).build());
            waitFor(() -> (Integer) SpUtils.get(MyApp.getContext(), "group_list_mark", 0) == listMark);
        } finally {
            EventCenter.removeListener(ProtoIncPB.CMD_GetGroupItemsReq, server);
        }
    }

    @Test
    public void aContactLoadEndsWithTheUserInfoReplyAndKeepsTheListMark() throws Exception {
        loadContacts(7001, 11, 2, 1);
    }

    @Test
    public void aSecondContactLoadWithTheGroupUnchangedStillEndsTheRefresh() throws Exception {
        loadContacts(7002, 21, 2, 1);
        AtomicInteger ended = new AtomicInteger();
        EventCenter.addEventUpdateListener(Source.CONTACTS_LIST_ON_REFRESH, event -> ended.incrementAndGet());
        TokenUtils.get().setOnRefresh(true);
        try {
            loadContacts(7002, 22, 2, 1);
            waitFor(() -> ended.get() == 1);
        } finally {
            TokenUtils.get().setOnRefresh(false);
        }
    }

    @Test
    public void aSecondContactLoadWithTheLastUserUnchangedStillEnds() throws Exception {
        loadContacts(7003, 31, 2, 0);
        loadContacts(7003, 32, 3, 0);
    }

    @Test
    public void tappingAClassMemberOpensAChatWithHim() throws Exception {
        MyListView list = members();
        List<ContactUserModelV2> users = ((ContactUserAdapter) wrapped(list)).getList();
        int position = users.get(0).getUserId() == teacher.id ? 0 : 1;

        list.performItemClick(null, position + 1, position + 1);

        MsgItem chat = (MsgItem) Screens.started(ChatActivity.class).getSerializableExtra("msgItem");
        assertEquals(String.valueOf(teacher.id), chat.getAudienceId());
        assertEquals(AudienceType.SINGLE, chat.getAudienceType());
    }

    @Test
    public void quittingAClassLeavesItOnTheServerAndOnThePhone() throws Exception {
        MyListView list = contacts.findViewById(R.id.contants_list);
        waitFor(() -> rows(list) == 1);
        list.performItemClick(null, 1, 1);
        ListView classes = contacts.findViewById(R.id.class_list);
        waitFor(() -> rows(classes) == 1);

        View quit = Screens.withText(classes.getAdapter().getView(0, null, classes), "退出班级");
        while (!quit.isClickable()) {
            quit = (View) quit.getParent();
        }
        quit.performClick();

        waitFor(() -> StandInServer.state().member(601, mother.id) == null);
        assertNull(DaoFactory.getmContactClassDao(MyApp.getContext()).getClassByClassId(601));
        assertEquals(0, rows(classes));
    }

    @Test
    public void channelListOpensTheChannelFeed() throws Exception {
        MyListView list = contacts.findViewById(R.id.contants_list);
        waitFor(() -> rows(list) == 1);
        contacts.findViewById(R.id.channel_rl).performClick();
        waitFor(() -> wrapped(list) instanceof ContactChannelAdapter && rows(list) == 1);

        list.performItemClick(null, 1, 1);
        Intent intent = Screens.started(ChatActivity.class);
        ChatActivity feed = Screens.open(ChatActivity.class, intent);

        MyListView messages = feed.findViewById(R.id.msg_listView);
        waitFor(() -> rows(messages) == 2);
        assertEquals(AudienceType.AUDIENCE_AD, ((MsgItem) intent.getSerializableExtra("msgItem")).getAudienceType());
        assertEquals("欢迎关注家园班。", ((MsgItem) wrapped(messages).getItem(0)).getContent());
    }

    @Test
    public void profileShowsTheUserAndHisSchool() throws Exception {
        Intent intent = new Intent(MyApp.getContext(), UserDetailActivity.class).putExtra("AudienceId", teacher.id);
        UserDetailActivity profile = Screens.open(UserDetailActivity.class, intent);

        TextView name = profile.findViewById(R.id.tv_user_name);
        waitFor(() -> "李老师".contentEquals(name.getText()));
        assertEquals("向日葵幼儿园", ((TextView) profile.findViewById(R.id.tv_user_from)).getText().toString());
    }
}
